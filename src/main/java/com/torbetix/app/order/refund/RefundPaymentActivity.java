/*
 * Runs a checkout screen for the order passed in through the launching intent. It shows the order,
 * a countdown to the payment deadline, a user-agreement checkbox and a list of payment methods
 * with promotion values. retriveIntent picks the TicketType2 and calls bindOrderInfo, which fills
 * the views and builds paymentMethods; the listeners from initListener track the chosen index in
 * mChooseMethod and the agreement state in the checkbox tag. The pay button calls
 * requestData(false), which creates a payment on the server and hands it to CashierManager (the payment plugin);
 * that helper's success callback starts queryPayStatus polling, and payFailed, isFirstPay and
 * payResultStatus are shared between these callbacks and trackCheckoutPay. Leaving by the back key
 * or the title bar goes through exitPayment to the refund-cancel detail screen.
 */
package com.torbetix.app.order.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.ai.CustomerServiceActivity;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.detail.model.Tickets;
import com.torbetix.app.order.detail.model.ToCDP;
import com.torbetix.app.order.detail.model.UseProtocol;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import com.torbetix.app.order.pay.model.OrderPaymentInfoResponse;
import com.torbetix.app.order.pay.model.OrderPaymentRequest;
import com.torbetix.app.order.pay.model.PaymentMethod;
import com.torbetix.app.order.pay.model.PaymentStatusResponse;
import com.torbetix.app.order.pay.widget.PaymentMethodView;
import com.torbetix.app.ticket.multiple.widget.MultipleCardView;
import com.torbetix.app.ui.StopServingActivity;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CameraLoadingView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.coundownview.CountdownView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.login2.LoginManager;
import app.text.movement.ScrollingTextMovement;
import app.analytics.AnalyticsTracker;
import app.extensions.DelegateFactory;
import app.common.DpUtils;
import app.extensions.ExtraDelegate;
import app.view.ViewUtils;
import app.network.api.ApiService;
import app.network.api.RepositoryProvider;
import app.order.event.OrderUpdateEvent;
import app.order.detail.track.OrderTracker;
import app.payment.cashier.CashierManager;
import app.touch.TouchGuardListener;
import app.order.edit.enummap.TicketType2;
import app.util.ToastUtil;
import app.deeplink.AmountUtil;
import app.util.CodeUtil;
import app.util.TextFormatter;
import app.deeplink.FontHelper;
import app.deeplink.LanguageUtils;
import lib.track.core.auto.view.click.ClickTrackAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the NetworkTempleteActivity hooks getLayoutId, initView, initListener, retriveIntent,
 * requestData, reSubmitData and setupView, and supplies the cached view lookup that every method
 * here uses to reach its views.
 */
public final class RefundPaymentActivity extends NetworkTempleteActivity {
    /**
     * Property metadata for the two intent-backed delegates, built in the static block: index 0
     * describes mId and index 1 describes mNetData, and each getter passes its own entry to
     * getValue.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Shared Launcher instance, created in the static block, that other screens use to open this
     * activity.
     */
    public static final Launcher Companion;
    /**
     * Reads the "id" intent extra with an empty-string default; the value is forwarded to the
     * refund detail screen and to the payment report after a payment is created.
     */
    public final ExtraDelegate mIdDelegate = DelegateFactory.extraWithDefault("id", "");
    /**
     * Reads the "data" extra put there by Launcher.start; every order field on this screen comes
     * through getMNetData, and each reader falls back to a default when it or a nested field is
     * null.
     */
    public final ExtraDelegate mNetDataDelegate = DelegateFactory.extra("data");
    /**
     * Set from the order ticket type in retriveIntent; within this class only VIP_TICKET changes
     * behaviour, by adding extra analytics events.
     */
    public TicketType2 orderType = TicketType2.TICKET;
    /**
     * Methods shown by paymentMethodView and indexed by mChooseMethod, so any index stored there
     * must stay valid for whatever list this field currently holds.
     */
    public ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Index into paymentMethods of the chosen method, with -1 meaning none; the pay button refuses
     * to continue while it is -1, which keeps requestData from indexing with it.
     */
    public int mChooseMethod = -1;
    /**
     * True until a payment attempt fails or is cancelled, or polling reports a failed status; its
     * value is sent to the exit, customer-service and checkout-pay trackers.
     */
    public boolean isFirstPay = true;

    /**
     * Set by the payment failure callback and cleared by the success callback; while it is true a
     * pending status from queryPayStatus does not start another query.
     */
    public boolean payFailed;

    /**
     * Order id captured in bindOrderInfo for goToRefundDetail, which substitutes an empty string
     * while it is null.
     */
    public String orderId;

    /**
     * Result label sent with checkout-pay tracking; it starts as the same literal the failure
     * paths assign, changes to the other literal only when polling reports status 1, and takes the
     * helper's value on a failed or cancelled payment.
     */
    public String payResultStatus = "失败";

    /**
     * When true, exitPayment skips the confirmation dialog and goes straight to the refund detail,
     * and the pay button is disabled on the next method choice.
     */
    public boolean paymentFinished;

    /**
     * Created on the first lookup and filled by _$_findCachedViewById, mapping view ids to views.
     */
    public HashMap viewCache;

    /**
     * Opens this screen with an order id and the cashier data that the two delegates read back.
     */
    public static final class Launcher {

        public Launcher() {
        }

        /**
         * Does nothing when context is null; the keys "id" and "data" must match the keys the
         * delegates read, or the screen starts with an empty id and null data.
         */
        public final void start(Context context, String id, CashierPromotionResponse.CashierPromotionData cashierPromotionData) {
            if (context != null) {
                Intent intent = new Intent(context, RefundPaymentActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("data", cashierPromotionData);
                context.startActivity(intent);
            }
        }
    }

    static {
        // Slot order defines which entry each getter passes to its delegate; swapping slots would
        // give a delegate the description of the other property.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl idProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RefundPaymentActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(idProperty);
        properties[0] = idProperty;
        PropertyReference1Impl netDataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RefundPaymentActivity.class), "mNetData", "getMNetData()Lcom/torbetix/app/order/pay/model/CashierPromotionResponse$CashierPromotionData;");
        Reflection.property1(netDataProperty);
        properties[1] = netDataProperty;
        delegatedProperties = properties;
        Companion = new Launcher();
    }

    /**
     * Static accessor through which code holding an activity reference reads the current
     * payResultStatus.
     */
    public static final String access$getPayResultStatus$p(RefundPaymentActivity activity) {
        return activity.payResultStatus;
    }

    /**
     * Resolves the id delegate with property slot 0.
     */
    public final String getMId() {
        return (String) this.mIdDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Can return null when no "data" extra was supplied, which is why every caller checks it
     * before touching the order detail.
     */
    public final CashierPromotionResponse.CashierPromotionData getMNetData() {
        return (CashierPromotionResponse.CashierPromotionData) this.mNetDataDelegate.getValue(this, delegatedProperties[1]);
    }

    public final int getMChooseMethod() {
        return this.mChooseMethod;
    }

    /**
     * Wires every interactive view. The handlers read fields at the moment they fire, so they see
     * selection and payment changes made after registration.
     */
    @Override
    public void initListener() {
        ((TitleBar) _$_findCachedViewById(com.torbetix.app.R.id.titleBar)).setBackClickListener(() -> {
            // The title-bar back arrow follows the same exit flow as the system back key.
            exitPayment();
            return Unit.INSTANCE;
        });
        ImageView imageView = (ImageView) _$_findCachedViewById(com.torbetix.app.R.id.ai_service);
        // Before opening customer service it reports the order id, type name, isFirstPay and
        // amount; the id, type and amount each default to an empty string when the cashier data or
        // a nested field is missing.
        ViewUtils.setSingleClickListener$default(imageView, 0L, () -> {
            OrderTracker orderTracker = OrderTracker.INSTANCE;
            CashierPromotionResponse.CashierPromotionData data = RefundPaymentActivity.this.getMNetData();
            String orderAmount = "";
            TicketInfoData order_detail;
            String order_id;
            if (data == null || (order_detail = data.getOrder_detail()) == null
                    || (order_id = order_detail.getOrder_id()) == null) {
                order_id = "";
            }
            CashierPromotionResponse.CashierPromotionData data1 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData order_detail1;
            ToCDP to_cdp;
            String order_type_name;
            if (data1 == null || (order_detail1 = data1.getOrder_detail()) == null
                    || (to_cdp = order_detail1.getTo_cdp()) == null
                    || (order_type_name = to_cdp.getOrder_type_name()) == null) {
                order_type_name = "";
            }
            boolean firstPay = RefundPaymentActivity.this.isFirstPay;
            CashierPromotionResponse.CashierPromotionData data2 = RefundPaymentActivity.this.getMNetData();
            if (data2 != null) {
                TicketInfoData order_detail2 = data2.getOrder_detail();
                if (order_detail2 != null) {
                    String order_amount = order_detail2.getOrder_amount();
                    if (order_amount != null) {
                        orderAmount = order_amount;
                    }
                }
            }
            orderTracker.trackCustomerService(order_id, order_type_name, firstPay, orderAmount);
            CustomerServiceActivity.Companion.start(RefundPaymentActivity.this);
            return Unit.INSTANCE;
        });
        ((AppCompatImageView) _$_findCachedViewById(com.torbetix.app.R.id.agree_choose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTrackAspect.trackViewClick(this, view);
                // Checkbox state lives in the view tag and only Boolean true counts as agreed, so
                // the initial null tag reads as unchecked and the first tap sets it to true. The
                // pay button tests the same tag.
                Object tag = view.getTag();
                Boolean checked = true;
                if (Objects.equals(tag, checked)) {
                    // The tag and the icon are switched together so what the user sees matches
                    // what the pay button checks.
                    view.setTag(Boolean.valueOf(false));
                    ((AppCompatImageView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.agree_choose))
                            .setImageResource(com.torbetix.app.R.drawable.ic_payment_unchoose);
                } else {
                    view.setTag(checked);
                    ((AppCompatImageView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.agree_choose))
                            .setImageResource(com.torbetix.app.R.drawable.ic_payment_choose);
                }
            }
        });
        TextView userAgreement = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.user_agreement);
        // Tapping the agreement label clicks the checkbox, so both routes toggle the same tag and
        // go through its click tracking.
        ViewUtils.setSingleClickListener$default(userAgreement, 0L, () -> {
            ((AppCompatImageView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.agree_choose)).performClick();
            return Unit.INSTANCE;
        });
        ((PaymentMethodView) _$_findCachedViewById(com.torbetix.app.R.id.paymentMethodView)).setListener(new PaymentMethodView.PaymentMethodSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Ignoring a repeat tap on the current choice means the new and old indices always
                // differ below, so clearing the old flag never undoes the new one.
                if (RefundPaymentActivity.this.getMChooseMethod() != position) {
                    RefundPaymentActivity.this.paymentMethods.get(position).setChoosed(true);
                    // Skipped on the first choice, when there is no earlier index to clear.
                    // Example: choosing 2 after 0 sets item 2, clears item 0 and stores 2.
                    if (-1 != RefundPaymentActivity.this.getMChooseMethod()) {
                        RefundPaymentActivity.this.paymentMethods.get(RefundPaymentActivity.this.getMChooseMethod()).setChoosed(false);
                    }
                    RefundPaymentActivity.this.setMChooseMethod(position);
                    TextView appTextView = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.button1);
                    // The button stays disabled after a finished payment even when a method is
                    // chosen.
                    appTextView.setEnabled(!RefundPaymentActivity.this.paymentFinished && RefundPaymentActivity.this.getMChooseMethod() != -1);
                    ((PaymentMethodView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.paymentMethodView)).setData(RefundPaymentActivity.this.paymentMethods);
                }
            }
        });
        ((AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.show_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTrackAspect.trackViewClick(this, view);
                // Expands the list with the methods behind "show more", then reapplies promotion
                // values by matching each method type to a promotion pay type before refreshing the
                // view.
                RefundPaymentActivity refundPaymentActivity = RefundPaymentActivity.this;
                CashierManager paymentHelper = CashierManager.INSTANCE;
                ArrayList<PaymentMethod> arrayList = refundPaymentActivity.paymentMethods;
                int chosen = refundPaymentActivity.mChooseMethod;
                PaymentMethod method = chosen >= 0 && chosen < arrayList.size() ? arrayList.get(chosen) : null;
                arrayList = paymentHelper.a(arrayList);
                refundPaymentActivity.paymentMethods = arrayList;
                refundPaymentActivity.mChooseMethod = method == null ? -1 : arrayList.indexOf(method);
                CashierPromotionResponse.CashierPromotionData data = RefundPaymentActivity.this.getMNetData();
                if (data != null) {
                    Iterable<CashierPromotionResponse.PromotionData> promotion = data.getPromotion();
                    if (promotion != null) {
                        for (CashierPromotionResponse.PromotionData promotionData : promotion) {
                            for (PaymentMethod paymentMethod : RefundPaymentActivity.this.paymentMethods) {
                                // Objects.equals accepts a null on either side; a method with no
                                // matching promotion keeps whatever promotion value it already
                                // had.
                                if (Objects.equals(paymentMethod.getMethodType(), promotionData.getPay_type())) {
                                    paymentMethod.setPromotion(promotionData.getValue());
                                }
                            }
                        }
                    }
                }
                ((PaymentMethodView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.paymentMethodView)).setData(RefundPaymentActivity.this.paymentMethods);
                TextView appTextView = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.show_more);
                // 8 is View.GONE, so the expand link is used once and then removed from the
                // layout.
                appTextView.setVisibility(8);
                view.postInvalidate();
            }
        });
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.button1);
        // Three gates run in order: no chosen method, agreement not accepted, then a WeChat method
        // chosen while WeChat is not installed. Only when all three pass does requestData(false)
        // start a payment.
        ViewUtils.setSingleClickListener$default(appTextView2, 0L, () -> {
            if (RefundPaymentActivity.this.getMChooseMethod() == -1) {
                ToastUtil.INSTANCE.show(CodeUtil.getString(com.torbetix.app.R.string.order_payment_choose_method));
            } else {
                ImageView appCompatImageView = (AppCompatImageView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.agree_choose);
                // Without agreement, a toast built from the order's protocol list, or from null
                // when the order detail is missing, is shown instead of paying.
                if (!Objects.equals(appCompatImageView.getTag(), Boolean.valueOf(true))) {
                    RefundPaymentActivity refundPaymentActivity = RefundPaymentActivity.this;
                    Object[] objArr = new Object[1];
                    CashierPromotionResponse.CashierPromotionData data = refundPaymentActivity.getMNetData();
                    TicketInfoData order_detail;
                    ArrayList<UseProtocol> use_protocol_array;
                    if (data != null && (order_detail = data.getOrder_detail()) != null) {
                        use_protocol_array = order_detail.getUse_protocol_array();
                    } else {
                        use_protocol_array = null;
                    }
                    objArr[0] = TextFormatter.INSTANCE.buildUseProtocols(refundPaymentActivity, use_protocol_array, false);
                    String string = refundPaymentActivity.getString(com.torbetix.app.R.string.login_agree_user_agreement, objArr);
                    ToastUtil.INSTANCE.show(string);
                } else {
                    CashierManager paymentHelper = CashierManager.INSTANCE;
                    RefundPaymentActivity refundPaymentActivity = RefundPaymentActivity.this;
                    // Returning early means no payment request is created for a method that cannot
                    // be completed on this device.
                    if (paymentHelper.a(refundPaymentActivity, refundPaymentActivity.paymentMethods, RefundPaymentActivity.this.getMChooseMethod())) {
                        ToastUtil.INSTANCE.showRes(com.torbetix.app.R.string.login_no_wx);
                        return Unit.INSTANCE;
                    }
                    // false selects the branch of requestData that actually creates the payment.
                    RefundPaymentActivity.this.requestData(false);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Marks index 0 as chosen, clears the flag on the previously chosen index if there is one,
     * stores 0 and refreshes the list view. An empty list leaves everything unchanged, so
     * mChooseMethod can stay -1.
     */
    public final void chooseFirstMethod() {
        if (this.paymentMethods.size() > 0) {
            this.paymentMethods.get(0).setChoosed(true);
            int chosen = this.mChooseMethod;
            if (-1 != chosen) {
                this.paymentMethods.get(chosen).setChoosed(false);
            }
            this.mChooseMethod = 0;
            ((PaymentMethodView) _$_findCachedViewById(com.torbetix.app.R.id.paymentMethodView)).setData(this.paymentMethods);
        }
    }

    /**
     * Fills the screen from the cashier data: agreement text, user binding, amount, countdown,
     * order card and payment methods. Each part is skipped when the data or its order detail is
     * null, but paymentMethodView is always refreshed at the end.
     */
    public final void bindOrderInfo() {
        CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
        if (mNetData != null) {
            TicketInfoData ticketInfoData = mNetData.getOrder_detail();
            if (ticketInfoData != null) {
                TextView appTextView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.user_agreement_info);
                appTextView.setText(TextFormatter.INSTANCE.buildUseProtocols(this, ticketInfoData.getUse_protocol_array(), false));
                CashierManager paymentHelper = CashierManager.INSTANCE;
                String user_id = ticketInfoData.getUser_id();
                // A missing user id is bound as an empty string.
                paymentHelper.a(this, user_id == null ? "" : user_id);
                TextView textView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.status_name);
                // The amount label uses the number typeface, obtained with the text view's own
                // context.
                textView.setText(CodeUtil.getFormatString(com.torbetix.app.R.string.ticket_ticket_amount,
                        new Object[]{String.valueOf(ticketInfoData.getOrder_amount())}));
                FontHelper fontHelper = FontHelper.INSTANCE;
                Context context = textView.getContext();
                textView.setTypeface(fontHelper.getNumberTypeface(context));
                Long pay_expire_time_stamp = ticketInfoData.getPay_expire_time_stamp();
                // The expiry is compared against whole seconds of the current time, so it is a
                // timestamp in seconds; a missing value becomes 0.
                long expireSeconds = pay_expire_time_stamp != null ? pay_expire_time_stamp.longValue() : 0L;
                long currentTimeMillis = System.currentTimeMillis();
                // Example: expiry 1700000600 and a clock of 1700000000123 ms give 1700000600 -
                // 1700000000 = 600 seconds, so the countdown starts at 600000 ms. Integer division
                // drops the sub-second part of the current time.
                long millisPerSecond = 1000;
                // Remaining payment time in seconds
                long remainingSeconds = expireSeconds - currentTimeMillis / millisPerSecond;
                CountdownView countdownView = (CountdownView) _$_findCachedViewById(com.torbetix.app.R.id.countdownView);
                // The countdown takes milliseconds, while the end listener receives the same
                // remaining seconds together with the order detail and this activity.
                countdownView.start(millisPerSecond * remainingSeconds);
                countdownView.setOnCountdownEndListener(new RefundPaymentCountdownEndListener(remainingSeconds, ticketInfoData, this));
                String order_ticket_type = ticketInfoData.getOrder_ticket_type();
                // Only the exact "MultiplePark" type gets the multi-park card and shows the top
                // gap (0 is View.VISIBLE); every other type, null included, uses
                // TicketOrderDetailView titled with the order's ticket name.
                if ("MultiplePark".equals(order_ticket_type)) {
                    View view = _$_findCachedViewById(com.torbetix.app.R.id.top_gap);
                    view.setVisibility(0);
                    FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(com.torbetix.app.R.id.order_info_layout);
                    MultipleCardView multipleCardView = new MultipleCardView(this, null, 0, 6, null);
                    String ticket_name = ticketInfoData.getTicket_name();
                    Tickets tickets = ticketInfoData.getTickets();
                    MultipleCardView.a(multipleCardView, ticket_name, tickets != null ? tickets.getMultiple_ticket() : null, null, 4, null);
                    frameLayout.addView(multipleCardView);
                } else {
                    FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(com.torbetix.app.R.id.order_info_layout);
                    TicketOrderDetailView ticketOrderDetailView = new TicketOrderDetailView(this);
                    TicketOrderDetailView.a(ticketOrderDetailView, ticketInfoData, ticketInfoData.getTicket_name(), true, false, null, 24, null);
                    frameLayout2.addView(ticketOrderDetailView);
                }
                // Stored for goToRefundDetail; stays null when the order detail is missing.
                this.orderId = ticketInfoData.getOrder_id();
            }
        }
        CashierPromotionResponse.CashierPromotionData mNetData1 = getMNetData();
        if (mNetData1 != null) {
            Iterable<CashierPromotionResponse.PromotionData> promotion = mNetData1.getPromotion();
            // Methods are built only when a promotion list exists. Otherwise paymentMethods keeps
            // its current contents, which is the initial empty list on a first bind, leaving
            // mChooseMethod at -1 so the pay button shows the choose-method toast.
            if (promotion != null) {
                CashierManager paymentHelper2 = CashierManager.INSTANCE;
                CashierPromotionResponse.CashierPromotionData mNetData2 = getMNetData();
                // The method list depends on the international-payment switch from the cashier
                // data, or on null when that data is absent.
                this.paymentMethods = paymentHelper2.b(mNetData2 != null ? mNetData2.getPay_international_switch() : null);
                // The first method is preselected before promotions are applied; both steps only
                // change flags and values on the same list objects.
                chooseFirstMethod();
                for (CashierPromotionResponse.PromotionData promotionData : promotion) {
                    for (PaymentMethod next : this.paymentMethods) {
                        if (Objects.equals(next.getMethodType(), promotionData.getPay_type())) {
                            next.setPromotion(promotionData.getValue());
                        }
                    }
                }
            }
        }
        ((PaymentMethodView) _$_findCachedViewById(com.torbetix.app.R.id.paymentMethodView)).setData(this.paymentMethods);
    }

    @Override
    public void onBackPressed() {
        // System back goes through exitPayment, so it gets the same confirmation and destination
        // as the title-bar arrow.
        exitPayment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageStart and onPageEnd use the same page name, marking the start and end of each
        // visible period of this screen.
        AnalyticsTracker.INSTANCE.onPageEnd(this, "arrive_checkout_counter");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.INSTANCE.onPageStart(this, "arrive_checkout_counter");
    }

    /**
     * Polls the payment status for the current order id, empty if missing. Status 1 leads to the
     * success screen, status 0 means still pending, and any other value, null included, is treated
     * as failure.
     */
    public final void queryPayStatus() {
        ApiService apiService = RepositoryProvider.getApiService();
        CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
        TicketInfoData order_detail;
        String order_id;
        if (mNetData == null || (order_detail = mNetData.getOrder_detail()) == null
                || (order_id = order_detail.getOrder_id()) == null) {
            order_id = "";
        }
        // Each call observes a new request with this activity as lifecycle owner, so a response
        // arriving after the activity is destroyed is not delivered.
        apiService.getPaymentStatus(order_id).observe(this, new Observer<ApiResponse<PaymentStatusResponse>>() {
            @Override
            public final void onChanged(ApiResponse<PaymentStatusResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    PaymentStatusResponse.PaymentStatusData data = ((PaymentStatusResponse) ((ApiSuccessResponse) response)
                            .getBody()).getData();
                    if (data != null) {
                        Integer pay_status = data.getPay_status();
                        // A status other than 0 is resolved here. Status 0 falls to the else
                        // branch, which queries again at once unless the failure callback set
                        // payFailed, so polling goes on until the status changes or the payment is
                        // marked failed.
                        if (pay_status == null || pay_status.intValue() != 0) {
                            Integer pay_status1 = data.getPay_status();
                            if (pay_status1 == null || pay_status1.intValue() != 1) {
                                // Failure: isFirstPay becomes false so later events report a
                                // repeat attempt; the status is tracked, the loading view is
                                // hidden and the failure text is shown.
                                RefundPaymentActivity.this.isFirstPay = false;
                                RefundPaymentActivity.this.payResultStatus = "失败";
                                RefundPaymentActivity.this.trackCheckoutPay();
                                FrameLayout mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                                if (mLoadingView != null) {
                                    mLoadingView.setVisibility(8);
                                }
                                TextView view = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                                view.setVisibility(0);
                                TextView view1 = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                                view1.setText(CodeUtil.getStringFromResource(com.torbetix.app.R.string.order_payment_pay_fail));
                            } else {
                                // Success: the status is tracked, the loading view hidden, and
                                // RefundResultSuccessActivity opens with the order detail and
                                // product id; finishing here keeps back from returning to
                                // checkout.
                                RefundPaymentActivity.this.payResultStatus = "成功";
                                RefundPaymentActivity.this.trackCheckoutPay();
                                FrameLayout mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                                if (mLoadingView != null) {
                                    mLoadingView.setVisibility(8);
                                }
                                RefundResultSuccessActivity.Launcher launcher = RefundResultSuccessActivity.Companion;
                                RefundPaymentActivity activity = RefundPaymentActivity.this;
                                CashierPromotionResponse.CashierPromotionData data1 = activity.getMNetData();
                                String productId = null;
                                TicketInfoData data2 = data1 != null ? data1.getOrder_detail() : null;
                                CashierPromotionResponse.CashierPromotionData data3 = RefundPaymentActivity.this.getMNetData();
                                if (data3 != null) {
                                    TicketInfoData order_detail = data3.getOrder_detail();
                                    if (order_detail != null) {
                                        productId = order_detail.getProduct_id();
                                    }
                                }
                                launcher.start(activity, data2, productId);
                                RefundPaymentActivity.this.finish();
                            }
                        } else if (!RefundPaymentActivity.this.payFailed) {
                            // Payment still pending: query again
                            RefundPaymentActivity.this.queryPayStatus();
                        }
                    }
                } else if (response instanceof ApiErrorResponse) {
                    // A request error only records and tracks the failure and hides the loading
                    // view; no failure text is shown and isFirstPay is left as it is.
                    RefundPaymentActivity.this.payResultStatus = "失败";
                    RefundPaymentActivity.this.trackCheckoutPay();
                    FrameLayout mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(8);
                    }
                }
            }
        });
    }

    /**
     * Once paymentFinished is set this exits directly. Otherwise the helper's exit dialog gets the
     * order detail and type name, and only its confirm callback tracks the exit and navigates.
     */
    public final void exitPayment() {
        if (this.paymentFinished) {
            goToRefundDetail();
            return;
        }
        CashierManager paymentHelper = CashierManager.INSTANCE;
        CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
        TicketInfoData data = mNetData != null ? mNetData.getOrder_detail() : null;
        CashierPromotionResponse.CashierPromotionData mNetData1 = getMNetData();
        TicketInfoData order_detail;
        ToCDP to_cdp;
        String order_type_name;
        if (mNetData1 == null || (order_detail = mNetData1.getOrder_detail()) == null
                || (to_cdp = order_detail.getTo_cdp()) == null
                || (order_type_name = to_cdp.getOrder_type_name()) == null) {
            order_type_name = "";
        }
        // On confirm, the exit event uses an empty id, type or amount when missing, quantity "0"
        // and discount "0.00", and then goToRefundDetail runs.
        paymentHelper.a(this, data, order_type_name, false, () -> {
            OrderTracker orderTracker = OrderTracker.INSTANCE;
            CashierPromotionResponse.CashierPromotionData data0 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData detail0;
            String order_id;
            if (data0 == null || (detail0 = data0.getOrder_detail()) == null
                    || (order_id = detail0.getOrder_id()) == null) {
                order_id = "";
            }
            CashierPromotionResponse.CashierPromotionData data1 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData detail1;
            ToCDP cdp;
            String type_name;
            if (data1 == null || (detail1 = data1.getOrder_detail()) == null
                    || (cdp = detail1.getTo_cdp()) == null
                    || (type_name = cdp.getOrder_type_name()) == null) {
                type_name = "";
            }
            boolean firstPay = RefundPaymentActivity.this.isFirstPay;
            CashierPromotionResponse.CashierPromotionData data2 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData detail2;
            String order_amount;
            if (data2 == null || (detail2 = data2.getOrder_detail()) == null
                    || (order_amount = detail2.getOrder_amount()) == null) {
                order_amount = "";
            }
            CashierPromotionResponse.CashierPromotionData data3 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData detail3;
            Integer quantity;
            String quantityText;
            if (data3 == null || (detail3 = data3.getOrder_detail()) == null
                    || (quantity = detail3.getQuantity()) == null) {
                quantityText = "0";
            } else {
                quantityText = String.valueOf(quantity.intValue());
            }
            CashierPromotionResponse.CashierPromotionData data4 = RefundPaymentActivity.this.getMNetData();
            TicketInfoData detail4;
            String coupon_total_discounts;
            if (data4 == null || (detail4 = data4.getOrder_detail()) == null
                    || (coupon_total_discounts = detail4.getCoupon_total_discounts()) == null) {
                coupon_total_discounts = "0.00";
            }
            orderTracker.trackExit(order_id, type_name, firstPay, order_amount, quantityText,
                    coupon_total_discounts);
            RefundPaymentActivity.this.goToRefundDetail();
            return Unit.INSTANCE;
        });
    }

    /**
     * Hands an OrderUpdateEvent and a RefreshGoodsDetail to c_2, opens RefundCancelDetailActivity with
     * the order id (empty if null) and the id extra, then finishes this screen.
     */
    public final void goToRefundDetail() {
        EventBus.getDefault().post(new OrderUpdateEvent());
        EventBus.getDefault().post(new RefreshGoodsDetail());
        RefundCancelDetailActivity.Companion launcher = RefundCancelDetailActivity.Companion;
        String j1 = this.orderId;
        launcher.start(this, j1 == null ? "" : j1, getMId(), null, true, false);
        finish();
    }

    /**
     * Reports a checkout-pay event with the chosen method's title, order id, type name,
     * payResultStatus, amount, discount and quantity. Missing strings become empty, a missing
     * discount "0.00" and a missing quantity "0".
     */
    public final void trackCheckoutPay() {
        String str;
        int chosen = this.mChooseMethod;
        // A negative index means no choice yet, so the title of index 0 is used; this requires
        // paymentMethods to hold at least one entry.
        if (chosen < 0) {
            str = this.paymentMethods.get(0).getTitle();
        } else {
            str = this.paymentMethods.get(chosen).getTitle();
        }
        OrderTracker orderTracker = OrderTracker.INSTANCE;
        CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
        TicketInfoData order_detail;
        String order_id;
        if (mNetData == null || (order_detail = mNetData.getOrder_detail()) == null
                || (order_id = order_detail.getOrder_id()) == null) {
            order_id = "";
        }
        CashierPromotionResponse.CashierPromotionData mNetData1 = getMNetData();
        TicketInfoData order_detail1;
        ToCDP to_cdp;
        String order_type;
        if (mNetData1 == null || (order_detail1 = mNetData1.getOrder_detail()) == null
                || (to_cdp = order_detail1.getTo_cdp()) == null
                || (order_type = to_cdp.getOrder_type_name()) == null) {
            order_type = "";
        }
        String str3 = this.payResultStatus;
        CashierPromotionResponse.CashierPromotionData mNetData2 = getMNetData();
        TicketInfoData order_detail2;
        String order_amount;
        if (mNetData2 == null || (order_detail2 = mNetData2.getOrder_detail()) == null
                || (order_amount = order_detail2.getOrder_amount()) == null) {
            order_amount = "";
        }
        String wayCode = str != null ? str : "";
        CashierPromotionResponse.CashierPromotionData mNetData3 = getMNetData();
        TicketInfoData order_detail3;
        String coupon_total_discounts;
        if (mNetData3 == null || (order_detail3 = mNetData3.getOrder_detail()) == null
                || (coupon_total_discounts = order_detail3.getCoupon_total_discounts()) == null) {
            coupon_total_discounts = "0.00";
        }
        CashierPromotionResponse.CashierPromotionData mNetData4 = getMNetData();
        TicketInfoData order_detail4;
        Integer quantity;
        String quantityText;
        if (mNetData4 == null || (order_detail4 = mNetData4.getOrder_detail()) == null
                || (quantity = order_detail4.getQuantity()) == null) {
            quantityText = "0";
        } else {
            quantityText = String.valueOf(quantity.intValue());
        }
        orderTracker.trackEvent("click_checkout_counter_pay", order_id, order_type, str3, order_amount, wayCode,
                coupon_total_discounts, quantityText, false);
        // VIP orders send a second event whose six pairs repeat the same values under the keys
        // order_id, order_type, status, total_money, way and order_products_num.
        if (this.orderType == TicketType2.VIP_TICKET) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            @SuppressWarnings("unchecked")
            Pair<String, String>[] pairs = new Pair[6];
            CashierPromotionResponse.CashierPromotionData mNetData5 = getMNetData();
            TicketInfoData order_detail5;
            String order_id1;
            if (mNetData5 == null || (order_detail5 = mNetData5.getOrder_detail()) == null
                    || (order_id1 = order_detail5.getOrder_id()) == null) {
                order_id1 = "";
            }
            pairs[0] = TuplesKt.to("order_id", order_id1);
            CashierPromotionResponse.CashierPromotionData mNetData6 = getMNetData();
            TicketInfoData order_detail6;
            ToCDP to_cdp1;
            String order_type_name1;
            if (mNetData6 == null || (order_detail6 = mNetData6.getOrder_detail()) == null
                    || (to_cdp1 = order_detail6.getTo_cdp()) == null
                    || (order_type_name1 = to_cdp1.getOrder_type_name()) == null) {
                order_type_name1 = "";
            }
            pairs[1] = TuplesKt.to("order_type", order_type_name1);
            pairs[2] = TuplesKt.to("status", this.payResultStatus);
            CashierPromotionResponse.CashierPromotionData mNetData7 = getMNetData();
            TicketInfoData order_detail7;
            String order_amount1;
            if (mNetData7 == null || (order_detail7 = mNetData7.getOrder_detail()) == null
                    || (order_amount1 = order_detail7.getOrder_amount()) == null) {
                order_amount1 = "";
            }
            pairs[3] = TuplesKt.to("total_money", order_amount1);
            pairs[4] = TuplesKt.to("way", str == null ? "" : str);
            CashierPromotionResponse.CashierPromotionData mNetData8 = getMNetData();
            TicketInfoData order_detail8;
            Integer quantity1;
            String quantityText1;
            if (mNetData8 == null || (order_detail8 = mNetData8.getOrder_detail()) == null
                    || (quantity1 = order_detail8.getQuantity()) == null) {
                quantityText1 = "0";
            } else {
                quantityText1 = String.valueOf(quantity1.intValue());
            }
            pairs[5] = TuplesKt.to("order_products_num", quantityText1);
            analyticsTracker.trackEvent("viptickets_upgrade_click_checkout_counter_pay_d", "", MapsKt.mapOf(pairs), false, false);
        }
    }

    @Override
    public void reSubmitData() {
        // Resubmission passes true, which requestData treats as no action.
        requestData(true);
    }

    @Override
    public void requestData(boolean z) {
        // Only false starts a payment; true returns without doing anything. Callers must have a
        // chosen method, because mChooseMethod indexes paymentMethods directly below.
        if (!z) {
            // Shows the camera loading overlay with the loading text and hides any earlier failure
            // message before the request goes out.
            FrameLayout cameraLoadingView = (CameraLoadingView) _$_findCachedViewById(com.torbetix.app.R.id.dialog_loading);
            cameraLoadingView.setVisibility(0);
            CameraLoadingView cameraLoadingView2 = (CameraLoadingView) _$_findCachedViewById(com.torbetix.app.R.id.dialog_loading);
            String loadingText = CodeUtil.getString(com.torbetix.app.R.string.loading);
            cameraLoadingView2.setTipText(loadingText);
            ((CameraLoadingView) _$_findCachedViewById(com.torbetix.app.R.id.dialog_loading)).showLoading();
            TextView appTextView = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
            appTextView.setVisibility(8);
            ApiService apiService = RepositoryProvider.getApiService();
            CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
            TicketInfoData order_detail;
            String str;
            if (mNetData == null || (order_detail = mNetData.getOrder_detail()) == null
                    || (str = order_detail.getOrder_id()) == null) {
                str = "";
            }
            OrderPaymentRequest orderPaymentRequest = new OrderPaymentRequest();
            // The request carries only the chosen method type; the order id is passed as a
            // separate argument.
            orderPaymentRequest.setPay_type(this.paymentMethods.get(this.mChooseMethod).getMethodType());
            apiService.getPaymentOrderById(str, orderPaymentRequest).observe(this, new Observer<ApiResponse<OrderPaymentInfoResponse>>() {
                @Override
                public final void onChanged(ApiResponse<OrderPaymentInfoResponse> response) {
                    ((CameraLoadingView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.dialog_loading)).hideLoading();
                    // The overlay is hidden before the response is examined, so every outcome,
                    // success, error or other, leaves it closed.
                    boolean isSuccess = response instanceof ApiSuccessResponse;
                    String noPayInfo = null;
                    if (isSuccess) {
                        // Before the payment helper runs, the amount is converted with toCent and
                        // reported with the login's ciam id (empty if null), the id extra and the
                        // channel for the chosen method type.
                        CashierPromotionResponse.CashierPromotionData data = RefundPaymentActivity.this.getMNetData();
                        if (data != null) {
                            AmountUtil amountUtil = AmountUtil.INSTANCE;
                            TicketInfoData order_detail1 = data.getOrder_detail();
                            int amountInCent = amountUtil.toCent(order_detail1 != null ? order_detail1.getOrder_amount() : null);
                            String payChannel = AmountUtil.INSTANCE.getPayChannel(RefundPaymentActivity.this.paymentMethods.get(RefundPaymentActivity.this.getMChooseMethod())
                                    .getMethodType());
                            AmountUtil amountUtil2 = AmountUtil.INSTANCE;
                            LoginManager loginManager = LoginManager.getInstance();
                            String ciam_id = loginManager.getUserInfo().getCiam_id();
                            AmountUtil.reportPay$default(amountUtil2, ciam_id == null ? "" : ciam_id, RefundPaymentActivity.this.getMId(), amountInCent,
                                    null, payChannel, 8, null);
                        }
                        CashierManager paymentHelper = CashierManager.INSTANCE;
                        RefundPaymentActivity activity = RefundPaymentActivity.this;
                        OrderPaymentInfoResponse.OrderPaymentInfoData payData = ((OrderPaymentInfoResponse) ((ApiSuccessResponse) response)
                                .getBody()).getData();
                        // Called when the helper reports the payment done: clears payFailed so
                        // pending polls keep going, shows the loading view and starts
                        // queryPayStatus.
                        Function0<Unit> onPaid = () -> {
                            RefundPaymentActivity.this.payFailed = false;
                            LoadingView mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                            if (mLoadingView != null) {
                                mLoadingView.showLoading();
                            }
                            RefundPaymentActivity.this.queryPayStatus();
                            return Unit.INSTANCE;
                        };
                        // Called on failure with a status string: sets payFailed, which stops any
                        // pending-status polling, shows the failure text and tracks the given
                        // status as a repeat attempt.
                        Function1<String, Unit> onFailed = payResultStatus -> {
                            RefundPaymentActivity.this.payFailed = true;
                            FrameLayout mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(8);
                            }
                            TextView view = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                            view.setVisibility(0);
                            TextView view1 = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                            view1.setText(CodeUtil.getStringFromResource(com.torbetix.app.R.string.order_payment_pay_fail));
                            RefundPaymentActivity.this.isFirstPay = false;
                            RefundPaymentActivity.this.payResultStatus = payResultStatus;
                            RefundPaymentActivity.this.trackCheckoutPay();
                            return Unit.INSTANCE;
                        };
                        // Cancel only records and tracks the status and leaves the screen as it
                        // is, so the user can choose a method and pay again.
                        Function1<String, Unit> onCanceled = payResultStatus -> {
                            RefundPaymentActivity.this.isFirstPay = false;
                            RefundPaymentActivity.this.payResultStatus = payResultStatus;
                            RefundPaymentActivity.this.trackCheckoutPay();
                            return Unit.INSTANCE;
                        };
                        // A response without payment data passes null pay info to the helper.
                        paymentHelper.a(activity, payData != null ? payData.getPay_info() : noPayInfo, onPaid, onFailed, onCanceled);
                    } else if (response instanceof ApiErrorResponse) {
                        ApiErrorResponse<OrderPaymentInfoResponse> errorResponse = (ApiErrorResponse<OrderPaymentInfoResponse>) response;
                        int errorCode = errorResponse.getErrorCode();
                        // Error code 20001 takes the logout branch and 120001 opens
                        // StopServingActivity; any other code shows the server's message in
                        // payment_pay_info.
                        if (errorCode != 20001) {
                            if (errorCode != 120001) {
                                TextView view2 = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                                view2.setVisibility(0);
                                TextView view3 = (AppTextView) RefundPaymentActivity.this._$_findCachedViewById(com.torbetix.app.R.id.payment_pay_info);
                                view3.setText(errorResponse.getErrorMessage());
                            } else {
                                StopServingActivity.Companion.start(RefundPaymentActivity.this);
                            }
                        } else {
                            // Session expired: log out and offer to log in again
                            LoginManager.getInstance().logout();
                            LoadingView mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                            if (mLoadingView != null) {
                                String errorMessage = errorResponse.getErrorMessage();
                                String reLogin = CodeUtil.getStringFromResource(com.torbetix.app.R.string.re_login);
                                mLoadingView.showLoginError(errorMessage, reLogin, true, true, () -> {
                                    LoginActivity.start(RefundPaymentActivity.this);
                                    return Unit.INSTANCE;
                                });
                            }
                        }
                    } else {
                        // A response that is neither success nor error shows the network-error
                        // state on the loading view.
                        LoadingView mLoadingView = RefundPaymentActivity.this.getMLoadingView();
                        if (mLoadingView != null) {
                            mLoadingView.showNetError();
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps the order ticket type to a TicketType2 before binding the views; unknown strings and
     * null both fall back to TICKET. Example: "VipTour" gives VIP_TICKET, which also sends the
     * arrival event at the end.
     */
    @Override
    public void retriveIntent() {
        String str;
        CashierPromotionResponse.CashierPromotionData mNetData = getMNetData();
        TicketInfoData order_detail;
        if (mNetData != null && (order_detail = mNetData.getOrder_detail()) != null) {
            str = order_detail.getOrder_ticket_type();
        } else {
            str = null;
        }
        TicketType2 type;
        if (str != null) {
            // Matching is exact and case-sensitive, spaces included, so "Park Ticket" matches but
            // "park ticket" takes the default.
            switch (str) {
                case "Annual Pass":
                    type = TicketType2.YEAR_TICKET;
                    break;
                case "Park Ticket":
                    type = TicketType2.TICKET;
                    break;
                case "SeasonalPass":
                    type = TicketType2.SEASONAL_TICKET;
                    break;
                case "MultiplePark":
                    type = TicketType2.MULTIPLE_PARK;
                    break;
                case "Express Pass":
                    type = TicketType2.EXPRESS_TICKET;
                    break;
                case "VipTour":
                    type = TicketType2.VIP_TICKET;
                    break;
                default:
                    type = TicketType2.TICKET;
                    break;
            }
        } else {
            type = TicketType2.TICKET;
        }
        this.orderType = type;
        // Binding runs after orderType is set, and the VIP arrival event only after binding has
        // finished.
        bindOrderInfo();
        if (this.orderType == TicketType2.VIP_TICKET) {
            AnalyticsTracker.INSTANCE.track("viptickets_upgrade_arrive_checkout_counter_c", "", null, false, false);
        }
    }

    /**
     * Callers must keep the index valid for paymentMethods or use -1.
     */
    public final void setMChooseMethod(int chooseMethod) {
        this.mChooseMethod = chooseMethod;
    }

    /**
     * Caches view lookups by id. A cached null looks the same as a miss, so an id absent from the
     * layout is looked up again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing keeps the map but empties it, so the next lookup for each id calls findViewById
        // again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return com.torbetix.app.R.layout.activity_payment;
    }

    @Override
    public void setupView(int i2, boolean z, BaseResponse baseResponse) {
    }

    /**
     * Styles the title bar with a bold default typeface in English and the helper's title typeface
     * otherwise, plus a black back icon, and registers the loading view that the payment and
     * polling callbacks reach through getMLoadingView.
     */
    @Override
    public void initView() {
        setWhiteImmersionBar((TitleBar) _$_findCachedViewById(com.torbetix.app.R.id.titleBar));
        TextView centerTxt = ((TitleBar) _$_findCachedViewById(com.torbetix.app.R.id.titleBar)).getCenterTxt();
        if (centerTxt != null) {
            centerTxt.setTypeface(LanguageUtils.isEnglish() ? Typeface.DEFAULT_BOLD : FontHelper.INSTANCE.getTitleTypeface(this));
        }
        ((TitleBar) _$_findCachedViewById(com.torbetix.app.R.id.titleBar)).getBackIv().setImageResource(com.torbetix.app.R.drawable.ic_top_back_black);
        setMLoadingView((LoadingView) _$_findCachedViewById(com.torbetix.app.R.id.loadingView));
        TextView textView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.user_agreement_info);
        if (textView != null) {
            // Line spacing is 4 dp in English and 5 dp otherwise; the agreement text also gets
            // ScrollingTextMovement's link movement helper and a TouchGuardListener.
            textView.setLineSpacing(DpUtils.dp2px(LanguageUtils.isEnglish() ? 4.0f : 5.0f), 1.0f);
            textView.setMovementMethod(ScrollingTextMovement.Companion.a());
            textView.setOnTouchListener(new TouchGuardListener());
        }
    }
}
