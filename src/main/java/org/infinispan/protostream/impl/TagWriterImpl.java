/*
 * Writes wire data into a growing in-memory buffer; toByteArray returns what has been written so
 * far. Every field goes out length-delimited, since writeString passes to writeBytes.
 */
package org.infinispan.protostream.impl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.TagWriter;

/**
 * Writes a message to bytes. It is its own write context.
 */
public final class TagWriterImpl implements TagWriter, ProtobufTagMarshaller.WriteContext {

   private final SerializationContextImpl serializationContext;

   private final ByteArrayOutputStream out = new ByteArrayOutputStream();

   public TagWriterImpl(SerializationContextImpl serializationContext) {
      this.serializationContext = serializationContext;
   }

   @Override
   public TagWriter getWriter() {
      return this;
   }

   @Override
   public SerializationContextImpl getSerializationContext() {
      return serializationContext;
   }

   @Override
   public void writeString(int fieldNumber, String value) {
      writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
   }

   // wire type 2: length-delimited
   @Override
   public void writeBytes(int fieldNumber, byte[] value) {
      // The tag is the field number shifted past the three wire-type bits, so field 1 gives 0x0a.
      writeVarint(fieldNumber << 3 | 2);
      writeVarint(value.length);
      out.writeBytes(value);
   }

   private void writeVarint(int value) {
      // Emits seven bits at a time with the high bit as a continue flag. The unsigned shift makes
      // a negative value end after five bytes. For example 150 gives 96 01.
      while ((value & ~0x7F) != 0) {
         out.write(value & 0x7F | 0x80);
         value >>>= 7;
      }
      out.write(value);
   }

   public byte[] toByteArray() {
      return out.toByteArray();
   }
}
