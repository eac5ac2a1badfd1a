/*
 * Holds the state of a tabbed coupon screen built on NetworkTempleteActivity, while every
 * behaviour method is native and bound in the static initializer. The Java side keeps three
 * intent-extra delegates: key "type" defaults to "all", and keys "isRecord" and "from_uni" default
 * to false. It also keeps the jumpHistory and goCenter flags, a fragment pager adapter, a Category
 * list and a lazily built view cache. Two EventBus handlers take coupon-type click and bind-button
 * events, and the nested Launcher, created once as Companion, is the entry point for starting the
 * screen.
 */
package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import base.lib.app.adapter.TabFragmentAdapter;
import base.lib.app.event.ShowBindBtnEvent;
import app.extensions.DelegateFactory;
import app.extensions.ExtraDelegate;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.widget.CouponTypeView;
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

public final class CouponListActivity extends NetworkTempleteActivity {
    /**
     * Property metadata handed to the extra delegates: index 0 describes mType, 1 mIsRecord and 2
     * mFromUniApp, so the order filled in the static block must not change.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final CouponListActivity.Launcher Companion;
    public boolean jumpHistory;
    public boolean goCenter;
    public TabFragmentAdapter<Fragment> pagerAdapter;
    public HashMap _$_findViewCache;
    /**
     * Bound to the "type" extra key with "all" as its default value.
     */
    public final ExtraDelegate mType = DelegateFactory.extra("type", "all");
    public final ExtraDelegate mIsRecord;
    public final ExtraDelegate mFromUniApp;
    public ArrayList<Category> categories;

    static {
        // Binds the native method bodies of this class
        vmppro.init(5541);
        // All init calls finish before the property metadata and Companion are built, and a static
        // initializer completes before any other code of the class can run.
        vmppro.init(5540);
        vmppro.init(5539);
        vmppro.init(5538);
        vmppro.init(5537);
        vmppro.init(5536);
        vmppro.init(5535);
        vmppro.init(5534);
        vmppro.init(5533);
        vmppro.init(5532);
        vmppro.init(5531);
        vmppro.init(5530);
        vmppro.init(5529);
        vmppro.init(5528);
        vmppro.init(5527);
        vmppro.init(5526);
        vmppro.init(5525);
        vmppro.init(5524);
        vmppro.init(5523);
        vmppro.init(5522);
        vmppro.init(5521);
        vmppro.init(5520);
        vmppro.init(5519);
        vmppro.init(5518);
        vmppro.init(5517);
        vmppro.init(5516);
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl typeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(typeProperty);
        properties[0] = typeProperty;
        PropertyReference1Impl isRecordProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mIsRecord", "getMIsRecord()Z");
        Reflection.property1(isRecordProperty);
        properties[1] = isRecordProperty;
        PropertyReference1Impl fromUniAppProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mFromUniApp", "getMFromUniApp()Z");
        Reflection.property1(fromUniAppProperty);
        properties[2] = fromUniAppProperty;
        $$delegatedProperties = properties;
        // Companion comes from the marker constructor, which only forwards to the no-argument one.
        Companion = new CouponListActivity.Launcher(null);
    }

    public CouponListActivity() {
        // One boxed false serves as the default for both the "isRecord" and the "from_uni" extra.
        Boolean defaultValue = false;
        mIsRecord = DelegateFactory.extra("isRecord", defaultValue);
        mFromUniApp = DelegateFactory.extra("from_uni", defaultValue);
        // categories starts as an empty list rather than null.
        categories = new ArrayList<>();
    }

    /**
     * These static helpers receive the activity as an explicit first argument instead of running
     * on this.
     */
    public static final native void _access$cdpClickTabEvent(CouponListActivity activity, int type);

    public static final native ArrayList _access$getCategories$p(CouponListActivity activity);

    public static final native boolean _access$getJumpHistory$p(CouponListActivity activity);

    public static final native boolean _access$getMFromUniApp$p(CouponListActivity activity);

    public static final native boolean _access$isGoCenter$p(CouponListActivity activity);

    public static final native void _access$setCategories$p(CouponListActivity activity, ArrayList categories);

    public static final native void _access$setGoCenter$p(CouponListActivity activity, boolean goCenter);

    public static final native void _access$setJumpHistory$p(CouponListActivity activity, boolean jumpHistory);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    public final native void a(int type);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native int m();

    public final native boolean n();

    public final native boolean o();

    @Override
    public native String onCdpArriveEventId();

    /**
     * ThreadMode.MAIN makes EventBus deliver these events on the Android main thread, so the
     * handlers may touch views; they get events only while the instance is registered with the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onClickEventReceived(CouponTypeView.CouponMallTypeClickEvent event);

    @Override
    public native void onResume();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onShowBindBtnEventReceived(ShowBindBtnEvent event);

    public final native String p();

    public final native void q();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean showLoading);

    @Override
    public native void setupView(int what, boolean success, BaseResponse response);

    /**
     * Launcher keeps no fields; the outer class holds its one shared instance in Companion.
     */
    public static final class Launcher {
        static {
            vmppro.init(4083);
            vmppro.init(4082);
        }

        public Launcher() {}

        /**
         * The marker argument is ignored and may be null, which is what the outer static block
         * passes.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public static native void a(CouponListActivity.Launcher launcher, Context context, String type, boolean isRecord, int mask, Object unused);

        public final native void a(Context context, String type, boolean isRecord);
    }
}
