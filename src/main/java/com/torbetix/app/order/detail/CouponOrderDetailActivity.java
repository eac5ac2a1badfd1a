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

public final class CouponOrderDetailActivity extends NetworkTempleteActivity {
	
	/**
	 * The key must match the one used when the intent was filled; the second argument "" is the
	 * default.
	 */
	public final ExtraProperty mId$delegate = ExtraUtils.extraOfDefault("id", "");

	public final native String getMId();

	/**
	 * Both start at their field defaults, null and false, until assigned.
	 */
	public OrderDetailResponse.OrderDetailData mNetData;
	public boolean clickEInvoice;

	/**
	 * The key is "data", not "status"; the property name and the extra key differ.
	 */
	public final ExtraProperty mStatus$delegate = ExtraUtils.extraOfDefault("data", "");

	/**
	 * The default is "none", not "" like the other two extras, so an empty check does not detect a
	 * missing flag.
	 */
	public final ExtraProperty mIsBadgeCoupon$delegate = ExtraUtils.extraOfDefault("isBadgeCoupon", "none");

	// Status extra, passed under the "data" key
	public final native String n();

	// Badge coupon flag extra
	public final native String o();

	@Override
	public native void onResume();

	@Override
	public native void initView();

	@Override
	public native void initListener();

	@Override
	public native int getLayoutId();

	/**
	 * EventBus delivers these on the main thread, so the handlers may touch views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final native void onRefreshOrderDetail(RefreshOrderDetail event);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final native void onFinishOrderDetail(FinishOrderDetail event);

	@Override
	public native void onNewIntent(Intent intent);

	@Override
	public native void reSubmitData();

	@Override
	public native void requestData(boolean loadMore);

	// Requests the order detail
	public final native void m();

	// Handles the re-book click
	public final native void p();

	@Override
	public native void setupView(int status, boolean loadmore, BaseResponse Data);

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final native void onRefreshDataEventReceived(OrderCancelledEvent event);

	@Override
	public native String onCdpArriveEventId();

	@Override
	public native View _$_findCachedViewById(int viewId);

	@Override
	public native void _$_clearFindViewByIdCache();
	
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
		// Slots follow the delegate order: 0 id, 1 status, 2 badge flag; keep them aligned when
		// adding or removing an extra.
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
		// Companion is created last in this block, after the init calls and propertyRefs.
		Companion = new CouponOrderDetailActivity.Companion(null);
	}

	/**
	 * These static accessors take the activity as an explicit first argument instead of using
	 * this.
	 */
	public static final native void _access$clickReBook(CouponOrderDetailActivity $this);

	public static final native String _access$getMId$p(CouponOrderDetailActivity $this);

	public static final native OrderDetailResponse.OrderDetailData _access$getMNetData$p(CouponOrderDetailActivity $this);

	public static final native void _access$setMNetData$p(CouponOrderDetailActivity $this, OrderDetailResponse.OrderDetailData data);

	public static final native boolean _access$isClickEInvoice$p(CouponOrderDetailActivity $this);

	public static final native void _access$setClickEInvoice$p(CouponOrderDetailActivity $this, boolean clicked);

	public static final class Companion {
		static {
			vmppro.init(4634);
			vmppro.init(4633);
			vmppro.init(4632);
		}

		public Companion() {}

		/**
		 * The marker argument is ignored; this only forwards to the no-argument constructor.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final native void a(Context context, String id, String status);

		public final native void a(Context context, String id, String status, String isBadgeCoupon);

		// Bridge that fills in default arguments
		public static native void a(CouponOrderDetailActivity.Companion companion, Context context, String id, String status, int mask, Object marker);
	}
}
