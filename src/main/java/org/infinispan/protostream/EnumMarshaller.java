package org.infinispan.protostream;

/**
 * Maps the constants of a Java enum to their protobuf enum numbers and back.
 */
public interface EnumMarshaller<E extends Enum<E>> extends BaseMarshaller<E> {

   /**
    * Returns the constant for the number, or null if none has it.
    */
   E decode(int enumValue);

   int encode(E enumValue) throws IllegalArgumentException;
}
