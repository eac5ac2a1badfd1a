/*
 * Takes the arrival day chosen in the online form's calendar dialog, stores it in
 * OnlineViewListener.startCalendar and writes it into the form. That stored day is later passed to
 * the check-out dialog.
 */
package com.torbetix.app.order.verification;

import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.widget.calendarview2.Calendar;

import shellsuperv.vmppro;
import com.torbetix.app.R;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;
import java.util.Locale;

public final class StartTimeListener implements OrderHotelChooseTimeDialog.OnTimeChosenListener {
   public final OnlineViewListener listener;

   static {
      vmppro.init(1426);
   }

   public StartTimeListener(OnlineViewListener listener) {
      this.listener = listener;
   }

   @Override
   public void onChooseTime(Calendar time) {
       // Must be stored for the check-out dialog to receive an arrival day; until this runs,
       // startCalendar stays null.
       this.listener.startCalendar = time;
       OrderVerificationOnlineView view = (OrderVerificationOnlineView) this.listener.activity._$_findCachedViewById(R.id.order_verification_online_view);
       // Formats the day in the same padded, dash-separated way as the check-out listener, so
       // parseDay can read it back on the next tap.
       view.setVerificationTime(String.format(Locale.US, "%04d-%02d-%02d", time.getYear(), time.getMonth(), time.getDay()));
   }
}
