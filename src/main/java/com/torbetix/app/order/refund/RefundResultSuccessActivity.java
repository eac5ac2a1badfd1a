/*
 * Shows a refund result with a fixed success text, the step view and the amount, taken from the
 * ticket passed as the "id" extra. Once the payment data arrives, one result card is added.
 * requestData fetches the order's payment data as request 0, and setupView stores it in netData
 * and calls showResult. showResult builds a photo card for order type "12" and a ticket card
 * otherwise. The buttons and cards leave the flow through closePage, which posts four EventBus
 * events and finishes, and openDetail then starts the coupon or regular refund detail. Without a
 * ticket no request is made, no card is drawn and the detail button is hidden.
 */
package com.torbetix.app.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.detail.widget.ResultPhotoView;
import com.torbetix.app.order.detail.widget.ResultTicketView;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;
import com.torbetix.app.order.pay.commen.FinishTwoLevelUpdateChangeDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshUpdateChangeDetail;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;
import com.torbetix.app.order.refund.widget.ResultSucessStepView;
import com.torbetix.app.widget.LoadingView;

import app.extensions.ExtraProperty;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraUtils;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.ActivityStackUtil;
import app.util.AppNative;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import shellsuperv.vmppro;

/**
 * Refund result screen. The ticket and product id come from intent extras.
 */
public final class RefundResultSuccessActivity extends NetworkTempleteActivity {
   // Metadata of the delegated intent-extra properties
   public static final KProperty[] propertyDelegates;
   /**
    * Launcher singleton created at the end of the static block. Callers open this screen with
    * Companion.start or start$default.
    */
   public static final RefundResultSuccessActivity.Launcher Companion;
   /**
    * Payment data kept after request 0; it stays null until that reply arrives.
    */
   public OrderPaymentResponse.OrderPaymentData netData;
   /**
    * View cache keyed by resource id. It is null until _$_findCachedViewById first runs.
    */
   public HashMap findViewCache;
   /**
    * Holds a whole TicketInfoData under the "id" key. It has no default, so getTicket is null when
    * the extra is missing, and each use of the ticket here checks for that.
    */
   public final ExtraProperty ticketIdDelegate = ExtraUtils.extra("id");
   /**
    * Product id read from "product_id", with a default for when the extra is missing.
    */
   public final ExtraProperty productIdDelegate = ExtraUtils.extraOfDefault("product_id", "");

   static {
      // These run once at class load, before any instance exists.
      vmppro.init(4361);
      vmppro.init(4360);
      vmppro.init(4359);
      vmppro.init(4358);
      vmppro.init(4357);
      vmppro.init(4356);
      vmppro.init(4355);
      vmppro.init(4354);
      vmppro.init(4353);
      vmppro.init(4352);
      vmppro.init(4351);
      vmppro.init(4350);
      vmppro.init(4349);
      vmppro.init(4348);
      vmppro.init(4347);
      vmppro.init(4346);
      vmppro.init(4345);
      vmppro.init(4344);
      vmppro.init(4343);
      vmppro.init(4342);
      vmppro.init(4341);
      // Index 0 describes mTicket and index 1 describes productId. getTicket and getProductId pass
      // these same indices, so the order here must match them.
      KProperty[] properties = new KProperty[2];
      PropertyReference1Impl ticketProperty = new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(RefundResultSuccessActivity.class), "mTicket",
            "getMTicket()Lcom/torbetix/app/order/detail/model/TicketInfoData;");
      Reflection.property1(ticketProperty);
      properties[0] = ticketProperty;
      PropertyReference1Impl productIdProperty = new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(RefundResultSuccessActivity.class), "productId",
            "getProductId()Ljava/lang/String;");
      Reflection.property1(productIdProperty);
      properties[1] = productIdProperty;
      propertyDelegates = properties;
      Companion = new RefundResultSuccessActivity.Launcher(null);
   }

   /**
    * Static bridges for the callback classes. $b and $g reach closePage through _access$closePage.
    */
   public static final void _access$cdpUp(RefundResultSuccessActivity activity, String value) {
      activity.cdpUp(value);
   }

   public static final void _access$closePage(RefundResultSuccessActivity activity) {
      activity.closePage();
   }

   /**
    * These accessors read and replace netData, the payment data that setupView stores and
    * showResult binds.
    */
   public static final OrderPaymentResponse.OrderPaymentData _access$getMNetData$p(RefundResultSuccessActivity activity) {
      return activity.netData;
   }

   public static final TicketInfoData _access$getMTicket$p(RefundResultSuccessActivity activity) {
      return activity.getTicket();
   }

   public static final void _access$setMNetData$p(RefundResultSuccessActivity activity,
         OrderPaymentResponse.OrderPaymentData netData) {
      activity.netData = netData;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
       if (this.findViewCache != null) {
           this.findViewCache.clear();
       }

   }

   @Override
   public View _$_findCachedViewById(int id) {
       // The map is created on the first lookup. A miss calls findViewById and stores the result,
       // and a hit returns the stored view without a new search.
       if (this.findViewCache == null) {
           this.findViewCache = new HashMap();
       }

       View view = (View)this.findViewCache.get(id);
       if (view == null) {
           view = this.findViewById(id);
           this.findViewCache.put(id, view);
       }

       return view;
   }

   /**
    * initView passes ticket == null, so button2 is visible exactly when a ticket was passed.
    */
   public final void updateButtons(boolean hasProblem) {
      // The "view order" button needs the refunded order.
      this._$_findCachedViewById(R.id.button2).setVisibility(hasProblem ? View.GONE : View.VISIBLE);
   }

   /**
    * A click event with the order id of the refunded order.
    */
   public final void cdpUp(String value) {
      // With no ticket the event is still sent, with null as the order_id value.
      TicketInfoData ticket = this.getTicket();
      Analytics.a(Analytics.INSTANCE, value, "", kotlin.collections.MapsKt.mapOf(TuplesKt.to("order_id", ticket != null ? ticket.order_id : null)), false, false, 24, null);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_refundresult_success;
   }

   @Override
   public void initListener() {
      ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.button1), 1000L, new RefundResultSuccessActivity$b(this));
      ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.button2), 1000L, new RefundResultSuccessActivity$f(this));
   }

   @Override
   public void initView() {
      // The texts, step view and amount are set at once from local data. The result card waits for
      // the payment reply in setupView.
      this.setWhiteImmersionBar();
      this.setMLoadingView((LoadingView)this._$_findCachedViewById(R.id.loadingView));
      ((TextView)this._$_findCachedViewById(R.id.result_tv)).setText(AppNative.getString(R.string.refund_sucess_step_1));
      ((TextView)this._$_findCachedViewById(R.id.type_title)).setText(AppNative.getString(R.string.refund_sucess_tip));
      ((ResultSucessStepView)this._$_findCachedViewById(R.id.resultSucessStepView)).setData("0");
      TicketInfoData ticket = this.getTicket();
      // A missing amount shows as zero, as on the package refund result.
      ((TextView)this._$_findCachedViewById(R.id.money)).setText(" \u00a5 " + (ticket == null || ticket.order_amount == null ? "0" : ticket.order_amount));
      // With no ticket, openDetail would have nothing to open, so its button is hidden.
      this.updateButtons(ticket == null);
   }

   /**
    * Leaves the refund flow: the reason and product screens close, the order screens reload.
    */
   public final void closePage() {
      // All four events are posted before finish. FinishReasonForReturn is the event
      // PackageRefundChooseReasonActivity.onFinishReasonForReturn listens for.
      EventBus.getDefault().post(new FinishReasonForReturn());
      EventBus.getDefault().post(new RefreshOrderDetail());
      EventBus.getDefault().post(new RefreshUpdateChangeDetail());
      EventBus.getDefault().post(new FinishTwoLevelUpdateChangeDetail());
      this.finish();
   }

   /**
    * Opens the refund detail of the refunded order after leaving the flow: a coupon refund's
    * (TYPE_COUPON, from CouponChooseProductActivity) is the coupon refund detail.
    */
   public final void openDetail() {
      // The ticket is read before closePage. closePage only posts events and calls finish, so this
      // activity can still serve as the context for the start calls below.
      TicketInfoData ticket = this.getTicket();
      this.closePage();
      // "TYPE_COUPON".equals is safe when order_ticket_type is null. Example: order_ticket_type
      // "TYPE_COUPON" with order_id "A1" starts the coupon detail with "A1". A ticket of another
      // type with a null id starts the regular detail with "" and its own order_id.
      if (ticket != null && "TYPE_COUPON".equals(ticket.order_ticket_type)) {
         CouponRefundCancelOrderDetailActivity.Companion.start(this, ticket.order_id == null ? "" : ticket.order_id, null);
      } else if (ticket != null) {
         RefundCancelDetailActivity.Companion.start(this, ticket.id == null ? "" : ticket.id, ticket.order_id, null, true, false);
      }
   }

   public final TicketInfoData getTicket() {
      // Property metadata at index 0 belongs to the ticket.
      return (TicketInfoData)this.ticketIdDelegate.getValue(this, propertyDelegates[0]);
   }

   public final String getProductId() {
      // Property metadata at index 1 belongs to the product id.
      return (String)this.productIdDelegate.getValue(this, propertyDelegates[1]);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Back leads to the first tab, as on the other refund result screens.
      ActivityStackUtil.INSTANCE.gotoTab0();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * One result card in order_info_layout: the photo card for a photo order (from the payment
    * data), the ticket card for the others (from the ticket passed in).
    */
   public final void showResult() {
      TicketInfoData ticket = this.getTicket();
      // Reached from setupView after request 0. Without a ticket nothing is drawn.
      if (ticket == null) {
         return;
      }
      FrameLayout layout = (FrameLayout)this._$_findCachedViewById(R.id.order_info_layout);
      // The old card is removed first, so a repeated reply replaces the card instead of stacking a
      // second one.
      layout.removeAllViews();
      // A null order_type fails this test and gets the ticket card.
      if ("12".equals(ticket.order_type)) {
         ResultPhotoView view = new ResultPhotoView(this);
         view.setOnBookClick(new RefundResultSuccessActivity$d(this));
         // netData was stored by setupView just before this call. false is passed as the third
         // argument.
         view.bindPayment(this.netData, ticket.order_id, false);
         layout.addView(view);
      } else {
         ResultTicketView view = new ResultTicketView(this);
         view.setOnBookClick(new RefundResultSuccessActivity$c(this));
         // A null order_type is passed as the empty string, and true is the last argument.
         view.bindTicketInfo(ticket, ticket.order_id, ticket.order_type == null ? "" : ticket.order_type, true);
         layout.addView(view);
      }
   }

   /**
    * Request 0: the payment data of the refunded order.
    */
   @Override
   public void requestData(boolean isRefresh) {
      TicketInfoData ticket = this.getTicket();
      // Without a ticket or an order id no request is made, so setupView gets no reply and no card
      // appears.
      if (ticket == null || ticket.order_id == null) {
         return;
      }
      // Request code 0 matches the check in setupView. The error callback only returns Unit.
      fetchData(0, true, ApiClient.INSTANCE.getApi().getOrderPayment(ticket.order_id), true, (code, resultCode, errMsg) -> kotlin.Unit.INSTANCE);
   }

   @Override
   public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
      // A request-0 reply of type OrderPaymentResponse is used whatever isSuccess is. netData is
      // stored before showResult runs because showResult reads it.
      if (requestCode == 0 && response instanceof OrderPaymentResponse) {
         this.netData = ((OrderPaymentResponse)response).getData();
         this.showResult();
      }
   }

   public static final class Launcher {
      static {
         vmppro.init(6854);
         vmppro.init(6853);
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Kotlin default-argument entry point: bit value 4 in mask marks productId, the third
       * parameter, as omitted. Example: mask 4 replaces productId with the default, while mask 0
       * keeps the given value. marker is not read.
       */
      public static void start$default(RefundResultSuccessActivity.Launcher launcher, Context context,
            TicketInfoData ticketInfo, String productId, int mask, Object marker) {
         // An omitted product id is the empty string, as the extra reads it.
         if ((mask & 4) != 0) {
            productId = "";
         }

         launcher.start(context, ticketInfo, productId);
      }

      public final void start(Context context, TicketInfoData ticketInfo, String productId) {
         // A null context starts nothing. Otherwise the ticket goes under "id" and productId under
         // "product_id", the keys the two delegates read, with 0 as the last launch argument.
         if (context != null) {
            Pair[] extras = new Pair[]{TuplesKt.to("id", ticketInfo), TuplesKt.to("product_id", productId)};
            ActivityLauncher.launch(context, RefundResultSuccessActivity.class, extras, 0);
         }

      }
   }
}
