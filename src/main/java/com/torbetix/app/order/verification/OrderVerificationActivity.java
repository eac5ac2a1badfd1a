package com.torbetix.app.order.verification;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * 订单核销中心
 */
public final class OrderVerificationActivity extends NetworkTempleteActivity {
   /**
    * Upper limit used by the native code; the unit is not stated here, so don't change it without
    * checking the native side.
    */
   public static final int DURATION_LIMIT = 60;
   /**
    * Extra key for the scanned or passed-in order QR code.
    */
   public static final String ORDER_QR_CODE = "orderQrCode";
   public static final String ORDER_TYPE = "orderType";
   public static final String TYPE = "type";
   /**
    * Single launcher instance, created at the end of the static block once every init call has
    * run.
    */
   public static final Launcher Companion;
   public HashMap findViewCache;
   /**
    * Starts as an empty string rather than null, so reads before retriveIntent see "" and never
    * null.
    */
   public String type = "";
   public String orderType = "";
   public String orderQrCode = "";
   /**
    * Message callback whose handleMessage is native. Its own static block must run before the
    * first message arrives.
    */
   public final Handler handler = new Handler(new Handler.Callback() {
      static {
         // Registers the native body of handleMessage. It must run before any message is handled.
         vmppro.init(1494);
      }

      @Override
      public final native boolean handleMessage(Message msg);
   });

   static  {
      // Each init call prepares one of this class's native methods. Keep them all ahead of the
      // Companion assignment so nothing native runs before it is ready.
      vmppro.init(6514);
      vmppro.init(6513);
      vmppro.init(6512);
      vmppro.init(6511);
      vmppro.init(6510);
      vmppro.init(6509);
      vmppro.init(6508);
      vmppro.init(6507);
      vmppro.init(6506);
      vmppro.init(6505);
      vmppro.init(6504);
      vmppro.init(6503);
      vmppro.init(6502);
      vmppro.init(6501);
      vmppro.init(6500);
      vmppro.init(6499);
      vmppro.init(6498);
      vmppro.init(6497);
      vmppro.init(6496);
      vmppro.init(6495);
      Companion = new Launcher(null);
   }

   public static final native String _access$getOrderType$p(OrderVerificationActivity activity);

   public static final native String _access$getType$p(OrderVerificationActivity activity);

   public static final native void _access$setOrderType$p(OrderVerificationActivity activity, String value);

   /**
    * Bridge that lets listener classes enable or disable the confirm button without holding a view
    * reference.
    */
   public static final native void _access$setSureBtn(OrderVerificationActivity activity, boolean enabled);

   public static final native void _access$setType$p(OrderVerificationActivity activity, String value);

   @Override
   public native void _$_clearFindViewByIdCache();

   @Override
   public native View _$_findCachedViewById(int viewId);

   @Override
   public native int getLayoutId();

   @Override
   public native void setupView(int requestCode, boolean refresh, BaseResponse response);

   @Override
   public native void requestData(boolean refresh);

   @Override
   public native void submitSucess(int requestCode, BaseResponse response);

   @Override
   public native void reSubmitData();

   @Override
   public native void retriveIntent();

   @Override
   public native void initView();

   @Override
   public native void initListener();

   /**
    * Native toggle taking one flag; the bridge above passes its enabled value through here.
    */
   public final native void a(boolean enabled);

   /**
    * POSTING delivers the event on the thread that posted it, so the handler may run off the main
    * thread.
    */
   @Subscribe(
      threadMode = ThreadMode.POSTING
   )
   public final native void getQrCodeEvent(QRCodeScanActivity.ScanResultEvent event);

   @Override
   public native void onResume();

   @Override
   public native void onPause();

   @Override
   public native void onDestroy();

   public static final class Launcher {
      static {
         vmppro.init(1642);
         vmppro.init(1641);
      }

      public Launcher() {
      }

      /**
       * Marker overload only delegates to the no-argument constructor; the argument is ignored.
       */
      public Launcher(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Static overload of a taking a mask and a marker, alongside the four-argument instance
       * form.
       */
      public static native void a(Launcher launcher, Context context, String type, String orderType, String orderQrCode, int mask, Object marker);

      public final native void a(Context context, String type, String orderType, String orderQrCode);
   }
}
