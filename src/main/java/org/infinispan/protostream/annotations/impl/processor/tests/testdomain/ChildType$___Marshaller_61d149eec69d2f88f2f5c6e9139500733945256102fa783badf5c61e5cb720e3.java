/*
 * Converts Inheritance.ChildType to and from protobuf wire format as message type "ChildType",
 * which has one string field, number 1. read scans tags until end of input and passes the last
 * string seen to the constructor; write emits the field only when the message is non-null.
 */
package org.infinispan.protostream.annotations.impl.processor.tests.testdomain;

import java.io.IOException;

import org.infinispan.protostream.ProtobufTagMarshaller;
import org.infinispan.protostream.TagReader;
import org.infinispan.protostream.TagWriter;
import org.infinispan.protostream.annotations.impl.GeneratedMarshallerBase;

public final class ChildType$___Marshaller_61d149eec69d2f88f2f5c6e9139500733945256102fa783badf5c61e5cb720e3 extends GeneratedMarshallerBase implements ProtobufTagMarshaller<Inheritance.ChildType> {

   @Override
   public Class<Inheritance.ChildType> getJavaClass() {
      return Inheritance.ChildType.class;
   }

   @Override
   public String getTypeName() {
      return "ChildType";
   }

   @Override
   public Inheritance.ChildType read(ReadContext $ctx) throws IOException {
      TagReader $in = $ctx.getReader();
      // Starts as the empty string, so a message without field 1 reads back with "" rather than
      // null.
      String $message_field = "";
      boolean done = false;
      while (!done) {
         int tag = $in.readTag();
         switch (tag) {
            case 0: // end of input
               done = true;
               break;
            // Tag 10 is field 1 with the length-delimited wire type; a repeated field overwrites
            // the earlier value.
            case 10: // field
               $message_field = $in.readString();
               break;
            default: // unknown field
               // Unrecognised tags are skipped; reading also ends when skipField returns false.
               if (!$in.skipField(tag)) {
                  done = true;
               }
         }
      }
      return new Inheritance.ChildType($message_field);
   }

   @Override
   public void write(WriteContext $ctx, Inheritance.ChildType $instance) throws IOException {
      TagWriter $out = $ctx.getWriter();
      String $message_field = $instance.getMessage();
      // Null is omitted from the output, so a null message comes back as the empty string after a
      // round trip.
      if ($message_field != null) {
         $out.writeString(1, $message_field);
      }
   }
}
