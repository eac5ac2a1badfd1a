package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.widget.BindTypeView;
import com.torbetix.app.helpfeedback.model.Category;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * Screen that hosts the coupon exchange flow; its view, request and event handlers are native and
 * registered in the static block.
 */
public final class CouponExchangeActivity extends NetworkTempleteActivity {

    /**
     * Kotlin property metadata for the delegated mType property; index 0 must stay mType, because
     * the delegate is looked up by this slot.
     */
    public static final KProperty[] mTypeProperties;
    public static final Launcher Companion;
    public HashMap cachedViews;
    // Delegate behind the "type" extra, defaulting to "1"
    public final ExtraProperty typeDelegate = ExtraUtils.extra("type", "1");

    public final ArrayList<Category> categories = new ArrayList<>();

    static {
        vmppro.init(3984);
        vmppro.init(3983);
        vmppro.init(3982);
        vmppro.init(3981);
        vmppro.init(3980);
        vmppro.init(3979);
        vmppro.init(3978);
        vmppro.init(3977);
        vmppro.init(3976);
        vmppro.init(3975);
        // The reference signature must match getMType below, or reflection on the delegate fails.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl mTypeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponExchangeActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(mTypeReference);
        properties[0] = mTypeReference;
        mTypeProperties = properties;
        // Companion is built last, after the native methods and property metadata are in place.
        Companion = new CouponExchangeActivity.Launcher((DefaultConstructorMarker) null);
    }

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

    public final native int getTypeIndex();

    public final native String getMType();

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onClickEventReceived(BindTypeView.BindTypeClickEvent event);

    @Override
    public native void requestData(boolean refresh);

    @Override
    public native void setupView(int requestCode, boolean fromCache, BaseResponse response);

    public static final class Launcher {
        static {
            vmppro.init(6703);
            vmppro.init(6702);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bits set in mask tell which parameters take their
         * defaults.
         */
        public static native void start$default(Launcher launcher, Context context, String type, int mask, Object marker);

        public final native void start(Context context, String type);
    }
}
