package org.infinispan.protostream.annotations.impl.testdomain;

/**
 * GENERATED CLASS. DO NOT EDIT!
 */
public final class TestEnum$___Marshaller_5cef2f1ff15cda1011fbeaaef67e582e7da83ee86ecc86e104734a5006cf9022 implements org.infinispan.protostream.EnumMarshaller<org.infinispan.protostream.annotations.impl.testdomain.TestEnum> {

   @Override
   public Class<org.infinispan.protostream.annotations.impl.testdomain.TestEnum> getJavaClass() {
      return org.infinispan.protostream.annotations.impl.testdomain.TestEnum.class;
   }

   @Override
   public String getTypeName() {
      return "firstTestPackage.TestEnumABC";
   }

   @Override
   public org.infinispan.protostream.annotations.impl.testdomain.TestEnum decode(int enumValue) {
      switch (enumValue) {
         case 1:
            return org.infinispan.protostream.annotations.impl.testdomain.TestEnum.C;
         case 2:
            return org.infinispan.protostream.annotations.impl.testdomain.TestEnum.B;
         case 4:
            return org.infinispan.protostream.annotations.impl.testdomain.TestEnum.A;
         default:
            return null;
      }
   }

   @Override
   public int encode(org.infinispan.protostream.annotations.impl.testdomain.TestEnum enumValue) throws IllegalArgumentException {
      switch (enumValue.ordinal()) {
         case 0:
            return 4;
         case 1:
            return 2;
         case 2:
            return 1;
         default:
            throw new IllegalArgumentException("Unexpected org.infinispan.protostream.annotations.impl.testdomain.TestEnum enum value : " + enumValue.name());
      }
   }
}
