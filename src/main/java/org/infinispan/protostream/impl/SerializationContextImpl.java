/*
 * Keeps one marshaller per Java class in a map. Lookups match the exact class only, so a subclass
 * is not served by its superclass's marshaller.
 */
package org.infinispan.protostream.impl;

import java.util.HashMap;
import java.util.Map;

import org.infinispan.protostream.BaseMarshaller;
import org.infinispan.protostream.ProtobufTagMarshaller;

/**
 * Holds the registered marshallers, found by the Java class that each one handles.
 */
public final class SerializationContextImpl {

   private final Map<Class<?>, BaseMarshaller<?>> marshallers = new HashMap<>();

   public void registerMarshaller(BaseMarshaller<?> marshaller) {
      // Registering a second marshaller for the same class replaces the first.
      marshallers.put(marshaller.getJavaClass(), marshaller);
   }

   @SuppressWarnings("unchecked")
   public <T> BaseMarshaller<T> getMarshaller(Class<T> javaClass) {
      BaseMarshaller<?> marshaller = marshallers.get(javaClass);
      if (marshaller == null) {
         throw new IllegalArgumentException("No marshaller registered for " + javaClass.getName());
      }
      return (BaseMarshaller<T>) marshaller;
   }

   public <T> BaseMarshallerDelegate<T> getMarshallerDelegate(Class<T> javaClass) {
      // The cast to ProtobufTagMarshaller is checked at run time, so a class whose marshaller does
      // not implement it gets a ClassCastException here.
      return new BaseMarshallerDelegate<>((ProtobufTagMarshaller<T>) getMarshaller(javaClass));
   }
}
