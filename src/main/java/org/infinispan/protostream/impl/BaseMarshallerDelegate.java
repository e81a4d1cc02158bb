/*
 * Wraps one tag marshaller and passes reads and writes to it unchanged.
 * SerializationContextImpl.getMarshallerDelegate builds a new instance on each call.
 */
package org.infinispan.protostream.impl;

import java.io.IOException;

import org.infinispan.protostream.ProtobufTagMarshaller;

/**
 * Reads and writes messages of one class through its registered marshaller.
 */
public final class BaseMarshallerDelegate<T> {

   private final ProtobufTagMarshaller<T> marshaller;

   /**
    * This constructor is package-private, so outside code gets a delegate only through the
    * context.
    */
   BaseMarshallerDelegate(ProtobufTagMarshaller<T> marshaller) {
      this.marshaller = marshaller;
   }

   public T unmarshall(ProtobufTagMarshaller.ReadContext ctx) throws IOException {
      return marshaller.read(ctx);
   }

   public void marshall(ProtobufTagMarshaller.WriteContext ctx, T message) throws IOException {
      marshaller.write(ctx, message);
   }
}
