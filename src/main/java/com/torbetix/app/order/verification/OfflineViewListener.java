/*
 * Answers the offline form's UI callbacks: calendar dialogs for arrival and check-out, the
 * certificate picker, the QR scanner, submit-button state and the captcha SMS. The two ObjectRef
 * holders are created empty in initView. OfflineStartTimeListener and OfflineEndTimeListener fill
 * them with the chosen days, and the stored arrival day is then handed to the check-out dialog.
 */
package com.torbetix.app.order.verification;

import android.annotation.SuppressLint;

import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.order.verification.widget.OrderVerificationOfflineView;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import shellsuperv.vmppro;
import android.os.Message;
import com.torbetix.app.R;
import app.network.ApiClient;
import kotlin.Unit;
import com.torbetix.app.order.verification.widget.OrderHotelChooseTimeDialog;
import com.torbetix.app.order.verification.model.OrderVerificationDetailBean;
import com.torbetix.app.guest.widget.ChooseCardDialog;
import com.torbetix.app.widget.calendarview2.Calendar;

public final class OfflineViewListener implements OrderVerificationOfflineView.UpdateUiListener {
   public final OrderVerificationActivity activity;
   /**
    * Arrival day written by OfflineStartTimeListener; its element is null until a day is chosen.
    */
   public final Ref.ObjectRef startRef;
   /**
    * Check-out day written by OfflineEndTimeListener; its element is null until a day is chosen.
    */
   public final Ref.ObjectRef endRef;

   static {
      vmppro.init(6061);
      vmppro.init(6060);
      vmppro.init(6059);
      vmppro.init(6058);
      vmppro.init(6057);
      vmppro.init(6056);
   }

   public OfflineViewListener(OrderVerificationActivity activity, Ref.ObjectRef startRef, Ref.ObjectRef endRef) {
      this.activity = activity;
      this.startRef = startRef;
      this.endRef = endRef;
   }

   @Override
   @SuppressLint("SimpleDateFormat")
   public void onTimeClick(String date) {
       // The field text goes through OnlineViewListener.parseDay; empty or malformed text yields
       // null, which is passed as the preselected day.
       Calendar selected = OnlineViewListener.parseDay(date);
       OrderHotelChooseTimeDialog dialog = OrderHotelChooseTimeDialog.Factory.newInstance(null, selected, false);
       dialog.setListener(new OfflineStartTimeListener(this));
       dialog.show(this.activity.getSupportFragmentManager(), "start_time");
   }

   @Override
   @SuppressLint("SimpleDateFormat")
   public void onCheckOutTimeClick(String date) {
       // The arrival day from startRef is the first argument, as startCalendar is in the online
       // form; it is null if no arrival has been picked yet.
       OrderHotelChooseTimeDialog dialog = OrderHotelChooseTimeDialog.Factory.newInstance((Calendar) this.startRef.element,
               OnlineViewListener.parseDay(date), true);
       dialog.setListener(new OfflineEndTimeListener(this));
       dialog.show(this.activity.getSupportFragmentManager(), "end_time");
   }

   @Override
   public void onCertificateClick(ArrayList<CardOptionsBean> appUseCardItems, int activeId) {
       ChooseCardDialog.Companion.show(this.activity, appUseCardItems, Integer.valueOf(activeId), new OfflineCardOptionsListener(this));
   }

   @Override
   public void onValidChanged(boolean showLoading) {
       // The flag, whatever its name, becomes the submit button's enabled state through the
       // activity's bridge.
       OrderVerificationActivity._access$setSureBtn(this.activity, showLoading);
   }

   /**
    * No-argument callbacks: ask for a captcha SMS, scan the order QR code.
    */
   @Override
   public void onCaptchaClick() {
       // The SMS goes to the phone typed in the form; the button counts down meanwhile.
       OrderVerificationOfflineView view = (OrderVerificationOfflineView) this.activity._$_findCachedViewById(R.id.order_verification_offline_view);
       OrderVerificationDetailBean.OrderVerificationSubmitBean bean = view.getOfflineSubmitBean();
       // Sent as request 3 with a callback that does nothing, so this listener ignores the SMS
       // result; area code and mobile come from the form's current fields.
       this.activity.submitData(3, ApiClient.INSTANCE.getApi().sendLandSms(bean.getArea_code(), bean.getMobile()),
               (code, resultCode, errMsg) -> Unit.INSTANCE);
       // Starts the countdown at once with arg1 set to 60, without waiting for the SMS response;
       // the activity's handler then counts down and finally calls setCaptchaCode(null).
       this.activity.handler.sendMessage(Message.obtain(this.activity.handler, 0, OrderVerificationActivity.DURATION_LIMIT, 0));
   }

   @Override
   public void onQrCodeClick() {
       // Nothing here receives the scanned code; the activity's CodeEvent subscriber is what
       // writes a code into this form.
       QRCodeScanActivity.Companion.start11(this.activity);
   }
}
