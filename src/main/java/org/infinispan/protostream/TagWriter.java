package org.infinispan.protostream;

import java.io.IOException;

/**
 * Writes the fields of a message in the protocol-buffer wire format.
 */
public interface TagWriter {

   void writeString(int fieldNumber, String value) throws IOException;

   void writeBytes(int fieldNumber, byte[] value) throws IOException;
}
