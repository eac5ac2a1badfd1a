package com.torbetix.app.order.refund;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;

import app.extensions.ExtraProperty;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraUtils;
import app.util.ActivityStackUtil;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * Refund result screen. The ticket and product id come from intent extras, and the behaviour lives
 * in native methods.
 */
public final class RefundResultSuccessActivity extends NetworkTempleteActivity {
   // Metadata of the delegated intent-extra properties
   public static final KProperty[] propertyDelegates;
   public static final RefundResultSuccessActivity.Launcher Companion;
   /**
    * Payment data kept after a request; it stays null until the native setters fill it.
    */
   public OrderPaymentResponse.OrderPaymentData netData;
   public HashMap findViewCache;
   /**
    * The "id" extra has no default, so the ticket can be absent.
    */
   public final ExtraProperty ticketIdDelegate = ExtraUtils.extra("id");
   /**
    * Missing "product_id" falls back to an empty string, so the product id is never null from this
    * delegate.
    */
   public final ExtraProperty productIdDelegate = ExtraUtils.extraOfDefault("product_id", "");

   static {
      // These run once at class load, before any instance exists or any native method below can be
      // called.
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
      // Slot 0 is mTicket and slot 1 is productId; keep this in step with the delegates above.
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
      // Created last, so the property metadata is already set when the launcher becomes reachable.
      Companion = new RefundResultSuccessActivity.Launcher(null);
   }

   /**
    * Static bridges let the nested listener and lambda classes reach private members of this
    * activity.
    */
   public static final void _access$cdpUp(RefundResultSuccessActivity activity, String value) {
      activity.cdpUp(value);
   }

   public static final void _access$closePage(RefundResultSuccessActivity activity) {
      activity.closePage();
   }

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
    * Button state depends on whether a problem was reported.
    */
   public final native void updateButtons(boolean hasProblem);

   public final native void cdpUp(String value);

   @Override
   public native int getLayoutId();

   @Override
   public native void initListener();

   @Override
   public native void initView();

   public final native void closePage();

   public final TicketInfoData getTicket() {
      return (TicketInfoData)this.ticketIdDelegate.getValue(this, propertyDelegates[0]);
   }

   public final String getProductId() {
      return (String)this.productIdDelegate.getValue(this, propertyDelegates[1]);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Back leads to the first tab, as on the other refund result screens.
      ActivityStackUtil.INSTANCE.gotoTab0();
   }

   @Override
   public native void onPause();

   @Override
   public native void onResume();

   public final native void showResult();

   @Override
   public native void requestData(boolean isRefresh);

   @Override
   public native void setupView(int requestCode, boolean isFirstLoad, BaseResponse response);

   /**
    * Entry point for opening the result screen with a ticket and a product id.
    */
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
       * Default-argument variant: bits in mask mark which trailing arguments the caller left out.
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
         if (context != null) {
            Pair[] extras = new Pair[]{TuplesKt.to("id", ticketInfo), TuplesKt.to("product_id", productId)};
            ActivityLauncher.launch(context, RefundResultSuccessActivity.class, extras, 0);
         }

      }
   }
}
