package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.widget.CouponMallTypeView;
import com.torbetix.app.helpfeedback.model.Category;

import app.alarm.FragmentListAdapter;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * Screen listing mall coupons by category; most methods are implemented natively.
 */
public final class CouponMallActivity extends NetworkTempleteActivity {
    public static final CouponMallActivity.Companion Companion;
    public static final KProperty[] delegatedProperties;
    public HashMap cachedViews;
    /**
     * The intent extra "type" falls back to "all" when absent.
     */
    public final ExtraProperty typeProperty = ExtraUtils.extraOfDefault("type", "all");
    /**
     * Filled at runtime; native code reaches it through the static accessor pair.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public FragmentListAdapter<Fragment> fragments;

    static {
        // These registration calls must run before any native method of this class is invoked.
        vmppro.init(4597);
        vmppro.init(4596);
        vmppro.init(4595);
        vmppro.init(4594);
        vmppro.init(4593);
        vmppro.init(4592);
        vmppro.init(4591);
        vmppro.init(4590);
        vmppro.init(4589);
        vmppro.init(4588);
        vmppro.init(4587);
        vmppro.init(4586);
        vmppro.init(4585);
        vmppro.init(4584);
        vmppro.init(4583);
        KProperty[] properties = new KProperty[1];
        // Metadata for the delegated "mType" property, which reads the "type" extra above.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        // Created last, after native registration and property metadata are set up.
        Companion = new CouponMallActivity.Companion(null);
    }

    /**
     * Static accessors that let companion-style code read and replace the category list.
     */
    public static final native ArrayList _access$getCategories$p(CouponMallActivity activity);

    public static final native void _access$setCategories$p(CouponMallActivity activity, ArrayList categories);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native int m();

    public final native String n();

    public final native void o();

    @Override
    public native String onCdpArriveEventId();

    /**
     * Receives type-click events on the main thread, because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onClickEventReceived(CouponMallTypeView.CouponMallTypeClickEvent event);

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean refresh);

    @Override
    public native void setupView(int requestCode, boolean isSuccess, BaseResponse response);

    public static final class Companion {
        static {
            vmppro.init(3958);
            vmppro.init(3957);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument overload that uses the mask in the same way as the view constructors.
         */
        public static native void a(CouponMallActivity.Companion companion, Context context, String type, int mask, Object marker);

        public final native void a(Context context, String type);
    }
}
