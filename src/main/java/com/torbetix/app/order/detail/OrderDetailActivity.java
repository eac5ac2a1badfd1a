/*
 * Order detail screen. retriveIntent takes the order number, expected status and ticket type from
 * the intent, and requestData loads the detail. setupView stores the detail in orderDetailData and
 * binds every section: a draws the ticket block, b the buttons of the status, and c the usage
 * entries. The package's action classes hold the activity and use the static _access$ methods on
 * its fields, so orderDetailData, memberId, mfrUrl and eInvoiceClicked are shared between the
 * screen and its handlers. A cancel arrives as an EventBus event, sends request type 1 and
 * reloads; calendar and upgrade replies reach submitSucess, told apart by class.
 */
package com.torbetix.app.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.pay.commen.FinishOrderDetail;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;

import app.order.event.OrderCancelledEvent;
import app.order.edit.enummap.TicketType2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;
import android.widget.TextView;
import com.torbetix.app.R;
import app.util.AppNative;
import app.extensions.ViewUtilsKt;
import app.order.detail.track.OrderDetailHelper;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.ticket.multiple.widget.MultipleCardView;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;
import com.torbetix.app.order.detail.widget.VipTipsView;
import com.torbetix.app.order.detail.widget.OrderStatusView;
import com.torbetix.app.order.detail.widget.OrderReservationView;
import com.torbetix.app.order.detail.widget.TouristInformationView;
import com.torbetix.app.order.detail.widget.ContactsView;
import com.torbetix.app.widget.LoadingView;
import app.network.ApiClient;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import org.greenrobot.eventbus.EventBus;
import app.order.event.OrderUpdateEvent;
import com.torbetix.app.member.model.MemberCalendarModel;
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;
import com.torbetix.app.ticket.model.Ticket;
import java.util.ArrayList;
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;
import com.torbetix.app.order.update.UpdateChangeActivity;
import kotlin.Unit;

/**
 * Order detail screen of ticket orders (tickets, express passes, season, annual, VIP and multi-park
 * tickets): status, ticket block, invoice and the actions of each status.
 */
public final class OrderDetailActivity extends NetworkTempleteActivity {
    /**
     * Launcher instance assigned in the last static block; both start overloads forward to it.
     */
    public static final Launcher Companion;
    /**
     * Last loaded detail. It is null before the first load or after a load that returned no data,
     * and the action classes read it at click time.
     */
    public OrderDetailResponse.OrderDetailData orderDetailData;
    static {
        vmppro.init(2851);
    }

    /**
     * Static accessors the package's action classes use on the screen's fields; each is a plain
     * get or set with no check.
     */
    public static final String _access$getCardType$p(OrderDetailActivity activity) {
        return activity.cardType;
    }

    public static final String _access$getMFRUrl$p(OrderDetailActivity activity) {
        return activity.mfrUrl;
    }

    public static final String _access$getMId$p(OrderDetailActivity activity) {
        return activity.orderNo;
    }

    public static final OrderDetailResponse.OrderDetailData _access$getMNetData$p(OrderDetailActivity activity) {
        return activity.orderDetailData;
    }

    public static final boolean _access$isClickEInvoice$p(OrderDetailActivity activity) {
        return activity.eInvoiceClicked;
    }

    /**
     * Runs o(), which requests the availability calendar; its callers set memberId before calling
     * it.
     */
    public static final void _access$memberCalendar(OrderDetailActivity activity) {
        activity.o();
    }

    public static final void _access$setCardType$p(OrderDetailActivity activity, String value) {
        activity.cardType = value;
    }

    public static final void _access$setClickEInvoice$p(OrderDetailActivity activity, boolean value) {
        activity.eInvoiceClicked = value;
    }

    public static final void _access$setMFRUrl$p(OrderDetailActivity activity, String value) {
        activity.mfrUrl = value;
    }

    public static final void _access$setMId$p(OrderDetailActivity activity, String value) {
        activity.orderNo = value;
    }

    public static final void _access$setMNetData$p(OrderDetailActivity activity,
            OrderDetailResponse.OrderDetailData value) {
        activity.orderDetailData = value;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing keeps the map itself, so the next lookup calls findViewById again and stores
        // fresh views.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        // A view that findViewById cannot find is stored as null. The next call therefore sees
        // null again and repeats findViewById rather than treating it as cached.
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Binds the ticket block from ticket_info. Without ticket_info it returns before touching any
     * view, so the block keeps whatever the previous load showed.
     */
    public final void a(OrderDetailResponse.OrderDetailData orderDetailData) {
        // Ticket block: multi-park tickets show the card list, the others the ticket view.
        TicketInfoData ticketInfo = orderDetailData.getTicket_info();
        if (ticketInfo == null) {
            return;
        }
        String ticketType = ticketInfo.getOrder_ticket_type();
        // Example: "STATIC_MULTIPLE" shows the card view and hides the ticket view, while "TICKET"
        // or null shows the ticket view. This comparison is case-sensitive, unlike the status
        // checks in b.
        boolean isMultiple = "ROLLING_MULTIPLE".equals(ticketType) || "STATIC_MULTIPLE".equals(ticketType) || "MultiplePark".equals(ticketType);
        MultipleCardView multipleCardView = (MultipleCardView) _$_findCachedViewById(R.id.order_multiple_card_view);
        TicketOrderDetailView ticketView = (TicketOrderDetailView) _$_findCachedViewById(R.id.order_ticket_view_info);
        if (isMultiple) {
            // A null tickets object passes a null multi-park list. The card view gets the sub
            // order type of ticket_info after OrderDetailHelper converts it.
            multipleCardView.a(ticketInfo.getTicket_name(), ticketInfo.getTickets() != null ? ticketInfo.getTickets().getMultiple_ticket() : null,
                    OrderDetailHelper.convertSubOrderType(ticketInfo.getSub_order_type()));
            multipleCardView.setVisibility(View.VISIBLE);
            ticketView.setVisibility(View.GONE);
        } else {
            multipleCardView.setVisibility(View.GONE);
            ticketView.setVisibility(View.VISIBLE);
            // The ticket view takes the order's own sub_order_type, not the one inside ticket_info
            // that the card view uses.
            ticketView.bindTicket(ticketInfo, orderDetailData.getSub_order_type());
        }
        ((VipTipsView) _$_findCachedViewById(R.id.vip_tips_view)).setVipTips1(ticketInfo.getTicket_name());
    }

    /**
     * Sets button1, button2, the button bar and the face recognition entry from the status,
     * compared without case. The refunded-with-sub-type-11 case sits ahead of the plain REFUNDED
     * branch; moving it below would let the plain branch swallow it.
     */
    public final void b(OrderDetailResponse.OrderDetailData orderDetailData) {
        // Buttons by status; the first matching status decides, others hide the bar.
        String status = orderDetailData.getStatus();
        View buttonsLayout = _$_findCachedViewById(R.id.buttons_layout);
        TextView button1 = (TextView) _$_findCachedViewById(R.id.button1);
        TextView button2 = (TextView) _$_findCachedViewById(R.id.button2);
        View faceRecognition = _$_findCachedViewById(R.id.face_recognition);
        // Example: "refunded" with sub_order_type "11" takes this branch with the re-booking text,
        // and "CANCELLED" with any sub type gets the re-schedule text; both open ShowMapAction.
        if ("CANCELLED".equalsIgnoreCase(status) || ("REFUNDED".equalsIgnoreCase(status) && "11".equals(orderDetailData.getSub_order_type()))) {
            faceRecognition.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            button1.setText(AppNative.getString("CANCELLED".equalsIgnoreCase(status) ? R.string.order_detail_re_schedule : R.string.order_detail_re_booking));
            OrderDetailHelper.setButtonActive(button1);
            ViewUtilsKt.onClick2(button1, 1000L, new ShowMapAction(this, orderDetailData));
            button2.setVisibility(View.GONE);
        } else if ("REFUNDED".equalsIgnoreCase(status)) {
            // Other refunded orders keep the buttons as they are.
        } else if ("REFUND_PRODUCT_FAIL".equalsIgnoreCase(status)) {
            faceRecognition.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            button1.setText(AppNative.getString(R.string.order_detail_re_apply));
            ViewUtilsKt.onClick2(button1, 1000L, new ShowTicketsAction(this, orderDetailData));
            // The re-apply button is active only when refundable is exactly 1. Null or any other
            // value leaves it visible but inactive, and the click handler is attached either way.
            if (orderDetailData.getRefundable() == null || orderDetailData.getRefundable().intValue() != 1) {
                OrderDetailHelper.setButtonInactive(button1);
            } else {
                OrderDetailHelper.setButtonActive(button1);
            }
            button2.setVisibility(View.GONE);
        } else if ("CONFIRMED".equalsIgnoreCase(status) || "EXCHANGED".equalsIgnoreCase(status) || "UPGRADED".equalsIgnoreCase(status)) {
            buttonsLayout.setVisibility(View.VISIBLE);
            String frlink = orderDetailData.getFrlink();
            // The face recognition entry shows only when the detail carries a non-empty frlink.
            faceRecognition.setVisibility(frlink == null || frlink.length() == 0 ? View.GONE : View.VISIBLE);
            button1.setVisibility(View.VISIBLE);
            button1.setText(AppNative.getString(R.string.order_detail_refund));
            ViewUtilsKt.onClick2(button1, 1000L, new ShowRefundAction(this, orderDetailData));
            if (orderDetailData.getRefundable() == null || orderDetailData.getRefundable().intValue() != 1) {
                OrderDetailHelper.setButtonInactive(button1);
            } else {
                OrderDetailHelper.setButtonActive(button1);
            }
            button2.setVisibility(View.VISIBLE);
            button2.setText(AppNative.getString(R.string.order_detail_change_upgrade));
            // The change/upgrade button follows the refund rule: it is active only when changeable
            // is exactly 1.
            ViewUtilsKt.onClick2(button2, 1000L, new ShowInvoiceAction(this, orderDetailData));
            if (orderDetailData.getChangeable() == null || orderDetailData.getChangeable().intValue() != 1) {
                OrderDetailHelper.setButtonInactive(button2);
            } else {
                OrderDetailHelper.setButtonActive(button2);
            }
            // c is called from this branch alone, so the usage-rule and calendar entries are wired
            // only for confirmed, exchanged and upgraded orders.
            c(orderDetailData);
        } else if ("CREATED".equalsIgnoreCase(status)) {
            buttonsLayout.setVisibility(View.VISIBLE);
            OrderDetailHelper.setButtonActive(button1);
            button1.setVisibility(View.VISIBLE);
            button1.setText(AppNative.getString(R.string.cancel));
            // The cancel button only opens the dialog. The request itself is sent from
            // onRefreshDataEventReceived, which checks again that the status is CREATED.
            ViewUtilsKt.onClick2(button1, 1000L, new CancelAction(this));
            button2.setVisibility(View.VISIBLE);
            button2.setTextColor(AppNative.getColor(R.color.color_text_ffffff));
            button2.setText(AppNative.getString(R.string.order_detail_payment));
            button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector);
            ViewUtilsKt.onClick2(button2, 1000L, new ConfirmAction(this));
            // Only the unpaid state starts the status view's countdown.
            faceRecognition.setVisibility(View.GONE);
            ((OrderStatusView) _$_findCachedViewById(R.id.order_status_view)).startCountdown();
        } else {
            // Any other status, including null, hides the whole bar, because
            // equalsIgnoreCase(null) is false in every check above.
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the usage-rule and calendar callbacks by order_type, with null counted as 0. Like a,
     * it returns early when ticket_info is missing.
     */
    public final void c(OrderDetailResponse.OrderDetailData orderDetailData) {
        // Usage rules and the calendar entry of the ticket block, by order type.
        if (orderDetailData.getTicket_info() == null) {
            return;
        }
        TicketOrderDetailView ticketView = (TicketOrderDetailView) _$_findCachedViewById(R.id.order_ticket_view_info);
        Integer orderType = orderDetailData.getOrder_type();
        int type = orderType == null ? 0 : orderType.intValue();
        String usageTitle = AppNative.getString(R.string.order_detail_usage_method_note);
        // Type 2 gets the season calendar listener (memberId "SeasonalPass"), and type 3 below
        // gets the annual one ("AnnualPass"); both are passed to setViewDay.
        if (type == 2) {
            ticketView.setUsageRules(usageTitle, new TicketCancelClickListener(this, orderDetailData));
            ticketView.setViewDay(AppNative.getString(R.string.order_detail_view_day), new TicketCardClickListener(this, orderDetailData));
        } else if (type == 3) {
            ticketView.setUsageRules(usageTitle, new TicketChangeClickListener(this, orderDetailData));
            ticketView.setViewDay(AppNative.getString(R.string.order_detail_view_day), new TicketRefundClickListener(this, orderDetailData));
        } else if (type == 11) {
            MultipleCardView multipleCardView = (MultipleCardView) _$_findCachedViewById(R.id.order_multiple_card_view);
            // Multi-park orders take their callbacks on the card view, which a shows for
            // multi-park ticket types, instead of the ticket view.
            multipleCardView.setViewDayClick(new ShowUsageAction(this, orderDetailData));
            multipleCardView.setBookClick(new ShowTravelAction(this, orderDetailData));
        } else {
            // Every other type, including 0 from a null order_type, gets usage rules only and no
            // calendar entry.
            ticketView.setUsageRules(usageTitle, new TicketUseClickListener(this, orderDetailData));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initListener() {
        // Click handlers for the fixed entries of the page; each is a separate action class
        // holding this activity.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.ai_service), 1000L, new CallServiceAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.face_recognition), 1000L, new DismissAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.order_detail_method_note), 1000L, new OpenDetailAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.order_detail_method_note_new), 1000L, new ReloadAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.join_a_member), 1000L, new RetryAction(this));
    }

    @Override
    public void initView() {
        setWhiteImmersionBar(_$_findCachedViewById(R.id.titleBar));
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        // Posted so the widths are copied after layout, when usage has been measured.
        View usage = _$_findCachedViewById(R.id.usage);
        if (usage != null) {
            usage.post(new WidthSyncRunnable(this));
        }
    }

    /**
     * Reports arrival with the ticket type read from the intent. It runs from onResume and after
     * each successful bind in setupView, so every reload reports arrival again.
     */
    public final void m() {
        // Arrival of the page for tracking, paired with n() on pause.
        OrderTracker.INSTANCE.trackArrive(this.ticketType, this, true);
    }

    /**
     * Same tracking call with false; onPause sends it.
     */
    public final void n() {
        OrderTracker.INSTANCE.trackArrive(this.ticketType, this, false);
    }

    /**
     * EventBus handler, run on the main thread because of ThreadMode.MAIN: a FinishOrderDetail
     * event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishOrderDetail(FinishOrderDetail finishOrderDetail) {
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set first: retriveIntent reads getIntent(), else the previous order would be reloaded.
        setIntent(intent);
        retriveIntent();
        // Reloads with the new order number; the old detail stays on screen until the reply
        // replaces it.
        requestData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        n();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshDataEventReceived(OrderCancelledEvent orderCancelledEvent) {
        // Only an unpaid order is cancelled; an event before the detail loaded does nothing.
        OrderDetailResponse.OrderDetailData data = this.orderDetailData;
        if (data == null || !"CREATED".equalsIgnoreCase(data.getStatus())) {
            return;
        }
        // The body carries option "cancel" and the order number from the intent. The request path
        // uses the detail's own id, or "" when that id is null.
        OrderCancelRequest request = new OrderCancelRequest();
        request.option_type = "cancel";
        request.order_id = this.orderNo;
        // Request type 1 is the one setupView treats as a finished cancel. FieldWidthAction is the
        // callback passed with it; it handles code 17002 and otherwise forwards the message.
        fetchData(1, false, ApiClient.INSTANCE.getApi().cancelOrder(data.getId() == null ? "" : data.getId(), request), true, new FieldWidthAction(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshOrderDetail(RefreshOrderDetail refreshOrderDetail) {
        // Any screen can force a reload of this detail by posting RefreshOrderDetail.
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the invoice page the detail is reloaded once, so the invoice status is current.
        if (this.eInvoiceClicked) {
            requestData(true);
            this.eInvoiceClicked = false;
        }
        m();
    }

    @Override
    public void reSubmitData() {
        // Resubmitting is a plain reload of the same order.
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Request type 0 is the one setupView binds as the detail. The callback passed here
        // returns Unit without acting.
        fetchData(0, true, ApiClient.INSTANCE.getApi().getOrderDetail(this.orderNo, "1"), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    @Override
    public void retriveIntent() {
        // Missing extras become "", so orderNo and cardType are non-null after this method.
        String id = getIntent().getStringExtra("id");
        this.orderNo = id == null ? "" : id;
        String data = getIntent().getStringExtra("data");
        this.cardType = data == null ? "" : data;
        // The type extra defaults to TICKET's value. The loop keeps the last constant whose value
        // matches; if none matches, ticketType keeps its previous value, which is TICKET at first.
        int type = getIntent().getIntExtra("type", TicketType2.TICKET.getValue());
        for (TicketType2 ticketType2 : TicketType2.values()) {
            if (ticketType2.getValue() == type) {
                this.ticketType = ticketType2;
            }
        }
    }

    /**
     * Binds a loaded detail for request type 0 or finishes a cancel for type 1; any other request
     * type does nothing here.
     */
    @Override
    public void setupView(int requestType, boolean isSuccess, BaseResponse baseResponse) {
        if (requestType == 0) {
            // The cast assumes the reply to request 0 is an OrderDetailResponse.
            OrderDetailResponse.OrderDetailData data = ((OrderDetailResponse) baseResponse).getData();
            this.orderDetailData = data;
            // A null detail is still stored, so the action classes see null afterwards, while the
            // views keep their previous content.
            if (data == null) {
                return;
            }
            OrderDetailHelper.a(data);
            OrderTracker.INSTANCE.setCurrentOrder(data);
            // List screens are told only when the status passed in differs from the loaded one.
            if (!this.cardType.equals(data.getStatus())) {
                EventBus.getDefault().post(new OrderUpdateEvent());
            }
            // mfrUrl becomes null here when frlink is null; OpenDetailAction checks for that.
            this.mfrUrl = data.getFrlink();
            // Authenticated orders hide the member and reservation blocks; all others show both.
            int memberVisibility = data.is_authentication() ? View.GONE : View.VISIBLE;
            _$_findCachedViewById(R.id.ll_member).setVisibility(memberVisibility);
            _$_findCachedViewById(R.id.reservation_layout).setVisibility(memberVisibility);
            ((VipTipsView) _$_findCachedViewById(R.id.vip_tips_view)).setData(data.getStatus());
            ((OrderStatusView) _$_findCachedViewById(R.id.order_status_view)).bindOrderDetail(data, this, false, false, false);
            a(data);
            // ShowHelpAction is the invoice click callback. It raises eInvoiceClicked so that
            // onResume reloads once.
            OrderDetailHelper.showInvoice(this, (TextView) _$_findCachedViewById(R.id.order_detail_e_invoice), data.getInvoice_status(),
                    data.getH5_invoice_url(), new ShowHelpAction(this));
            Integer orderType = data.getOrder_type();
            // Order types 2 and 3 replace the travel date with the introduction text and swap
            // which method-note entry is visible. Other types show the start of travel_date when
            // one exists.
            if (orderType != null && (orderType.intValue() == 2 || orderType.intValue() == 3)) {
                // Season and annual cards show a fixed introduction instead of a travel date.
                ((TextView) _$_findCachedViewById(R.id.travel_time_title)).setText(AppNative.getString(R.string.order_detail_season_card_introduction));
                _$_findCachedViewById(R.id.travel_time).setVisibility(View.GONE);
                _$_findCachedViewById(R.id.order_detail_method_note).setVisibility(View.GONE);
                _$_findCachedViewById(R.id.order_detail_method_note_new).setVisibility(View.VISIBLE);
                TextView travelTimeNew = (TextView) _$_findCachedViewById(R.id.travel_time_new);
                travelTimeNew.setVisibility(View.VISIBLE);
                travelTimeNew.setText(AppNative.getString(R.string.order_detail_season_card_introduction_content));
            } else if (data.getTravel_date() != null) {
                ((TextView) _$_findCachedViewById(R.id.travel_time)).setText(data.getTravel_date().getStart());
            }
            ((OrderReservationView) _$_findCachedViewById(R.id.order_reservation_view)).setData(data);
            ((TextView) _$_findCachedViewById(R.id.open_time)).setText(data.getOpen_time());
            ((TextView) _$_findCachedViewById(R.id.usage_method)).setText(AppNative.getString(R.string.order_detail_usage_method_msg));
            ((TouristInformationView) _$_findCachedViewById(R.id.touristInformationView)).setData(data);
            ((ContactsView) _$_findCachedViewById(R.id.contactsView)).setData(data.getContact());
            // Refund states hide the reminder block.
            String status = data.getStatus();
            // Example: "refund_processing" hides the reminder and "CONFIRMED" shows it; a null
            // status shows it too.
            boolean refunding = "REFUND_PRODUCT_FAIL".equalsIgnoreCase(status) || "REFUND_FAIL".equalsIgnoreCase(status)
                    || "REFUNDED".equalsIgnoreCase(status) || "WAITING_FOR_REFUND".equalsIgnoreCase(status)
                    || "REFUND_PROCESSING".equalsIgnoreCase(status);
            _$_findCachedViewById(R.id.order_detail_reminder_layout).setVisibility(refunding ? View.GONE : View.VISIBLE);
            // Buttons are bound last. b may call c, which wires callbacks on the ticket and card
            // views that a has already set up.
            b(data);
            // Arrival is tracked again on each successful load, not only on resume.
            m();
        } else if (requestType == 1) {
            // The cancel went through: close the dialog and load the detail again.
            CancelOrderDialog.Companion.dismiss();
            // Reloading through request 0 rebinds the status view and the buttons for the new,
            // cancelled state.
            requestData(true);
        }
    }

    @Override
    public void submitSucess(int requestType, BaseResponse baseResponse) {
        // Replies are told apart by class: a calendar shows the calendar, an upgrade check opens the change screen.
        OrderDetailResponse.OrderDetailData data = this.orderDetailData;
        if (baseResponse instanceof MemberCalendarModel) {
            // The calendar rule comes from the first season-ticket type; any missing level along
            // that path leaves it as "".
            String calendarRule = "";
            if (data != null && data.getTicket_info() != null && data.getTicket_info().getTickets() != null
                    && data.getTicket_info().getTickets().getSeason_ticket() != null) {
                ArrayList<Ticket> types = data.getTicket_info().getTickets().getSeason_ticket().getType();
                if (types != null && !types.isEmpty() && types.get(0).calendar_rule != null) {
                    calendarRule = types.get(0).calendar_rule;
                }
            }
            // memberId is passed as the calendar kind, or "" when no calendar click has set it.
            MemberCalendarDialog.FACTORY.a(getSupportFragmentManager(), this.memberId == null ? "" : this.memberId,
                    ((MemberCalendarModel) baseResponse).getData(), "", calendarRule);
        } else if (baseResponse instanceof OrderUpgradeGuestResponse && data != null) {
            ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> list = ((OrderUpgradeGuestResponse) baseResponse).getData();
            if (list == null) {
                // A null list becomes empty, and the ticket type name passed on is then null.
                list = new ArrayList<>();
            }
            // A null id or order_id is passed as ""; the order type and cancel rules go on
            // unchanged.
            UpdateChangeActivity.Companion.start(this, data.getId() == null ? "" : data.getId(), data.getOrder_id() == null ? "" : data.getOrder_id(),
                    list, 1, data.getOrder_type(), list.isEmpty() ? null : list.get(0).getTicket_type_name(), data.getCancel_rule_array());
        }
    }

    static {
        vmppro.init(2850);
    }

    /**
     * Sends the calendar request as submitData type 2; submitSucess recognises the reply by its
     * class.
     */
    public final void o() {
        // Calendar of the days a season, annual or multi-park ticket can be used; memberId holds which.
        OrderDetailResponse.OrderDetailData data = this.orderDetailData;
        // Example: with no detail and no times, the window runs from now to now + 31,536,000,000
        // ms. Each bound falls back on its own, so a detail with a start but no end still ends 365
        // days after now, not after its start.
        long start = data != null && data.getStartTime() != null ? data.getStartTime().longValue() : System.currentTimeMillis();
        // Without an end the window is 365 days (31,536,000,000 ms).
        long end = data != null && data.getEndTime() != null ? data.getEndTime().longValue() : System.currentTimeMillis() + 31536000000L;
        // A missing skuId is sent as "".
        String skuId = data != null && data.getSkuId() != null ? data.getSkuId() : "";
        submitData(2, ApiClient.INSTANCE.getApi().getMemberAvailableCalendar(skuId, start, end, ""), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    static {
        vmppro.init(2849);
        vmppro.init(2848);
        vmppro.init(2847);
        vmppro.init(2846);
        vmppro.init(2845);
        vmppro.init(2844);
        vmppro.init(2843);
        vmppro.init(2842);
        vmppro.init(2841);
        vmppro.init(2840);
        vmppro.init(2839);
        vmppro.init(2838);
        vmppro.init(2837);
        vmppro.init(2836);
        vmppro.init(2835);
        vmppro.init(2834);
        vmppro.init(2833);
        vmppro.init(2832);
        vmppro.init(2831);
        vmppro.init(2830);
        vmppro.init(2829);
        vmppro.init(2828);
        vmppro.init(2827);
        vmppro.init(2826);
        vmppro.init(2825);
        vmppro.init(2824);
        vmppro.init(2823);
        vmppro.init(2822);
        vmppro.init(2821);
        vmppro.init(2820);
        vmppro.init(2819);
        // Companion is assigned in this last static block. Any static start call triggers class
        // initialisation first, so Companion is set by the time start runs.
        Companion = new Launcher(null);
    }
    /**
     * Order number from the "id" extra; the detail request and the cancel body both use it.
     */
    public String orderNo = "";
    /**
     * Calendar kind ("SeasonalPass", "AnnualPass" or "MultiplePark") that the calendar click
     * handlers set before o() runs; null until one of them fires.
     */
    public String memberId;
    /**
     * Set by the invoice click handler and cleared by onResume once it has requested the reload.
     */
    public boolean eInvoiceClicked;
    /**
     * Cache behind _$_findCachedViewById, created on first use.
     */
    public HashMap viewCache;
    /**
     * Ticket type from the intent; this class uses it only for arrival tracking.
     */
    public TicketType2 ticketType = TicketType2.TICKET;
    /**
     * Status the launcher passed in the "data" extra; setupView compares it with the loaded
     * status.
     */
    public String cardType = "";
    /**
     * Face recognition link of the last detail, read by OpenDetailAction.
     */
    public String mfrUrl = "";

    /**
     * Forwards with a null cardType, which Launcher.a stores as "".
     */
    public static final void start(Context context, String orderNo, Integer ticketType) {
        Companion.a(context, orderNo, ticketType, null);
    }

    public static final void start(Context context, String orderNo, Integer ticketType, String cardType) {
        Companion.a(context, orderNo, ticketType, cardType);
    }

    /**
     * Builds the intent that this screen reads back in retriveIntent.
     */
    public static final class Launcher {
        static {
            vmppro.init(67);
        }

        public final void a(Context context, String orderNo, Integer ticketType, String cardType) {
            // A null context makes the call do nothing.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("id", orderNo);
            // Without a ticket type no "type" extra is set, so retriveIntent falls back to
            // TICKET's value.
            if (ticketType != null) {
                intent.putExtra("type", ticketType.intValue());
            }
            // A missing status is stored as "", so the extra is always a String.
            intent.putExtra("data", cardType == null ? "" : cardType);
            context.startActivity(intent);
        }

        /**
         * Default-argument form: bit 8 leaves cardType at its default, null.
         */
        public static void startDefault(Launcher launcher, Context context, String orderNo, Integer ticketType, String cardType, int mask, Object marker) {
            // Example: a mask with bit 8 set passes null, so "" is stored; any mask without it
            // passes the given cardType through.
            launcher.a(context, orderNo, ticketType, (mask & 8) != 0 ? null : cardType);
        }

        public Launcher() {
        }

        static {
            vmppro.init(66);
        }

        /**
         * Constructor taking a DefaultConstructorMarker, which the static block calls with null;
         * it behaves like the no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
