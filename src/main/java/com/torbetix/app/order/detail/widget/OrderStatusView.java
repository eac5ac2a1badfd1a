/*
 * Shows an order's status block: the status name, amount, order id and creation time, a refund
 * result panel, a rules link, a list of refund and upgrade sub-orders, and a payment countdown.
 * bindOrderDetail stores the order and activity in fields and sets each part's content and
 * visibility from them. The rules click handler, the order-id long press, isSingleExpress and
 * startCountdown read those fields later, so they act on whichever order was bound last.
 * startCountdown should follow a bind, because it reads the expiry time and activity that the bind
 * stores. Child views are looked up through findCachedView, which keeps them in a map keyed by
 * view id.
 */
package com.torbetix.app.order.detail.widget;

import android.view.Gravity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData;
import com.torbetix.app.order.detail.model.RefundCancelData;
import app.order.refund.adapter.RefundCancelTrackingAdapter;
import app.order.detail.track.LinkSpanBuilder;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog;
import com.torbetix.app.ticket.model.BookNotice;
import app.util.AppNative;
import app.util.ClipboardHelper;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.coundownview.CountdownView;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusView extends LinearLayout {
    /**
     * Activity from the last bind. Dialogs and lifecycle registration need it; while it is null
     * the rules click shows nothing and startCountdown skips the lifecycle step.
     */
    public FragmentActivity activity;
    /**
     * Order from the last bind, read by the click handlers, isSingleExpress and startCountdown; it
     * is null until bindOrderDetail runs.
     */
    public OrderDetailData orderDetail;
    public RefundCancelTrackingAdapter adapter;
    /**
     * Sub-order rows handed to the adapter, with refund orders first and upgrade orders after.
     * bindOrderDetail clears it without a null check, so it must not be null when a bind runs.
     */
    public ArrayList<RefundCancelData> refundCancelList;
    /**
     * Map from view id to looked-up child view, created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Delegates with mask 6, so both the attribute set and the style attribute take their defaults
     * of null and 0.
     */
    public OrderStatusView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    // Applies the default arguments selected by the mask.
    public OrderStatusView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 swaps the attribute set for null and bit 4 swaps the style for 0; mask 4, for
        // instance, keeps the given attribute set.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setMRefundCancelList(ArrayList<RefundCancelData> refundCancelList) {
        this.refundCancelList = refundCancelList;
    }

    public final ArrayList<RefundCancelData> getMRefundCancelList() {
        return this.refundCancelList;
    }

    /**
     * With a null adapter, a bind still shows or hides the sub-order panel but skips the data
     * update and expansion.
     */
    public final void setMAdapter(RefundCancelTrackingAdapter refundCancelTrackingAdapter) {
        this.adapter = refundCancelTrackingAdapter;
    }

    public final RefundCancelTrackingAdapter getMAdapter() {
        return this.adapter;
    }

    // Applies the default values of the flags selected by the mask.
    public static void bindOrderDetail$default(OrderStatusView orderStatusView, OrderDetailData orderDetailData, FragmentActivity fragmentActivity, boolean expanded, boolean showRefundResult, boolean keepRulesLink, int mask, Object marker) {
        // Bits 4, 8 and 16 match expanded, showRefundResult and keepRulesLink; mask 24, for
        // example, keeps the given expanded value and forces the other two to false.
        if ((mask & 4) != 0) {
            expanded = false;
        }
        if ((mask & 8) != 0) {
            showRefundResult = false;
        }
        orderStatusView.bindOrderDetail(orderDetailData, fragmentActivity, expanded, showRefundResult, (mask & 16) != 0 ? false : keepRulesLink);
    }

    /**
     * Returns true only when the first ticket type of the bound order is UEP_SIN_JW or UEP_SIN_OT.
     * No order, no ticket type list or an empty list gives false. The rules click uses it to pick
     * the tracking event for order type 5.
     */
    public final boolean isSingleExpress() {
        OrderDetailData orderDetailData = this.orderDetail;
        String firstType = null;
        ArrayList<String> ticketType;
        String firstTicketType;
        if (orderDetailData != null && (ticketType = orderDetailData.getTicket_type()) != null) {
            firstTicketType = CollectionsKt.firstOrNull(ticketType);
        } else {
            firstTicketType = null;
        }
        // The first entry is looked up again for the second code, and a match on either code
        // returns true.
        if (!Intrinsics.areEqual((Object) firstTicketType, (Object) "UEP_SIN_JW")) {
            OrderDetailData orderDetailData2 = this.orderDetail;
            if (orderDetailData2 != null) {
                ArrayList<String> ticketType2 = orderDetailData2.getTicket_type();
                if (ticketType2 != null) {
                    firstType = CollectionsKt.firstOrNull(ticketType2);
                }
            }
            if (!Intrinsics.areEqual((Object) firstType, (Object) "UEP_SIN_OT")) {
                return false;
            }
        }
        return true;
    }

    // The expiry timestamp is in seconds; the countdown runs in milliseconds.
    public final void startCountdown() {
        Long pay_expire_time_stamp;
        OrderDetailData orderDetailData = this.orderDetail;
        // A missing expiry leaves 0 seconds, so the remaining time comes out negative.
        long expireSeconds = 0;
        if (!(orderDetailData == null || (pay_expire_time_stamp = orderDetailData.getPay_expire_time_stamp()) == null)) {
            expireSeconds = pay_expire_time_stamp.longValue();
        }
        long millisPerSecond = 1000;
        // The current time is cut to whole seconds before subtracting; an expiry of 1,000,100 s at
        // 1,000,000,750 ms gives (1,000,100 - 1,000,000) * 1000 = 100,000 ms, dropping the 750 ms.
        long currentTimeMillis = (expireSeconds - (System.currentTimeMillis() / millisPerSecond)) * millisPerSecond;
        // The same cached countdown view receives the time, the end listener and the lifecycle
        // registration.
        int countdownViewId = R.id.countdownView;
        ((CountdownView) findCachedView(countdownViewId)).setCountdownMillis(currentTimeMillis);
        final CountdownView countdownView = (CountdownView) findCachedView(countdownViewId);
        // The listener posts the cancel event only if this countdown is still visible when it
        // ends, and bindOrderDetail makes it visible only for CREATED orders.
        countdownView.setOnCountdownEndListener(new CountdownViewEndListener(countdownView));
        FragmentActivity fragmentActivity = this.activity;
        // Without a bound activity, the countdown is still set but is not added to any lifecycle.
        if (fragmentActivity != null) {
            Lifecycle lifecycle = fragmentActivity.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(countdownView);
            }
        }
    }

    /**
     * expanded expands the refund list, showRefundResult shows the refund result block for refund
     * statuses, and keepRulesLink keeps the rules link visible even for refund statuses.
     */
    public final void bindOrderDetail(OrderDetailData orderDetailData, FragmentActivity fragmentActivity, boolean expanded, boolean showRefundResult, boolean keepRulesLink) {
        AppTextView appTextView;
        // Stored first so that later handlers and startCountdown see this order and activity. A
        // null order skips the text, refund result and rules link updates, but the sub-order list
        // is still emptied, so its panel and the countdown end up hidden.
        this.activity = fragmentActivity;
        this.orderDetail = orderDetailData;
        // The list is the adapter's data source, so rows of an earlier order must not remain.
        this.refundCancelList.clear();
        if (orderDetailData != null) {
            ((AppTextView) findCachedView(R.id.status_name)).setText(orderDetailData.getStatus_name());
            AppTextView appTextView2 = (AppTextView) findCachedView(R.id.order_amount);
            // The amount is turned into text with String.valueOf and placed into the
            // ticket_ticket_amount format string.
            appTextView2.setText(AppNative.getFormattedString(R.string.ticket_ticket_amount, new Object[]{String.valueOf(orderDetailData.getOrder_amount())}));
            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
            Context context = appTextView2.getContext();
            appTextView2.setTypeface(typefaceHelper.a(context));
            AppTextView appTextView3 = (AppTextView) findCachedView(R.id.order_id);
            appTextView3.setText(orderDetailData.getOrder_id());
            AppTextView appTextView4 = (AppTextView) findCachedView(R.id.order_time);
            appTextView4.setText(orderDetailData.getCreate_time());
            String status = orderDetailData.getStatus();
            // The switch narrows the status by hash code and then confirms the match with equals.
            // Any status without an exact match, and a null status, hides the refund result
            // layout.
            if (status != null) {
                switch (status.hashCode()) {
                    case 2055098869:
                        if (status.equals("REFUND_PRODUCT_FAIL")) {
                            // With showRefundResult false, the layout is hidden for this status
                            // too, so refund results appear only when the caller asks for them.
                            if (showRefundResult) {
                                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout.setVisibility(View.VISIBLE);
                                // An empty phone string counts as missing, the same as null.
                                boolean noFailPhone = orderDetailData.getRefund_fail_phone() == null || orderDetailData.getRefund_fail_phone().length() == 0;
                                if (noFailPhone) {
                                    AppTextView appTextView5 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    String refund_fail_reason = orderDetailData.getRefund_fail_reason();
                                    // A null reason becomes empty text, so the reason from an
                                    // earlier bind does not stay on screen.
                                    if (refund_fail_reason == null) {
                                        refund_fail_reason = "";
                                    }
                                    appTextView5.setText(refund_fail_reason);
                                    break;
                                } else {
                                    AppTextView appTextView6 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    // Set so that the spans built by LinkSpanBuilder respond to
                                    // taps.
                                    appTextView6.setMovementMethod(LinkMovementMethod.getInstance());
                                    AppTextView appTextView7 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    LinkSpanBuilder linkSpanBuilder = LinkSpanBuilder.INSTANCE;
                                    Context context2 = getContext();
                                    appTextView7.setText(linkSpanBuilder.buildLinkText(context2, orderDetailData.getRefund_fail_reason(), orderDetailData.getRefund_fail_phone()));
                                    break;
                                }
                            } else {
                                LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout2.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.re_success_layout);
                            linearLayout3.setVisibility(View.GONE);
                            break;
                        }
                    case 74702359:
                        if (status.equals("REFUNDED")) {
                            // REFUNDED only toggles the layout; re_success_tv keeps whatever text
                            // it already has.
                            if (showRefundResult) {
                                LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout4.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                LinearLayout linearLayout5 = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout5.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            LinearLayout linearLayout6 = (LinearLayout) findCachedView(R.id.re_success_layout);
                            linearLayout6.setVisibility(View.GONE);
                            break;
                        }
                    case 689053573:
                        // Handled the same way as REFUND_PRODUCT_FAIL.
                        if (status.equals("REFUND_FAIL")) {
                            if (showRefundResult) {
                                LinearLayout linearLayout7 = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout7.setVisibility(View.VISIBLE);
                                boolean noFailPhone2 = orderDetailData.getRefund_fail_phone() == null || orderDetailData.getRefund_fail_phone().length() == 0;
                                if (noFailPhone2) {
                                    AppTextView appTextView8 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    String refund_fail_reason2 = orderDetailData.getRefund_fail_reason();
                                    if (refund_fail_reason2 == null) {
                                        refund_fail_reason2 = "";
                                    }
                                    appTextView8.setText(refund_fail_reason2);
                                    break;
                                } else {
                                    AppTextView appTextView9 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    appTextView9.setMovementMethod(LinkMovementMethod.getInstance());
                                    AppTextView appTextView10 = (AppTextView) findCachedView(R.id.re_success_tv);
                                    LinkSpanBuilder linkSpanBuilder2 = LinkSpanBuilder.INSTANCE;
                                    Context context3 = getContext();
                                    appTextView10.setText(linkSpanBuilder2.buildLinkText(context3, orderDetailData.getRefund_fail_reason(), orderDetailData.getRefund_fail_phone()));
                                    break;
                                }
                            } else {
                                LinearLayout linearLayout8 = (LinearLayout) findCachedView(R.id.re_success_layout);
                                linearLayout8.setVisibility(View.GONE);
                                break;
                            }
                        } else {
                            LinearLayout linearLayout9 = (LinearLayout) findCachedView(R.id.re_success_layout);
                            linearLayout9.setVisibility(View.GONE);
                            break;
                        }
                    default:
                        LinearLayout linearLayout10 = (LinearLayout) findCachedView(R.id.re_success_layout);
                        linearLayout10.setVisibility(View.GONE);
                        break;
                }
            } else {
                LinearLayout linearLayout11 = (LinearLayout) findCachedView(R.id.re_success_layout);
                linearLayout11.setVisibility(View.GONE);
            }
            // Refund-related statuses hide the rules link unless keepRulesLink is set; every other
            // status, including null, shows it.
            if (!keepRulesLink && (Intrinsics.areEqual((Object) orderDetailData.getStatus(), (Object) "REFUNDED") || Intrinsics.areEqual((Object) orderDetailData.getStatus(), (Object) "REFUND_PRODUCT_FAIL") || Intrinsics.areEqual((Object) orderDetailData.getStatus(), (Object) "REFUND_FAIL") || Intrinsics.areEqual((Object) orderDetailData.getStatus(), (Object) "WAITING_FOR_REFUND") || Intrinsics.areEqual((Object) orderDetailData.getStatus(), (Object) "REFUND_PROCESSING"))) {
                appTextView = (AppTextView) findCachedView(R.id.order_detail_rule);
                appTextView.setVisibility(View.GONE);
            } else {
                appTextView = (AppTextView) findCachedView(R.id.order_detail_rule);
                appTextView.setVisibility(View.VISIBLE);
            }
        }
        // Rebuilt from empty on each bind, so numbering always starts fresh for this order.
        this.refundCancelList.clear();
        // Starts at 1 and drops to 0 only when at least one row has been added.
        int listEmpty = 1;
        if (orderDetailData != null) {
            Iterable<?> refundOrders = orderDetailData.getRefund_order();
            if (refundOrders != null) {
                int index = 0;
                // Each refund order becomes a type 0 row. Its name is the
                // order_detail_refund_order string filled with its 1-based position, its id is the
                // refund order's id, and its original id is the parent order's id.
                for (Object t : refundOrders) {
                    int number = index + 1;
                    // An index that wraps negative past Integer.MAX_VALUE items is reported
                    // through throwIndexOverflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    OrderDetailResponse.RefundOrder refundOrder = (OrderDetailResponse.RefundOrder) t;
                    RefundCancelData refundCancelData = new RefundCancelData();
                    refundCancelData.setType(0);
                    refundCancelData.setId(refundOrder.getOrder_id());
                    refundCancelData.setOriginal_order_id(orderDetailData.getOrder_id());
                    refundCancelData.setName(AppNative.getFormattedString(R.string.order_detail_refund_order, new Object[]{Integer.valueOf(number)}));
                    this.refundCancelList.add(refundCancelData);
                    index = number;
                }
            }
        }
        if (orderDetailData != null) {
            Iterable<?> upgradeOrders = orderDetailData.getUpgrade_order();
            if (upgradeOrders != null) {
                int upgradeIndex = 0;
                // Upgrade orders are read as the same RefundOrder type, become type 1 rows and
                // count from 1 again; two refund orders and one upgrade order give rows numbered
                // 1, 2 and then 1.
                for (Object t2 : upgradeOrders) {
                    int upgradeNumber = upgradeIndex + 1;
                    if (upgradeIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    OrderDetailResponse.RefundOrder refundOrder2 = (OrderDetailResponse.RefundOrder) t2;
                    RefundCancelData refundCancelData2 = new RefundCancelData();
                    refundCancelData2.setType(1);
                    refundCancelData2.setId(refundOrder2.getOrder_id());
                    refundCancelData2.setOriginal_order_id(orderDetailData.getOrder_id());
                    refundCancelData2.setName(AppNative.getFormattedString(R.string.order_detail_change_upgrade_order, new Object[]{Integer.valueOf(upgradeNumber)}));
                    this.refundCancelList.add(refundCancelData2);
                    upgradeIndex = upgradeNumber;
                }
            }
        }
        Collection<RefundCancelData> refundCancelItems = this.refundCancelList;
        if (refundCancelItems != null && !refundCancelItems.isEmpty()) {
            listEmpty = 0;
        }
        // listEmpty stays 1 only for an empty list, which hides the panel.
        if (listEmpty != 0) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.refund_cancel_list_ll);
            relativeLayout.setVisibility(View.GONE);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.refund_cancel_list_ll);
            relativeLayout2.setVisibility(View.VISIBLE);
            // The order type reaches the adapter as text, so a missing type arrives as the string
            // "null".
            RefundCancelTrackingAdapter refundCancelTrackingAdapter = this.adapter;
            if (refundCancelTrackingAdapter != null) {
                ArrayList<RefundCancelData> arrayList = this.refundCancelList;
                OrderDetailData orderDetailData2 = this.orderDetail;
                String valueOf = String.valueOf(orderDetailData2 == null ? null : orderDetailData2.getOrder_type());
                OrderDetailData orderDetailData3 = this.orderDetail;
                refundCancelTrackingAdapter.updateOrderInfo(arrayList, valueOf, orderDetailData3 != null ? orderDetailData3.getTo_cdp() : null);
            }
            RefundCancelTrackingAdapter refundCancelTrackingAdapter2 = this.adapter;
            if (refundCancelTrackingAdapter2 != null) {
                // Expansion is applied after the data update, on each bind that shows the panel.
                refundCancelTrackingAdapter2.setExpanded(expanded);
            }
        }
        CountdownView countdownView = (CountdownView) findCachedView(R.id.countdownView);
        OrderDetailData orderDetailData4 = this.orderDetail;
        // The countdown shows only when the status equals CREATED exactly, case included; a null
        // order or null status hides it.
        countdownView.setVisibility(StringsKt.equals(orderDetailData4 == null ? null : orderDetailData4.getStatus(), "CREATED", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up a child by id once and then serves it from viewCache. A lookup that finds nothing
     * stores null, which the next call treats as a miss, so findViewById runs again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public OrderStatusView(Context context, AttributeSet attributeSet) {
        // Passes only bit 4, so the given attribute set reaches the three-argument constructor
        // unchanged.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public OrderStatusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.refundCancelList = new ArrayList<>();
        // Inflated into this view first, so that the recycler, the rules link and the order id
        // views can be found below.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_status, this, true);
        // The adapter is built around the recycler and also kept in the adapter field for later
        // binds.
        RefundCancelTrackingAdapter refundCancelTrackingAdapter = new RefundCancelTrackingAdapter((RecyclerView) findCachedView(R.id.refund_cancel_recycler));
        this.adapter = refundCancelTrackingAdapter;
        final RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.refund_cancel_recycler);
        if (recyclerView != null) {
            // Orientation 1 is vertical, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            recyclerView.setAdapter(refundCancelTrackingAdapter);
        }
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_detail_rule);
        // The rules click first sends tracking events for the bound order and then opens its
        // refund rules. It reads orderDetail and activity at click time, so it reflects the latest
        // bind.
        ViewUtilsKt.onClick(appTextView, 1000L, new Function0<Unit>() {
            public final void invokeAction() {
                ArrayList<Notice> refundRules = null;
                OrderDetailData orderDetailData = OrderStatusView.this.orderDetail;
                // Sub-order types 12 and 13 both send the change/upgrade event, in addition to the
                // order-type event below, so one click can send two events.
                if (!Intrinsics.areEqual(orderDetailData != null ? (Object) orderDetailData.getSub_order_type() : null, (Object) "12")) {
                    OrderDetailData orderDetailData1 = OrderStatusView.this.orderDetail;
                    if (Intrinsics.areEqual(orderDetailData1 != null ? (Object) orderDetailData1.getSub_order_type() : null, (Object) "13")) {
                        trackEvent("click_change_upgrade_order_details_rules");
                    }
                } else {
                    trackEvent("click_change_upgrade_order_details_rules");
                }
                OrderDetailData orderDetailData2 = OrderStatusView.this.orderDetail;
                Integer orderType = orderDetailData2 != null ? orderDetailData2.getOrder_type() : null;
                // Types 2 and 3 share one event, and type 5 splits on isSingleExpress. Types other
                // than 1 to 5 and 11 send no order-type event.
                if (orderType != null && orderType.intValue() == 1) {
                    trackEvent("click_tickets_order_details_rules");
                } else if (orderType != null && orderType.intValue() == 2) {
                    trackEvent("click_seasoncard_or_annualcard_order_details_rules");
                } else if (orderType != null && orderType.intValue() == 3) {
                    trackEvent("click_seasoncard_or_annualcard_order_details_rules");
                } else if (orderType != null && orderType.intValue() == 4) {
                    trackEvent("click_viptickets_order_details_rules");
                } else if (orderType != null && orderType.intValue() == 5) {
                    if (isSingleExpress()) {
                        trackEvent("click_single_express_order_detail_rules");
                    } else {
                        trackEvent("click_expresspasses_order_details_rules");
                    }
                } else if (orderType != null && orderType.intValue() == 11) {
                    trackEvent("click_multiple_tickets_order_details_rules");
                }
                OrderDetailData orderDetailData3 = OrderStatusView.this.orderDetail;
                Integer orderType1 = orderDetailData3 != null ? orderDetailData3.getOrder_type() : null;
                // Order type 12 shows the photo pass refund rules; every other type, and a missing
                // type, shows the order's cancel rules.
                if (orderType1 == null || orderType1.intValue() != 12) {
                    FragmentActivity fragmentActivity = OrderStatusView.this.activity;
                    // With no bound activity nothing is shown, not even the toast.
                    if (fragmentActivity != null) {
                        OrderDetailData orderDetailData4 = OrderStatusView.this.orderDetail;
                        ArrayList<BookNotice> cancelRuleArray;
                        int size;
                        if (orderDetailData4 != null && (cancelRuleArray = orderDetailData4.getCancel_rule_array()) != null) {
                            size = cancelRuleArray.size();
                        } else {
                            size = 0;
                        }
                        // An absent or empty cancel rule list shows a centred toast instead of the
                        // dialog.
                        if (size > 0) {
                            OrderNoticeMenuDialog.Launcher launcher = OrderNoticeMenuDialog.Launcher;
                            OrderDetailData orderDetailData5 = OrderStatusView.this.orderDetail;
                            // The dialog gets the refund message string as its title and the
                            // order's cancel rules, read again from the field.
                            launcher.showNoticeDialog(fragmentActivity, null, AppNative.getString(R.string.ticket_msg_refund), false,
                                    orderDetailData5 != null ? orderDetailData5.getCancel_rule_array() : null);
                        } else {
                            Toast toast = Toast.makeText(context, context.getString(R.string.refund_rules_none), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                } else {
                    FragmentActivity fragmentActivity = OrderStatusView.this.activity;
                    if (fragmentActivity != null) {
                        OrderDetailData orderDetailData4 = OrderStatusView.this.orderDetail;
                        OrderDetailResponse.PhotoInfo photoPassInfo;
                        ArrayList<Notice> rules;
                        int size;
                        if (orderDetailData4 != null && (photoPassInfo = orderDetailData4.getPhoto_pass_info()) != null
                                && (rules = photoPassInfo.getRefund_rules()) != null) {
                            size = rules.size();
                        } else {
                            size = 0;
                        }
                        // The same empty check, applied to the refund rules in the photo pass
                        // info.
                        if (size > 0) {
                            PhotoPassServiceDialog.Companion companion = PhotoPassServiceDialog.Companion;
                            OrderDetailData orderDetailData5 = OrderStatusView.this.orderDetail;
                            if (orderDetailData5 != null) {
                                OrderDetailResponse.PhotoInfo photoPassInfo1 = orderDetailData5.getPhoto_pass_info();
                                if (photoPassInfo1 != null) {
                                    refundRules = photoPassInfo1.getRefund_rules();
                                }
                            }
                            // refundRules is read again from the order here, which gives the same
                            // list whose size was just checked.
                            PhotoPassServiceDialog.Companion.show6(fragmentActivity, refundRules,
                                    AppNative.getString(R.string.ticket_msg_refund), null);
                        } else {
                            Toast toast = Toast.makeText(context, context.getString(R.string.refund_rules_none), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }

            @Override
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        });
        AppTextView appTextView2 = (AppTextView) findCachedView(R.id.order_id);
        // A long press copies the bound order id with a confirmation message. It returns true even
        // when there is no id, so the press is always consumed.
        appTextView2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                String order_id;
                OrderDetailData orderDetailData = OrderStatusView.this.orderDetail;
                if (!(orderDetailData == null || (order_id = orderDetailData.getOrder_id()) == null)) {
                    ClipboardHelper clipboardHelper = ClipboardHelper.INSTANCE;
                    clipboardHelper.copyTextWithMessage(view, order_id, R.string.order_detail_order_id_copy);
                }
                return true;
            }
        });
    }

    /**
     * The single route for this view's tracking events, passed on to OrderTracker's order-detail
     * tracking.
     */
    public final void trackEvent(String eventName) {
        OrderTracker.INSTANCE.trackOrderDetailEvent(eventName);
    }
}
