/*
 * Shows one coupon order. It loads the order detail by the id extra, then binds the status,
 * invoice entry, action buttons and rule sections. It reloads when an event, a new intent, a retry
 * or a return from the invoice page asks for it. Two requests share fetchData and come back to
 * setupView by id: 0 loads the detail, and 1 cancels the order and then triggers a reload.
 * mNetData keeps the last loaded detail for the rebook and cancel-event handlers, which do nothing
 * until it is set.
 */
package com.torbetix.app.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.pay.commen.FinishOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;

import app.order.event.OrderCancelledEvent;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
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
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.order.detail.track.OrderDetailHelper;
import app.order.detail.track.OrderDetailTracker;
import app.order.event.OrderUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.OrderStatusView;
import com.torbetix.app.order.detail.widget.CouponTicketView;
import com.torbetix.app.order.detail.model.CouponInfo;
import com.torbetix.app.coupon.widget.CouponDetailLableView;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.CouponMallActivity;
import kotlin.Unit;

public final class CouponOrderDetailActivity extends NetworkTempleteActivity {
	
	/**
	 * Holds the order id that every detail request and cancel body uses; Companion.a always writes
	 * it under the "id" key.
	 */
	public final ExtraProperty mId$delegate = ExtraUtils.extraOfDefault("id", "");

	/**
	 * propertyRefs[0] is the mId reference built in the static block, so this index must match
	 * that block's order.
	 */
	public final String getMId() {
	    return (String) this.mId$delegate.getValue(this, propertyRefs[0]);
	}

	/**
	 * Null until the first detail reply arrives, and set back to null when a reply has no data.
	 */
	public OrderDetailResponse.OrderDetailData mNetData;
	/**
	 * EInvoiceAction sets this when the invoice entry is clicked, and onResume consumes it.
	 */
	public boolean clickEInvoice;

	/**
	 * Compared with the loaded status in setupView. Companion.a never stores null under this key,
	 * because it replaces a null status first.
	 */
	public final ExtraProperty mStatus$delegate = ExtraUtils.extraOfDefault("data", "");

	/**
	 * Put into the intent only when Companion.a receives a non-null isBadgeCoupon.
	 */
	public final ExtraProperty mIsBadgeCoupon$delegate = ExtraUtils.extraOfDefault("isBadgeCoupon", "none");

	// Status extra, passed under the "data" key
	public final String n() {
	    return (String) this.mStatus$delegate.getValue(this, propertyRefs[1]);
	}

	// Badge coupon flag extra
	public final String o() {
	    return (String) this.mIsBadgeCoupon$delegate.getValue(this, propertyRefs[2]);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Back from the invoice page: reload once.
	    if (this.clickEInvoice) {
	        requestData(true);
	        // The flag is cleared after the reload starts, so a later resume without an invoice
	        // click does not reload again.
	        this.clickEInvoice = false;
	    }
	}

	@Override
	public void initView() {
	    setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
	    setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
	}

	@Override
	public void initListener() {
	    // A layout without ai_service gives null here, and then no listener is set.
	    View service = _$_findCachedViewById(R.id.ai_service);
	    if (service != null) {
	        ViewUtilsKt.onClick2(service, 1000L, new CallServiceAction(this));
	    }
	}

	@Override
	public int getLayoutId() {
	    return R.layout.activity_coupon_order_detail;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onRefreshOrderDetail(RefreshOrderDetail event) {
	    requestData(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onFinishOrderDetail(FinishOrderDetail event) {
	    finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // getIntent() returns the new intent only after setIntent, so reads of the extras in the
	    // reload below see the new values rather than those the screen was created with.
	    setIntent(intent);
	    requestData(true);
	}

	@Override
	public void reSubmitData() {
	    requestData(true);
	}

	@Override
	public void requestData(boolean isRefresh) {
	    // isRefresh is ignored; every caller gets the same detail request.
	    m();
	}

	// Requests the order detail
	public final void m() {
	    // Request id 0 sends the reply to the first branch of setupView. The error lambda only
	    // returns Unit, so a failed detail load changes no field here.
	    fetchData(0, true, ApiClient.INSTANCE.getApi().getOrderDetail(getMId(), "1"), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
	}

	// Handles the re-book click
	public final void p() {
	    // Buy again: gifts go to the voucher mall, members reopen the product with their right, others
	    // only while the coupon is still on sale.
	    OrderDetailResponse.OrderDetailData data = this.mNetData;
	    if (data == null) {
	        return;
	    }
	    OrderDetailTracker.INSTANCE.trackRebooking();
	    Integer isGift = data.is_gift();
	    CouponInfo couponInfo = data.getCoupon_info();
	    // A null product id becomes an empty string before it reaches either buy screen.
	    String productId = data.getProduct_id() == null ? "" : data.getProduct_id();
	    // The gift check comes first. Example: is_gift 1 with member true opens
	    // VoucherMallListActivity. is_gift 0, not a member and online TRUE opens the buy detail.
	    // online null or FALSE shows the off-shelf toast and opens the mall.
	    if (isGift != null && isGift.intValue() == 1) {
	        VoucherMallListActivity.Companion.start(this);
	    } else if (data.isMember()) {
	        // The right id and ticket code are taken from coupon_info when it is present, and null
	        // is passed otherwise.
	        CouponMallBuyDetailActivity.Companion.startWithTicket(this, productId, couponInfo != null ? couponInfo.getRight_id() : null,
	                couponInfo != null ? couponInfo.getTicket_code() : null, "", "", false);
	    } else if (couponInfo != null && Boolean.TRUE.equals(couponInfo.getOnline())) {
	        CouponMallBuyDetailActivity.Companion.startWithFlags(this, productId, true, false);
	    } else {
	        ToastUtils.show(R.string.coupon_off_shelf);
	        CouponMallActivity.Companion.launch(this, "");
	    }
	}

	@Override
	public void setupView(int code, boolean isSuccess, BaseResponse response) {
	    if (code == 0) {
	        // The cast assumes that request 0 always answers with an OrderDetailResponse.
	        OrderDetailResponse.OrderDetailData data = ((OrderDetailResponse) response).getData();
	        // The data is stored before the null check, so an empty reply clears the previous
	        // detail and turns off the rebook and cancel-event handling.
	        this.mNetData = data;
	        if (data == null) {
	            return;
	        }
	        OrderDetailTracker.INSTANCE.setOrderDetail(data);
	        // Other screens are told when the status differs from the one passed in.
	        if (!n().equals(data.getStatus())) {
	            // This fires again on each later load while the two statuses still differ, because
	            // n() is not updated from the reply.
	            EventBus.getDefault().post(new OrderUpdateEvent());
	        }
	        OrderStatusView statusView = (OrderStatusView) _$_findCachedViewById(R.id.status_view);
	        statusView.bindOrderDetail(data, this, true, false, false);
	        // EInvoiceAction is the click action; it marks clickEInvoice so that onResume reloads
	        // after the invoice page.
	        OrderDetailHelper.showInvoice(this, (TextView) _$_findCachedViewById(R.id.order_detail_e_invoice), data.getInvoice_status(),
	                data.getH5_invoice_url(), new EInvoiceAction(this));
	        // The views are looked up on every load, so the branches below overwrite the text,
	        // visibility and listeners left by an earlier load.
	        View buttonsLayout = _$_findCachedViewById(R.id.buttons_layout);
	        AppTextView button1 = (AppTextView) _$_findCachedViewById(R.id.button1);
	        AppTextView button2 = (AppTextView) _$_findCachedViewById(R.id.button2);
	        String orderStatus = data.getStatus();
	        // Only an exact 1 counts: null, 0 or 2 all give false.
	        boolean refundable = data.getRefundable() != null && data.getRefundable().intValue() == 1;
	        // Status names are compared ignoring case, so "created" also takes this branch.
	        if ("CREATED".equalsIgnoreCase(orderStatus)) {
	            buttonsLayout.setVisibility(View.VISIBLE);
	            button1.setVisibility(View.VISIBLE);
	            button1.setText(AppNative.getString(R.string.cancel));
	            ViewUtilsKt.onClick2(button1, 1000L, new CancelOrderAction(data, this));
	            button2.setVisibility(View.VISIBLE);
	            button2.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
	            button2.setText(AppNative.getString(R.string.order_detail_payment));
	            button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector);
	            ViewUtilsKt.onClick2(button2, 1000L, new PayAction(data, this));
	            statusView.startCountdown();
	        } else if ("CANCELLED".equalsIgnoreCase(orderStatus) || "REFUNDED".equalsIgnoreCase(orderStatus)) {
	            // Members cannot buy a cancelled order again.
	            if ("CANCELLED".equalsIgnoreCase(orderStatus) && data.isMember()) {
	                buttonsLayout.setVisibility(View.GONE);
	            } else {
	                buttonsLayout.setVisibility(View.VISIBLE);
	                button1.setVisibility(View.VISIBLE);
	                // One button, two labels: CANCELLED shows re-schedule and REFUNDED shows
	                // re-booking, and both run ReBookAction.
	                button1.setText(AppNative.getString("CANCELLED".equalsIgnoreCase(orderStatus) ? R.string.order_detail_re_schedule : R.string.order_detail_re_booking));
	                ViewUtilsKt.onClick2(button1, 1000L, new ReBookAction(this));
	                button2.setVisibility(View.GONE);
	            }
	        } else if ("CONFIRMED".equalsIgnoreCase(orderStatus)) {
	            // Refund stays hidden unless refundable is exactly 1.
	            buttonsLayout.setVisibility(View.VISIBLE);
	            // With refundable false, the layout stays visible but both buttons are gone.
	            button1.setVisibility(refundable ? View.VISIBLE : View.GONE);
	            button1.setText(AppNative.getString(R.string.order_detail_refund));
	            ViewUtilsKt.onClick2(button1, 1000L, new ConfirmRefundAction(data, this));
	            button2.setVisibility(View.GONE);
	        } else if ("REFUND_PRODUCT_FAIL".equalsIgnoreCase(orderStatus) && refundable) {
	            // A failed refund offers a new application only when refundable; otherwise it
	            // falls to the last branch, which hides the buttons.
	            buttonsLayout.setVisibility(View.VISIBLE);
	            button1.setVisibility(View.VISIBLE);
	            button1.setText(AppNative.getString(R.string.order_detail_re_apply));
	            // Re-applying reuses ConfirmRefundAction, the same path as a first refund.
	            ViewUtilsKt.onClick2(button1, 1000L, new ConfirmRefundAction(data, this));
	            button2.setVisibility(View.GONE);
	        } else {
	            // Any other status, including one not listed here, hides all order buttons.
	            buttonsLayout.setVisibility(View.GONE);
	        }
	        // Sections bound for every status, after the buttons.
	        ((CouponTicketView) _$_findCachedViewById(R.id.order_ticket_view)).bindOrderDetail(data, true, false);
	        // A null coupon_info passes null lists to all three sections, which are still bound.
	        CouponInfo couponInfo = data.getCoupon_info();
	        ((CouponDetailLableView) _$_findCachedViewById(R.id.online_use_limits)).bindNotices(getString(R.string.coupon_detail_online_use_limits),
	                couponInfo != null ? couponInfo.getOnline_use_limits() : null, true, false, false);
	        ((CouponDetailLableView) _$_findCachedViewById(R.id.offline_use_limits)).bindNotices(getString(R.string.coupon_detail_offline_use_limits),
	                couponInfo != null ? couponInfo.getOffline_use_limits() : null, true, false, false);
	        ((CouponDetailLableView) _$_findCachedViewById(R.id.use_rules)).bindNotices(getString(R.string.coupon_detail_use_rules),
	                couponInfo != null ? couponInfo.getUse_rules() : null, false, false, false);
	    } else if (code == 1) {
	        // Cancelled: load the detail again.
	        CancelOrderDialog.Companion.dismiss();
	        requestData(true);
	    }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onRefreshDataEventReceived(OrderCancelledEvent event) {
	    OrderDetailResponse.OrderDetailData data = this.mNetData;
	    // Only a loaded order that is still CREATED is cancelled on this event. After the reload,
	    // a later event finds another status and stops.
	    if (data == null || !"CREATED".equalsIgnoreCase(data.getStatus())) {
	        return;
	    }
	    OrderCancelRequest request = new OrderCancelRequest();
	    request.option_type = "cancel";
	    request.order_id = getMId();
	    // This is the same cancel request as the dialog path, except the second fetchData argument
	    // is false. Success and a 17002 error both end in a reload.
	    fetchData(1, false, ApiClient.INSTANCE.getApi().cancelOrder(data.getId() == null ? "" : data.getId(), request), true, new ResultCallback(this));
	}

	@Override
	public String onCdpArriveEventId() {
	    return "arrive_coupon_order_details";
	}

	@Override
	public View _$_findCachedViewById(int viewId) {
	    if (this.findViewCache == null) {
	        this.findViewCache = new HashMap();
	    }
	    View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
	    // A view that findViewById cannot find is stored as null and read back as null, so it is
	    // searched for again on every call.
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
	
	public HashMap findViewCache;

	public static final CouponOrderDetailActivity.Companion Companion;
	// References to the delegated extra properties
	public static final KProperty[] propertyRefs;

	static {
		vmppro.init(6594);
		vmppro.init(6593);
		vmppro.init(6592);
		vmppro.init(6591);
		vmppro.init(6590);
		vmppro.init(6589);
		vmppro.init(6588);
		vmppro.init(6587);
		vmppro.init(6586);
		vmppro.init(6585);
		vmppro.init(6584);
		vmppro.init(6583);
		vmppro.init(6582);
		vmppro.init(6581);
		vmppro.init(6580);
		vmppro.init(6579);
		vmppro.init(6578);
		vmppro.init(6577);
		vmppro.init(6576);
		vmppro.init(6575);
		vmppro.init(6574);
		vmppro.init(6573);
		vmppro.init(6572);
		vmppro.init(6571);
		vmppro.init(6570);
		// Built before any instance exists, because the delegate getters index into it. The order
		// mId, mStatus, mIsBadgeCoupon matches the indices 0, 1 and 2 that those getters use.
		KProperty[] refs = new KProperty[3];
		PropertyReference1Impl idRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponOrderDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
		Reflection.property1(idRef);
		refs[0] = idRef;
		PropertyReference1Impl statusRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponOrderDetailActivity.class), "mStatus", "getMStatus()Ljava/lang/String;");
		Reflection.property1(statusRef);
		refs[1] = statusRef;
		PropertyReference1Impl badgeCouponRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponOrderDetailActivity.class), "mIsBadgeCoupon", "getMIsBadgeCoupon()Ljava/lang/String;");
		Reflection.property1(badgeCouponRef);
		refs[2] = badgeCouponRef;
		propertyRefs = refs;
		Companion = new CouponOrderDetailActivity.Companion(null);
	}

	/**
	 * Starts without a status: Companion.a replaces the null status and puts no isBadgeCoupon
	 * extra.
	 */
	public static final void start(Context context, String id) {
		Companion.a(context, id, null);
	}

	public static final void start(Context context, String id, String status) {
		Companion.a(context, id, status);
	}

	public static final void start(Context context, String id, String status, String isBadgeCoupon) {
		Companion.a(context, id, status, isBadgeCoupon);
	}

	/**
	 * Static bridges like this one let the action classes in this package reach p(), the id and
	 * the two instance fields.
	 */
	public static final void _access$clickReBook(CouponOrderDetailActivity $this) {
	    $this.p();
	}

	public static final String _access$getMId$p(CouponOrderDetailActivity $this) {
	    return $this.getMId();
	}

	public static final OrderDetailResponse.OrderDetailData _access$getMNetData$p(CouponOrderDetailActivity $this) {
	    return $this.mNetData;
	}

	public static final void _access$setMNetData$p(CouponOrderDetailActivity $this, OrderDetailResponse.OrderDetailData data) {
	    $this.mNetData = data;
	}

	public static final boolean _access$isClickEInvoice$p(CouponOrderDetailActivity $this) {
	    return $this.clickEInvoice;
	}

	public static final void _access$setClickEInvoice$p(CouponOrderDetailActivity $this, boolean clicked) {
	    $this.clickEInvoice = clicked;
	}

	public static final class Companion {
		static {
			vmppro.init(4634);
			vmppro.init(4633);
			vmppro.init(4632);
		}

		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final void a(Context context, String id, String status) {
		    a(context, id, status, null);
		}

		public final void a(Context context, String id, String status, String isBadgeCoupon) {
		    // A null context returns without starting anything and without reporting it.
		    if (context == null) {
		        return;
		    }
		    Intent intent = new Intent(context, CouponOrderDetailActivity.class);
		    intent.putExtra("id", id);
		    // A null status is written as an empty string, so the "data" key is always present.
		    intent.putExtra("data", status == null ? "" : status);
		    // When isBadgeCoupon is null, no "isBadgeCoupon" key is put.
		    if (isBadgeCoupon != null) {
		        intent.putExtra("isBadgeCoupon", isBadgeCoupon);
		    }
		    context.startActivity(intent);
		}

		// Bridge that fills in default arguments
		public static void startDefault(CouponOrderDetailActivity.Companion companion, Context context, String id, String status, int mask, Object marker) {
			// Bit 4: status takes its default, null.
			companion.a(context, id, (mask & 4) != 0 ? null : status);
		}
	}
}
