package org.infinispan.protostream;

import java.io.IOException;

import org.infinispan.protostream.impl.SerializationContextImpl;

/**
 * Reads and writes one Java class as a protocol-buffer message, tag by tag.
 */
public interface ProtobufTagMarshaller<T> extends BaseMarshaller<T> {

   T read(ReadContext ctx) throws IOException;

   void write(WriteContext ctx, T t) throws IOException;

   interface ReadContext {

      TagReader getReader();

      SerializationContextImpl getSerializationContext();
   }

   interface WriteContext {

      TagWriter getWriter();

      SerializationContextImpl getSerializationContext();
   }
}
