/*
 * Answers the online form's UI callbacks: calendar dialogs for arrival and check-out, the
 * certificate picker and submit-button state. StartTimeListener and EndTimeListener write the
 * chosen days back into startCalendar and endCalendar. startCalendar is then handed to the
 * check-out dialog. parseDay turns field text into a Calendar and is also used by
 * OfflineViewListener.
 */
package com.torbetix.app.order.verification;

import android.annotation.SuppressLint;

import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.ArrayList;

import shellsuperv.vmppro;
import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.guest.widget.ChooseCardDialog;

public final class OnlineViewListener implements OrderVerificationOnlineView.UpdateUiListener {
   /**
    * Arrival day set by StartTimeListener; it is null until one is chosen and is then passed to
    * the check-out dialog.
    */
   public Calendar startCalendar;
   /**
    * Check-out day set by EndTimeListener; it is null until one is chosen.
    */
   public Calendar endCalendar;
   public final OrderVerificationActivity activity;

   static {
      vmppro.init(520);
      vmppro.init(519);
      vmppro.init(518);
      vmppro.init(517);
   }

   public OnlineViewListener(OrderVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   @SuppressLint("SimpleDateFormat")
   public void onTimeClick(String type) {
       // The date shown (yyyy-MM-dd) is preselected in the calendar.
       Calendar selected = parseDay(type);
       OrderHotelChooseTimeDialog dialog = OrderHotelChooseTimeDialog.Factory.newInstance(null, selected, false);
       dialog.setListener(new StartTimeListener(this));
       dialog.show(this.activity.getSupportFragmentManager(), "start_time");
   }

   @Override
   @SuppressLint("SimpleDateFormat")
   public void onCheckOutTimeClick(String type) {
       // Check-out is chosen after the arrival day.
       OrderHotelChooseTimeDialog dialog = OrderHotelChooseTimeDialog.Factory.newInstance(this.startCalendar, parseDay(type), true);
       dialog.setListener(new EndTimeListener(this));
       dialog.show(this.activity.getSupportFragmentManager(), "end_time");
   }

   @Override
   public void onCertificateSelected(ArrayList<CardOptionsBean> certificates, int id) {
       // A new CardOptionsListener is given the pick and shows it in the online form.
       ChooseCardDialog.Companion.show(this.activity, certificates, Integer.valueOf(id), new CardOptionsListener(this));
   }

   @Override
   public void onSubmitStateChanged(boolean enable) {
       // Forwards the form's completeness to the submit button through the activity's static
       // bridge.
       OrderVerificationActivity._access$setSureBtn(this.activity, enable);
   }

   /**
    * A day written yyyy-MM-dd as a calendar day (month 1 to 12); null when empty or unreadable.
    */
   public static Calendar parseDay(String day) {
      // A null day counts as zero parts; split drops trailing empty strings, so "1-2-" has only
      // two parts and returns null.
      String[] parts = day == null ? new String[0] : day.split("-");
      if (parts.length != 3) {
         return null;
      }
      try {
         Calendar calendar = new Calendar();
         // Parts are trimmed but not range-checked, so "1 - 13 - 40" gives month 13 and day 40.
         calendar.setYear(Integer.parseInt(parts[0].trim()));
         calendar.setMonth(Integer.parseInt(parts[1].trim()));
         calendar.setDay(Integer.parseInt(parts[2].trim()));
         return calendar;
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
