/*
 * Holds one addSuccessMessage string. Its equality, hash and text depend on that message alone.
 */
package app.order.model;

import kotlin.jvm.internal.Intrinsics;

public final class EventDishComboAddShopping {
   public String addSuccessMessage;

   public EventDishComboAddShopping(String addSuccessMessage) {
      this.addSuccessMessage = addSuccessMessage;
   }

   public final String getAddSuccessMessage() {
      return this.addSuccessMessage;
   }

   @Override
   public boolean equals(Object other) {
      // Two events are equal when they are the same instance or hold equal messages.
      // Intrinsics.areEqual also counts two null messages as equal.
      if (this != other) {
         if (other instanceof EventDishComboAddShopping) {
            EventDishComboAddShopping event = (EventDishComboAddShopping)other;
            if (!Intrinsics.areEqual(this.addSuccessMessage, event.addSuccessMessage)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A null message hashes to 0, which matches the null-safe equality, so equal events always
      // share a hash.
      String message = this.addSuccessMessage;
      int hash;
      if (message != null) {
         hash = message.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("EventDishComboAddShopping(addSuccessMessage=");
      sb.append(this.addSuccessMessage);
      sb.append(")");
      return sb.toString();
   }
}
