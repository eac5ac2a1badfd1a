package com.torbetix.app.order.refund;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * Refund-reason screen for an order. The order id and cancel rules arrive as intent extras, and
 * the behaviour lives in native methods.
 */
public final class PackageRefundChooseReasonActivity extends NetworkTempleteActivity {
    // Metadata of the delegated intent-extra properties
    public static final KProperty[] propertyDelegates;
    public static final PackageRefundChooseReasonActivity.Launcher Companion;
    public HashMap findViewCache;
    /**
     * Missing "id" extra falls back to an empty string, so the order id is never null from this
     * delegate.
     */
    public final ExtraProperty orderIdDelegate = ExtraUtils.extraOrDefault("id", "");
    /**
     * The "data" extra has no default, so the cancel rule list can be absent.
     */
    public final ExtraProperty cancelRuleDelegate = ExtraUtils.extra("data");
    /**
     * -1 means no reason has been chosen yet.
     */
    public int chooseType = -1;

    static {
        // These run once at class load, before any instance exists or any native method below can
        // be called.
        vmppro.init(1263);
        vmppro.init(1262);
        vmppro.init(1261);
        vmppro.init(1260);
        vmppro.init(1259);
        vmppro.init(1258);
        vmppro.init(1257);
        vmppro.init(1256);
        vmppro.init(1255);
        vmppro.init(1254);
        vmppro.init(1253);
        vmppro.init(1252);
        vmppro.init(1251);
        vmppro.init(1250);
        vmppro.init(1249);
        vmppro.init(1248);
        vmppro.init(1247);
        vmppro.init(1246);
        vmppro.init(1245);
        vmppro.init(1244);
        vmppro.init(1243);
        vmppro.init(1242);
        vmppro.init(1241);
        // Index order matters: slot 0 is mOrderId and slot 1 is mCancelRule, matching the
        // delegates declared above.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl orderIdProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PackageRefundChooseReasonActivity.class), "mOrderId",
                "getMOrderId()Ljava/lang/String;");
        Reflection.property1(orderIdProperty);
        properties[0] = orderIdProperty;
        PropertyReference1Impl cancelRuleProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PackageRefundChooseReasonActivity.class), "mCancelRule",
                "getMCancelRule()Ljava/util/ArrayList;");
        Reflection.property1(cancelRuleProperty);
        properties[1] = cancelRuleProperty;
        propertyDelegates = properties;
        // Created last, so the property metadata is already set when the launcher becomes
        // reachable.
        Companion = new PackageRefundChooseReasonActivity.Launcher(null);
    }

    /**
     * Static bridges let the nested lambda classes reach private state and helpers of this
     * activity.
     */
    public static final native void _access$changeState(PackageRefundChooseReasonActivity activity);

    public static final native int _access$getChooseType$p(PackageRefundChooseReasonActivity activity);

    public static final native ArrayList _access$getMCancelRule$p(PackageRefundChooseReasonActivity activity);

    public static final native String _access$getMOrderId$p(PackageRefundChooseReasonActivity activity);

    public static final native String _access$getReasonStr(PackageRefundChooseReasonActivity activity);

    public static final native void _access$setChooseType$p(PackageRefundChooseReasonActivity activity, int chooseType);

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

    public final native void changeState();

    public final native ArrayList<Notice> getCancelRule();

    public final native String getOrderId();

    /**
     * EventBus delivers this on the main thread, so it may touch views directly.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final native void onFinishReasonForReturn(FinishReasonForReturn event);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    public final native String getReasonStr();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean isRefresh);

    @Override
    public native void retriveIntent();

    @Override
    public native void setupView(int requestCode, boolean isFirstLoad, BaseResponse response);

    @Override
    public native void submitSucess(int requestCode, BaseResponse response);

    /**
     * Entry point for opening this screen with an order id and its cancel rules.
     */
    public static final class Launcher {
        static {
            vmppro.init(1321);
        }

        public Launcher() {
        }

        /**
         * Overload that takes a Kotlin default-constructor marker; it only delegates to the no-arg
         * constructor.
         */
        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final native void start(Context context, String orderId, ArrayList<Notice> cancelRule);
    }
}
