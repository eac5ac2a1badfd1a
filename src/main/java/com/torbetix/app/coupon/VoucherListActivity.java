package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.model.CouponListResponse;

import app.coupon.adapter.CouponListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

/**
 * Activity listing vouchers; its behaviour lives in native methods registered by vmppro.init in
 * the static block.
 */
public final class VoucherListActivity extends NetworkTempleteActivity {
    public static final VoucherListActivity.Companion Companion;
    public CouponListAdapter mAdapter;
    public CouponListResponse.CouponList couponList;
    public HashMap cachedViews;

    // Loads the protected native implementations of this class.
    static {
        // Each init call registers one native method before any of them can be called, so a native
        // added to this class needs its own init here.
        vmppro.init(4008);
        vmppro.init(4007);
        vmppro.init(4006);
        vmppro.init(4005);
        vmppro.init(4004);
        vmppro.init(4003);
        vmppro.init(4002);
        vmppro.init(4001);
        vmppro.init(4000);
        vmppro.init(3999);
        vmppro.init(3998);
        vmppro.init(3997);
        vmppro.init(3996);
        vmppro.init(3995);
        vmppro.init(3994);
        // Companion is created last, after all natives are registered, so calls through it find
        // them bound.
        Companion = new VoucherListActivity.Companion(null);
    }

    /**
     * Static accessors let the helper classes below read and replace the adapter without touching
     * the field directly.
     */
    public static final native CouponListAdapter _access$getMAdapter$p(VoucherListActivity activity);

    public static final native void _access$setMAdapter$p(VoucherListActivity activity, CouponListAdapter adapter);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native void m();

    @Override
    public native void onPause();

    @Subscribe
    public final native void onRefreshData(RefreshVoucherDataEvent event);

    @Override
    public native void onResume();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean refresh);

    @Override
    public native void retriveIntent();

    @Override
    public native void setupView(int transaction, boolean success, BaseResponse response);

    public static final class Companion {
        static {
            // Registers the native start method a before a Companion instance can call it.
            vmppro.init(498);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final native void a(Context context);
    }
}
