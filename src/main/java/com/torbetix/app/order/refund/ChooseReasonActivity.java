/*
 * Lets the user pick one of three refund reasons and then moves on to choosing the order's
 * products. The extras id, title, type and data are read through delegates indexed by
 * propertyDelegates, each with an empty default. One int, chooseType, drives the page: the row
 * callbacks set it and call m to redraw, and the confirm callback checks it and passes on q's
 * reason text. The static _access$ methods let the separate callback classes read and write this
 * state. A FinishReasonForReturn event finishes the page.
 */
package com.torbetix.app.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.refund.widget.RefundReasonView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;
import com.torbetix.app.ticket.model.BookNotice;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;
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
 * 选择退款原因的页面
 */
public final class ChooseReasonActivity extends NetworkTempleteActivity {
    /**
     * Property handles in the order mId, mOrderId, mOrderType, mCancelRule. Each getter must pass
     * its own index; for example n uses 3.
     */
    public static final KProperty[] propertyDelegates;
    public static final ChooseReasonActivity.Companion Companion;
    public HashMap cacheViews;
    public final ExtraProperty mId = ExtraUtils.extraOfDefault("id", "");
    /**
     * Reads the "title" key, which Companion.a fills with the order id.
     */
    public final ExtraProperty mOrderId = ExtraUtils.extraOfDefault("title", "");
    public final ExtraProperty mOrderType = ExtraUtils.extraOfDefault("type", "");
    /**
     * Falls back to an empty list when the intent has no "data" extra.
     */
    public final ExtraProperty mCancelRule = ExtraUtils.extraOfDefault("data", new ArrayList());
    /**
     * -1 means no reason is chosen. In that case q returns "" and the confirm callback does
     * nothing.
     */
    public int chooseType = -1;

    /**
     * These static bridges give the callback classes access to the private-style members m, n, o,
     * p, q and chooseType.
     */
    public static final void _access$changeState(ChooseReasonActivity activity) {
        activity.m();
    }

    public static final int _access$getChooseType$p(ChooseReasonActivity activity) {
        return activity.chooseType;
    }

    public static final ArrayList _access$getMCancelRule$p(ChooseReasonActivity activity) {
        return activity.n();
    }

    public static final String _access$getMId$p(ChooseReasonActivity activity) {
        return activity.getMId();
    }

    public static final String _access$getMOrderId$p(ChooseReasonActivity activity) {
        return activity.o();
    }

    public static final String _access$getMOrderType$p(ChooseReasonActivity activity) {
        return activity.p();
    }

    public static final String _access$getReasonStr(ChooseReasonActivity activity) {
        return activity.q();
    }

    public static final void _access$setChooseType$p(ChooseReasonActivity activity, int value) {
        activity.chooseType = value;
    }

    /**
     * The confirm button's look: coloured once a reason is chosen, grey before.
     */
    public final void a(boolean state) {
        // Only the look changes; whether a tap proceeds is decided in the confirm callback.
        AppTextView but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
        if (state) {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
        } else {
            but_sure.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2));
            but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_ececec_radius_25));
        }
    }

    public final String getMId() {
        return (String)this.mId.getValue(this, propertyDelegates[0]);
    }

    /**
     * Redraws the marks of the three reasons from chooseType (0 plan change, 1 repeat, 2 other with
     * its text box) and the confirm button.
     */
    public final void m() {
        ((ImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(this.chooseType == 0 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(this.chooseType == 1 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        ((ImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(this.chooseType == 2 ? R.drawable.ic_payment_choose : R.drawable.ic_payment_unchoose);
        // GONE, not INVISIBLE, so the hidden box takes no space.
        this._$_findCachedViewById(R.id.item_other_input_layout).setVisibility(this.chooseType == 2 ? View.VISIBLE : View.GONE);
        // Any chosen type, 0 to 2, gives the button its active look.
        this.a(this.chooseType != -1);
    }

    public final ArrayList<BookNotice> n() {
        // Index 3 is the cancel-rule handle; the wrong index would hand the delegate the wrong
        // property.
        return (ArrayList)this.mCancelRule.getValue(this, propertyDelegates[3]);
    }

    public final String o() {
        return (String)this.mOrderId.getValue(this, propertyDelegates[1]);
    }

    public final String p() {
        return (String)this.mOrderType.getValue(this, propertyDelegates[2]);
    }

    /**
     * The reason passed on: the fixed text of reasons 0 and 1, what the user typed for 2, "" when
     * none is chosen.
     */
    public final String q() {
        // For type 2 the text box is read when confirm is tapped, so edits made after picking the
        // row are included.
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

    @Override
    public int getLayoutId() {
        // The layout must contain every id this page looks up.
        return R.layout.activity_choosereason;
    }

    @Override
    public void initListener() {
        // Each clickable row gets its own callback object, and 1000L is passed to onClick2 for
        // every one.
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.but_sure), 1000L, new ChooseReasonActionB(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_plan_change_layout), 1000L, new ChooseReasonActionC(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_repeat_layout), 1000L, new ChooseReasonActionD(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.item_other_layout), 1000L, new ChooseReasonActionE(this));
        ViewUtilsKt.onClick2(this._$_findCachedViewById(R.id.title_rule), 1000L, new ChooseReasonActionF(this));
    }

    @Override
    public void initView() {
        this.setWhiteImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setBackIconBlack();
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setServiceIcon(false, new ChooseReasonActionG(this));
        // Draws the start state with chooseType -1: all marks unchosen, the text box hidden and
        // the button grey.
        this.m();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread when an event is delivered, and finishes the page without reading
     * the event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onFinishReasonForReturn(FinishReasonForReturn event) {
        this.finish();
    }

    /**
     * This page makes no request, so the three network hooks are left empty.
     */
    @Override
    public void requestData(boolean forceRefresh) {
    }

    @Override
    public void setupView(int type, boolean isSuccess, BaseResponse baseBean) {
    }

    @Override
    public void reSubmitData() {
    }

    /**
     * A stored null is looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cacheViews == null) {
            this.cacheViews = new HashMap();
        }

        View view = (View)this.cacheViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cacheViews.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing forces fresh lookups, for example after the content view is replaced.
        if (this.cacheViews != null) {
            this.cacheViews.clear();
        }

    }

    public static final class Companion {
        static {
            vmppro.init(2269);
        }

        /**
         * Does nothing for a null context. Otherwise it passes the four extras under the keys the
         * delegates read, with orderId stored under "title".
         */
        public final void a(Context context, String id, String orderId, ArrayList<BookNotice> data, String orderType) {
            if (context != null) {
                Pair[] extras = new Pair[]{TuplesKt.to("id", id), TuplesKt.to("title", orderId), TuplesKt.to("data", data), TuplesKt.to("type", orderType)};
                ActivityLauncher.launch(context, ChooseReasonActivity.class, extras, 0);
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Static form of Companion.a for the Kotlin screens (ChooseReasonActivity.start(...)).
    public static void start(Context context, String id, String orderId, ArrayList<BookNotice> data, String orderType) {
        Companion.a(context, id, orderId, data, orderType);
    }

    static {
        vmppro.init(3112);
        vmppro.init(3111);
        vmppro.init(3110);
        vmppro.init(3109);
        vmppro.init(3108);
        vmppro.init(3107);
        vmppro.init(3106);
        vmppro.init(3105);
        vmppro.init(3104);
        vmppro.init(3103);
        vmppro.init(3102);
        vmppro.init(3101);
        vmppro.init(3100);
        vmppro.init(3099);
        vmppro.init(3098);
        vmppro.init(3097);
        vmppro.init(3096);
        vmppro.init(3095);
        vmppro.init(3094);
        vmppro.init(3093);
        vmppro.init(3092);
        vmppro.init(3091);
        vmppro.init(3090);
        vmppro.init(3089);
        vmppro.init(3088);
        vmppro.init(3087);
        // Each reference names a property and its getter signature. The array built below must
        // keep the order that the getters' indexes assume.
        PropertyReference1Impl idProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseReasonActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(idProperty);
        PropertyReference1Impl orderIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseReasonActivity.class), "mOrderId", "getMOrderId()Ljava/lang/String;");
        Reflection.property1(orderIdProperty);
        PropertyReference1Impl orderTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseReasonActivity.class), "mOrderType", "getMOrderType()Ljava/lang/String;");
        Reflection.property1(orderTypeProperty);
        PropertyReference1Impl cancelRuleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseReasonActivity.class), "mCancelRule", "getMCancelRule()Ljava/util/ArrayList;");
        Reflection.property1(cancelRuleProperty);
        propertyDelegates = new KProperty[]{(KProperty)idProperty, (KProperty)orderIdProperty, (KProperty)orderTypeProperty, (KProperty)cancelRuleProperty};
        // Companion is assigned last, after the property handles exist.
        Companion = new ChooseReasonActivity.Companion((DefaultConstructorMarker)null);
    }
}
