/*
 * Shows one paid coupon for sale and takes the buyer from choosing a count to paying for it.
 * requestData loads the coupon detail, which setupView draws. The plus and minus buttons move
 * mTicketNumber between 0 and ticketCount, and the server prices each positive count through
 * OnRefreshAction; that reply lands in submitSucess as code 1 and fills mCartCalculationData.
 * Pressing pay stores body and, after the login guard, asks whether a captcha is needed (code 18),
 * may show it, then places the order (code 2) and opens PaymentActivity. Codes 1, 2, 3 and 18 all
 * return through submitSucess, and w() resets the cart whenever the count falls back to zero.
 */
package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.model.CouponChangeNumRequest;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.ticket.model.OpenCaptcha;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import app.alarm.ToastUtils;
import app.extensions.ActivityLauncher;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.order.edit.enummap.TicketType2;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.coupon.widget.CouponDetailLableView;
import com.torbetix.app.couponmall.model.CouponCalendarResponse;
import com.torbetix.app.couponmall.model.CouponMallType;
import com.torbetix.app.couponmall.model.CouponSaveOrderResponse;
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.ticket.model.OpenCaptchaList;
import com.torbetix.app.webview.captcha.CaptchaView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import f.l.a.coupon.calendar.CouponCalendarHelper;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
/**
 * 云券购买详情
 */
public final class CouponMallBuyDetailActivity extends NetworkTempleteActivity {

    /**
     * Maps view ids to views found by _$_findCachedViewById; it is created on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    static {
        vmppro.init(1188);
        vmppro.init(1187);
        vmppro.init(1186);
        vmppro.init(1185);
        vmppro.init(1184);
        vmppro.init(1183);
        vmppro.init(1182);
        vmppro.init(1181);
        vmppro.init(1180);
        vmppro.init(1179);
        vmppro.init(1178);
        vmppro.init(1177);
        vmppro.init(1176);
        vmppro.init(1175);
        vmppro.init(1174);
        vmppro.init(1173);
        vmppro.init(1172);
        vmppro.init(1171);
        vmppro.init(1170);
        vmppro.init(1169);
        vmppro.init(1168);
        vmppro.init(1167);
        vmppro.init(1166);
        vmppro.init(1165);
        vmppro.init(1164);
        vmppro.init(1163);
        vmppro.init(1162);
        vmppro.init(1161);
        vmppro.init(1160);
        vmppro.init(1159);
        vmppro.init(1158);
        vmppro.init(1157);
        vmppro.init(1156);
        vmppro.init(1155);
        vmppro.init(1154);
        vmppro.init(1153);
        vmppro.init(1152);
        vmppro.init(1151);
        vmppro.init(1150);
        vmppro.init(1149);
        vmppro.init(1148);
        vmppro.init(1147);
        vmppro.init(1146);
        vmppro.init(1145);
        vmppro.init(1144);
        vmppro.init(1143);
        vmppro.init(1142);
        // Metadata of the properties delegated to intent extras
        KProperty[] properties = new KProperty[7];
        // Slot order matters: the getters read index 0 for mId, 1 for isFromOrder, 2 for
        // isFromSearch, 3 for mRightId, 4 for mTicketCode, 5 for mLevelId and 6 for mLevelType, so
        // a new extra must take a new slot and keep these indexes.
        PropertyReference1Impl idReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(idReference);
        properties[0] = idReference;
        PropertyReference1Impl fromOrderReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "isFromOrder", "isFromOrder()Z");
        Reflection.property1(fromOrderReference);
        properties[1] = fromOrderReference;
        PropertyReference1Impl fromSearchReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "isFromSearch", "isFromSearch()Z");
        Reflection.property1(fromSearchReference);
        properties[2] = fromSearchReference;
        PropertyReference1Impl rightIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mRightId", "getMRightId()Ljava/lang/String;");
        Reflection.property1(rightIdReference);
        properties[3] = rightIdReference;
        PropertyReference1Impl ticketCodeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mTicketCode", "getMTicketCode()Ljava/lang/String;");
        Reflection.property1(ticketCodeReference);
        properties[4] = ticketCodeReference;
        PropertyReference1Impl levelIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mLevelId", "getMLevelId()Ljava/lang/String;");
        Reflection.property1(levelIdReference);
        properties[5] = levelIdReference;
        PropertyReference1Impl levelTypeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mLevelType", "getMLevelType()Ljava/lang/String;");
        Reflection.property1(levelTypeReference);
        properties[6] = levelTypeReference;
        val$properties = properties;
        Companion = new CouponMallBuyDetailActivity.Companion(null);
    }

    /**
     * Static forwarders used by the callback classes in this package; each one reaches one member
     * of the given activity and makes no checks of its own.
     */
    public static final void _access$addOrCutTicket(CouponMallBuyDetailActivity activity, boolean isAdd) {
        activity.a(isAdd);
    }

    public static final void _access$checkingSmsIsOpen(CouponMallBuyDetailActivity activity) {
        activity.m();
    }

    public static final void _access$getCouponSave(CouponMallBuyDetailActivity activity) {
        activity.n();
    }

    public static final CouponChangeNumResponse.CouponChangeNumData _access$getMCartCalculationData$p(CouponMallBuyDetailActivity activity) {
        return activity.mCartCalculationData;
    }

    public static final String _access$getMLevelId$p(CouponMallBuyDetailActivity activity) {
        return activity.q();
    }

    public static final String _access$getMLevelType$p(CouponMallBuyDetailActivity activity) {
        return activity.r();
    }

    public static final CouponMallDetailResponse.CouponData _access$getMNetData$p(CouponMallBuyDetailActivity activity) {
        return activity.mNetData;
    }

    public static final String _access$getMRightId$p(CouponMallBuyDetailActivity activity) {
        return activity.o();
    }

    public static final String _access$getMTicketCode$p(CouponMallBuyDetailActivity activity) {
        return activity.p();
    }

    public static final int _access$getMTicketNumber$p(CouponMallBuyDetailActivity activity) {
        return activity.mTicketNumber;
    }

    public static final String _access$getSmsRandStr$p(CouponMallBuyDetailActivity activity) {
        return activity.smsRandStr;
    }

    public static final String _access$getSmsTicketCode$p(CouponMallBuyDetailActivity activity) {
        return activity.smsTicketCode;
    }

    public static final boolean _access$isMember$p(CouponMallBuyDetailActivity activity) {
        return activity.isMember;
    }

    public static final void _access$setMCartCalculationData$p(CouponMallBuyDetailActivity activity,
            CouponChangeNumResponse.CouponChangeNumData cartCalculationData) {
        activity.mCartCalculationData = cartCalculationData;
    }

    public static final void _access$setMNetData$p(CouponMallBuyDetailActivity activity,
            CouponMallDetailResponse.CouponData netData) {
        activity.mNetData = netData;
    }

    public static final void _access$setMTicketNumber$p(CouponMallBuyDetailActivity activity, int ticketNumber) {
        activity.mTicketNumber = ticketNumber;
    }

    public static final void _access$setSmsRandStr$p(CouponMallBuyDetailActivity activity, String smsRandStr) {
        activity.smsRandStr = smsRandStr;
    }

    public static final void _access$setSmsTicketCode$p(CouponMallBuyDetailActivity activity, String smsTicketCode) {
        activity.smsTicketCode = smsTicketCode;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks a view up once and keeps it. A view that is not found is stored as null, so the next
     * call with that id searches the layout again instead of returning a cached result.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_coupon_detail";
    }

    /**
     * Coupon id from the intent extra "id", empty when the caller passed none; it loads the detail
     * and is the fallback id before the detail arrives.
     */
    public final String getMId() {
        return (String) mId.getValue(this, val$properties[0]);
    }

    /**
     * Right id extra, empty by default; a non-empty value makes isMember true, and the value is
     * sent with every pricing and order request.
     */
    public final String o() {
        return (String) mRightId.getValue(this, val$properties[3]);
    }

    /**
     * Ticket code extra, empty by default; it is passed to the detail load, the pricing and the
     * order.
     */
    public final String p() {
        return (String) mTicketCode.getValue(this, val$properties[4]);
    }

    /**
     * Level id extra, empty by default; like the right id, a non-empty value turns on member
     * pricing.
     */
    public final String q() {
        return (String) mLevelId.getValue(this, val$properties[5]);
    }

    /**
     * Level type extra, empty by default; it is passed through to the detail load, the pricing and
     * the order.
     */
    public final String r() {
        return (String) mLevelType.getValue(this, val$properties[6]);
    }

    /**
     * Reads the fromOrder extra, which is false unless the launcher set it.
     */
    public final boolean t() {
        return ((Boolean) mIsFromOrder.getValue(this, val$properties[1])).booleanValue();
    }

    /**
     * Reads the from_search extra; its value is handed to PaymentActivity when the order is
     * created.
     */
    public final boolean u() {
        return ((Boolean) mIsFromSearch.getValue(this, val$properties[2])).booleanValue();
    }

    /**
     * Evaluates CaptchaInit once and caches the result. initView copies it into isMember, so the
     * member mode stays fixed for the life of the screen.
     */
    public final boolean v() {
        return ((Boolean) captchaLazy.getValue()).booleanValue();
    }

    public final List<OpenCaptcha> s() {
        // The captcha check and the order send this same one-entry list, keyed by the coupon's sku.
        ArrayList<OpenCaptcha> list = new ArrayList<>();
        // Before the detail has loaded, mNetData is null and the sku goes out as null.
        list.add(new OpenCaptcha(0, "", "", "", mNetData != null ? mNetData.getSku_id() : null, "paid_coupon"));
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_mall_buy_detail;
    }

    /**
     * OnBuyAction sets body when pay is pressed; n() refuses to order while it is null, and
     * onFinishOrderDetail clears it.
     */
    public final CouponChangeNumRequest getBody() {
        return this.body;
    }

    public final void setBody(CouponChangeNumRequest couponChangeNumRequest) {
        this.body = couponChangeNumRequest;
    }

    @Override
    public void initView() {
        // requestData and the pricing and order steps all read isMember, so it is set before
        // anything else here.
        isMember = v();
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setCenterTxt(R.string.coupon_mall_detail_title);
        AppTextView basePrice = (AppTextView) _$_findCachedViewById(R.id.coupon_base_price);
        if (basePrice != null) {
            // ORs in the strike-through flag so the original price appears crossed out, while the
            // other paint flags stay as they were.
            basePrice.getPaint().setFlags(basePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ((AppTextView) _$_findCachedViewById(R.id.pay_total)).setText(CodeUtil.formatString(R.string.coupon_mall_price, "0.00"));
        ((AppTextView) _$_findCachedViewById(R.id.ticket_number)).setText(String.valueOf(mTicketNumber));
    }

    @Override
    public void initListener() {
        // Minus and plus both end in a(); the price-detail text and its icon share one toggle, so
        // either one can open or close the menu.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.ticket_cut), 1000L, new OnCancelAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.ticket_add), 1000L, new OnTicketAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.pay_details), 1000L, new OnCouponUseAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.pay_details_icon), 1000L, new OnCouponUseAction(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.pay_sure), 1000L, new OnBuyAction(this));
        ((CouponPayDetailMenuView) _$_findCachedViewById(R.id.pay_detail_view)).setOnStateChangeListener(new PayMenuListener(this));
        // The loading view's retry reloads the detail through requestData(true).
        getMLoadingView().setRetryListener(new OnCaptchaAction(this));
        // Starts from the empty cart: pay is disabled and the detail links stay hidden until the
        // first count is priced.
        w();
    }

    public final void a(boolean isAdd) {
        // addOrCutTicket: the count stays between 0 and ticketCount; a count above 0 is priced by the server.
        if (isAdd) {
            // Example with the default ticketCount of 3: at count 3 a plus press shows the limit
            // toast with 3, keeps the count and sends no request.
            if (mTicketNumber >= ticketCount) {
                ToastUtils.show(CodeUtil.formatString(R.string.coupon_buy_most_num, Integer.valueOf(ticketCount)));
                return;
            }
            mTicketNumber++;
        } else {
            // Minus at 0 keeps 0 and returns before any request or reset.
            if (mTicketNumber <= 0) {
                mTicketNumber = 0;
                return;
            }
            mTicketNumber--;
        }
        // The count changes before the server answers, and ErrorHandler or ResultHandler may later
        // put it back. Going from 1 to 0 skips the server and clears the cart locally with w().
        if (mTicketNumber > 0) {
            LoginGuardKt.requireLogin(this, new OnRefreshAction(this));
        } else {
            w();
        }
    }

    @Override
    public void requestData(boolean isFrommm) {
        // Loads the detail, sending member flag 1 or 0 from isMember, the level and ticket-code
        // extras and one null slot; request code 0 is the one that setupView and netError check
        // for.
        fetchData(0, true, ApiClient.INSTANCE.getApi().getCouponConfirm(getMId(), Integer.valueOf(isMember ? 1 : 0), q(), r(), null, p()), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void reSubmitData() {
        // Resubmitting reloads the detail; it does not repeat the last pricing or order request.
        requestData(true);
    }

    @Override
    public void netError(boolean isFrommm, int code, String string) {
        super.netError(isFrommm, code, string);
        // A detail that cannot be loaded is treated as taken off the shelf.
        if (code == 0) {
            x();
        }
    }

    @Override
    public void setupView(int code, boolean isFrommm, BaseResponse baseResponse) {
        // Only the detail request (code 0) with the expected response type is handled here; any
        // other reply is ignored.
        if (code != 0 || !(baseResponse instanceof CouponMallDetailResponse)) {
            return;
        }
        CouponMallDetailResponse.CouponData data = ((CouponMallDetailResponse) baseResponse).getData();
        // A successful reply without data is treated like a removed coupon: the empty state is
        // shown and x() leaves the screen.
        if (data == null) {
            getMLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
            x();
            return;
        }
        mNetData = data;
        getMLoadingView().hide();
        // Server stock caps the count, and a missing or zero coupon_num keeps the previous cap (3
        // on the first load). Example: coupon_num 5 lets the plus button reach 5.
        if (data.getCoupon_num() != null && data.getCoupon_num().intValue() > 0) {
            ticketCount = data.getCoupon_num().intValue();
        }
        // A null type is replaced by an empty string before the two background lookups below.
        String type = data.getType() != null ? data.getType() : "";
        ((AppTextView) _$_findCachedViewById(R.id.item_coupon_label)).setText(data.getType_name());
        ((TextView) _$_findCachedViewById(R.id.item_coupon_title)).setText(data.getTitle());
        ((AppTextView) _$_findCachedViewById(R.id.item_coupon_desc)).setText(data.getSub_title());
        _$_findCachedViewById(R.id.item_coupon_top_bg).setBackground(ContextCompat.getDrawable(this, CouponMallType.INSTANCE.getCouponTopBg(type)));
        _$_findCachedViewById(R.id.item_coupon_card).setBackground(ContextCompat.getDrawable(this, CouponMallType.INSTANCE.getCouponCardImg(type)));
        ((AppTextView) _$_findCachedViewById(R.id.item_coupon_date)).setText(CodeUtil.getFormattedString(R.string.coupon_mall_validity_date, data.getValidity_name() != null ? data.getValidity_name() : ""));
        // Zero prices ("0", "0.0", "0.00") keep the layout's text.
        if (!TextUtils.isEmpty(data.getPrice()) && Double.parseDouble(data.getPrice()) != 0.0) {
            ((AppTextView) _$_findCachedViewById(R.id.coupon_price)).setText("¥ " + data.getPrice());
        }
        if (!TextUtils.isEmpty(data.getBase_price()) && Double.parseDouble(data.getBase_price()) != 0.0) {
            ((AppTextView) _$_findCachedViewById(R.id.coupon_base_price)).setText("¥" + data.getBase_price());
        }
        View calendars = _$_findCachedViewById(R.id.ll_available_calendars);
        // The calendar row shows only when is_applicable is exactly 1. Its click gets the coupon
        // data captured here, and each reload binds a new listener with fresh data.
        if (data.is_applicable() != null && data.is_applicable().intValue() == 1) {
            calendars.setVisibility(View.VISIBLE);
            ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.fl_available_calendars), 1000L, new OnCouponDetailAction(data, this));
        } else {
            calendars.setVisibility(View.GONE);
        }
        CouponDetailLableView online = (CouponDetailLableView) _$_findCachedViewById(R.id.online_use_limits);
        // Each notice block gets its title and its list; only the online limits pass false as the
        // first flag, while the other three pass true.
        online.bindNotices(getString(R.string.coupon_detail_online_use_limits), data.getOnline_use_limits(), false, false, false);
        CouponDetailLableView offline = (CouponDetailLableView) _$_findCachedViewById(R.id.offline_use_limits);
        offline.bindNotices(getString(R.string.coupon_detail_offline_use_limits), data.getOffline_use_limits(), true, false, false);
        CouponDetailLableView useRules = (CouponDetailLableView) _$_findCachedViewById(R.id.use_rules);
        useRules.bindNotices(getString(R.string.coupon_detail_use_rules), data.getUse_rules(), true, false, false);
        CouponDetailLableView refundRules = (CouponDetailLableView) _$_findCachedViewById(R.id.refund_rules);
        refundRules.bindNotices(getString(R.string.order_detail_rule), data.getRefund_rules(), true, false, false);
    }

    public final void m() {
        // checkingSmsIsOpen: asks whether a captcha must be solved before the order (request 18).
        OpenCaptchaList list = new OpenCaptchaList();
        list.setRc_list(s());
        // The answer arrives in submitSucess as code 18, where either the captcha view is shown or
        // n() runs directly.
        submitData(18, ApiClient.INSTANCE.getApi().checkOpenCaptcha(list), (code, resultCode, message) -> Unit.INSTANCE);
    }

    public final void n() {
        // getCouponSave: places the order (request 2) for the confirmed count.
        if (body == null || mNetData == null) {
            return;
        }
        CouponChangeNumRequest request = new CouponChangeNumRequest();
        request.setId(mNetData.getId());
        // The count comes from mTicketNumber at this moment, not from body.
        request.setCoupon_num(String.valueOf(mTicketNumber));
        request.setRightId(o());
        request.setTicketCode(p());
        request.setLevelId(q());
        request.setLevelType(r());
        request.set_member(Integer.valueOf(isMember ? 1 : 0));
        // The captcha results stay empty strings unless OnSmsSentResult has stored them.
        request.setCbticket(smsTicketCode);
        request.setRandstr(smsRandStr);
        request.setRc_list(s());
        request.setSource("APP");
        // Member and regular buyers use different endpoints; both pass ResultHandler as the
        // failure callback, wrapping a fresh OnRefreshAction.
        if (isMember) {
            submitData(2, ApiClient.INSTANCE.getApi().saveMemberPaidCouponOrder(request), new ResultHandler(new OnRefreshAction(this)));
        } else {
            submitData(2, ApiClient.INSTANCE.getApi().saveCouponOrder(request), new ResultHandler(new OnRefreshAction(this)));
        }
    }

    @Override
    public void submitSucess(int code, BaseResponse baseResponse) {
        // Request codes: 1 is the pricing, 2 the order, 3 the usable dates and 18 the captcha
        // check.
        if (code == 1) {
            // Price of the chosen count: the total, the pay button and the detail link follow it.
            mCartCalculationData = baseResponse instanceof CouponChangeNumResponse ? ((CouponChangeNumResponse) baseResponse).getData() : null;
            // A missing sub_total shows as 0.00 while pay still becomes enabled.
            String subTotal = mCartCalculationData != null && mCartCalculationData.getSub_total() != null ? mCartCalculationData.getSub_total() : "0.00";
            ((AppTextView) _$_findCachedViewById(R.id.ticket_number)).setText(String.valueOf(mTicketNumber));
            ((AppTextView) _$_findCachedViewById(R.id.pay_total)).setText(CodeUtil.formatString(R.string.coupon_mall_price, subTotal));
            AppTextView sure = (AppTextView) _$_findCachedViewById(R.id.pay_sure);
            // Pay becomes usable only after a successful pricing, and w() turns it off again.
            sure.setClickable(true);
            sure.setEnabled(true);
            _$_findCachedViewById(R.id.pay_details).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.pay_details_icon).setVisibility(View.VISIBLE);
        } else if (code == 2) {
            // Payment opens only when the order reply carries nested order data; otherwise nothing
            // happens and the screen stays.
            CouponSaveOrderResponse.CouponChangeNumData order = baseResponse instanceof CouponSaveOrderResponse ? ((CouponSaveOrderResponse) baseResponse).getData() : null;
            if (order != null && order.getData() != null) {
                boolean birthday = mNetData != null && mNetData.isBirthdayCoupon();
                // PaymentActivity gets the order data, the coupon ticket type, the from_search
                // extra and whether this is a birthday coupon.
                PaymentActivity.Companion.start(this, order.getData(), TicketType2.COUPON.getType(), false, u(), false, Boolean.valueOf(birthday));
            }
        } else if (code == 3) {
            CouponCalendarResponse calendar = baseResponse instanceof CouponCalendarResponse ? (CouponCalendarResponse) baseResponse : null;
            if (calendar != null && calendar.getData() != null) {
                CouponCalendarHelper.showCalendarDialog(this, calendar.getData().getList(), mNetData != null ? mNetData.getTitle() : "");
            }
        } else if (code == 18) {
            Object data = baseResponse instanceof BaseResponse2 ? ((BaseResponse2) baseResponse).getData() : null;
            // Only an OpenCaptcha payload whose getData() equals 1 requires the captcha; any other
            // reply, including an unexpected type, places the order at once.
            boolean needCaptcha = data instanceof OpenCaptcha && ((OpenCaptcha) data).getData() == 1;
            if (needCaptcha) {
                CaptchaView captchaView = (CaptchaView) _$_findCachedViewById(R.id.cv_sms_code_open_view_coupon_buy);
                // A solved captcha goes to OnSmsSentResult, which stores its strings and calls
                // n(); closing the view runs OnDismissAction.
                CaptchaView.show$default(captchaView, this, new OnSmsSentResult(this), OnDismissAction.INSTANCE, true, false, false, 48, null);
            } else {
                n();
            }
        }
    }

    public final void w() {
        // The empty cart: count 0, nothing to pay, the pay button and the detail link off.
        mTicketNumber = 0;
        // Clearing the price data also makes OnCouponUseAction ignore clicks and makes the failure
        // handlers fall back to the empty cart.
        mCartCalculationData = null;
        ((AppTextView) _$_findCachedViewById(R.id.ticket_number)).setText("0");
        ((AppTextView) _$_findCachedViewById(R.id.pay_total)).setText(CodeUtil.formatString(R.string.coupon_mall_price, "0.00"));
        AppTextView sure = (AppTextView) _$_findCachedViewById(R.id.pay_sure);
        sure.setClickable(false);
        sure.setEnabled(false);
        _$_findCachedViewById(R.id.pay_details).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.pay_details_icon).setVisibility(View.GONE);
        ((CouponPayDetailMenuView) _$_findCachedViewById(R.id.pay_detail_view)).close();
    }

    public final void x() {
        // The coupon is no longer sold: back to the coupon mall.
        ToastUtils.show(R.string.coupon_off_shelf);
        // Opens the mall with "all" and finishes this screen.
        CouponMallActivity.Companion.launch(this, "all");
        finish();
    }


    public CouponMallBuyDetailActivity() {
        super();
        ExtraProperty providerNullable;
        // Extras are bound with defaults: empty strings for the ids and codes, and false for the
        // two origin flags.
        providerNullable = ExtraUtils.extraOfDefault("id", "");
        mId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("fromOrder", false);
        mIsFromOrder = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("from_search", false);
        mIsFromSearch = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("rightId", "");
        mRightId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("ticketCode", "");
        mTicketCode = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("levelId", "");
        mLevelId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("levelType", "");
        mLevelType = providerNullable;
        this.smsRandStr = "";
        // CaptchaInit reads the level and right extras only when v() is first called.
        this.captchaLazy = LazyKt.lazy(new CaptchaInit());
        // The default cap on the count, replaced by a positive coupon_num from the detail.
        this.ticketCount = 3;
        this.smsTicketCode = "";
        this.smsVerifyCode = "";
    }


    /**
     * Decides member mode from the extras; v() caches its answer through captchaLazy.
     */
    private final class CaptchaInit extends Lambda implements Function0 {
        static {
            vmppro.init(4363);
            vmppro.init(4362);
        }

        public CaptchaInit() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Boolean.valueOf(invoke_2());
        }

        public final boolean invoke_2() {
            // Bought as a member right (a level or right id was handed over): member prices and member order.
            return !TextUtils.isEmpty(CouponMallBuyDetailActivity.this.q()) || !TextUtils.isEmpty(CouponMallBuyDetailActivity.this.o());
        }

    }

    /**
     * Launch helpers; a null context launches nothing.
     */
    public static final class Companion {
        static {
            vmppro.init(5943);
            vmppro.init(5942);
            vmppro.init(5941);
            vmppro.init(5940);
            vmppro.init(5939);
            vmppro.init(5938);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Variants that take a default-argument mask
        public static void startWithTicket$default(Companion companion, Context context, String id, String rightId, String ticketCode,
                String levelId, String levelType, boolean fromOrder, int mask, Object marker) {
            // Mask bits 4, 8, 16, 32 and 64 replace rightId, ticketCode, levelId, levelType and
            // fromOrder with an empty string or false, while context and id are always passed.
            // Example: mask 12 launches with an empty right id and ticket code.
            companion.startWithTicket(context, id, (mask & 4) != 0 ? "" : rightId, (mask & 8) != 0 ? "" : ticketCode, (mask & 16) != 0 ? "" : levelId, (mask & 32) != 0 ? "" : levelType, (mask & 64) != 0 ? false : fromOrder);
        }

        public static void startWithLevel$default(Companion companion, Context context, String id, String levelId, String levelType,
                boolean fromOrder, int mask, Object marker) {
            // Here bit 4 clears levelId, bit 8 levelType and bit 16 fromOrder.
            companion.startWithLevel(context, id, (mask & 4) != 0 ? "" : levelId, (mask & 8) != 0 ? "" : levelType, (mask & 16) != 0 ? false : fromOrder);
        }

        public static void startWithFlags$default(Companion companion, Context context, String id, boolean fromOrder, boolean fromSearch,
                int mask, Object marker) {
            // Bit 4 clears fromOrder and bit 8 clears fromSearch.
            companion.startWithFlags(context, id, (mask & 4) != 0 ? false : fromOrder, (mask & 8) != 0 ? false : fromSearch);
        }

        public static void startWithTicket(Context context, String id, String rightId, String ticketCode, String levelId, String levelType, boolean fromOrder) {
            if (context == null) {
                return;
            }
            // from_search is not set here, so the screen reads false for it.
            ActivityLauncher.INSTANCE.launch(context, CouponMallBuyDetailActivity.class, new Pair[]{TuplesKt.to("id", id), TuplesKt.to("rightId", rightId), TuplesKt.to("ticketCode", ticketCode), TuplesKt.to("levelId", levelId), TuplesKt.to("levelType", levelType), TuplesKt.to("fromOrder", Boolean.valueOf(fromOrder))});
        }


        public static void startWithLevel(Context context, String id, String levelId, String levelType, boolean fromOrder) {
            // Passes an empty right id and ticket code, so member mode then depends on levelId
            // alone.
            startWithTicket(context, id, "", "", levelId, levelType, fromOrder);
        }

        public static void startWithFlags(Context context, String id, boolean fromOrder, boolean fromSearch) {
            if (context == null) {
                return;
            }
            // No right or level extras are passed, so the screen opens in regular, non-member
            // mode.
            ActivityLauncher.INSTANCE.launch(context, CouponMallBuyDetailActivity.class, new Pair[]{TuplesKt.to("id", id), TuplesKt.to("fromOrder", Boolean.valueOf(fromOrder)), TuplesKt.to("from_search", Boolean.valueOf(fromSearch))});
        }

    }

    /**
     * Intent-extra delegates, read through the getters above with the matching val$properties
     * slot.
     */
    public final ExtraProperty mId;
    public final ExtraProperty mIsFromOrder;
    public final ExtraProperty mIsFromSearch;
    public final ExtraProperty mRightId;
    public final ExtraProperty mTicketCode;
    public final ExtraProperty mLevelId;
    public final ExtraProperty mLevelType;
    /**
     * Copied once from v() in initView.
     */
    public boolean isMember;

    /**
     * The loaded coupon detail, null until setupView succeeds; the id, sku and title fall back to
     * other values while it is null.
     */
    public CouponMallDetailResponse.CouponData mNetData;
    /**
     * The last successful pricing reply, null in the empty cart; the failure handlers read its
     * coupon_num as the last accepted count.
     */
    public CouponChangeNumResponse.CouponChangeNumData mCartCalculationData;
    public CouponChangeNumRequest body;
    /**
     * Captcha answers sent with the order; only OnSmsSentResult sets them, and w() does not reset
     * them.
     */
    public String smsRandStr;
    public final Lazy captchaLazy;
    /**
     * The chosen count, kept between 0 and ticketCount.
     */
    public int mTicketNumber;
    /**
     * The upper bound for mTicketNumber.
     */
    public int ticketCount;
    public String smsTicketCode;
    public String smsVerifyCode;

    /**
     * Property metadata that the getters index into; it is filled in the static block.
     */
    public static final KProperty[] val$properties;
    public static final CouponMallBuyDetailActivity.Companion Companion;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishOrderDetail(RefreshGoodsDetail refreshGoodsDetail) {
        // An order was paid or closed: start again from an empty cart with fresh stock and prices.
        w();
        // With body cleared, n() will not order again until pay is pressed again.
        body = null;
        // Reloads the detail so that ticketCount and the prices follow the server.
        requestData(true);
    }


    /**
     * Subscribed without a thread mode, so under the EventBus default it runs on the posting
     * thread.
     */
    @Subscribe
    public final void onReLoginSuccess(LoginEvent loginEvent) {
        // The chosen count is priced again for the new account.
        if (mTicketNumber > 0) {
            // Calls OnRefreshAction directly, without the login guard that a() goes through.
            new OnRefreshAction(this).invoke();
        }
    }

}
