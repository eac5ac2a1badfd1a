/*
 * Takes the check-out day chosen in the offline form's calendar dialog, stores it in the endRef
 * holder shared with OfflineViewListener and writes it into the form as text.
 */
package com.torbetix.app.order.verification;

import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.widget.calendarview2.Calendar;

import shellsuperv.vmppro;
import com.torbetix.app.R;
import com.torbetix.app.order.verification.widget.OrderVerificationOfflineView;
import java.util.Locale;

public final class OfflineEndTimeListener implements OrderHotelChooseTimeDialog.OnTimeChosenListener {
   public final OfflineViewListener listener;

   static {
      vmppro.init(6077);
   }

   public OfflineEndTimeListener(OfflineViewListener listener) {
      this.listener = listener;
   }

   @Override
   public void onChooseTime(Calendar time) {
       this.listener.endRef.element = time;
       OrderVerificationOfflineView view = (OrderVerificationOfflineView) this.listener.activity._$_findCachedViewById(R.id.order_verification_offline_view);
       // Pads the year to four digits and month and day to two, so month 3 prints as 03; this
       // dash-separated text is what parseDay splits back into three parts on the next tap.
       view.setVerificationCheckOutTime(String.format(Locale.US, "%04d-%02d-%02d", time.getYear(), time.getMonth(), time.getDay()));
   }
}
