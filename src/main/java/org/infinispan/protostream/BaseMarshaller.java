package org.infinispan.protostream;

/**
 * What message and enum marshallers share: the Java class they handle and its protobuf type name.
 */
public interface BaseMarshaller<T> {

   Class<T> getJavaClass();

   String getTypeName();
}
