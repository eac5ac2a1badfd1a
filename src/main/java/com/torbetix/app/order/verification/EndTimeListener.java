package com.torbetix.app.order.verification;

import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.widget.calendarview2.Calendar;

import shellsuperv.vmppro;

/**
 * Passes the chosen end time on to the online view listener it holds.
 */
public final class EndTimeListener implements OrderHotelChooseTimeDialog.OnTimeChosenListener {
   public final OnlineViewListener listener;

   static {
      vmppro.init(4451);
   }

   public EndTimeListener(OnlineViewListener listener) {
      this.listener = listener;
   }

   @Override
   public native void onChooseTime(Calendar time);
}
