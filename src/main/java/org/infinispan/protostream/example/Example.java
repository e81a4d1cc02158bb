/*
 * Registers a marshaller for each test class in one serialization context. For each argument it
 * writes a message through that class's delegate and reads it back from the same bytes with a
 * fresh reader. Enum numbers come from the registered enum marshaller, not from the enum's own
 * ordinals.
 */
package org.infinispan.protostream.example;

import java.io.IOException;
import java.util.HexFormat;

import org.infinispan.protostream.EnumMarshaller;
import org.infinispan.protostream.annotations.impl.processor.tests.testdomain.*;
import org.infinispan.protostream.annotations.impl.testdomain.TestEnum;
import org.infinispan.protostream.annotations.impl.testdomain.TestEnum$___Marshaller_5cef2f1ff15cda1011fbeaaef67e582e7da83ee86ecc86e104734a5006cf9022;
import org.infinispan.protostream.impl.BaseMarshallerDelegate;
import org.infinispan.protostream.impl.SerializationContextImpl;
import org.infinispan.protostream.impl.TagReaderImpl;
import org.infinispan.protostream.impl.TagWriterImpl;

/**
 * Writes a Child and a Parent holding each text given on the command line, prints their bytes in
 * hex and the text read back from them, then prints the number of each TestEnum constant.
 */
public final class Example {

   public static void main(String[] args) throws IOException {
      SerializationContextImpl ctx = new SerializationContextImpl();
      // All five must be registered before the loop, because looking up a class with no marshaller
      // throws IllegalArgumentException.
      ctx.registerMarshaller(new Child$___Marshaller_c34cc87efa3e004f1d810f69b5e5b0602f417057a3277bfb502d9608b66867a());
      ctx.registerMarshaller(new ChildType$___Marshaller_61d149eec69d2f88f2f5c6e9139500733945256102fa783badf5c61e5cb720e3());
      ctx.registerMarshaller(new Parent$___Marshaller_766393c31d0ee7fea2446d1c9d148a5e37a1b2432b55cb5960c9e0f828e6861c());
      ctx.registerMarshaller(new ParentType$___Marshaller_fc15fc77d3c0d0c3a16342f02c8170a6ffb82a8d27121bc823b16b8adc6351b0());
      ctx.registerMarshaller(new TestEnum$___Marshaller_5cef2f1ff15cda1011fbeaaef67e582e7da83ee86ecc86e104734a5006cf9022());

      for (String text : args) {
         // writeAndRead prints its part first, so each argument gives one line per message; for
         // example "hi" gives "Child 0a040a026869 -> hi".
         System.out.println(writeAndRead(ctx, Inheritance.Child.class, new Inheritance.Child(new Inheritance.ChildType(text))).getField().getMessage());
         System.out.println(writeAndRead(ctx, Inheritance.Parent.class, new Inheritance.Parent(new Inheritance.ParentType(text))).getField().getMessage());
      }

      // getMarshaller returns the base type; the cast to EnumMarshaller is checked at run time,
      // but its type argument is not.
      EnumMarshaller<TestEnum> enumMarshaller = (EnumMarshaller<TestEnum>) ctx.getMarshaller(TestEnum.class);
      for (TestEnum e : TestEnum.values()) {
         int number = enumMarshaller.encode(e);
         // With the mapping the tests check, A prints as "A 4 -> A".
         System.out.println(e + " " + number + " -> " + enumMarshaller.decode(number));
      }
   }

   // Prints the class name and the message's bytes, and returns the message read back from them.
   private static <T> T writeAndRead(SerializationContextImpl ctx, Class<T> javaClass, T message) throws IOException {
      BaseMarshallerDelegate<T> marshallerDelegate = ctx.getMarshallerDelegate(javaClass);
      TagWriterImpl out = new TagWriterImpl(ctx);
      marshallerDelegate.marshall(out, message);
      byte[] bytes = out.toByteArray();
      System.out.print(javaClass.getSimpleName() + " " + HexFormat.of().formatHex(bytes) + " -> ");
      // The new reader starts at offset 0 with its limit at the array's end, so it reads back the
      // whole written message.
      return marshallerDelegate.unmarshall(new TagReaderImpl(ctx, bytes));
   }
}
