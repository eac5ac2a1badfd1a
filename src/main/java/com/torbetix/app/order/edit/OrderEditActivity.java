/*
 * Ticket order page. It reads its inputs from intent extras, shows the ticket name, date and
 * total, and lets the user pick guests, contacts and coupons before sending the order and opening
 * payment. Requests go through submitData with a number, and submitSucess branches on the same
 * numbers: 10 loads the coupon count, 1 reprices the cart with the chosen coupons, 18 asks whether
 * a captcha is needed, and 0 creates the order. Paying runs m, the ticket view's saveOrder,
 * b(details) and n, then the captcha view or setPayCommitCon, and PaymentActivity once answer 0
 * arrives. The coupon lists and the latest price are shared state: a(guest) clears both coupon
 * lists and reprices whenever a coupon tied to a guest card no longer fits. The small callback
 * classes in this package call back into these methods, several through the static _access$
 * helpers.
 */
package com.torbetix.app.order.edit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.guest.GuestDataHolder;
import app.model.guest.TokenHolder;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.model.UsercouponCountRequest;
import com.torbetix.app.couponmall.model.UsercouponCountResponse;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.edit.model.UsercouponTicketResponse;
import com.torbetix.app.order.pay.commen.FinishOrderEdit;
import com.torbetix.app.ticket.model.BookNotice;
import com.torbetix.app.ticket.model.CalcCouponBean;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.ticket.model.OpenCaptcha;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.ticket.multiple.model.MultipleInDate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import android.os.Bundle;
import android.widget.TextView;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.order.edit.model.ContactUtil;
import com.torbetix.app.order.edit.model.GuestIdsInfo;
import com.torbetix.app.order.edit.model.OrderResponse;
import com.torbetix.app.order.edit.widget.ChooseCouponView;
import com.torbetix.app.order.edit.widget.OrderContactsView;
import com.torbetix.app.order.edit.widget.OrderTicketNewView;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.ticket.model.Calculation;
import com.torbetix.app.ticket.model.OpenCaptchaList;
import com.torbetix.app.ticket.model.TicketType;
import com.torbetix.app.ticket.widget.TicketBottomTotalView;
import com.torbetix.app.ticket.widget.TicketDetailMenuView;
import com.torbetix.app.webview.captcha.CaptchaView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import app.alarm.ToastUtils;
import app.analytics.Analytics;
import app.network.ApiClient;
import app.order.edit.enummap.TicketType2;
import app.util.AppNative;
import app.util.KeyboardUtils;
import kotlin.Unit;
public final class OrderEditActivity extends NetworkTempleteActivity {

    /**
     * Each delegate reads the intent extra under the key shown. The key must equal the one
     * startOrderEdit writes, and the getter must pass the matching slot of delegatedProperties, or
     * the wrong metadata is handed to getValue.
     */
    public final ExtraProperty serviceTimeParam$delegate = ExtraUtils.extra("PARAM_SERVICE_TIME");
    public final ExtraProperty nameParam$delegate = ExtraUtils.extra("PARAM_NAME");
    public final ExtraProperty dateParam$delegate = ExtraUtils.extra("PARAM_DATE");
    public final ExtraProperty timeParam$delegate = ExtraUtils.extra("PARAM_TIME");
    /**
     * The captcha ticket and random string. retriveIntent seeds them from intent extras,
     * PayContentCallback replaces them after a solved captcha, and the order carries them only
     * when both are non-empty.
     */
    public String smsTicketCode = "";
    public String smsRandStr = "";
    public final ExtraProperty levelTypeParam$delegate = ExtraUtils.extra("level_type");
    public final ExtraProperty levelIdParam$delegate = ExtraUtils.extra("level_id");
    public final ExtraProperty ticketCodeParam$delegate = ExtraUtils.extra("ticket_code");
    public final ExtraProperty idParam$delegate = ExtraUtils.extra("id");
    public final ExtraProperty ticketTypeParam$delegate = ExtraUtils.extra("PARAM_TICKET_TYPE");
    public final ExtraProperty ticketDetailParam$delegate = ExtraUtils.extra("PARAM_TICKET_DETAIL");
    public final ExtraProperty ticketsParam$delegate = ExtraUtils.extra("PARAM_TICKETS");
    /**
     * Built with extraOfDefault and false, unlike the other extras, which use plain extra.
     */
    public final ExtraProperty fromSearchParam$delegate = ExtraUtils.extraOfDefault("from_search", Boolean.valueOf(false));
    public final ExtraProperty ticketGroupParam$delegate = ExtraUtils.extra("ticket_group");
    public final ExtraProperty multipleDateByScrollParam$delegate = ExtraUtils.extra("multipleDateByScroll");
    public final ExtraProperty validateByFixedParam$delegate = ExtraUtils.extra("validateByFixed");
    public final ExtraProperty bookNoticeParam$delegate = ExtraUtils.extra("bookNotice");
    public final ExtraProperty yearStrParam$delegate = ExtraUtils.extra("yearStr");
    /**
     * Chosen coupons in the shape the price and order requests take: code, unique code and receive
     * date. onActivityResult rebuilds this list from mChooseCoupon, and a(guest) clears both lists
     * together.
     */
    public final ArrayList<CalcCouponBean> calcCouponList = new ArrayList<>();
    /**
     * The order request kept between steps. b sets its ticket list before request 18, submitSucess
     * reads that list back, and setPayCommitCon fills in the rest and stores it again.
     */
    public OrderRequest body;
    /**
     * The coupon count answer from request 10. It is null until that answer arrives, and it is
     * passed to the coupon row on every coupon row update.
     */
    public UsercouponCountResponse.UsercouponCountData netDateUsercouponCountResponse;
    /**
     * Coupons as they come back in the result bundle. The gov id of each drives the guest card
     * check in a(guest).
     */
    public ArrayList<UsercouponTicketResponse.UsercouponTicketModel> mChooseCoupon = new ArrayList<>();
    /**
     * The latest cart price. initView seeds it from the intent's ticket detail, and each
     * successful request 1 answer replaces it. The bottom total, the analytics parameters and the
     * order total all read it.
     */
    public CartCalculationResponse.CartCalculationData mCurrentTicketDetail;
    public HashMap paramMap;
    /**
     * True when the last request 18 answer asked for a captcha.
     */
    public boolean smsOpen;
    /**
     * View cache for _$_findCachedViewById, keyed by view id and created on the first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Property metadata, one slot per extra delegate, filled in by the static block.
     */
    public static final KProperty[] delegatedProperties;
    public static final OrderEditCompanion Companion;

    static {
        vmppro.init(2054);
        vmppro.init(2053);
        vmppro.init(2052);
        vmppro.init(2051);
        vmppro.init(2050);
        vmppro.init(2049);
        vmppro.init(2048);
        vmppro.init(2047);
        vmppro.init(2046);
        vmppro.init(2045);
        vmppro.init(2044);
        vmppro.init(2043);
        vmppro.init(2042);
        vmppro.init(2041);
        vmppro.init(2040);
        vmppro.init(2039);
        vmppro.init(2038);
        vmppro.init(2037);
        vmppro.init(2036);
        vmppro.init(2035);
        vmppro.init(2034);
        vmppro.init(2033);
        vmppro.init(2032);
        vmppro.init(2031);
        vmppro.init(2030);
        vmppro.init(2029);
        vmppro.init(2028);
        vmppro.init(2027);
        vmppro.init(2026);
        vmppro.init(2025);
        vmppro.init(2024);
        vmppro.init(2023);
        vmppro.init(2022);
        vmppro.init(2021);
        vmppro.init(2020);
        vmppro.init(2019);
        vmppro.init(2018);
        vmppro.init(2017);
        vmppro.init(2016);
        vmppro.init(2015);
        vmppro.init(2014);
        vmppro.init(2013);
        vmppro.init(2012);
        vmppro.init(2011);
        vmppro.init(2010);
        vmppro.init(2009);
        vmppro.init(2008);
        vmppro.init(2007);
        vmppro.init(2006);
        vmppro.init(2005);
        vmppro.init(2004);
        vmppro.init(2003);
        vmppro.init(2002);
        vmppro.init(2001);
        vmppro.init(2000);
        vmppro.init(1999);
        vmppro.init(1998);
        vmppro.init(1997);
        vmppro.init(1996);
        vmppro.init(1995);
        vmppro.init(1994);
        vmppro.init(1993);
        vmppro.init(1992);
        vmppro.init(1991);
        vmppro.init(1990);
        vmppro.init(1989);
        // Property metadata for the delegated intent extras, in declaration order
        KProperty[] properties = new KProperty[17];
        // Slots as the getters index them: 0 service time (q), 1 name (s), 2 date (p), 3 time (u),
        // 4 level type, 5 level id, 6 ticket code, 7 ticket id (v), 8 ticket type (y), 9 ticket
        // detail (r), 10 tickets (t), 11 from search (D), 12 ticket group (z), 13 multiple date
        // (w), 14 validate by fixed (B), 15 book notice (o), 16 year string (C).
        PropertyReference1Impl serviceTimeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "serviceTime", "getServiceTime()Ljava/lang/String;");
        Reflection.property1(serviceTimeProperty);
        properties[0] = serviceTimeProperty;
        PropertyReference1Impl nameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mName", "getMName()Ljava/lang/String;");
        Reflection.property1(nameProperty);
        properties[1] = nameProperty;
        PropertyReference1Impl dateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mDate", "getMDate()Ljava/util/Date;");
        Reflection.property1(dateProperty);
        properties[2] = dateProperty;
        PropertyReference1Impl timeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mTime", "getMTime()Ljava/lang/String;");
        Reflection.property1(timeProperty);
        properties[3] = timeProperty;
        PropertyReference1Impl levelTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "levelType", "getLevelType()Ljava/lang/String;");
        Reflection.property1(levelTypeProperty);
        properties[4] = levelTypeProperty;
        PropertyReference1Impl levelIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "levelId", "getLevelId()Ljava/lang/String;");
        Reflection.property1(levelIdProperty);
        properties[5] = levelIdProperty;
        PropertyReference1Impl ticketCodeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "ticketCode", "getTicketCode()Ljava/lang/String;");
        Reflection.property1(ticketCodeProperty);
        properties[6] = ticketCodeProperty;
        PropertyReference1Impl ticketIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mTicketID", "getMTicketID()Ljava/lang/String;");
        Reflection.property1(ticketIdProperty);
        properties[7] = ticketIdProperty;
        PropertyReference1Impl ticketTypeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mTicketType", "getMTicketType()Ljava/lang/String;");
        Reflection.property1(ticketTypeProperty);
        properties[8] = ticketTypeProperty;
        PropertyReference1Impl ticketDetailProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mTicketDetail",
                "getMTicketDetail()Lcom/torbetix/app/ticket/model/CartCalculationResponse$CartCalculationData;");
        Reflection.property1(ticketDetailProperty);
        properties[9] = ticketDetailProperty;
        PropertyReference1Impl ticketListsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "mTicketLists", "getMTicketLists()Ljava/util/ArrayList;");
        Reflection.property1(ticketListsProperty);
        properties[10] = ticketListsProperty;
        PropertyReference1Impl fromSearchProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "isFromSearch", "isFromSearch()Z");
        Reflection.property1(fromSearchProperty);
        properties[11] = fromSearchProperty;
        PropertyReference1Impl ticketGroupProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "ticketGroup",
                "getTicketGroup()Lcom/torbetix/app/ticket/model/TicketDetailResponse$LimitTypeInfo;");
        Reflection.property1(ticketGroupProperty);
        properties[12] = ticketGroupProperty;
        PropertyReference1Impl multipleDateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "multipleDate",
                "getMultipleDate()Lcom/torbetix/app/ticket/multiple/model/MultipleInDate;");
        Reflection.property1(multipleDateProperty);
        properties[13] = multipleDateProperty;
        PropertyReference1Impl validateByFixedProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "validateByFixed", "getValidateByFixed()Ljava/util/ArrayList;");
        Reflection.property1(validateByFixedProperty);
        properties[14] = validateByFixedProperty;
        PropertyReference1Impl bookNoticeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "bookNotice", "getBookNotice()Ljava/util/ArrayList;");
        Reflection.property1(bookNoticeProperty);
        properties[15] = bookNoticeProperty;
        PropertyReference1Impl yearStrProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderEditActivity.class), "yearStr", "getYearStr()Ljava/lang/String;");
        Reflection.property1(yearStrProperty);
        properties[16] = yearStrProperty;
        delegatedProperties = properties;
        Companion = new OrderEditCompanion(null);
    }

    /**
     * Default-argument helper. Bit 1 of mask replaces the guest with null, so ClearCouponAction's
     * call with mask 1 checks the coupons against all selected guests. marker is not read.
     */
    public static void a(OrderEditActivity activity, GuestListResponse.GuestListData guest, int mask, Object marker) {
        activity.a((mask & 1) != 0 ? null : guest);
    }

    /**
     * Static bridges for the callback classes. Each one reads, writes or calls a single member of
     * the activity and adds no logic of its own.
     */
    public static final void _access$checkingSmsIsOpen(OrderEditActivity activity) {
        activity.n();
    }

    public static final void _access$clearCouponInfo(OrderEditActivity activity, GuestListResponse.GuestListData guest) {
        activity.a(guest);
    }

    public static final ArrayList _access$getBookNotice$p(OrderEditActivity activity) {
        return activity.o();
    }

    public static final ArrayList _access$getMChooseCoupon$p(OrderEditActivity activity) {
        return activity.mChooseCoupon;
    }

    public static final CartCalculationResponse.CartCalculationData _access$getMCurrentTicketDetail$p(OrderEditActivity activity) {
        return activity.mCurrentTicketDetail;
    }

    public static final String _access$getMTicketType$p(OrderEditActivity activity) {
        return activity.y();
    }

    public static final UsercouponCountResponse.UsercouponCountData _access$getNetDateUsercouponCountResponse$p(OrderEditActivity activity) {
        return activity.netDateUsercouponCountResponse;
    }

    public static final String _access$getSmsRandStr$p(OrderEditActivity activity) {
        return activity.smsRandStr;
    }

    public static final String _access$getSmsTicketCode$p(OrderEditActivity activity) {
        return activity.smsTicketCode;
    }

    public static final UsercouponCountRequest _access$getUserCouponData(OrderEditActivity activity) {
        return activity.A();
    }

    public static final void _access$saveOrder(OrderEditActivity activity, ArrayList details) {
        activity.b(details);
    }

    public static final void _access$setMChooseCoupon$p(OrderEditActivity activity, ArrayList coupons) {
        activity.mChooseCoupon = coupons;
    }

    public static final void _access$setMCurrentTicketDetail$p(OrderEditActivity activity,
            CartCalculationResponse.CartCalculationData detail) {
        activity.mCurrentTicketDetail = detail;
    }

    public static final void _access$setNetDateUsercouponCountResponse$p(OrderEditActivity activity,
            UsercouponCountResponse.UsercouponCountData data) {
        activity.netDateUsercouponCountResponse = data;
    }

    public static final void _access$setSmsRandStr$p(OrderEditActivity activity, String value) {
        activity.smsRandStr = value;
    }

    public static final void _access$setSmsTicketCode$p(OrderEditActivity activity, String value) {
        activity.smsTicketCode = value;
    }

    /**
     * Same mask rule as the a helper above, routed through b(guest), which just calls a(guest).
     */
    public static void b(OrderEditActivity activity, GuestListResponse.GuestListData guest, int mask, Object marker) {
        activity.b((mask & 1) != 0 ? null : guest);
    }

    /**
     * Builds the coupon count request. initView sends it as request 10, and ShowCouponAction
     * passes it to the coupon chooser.
     */
    public final UsercouponCountRequest A() {
        // The coupons that fit this order: its tickets, day and the guests chosen so far.
        UsercouponCountRequest request = new UsercouponCountRequest();
        ArrayList<Ticket> tickets = t();
        ArrayList<String> typeIds = new ArrayList<>();
        ArrayList<GuestIdsInfo> guestIds = new ArrayList<>();
        List<GuestListResponse.GuestListData> guests = ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).getSelectGuestList();
        // A null ticket list leaves both id lists empty, and request.ticket is then set to null.
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                // Null ticket ids become empty strings in ticket_type_ids. product_code below
                // keeps the raw id, which may be null.
                typeIds.add(ticket.getId() == null ? "" : ticket.getId());
                GuestIdsInfo info = new GuestIdsInfo();
                info.product_code = ticket.getId();
                ArrayList<String> ids = new ArrayList<>();
                // Every ticket gets the full list of selected guest ids. For example, 2 tickets
                // and 3 guests give 2 type ids and 2 guest_ids entries of 3 ids each.
                if (guests != null) {
                    for (GuestListResponse.GuestListData guest : guests) {
                        ids.add(guest.getId() == null ? "" : guest.getId());
                    }
                }
                info.guests = ids;
                guestIds.add(info);
            }
        }
        request.ticket = tickets;
        request.ticket_type_ids = typeIds;
        request.guest_ids = guestIds;
        // type and sale_channel are the same fixed values on every call.
        request.type = "1";
        request.name = s();
        request.service_time = q();
        request.visit_start_time = u();
        request.sale_channel = "App";
        return request;
    }

    /**
     * The validateByFixed extra from slot 14. The cast expects an ArrayList of strings or null.
     */
    public final ArrayList<String> B() {
        return (ArrayList<String>) this.validateByFixedParam$delegate.getValue(this, delegatedProperties[14]);
    }

    public final String C() {
        return (String) this.yearStrParam$delegate.getValue(this, delegatedProperties[16]);
    }

    public final boolean D() {
        return ((Boolean) this.fromSearchParam$delegate.getValue(this, delegatedProperties[11])).booleanValue();
    }

    /**
     * Asks TicketType whether the ticket list counts as an express order.
     */
    public final boolean E() {
        return TicketType.INSTANCE.getTicketExpressType(t());
    }

    /**
     * Parameters for both pay analytics events. total_money is an empty string before any price is
     * held, and ticket_num is TicketType's count over the ticket list.
     */
    public final Map<String, Object> F() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", v());
        params.put("title", s());
        params.put("type", y());
        params.put("total_money", this.mCurrentTicketDetail != null ? this.mCurrentTicketDetail.getTotal_price() : "");
        params.put("ticket_num", Integer.valueOf(TicketType.INSTANCE.getTicketNum(t())));
        params.put("from_search", Boolean.valueOf(D()));
        return params;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        // A view that is not found is stored as null, which reads as a miss, so findViewById runs
        // again on the next call.
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Coupon check used by guest changes, guest results and the add-guest button. It compares each
     * chosen coupon's gov id with guest card numbers.
     */
    public final void a(GuestListResponse.GuestListData guest) {
        // A coupon bound to a guest's id card stays only while that guest is in the order: with no
        // guest given, the chosen guests are checked; with one, that guest's card.
        if (this.mChooseCoupon.isEmpty()) {
            // With no coupon chosen there is nothing to drop, and no reprice is sent.
            return;
        }
        ArrayList<String> cards = new ArrayList<>();
        if (guest == null) {
            List<GuestListResponse.GuestListData> guests = ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).getSelectGuestList();
            if (guests != null) {
                for (GuestListResponse.GuestListData item : guests) {
                    cards.add(item.getId_card() == null ? "" : item.getId_card().toLowerCase());
                }
            }
        } else {
            // With a single guest, only that guest's card is compared.
            cards.add(guest.getId_card() == null ? "" : guest.getId_card());
        }
        boolean needRefresh = false;
        for (UsercouponTicketResponse.UsercouponTicketModel coupon : this.mChooseCoupon) {
            String govId = coupon.getGov_id();
            // Coupons with a blank or null gov id are skipped. With no guest, a coupon whose gov
            // id is missing from the selected cards triggers the reset. With a guest, a coupon
            // whose gov id equals that card triggers it. Example: gov id X, selected cards [Y],
            // guest null, so X is absent and needRefresh becomes true.
            if (govId != null && govId.trim().length() > 0) {
                needRefresh = needRefresh || (guest == null ? !cards.contains(govId) : cards.contains(govId));
            }
        }
        if (needRefresh) {
            // The reset is all or nothing: every chosen coupon goes, and both lists are cleared so
            // the coupon row and the next price request agree. The row is then redrawn with null
            // discounts before the toast.
            this.mChooseCoupon.clear();
            this.calcCouponList.clear();
            ((ChooseCouponView) _$_findCachedViewById(R.id.choose_coupon_view)).updateCouponInfo(this.netDateUsercouponCountResponse, this.calcCouponList, null);
            ToastUtils.showRes(R.string.order_edit_no_guest_coupon);
            // Repricing with the now empty list sends request 1, whose answer redraws the total.
            a(this.calcCouponList);
        }
    }

    public final void a(ArrayList<CalcCouponBean> coupons) {
        // Prices the order again with the chosen coupons; the answer is request 1.
        Calculation calculation = new Calculation();
        calculation.ticket = t();
        calculation.coupon = coupons;
        calculation.name = s();
        calculation.service_time = q();
        calculation.visit_start_time = u();
        // The ticket_code extra. startOrderEdit writes it as an empty string when its mask bit is
        // set.
        calculation.code = getTicketCode();
        // State changes only on success, in submitSucess under number 1. Until then the bar keeps
        // the old total.
        submitData(1, ApiClient.INSTANCE.getApi().getCartCalculation(calculation), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final void a(boolean open) {
        // The guests changed: the pay button follows whether they fit the tickets.
        ((TicketBottomTotalView) _$_findCachedViewById(R.id.bottom_total_view)).setSureEnable(open);
        // Then checks the chosen coupons against every selected guest. A coupon bound to a card no
        // longer selected clears the coupons and reprices.
        b((GuestListResponse.GuestListData) null);
    }

    /**
     * Same as a(guest). Kept so the mask helper b and the other callers share one entry.
     */
    public final void b(GuestListResponse.GuestListData guest) {
        a(guest);
    }

    public final void b(ArrayList<OrderRequest.OrderDetailData> details) {
        // The guests are assigned to the tickets; the contacts are checked, then the anti-abuse check
        // (request 18) decides whether a captcha comes before the order.
        if (!ContactUtil.INSTANCE.isCanSaveOrder((OrderContactsView) _$_findCachedViewById(R.id.order_edit_contacts), false, true)) {
            // If the contacts view rejects the contacts, nothing is stored and no request is sent.
            return;
        }
        // A null body, possible after setBody(null), is replaced before use.
        if (this.body == null) {
            this.body = new OrderRequest();
        }
        // Storing the details in the body is how submitSucess finds them when request 18 answers.
        this.body.ticket = details;
        n();
    }

    public final OrderRequest getBody() {
        return this.body;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_edit;
    }

    public final String getLevelId() {
        return (String) this.levelIdParam$delegate.getValue(this, delegatedProperties[5]);
    }

    public final String getLevelType() {
        return (String) this.levelTypeParam$delegate.getValue(this, delegatedProperties[4]);
    }

    public final String getTicketCode() {
        return (String) this.ticketCodeParam$delegate.getValue(this, delegatedProperties[6]);
    }

    /**
     * Wires the widgets to the callback classes. The coupon row goes to ShowCouponAction, the
     * add-guest button to ClearCouponAction, and the contacts to FlagChangeCallback. The bar's
     * details and pay buttons go to CouponToggleCallback and SubmitAction, the details menu to
     * TicketMenuListener, the loading retry to ReloadAction, and the soft keyboard to
     * TabChangeCallback.
     */
    @Override
    public void initListener() {
        ((ChooseCouponView) _$_findCachedViewById(R.id.choose_coupon_view)).setGotoCouponAction(new ShowCouponAction(this));
        ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).setupAddGuestButton(this, new ClearCouponAction(this));
        ((OrderContactsView) _$_findCachedViewById(R.id.order_edit_contacts)).setPayListener(new FlagChangeCallback(this));
        TicketBottomTotalView bottom = (TicketBottomTotalView) _$_findCachedViewById(R.id.bottom_total_view);
        bottom.setDetailClickListener(new CouponToggleCallback(this));
        bottom.setSureClickWithLogin(new com.torbetix.app.order.edit.SubmitAction(this));
        ((TicketDetailMenuView) _$_findCachedViewById(R.id.order_edit_detail)).setOnStateChangeListener(new TicketMenuListener(this));
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.order_loading);
        if (loadingView != null) {
            loadingView.setRetryListener(new ReloadAction(this));
        }
        KeyboardUtils.listenSoftKeyboard(this, new TabChangeCallback(this));
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.order_edit_tb);
        setWhiteImmersionBar(titleBar);
        titleBar.setBackIconBlack();
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.order_loading));
        // Seeds the current price from the intent's ticket detail, so a total shows before any
        // repricing.
        this.mCurrentTicketDetail = r();
        ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).bindData(y(), t(), new ValidateCallback(this), new GuestPickCallback(this));
        TextView name = (TextView) _$_findCachedViewById(R.id.order_edit_ticket_name);
        if (name != null) {
            name.setText(s());
        }
        TextView date = (TextView) _$_findCachedViewById(R.id.order_edit_ticket_first_tv);
        if (date != null) {
            date.setText(u());
        }
        // Draws the bar from that seed, showing 0.00 if the intent carried no detail or no total.
        setPayContent();
        // Request 10 loads the coupon count for these tickets and the guests selected so far. Its
        // answer fills the coupon row.
        submitData(10, ApiClient.INSTANCE.getApi().getUsercouponCount(A()), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final void m() {
        // Pay: a total of nothing is refused; otherwise the guests are collected for each ticket.
        String total = ((TicketBottomTotalView) _$_findCachedViewById(R.id.bottom_total_view)).getTotalPrice();
        // The bar's text is compared, not a number, so both zero forms the bar may show are
        // listed. For example, a total of 0.00 shows a toast and stops the flow.
        if ("0.00".equals(total) || "0".equals(total)) {
            ToastUtils.show(AppNative.getString(R.string.error_price_tips));
            return;
        }
        // The event is logged before the guests are collected, ahead of the later contacts and
        // captcha steps.
        Analytics.INSTANCE.onEvent("click_tickets_order_submit_pay", F());
        ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).saveOrder(new OrderDetailsCallback(this));
    }

    /**
     * Sends request 18 with the single-entry list from x(), the same list the order later carries
     * as rc_list. submitSucess then decides between showing the captcha and sending the order.
     */
    public final void n() {
        OpenCaptchaList list = new OpenCaptchaList();
        list.setRc_list(x());
        submitData(18, ApiClient.INSTANCE.getApi().checkOpenCaptcha(list), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final ArrayList<BookNotice> o() {
        return (ArrayList<BookNotice>) this.bookNoticeParam$delegate.getValue(this, delegatedProperties[15]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries a guest list under requestResult. The list is applied, the pay
        // button enabled, and the coupons checked against all selected guests.
        if (resultCode == 200 && data != null) {
            ArrayList<GuestListResponse.GuestListData> guests = (ArrayList<GuestListResponse.GuestListData>) data.getSerializableExtra("requestResult");
            if (guests != null) {
                ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).applyGuestList(guests);
                ((TicketBottomTotalView) _$_findCachedViewById(R.id.bottom_total_view)).setSureEnable(true);
                b((GuestListResponse.GuestListData) null);
            }
        } else if (resultCode == 10000 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                ArrayList<UsercouponTicketResponse.UsercouponTicketModel> coupons = (ArrayList<UsercouponTicketResponse.UsercouponTicketModel>) bundle.getSerializable("data");
                this.mChooseCoupon = coupons == null ? new ArrayList<>() : coupons;
                // calcCouponList is rebuilt from scratch so it matches mChooseCoupon entry for
                // entry. Each receive date is the coupon's create time.
                this.calcCouponList.clear();
                for (UsercouponTicketResponse.UsercouponTicketModel coupon : this.mChooseCoupon) {
                    CalcCouponBean bean = new CalcCouponBean();
                    bean.setCode(coupon.getCode());
                    bean.setUnique_code(coupon.getUnique_code());
                    bean.setReceiveDate(coupon.getCreate_time());
                    this.calcCouponList.add(bean);
                }
                a(this.calcCouponList);
            }
        }
    }

    /**
     * EventBus handlers run on the main thread. A FinishOrderEdit event closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishOrderDetail(FinishOrderEdit event) {
        finish();
    }

    /**
     * A TokenHolder event makes the ticket view update a guest by id. Its callback then sets the
     * pay button and checks the coupons again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGuestDeleteEvent(TokenHolder event) {
        ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).updateGuestById(event, new SmsCheckCallback(this));
    }

    /**
     * A GuestDataHolder event updates a guest from card data, with the same pay button and coupon
     * follow-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGuestUpdateEvent(GuestDataHolder event) {
        ((OrderTicketNewView) _$_findCachedViewById(R.id.order_ticket_view)).updateGuestFromCard(event, new SmsOpenCallback(this));
    }

    /**
     * Page tracking under one event name: false here, true in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.a(this, "arrive_tickets_order_submit", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.a(this, "arrive_tickets_order_submit", true);
    }

    public final Date p() {
        return (Date) this.dateParam$delegate.getValue(this, delegatedProperties[2]);
    }

    public final String q() {
        return (String) this.serviceTimeParam$delegate.getValue(this, delegatedProperties[0]);
    }

    public final CartCalculationResponse.CartCalculationData r() {
        return (CartCalculationResponse.CartCalculationData) this.ticketDetailParam$delegate.getValue(this, delegatedProperties[9]);
    }

    /**
     * Retry path used by ReloadAction.
     */
    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean isFromRefresh) {

    }

    @Override
    public void retriveIntent() {
        // Each read of the intent starts a fresh body and param map, so an earlier order request
        // is dropped.
        this.body = new OrderRequest();
        this.paramMap = new HashMap();
        // A captcha solved on the screen before comes with the order.
        String cbTicket = getIntent().getStringExtra("cbticket");
        String randStr = getIntent().getStringExtra("randstr");
        // Missing extras become empty strings, so the length checks in setPayCommitCon get no null
        // from this path.
        this.smsTicketCode = cbTicket == null ? "" : cbTicket;
        this.smsRandStr = randStr == null ? "" : randStr;
    }

    public final String s() {
        return (String) this.nameParam$delegate.getValue(this, delegatedProperties[1]);
    }

    public final void setBody(OrderRequest body) {
        this.body = body;
    }

    public final void setPayCommitCon(ArrayList<OrderRequest.OrderDetailData> details) {
        // Sends the order (request 0) with its tickets, guests, contacts, coupons and captcha answer.
        OrderRequest request = this.body == null ? new OrderRequest() : this.body;
        OrderContactsView contacts = (OrderContactsView) _$_findCachedViewById(R.id.order_edit_contacts);
        request.ticket = details;
        request.ticket_id = v();
        // total_price and price both take the latest calculated total. Example: no calculation or
        // a null total sends 0.00 for both.
        request.total_price = this.mCurrentTicketDetail != null && this.mCurrentTicketDetail.getTotal_price() != null ? this.mCurrentTicketDetail.getTotal_price() : "0.00";
        request.price = request.total_price;
        // A missing service time is sent as an empty string.
        request.service_time = q() == null ? "" : q();
        request.visit_start_time = u();
        request.coupon = this.calcCouponList;
        request.rc_list = x();
        request.ticketCode = getTicketCode();
        request.levelType = getLevelType();
        request.levelId = getLevelId();
        request.order_type = y();
        // The captcha pair is attached only when both parts are non-empty. A ticket with an empty
        // random string leaves both request fields unset.
        if (this.smsTicketCode.length() > 0 && this.smsRandStr.length() > 0) {
            request.cbticket = this.smsTicketCode;
            request.randstr = this.smsRandStr;
        }
        OrderRequest.UserInfo userInfo = new OrderRequest.UserInfo();
        userInfo.name = contacts.getOrderContactName();
        userInfo.phone = contacts.getOrderContactPhone();
        userInfo.email = contacts.getOrderContactEmail();
        request.user_info = userInfo;
        // The filled request is kept as the body before sending.
        this.body = request;
        // Answer 0 opens payment in submitSucess.
        submitData(0, ApiClient.INSTANCE.getApi().submitOrder(request), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final void setPayContent() {
        // The bottom bar shows the latest total of the order.
        TicketBottomTotalView bottom = (TicketBottomTotalView) _$_findCachedViewById(R.id.bottom_total_view);
        bottom.setSureText(getString(R.string.order_edit_pay));
        // With no calculation, or one with a null total, the bar shows 0.00.
        String total = this.mCurrentTicketDetail != null ? this.mCurrentTicketDetail.getTotal_price() : null;
        bottom.setTotalPrice(total == null ? "0.00" : total);
    }

    @Override
    public void setupView(int responseType, boolean success, BaseResponse result) {

    }

    @Override
    public void submitSucess(int responseType, BaseResponse result) {
        // Answer 18: a captcha is required only when the response wraps an OpenCaptcha whose data
        // equals 1. Any other shape or value sends the order at once.
        if (responseType == 18) {
            Object data = result instanceof BaseResponse2 ? ((BaseResponse2) result).getData() : null;
            this.smsOpen = data instanceof OpenCaptcha && ((OpenCaptcha) data).getData() == 1;
            // The details come from the body that b stored, so they are the list the ticket view
            // produced.
            ArrayList<OrderRequest.OrderDetailData> details = this.body != null ? this.body.ticket : null;
            // With a captcha, PayContentCallback sends the order once it is solved. EmptyAction is
            // the other action the view receives.
            if (this.smsOpen) {
                ((CaptchaView) _$_findCachedViewById(R.id.cv_sms_code_open_view_order_edit_pay1)).show(this, new PayContentCallback(this, details), EmptyAction.INSTANCE, true, true, true);
            } else {
                setPayCommitCon(details);
            }
        } else if (responseType == 0) {
            OrderResponse.Info info = result instanceof OrderResponse ? ((OrderResponse) result).getData() : null;
            if (info != null) {
                Analytics.INSTANCE.onEvent("click_tickets_order_submit_pay_d", F());
                PaymentActivity.Companion.start(this, info.getData(), paymentCode(), false, D(), false, Boolean.FALSE);
            }
        } else if (responseType == 10) {
            // Answer 10: a response of another type stores null, and the coupon row is redrawn
            // with whatever was stored.
            this.netDateUsercouponCountResponse = result instanceof UsercouponCountResponse ? ((UsercouponCountResponse) result).getData() : null;
            ((ChooseCouponView) _$_findCachedViewById(R.id.choose_coupon_view)).updateCouponInfo(this.netDateUsercouponCountResponse, this.calcCouponList, null);
        } else if (responseType == 1) {
            // Answer 1: null data keeps the previous price and leaves the bar and coupon row as
            // they were.
            CartCalculationResponse.CartCalculationData data = result instanceof CartCalculationResponse ? ((CartCalculationResponse) result).getData() : null;
            if (data != null) {
                this.mCurrentTicketDetail = data;
                setPayContent();
                ((ChooseCouponView) _$_findCachedViewById(R.id.choose_coupon_view)).updateCouponInfo(this.netDateUsercouponCountResponse, this.calcCouponList, data.getCoupon_discounts());
            }
        }
    }

    public final ArrayList<Ticket> t() {
        return (ArrayList<Ticket>) this.ticketsParam$delegate.getValue(this, delegatedProperties[10]);
    }

    public final String u() {
        return (String) this.timeParam$delegate.getValue(this, delegatedProperties[3]);
    }

    public final String v() {
        return (String) this.idParam$delegate.getValue(this, delegatedProperties[7]);
    }

    public final MultipleInDate w() {
        return (MultipleInDate) this.multipleDateByScrollParam$delegate.getValue(this, delegatedProperties[13]);
    }

    /**
     * Builds one OpenCaptcha entry from the ticket id and the captcha type TicketType derives from
     * the type string. Both request 18 and the order's rc_list use it.
     */
    public final List<OpenCaptcha> x() {
        ArrayList<OpenCaptcha> list = new ArrayList<>();
        list.add(new OpenCaptcha(0, null, null, null, v(), TicketType.INSTANCE.changeTicketTypeCaptcha(y())));
        return list;
    }

    public final String y() {
        return (String) this.ticketTypeParam$delegate.getValue(this, delegatedProperties[8]);
    }

    public final TicketDetailResponse.LimitTypeInfo z() {
        return (TicketDetailResponse.LimitTypeInfo) this.ticketGroupParam$delegate.getValue(this, delegatedProperties[12]);
    }

    /**
     * The order kind as PaymentActivity takes it (TicketType2 value).
     */
    public final int paymentCode() {
        // TicketType first maps the type string to one of its constants. Any constant not listed
        // here is paid as a plain ticket.
        switch (TicketType.INSTANCE.changeTicketType(y())) {
            case TicketType.TYPE_Annual:
                return TicketType2.YEAR_TICKET.getValue();
            case TicketType.TYPE_Seasonal_Pass:
                return TicketType2.SEASONAL_TICKET.getValue();
            case TicketType.TYPE_VIP:
                return TicketType2.VIP_TICKET.getValue();
            case TicketType.TYPE_Express:
                return TicketType2.EXPRESS_TICKET.getValue();
            case TicketType.TYPE_Express_SIN:
                return TicketType2.EXPRESS_TICKET_SINGLE.getValue();
            case TicketType.TYPE_Multiple_Park:
                return TicketType2.MULTIPLE_PARK.getValue();
            default:
                return TicketType2.TICKET.getValue();
        }
    }

    /**
     * Holds the launch helpers for this page.
     */
    public static final class OrderEditCompanion {

        static {
            vmppro.init(6109);
            vmppro.init(6108);
        }

        public OrderEditCompanion() {}

        public OrderEditCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument helper. Each mask bit from 256 up swaps one later value for its
         * default. Example: mask 256 | 131072 sends an empty service time and an empty ticket
         * code, and the rest pass through. Bits below 256 are not checked, so the context and the
         * next seven values pass as given. marker is not read.
         */
        public static void a(OrderEditActivity.OrderEditCompanion companion, Context context, Date date, String time,
                                    String name, String ticketType, CartCalculationResponse.CartCalculationData ticketDetail,
                                    ArrayList tickets, String ticketId, String serviceTime, boolean fromSearch,
                                    TicketDetailResponse.LimitTypeInfo ticketGroup, String yearStr,
                                    MultipleInDate multipleDate, ArrayList validateByFixed, ArrayList bookNotice,
                                    String cbTicket, String randStr, String ticketCode, String levelId, String levelType,
                                    int mask, Object marker) {
            companion.startOrderEdit(context, date, time, name, ticketType, ticketDetail, tickets, ticketId,
                    (mask & 256) != 0 ? "" : serviceTime, (mask & 512) != 0 ? false : fromSearch,
                    (mask & 1024) != 0 ? null : ticketGroup, (mask & 2048) != 0 ? null : yearStr,
                    (mask & 4096) != 0 ? null : multipleDate, (mask & 8192) != 0 ? null : validateByFixed,
                    (mask & 16384) != 0 ? null : bookNotice, (mask & 32768) != 0 ? null : cbTicket,
                    (mask & 65536) != 0 ? null : randStr, (mask & 131072) != 0 ? "" : ticketCode,
                    (mask & 262144) != 0 ? null : levelId, (mask & 524288) != 0 ? null : levelType);
        }

        /**
         * This launch method takes 19 values besides the context. Their names mirror the extras
         * that the activity's delegates read; cbTicket and randStr carry a captcha already solved.
         */
        public final void startOrderEdit(Context context,
                                   Date date,
                                   String time,
                                   String name,
                                   String ticketType,
                                   CartCalculationResponse.CartCalculationData ticketDetail,
                                   ArrayList<Ticket> tickets,
                                   String ticketId,
                                   String serviceTime,
                                   boolean fromSearch,
                                   TicketDetailResponse.LimitTypeInfo ticketGroup,
                                   String yearStr,
                                   MultipleInDate multipleDate,
                                   ArrayList<String> validateByFixed,
                                   ArrayList<BookNotice> bookNotice,
                                   String cbTicket,
                                   String randStr,
                                   String ticketCode,
                                   String levelId,
                                   String levelType) {
            // Without a context nothing is started.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, OrderEditActivity.class);
            // Each key here must equal the key its delegate reads. For example, PARAM_TIME feeds
            // u() through slot 3, and cbticket and randstr are read directly in retriveIntent.
            intent.putExtra("PARAM_DATE", date);
            intent.putExtra("PARAM_NAME", name);
            intent.putExtra("PARAM_TIME", time);
            intent.putExtra("PARAM_TICKET_TYPE", ticketType);
            intent.putExtra("PARAM_TICKET_DETAIL", ticketDetail);
            intent.putExtra("PARAM_TICKETS", tickets);
            intent.putExtra("id", ticketId);
            intent.putExtra("PARAM_SERVICE_TIME", serviceTime);
            intent.putExtra("from_search", fromSearch);
            intent.putExtra("ticket_group", ticketGroup);
            intent.putExtra("yearStr", yearStr);
            intent.putExtra("multipleDateByScroll", multipleDate);
            intent.putExtra("validateByFixed", validateByFixed);
            intent.putExtra("bookNotice", bookNotice);
            intent.putExtra("cbticket", cbTicket);
            intent.putExtra("randstr", randStr);
            intent.putExtra("ticket_code", ticketCode);
            intent.putExtra("level_id", levelId);
            intent.putExtra("level_type", levelType);
            context.startActivity(intent);
        }
    }

}
