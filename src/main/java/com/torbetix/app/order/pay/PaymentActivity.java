/*
 * Cashier screen for one order: it loads the cashier data for the order id, shows the amount,
 * countdown, order card and payment methods, and runs the payment. requestData fetches the data,
 * setupView keeps it in netData and w() fills the views. PayClickListener calls a(), whose
 * OrderPaymentObserver starts the payment, and the settled callback calls o(), whose
 * PaymentStatusObserver polls for the result. The helper classes share state through the static
 * _access$ methods: chosenMethod indexes paymentMethods, clickBtn blocks repeated taps, zeroTime
 * marks the countdown's end, paySuccess marks a paid order and stop marks a paused screen.
 */
package com.torbetix.app.order.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;
import com.torbetix.app.order.pay.commen.FinishOrderEdit;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import com.torbetix.app.order.pay.model.OrderPaymentRequest;
import com.torbetix.app.order.pay.model.PaymentMethod;
import com.torbetix.app.order.pay.widget.PaymentMethodView;
import com.torbetix.app.ticket.multiple.widget.MultipleCardView;
import com.torbetix.app.widget.CameraLoadingView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.coundownview.CountdownView;

import app.analytics.Analytics;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.nativestore.NativePrefs;
import app.network.ApiClient;
import app.order.edit.enummap.TicketType2;
import app.payment.cashier.CashierManager;
import app.payment.cashier.CashierPromotionHelper;
import app.util.AppNative;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import shellsuperv.vmppro;

/**
 * 支付专用activity
 **/
public final class PaymentActivity extends NetworkTempleteActivity {
    /**
     * Property references for the five intent-backed getters, in slot order: mId 0, isWaitPay 1,
     * isFromSearch 2, isRenewal 3, isBirthCoupon 4. getMId, q, r, s and t read their delegates
     * with these fixed indexes, so the order filled in by the static block must not change.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created at the end of the static block; its start method builds the intent with the extras
     * this activity reads.
     */
    public static final Launcher Companion;
    /**
     * Cashier data of the last load, null until setupView runs; the readers here check for null
     * before reaching order_detail.
     */
    public CashierPromotionResponse.CashierPromotionData netData;
    /**
     * Set true by PaymentStatusObserver on a paid status; u() then skips the back dialog, and
     * CountdownFinishHandler skips the order detail.
     */
    public boolean paySuccess;
    /**
     * True between onPause and onResume; while it is set, PaymentStatusObserver schedules no
     * further status check.
     */
    public boolean stop;
    /**
     * Set by CountdownFinishHandler when time runs out. It keeps the pay button disabled, makes
     * PayClickListener ignore taps and lets u() leave without the dialog.
     */
    public boolean zeroTime;
    /**
     * View cache for _$_findCachedViewById, created on the first lookup and keyed by view id.
     */
    public HashMap _$_findViewCache;
    /**
     * Order id from the "id" extra, empty when absent; read through getMId.
     */
    public final ExtraProperty mIdDelegate = ExtraUtils.extraOfDefault("id", "");
    /**
     * Ticket type: TICKET unless retriveIntent finds a match for the "type" extra. Its value is
     * passed to the result screen.
     */
    public TicketType2 type = TicketType2.TICKET;
    /**
     * Methods shown by PaymentMethodView. w() and the show-more listener replace this list, so
     * chosenMethod has to be recomputed whenever it changes.
     */
    public ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Index into paymentMethods of the chosen method, -1 when none is chosen.
     */
    public int chosenMethod = -1;
    /**
     * Boolean "data" extra, read by q() under the isWaitPay slot; Launcher.start stores its
     * waitPay argument there.
     */
    public final ExtraProperty dataDelegate;
    public final ExtraProperty fromSearchDelegate;
    public final ExtraProperty isRenewalDelegate;
    public final ExtraProperty isBirthCouponDelegate;
    /**
     * False from a pay tap until a callback or the status check allows taps again.
     */
    public boolean clickBtn;
    /**
     * Status text reported as the "status" field of the pay analytics event. It starts as "失败", is
     * overwritten by the payment callbacks, and becomes "成功" on a paid status.
     */
    public String payResultStatus;

    static {
        // 加载原生方法实现
        vmppro.init(2626);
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
        Companion = new Launcher(null);
    }

    public PaymentActivity() {
        // The four Boolean extras share this default, so a missing extra reads as false.
        Boolean defaultValue = false;
        dataDelegate = ExtraUtils.extraOfDefault("data", defaultValue);
        fromSearchDelegate = ExtraUtils.extraOfDefault("from_search", defaultValue);
        isRenewalDelegate = ExtraUtils.extraOfDefault("isRenewal", defaultValue);
        isBirthCouponDelegate = ExtraUtils.extraOfDefault("isBirthCoupon", defaultValue);
        // Taps are allowed from the start; the button itself stays disabled until w() enables it.
        this.clickBtn = true;
        payResultStatus = "失败";
        NativePrefs.a("sp_common_system", "key_payment_sort_list", "");
    }

    /**
     * Static accessors used by the listener and observer classes of this package; each one only
     * reads or writes a field or forwards to one method.
     */
    public static final void _access$clickPayBtnCDP(PaymentActivity activity) {
        activity.m();
    }

    public static final int _access$getMChooseMethod$p(PaymentActivity activity) {
        return activity.chosenMethod;
    }

    public static final String _access$getMId$p(PaymentActivity activity) {
        return activity.getMId();
    }

    public static final CashierPromotionResponse.CashierPromotionData _access$getMNetData$p(PaymentActivity activity) {
        return activity.netData;
    }

    public static final TicketType2 _access$getMType$p(PaymentActivity activity) {
        return activity.type;
    }

    public static final String _access$getPayResultStatus$p(PaymentActivity activity) {
        return activity.payResultStatus;
    }

    public static final ArrayList _access$getPaymentMethod$p(PaymentActivity activity) {
        return activity.paymentMethods;
    }

    public static final boolean _access$isClickBtn$p(PaymentActivity activity) {
        return activity.clickBtn;
    }

    public static final boolean _access$isPaySuccess$p(PaymentActivity activity) {
        return activity.paySuccess;
    }

    public static final boolean _access$isStop$p(PaymentActivity activity) {
        return activity.stop;
    }

    /**
     * Forwards to q(), the "data" extra.
     */
    public static final boolean _access$isWaitPay$p(PaymentActivity activity) {
        return activity.q();
    }

    public static final boolean _access$isZeroTime$p(PaymentActivity activity) {
        return activity.zeroTime;
    }

    /**
     * Forwards to o(), which sends one status request.
     */
    public static final void _access$paymentStatus(PaymentActivity activity) {
        activity.o();
    }

    public static final void _access$setClickBtn$p(PaymentActivity activity, boolean value) {
        activity.clickBtn = value;
    }

    public static final void _access$setMChooseMethod$p(PaymentActivity activity, int value) {
        activity.chosenMethod = value;
    }

    public static final void _access$setMNetData$p(PaymentActivity activity,
            CashierPromotionResponse.CashierPromotionData value) {
        activity.netData = value;
    }

    public static final void _access$setMType$p(PaymentActivity activity, TicketType2 value) {
        activity.type = value;
    }

    public static final void _access$setPayResultStatus$p(PaymentActivity activity, String value) {
        activity.payResultStatus = value;
    }

    public static final void _access$setPaySuccess$p(PaymentActivity activity, boolean value) {
        activity.paySuccess = value;
    }

    public static final void _access$setPaymentMethod$p(PaymentActivity activity, ArrayList value) {
        activity.paymentMethods = value;
    }

    public static final void _access$setStop$p(PaymentActivity activity, boolean value) {
        activity.stop = value;
    }

    public static final void _access$setZeroTime$p(PaymentActivity activity, boolean value) {
        activity.zeroTime = value;
    }

    /**
     * Forwards to u(), the back handling.
     */
    public static final void _access$showBackDialog(PaymentActivity activity) {
        activity.u();
    }

    /**
     * Forwards to v(), which finishes the screen.
     */
    public static final void _access$toOrderDetail(PaymentActivity activity) {
        activity.v();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view once and keeps it, so a later call with the same id returns the kept view
     * without searching again. A null result is stored too, but get returns null for it just as
     * for a missing key, so absent views are searched for on every call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void a(String first, String second) {
        // Creates the payment of order `first` with the pay type `second` and hands the answer to
        // OrderPaymentObserver, which starts the payment plugin.
        CameraLoadingView loading = (CameraLoadingView) _$_findCachedViewById(R.id.dialog_loading);
        // The loading dialog shown here is hidden by OrderPaymentObserver as its first step, for
        // every kind of answer.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            loading.setTipText(AppNative.getString(R.string.loading));
            loading.showLoading();
        }
        // A failure text left by an earlier attempt is hidden before the new one starts.
        View info = _$_findCachedViewById(R.id.payment_pay_info);
        if (info != null) {
            info.setVisibility(View.GONE);
        }
        // Only the pay type is set on the request; the order id goes in the call itself.
        OrderPaymentRequest request = new OrderPaymentRequest();
        request.setPay_type(second);
        // Observed with this activity as lifecycle owner, so the answer is delivered only while
        // the screen is active; each call adds a new observer.
        ApiClient.INSTANCE.getApi().payOrder(first, request).observe(this, new OrderPaymentObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * Reads delegate slot 0, the "id" extra that Launcher.start writes.
     */
    public final String getMId() {
        return (String) this.mIdDelegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Wires the controls to their helper classes: back arrow, agreement checkbox and text, method
     * list, show-more, pay button and the loading view's retry.
     */
    @Override
    public void initListener() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setBackClickListener(new BackPressAction(this));
        _$_findCachedViewById(R.id.agree_choose).setOnClickListener(new CheckoutClickListener(this));
        View userAgreement = _$_findCachedViewById(R.id.user_agreement);
        if (userAgreement != null) {
            // Tapping the agreement text clicks the checkbox, so the tag toggle in
            // CheckoutClickListener handles this tap as well.
            userAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentActivity.this._$_findCachedViewById(R.id.agree_choose).performClick();
                }
            });
        }
        ((PaymentMethodView) _$_findCachedViewById(R.id.paymentMethodView)).setListener(new MethodSelectHandler(this));
        View showMore = _$_findCachedViewById(R.id.show_more);
        if (showMore != null) {
            showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps the chosen PaymentMethod object before the list is replaced, then
                    // finds it again with indexOf, which matches by equals. Example: chosen index
                    // 1, and the new list holds that method at 3, so chosenMethod becomes 3. With
                    // nothing chosen, or the method gone, it becomes -1.
                    int chosen = PaymentActivity.this.chosenMethod;
                    PaymentMethod method = chosen >= 0 && chosen < PaymentActivity.this.paymentMethods.size() ? PaymentActivity.this.paymentMethods.get(chosen) : null;
                    PaymentActivity.this.paymentMethods = CashierManager.INSTANCE.a(PaymentActivity.this.paymentMethods);
                    PaymentActivity.this.chosenMethod = method == null ? -1 : PaymentActivity.this.paymentMethods.indexOf(method);
                    // Promotion texts are copied onto the replaced list again before it is drawn.
                    PaymentActivity.this.applyPromotion();
                    ((PaymentMethodView) PaymentActivity.this._$_findCachedViewById(R.id.paymentMethodView)).setData(PaymentActivity.this.paymentMethods);
                    // Hides the show-more control after its first use.
                    view.setVisibility(View.GONE);
                }
            });
        }
        _$_findCachedViewById(R.id.button1).setOnClickListener(new PayClickListener(this));
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
        if (loadingView != null) {
            // The full-screen loading view's retry reloads the cashier data.
            loadingView.setRetryListener(new ReloadAction(this));
        }
    }

    /**
     * Applies the white immersion bar to the title bar, registers loadingView as the activity's
     * loading view, and disables the pay button until w() has a chosen method.
     */
    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setBackIconBlack();
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        View button = _$_findCachedViewById(R.id.button1);
        if (button != null) {
            button.setEnabled(false);
        }
    }

    /**
     * Called after payResultStatus has been updated, by both payment callbacks and by the paid
     * branch of PaymentStatusObserver, so each event carries the latest status.
     */
    public final void m() {
        // Tracks the tap on the pay button with the order, the chosen way and the amount.
        Analytics.INSTANCE.onEvent("click_checkout_counter_pay", n());
    }

    /**
     * Builds the event fields. Missing order data gives empty strings, and way holds the chosen
     * method's title only when chosenMethod lies inside the list, so -1 gives an empty way.
     */
    public final Map<String, Object> n() {
        HashMap<String, Object> params = new HashMap<>();
        TicketInfoData info = this.netData != null ? this.netData.getOrder_detail() : null;
        params.put("order_id", getMId());
        params.put("order_type", p());
        params.put("status", this.payResultStatus);
        params.put("total_money", info != null && info.getOrder_amount() != null ? info.getOrder_amount() : "");
        String way = "";
        if (this.chosenMethod >= 0 && this.chosenMethod < this.paymentMethods.size()) {
            way = this.paymentMethods.get(this.chosenMethod).getTitle();
        }
        params.put("way", way == null ? "" : way);
        params.put("from_search", Boolean.valueOf(r()));
        return params;
    }

    /**
     * Each call sends one request with a new observer; PaymentStatusObserver calls it again a
     * second later while the status is pending.
     */
    public final void o() {
        // Asks the server whether the order is paid; PaymentStatusObserver reads the answer.
        ApiClient.INSTANCE.getApi().getPaymentStatus(getMId()).observe(this, new PaymentStatusObserver(this));
    }

    /**
     * The system back key takes the same path as the title bar arrow: u() decides between the
     * dialog and leaving.
     */
    @Override
    public void onBackPressed() {
        u();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops status polling from rescheduling while the screen is not in front.
        this.stop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only clears the flag; no status check is restarted here.
        this.stop = false;
    }

    /**
     * Order type name from order_detail.to_cdp; empty when the data, the detail, to_cdp or the
     * name is missing.
     */
    public final String p() {
        TicketInfoData info = this.netData != null ? this.netData.getOrder_detail() : null;
        String name = info != null && info.getTo_cdp() != null ? info.getTo_cdp().getOrder_type_name() : null;
        return name == null ? "" : name;
    }

    /**
     * Slot 1, the "data" extra; when it is true, v() finishes without opening the order detail.
     */
    public final boolean q() {
        return ((Boolean) this.dataDelegate.getValue(this, $$delegatedProperties[1])).booleanValue();
    }

    /**
     * Slot 2, the "from_search" extra, which is reported in analytics.
     */
    public final boolean r() {
        return ((Boolean) this.fromSearchDelegate.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    /**
     * Reloads the cashier data through requestData, as the 20001 retry expects.
     */
    @Override
    public void reSubmitData() {
        requestData(true);
    }

    /**
     * Loads the cashier data for the order under type code 1, the only code setupView acts on; the
     * failure callback only returns Unit.
     */
    @Override
    public void requestData(boolean isOrderExpired) {
        fetchData(1, true, ApiClient.INSTANCE.getApi().getCashierPromotion(getMId()), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    @Override
    public void retriveIntent() {
        // A missing "type" extra defaults to TICKET's value. The loop takes the first enum entry
        // with the same value, and no match keeps the TICKET default.
        int code = getIntent().getIntExtra("type", TicketType2.TICKET.getValue());
        for (TicketType2 value : TicketType2.values()) {
            if (value.getValue() == code) {
                this.type = value;
                break;
            }
        }
    }

    public final boolean s() {
        return ((Boolean) this.isRenewalDelegate.getValue(this, $$delegatedProperties[3])).booleanValue();
    }

    @Override
    public void setupView(int typeCode, boolean isLoadMore, BaseResponse data) {
        // Other type codes and response classes are ignored. netData is handed to
        // CashierPromotionHelper before w() reads it to fill the screen.
        if (typeCode == 1 && data instanceof CashierPromotionResponse) {
            this.netData = ((CashierPromotionResponse) data).getData();
            CashierPromotionHelper.INSTANCE.a(this.netData);
            w();
        }
    }

    public final boolean t() {
        return ((Boolean) this.isBirthCouponDelegate.getValue(this, $$delegatedProperties[4])).booleanValue();
    }

    public final void u() {
        // Back: once paid or expired the order detail opens at once; otherwise the cashier asks first.
        if (this.paySuccess || this.zeroTime) {
            v();
            return;
        }
        // The dialog gets the order detail, the order type name and the wait-pay flag;
        // BackDialogAction, when invoked, leads to v().
        TicketInfoData info = this.netData != null ? this.netData.getOrder_detail() : null;
        CashierManager.INSTANCE.a(this, info, p(), q(), new BackDialogAction(this));
    }

    /**
     * Posts RefreshGoodsDetail and FinishOrderEdit, opens the order detail unless the "data" extra
     * is true, then finishes.
     */
    public final void v() {
        EventBus.getDefault().post(new RefreshGoodsDetail());
        EventBus.getDefault().post(new FinishOrderEdit());
        TicketInfoData info = this.netData != null ? this.netData.getOrder_detail() : null;
        // The detail opens with order_detail.order_id when present and the id extra otherwise; the
        // id extra is passed as well.
        String orderId = info != null && info.getOrder_id() != null ? info.getOrder_id() : getMId();
        if (!q()) {
            RefundCancelDetailActivity.Companion.start(this, orderId, getMId(), null, true, false);
        }
        finish();
    }

    public final void w() {
        // Fills the screen from the cashier data: agreement, amount, countdown, order card, methods.
        CashierPromotionResponse.CashierPromotionData data = this.netData;
        TicketInfoData info = data != null ? data.getOrder_detail() : null;
        // Without order_detail, only the method list and the button below are updated.
        if (info != null) {
            TextView agreement = (TextView) _$_findCachedViewById(R.id.user_agreement_info);
            if (agreement != null) {
                agreement.setText(TextFormatter.INSTANCE.buildUseProtocols(this, info.getUse_protocol_array(), false));
            }
            CashierManager.INSTANCE.a(this, info.getUser_id() == null ? "" : info.getUser_id());
            TextView amount = (TextView) _$_findCachedViewById(R.id.status_name);
            if (amount != null) {
                amount.setText(AppNative.getFormatString(R.string.ticket_ticket_amount, String.valueOf(info.getOrder_amount())));
            }
            Long expire = info.getPay_expire_time_stamp();
            // Seconds left = pay expiry in epoch seconds minus now in seconds; a missing expiry
            // counts as 0, which makes the value negative. Example: expiry 5000 and a clock of
            // 4,400,000 ms (4400 s) give 600, and the countdown starts at 600000 ms.
            long remainingSeconds = (expire != null ? expire.longValue() : 0L) - System.currentTimeMillis() / 1000;
            CountdownView countdownView = (CountdownView) _$_findCachedViewById(R.id.countdownView);
            if (countdownView != null) {
                countdownView.start(1000 * remainingSeconds);
                countdownView.setOnCountdownEndListener(new CountdownFinishHandler(remainingSeconds, info, this));
            }
            FrameLayout orderLayout = (FrameLayout) _$_findCachedViewById(R.id.order_info_layout);
            if (orderLayout != null) {
                // Emptied first so that a reload replaces the order card instead of adding a
                // second one.
                orderLayout.removeAllViews();
                // "MultiplePark" orders get the multiple-ticket card and the top gap; other types
                // get the ticket detail card.
                if ("MultiplePark".equals(info.getOrder_ticket_type())) {
                    View gap = _$_findCachedViewById(R.id.top_gap);
                    if (gap != null) {
                        gap.setVisibility(View.VISIBLE);
                    }
                    MultipleCardView card = new MultipleCardView(this);
                    card.a(info.getTicket_name(), info.getTickets() != null ? info.getTickets().getMultiple_ticket() : null, null);
                    orderLayout.addView(card);
                } else {
                    TicketOrderDetailView card = new TicketOrderDetailView(this);
                    card.a(info, null, true, false, null);
                    orderLayout.addView(card);
                }
            }
        }
        // The method list is rebuilt only when the data has a promotion list.
        // pay_international_switch goes to CashierManager.INSTANCE.b, the first method is
        // preselected and the promotion texts are copied on.
        if (data != null && data.getPromotion() != null) {
            this.paymentMethods = CashierManager.INSTANCE.b(data.getPay_international_switch());
            if (!this.paymentMethods.isEmpty()) {
                this.paymentMethods.get(0).setChoosed(Boolean.TRUE);
                this.chosenMethod = 0;
            }
            applyPromotion();
        }
        ((PaymentMethodView) _$_findCachedViewById(R.id.paymentMethodView)).setData(this.paymentMethods);
        View button = _$_findCachedViewById(R.id.button1);
        if (button != null) {
            // Enabled only with a chosen method and time left.
            button.setEnabled(this.chosenMethod != -1 && !this.zeroTime);
        }
    }

    /**
     * Copies the promotion texts of the cashier data onto the payment methods of the same type.
     */
    public final void applyPromotion() {
        // Nothing is copied when there is no data or no promotion list.
        if (this.netData == null || this.netData.getPromotion() == null) {
            return;
        }
        // Every promotion is compared with every method using Objects.equals, so two null types
        // match, and a later promotion with the same type overwrites an earlier one.
        for (CashierPromotionResponse.PromotionData promotion : this.netData.getPromotion()) {
            for (PaymentMethod method : this.paymentMethods) {
                if (java.util.Objects.equals(method.getMethodType(), promotion.getPay_type())) {
                    method.setPromotion(promotion.getValue());
                }
            }
        }
    }

    /**
     * Starts PaymentActivity with the extras that its delegates and retriveIntent read.
     */
    public static final class Launcher {
        static {
            vmppro.init(3480);
            vmppro.init(3479);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument helper: bits 8, 16, 32 and 64 of mask replace waitPay, fromSearch,
         * renewal and birthCoupon with false. Example: mask 24 (8 + 16) sends false for waitPay
         * and fromSearch and keeps the other two.
         */
        public static void a(PaymentActivity.Launcher companion, Context context, String id, int code, boolean waitPay,
                boolean fromSearch, boolean renewal, Boolean birthCoupon, int mask, Object marker) {
            companion.start(context, id, code, (mask & 8) != 0 ? false : waitPay, (mask & 16) != 0 ? false : fromSearch,
                    (mask & 32) != 0 ? false : renewal, (mask & 64) != 0 ? Boolean.FALSE : birthCoupon);
        }

        public final void start(Context context, String id, int code, boolean waitPay, boolean fromSearch, boolean renewal, Boolean birthCoupon) {
            // A null context starts nothing.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", code);
            // waitPay goes under "data", the key q() reads.
            intent.putExtra("data", waitPay);
            intent.putExtra("from_search", fromSearch);
            intent.putExtra("isRenewal", renewal);
            // A null birthCoupon is stored as false.
            intent.putExtra("isBirthCoupon", birthCoupon != null && birthCoupon.booleanValue());
            context.startActivity(intent);
        }
    }
}
