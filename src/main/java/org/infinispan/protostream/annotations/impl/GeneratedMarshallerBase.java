package org.infinispan.protostream.annotations.impl;

import java.io.IOException;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.impl.BaseMarshallerDelegate;
import org.infinispan.protostream.impl.TagWriterImpl;

/**
 * Base of the generated marshallers: reads and writes the messages nested in theirs.
 */
public abstract class GeneratedMarshallerBase {

   protected final <T> T readMessage(BaseMarshallerDelegate<T> marshallerDelegate, ProtobufTagMarshaller.ReadContext ctx) throws IOException {
      return marshallerDelegate.unmarshall(ctx);
   }

   /**
    * Writes the message as a length-delimited field: tag, length, then the message's bytes.
    */
   protected final <T> void writeNestedMessage(BaseMarshallerDelegate<T> marshallerDelegate, ProtobufTagMarshaller.WriteContext ctx, int fieldNumber, T message) throws IOException {
      TagWriterImpl nested = new TagWriterImpl(ctx.getSerializationContext());
      marshallerDelegate.marshall(nested, message);
      ctx.getWriter().writeBytes(fieldNumber, nested.toByteArray());
   }
}
