package com.torbetix.app.order.verification;

import android.annotation.SuppressLint;

import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.order.verification.widget.OrderVerificationOfflineView;

import i.e0.d.b0;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * UI callbacks for the offline view. The start and end holders come from the caller and are shared
 * with it, so writes through them can be seen outside.
 */
public final class OfflineViewListener implements OrderVerificationOfflineView.UpdateUiListener {
   public final OrderVerificationActivity activity;
   /**
    * Shared holder passed in from outside; assigning through it changes the value the caller sees.
    */
   public final b0 startRef;
   public final b0 endRef;

   static {
      vmppro.init(6061);
      vmppro.init(6060);
      vmppro.init(6059);
      vmppro.init(6058);
      vmppro.init(6057);
      vmppro.init(6056);
   }

   public OfflineViewListener(OrderVerificationActivity activity, b0 startRef, b0 endRef) {
      this.activity = activity;
      this.startRef = startRef;
      this.endRef = endRef;
   }

   /**
    * SimpleDateFormat is suppressed, so parsing the date string follows the device default locale.
    */
   @Override
   @SuppressLint("SimpleDateFormat")
   public native void a(String date);

   @Override
   @SuppressLint("SimpleDateFormat")
   public native void b(String date);

   @Override
   public native void a(ArrayList<CardOptionsBean> appUseCardItems, int activeId);

   @Override
   public native void a(boolean showLoading);

   /**
    * No-argument callbacks; what they trigger is decided by the native code.
    */
   @Override
   public native void a();

   @Override
   public native void b();
}
