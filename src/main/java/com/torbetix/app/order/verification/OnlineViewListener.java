package com.torbetix.app.order.verification;

import android.annotation.SuppressLint;

import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * UI callbacks for the online view. The start and end calendars are mutable and may be null until
 * a time is chosen.
 */
public final class OnlineViewListener implements OrderVerificationOnlineView.UpdateUiListener {
   /**
    * Null until a start time has been chosen.
    */
   public Calendar startCalendar;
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

   /**
    * SimpleDateFormat is suppressed, so formatting here follows the device default locale.
    */
   @Override
   @SuppressLint("SimpleDateFormat")
   public native void a(String type);

   @Override
   @SuppressLint("SimpleDateFormat")
   public native void b(String type);

   @Override
   public native void a(ArrayList<CardOptionsBean> certificates, int id);

   @Override
   public native void a(boolean enable);
}
