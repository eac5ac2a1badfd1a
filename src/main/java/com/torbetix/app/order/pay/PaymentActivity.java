package com.torbetix.app.order.pay;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import com.torbetix.app.order.pay.model.PaymentMethod;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.nativestore.NativePrefs;
import app.order.edit.enummap.TicketType2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import shellsuperv.vmppro;

/**
 * 支付专用activity
 **/
public final class PaymentActivity extends NetworkTempleteActivity {
    /**
     * Each entry describes one extra-backed property, indexed in the order the static block fills
     * it: 0 mId, 1 isWaitPay, 2 isFromSearch, 3 isRenewal, 4 isBirthCoupon. Reordering breaks
     * index-based lookups.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    public CashierPromotionResponse.CashierPromotionData netData;
    public boolean paySuccess;
    public boolean stop;
    public boolean zeroTime;
    public HashMap _$_findViewCache;
    /**
     * Reads the "id" intent extra and falls back to an empty string when it is absent.
     */
    public final ExtraProperty mIdDelegate = ExtraUtils.extraOfDefault("id", "");
    /**
     * Starts as TICKET until the activity's own logic changes it.
     */
    public TicketType2 type = TicketType2.TICKET;
    public ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * -1 means no payment method is selected yet, so it must not be used as an index into
     * paymentMethods unchecked.
     */
    public int chosenMethod = -1;
    public final ExtraProperty dataDelegate;
    public final ExtraProperty fromSearchDelegate;
    public final ExtraProperty isRenewalDelegate;
    public final ExtraProperty isBirthCouponDelegate;
    public boolean clickBtn;
    public String payResultStatus;

    static {
        // 加载原生方法实现
        vmppro.init(2626);
        // These run in the static initializer, so they finish at class load before any native
        // method of this class can be called.
        vmppro.init(2625);
        vmppro.init(2624);
        vmppro.init(2623);
        vmppro.init(2622);
        vmppro.init(2621);
        vmppro.init(2620);
        vmppro.init(2619);
        vmppro.init(2618);
        vmppro.init(2617);
        vmppro.init(2616);
        vmppro.init(2615);
        vmppro.init(2614);
        vmppro.init(2613);
        vmppro.init(2612);
        vmppro.init(2611);
        vmppro.init(2610);
        vmppro.init(2609);
        vmppro.init(2608);
        vmppro.init(2607);
        vmppro.init(2606);
        vmppro.init(2605);
        vmppro.init(2604);
        vmppro.init(2603);
        vmppro.init(2602);
        vmppro.init(2601);
        vmppro.init(2600);
        vmppro.init(2599);
        vmppro.init(2598);
        vmppro.init(2597);
        vmppro.init(2596);
        vmppro.init(2595);
        vmppro.init(2594);
        vmppro.init(2593);
        vmppro.init(2592);
        vmppro.init(2591);
        vmppro.init(2590);
        vmppro.init(2589);
        vmppro.init(2588);
        vmppro.init(2587);
        vmppro.init(2586);
        vmppro.init(2585);
        vmppro.init(2584);
        vmppro.init(2583);
        vmppro.init(2582);
        vmppro.init(2581);
        vmppro.init(2580);
        vmppro.init(2579);
        vmppro.init(2578);
        // Each reference is registered through Reflection.property1 before it is stored, so the
        // array holds registered property objects.
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl mIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(mIdProperty);
        properties[0] = mIdProperty;
        PropertyReference1Impl waitPayProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "isWaitPay", "isWaitPay()Z");
        Reflection.property1(waitPayProperty);
        properties[1] = waitPayProperty;
        PropertyReference1Impl fromSearchProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "isFromSearch", "isFromSearch()Z");
        Reflection.property1(fromSearchProperty);
        properties[2] = fromSearchProperty;
        PropertyReference1Impl renewalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "isRenewal", "isRenewal()Z");
        Reflection.property1(renewalProperty);
        properties[3] = renewalProperty;
        PropertyReference1Impl birthCouponProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentActivity.class), "isBirthCoupon", "isBirthCoupon()Z");
        Reflection.property1(birthCouponProperty);
        properties[4] = birthCouponProperty;
        $$delegatedProperties = properties;
        // Assigned last, after the property table, so the companion exists only once the
        // delegated-property array is complete.
        Companion = new Companion(null);
    }

    /**
     * Every boolean extra falls back to false when the launching intent does not carry it.
     */
    public PaymentActivity() {
        Boolean defaultValue = false;
        dataDelegate = ExtraUtils.extraOfDefault("data", defaultValue);
        fromSearchDelegate = ExtraUtils.extraOfDefault("from_search", defaultValue);
        isRenewalDelegate = ExtraUtils.extraOfDefault("isRenewal", defaultValue);
        isBirthCouponDelegate = ExtraUtils.extraOfDefault("isBirthCoupon", defaultValue);
        // Starts true, so the first pay-button press is not blocked.
        this.clickBtn = true;
        // The result reads as failure until a later step sets another status.
        payResultStatus = "失败";
        NativePrefs.getString("sp_common_system", "key_payment_sort_list", "");
    }

    /**
     * Static accessors let the helper classes below reach this activity's private state and
     * actions.
     */
    public static final native void _access$clickPayBtnCDP(PaymentActivity activity);

    public static final native int _access$getMChooseMethod$p(PaymentActivity activity);

    public static final native String _access$getMId$p(PaymentActivity activity);

    public static final native CashierPromotionResponse.CashierPromotionData _access$getMNetData$p(PaymentActivity activity);

    public static final native TicketType2 _access$getMType$p(PaymentActivity activity);

    public static final native String _access$getPayResultStatus$p(PaymentActivity activity);

    public static final native ArrayList _access$getPaymentMethod$p(PaymentActivity activity);

    public static final native boolean _access$isClickBtn$p(PaymentActivity activity);

    public static final native boolean _access$isPaySuccess$p(PaymentActivity activity);

    public static final native boolean _access$isStop$p(PaymentActivity activity);

    public static final native boolean _access$isWaitPay$p(PaymentActivity activity);

    public static final native boolean _access$isZeroTime$p(PaymentActivity activity);

    public static final native void _access$paymentStatus(PaymentActivity activity);

    public static final native void _access$setClickBtn$p(PaymentActivity activity, boolean value);

    public static final native void _access$setMChooseMethod$p(PaymentActivity activity, int value);

    public static final native void _access$setMNetData$p(PaymentActivity activity,
            CashierPromotionResponse.CashierPromotionData value);

    public static final native void _access$setMType$p(PaymentActivity activity, TicketType2 value);

    public static final native void _access$setPayResultStatus$p(PaymentActivity activity, String value);

    public static final native void _access$setPaySuccess$p(PaymentActivity activity, boolean value);

    public static final native void _access$setPaymentMethod$p(PaymentActivity activity, ArrayList value);

    public static final native void _access$setStop$p(PaymentActivity activity, boolean value);

    public static final native void _access$setZeroTime$p(PaymentActivity activity, boolean value);

    public static final native void _access$showBackDialog(PaymentActivity activity);

    public static final native void _access$toOrderDetail(PaymentActivity activity);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    public final native void a(String first, String second);

    @Override
    public native int getLayoutId();

    public final native String getMId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native void m();

    public final native Map<String, Object> n();

    public final native void o();

    @Override
    public native void onBackPressed();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    public final native String p();

    public final native boolean q();

    public final native boolean r();

    @Override
    public native void reSubmitData();

    /**
     * The flag tells the request whether the order has already expired.
     */
    @Override
    public native void requestData(boolean isOrderExpired);

    @Override
    public native void retriveIntent();

    public final native boolean s();

    @Override
    public native void setupView(int typeCode, boolean isLoadMore, BaseResponse data);

    public final native boolean t();

    public final native void u();

    public final native void v();

    public final native void w();

    public static final class Companion {
        static {
            vmppro.init(3480);
            vmppro.init(3479);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This is a Kotlin default-argument bridge. Each set bit in mask marks an argument that
         * takes its declared default, and marker is unused.
         */
        public static native void a(PaymentActivity.Companion companion, Context context, String id, int code, boolean waitPay,
                boolean fromSearch, boolean renewal, Boolean birthCoupon, int mask, Object marker);

        /**
         * Starts PaymentActivity with the order id and the flags that the constructor's delegates
         * later read back as extras.
         */
        public final native void a(Context context, String id, int code, boolean waitPay, boolean fromSearch, boolean renewal, Boolean birthCoupon);
    }
}
