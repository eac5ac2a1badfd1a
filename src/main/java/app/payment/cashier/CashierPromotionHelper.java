/*
 * Sends the cashier page's analytics events and holds the current promotion data. Each event
 * method fills a HashMap of parameters and hands it to Analytics.INSTANCE.onEvent. The two static
 * methods take a bit mask that replaces chosen arguments with defaults before calling the matching
 * instance method. b turns a pay type into the title the cashier shows, so tracking reports the
 * same name the user sees.
 */
package app.payment.cashier;

import com.torbetix.app.order.pay.model.CashierPromotionResponse;

import shellsuperv.vmppro;

import java.util.HashMap;
import app.analytics.Analytics;
import app.util.AppNative;
import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.PaymentMethodType;
/**
 * Analytics and state helper for the cashier's promotion area.
 */
public final class CashierPromotionHelper {
    /**
     * Static and mutable: a(CashierPromotionData) overwrites it, and every reader sees the last
     * value set, or null before the first call.
     */
    public static CashierPromotionResponse.CashierPromotionData promotionData;
    public static final CashierPromotionHelper INSTANCE;

    static {
        vmppro.init(483);
        vmppro.init(482);
        vmppro.init(481);
        vmppro.init(480);
        vmppro.init(479);
        vmppro.init(478);
        vmppro.init(477);
        vmppro.init(476);
        INSTANCE = new CashierPromotionHelper();
    }

    /**
     * Each set bit in mask swaps one argument for its default, in parameter order: bit 1 is
     * eventId, bit 2 orderId, and so on up to 1024 for isAnnualPass. Strings become "", isSelect
     * becomes false and the Booleans become null. For example, mask 6 blanks orderId and
     * orderType. marker is ignored.
     */
    public static void a(CashierPromotionHelper helper, String eventId, String orderId, String orderType, String title, String typeName, String payType, String cardNo, String promotionId, boolean isSelect, Boolean isSingleExpress, Boolean isAnnualPass, int mask, Object marker) {
        helper.a((mask & 1) != 0 ? "" : eventId, (mask & 2) != 0 ? "" : orderId, (mask & 4) != 0 ? "" : orderType,
                (mask & 8) != 0 ? "" : title, (mask & 16) != 0 ? "" : typeName, (mask & 32) != 0 ? "" : payType,
                (mask & 64) != 0 ? "" : cardNo, (mask & 128) != 0 ? "" : promotionId, (mask & 256) != 0 ? false : isSelect,
                (mask & 512) != 0 ? null : isSingleExpress, (mask & 1024) != 0 ? null : isAnnualPass);
    }

    /**
     * Same scheme for the eight-argument page event, from bit 1 for event to bit 128 for
     * isAnnualPass. isShow defaults to false and the Booleans to null.
     */
    public static void a(CashierPromotionHelper helper, String event, String pageName, boolean isShow, String orderId, String orderName, String isSelect, Boolean isFlashSale, Boolean isAnnualPass, int mask, Object marker) {
        helper.a((mask & 1) != 0 ? "" : event, (mask & 2) != 0 ? "" : pageName, (mask & 4) != 0 ? false : isShow,
                (mask & 8) != 0 ? "" : orderId, (mask & 16) != 0 ? "" : orderName, (mask & 32) != 0 ? "" : isSelect,
                (mask & 64) != 0 ? null : isFlashSale, (mask & 128) != 0 ? null : isAnnualPass);
    }

    public final void a(CashierPromotionResponse.CashierPromotionData data) {
        promotionData = data;
    }

    /**
     * Arrival at the cashier; a null id is sent as "".
     */
    public final void a(String mId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", mId == null ? "" : mId);
        Analytics.INSTANCE.onEvent("arrive_checkout_counter", params);
    }

    /**
     * way carries the display title from b rather than the raw pay type. is_single_express and
     * is_annual_pass are added only when non-null, so a null, as the static method's mask gives,
     * leaves the key out. The other values are put as passed, null included.
     */
    public final void a(String eventId, String orderId, String orderType, String title, String typeName, String payType, String cardNo, String promotionId, boolean isSelect, Boolean isSingleExpress, Boolean isAnnualPass) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("order_type", orderType);
        params.put("title", title);
        params.put("type_name", typeName);
        params.put("way", b(payType));
        params.put("card_no", cardNo);
        params.put("promotion_id", promotionId);
        params.put("is_select", Boolean.valueOf(isSelect));
        if (isSingleExpress != null) {
            params.put("is_single_express", isSingleExpress);
        }
        if (isAnnualPass != null) {
            params.put("is_annual_pass", isAnnualPass);
        }
        Analytics.INSTANCE.onEvent(eventId, params);
    }

    /**
     * The event name is the fixed prefix plus eventSuffix: "pop" gives click_checkout_counter_pop,
     * as TicketPaymentAction and TicketPaymentCheckAction send. A null id or title is sent as "".
     */
    public final void a(String eventSuffix, String mId, boolean isAsh, String title) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", mId == null ? "" : mId);
        params.put("is_ash", Boolean.valueOf(isAsh));
        params.put("title", title == null ? "" : title);
        Analytics.INSTANCE.onEvent("click_checkout_counter_" + eventSuffix, params);
    }

    public final void a(String event, String pageName, boolean isShow, String orderId, String orderName, String isSelect, Boolean isFlashSale, Boolean isAnnualPass) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_name", pageName);
        params.put("is_show", Boolean.valueOf(isShow));
        params.put("order_id", orderId);
        params.put("order_name", orderName);
        params.put("is_select", isSelect);
        if (isFlashSale != null) {
            params.put("is_flash_sale", isFlashSale);
        }
        if (isAnnualPass != null) {
            params.put("is_annual_pass", isAnnualPass);
        }
        Analytics.INSTANCE.onEvent(event, params);
    }

    /**
     * For example, TYPE_ALIPAY gives the Alipay title string. An unknown type is returned
     * unchanged, and null gives "".
     */
    public final String b(String content) {
        // The way a pay type is named in tracking: the title the cashier shows for it.
        if (PaymentMethodType.TYPE_ALIPAY.equals(content)) {
            return AppNative.getString(R.string.order_payment_alipay);
        } else if (PaymentMethodType.TYPE_WECHAT_PAY.equals(content)) {
            return AppNative.getString(R.string.order_payment_wechat_pay);
        } else if (PaymentMethodType.TYPE_UNION_PAY.equals(content)) {
            return AppNative.getString(R.string.order_payment_union_pay);
        } else if (PaymentMethodType.TYPE_ICBC.equals(content)) {
            return AppNative.getString(R.string.order_payment_icbc);
        } else if (PaymentMethodType.TYPE_INTERNATIONAL_BANK_CARD.equals(content)) {
            return AppNative.getString(R.string.order_payment_international_bank_card);
        }
        return content == null ? "" : content;
    }
}
