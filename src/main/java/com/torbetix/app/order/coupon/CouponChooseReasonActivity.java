package com.torbetix.app.order.coupon;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;

import app.extensions.ExtraProperty;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

public final class CouponChooseReasonActivity extends NetworkTempleteActivity {
    public static final KProperty[] delegatedProperties;
    public static final CouponChooseReasonActivity.Companion Companion;
    public HashMap viewCache;
    /**
     * Read from the intent key "id"; if the key is absent it falls back to the empty string.
     */
    public final ExtraProperty orderIdExtra = ExtraUtils.extraOfDefault("id", "");
    /**
     * Key "data" has no default, unlike the other extras.
     */
    public final ExtraProperty cancelRuleExtra = ExtraUtils.extraOf("data");
    public final ExtraProperty isMemberExtra;
    public final ExtraProperty isBirthExtra;
    public int chooseType;

    static {
        // These inits must come first because the property references and Companion built below
        // rely on the native methods already being bound.
        vmppro.init(3451);
        vmppro.init(3450);
        vmppro.init(3449);
        vmppro.init(3448);
        vmppro.init(3447);
        vmppro.init(3446);
        vmppro.init(3445);
        vmppro.init(3444);
        vmppro.init(3443);
        vmppro.init(3442);
        vmppro.init(3441);
        vmppro.init(3440);
        vmppro.init(3439);
        vmppro.init(3438);
        vmppro.init(3437);
        vmppro.init(3436);
        vmppro.init(3435);
        vmppro.init(3434);
        vmppro.init(3433);
        vmppro.init(3432);
        vmppro.init(3431);
        vmppro.init(3430);
        vmppro.init(3429);
        // Kotlin reflection metadata for the delegated extras; the names and getter signatures
        // must match the delegated properties, or reflective lookups fail.
        PropertyReference1Impl orderIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "mOrderId", "getMOrderId()Ljava/lang/String;");
        Reflection.property1(orderIdProperty);
        PropertyReference1Impl cancelRuleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "mCancelRule", "getMCancelRule()Ljava/util/ArrayList;");
        Reflection.property1(cancelRuleProperty);
        PropertyReference1Impl isMemberProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "isMember", "isMember()Z");
        Reflection.property1(isMemberProperty);
        PropertyReference1Impl isBirthProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "isBirth", "isBirth()Z");
        Reflection.property1(isBirthProperty);
        // Order matters: index 0 is the order id, 1 the cancel rule, 2 isMember, 3 isBirth,
        // matching the property references built above.
        delegatedProperties = new KProperty[]{orderIdProperty, cancelRuleProperty, isMemberProperty, isBirthProperty};
        Companion = new CouponChooseReasonActivity.Companion(null);
    }

    public CouponChooseReasonActivity() {
        // A single shared Boolean.FALSE serves as the default for both flags, so a missing extra
        // reads as false.
        Boolean bool = Boolean.FALSE;
        this.isMemberExtra = ExtraUtils.extraOfDefault("isMember", bool);
        this.isBirthExtra = ExtraUtils.extraOfDefault("isBirth", bool);
        // -1 means no reason has been chosen yet; any real choice replaces it before it is read as
        // a selection.
        this.chooseType = -1;
    }

    /**
     * Static access helpers let the click lambdas in this package reach the activity's private
     * state.
     */
    public static final void _access$changeState(CouponChooseReasonActivity activity) {
        activity.m();
    }

    public static final int _access$getChooseType$p(CouponChooseReasonActivity activity) {
        return activity.chooseType;
    }

    public static final ArrayList _access$getMCancelRule$p(CouponChooseReasonActivity activity) {
        return activity.n();
    }

    public static final String _access$getMOrderId$p(CouponChooseReasonActivity activity) {
        return activity.o();
    }

    public static final String _access$getReasonStr(CouponChooseReasonActivity activity) {
        return activity.p();
    }

    public static final void _access$setChooseType$p(CouponChooseReasonActivity activity, int chooseType) {
        activity.chooseType = chooseType;
    }

    public static final void _access$upCDP(CouponChooseReasonActivity activity, String text) {
        activity.c(text);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final native void c(String text);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native void m();

    public final ArrayList<Notice> n() {
        return (ArrayList)this.cancelRuleExtra.getValue(this, delegatedProperties[1]);
    }

    public final String o() {
        return (String)this.orderIdExtra.getValue(this, delegatedProperties[0]);
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_coupon_refound_reason";
    }

    /**
     * EventBus delivers this event on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishReasonForReturn(FinishReasonForReturn finishReasonForReturn) {
        this.finish();
    }

    public final native String p();

    public final boolean q() {
        return ((Boolean)this.isBirthExtra.getValue(this, delegatedProperties[3])).booleanValue();
    }

    public final boolean r() {
        return ((Boolean)this.isMemberExtra.getValue(this, delegatedProperties[2])).booleanValue();
    }

    @Override
    public void requestData(boolean refresh) {
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse baseResponse) {
    }

    public static final class Companion {
        static {
            vmppro.init(5340);
            vmppro.init(5339);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Default-arguments variant of the method below; the int marks which arguments were omitted.
        public static void a(CouponChooseReasonActivity.Companion companion, Context context, String orderId, ArrayList cancelRule, Boolean isMember,
                Boolean isBirth, int mask, Object marker) {
            // Omitted flags read as false, as the extras do.
            if ((mask & 8) != 0) {
                isMember = Boolean.FALSE;
            }

            if ((mask & 16) != 0) {
                isBirth = Boolean.FALSE;
            }

            companion.a(context, orderId, cancelRule, isMember, isBirth);
        }

        /**
         * Launch helper that passes the order id, cancel rule list and both flags as intent extras
         * under the keys read above.
         */
        public final void a(Context context, String orderId, ArrayList<Notice> cancelRule, Boolean isMember, Boolean isBirth) {
            if (context != null) {
                Pair[] extras = new Pair[]{TuplesKt.to("id", orderId), TuplesKt.to("data", cancelRule), TuplesKt.to("isMember", isMember), TuplesKt.to("isBirth", isBirth)};
                ActivityLauncher.launch(context, CouponChooseReasonActivity.class, extras, 0);
            }

        }
    }
}
