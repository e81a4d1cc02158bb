/*
 * Checks the generated marshallers against fixed wire bytes. Written messages are compared as hex,
 * and hex input is read back through a fresh reader. The cases cover nested messages, null fields,
 * unknown fields of each wire type, a subclass value in a parent field, malformed lengths and
 * tags, unregistered classes, and enum numbering.
 */
package org.infinispan.protostream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.HexFormat;

import org.infinispan.protostream.annotations.impl.processor.tests.testdomain.*;
import org.infinispan.protostream.annotations.impl.testdomain.TestEnum;
import org.infinispan.protostream.annotations.impl.testdomain.TestEnum$___Marshaller_5cef2f1ff15cda1011fbeaaef67e582e7da83ee86ecc86e104734a5006cf9022;
import org.infinispan.protostream.impl.SerializationContextImpl;
import org.infinispan.protostream.impl.TagReaderImpl;
import org.infinispan.protostream.impl.TagWriterImpl;
import org.junit.Test;

public class MarshallerTest {

   /**
    * JUnit 4 makes a new instance for each test method, so each test starts with its own freshly
    * filled context.
    */
   private final SerializationContextImpl ctx = new SerializationContextImpl();

   public MarshallerTest() {
      ctx.registerMarshaller(new Child$___Marshaller_c34cc87efa3e004f1d810f69b5e5b0602f417057a3277bfb502d9608b66867a());
      ctx.registerMarshaller(new ChildType$___Marshaller_61d149eec69d2f88f2f5c6e9139500733945256102fa783badf5c61e5cb720e3());
      ctx.registerMarshaller(new Parent$___Marshaller_766393c31d0ee7fea2446d1c9d148a5e37a1b2432b55cb5960c9e0f828e6861c());
      ctx.registerMarshaller(new ParentType$___Marshaller_fc15fc77d3c0d0c3a16342f02c8170a6ffb82a8d27121bc823b16b8adc6351b0());
      ctx.registerMarshaller(new TestEnum$___Marshaller_5cef2f1ff15cda1011fbeaaef67e582e7da83ee86ecc86e104734a5006cf9022());
   }

   private <T> byte[] write(Class<T> javaClass, T message) throws IOException {
      TagWriterImpl out = new TagWriterImpl(ctx);
      ctx.getMarshallerDelegate(javaClass).marshall(out, message);
      return out.toByteArray();
   }

   private <T> T read(Class<T> javaClass, String hex) throws IOException {
      return ctx.getMarshallerDelegate(javaClass).unmarshall(new TagReaderImpl(ctx, HexFormat.of().parseHex(hex)));
   }

   @Test
   public void childIsWrittenAndReadBack() throws IOException {
      byte[] bytes = write(Inheritance.Child.class, new Inheritance.Child(new Inheritance.ChildType("hi")));
      // 0a is field 1 length-delimited and 04 the nested length, followed by the nested message 0a
      // 02 68 69: field 1, length 2, "hi".
      assertEquals("0a040a026869", HexFormat.of().formatHex(bytes));
      assertEquals("hi", read(Inheritance.Child.class, "0a040a026869").getField().getMessage());
   }

   @Test
   public void parentIsWrittenAndReadBack() throws IOException {
      byte[] bytes = write(Inheritance.Parent.class, new Inheritance.Parent(new Inheritance.ParentType("hé")));
      // é takes two bytes in UTF-8 (c3 a9), so the string length is 3 and the nested length is 5.
      assertEquals("0a050a0368c3a9", HexFormat.of().formatHex(bytes));
      assertEquals("hé", read(Inheritance.Parent.class, "0a050a0368c3a9").getField().getMessage());
   }

   @Test
   public void nullFieldsAreNotWritten() throws IOException {
      // A null field adds nothing. Empty input, where readTag returns 0 at once, reads as a Child
      // whose field is null.
      assertArrayEquals(new byte[0], write(Inheritance.Child.class, new Inheritance.Child(null)));
      assertNull(read(Inheritance.Child.class, "").getField());
      // A ChildType with a null message is still written, as an empty nested message, and the test
      // expects it to read back with an empty string.
      assertEquals("0a00", HexFormat.of().formatHex(write(Inheritance.Child.class, new Inheritance.Child(new Inheritance.ChildType(null)))));
      assertEquals("", read(Inheritance.Child.class, "0a00").getField().getMessage());
   }

   @Test
   public void unknownFieldsOfEveryWireTypeAreSkipped() throws IOException {
      // field 1 holding "ho" after an unknown varint field 2; then fields 2 varint, 3 fixed64,
      // 4 fixed32, 6 bytes, 5 a group holding a varint; then field 1 again, holding "hi", which wins
      String hex = "0a06100a0a02686f" + "109601" + "19ffffffffffffff7f" + "25ffffff7f" + "3202ffff" + "2b08012c" + "0a040a026869";
      // Each tag byte is field << 3 | wire type: 0x10 = 2<<3|0, 0x19 = 3<<3|1, 0x25 = 4<<3|5, 0x32
      // = 6<<3|2, and 0x2b = 5<<3|3 with its end 0x2c. In the failing case, 0x3c is field 7 with
      // wire type 4 rather than 0x2c, so checkLastTagWas throws.
      assertEquals("hi", read(Inheritance.Child.class, hex).getField().getMessage());
      // a group closed by the end tag of another field
      assertThrows(IOException.class, () -> read(Inheritance.Child.class, "2b08013c"));
   }

   @Test
   public void childTypeInParentIsWrittenAsParentType() throws IOException {
      byte[] bytes = write(Inheritance.Parent.class, new Inheritance.Parent(new Inheritance.ChildType("hi")));
      assertEquals("0a040a026869", HexFormat.of().formatHex(bytes));
      // The bytes match the Child case exactly, so the subtype is not recorded on the wire and the
      // value comes back as a plain ParentType.
      assertSame(Inheritance.ParentType.class, read(Inheritance.Parent.class, "0a040a026869").getField().getClass());
   }

   /**
    * In 0a05… only four bytes follow the length 5, so the skip inside pushLimit throws. In 0a03…,
    * the nested limit leaves one byte after the string length 2, so readString's skip throws. In
    * 0a010c, the byte 0c is field 1 with wire type 4.
    */
   @Test
   public void malformedNestedMessagesFail() {
      // nested length past the end of input
      assertThrows(IOException.class, () -> read(Inheritance.Child.class, "0a050a026869"));
      // string length past the nested limit
      assertThrows(IOException.class, () -> read(Inheritance.Child.class, "0a030a026869"));
      // nested message ended by an end-group tag instead of tag 0
      assertThrows(IOException.class, () -> read(Inheritance.Parent.class, "0a010c"));
   }

   @Test
   public void classWithoutMarshallerFails() {
      // getMarshaller throws before any delegate is built, because String was never registered.
      assertThrows(IllegalArgumentException.class, () -> ctx.getMarshallerDelegate(String.class));
   }

   @Test
   public void testEnumIsEncodedAndDecoded() {
      EnumMarshaller<TestEnum> marshaller = (EnumMarshaller<TestEnum>) ctx.getMarshaller(TestEnum.class);
      assertEquals(4, marshaller.encode(TestEnum.A));
      assertEquals(2, marshaller.encode(TestEnum.B));
      assertEquals(1, marshaller.encode(TestEnum.C));
      assertSame(TestEnum.A, marshaller.decode(4));
      assertSame(TestEnum.B, marshaller.decode(2));
      assertSame(TestEnum.C, marshaller.decode(1));
      // No constant has number 3, so decode returns null rather than throwing.
      assertNull(marshaller.decode(3));
   }
}
