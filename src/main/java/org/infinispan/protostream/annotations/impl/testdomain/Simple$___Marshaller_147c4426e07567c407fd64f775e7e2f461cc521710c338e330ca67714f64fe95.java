package org.infinispan.protostream.annotations.impl.testdomain;

import java.io.IOException;

import org.infinispan.protostream.EnumMarshaller;
import org.infinispan.protostream.ImmutableSerializationContext;
import org.infinispan.protostream.RawProtoStreamReader;
import org.infinispan.protostream.RawProtoStreamWriter;
import org.infinispan.protostream.UnknownFieldSet;
import org.infinispan.protostream.annotations.impl.OriginatingClasses;
import org.infinispan.protostream.impl.BaseMarshallerDelegate;
import org.infinispan.protostream.impl.EnumMarshallerDelegate;
import org.infinispan.protostream.impl.SerializationContextImpl;
import org.infinispan.protostream.impl.UnknownFieldSetImpl;

/**
 * GENERATED CLASS. DO NOT EDIT!
 */
@OriginatingClasses("org.infinispan.protostream.annotations.impl.testdomain.Simple")
public final class Simple$___Marshaller_147c4426e07567c407fd64f775e7e2f461cc521710c338e330ca67714f64fe95 extends org.infinispan.protostream.annotations.impl.GeneratedMarshallerBase implements org.infinispan.protostream.RawProtobufMarshaller<org.infinispan.protostream.annotations.impl.testdomain.Simple> {

   private EnumMarshallerDelegate enumMarshallerDelegate;
   private BaseMarshallerDelegate simpleMarshallerDelegate;

   @Override
   public Class<org.infinispan.protostream.annotations.impl.testdomain.Simple> getJavaClass() {
      return org.infinispan.protostream.annotations.impl.testdomain.Simple.class;
   }

   @Override
   public String getTypeName() {
      return "firstTestPackage.Simple";
   }

   @Override
   public org.infinispan.protostream.annotations.impl.testdomain.Simple readFrom(ImmutableSerializationContext ctx, RawProtoStreamReader in) throws IOException {
      org.infinispan.protostream.annotations.impl.testdomain.Simple instance = new org.infinispan.protostream.annotations.impl.testdomain.Simple();
      long presenceMask = 0;
      boolean done = false;
      while (!done) {
         final int tag = in.readTag();

         switch (tag) {
            case 13: {
               final float afloatValue = in.readFloat();
               instance.afloat = afloatValue;
               presenceMask |= 1;
               break;
            }
            case 16: {
               final java.lang.Integer anIntegerValue = in.readInt32();
               instance.anInteger = anIntegerValue;
               break;
            }
            case 829: {
               final java.lang.Float widthValue = in.readFloat();
               instance.setWidth(widthValue);
               presenceMask |= 2;
               break;
            }
            case 2512: {
               if (enumMarshallerDelegate == null) {
                  enumMarshallerDelegate = (EnumMarshallerDelegate) ((SerializationContextImpl) ctx).getMarshallerDelegate(TestEnum.class);
               }

               final int enumVal = in.readEnum();
               final TestEnum myEnumFieldValue = (TestEnum) ((EnumMarshaller) ctx.getMarshaller(TestEnum.class)).decode(enumVal);
               if (myEnumFieldValue == null) {
                  UnknownFieldSet u = instance.unknownFieldSet;
                  if (u == null) {
                     u = new UnknownFieldSetImpl();
                     instance.unknownFieldSet = u;
                  }
                  u.putVarintField(314, enumVal);
               } else {
                  instance.myEnumField = myEnumFieldValue;
                  presenceMask |= 4;
               }
               break;
            }
            case 8890: {
               if (simpleMarshallerDelegate == null) {
                  simpleMarshallerDelegate = ((SerializationContextImpl) ctx).getMarshallerDelegate(Simple.class);
               }

               final int length = in.readRawVarint32();
               final int oldLimit = in.pushLimit(length);

               final org.infinispan.protostream.annotations.impl.testdomain.Simple simpleValue = (Simple) readMessage(simpleMarshallerDelegate, in);

               in.checkLastTagWas(0);
               in.popLimit(oldLimit);

               instance.simple = simpleValue;
               break;
            }
            case 0: {
               done = true;
               break;
            }
            default: {
               UnknownFieldSet u = instance.unknownFieldSet;
               if (u == null) {
                  u = new UnknownFieldSetImpl();
               }

               if (!u.readSingleField(tag, in)) {
                  done = true;
               }
               if (!u.isEmpty()) {
                  instance.unknownFieldSet = u;
               }
               break;
            }
         }
      }

      // assign defaults for fields that are not present on the wire
      if ((presenceMask & 1) == 0) {
         instance.afloat = 0.0F;
      }
      if ((presenceMask & 2) == 0) {
         instance.setWidth((Float) 0.71F);
      }
      if ((presenceMask & 4) == 0) {
         instance.myEnumField = TestEnum.A;
      }
      return instance;
   }

   @Override
   public void writeTo(ImmutableSerializationContext ctx, RawProtoStreamWriter out, org.infinispan.protostream.annotations.impl.testdomain.Simple instance) throws IOException {

      final float afloatValue = instance.afloat;
      out.writeFloat(1, afloatValue);

      final java.lang.Integer anIntegerValue = instance.anInteger;
      if (anIntegerValue != null) {
         out.writeInt32(2, anIntegerValue);
      }

      final java.lang.Float widthValue = instance.getWidth();
      if (widthValue == null) {
         throw new IllegalStateException("Required field must not be null : width");
      }
      out.writeFloat(103, widthValue);

      final TestEnum myEnumFieldValue = instance.myEnumField;
      if (myEnumFieldValue != null) {
         if (enumMarshallerDelegate == null) {
            enumMarshallerDelegate = (EnumMarshallerDelegate) ((SerializationContextImpl) ctx).getMarshallerDelegate(TestEnum.class);
         }

         out.writeEnum(314, enumMarshallerDelegate.getMarshaller().encode(myEnumFieldValue));
      }

      final org.infinispan.protostream.annotations.impl.testdomain.Simple simpleValue = instance.simple;
      if (simpleValue != null) {
         if (simpleMarshallerDelegate == null) {
            simpleMarshallerDelegate = ((SerializationContextImpl) ctx).getMarshallerDelegate(Simple.class);
         }

         writeNestedMessage(simpleMarshallerDelegate, out, 1111, simpleValue);
      }

      UnknownFieldSet u = instance.unknownFieldSet;
      if (u != null && !u.isEmpty()) {
         u.writeTo(out);
      }
   }
}
