/*
 * Shows one package order, loaded by the order id from the launching intent. requestData,
 * reSubmitData, onResume, onNewIntent and the RefreshOrderDetail event all go through n, which
 * issues request 0, and setupView fills the header, package list, contact and invoice views from
 * the response and picks the bottom buttons by status. Request 1 is the cancel call, started from
 * the cancel dialog or from an OrderCancelledEvent, and its success starts a fresh detail load.
 * netData and frUrl keep the last loaded order for click handlers that read them at click time,
 * and clickEInvoice links the invoice callback to onResume.
 */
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
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LoadingView;
import app.util.AppNative;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.order.detail.track.OrderDetailHelper;
import app.order.detail.track.OrderTracker;
import app.order.event.OrderUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.ContactsView;
import com.torbetix.app.order.detail.widget.PackageOrderDetailView;
import com.torbetix.app.webview.WebViewActivity;
import kotlin.Unit;

public final class PackageOrderDetailActivity extends NetworkTempleteActivity {
   /**
    * Filled in the static block; index 0 describes mId and index 1 mStatus, and getMId and m pass
    * those entries to their delegates, so the array order must match.
    */
   public static final KProperty[] delegatedProperties;
   /**
    * Builds and starts the launch intent; both static start methods forward to it.
    */
   public static final PackageOrderDetailActivity.Launcher Companion;
   /**
    * Frlink of the last loaded order, rewritten on each detail response; LoadActivityAction reads
    * it through _access$getMFRUrl$p, so before the first load it is null and a click opens
    * nothing.
    */
   public String frUrl;
   /**
    * Set on every detail response, even to null; the refund tips callback, the product page action
    * and the OrderCancelledEvent handler read it at the time they run.
    */
   public OrderDetailResponse.OrderDetailData netData;
   /**
    * Set true by ActivityRefreshAction and reset by onResume.
    */
   public boolean clickEInvoice;
   /**
    * Created on the first lookup, not at construction.
    */
   public HashMap findViewCache;
   /**
    * Order id from the "id" extra, with "" as the default.
    */
   public final ExtraProperty mIdDelegate = ExtraUtils.extraOfDefault("id", "");
   /**
    * Status from the "data" extra, default ""; Launcher writes "" when given a null status, so
    * both paths give the same value.
    */
   public final ExtraProperty mStatusDelegate = ExtraUtils.extraOfDefault("data", "");

   /**
    * On a miss it calls findViewById and stores the result; a stored null reads back as null, so
    * that id is looked up afresh on the next call.
    */
   @Override
   public View _$_findCachedViewById(int viewId) {
       if (this.findViewCache == null) {
           this.findViewCache = new HashMap();
       }
       View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
       if (view == null) {
           view = findViewById(viewId);
           this.findViewCache.put(Integer.valueOf(viewId), view);
       }
       return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
       if (this.findViewCache != null) {
           this.findViewCache.clear();
       }
   }

   public final String getMId() {
       return (String) this.mIdDelegate.getValue(this, delegatedProperties[0]);
   }

   public final String m() {
       // The status the opener passed in ("data").
       return (String) this.mStatusDelegate.getValue(this, delegatedProperties[1]);
   }

   @Override
   public int getLayoutId() {
       return R.layout.activity_package_order_detail;
   }

   @Override
   public void initView() {
       setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
       setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
   }

   /**
    * Every reload goes through here as request type 0, the type setupView treats as the detail
    * response; the lambda passed last does nothing and returns Unit.
    */
   public final void n() {
       fetchData(0, true, ApiClient.INSTANCE.getApi().getOrderDetail(getMId(), "1"), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
   }

   @Override
   public void initListener() {
       // Both handlers read activity state only when clicked, so they can be registered before any
       // data has loaded.
       ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.ai_service), 1000L, new ActivityCloseAction(this));
       ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.face_recognition), 1000L, new LoadActivityAction(this));
   }

   @Override
   public void requestData(boolean refresh) {
       n();
   }

   @Override
   public void setupView(int requestType, boolean isSuccess, BaseResponse response) {
       if (requestType == 0) {
           OrderDetailResponse.OrderDetailData data = ((OrderDetailResponse) response).getData();
           // netData is replaced before the null check, so a response without data clears the
           // order the click handlers see while the views keep what the previous load showed.
           this.netData = data;
           if (data == null) {
               return;
           }
           OrderDetailHelper.a(data);
           OrderTracker.INSTANCE.setCurrentOrder(data);
           // List screens are told when the status differs from the one passed in.
           if (!m().equals(data.getStatus())) {
               // For example, a screen opened through start(context, id) has "" as its passed
               // status, so every load with a set status posts an OrderUpdateEvent; a null status
               // also differs and posts.
               EventBus.getDefault().post(new OrderUpdateEvent());
           }
           // Stored before the views are filled, so the face recognition entry that a() makes
           // visible opens the link of this same load.
           this.frUrl = data.getFrlink();
           a(data);
           b(data);
           String status = data.getStatus();
           // equalsIgnoreCase returns false for a null status, so such an order goes to d(), where
           // no status matches and the button bar is hidden.
           if ("CREATED".equalsIgnoreCase(status)) {
               c(data);
           } else {
               d(data);
           }
       } else if (requestType == 1) {
           // Cancelled: close the dialog and load the detail again.
           CancelOrderDialog.Companion.dismiss();
           // The status shown after cancelling comes from this reload, not from a local change.
           n();
       }
   }

   public final void a(OrderDetailResponse.OrderDetailData data) {
       // Header: status, amount, order number and time.
       ((TextView) _$_findCachedViewById(R.id.status_name)).setText(data.getStatus_name());
       ((TextView) _$_findCachedViewById(R.id.order_amount)).setText(AppNative.getString(R.string.ticket_ticket_amount, String.valueOf(data.getOrder_amount())));
       ((TextView) _$_findCachedViewById(R.id.order_id)).setText(data.getOrder_id());
       ((TextView) _$_findCachedViewById(R.id.order_time)).setText(data.getCreate_time());
       String frlink = data.getFrlink();
       // Hidden for a null or empty frlink, the same case in which c(String) would open nothing.
       _$_findCachedViewById(R.id.face_recognition).setVisibility(frlink == null || frlink.length() == 0 ? View.GONE : View.VISIBLE);
   }

   public final void b(OrderDetailResponse.OrderDetailData data) {
       // The package entries, the contact and the invoice entry.
       ((PackageOrderDetailView) _$_findCachedViewById(R.id.order_package_view_info)).setData(data);
       ((ContactsView) _$_findCachedViewById(R.id.contactsView)).setData(data.getContact());
       // ActivityRefreshAction is the callback whose flag later makes onResume reload.
       OrderDetailHelper.showInvoice(this, (TextView) _$_findCachedViewById(R.id.order_detail_e_invoice), data.getInvoice_status(),
               data.getH5_invoice_url(), new ActivityRefreshAction(this));
   }

   public final void c(OrderDetailResponse.OrderDetailData data) {
       // Unpaid: cancel and pay.
       _$_findCachedViewById(R.id.buttons_layout).setVisibility(View.VISIBLE);
       TextView button1 = (TextView) _$_findCachedViewById(R.id.button1);
       TextView button2 = (TextView) _$_findCachedViewById(R.id.button2);
       button1.setVisibility(View.VISIBLE);
       button1.setText(AppNative.getString(R.string.cancel));
       OrderDetailHelper.setButtonActive(button1);
       // Each CREATED load registers a new handler holding this load's data.
       ViewUtilsKt.onClick2(button1, 1000L, new DataActivityAction(this, data));
       // Button2 is styled as the main action here; d() hides it for every other status.
       button2.setVisibility(View.VISIBLE);
       button2.setText(AppNative.getString(R.string.order_detail_payment));
       button2.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
       button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector);
       ViewUtilsKt.onClick2(button2, 1000L, new DataActivityUpdateAction(data, this));
   }

   public final void c(String url) {
       // Opens a page of the order (the face recognition link) in the web view.
       if (url != null && url.length() > 0) {
           WebViewActivity.Companion.a(WebViewActivity.Companion, this, url, 0, "", 0, 0, 32, null);
       }
   }

   public final void d(OrderDetailResponse.OrderDetailData data) {
       // Paid: refund while refundable; cancelled or refunded: book the package again.
       View buttonsLayout = _$_findCachedViewById(R.id.buttons_layout);
       AppTextView button1 = (AppTextView) _$_findCachedViewById(R.id.button1);
       // Button2 is hidden first because an earlier CREATED load may have shown it on this screen.
       _$_findCachedViewById(R.id.button2).setVisibility(View.GONE);
       String status = data.getStatus();
       if ("CONFIRMED".equalsIgnoreCase(status)) {
           buttonsLayout.setVisibility(View.VISIBLE);
           button1.setVisibility(View.VISIBLE);
           button1.setText(AppNative.getString(R.string.order_detail_refund));
           ViewUtilsKt.onClick2(button1, 1000L, new ViewActivityDataAction(button1, this, data));
           // Only a refundable value of exactly 1 makes the button active; null or any other
           // number leaves it inactive, and ViewActivityDataAction ignores a click whenever the
           // view reports disabled.
           if (data.getRefundable() == null || data.getRefundable().intValue() != 1) {
               OrderDetailHelper.setButtonInactive(button1);
           } else {
               OrderDetailHelper.setButtonActive(button1);
           }
       } else if ("CANCELLED".equalsIgnoreCase(status) || "REFUNDED".equalsIgnoreCase(status) || "CONFIRM_FAILED_REFUNDED".equalsIgnoreCase(status)) {
           buttonsLayout.setVisibility(View.VISIBLE);
           button1.setVisibility(View.VISIBLE);
           button1.setText(AppNative.getString(R.string.order_detail_re_buying));
           OrderDetailHelper.setButtonActive(button1);
           ViewUtilsKt.onClick2(button1, 1000L, new ViewDataAction(button1, data));
       } else {
           // Any other status, null included, hides the whole bar; button1 keeps whatever text and
           // handler it had.
           buttonsLayout.setVisibility(View.GONE);
       }
   }

   @Override
   public String onCdpArriveEventId() {
       return "arrive_package_order_details";
   }

   @Override
   public void reSubmitData() {
       // Resubmitting is a plain detail reload through n().
       n();
   }

   @Override
   public void onResume() {
       super.onResume();
       // Back from the invoice page: reload once so the invoice state is current.
       if (this.clickEInvoice) {
           // Cleared before n() runs, so one setting of the flag gives exactly one reload.
           this.clickEInvoice = false;
           n();
       }
   }

   @Override
   public void onNewIntent(Intent intent) {
       super.onNewIntent(intent);
       // setIntent comes first so that getIntent returns the new intent, with its extras, before
       // the reload starts.
       setIntent(intent);
       n();
   }

   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final void onRefreshOrderDetail(RefreshOrderDetail event) {
       // The subscription runs on the main thread, so the reload starts from the UI thread.
       n();
   }

   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final void onFinishOrderDetail(FinishOrderDetail event) {
       // Closes this screen whenever a FinishOrderDetail event is posted.
       finish();
   }

   @Subscribe(
       threadMode = ThreadMode.MAIN
   )
   public final void onRefreshDataEventReceived(OrderCancelledEvent event) {
       // Only an unpaid order is cancelled.
       OrderDetailResponse.OrderDetailData data = this.netData;
       // Nothing happens before a load has stored data, or when the last loaded status is not
       // CREATED.
       if (data == null || !"CREATED".equalsIgnoreCase(data.getStatus())) {
           return;
       }
       OrderCancelRequest request = new OrderCancelRequest();
       request.option_type = "cancel";
       request.order_id = getMId();
       // Same request as the dialog path but with false as the second argument; success goes to
       // setupView's type 1 branch, which closes the dialog and reloads.
       fetchData(1, false, ApiClient.INSTANCE.getApi().cancelOrder(data.getId() == null ? "" : data.getId(), request), true, new ResultCallback(this));
   }

   /**
    * The _access$ methods give the action classes of this package access to the activity's state;
    * _access$getMId$p goes through the delegate rather than a field.
    */
   public static final String _access$getMFRUrl$p(PackageOrderDetailActivity activity) {
       return activity.frUrl;
   }

   public static final String _access$getMId$p(PackageOrderDetailActivity activity) {
       return activity.getMId();
   }

   public static final OrderDetailResponse.OrderDetailData _access$getMNetData$p(PackageOrderDetailActivity activity) {
       return activity.netData;
   }

   public static final boolean _access$isClickEInvoice$p(PackageOrderDetailActivity activity) {
       return activity.clickEInvoice;
   }

   public static final void _access$setClickEInvoice$p(PackageOrderDetailActivity activity, boolean clicked) {
       activity.clickEInvoice = clicked;
   }

   public static final void _access$setMFRUrl$p(PackageOrderDetailActivity activity, String url) {
       activity.frUrl = url;
   }

   public static final void _access$setMNetData$p(PackageOrderDetailActivity activity,
         OrderDetailResponse.OrderDetailData data) {
       activity.netData = data;
   }

   /**
    * Forwards to c(String), so the empty-link check applies to the face recognition click as well.
    */
   public static final void _access$toUpCdp(PackageOrderDetailActivity activity, String url) {
       activity.c(url);
   }

   static {
      // The native method bodies are registered by the shell when these calls run
      vmppro.init(6884);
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
      // Two entries, one for each delegated property.
      KProperty[] properties = new KProperty[2];
      PropertyReference1Impl idProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackageOrderDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
      Reflection.property1(idProperty);
      properties[0] = idProperty;
      PropertyReference1Impl statusProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PackageOrderDetailActivity.class), "mStatus", "getMStatus()Ljava/lang/String;");
      Reflection.property1(statusProperty);
      properties[1] = statusProperty;
      delegatedProperties = properties;
      // The marker argument carries no data; this constructor just delegates to the no-argument
      // one.
      PackageOrderDetailActivity.Launcher launcher = new PackageOrderDetailActivity.Launcher((DefaultConstructorMarker)null);
      Companion = launcher;
   }

   public static final void start(Context context, String id) {
      // A null status is written by Launcher as "", the same value the delegate defaults to.
      Companion.a(context, id, null);
   }

   public static final void start(Context context, String id, String data) {
      Companion.a(context, id, data);
   }

   public static final class Launcher {
      static {
         vmppro.init(4266);
         vmppro.init(4265);
      }

      /**
       * A null context returns without starting anything; a null status is written as "".
       */
      public final void a(Context context, String id, String data) {
          if (context == null) {
              return;
          }
          Intent intent = new Intent(context, PackageOrderDetailActivity.class);
          intent.putExtra("id", id);
          intent.putExtra("data", data == null ? "" : data);
          context.startActivity(intent);
      }

      /**
       * The marker argument is not read; only bit 4 of mask decides whether data is kept.
       */
      public static void startDefault(PackageOrderDetailActivity.Launcher launcher, Context context, String id, String data, int mask, Object marker) {
         // Bit 4: data takes its default, null.
         launcher.a(context, id, (mask & 4) != 0 ? null : data);
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
