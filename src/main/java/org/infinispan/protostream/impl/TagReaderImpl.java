/*
 * Reads wire data from one byte array, keeping a cursor and an exclusive end limit. Nested
 * messages narrow the limit with pushLimit and restore it with popLimit. Every read checks against
 * the limit, not the array length, so a nested message cannot read past its declared length.
 */
package org.infinispan.protostream.impl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.TagReader;

/**
 * Reads a message from bytes. It is its own read context.
 */
public final class TagReaderImpl implements TagReader, ProtobufTagMarshaller.ReadContext {

   private final SerializationContextImpl serializationContext;

   private final byte[] buf;

   private int pos;

   private int limit;

   /**
    * readTag sets this so that checkLastTagWas and group skipping can test how a field ended.
    */
   private int lastTag;

   public TagReaderImpl(SerializationContextImpl serializationContext, byte[] buf) {
      this.serializationContext = serializationContext;
      this.buf = buf;
      this.limit = buf.length;
   }

   @Override
   public TagReader getReader() {
      return this;
   }

   @Override
   public SerializationContextImpl getSerializationContext() {
      return serializationContext;
   }

   @Override
   public int readTag() throws IOException {
      // Returning 0 at the limit is how callers see the end of a message or a nested message.
      lastTag = pos == limit ? 0 : readUInt32();
      return lastTag;
   }

   @Override
   public String readString() throws IOException {
      int length = readUInt32();
      skip(length);
      // skip has already moved pos past the bytes and checked that they fit, so the string starts
      // length bytes back; for example 02 68 69 gives "hi".
      return new String(buf, pos - length, length, StandardCharsets.UTF_8);
   }

   @Override
   public int readUInt32() throws IOException {
      return (int) readVarint();
   }

   private long readVarint() throws IOException {
      long value = 0;
      // Each byte carries seven data bits, lowest first, and a byte with its high bit clear
      // (non-negative as a signed byte) ends the value. For example 96 01 gives 0x16 + (1 << 7) =
      // 150. At most ten bytes are read.
      for (int shift = 0; shift < 64; shift += 7) {
         if (pos == limit) {
            throw new IOException("Input ends inside a varint");
         }
         byte b = buf[pos++];
         value |= (long) (b & 0x7F) << shift;
         if (b >= 0) {
            return value;
         }
      }
      throw new IOException("Malformed varint");
   }

   private void skip(int length) throws IOException {
      if (length < 0 || length > limit - pos) {
         throw new IOException("Length " + length + " runs past the end of the input");
      }
      pos += length;
   }

   @Override
   public int pushLimit(int length) throws IOException {
      int oldLimit = limit;
      // skip checks that the length fits in the input; reading then goes back to its start
      skip(length);
      // Example: pos 2 with length 4 moves pos to 6, sets limit to 6, then returns pos to 2.
      limit = pos;
      pos -= length;
      return oldLimit;
   }

   @Override
   public void popLimit(int oldLimit) {
      limit = oldLimit;
   }

   @Override
   public void checkLastTagWas(int tag) throws IOException {
      if (lastTag != tag) {
         throw new IOException("Expected tag " + tag + " but the last tag read was " + lastTag);
      }
   }

   // The low 3 bits of a tag are the wire type.
   @Override
   public boolean skipField(int tag) throws IOException {
      switch (tag & 7) {
         case 0: // varint
            readVarint();
            return true;
         case 1: // 64-bit
            skip(8);
            return true;
         case 2: // length-delimited
            skip(readUInt32());
            return true;
         case 3: // start group: skip its fields up to its end group, the tag of wire type 4
            while (skipField(readTag())) {
            }
            // Start and end group tags differ only in wire type, 3 then 4, so the end tag is tag +
            // 1: 0x2b opens field 5 and 0x2c closes it. If the input ends first, readTag gives 0,
            // which is read as a varint and throws.
            checkLastTagWas(tag + 1);
            return true;
         case 4: // end group
            return false;
         case 5: // 32-bit
            skip(4);
            return true;
         default:
            throw new IOException("Unknown wire type in tag " + tag);
      }
   }
}
