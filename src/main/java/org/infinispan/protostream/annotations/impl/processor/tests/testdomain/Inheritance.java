/*
 * Plain holders for the Parent and Child messages and their field types. Each child narrows its
 * parent's field type, so a Child can only ever hold a ChildType.
 */
package org.infinispan.protostream.annotations.impl.processor.tests.testdomain;

/**
 * The messages that the Parent, ParentType, Child and ChildType marshallers read and write: each
 * child extends its parent.
 */
public final class Inheritance {

   private Inheritance() {
   }

   public static class ParentType {

      private final String message;

      public ParentType(String message) {
         this.message = message;
      }

      public String getMessage() {
         return message;
      }
   }

   public static class ChildType extends ParentType {

      public ChildType(String message) {
         super(message);
      }
   }

   public static class Parent {

      private final ParentType field;

      public Parent(ParentType field) {
         this.field = field;
      }

      public ParentType getField() {
         return field;
      }
   }

   public static class Child extends Parent {

      public Child(ChildType field) {
         super(field);
      }

      @Override
      public ChildType getField() {
         // The cast cannot fail: the only constructor takes a ChildType, and a null field casts to
         // null.
         return (ChildType) super.getField();
      }
   }
}
