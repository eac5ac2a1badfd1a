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

/**
 * Order editing screen. Its inputs arrive as intent extras, and each extra is read through one of
 * the delegates below.
 */
public final class OrderEditActivity extends NetworkTempleteActivity {

    /**
     * The extra keys must match the keys the caller writes into the intent. Renaming one on only
     * one side leaves that property without a value.
     */
    public final ExtraProperty serviceTimeParam$delegate = ExtraUtils.extra("PARAM_SERVICE_TIME");
    public final ExtraProperty nameParam$delegate = ExtraUtils.extra("PARAM_NAME");
    public final ExtraProperty dateParam$delegate = ExtraUtils.extra("PARAM_DATE");
    public final ExtraProperty timeParam$delegate = ExtraUtils.extra("PARAM_TIME");
    /**
     * The SMS ticket code and rand string start as empty strings rather than null, so they can be
     * read before any SMS step has run.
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
     * This is the only extra with a default. When "from_search" is absent it reads as false.
     */
    public final ExtraProperty fromSearchParam$delegate = ExtraUtils.extraOrDefault("from_search", Boolean.valueOf(false));
    public final ExtraProperty ticketGroupParam$delegate = ExtraUtils.extra("ticket_group");
    public final ExtraProperty multipleDateByScrollParam$delegate = ExtraUtils.extra("multipleDateByScroll");
    public final ExtraProperty validateByFixedParam$delegate = ExtraUtils.extra("validateByFixed");
    public final ExtraProperty bookNoticeParam$delegate = ExtraUtils.extra("bookNotice");
    public final ExtraProperty yearStrParam$delegate = ExtraUtils.extra("yearStr");
    /**
     * The field is final, so this one list must be updated in place rather than replaced.
     */
    public final ArrayList<CalcCouponBean> calcCouponList = new ArrayList<>();
    public OrderRequest body;
    public UsercouponCountResponse.UsercouponCountData netDateUsercouponCountResponse;
    /**
     * This list holds the coupons the user has chosen. It can be swapped as a whole through the
     * static setter below.
     */
    public ArrayList<UsercouponTicketResponse.UsercouponTicketModel> mChooseCoupon = new ArrayList<>();
    public CartCalculationResponse.CartCalculationData mCurrentTicketDetail;
    public HashMap paramMap;
    public boolean smsOpen;
    /**
     * There is one entry per extra delegate, 17 in all, in declaration order: index 0 is
     * serviceTime and index 16 is yearStr.
     */
    public static final KProperty[] delegatedProperties;
    public static final OrderEditCompanion Companion;

    static {
        // All of these init calls run before the property metadata is built and before Companion
        // exists.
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
        // The property name and getter signature must match the Kotlin getter exactly, or
        // reflective lookups for this slot will fail.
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
        // Companion is assigned last, so the delegates' metadata is complete before any launch
        // call can run.
        Companion = new OrderEditCompanion(null);
    }

    /**
     * The trailing int mask and Object marker follow Kotlin's default-argument bridge pattern,
     * where mask bits mark which arguments take their defaults.
     */
    public static native void a(OrderEditActivity activity, GuestListResponse.GuestListData guest, int mask, Object marker);

    /**
     * These static _access$ methods let the lambda classes in this package reach this activity's
     * state without direct field access.
     */
    public static final native void _access$checkingSmsIsOpen(OrderEditActivity activity);

    public static final native void _access$clearCouponInfo(OrderEditActivity activity, GuestListResponse.GuestListData guest);

    public static final native ArrayList _access$getBookNotice$p(OrderEditActivity activity);

    public static final native ArrayList _access$getMChooseCoupon$p(OrderEditActivity activity);

    public static final native CartCalculationResponse.CartCalculationData _access$getMCurrentTicketDetail$p(OrderEditActivity activity);

    public static final native String _access$getMTicketType$p(OrderEditActivity activity);

    public static final native UsercouponCountResponse.UsercouponCountData _access$getNetDateUsercouponCountResponse$p(OrderEditActivity activity);

    public static final native String _access$getSmsRandStr$p(OrderEditActivity activity);

    public static final native String _access$getSmsTicketCode$p(OrderEditActivity activity);

    public static final native UsercouponCountRequest _access$getUserCouponData(OrderEditActivity activity);

    public static final native void _access$saveOrder(OrderEditActivity activity, ArrayList details);

    /**
     * The chosen coupon list is replaced by reference here, so any holder of the old list will not
     * see later changes.
     */
    public static final native void _access$setMChooseCoupon$p(OrderEditActivity activity, ArrayList coupons);

    public static final native void _access$setMCurrentTicketDetail$p(OrderEditActivity activity,
            CartCalculationResponse.CartCalculationData detail);

    public static final native void _access$setNetDateUsercouponCountResponse$p(OrderEditActivity activity,
            UsercouponCountResponse.UsercouponCountData data);

    public static final native void _access$setSmsRandStr$p(OrderEditActivity activity, String value);

    public static final native void _access$setSmsTicketCode$p(OrderEditActivity activity, String value);

    public static native void b(OrderEditActivity activity, GuestListResponse.GuestListData guest, int mask, Object marker);

    public final native UsercouponCountRequest A();

    public final native ArrayList<String> B();

    public final native String C();

    public final native boolean D();

    public final native boolean E();

    public final native Map<String, Object> F();

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    public final native void a(GuestListResponse.GuestListData guest);

    public final native void a(ArrayList<CalcCouponBean> coupons);

    public final native void a(boolean open);

    public final native void b(GuestListResponse.GuestListData guest);

    public final native void b(ArrayList<OrderRequest.OrderDetailData> details);

    public final native OrderRequest getBody();

    @Override
    public native int getLayoutId();

    public final native String getLevelId();

    public final native String getLevelType();

    public final native String getTicketCode();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native void m();

    public final native void n();

    public final native ArrayList<BookNotice> o();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishOrderDetail(FinishOrderEdit event);

    /**
     * Guest removal arrives as a TokenHolder event, and guest edits arrive as a GuestDataHolder
     * event below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onGuestDeleteEvent(TokenHolder event);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onGuestUpdateEvent(GuestDataHolder event);

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    public final native Date p();

    public final native String q();

    public final native CartCalculationResponse.CartCalculationData r();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean isFromRefresh);

    @Override
    public native void retriveIntent();

    public final native String s();

    public final native void setBody(OrderRequest body);

    public final native void setPayCommitCon(ArrayList<OrderRequest.OrderDetailData> details);

    public final native void setPayContent();

    /**
     * responseType tells the handler which request the result belongs to, and success tells it
     * whether that request succeeded.
     */
    @Override
    public native void setupView(int responseType, boolean success, BaseResponse result);

    @Override
    public native void submitSucess(int responseType, BaseResponse result);

    public final native ArrayList<Ticket> t();

    public final native String u();

    public final native String v();

    public final native MultipleInDate w();

    public final native List<OpenCaptcha> x();

    public final native String y();

    public final native TicketDetailResponse.LimitTypeInfo z();

    /**
     * This companion holds the entry point that packs the screen's arguments into an intent.
     */
    public static final class OrderEditCompanion {

        static {
            vmppro.init(6109);
            vmppro.init(6108);
        }

        public OrderEditCompanion() {}

        /**
         * The constructor exists only for the Kotlin synthetic-constructor signature and simply
         * delegates to the no-argument constructor.
         */
        public OrderEditCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This is the default-argument bridge for the launch method below. The mask selects which
         * of the 19 arguments fall back to defaults.
         */
        public static native void a(OrderEditActivity.OrderEditCompanion companion, Context context, Date date, String name,
                                    String time, String ticketType, CartCalculationResponse.CartCalculationData ticketDetail,
                                    ArrayList tickets, String ticketId, String ticketCode, boolean fromSearch,
                                    TicketDetailResponse.LimitTypeInfo ticketGroup, String serviceTime,
                                    MultipleInDate multipleDate, ArrayList validateByFixed, ArrayList bookNotice,
                                    String levelType, String levelId, String yearStr, String extraInfo, String remark,
                                    int mask, Object marker);

        /**
         * This launch method takes 19 values besides the context. Their names mirror the extras
         * that the activity's delegates read.
         */
        public final native void a(Context context,
                                   Date date,
                                   String name,
                                   String time,
                                   String ticketType,
                                   CartCalculationResponse.CartCalculationData ticketDetail,
                                   ArrayList<Ticket> tickets,
                                   String ticketId,
                                   String ticketCode,
                                   boolean fromSearch,
                                   TicketDetailResponse.LimitTypeInfo ticketGroup,
                                   String serviceTime,
                                   MultipleInDate multipleDate,
                                   ArrayList<String> validateByFixed,
                                   ArrayList<BookNotice> bookNotice,
                                   String levelType,
                                   String levelId,
                                   String yearStr,
                                   String extraInfo,
                                   String remark);
    }

}
