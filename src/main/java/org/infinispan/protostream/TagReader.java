package org.infinispan.protostream;

import java.io.IOException;

/**
 * Reads the fields of a message in the protocol-buffer wire format.
 */
public interface TagReader {

   /**
    * Reads the next tag, or returns 0 at the end of the input or of the pushed limit.
    */
   int readTag() throws IOException;

   String readString() throws IOException;

   int readUInt32() throws IOException;

   /**
    * Holds reading to the next {@code limit} bytes and returns the limit that was in force.
    */
   int pushLimit(int limit) throws IOException;

   void popLimit(int oldLimit);

   /**
    * Fails unless the last tag read was {@code tag}.
    */
   void checkLastTagWas(int tag) throws IOException;

   /**
    * Skips the field that {@code tag} starts. Returns false if the tag ends a group.
    */
   boolean skipField(int tag) throws IOException;
}
