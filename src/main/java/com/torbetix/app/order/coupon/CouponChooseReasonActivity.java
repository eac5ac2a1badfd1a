/*
 * Screen where the user picks one of three refund reasons for a coupon order and then moves on to
 * choosing products. The order id, optional cancel rules and two coupon flags arrive as intent
 * extras, read through ExtraProperty fields keyed to entries of delegatedProperties. chooseType
 * holds the selection, -1 meaning none. Row clicks set it through choose and redraw through m. The
 * submit handler acts only when chooseType is not -1, sending an analytics event and starting
 * CouponChooseProductActivity with the reason text. Helper Lambda classes reach this state through
 * the static _access$ methods, and a FinishReasonForReturn event closes the screen.
 */
package com.torbetix.app.order.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.refund.widget.RefundReasonView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;

import app.extensions.ExtraProperty;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.analytics.Analytics;
import app.util.CodeUtil;
import f.l.a.coupon.track.CouponMallTracker;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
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
    /**
     * Property references in a fixed order: 0 order id, 1 cancel rules, 2 isMember, 3 isBirth. n,
     * o, q and r pass these indices to getValue, so reordering the array changes which extra each
     * getter reads.
     */
    public static final KProperty[] delegatedProperties;
    public static final CouponChooseReasonActivity.Companion Companion;
    public HashMap viewCache;
    /**
     * Read from the id extra, with an empty string when the extra is absent.
     */
    public final ExtraProperty orderIdExtra = ExtraUtils.extraOfDefault("id", "");
    /**
     * Has no default, so n() returns null when the data extra is missing; OnCancelRuleClick checks
     * for that.
     */
    public final ExtraProperty cancelRuleExtra = ExtraUtils.extraOf("data");
    public final ExtraProperty isMemberExtra;
    public final ExtraProperty isBirthExtra;
    /**
     * Starts at -1, set in the constructor. It is changed by choose and by
     * _access$setChooseType$p, and read by m, p and the submit handler.
     */
    public int chooseType;

    static {
        // These inits come first, before the property references and Companion built below.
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
        PropertyReference1Impl orderIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "mOrderId", "getMOrderId()Ljava/lang/String;");
        Reflection.property1(orderIdProperty);
        PropertyReference1Impl cancelRuleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "mCancelRule", "getMCancelRule()Ljava/util/ArrayList;");
        Reflection.property1(cancelRuleProperty);
        PropertyReference1Impl isMemberProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "isMember", "isMember()Z");
        Reflection.property1(isMemberProperty);
        PropertyReference1Impl isBirthProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponChooseReasonActivity.class), "isBirth", "isBirth()Z");
        Reflection.property1(isBirthProperty);
        delegatedProperties = new KProperty[]{orderIdProperty, cancelRuleProperty, isMemberProperty, isBirthProperty};
        Companion = new CouponChooseReasonActivity.Companion(null);
    }

    public CouponChooseReasonActivity() {
        Boolean bool = Boolean.FALSE;
        // Both flags fall back to false, matching the values Companion.a fills in when they are
        // omitted.
        this.isMemberExtra = ExtraUtils.extraOfDefault("isMember", bool);
        this.isBirthExtra = ExtraUtils.extraOfDefault("isBirth", bool);
        this.chooseType = -1;
    }

    /**
     * Static bridges for the helper Lambda classes. Each forwards to a single member or field
     * without adding logic.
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
        // A null from findViewById is stored as well; because get returns null for it, the lookup
        // is repeated on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * CDP event of the chosen reason, with the order and the kind of coupon.
     */
    public final void c(String text) {
        // coupon_sort is derived from r(), the isMember extra, and is_birthday_coupon from q(),
        // the isBirth extra, passed through toYesNo.
        Analytics.INSTANCE.onEvent("click_coupon_refound_reason_next", MapsKt.mapOf(
                TuplesKt.to("order_id", this.o()),
                TuplesKt.to("refund_reason", text),
                TuplesKt.to("coupon_sort", CouponMallTracker.INSTANCE.getCouponSort(this.r())),
                TuplesKt.to("is_birthday_coupon", CouponMallTracker.toYesNo(this.q()))));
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
        // The submit button and all three rows go through onClick2 with the same 1000L value. The
        // rows pass their index to choose, and p and m read that index later.
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.but_sure), 1000L, new OnReasonSubmitClick(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_plan_change_layout), 1000L, () -> this.choose(0));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_repeat_layout), 1000L, () -> this.choose(1));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_other_layout), 1000L, () -> this.choose(2));
        // The rule title opens the cancel-rule dialog only when the data extra was supplied.
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.title_rule), 1000L, new OnCancelRuleClick(this));
    }

    /**
     * A reason row: chooseType takes its index, then the rows and the button are redrawn.
     */
    public final Unit choose(int type) {
        this.chooseType = type;
        // OnReasonSelectedClick calls m through _access$changeState, so chooseType must already be
        // set here. The cast relies on invoke returning Unit.INSTANCE.
        return (Unit)new OnReasonSelectedClick(this).invoke();
    }

    @Override
    public void initView() {
        this.setWhiteImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setBackIconBlack();
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setServiceIcon(false, NoOpClick.INSTANCE);
        // Draws the starting state: with chooseType -1 every mark is unchosen, the text box is
        // hidden and the button uses the grey style.
        this.m();
    }

    /**
     * Redraws the marks of the three reasons from chooseType (0 plan change, 1 repeat, 2 other with
     * its text box) and the confirm button, coloured once a reason is chosen.
     */
    public final void m() {
        ((ImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(this.chooseType == 0 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(this.chooseType == 1 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(this.chooseType == 2 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        // Only value 2 shows the text input, whose contents p returns as the reason.
        this._$_findCachedViewById(R.id.item_other_input_layout).setVisibility(this.chooseType == 2 ? View.VISIBLE : View.GONE);
        AppTextView but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
        // Any value other than -1 gives the white-text style, and -1 gives the grey one. This
        // matches the -1 check in OnReasonSubmitClick, so the styled button is the one that acts.
        if (this.chooseType != -1) {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
        } else {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_ececec_radius_25));
        }
    }

    public final ArrayList<Notice> n() {
        // Unchecked cast of the data extra; returns null when the extra is absent.
        return (ArrayList)this.cancelRuleExtra.getValue(this, delegatedProperties[1]);
    }

    public final String o() {
        return (String)this.orderIdExtra.getValue(this, delegatedProperties[0]);
    }

    @Override
    public String onCdpArriveEventId() {
        // Event id this screen reports when it is reached, overriding the base class hook.
        return "arrive_coupon_refound_reason";
    }

    /**
     * Runs on the main thread for each FinishReasonForReturn delivered to it and closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishReasonForReturn(FinishReasonForReturn finishReasonForReturn) {
        this.finish();
    }

    /**
     * Example: chooseType 1 gives the repeat string resource; 2 gives whatever is typed in the
     * other-reason view, which may be empty.
     */
    public final String p() {
        switch (this.chooseType) {
            case 0:
                return CodeUtil.getString(R.string.refund_choose_reason_plan_change);
            case 1:
                return CodeUtil.getString(R.string.refund_choose_reason_repeat);
            case 2:
                return ((RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout)).getReasonEditStr();
            default:
                // Reached only for -1 or a value outside 0 to 2; the submit handler never calls p
                // with -1.
                return "";
        }
    }

    public final boolean q() {
        return ((Boolean)this.isBirthExtra.getValue(this, delegatedProperties[3])).booleanValue();
    }

    public final boolean r() {
        return ((Boolean)this.isMemberExtra.getValue(this, delegatedProperties[2])).booleanValue();
    }

    /**
     * Nothing to load: the screen works from its extras alone.
     */
    @Override
    public void requestData(boolean refresh) {
    }

    /**
     * No requests are made, so there is no response to handle.
     */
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

            // Example: mask 24 (8 + 16) replaces both flags with false, while mask 8 resets only
            // isMember, before forwarding to the five-argument a.
            companion.a(context, orderId, cancelRule, isMember, isBirth);
        }

        public final void a(Context context, String orderId, ArrayList<Notice> cancelRule, Boolean isMember, Boolean isBirth) {
            // A null context launches nothing. The pair keys match those the ExtraProperty fields
            // read, so each value lands in the matching getter.
            if (context != null) {
                Pair[] extras = new Pair[]{TuplesKt.to("id", orderId), TuplesKt.to("data", cancelRule), TuplesKt.to("isMember", isMember), TuplesKt.to("isBirth", isBirth)};
                ActivityLauncher.launch(context, CouponChooseReasonActivity.class, extras, 0);
            }

        }
    }

    // Static form of Companion.a with the flags' defaults, for the Kotlin screens.
    public static void start(Context context, String orderId, ArrayList<Notice> cancelRule) {
        Companion.a(context, orderId, cancelRule, Boolean.FALSE, Boolean.FALSE);
    }
}
