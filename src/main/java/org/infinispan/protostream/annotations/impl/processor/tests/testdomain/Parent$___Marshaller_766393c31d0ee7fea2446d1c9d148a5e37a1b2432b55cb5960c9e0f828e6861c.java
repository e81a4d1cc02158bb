/*
 * Converts Inheritance.Parent to and from protobuf wire format as message type "Parent", whose
 * single field, number 1, carries a nested Inheritance.ParentType message. read and write each
 * fetch the ParentType marshaller delegate from the serialization context on first use and cache
 * it in a field, so this instance reuses it afterwards. read consumes tags until end of input and
 * constructs the Parent from the nested value, passing null if field 1 was absent.
 */
package org.infinispan.protostream.annotations.impl.processor.tests.testdomain;

import java.io.IOException;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.TagReader;
import org.infinispan.protostream.TagWriter;
import org.infinispan.protostream.annotations.impl.GeneratedMarshallerBase;
import org.infinispan.protostream.impl.BaseMarshallerDelegate;

public final class Parent$___Marshaller_766393c31d0ee7fea2446d1c9d148a5e37a1b2432b55cb5960c9e0f828e6861c extends GeneratedMarshallerBase implements ProtobufTagMarshaller<Inheritance.Parent> {

   /**
    * Cached delegate for the nested ParentType, used by both read and write; null until one of
    * them first needs it.
    */
   private BaseMarshallerDelegate marshallerDelegate;

   @Override
   public Class<Inheritance.Parent> getJavaClass() {
      return Inheritance.Parent.class;
   }

   @Override
   public String getTypeName() {
      return "Parent";
   }

   @Override
   public Inheritance.Parent read(ReadContext $ctx) throws IOException {
      TagReader $in = $ctx.getReader();
      Inheritance.ParentType $field_field = null;
      boolean done = false;
      while (!done) {
         int tag = $in.readTag();
         switch (tag) {
            case 0: // end of input
               done = true;
               break;
            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10. A second
            // occurrence replaces the value read earlier.
            case 10: // field
            {
               if (marshallerDelegate == null) {
                  marshallerDelegate = $ctx.getSerializationContext().getMarshallerDelegate(Inheritance.ParentType.class);
               }
               int length = $in.readUInt32();
               // The pushed limit restricts the nested read to length bytes; checkLastTagWas(0)
               // requires the nested message to have ended at that limit, and popLimit then
               // restores the enclosing limit so the loop continues with the outer message.
               int oldLimit = $in.pushLimit(length);
               $field_field = (Inheritance.ParentType) readMessage(marshallerDelegate, $ctx);
               $in.checkLastTagWas(0);
               $in.popLimit(oldLimit);
               break;
            }
            default: // unknown field
               // Other fields are skipped; the loop also stops when skipField returns false.
               if (!$in.skipField(tag)) {
                  done = true;
               }
         }
      }
      return new Inheritance.Parent($field_field);
   }

   @Override
   public void write(WriteContext $ctx, Inheritance.Parent $instance) throws IOException {
      TagWriter $out = $ctx.getWriter();
      Inheritance.ParentType $field_field = $instance.getField();
      // When the field is null nothing is written, and reading the bytes back gives a Parent with
      // a null field.
      if ($field_field != null) {
         if (marshallerDelegate == null) {
            marshallerDelegate = $ctx.getSerializationContext().getMarshallerDelegate(Inheritance.ParentType.class);
         }
         writeNestedMessage(marshallerDelegate, (ProtobufTagMarshaller.WriteContext) $out, 1, $field_field);
      }
   }
}
