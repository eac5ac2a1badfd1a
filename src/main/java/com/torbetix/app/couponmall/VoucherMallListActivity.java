package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;

import app.coupon.theme.CouponThemeAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import shellsuperv.vmppro;

/**
 * 云券商城列表
 */
public final class VoucherMallListActivity extends NetworkTempleteActivity {
    /**
     * Holds views looked up through _$_findCachedViewById so repeated lookups of the same id reuse
     * one result.
     */
    public HashMap viewCache;

    static {
        // These calls sit in the static initializer, so they all finish before any native member
        // of this class can be called.
        vmppro.init(3086);
        vmppro.init(3085);
        vmppro.init(3084);
        vmppro.init(3083);
        vmppro.init(3082);
        vmppro.init(3081);
        vmppro.init(3080);
        vmppro.init(3079);
        vmppro.init(3078);
        vmppro.init(3077);
        vmppro.init(3076);
    }

    /**
     * Bridges give helper classes access to the adapter field.
     */
    public static final native CouponThemeAdapter _access$getMAdapterMall$p(VoucherMallListActivity activity);

    public static final native void _access$setMAdapterMall$p(VoucherMallListActivity activity, CouponThemeAdapter adapter);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    @Override
    public native String onCdpArriveEventId();

    @Override
    public native int getLayoutId();

    @Override
    public native void initView();

    /**
     * Overridden here, while the buy detail screen reads its extras through delegates instead.
     */
    @Override
    public native void retriveIntent();

    @Override
    public native void initListener();

    @Override
    public native void requestData(boolean isFrommm);

    @Override
    public native void setupView(int code, boolean isFrommm, BaseResponse baseResponse);

    /**
     * Null until a theme list has been loaded.
     */
    public CouponThemeListResponse.CouponThemeList couponThemeList;
    /**
     * Null until it is assigned, so anything reading it before the first assignment sees null.
     */
    public CouponThemeAdapter mAdapterMall;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        static {
            vmppro.init(1600);
        }

        /**
         * Starts this screen; it needs only a Context and passes no extras.
         */
        public final native void a(Context context);

    }


}
