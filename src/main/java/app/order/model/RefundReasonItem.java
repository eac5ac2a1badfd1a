/*
 * Mutable pair of a refund reason text and a selected flag. The flag starts as false but, being a
 * boxed Boolean, also accepts null.
 */
package app.order.model;

public final class RefundReasonItem {
   public String reason;
   public Boolean selected = false;

   public final String getReason() {
      return this.reason;
   }

   public final Boolean getSelected() {
      return this.selected;
   }

   public final void setReason(String reason) {
      this.reason = reason;
   }

   public final void setSelected(Boolean selected) {
      this.selected = selected;
   }
}
