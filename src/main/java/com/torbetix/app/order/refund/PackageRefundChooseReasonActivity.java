/*
 * Lets the user pick one of three refund reasons for a package order and submit it. initListener
 * wires five click callbacks. Three of them set chooseType to 0, 1 or 2 and call changeState, one
 * shows the cancel rules, and the confirm button calls submitRefund. submitRefund sends the order
 * id and reason text only after chooseType has left -1. submitSucess then opens the result screen
 * with the refund order id from the reply. The order id and rules are read from the "id" and
 * "data" extras through delegates that index into propertyDelegates.
 */
package com.torbetix.app.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;
import com.torbetix.app.order.refund.model.PackageOrderRefundableResponse;
import com.torbetix.app.order.refund.widget.RefundReasonView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;

import app.extensions.ExtraProperty;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.CodeUtil;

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

/**
 * Refund-reason screen for an order. The order id and cancel rules arrive as intent extras.
 */
public final class PackageRefundChooseReasonActivity extends NetworkTempleteActivity {
    // Metadata of the delegated intent-extra properties
    public static final KProperty[] propertyDelegates;
    /**
     * Launcher singleton created at the end of the static block. Callers open this screen with
     * Companion.start(context, orderId, cancelRule).
     */
    public static final PackageRefundChooseReasonActivity.Launcher Companion;
    /**
     * View cache keyed by resource id, filled by _$_findCachedViewById. It stays null until the
     * first lookup.
     */
    public HashMap findViewCache;
    /**
     * Order id read from the "id" extra, with a default for when the extra is missing, so
     * getOrderId still returns a String.
     */
    public final ExtraProperty orderIdDelegate = ExtraUtils.extraOfDefault("id", "");
    /**
     * Cancel rules read from the "data" extra with no default. Only the rule dialog in $f reads
     * them.
     */
    public final ExtraProperty cancelRuleDelegate = ExtraUtils.extra("data");
    /**
     * Chosen reason: -1 none, 0 plan change, 1 repeat, 2 other. Starting at -1 keeps the confirm
     * button grey and makes submitRefund ignore taps until a row is picked.
     */
    public int chooseType = -1;

    static {
        // These run once at class load, before any instance exists.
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
        // Index 0 describes mOrderId and index 1 describes mCancelRule. getOrderId and
        // getCancelRule pass these same indices to their delegates, so the order here must match
        // them.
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
        Companion = new PackageRefundChooseReasonActivity.Launcher(null);
    }

    /**
     * Static bridges used by the callback classes. $c, $d and $e call _access$setChooseType$p and
     * then this method, and $f reads the rules through _access$getMCancelRule$p.
     */
    public static final void _access$changeState(PackageRefundChooseReasonActivity activity) {
        activity.changeState();
    }

    public static final int _access$getChooseType$p(PackageRefundChooseReasonActivity activity) {
        return activity.chooseType;
    }

    public static final ArrayList _access$getMCancelRule$p(PackageRefundChooseReasonActivity activity) {
        return activity.getCancelRule();
    }

    public static final String _access$getMOrderId$p(PackageRefundChooseReasonActivity activity) {
        return activity.getOrderId();
    }

    public static final String _access$getReasonStr(PackageRefundChooseReasonActivity activity) {
        return activity.getReasonStr();
    }

    public static final void _access$setChooseType$p(PackageRefundChooseReasonActivity activity, int chooseType) {
        activity.chooseType = chooseType;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, later lookups call findViewById again and refill the map.
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup. Example: the first call for R.id.but_sure
        // misses, so findViewById runs and its view is stored, and later calls return the stored
        // view. A null result is stored too, so that id is looked up again on every call.
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * The same screen as the ticket refund reasons.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_choosereason;
    }

    @Override
    public void initListener() {
        // Five handlers are registered, each with 1000L as onClick2's interval argument: the
        // confirm button, the three reason rows and the rule title. Each gets its own callback
        // object holding this activity.
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.but_sure), 1000L, new PackageRefundChooseReasonActivity$b(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_plan_change_layout), 1000L, new PackageRefundChooseReasonActivity$c(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_repeat_layout), 1000L, new PackageRefundChooseReasonActivity$d(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_other_layout), 1000L, new PackageRefundChooseReasonActivity$e(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.title_rule), 1000L, new PackageRefundChooseReasonActivity$f(this));
    }

    @Override
    public void initView() {
        // The last step, changeState, draws the initial -1 state (no row marked, grey button)
        // before any tap.
        this.setWhiteImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setBackIconBlack();
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setServiceIcon(false, new PackageRefundChooseReasonActivity$g(this));
        this.changeState();
    }

    /**
     * Redraws the marks of the three reasons from chooseType (0 plan change, 1 repeat, 2 other with
     * its text box) and the confirm button, coloured once a reason is chosen.
     */
    public final void changeState() {
        ((ImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(this.chooseType == 0 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(this.chooseType == 1 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(this.chooseType == 2 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        // The free-text box is visible only for reason 2, and getReasonStr reads that reason's
        // text from this same view.
        this._$_findCachedViewById(R.id.item_other_input_layout).setVisibility(this.chooseType == 2 ? View.VISIBLE : View.GONE);
        AppTextView but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
        // Any chosen reason (0, 1 or 2) gives white text on the blue background. Only -1 keeps the
        // grey look.
        if (this.chooseType != -1) {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
        } else {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_ececec_radius_25));
        }
    }

    public final ArrayList<Notice> getCancelRule() {
        // Null when the "data" extra is absent.
        return (ArrayList)this.cancelRuleDelegate.getValue(this, propertyDelegates[1]);
    }

    public final String getOrderId() {
        // Property metadata at index 0 belongs to the order id, matching the static block.
        return (String)this.orderIdDelegate.getValue(this, propertyDelegates[0]);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onFinishReasonForReturn(FinishReasonForReturn event) {
        // RefundResultSuccessActivity.closePage posts this event, so leaving that result screen
        // also closes this reason screen.
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final String getReasonStr() {
        // Reasons 0 and 1 return fixed resource strings, and reason 2 returns what was typed in
        // the other-reason view. -1, or any value outside 0 to 2, gives the empty string.
        switch (this.chooseType) {
            case 0:
                return CodeUtil.getString(R.string.refund_choose_reason_plan_change);
            case 1:
                return CodeUtil.getString(R.string.refund_choose_reason_repeat);
            case 2:
                return ((RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout)).getReasonEditStr();
            default:
                return "";
        }
    }

    /**
     * The package refund is asked for with the order id and the chosen reason; submitSucess opens
     * the result.
     */
    public final void submitRefund() {
        // With no reason chosen the tap does nothing: no request is sent and no message is shown.
        // The request uses code 0, and its error callback only returns Unit.
        if (this.chooseType != -1) {
            submitData(0, ApiClient.INSTANCE.getApi().getPackageRefundable(this.getOrderId(), this.getReasonStr()),
                    (code, resultCode, errMsg) -> kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public void reSubmitData() {
        // A retry repeats the whole submission and re-reads the current order id and reason at
        // that moment.
        this.submitRefund();
    }

    @Override
    public void requestData(boolean isRefresh) {
    }

    @Override
    public void retriveIntent() {
        // Nothing to read here: the order id and the rules are lazy extra delegates.
    }

    @Override
    public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
    }

    @Override
    public void submitSucess(int requestCode, BaseResponse response) {
        // The refund answer names the refund order; the result page loads it by that id.
        PackageOrderRefundableResponse data = (PackageOrderRefundableResponse)((BaseResponse2)response).getData();
        if (data != null) {
            PackageRefundResultActivity.Companion.launch(this, data.getOrder_id());
        }

    }

    public static final class Launcher {
        static {
            vmppro.init(1321);
        }

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * A null context starts nothing. Otherwise orderId goes under "id" and cancelRule under
         * "data", the keys the two delegates read, with 0 as the last launch argument.
         */
        public final void start(Context context, String orderId, ArrayList<Notice> cancelRule) {
            if (context != null) {
                Pair[] extras = new Pair[]{TuplesKt.to("id", orderId), TuplesKt.to("data", cancelRule)};
                ActivityLauncher.launch(context, PackageRefundChooseReasonActivity.class, extras, 0);
            }

        }
    }
}
