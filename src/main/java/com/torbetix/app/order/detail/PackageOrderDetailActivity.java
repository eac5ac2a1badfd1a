package com.torbetix.app.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.order.event.OrderCancelledEvent;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.pay.commen.FinishOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

public final class PackageOrderDetailActivity extends NetworkTempleteActivity {
   public static final KProperty[] delegatedProperties;
   public static final PackageOrderDetailActivity.Launcher Companion;
   public String frUrl;
   public OrderDetailResponse.OrderDetailData netData;
   public boolean clickEInvoice;
   public HashMap findViewCache;
   /**
    * The "id" intent extra falls back to an empty string when absent, so readers never see null
    * from this delegate.
    */
   public final ExtraProperty mIdDelegate = ExtraUtils.extra("id", "");
   /**
    * The status is read from the "data" extra, not from a key named after the status, with an
    * empty-string default.
    */
   public final ExtraProperty mStatusDelegate = ExtraUtils.extra("data", "");

   @Override
   public native View _$_findCachedViewById(int viewId);

   @Override
   public native void _$_clearFindViewByIdCache();

   public final native String getMId();

   public final native String m();

   @Override
   public native int getLayoutId();

   @Override
   public native void initView();

   public final native void n();

   @Override
   public native void initListener();

   @Override
   public native void requestData(boolean refresh);

   @Override
   public native void setupView(int requestType, boolean isSuccess, BaseResponse response);

   public final native void a(OrderDetailResponse.OrderDetailData data);

   public final native void b(OrderDetailResponse.OrderDetailData data);

   public final native void c(OrderDetailResponse.OrderDetailData data);

   public final native void c(String url);

   public final native void d(OrderDetailResponse.OrderDetailData data);

   @Override
   public native String onCdpArriveEventId();

   @Override
   public native void reSubmitData();

   @Override
   public native void onResume();

   @Override
   public native void onNewIntent(Intent intent);

   /**
    * EventBus delivers on the main thread, so handlers may touch views directly. This needs
    * registration with the bus to receive anything.
    */
   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final native void onRefreshOrderDetail(RefreshOrderDetail event);

   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final native void onFinishOrderDetail(FinishOrderDetail event);

   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final native void onRefreshDataEventReceived(OrderCancelledEvent event);

   /**
    * Static accessors let the lambda classes in this package read and write the activity's state.
    * Keep them in step with the fields.
    */
   public static final native String _access$getMFRUrl$p(PackageOrderDetailActivity activity);

   public static final native String _access$getMId$p(PackageOrderDetailActivity activity);

   public static final native OrderDetailResponse.OrderDetailData _access$getMNetData$p(PackageOrderDetailActivity activity);

   public static final native boolean _access$isClickEInvoice$p(PackageOrderDetailActivity activity);

   public static final native void _access$setClickEInvoice$p(PackageOrderDetailActivity activity, boolean clicked);

   public static final native void _access$setMFRUrl$p(PackageOrderDetailActivity activity, String url);

   public static final native void _access$setMNetData$p(PackageOrderDetailActivity activity,
         OrderDetailResponse.OrderDetailData data);

   public static final native void _access$toUpCdp(PackageOrderDetailActivity activity, String url);

   static {
      // The native method bodies are registered by the shell when these calls run
      vmppro.init(6884);
      // Every native method of this class must be registered before it is called, so these calls
      // stay in the static initializer and run ahead of any other class use.
      vmppro.init(6883);
      vmppro.init(6882);
      vmppro.init(6881);
      vmppro.init(6880);
      vmppro.init(6879);
      vmppro.init(6878);
      vmppro.init(6877);
      vmppro.init(6876);
      vmppro.init(6875);
      vmppro.init(6874);
      vmppro.init(6873);
      vmppro.init(6872);
      vmppro.init(6871);
      vmppro.init(6870);
      vmppro.init(6869);
      vmppro.init(6868);
      vmppro.init(6867);
      vmppro.init(6866);
      vmppro.init(6865);
      vmppro.init(6864);
      vmppro.init(6863);
      vmppro.init(6862);
      vmppro.init(6861);
      vmppro.init(6860);
      vmppro.init(6859);
      vmppro.init(6858);
      vmppro.init(6857);
      vmppro.init(6856);
      vmppro.init(6855);
      // Two slots, one per delegated extra: index 0 is mId and index 1 is mStatus. The order must
      // match the order of the delegate fields.
      KProperty[] properties = new KProperty[2];
      // The name and JVM signature must match the getter exactly, or the property reference will
      // not resolve to getMId.
      PropertyReference1Impl idProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackageOrderDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
      Reflection.property1(idProperty);
      properties[0] = idProperty;
      // The getter signature is written as a literal, so renaming the status getter means updating
      // this string too.
      PropertyReference1Impl statusProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackageOrderDetailActivity.class), "mStatus", "getMStatus()Ljava/lang/String;");
      Reflection.property1(statusProperty);
      properties[1] = statusProperty;
      delegatedProperties = properties;
      // The marker argument is always null here. It only picks the constructor overload that
      // forwards to the no-argument one.
      PackageOrderDetailActivity.Launcher launcher = new PackageOrderDetailActivity.Launcher((DefaultConstructorMarker)null);
      Companion = launcher;
   }

   /**
    * The Launcher is held as the single Companion instance created in the outer static block.
    */
   public static final class Launcher {
      static {
         vmppro.init(4266);
         vmppro.init(4265);
      }

      public final native void a(Context context, String id, String data);

      /**
       * The static overload takes a bit mask and a marker object alongside the regular arguments.
       */
      public static native void a(PackageOrderDetailActivity.Launcher launcher, Context context, String id, String data, int mask, Object marker);

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
