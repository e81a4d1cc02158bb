package org.infinispan.protostream.annotations.impl.testdomain;

/**
 * The enum that TestEnum's marshaller maps to 4, 2 and 1.
 */
public enum TestEnum {
   A, B, C
}
