/*
 * Listener given to the ticket card in showResult. Its click goes to openDetail, which closes the
 * refund flow before starting the detail screen.
 */
package com.torbetix.app.order.refund;

import com.torbetix.app.order.detail.widget.ResultTicketView;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$c implements ResultTicketView.OnBookClickListener {
   public final RefundResultSuccessActivity activity;

   static {
      vmppro.init(473);
   }

   public RefundResultSuccessActivity$c(RefundResultSuccessActivity activity) {
      this.activity = activity;
   }

   @Override
   /**
    * The ticket card's order link opens the refund detail.
    */
   public void onBookClick() {
      this.activity.openDetail();
   }
}
