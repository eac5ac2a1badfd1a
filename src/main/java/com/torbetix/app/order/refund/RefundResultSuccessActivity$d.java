/*
 * Listener given to the photo card that showResult builds for order type "12". A click calls
 * openDetail, which closes the flow and then opens the detail.
 */
package com.torbetix.app.order.refund;

import com.torbetix.app.order.detail.widget.ResultPhotoView;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$d implements ResultPhotoView.BookClickListener {
   public final RefundResultSuccessActivity activity;

   static {
      vmppro.init(2816);
   }

   public RefundResultSuccessActivity$d(RefundResultSuccessActivity activity) {
      this.activity = activity;
   }

   @Override
   /**
    * The photo card's order link opens the refund detail.
    */
   public void onBookClick() {
      this.activity.openDetail();
   }
}
