package com.torbetix.app.order.verification;

import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.widget.calendarview2.Calendar;

import shellsuperv.vmppro;

/**
 * Forwards the chosen offline end time to the offline view listener.
 */
public final class OfflineEndTimeListener implements OrderHotelChooseTimeDialog.OnTimeChosenListener {
   public final OfflineViewListener listener;

   static {
      vmppro.init(6077);
   }

   public OfflineEndTimeListener(OfflineViewListener listener) {
      this.listener = listener;
   }

   @Override
   public native void onChooseTime(Calendar time);
}
