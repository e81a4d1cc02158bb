/*
 * Converts Inheritance.Child to and from protobuf wire format as message type "Child", whose
 * single field, number 1, carries a nested Inheritance.ChildType message. Both read and write
 * fetch the ChildType marshaller delegate from the serialization context the first time they need
 * it and keep it in a field, so later calls on this instance reuse it. read loops over tags until
 * end of input and builds the Child from the decoded nested value, which is null if field 1 never
 * appears.
 */
package org.infinispan.protostream.annotations.impl.processor.tests.testdomain;

import java.io.IOException;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.TagReader;
import org.infinispan.protostream.TagWriter;
import org.infinispan.protostream.annotations.impl.GeneratedMarshallerBase;
import org.infinispan.protostream.impl.BaseMarshallerDelegate;

public final class Child$___Marshaller_c34cc87efa3e004f1d810f69b5e5b0602f417057a3277bfb502d9608b66867a extends GeneratedMarshallerBase implements ProtobufTagMarshaller<Inheritance.Child> {

   /**
    * Delegate for the nested ChildType, shared by read and write; it stays null until either
    * method first needs it.
    */
   private BaseMarshallerDelegate marshallerDelegate;

   @Override
   public Class<Inheritance.Child> getJavaClass() {
      return Inheritance.Child.class;
   }

   @Override
   public String getTypeName() {
      return "Child";
   }

   @Override
   public Inheritance.Child read(ReadContext $ctx) throws IOException {
      TagReader $in = $ctx.getReader();
      Inheritance.ChildType $child_field = null;
      boolean done = false;
      while (!done) {
         int tag = $in.readTag();
         switch (tag) {
            case 0: // end of input
               done = true;
               break;
            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10. If the
            // field appears twice, the later value replaces the earlier one.
            case 10: // field
            {
               if (marshallerDelegate == null) {
                  marshallerDelegate = $ctx.getSerializationContext().getMarshallerDelegate(Inheritance.ChildType.class);
               }
               int length = $in.readUInt32();
               // The limit confines the nested read to exactly length bytes; checkLastTagWas(0)
               // then requires that the nested read ended at that limit, and popLimit restores the
               // outer limit before the loop reads the next tag.
               int oldLimit = $in.pushLimit(length);
               $child_field = (Inheritance.ChildType) readMessage(marshallerDelegate, $ctx);
               $in.checkLastTagWas(0);
               $in.popLimit(oldLimit);
               break;
            }
            default: // unknown field
               // Tags for other fields are skipped; the loop also stops when skipField returns
               // false.
               if (!$in.skipField(tag)) {
                  done = true;
               }
         }
      }
      return new Inheritance.Child($child_field);
   }

   @Override
   public void write(WriteContext $ctx, Inheritance.Child $instance) throws IOException {
      TagWriter $out = $ctx.getWriter();
      Inheritance.ChildType $child_field = $instance.getField();
      // A null field is not written at all, so reading the message back yields a Child holding
      // null.
      if ($child_field != null) {
         if (marshallerDelegate == null) {
            marshallerDelegate = $ctx.getSerializationContext().getMarshallerDelegate(Inheritance.ChildType.class);
         }
         writeNestedMessage(marshallerDelegate, (ProtobufTagMarshaller.WriteContext) $out, 1, $child_field);
      }
   }
}
