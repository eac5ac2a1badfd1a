/*
 * Runs the order verification screen. It reads type, orderType and an optional QR code from the
 * launching Intent, shows the online or the offline form, and wires that form to its listener.
 * Loading starts with request 0 for certificate kinds, whose result triggers request 1 for sale
 * channels; both arrive in setupView. Submissions from ButtonClickListener arrive in submitSucess,
 * which opens a detail screen chosen by orderType. A Handler drives the captcha countdown, and an
 * EventBus subscriber writes scanned QR codes into the offline form.
 */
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
import android.content.Intent;
import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;
import app.network.ApiClient;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import com.torbetix.app.guest.model.GuestOptionsResponse;
import com.torbetix.app.guest.model.ContentData;
import com.torbetix.app.guest.model.CardOptionsBean;
import java.util.ArrayList;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;
import com.torbetix.app.order.verification.widget.OrderVerificationOfflineView;
import com.torbetix.app.order.verification.model.OrderVerificationDetailBean;
import com.torbetix.app.order.verification.model.OrderVerificationModel;
import com.torbetix.app.order.verification.model.OrderVerificationBean;
import com.torbetix.app.order.verification.model.OrderChannelBean;
import com.torbetix.app.order.verification.model.OrderChannelItemsBean;

/**
 * 订单核销中心
 */
public final class OrderVerificationActivity extends NetworkTempleteActivity {
   /**
    * Seconds before a new captcha can be asked for.
    */
   public static final int DURATION_LIMIT = 60;
   /**
    * Intent extra keys written by Launcher.a and read back by retriveIntent; the two must use the
    * same keys.
    */
   public static final String ORDER_QR_CODE = "orderQrCode";
   public static final String ORDER_TYPE = "orderType";
   public static final String TYPE = "type";
   /**
    * Built in the static block below; Launcher.a starts this screen with the three extras set.
    */
   public static final Launcher Companion;
   /**
    * Maps a view id to its View; created lazily by _$_findCachedViewById and emptied by
    * _$_clearFindViewByIdCache.
    */
   public HashMap findViewCache;
   /**
    * These start as "", and retriveIntent and getQrCodeEvent replace null with "", so the shown
    * code never stores null in them.
    */
   public String type = "";
   public String orderType = "";
   public String orderQrCode = "";
   /**
    * Captcha countdown: each message carries the seconds left in arg1.
    */
   public final Handler handler = new Handler(new Handler.Callback() {
      static {
         vmppro.init(1494);
      }

      @Override
      public final boolean handleMessage(Message msg) {
          // A message with arg1 = 60 shows 60, then posts 59 one second later, and so on. The
          // message carrying 0 shows null and posts nothing, so one countdown is 61 messages over
          // 60 seconds.
          int left = msg.arg1;
          // Looked up through the cache on each tick; the instanceof check skips the update if the
          // id does not resolve to the offline form.
          View view = _$_findCachedViewById(R.id.order_verification_offline_view);
          if (view instanceof OrderVerificationOfflineView) {
              ((OrderVerificationOfflineView) view).setCaptchaCode(left > 0 ? Integer.valueOf(left) : null);
          }
          if (left > 0) {
              OrderVerificationActivity.this.handler.sendMessageDelayed(Message.obtain(OrderVerificationActivity.this.handler, 0, left - 1, 0), 1000L);
          }
          return true;
      }
   });

   static  {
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

   /**
    * Static bridges used by the listener classes: ButtonClickListener reads type and orderType,
    * and both form listeners reach a(boolean) through _access$setSureBtn.
    */
   public static final String _access$getOrderType$p(OrderVerificationActivity activity) {
       return activity.orderType;
   }

   public static final String _access$getType$p(OrderVerificationActivity activity) {
       return activity.type;
   }

   public static final void _access$setOrderType$p(OrderVerificationActivity activity, String value) {
       activity.orderType = value;
   }

   public static final void _access$setSureBtn(OrderVerificationActivity activity, boolean enabled) {
       activity.a(enabled);
   }

   public static final void _access$setType$p(OrderVerificationActivity activity, String value) {
       activity.type = value;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
       if (this.findViewCache != null) {
           this.findViewCache.clear();
       }
   }

   @Override
   public View _$_findCachedViewById(int viewId) {
       if (this.findViewCache == null) {
           this.findViewCache = new HashMap();
       }
       // If findViewById returns null, null is stored, so get still yields null and the lookup
       // repeats on the next call.
       View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
       if (view == null) {
           view = findViewById(viewId);
           this.findViewCache.put(Integer.valueOf(viewId), view);
       }
       return view;
   }

   @Override
   public int getLayoutId() {
       return R.layout.activity_order_verification;
   }

   @Override
   public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
       // Request 0: the certificate kinds offered by both forms.
       if (requestCode == 0 && response instanceof GuestOptionsResponse) {
           ContentData data = ((GuestOptionsResponse) response).getData();
           // A response without data gives a null list to both forms.
           ArrayList<CardOptionsBean> cards = data != null ? data.getCard_options() : null;
           ((OrderVerificationOnlineView) _$_findCachedViewById(R.id.order_verification_online_view)).setCertificateVerificationList(cards);
           ((OrderVerificationOfflineView) _$_findCachedViewById(R.id.order_verification_offline_view)).setCertificateVerificationList(cards);
           // Request 1: the sale channels say whether the online form asks for one.
           fetchData(1, false, ApiClient.INSTANCE.getApi().getSaleChannel(), false, (code, resultCode, errMsg) -> Unit.INSTANCE);
       } else if (requestCode == 1 && response instanceof OrderChannelBean) {
           OrderChannelItemsBean channels = ((OrderChannelBean) response).getData();
           ((OrderVerificationOnlineView) _$_findCachedViewById(R.id.order_verification_online_view)).setShowChannelLayout(channels != null && "1".equals(channels.getSale_channel_is_show()));
       }
   }

   @Override
   public void requestData(boolean refresh) {
       // Request 0 starts the load chain, and setupView sends request 1 once its response arrives;
       // the callback ignores its arguments.
       fetchData(0, true, ApiClient.INSTANCE.getApi().getGuestOptions(), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
   }

   @Override
   public void submitSucess(int requestCode, BaseResponse response) {
       // 1 online and 2 offline verification: the verified order opens in the detail of its type.
       if (!(response instanceof OrderVerificationDetailBean.OrderVerificationSubmitResponse)) {
           return;
       }
       OrderVerificationDetailBean.OrderVerificationSubmitItemResponse item = ((OrderVerificationDetailBean.OrderVerificationSubmitResponse) response).getData();
       // A response without a data item passes a null order id to the detail screen.
       String orderId = item != null ? item.getOrder_id() : null;
       // The destination depends on orderType alone: hotel and photo orders have their own detail
       // screens, and every other value opens the general one.
       if (OrderVerificationModel.HOTEL_TYPE.equals(this.orderType)) {
           OrderVerificationHotelDetailActivity.Companion.start(this, orderId);
       } else if (OrderVerificationModel.PHOTO_TYPE.equals(this.orderType)) {
           OrderVerificationPhotoDetailActivity.Companion.start(this, orderId);
       } else {
           OrderVerificationDetailActivity.Companion.start(this, orderId);
       }
   }

   @Override
   public void reSubmitData() {
       // A retry reruns the whole chain from request 0.
       requestData(true);
   }

   @Override
   public void retriveIntent() {
       // Missing extras become "", so the equals checks in initView and ButtonClickListener never
       // receive null.
       String typeExtra = getIntent().getStringExtra(TYPE);
       this.type = typeExtra == null ? "" : typeExtra;
       String orderTypeExtra = getIntent().getStringExtra(ORDER_TYPE);
       this.orderType = orderTypeExtra == null ? "" : orderTypeExtra;
       String qrCode = getIntent().getStringExtra(ORDER_QR_CODE);
       this.orderQrCode = qrCode == null ? "" : qrCode;
   }

   @Override
   public void initView() {
       setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
       setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
       // Online orders (bought through a channel) and offline ones have their own forms.
       boolean online = OrderVerificationModel.ONLINE_ORDER_TYPE.equals(this.type);
       // The same bean goes to whichever form is shown; only that form is given data and a
       // listener here.
       OrderVerificationBean bean = new OrderVerificationBean();
       bean.setOrderTypeValue(this.orderType);
       bean.setCertificateQrCodeValue(this.orderQrCode);
       OrderVerificationOnlineView onlineView = (OrderVerificationOnlineView) _$_findCachedViewById(R.id.order_verification_online_view);
       OrderVerificationOfflineView offlineView = (OrderVerificationOfflineView) _$_findCachedViewById(R.id.order_verification_offline_view);
       onlineView.setVisibility(online ? View.VISIBLE : View.GONE);
       offlineView.setVisibility(online ? View.GONE : View.VISIBLE);
       if (online) {
           onlineView.setData(bean);
           onlineView.setUpdateUiListener(new OnlineViewListener(this));
       } else {
           offlineView.setData(bean);
           // Two fresh, empty holders that the offline time listeners later fill with the chosen
           // days.
           offlineView.setUpdateUiListener(new OfflineViewListener(this, new Ref.ObjectRef(), new Ref.ObjectRef()));
           // A code passed in the Intent is prefilled only when it is non-empty.
           if (this.orderQrCode.length() > 0) {
               offlineView.setVerificationQrCode(this.orderQrCode);
           }
       }
   }

   @Override
   public void initListener() {
       // Taps go to ButtonClickListener, which submits whichever form initView made visible.
       _$_findCachedViewById(R.id.order_verification_sure).setOnClickListener(new ButtonClickListener(this));
       // Submit waits until the form says it is complete.
       a(false);
   }

   /**
    * Enables or disables the submit button; the bridge above passes its enabled value through here.
    */
   public final void a(boolean enabled) {
       View sure = _$_findCachedViewById(R.id.order_verification_sure);
       sure.setEnabled(enabled);
       // When disabled, the button is also dimmed to 40% opacity.
       sure.setAlpha(enabled ? 1.0f : 0.4f);
   }

   @Subscribe(
      threadMode = ThreadMode.POSTING
   )
   public final void getQrCodeEvent(QRCodeScanActivity.CodeEvent event) {
       // May arrive off the main thread: the view is updated on it.
       final String code = event.getCode() == null ? "" : event.getCode();
       runOnUiThread(() -> {
           // Also kept in orderQrCode; the offline view is updated even when the online form is
           // visible, since both views remain in the layout with one set to GONE.
           this.orderQrCode = code;
           ((OrderVerificationOfflineView) _$_findCachedViewById(R.id.order_verification_offline_view)).setVerificationQrCode(code);
       });
   }

   @Override
   public void onResume() {
       super.onResume();
       // Paired with the false call in onPause, so each resumed period is marked by one true call
       // and one false call for this orderType.
       OrderVerificationModel.INSTANCE.setArriveCdp(this.orderType, true, this);
   }

   @Override
   public void onPause() {
       super.onPause();
       OrderVerificationModel.INSTANCE.setArriveCdp(this.orderType, false, this);
   }

   @Override
   public void onDestroy() {
       // Drops pending countdown ticks so that no delayed message updates views after the screen
       // is destroyed.
       this.handler.removeCallbacksAndMessages(null);
       super.onDestroy();
   }

   public static final class Launcher {
      static {
         vmppro.init(1642);
         vmppro.init(1641);
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Only bit 8 is applied; all other arguments pass through as given.
       */
      public static void start$default(Launcher launcher, Context context, String type, String orderType, String orderQrCode, int mask, Object marker) {
          // Bit 8: orderQrCode takes its default, "".
          launcher.a(context, type, orderType, (mask & 8) != 0 ? "" : orderQrCode);
      }

      public final void a(Context context, String type, String orderType, String orderQrCode) {
          // With no context, nothing starts and no error is raised.
          if (context == null) {
              return;
          }
          Intent intent = new Intent(context, OrderVerificationActivity.class);
          intent.putExtra(TYPE, type);
          intent.putExtra(ORDER_TYPE, orderType);
          // A null code is sent as "", matching the default in start$default.
          intent.putExtra(ORDER_QR_CODE, orderQrCode == null ? "" : orderQrCode);
          context.startActivity(intent);
      }
   }
}
