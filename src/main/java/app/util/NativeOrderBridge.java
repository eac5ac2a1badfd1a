package app.util;

import android.content.Context;
import android.util.Log;

import com.tendcloud.appcpa.Order;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.ticket.model.TicketDetailResponse;

import app.nativestore.NativePrefs;

import shellsuperv.vmppro;

/**
 * Bridge to the ad-tracking SDK: orders are built as its Order records and every event goes to
 * the log, since no tracking service is reached from here.
 */
public final class NativeOrderBridge {

    public static final NativeOrderBridge instance;

    private static final String TAG = "NativeOrderBridge";

    /**
     * A new order record: id, total price in cents, currency.
     */
    public final Order a(String orderId, int executeNum, String toUid) {
        return Order.createOrder(orderId, executeNum, toUid);
    }

    /**
     * Event key of an account and a transaction: "account:transaction".
     */
    public final String a(String toUid, String paymentTransactionUid) {
        return b(toUid) + ":" + b(paymentTransactionUid);
    }

    /**
     * A number in text, 0 when it is none.
     */
    public final int a(String statusName) {
        try {
            return Integer.parseInt(b(statusName).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Starts tracking once the user has accepted the agreement.
     */
    public final void a(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /**
     * An account places an order.
     */
    public final void a(String orderId, Order order) {
        Log.i(TAG, "placeOrder " + orderId + " " + order);
    }

    public final void a(String sessionIdentifier, String tokenType, String value, int isActive) {
        Log.i(TAG, "event " + sessionIdentifier + " " + tokenType + " " + value + " " + isActive);
    }

    /**
     * A coupon of the mall is viewed.
     */
    public final void a(CouponMallDetailResponse.CouponData couponData) {
        Log.i(TAG, "viewItem " + couponData.getId() + " " + couponData.getTitle());
    }

    /**
     * A ticket is viewed.
     */
    public final void a(TicketDetailResponse.TicketDetailData ticketDetailData) {
        Log.i(TAG, "viewItem " + ticketDetailData.getTicket_id() + " " + ticketDetailData.getTicket_name());
    }

    /**
     * Adds an item to an order: id, category, name, unit price in cents, amount.
     */
    public final void a(Order order, String providerName, String resultUid, String cipherSessionId, int flowCount, int sequenceNumber) {
        order.addItem(providerName, resultUid, cipherSessionId, flowCount, sequenceNumber);
    }

    public static Order a(NativeOrderBridge instance, String orderId, int executeNum, String toUid, int mask, Object marker) {
        if ((mask & 4) != 0) {
            toUid = "CNY";
        }
        return instance.a(orderId, executeNum, toUid);
    }

    public static void a(NativeOrderBridge instance, String appVersion, String lang, int isRealLog, String sessionRandomId, String sessionToken, int isTrace, Object marker) {
        if ((isTrace & 2) != 0) {
            lang = "";
        }
        if ((isTrace & 4) != 0) {
            isRealLog = 0;
        }
        if ((isTrace & 8) != 0) {
            sessionRandomId = "";
        }
        if ((isTrace & 16) != 0) {
            sessionToken = "";
        }
        instance.a(appVersion, lang, isRealLog, sessionRandomId, sessionToken);
    }

    /**
     * An account registers.
     */
    public final void f(String value) {
        Log.i(TAG, "register " + value);
    }

    /**
     * An account signs in.
     */
    public final void g(String value) {
        Log.i(TAG, "login " + value);
    }

    /**
     * A page or screen is shown.
     */
    public final void h(String value) {
        Log.i(TAG, "page " + value);
    }

    /**
     * An order is paid.
     */
    public final void a(Order order) {
        Log.i(TAG, "orderPaySucc " + order);
    }

    /**
     * The app comes to the foreground.
     */
    public final void b(Context context) {
        Log.i(TAG, "launch " + context.getPackageName());
    }

    /**
     * A price in yuan, as text, in cents; 0 when the text is no number.
     */
    public final int d(String value) {
        try {
            return (int) Math.round(Double.parseDouble(b(value).trim()) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final String b(String value) {
        return value == null ? "" : value;
    }

    public final String c(String key) {
        return c(key, "");
    }

    /**
     * One property of a stored value: "key.propertyName".
     */
    public final String b(String key, String propertyName) {
        return c(key + "." + propertyName, "");
    }

    /**
     * Currency code of a currency symbol; CNY by default.
     */
    public final String e(String symbol) {
        if ("$".equals(symbol) || "US$".equals(symbol)) {
            return "USD";
        }
        if ("HK$".equals(symbol)) {
            return "HKD";
        }
        if ("\u20ac".equals(symbol)) {
            return "EUR";
        }
        return "CNY";
    }

    /**
     * A value stored under key in "sp_common_system", or fallback.
     */
    public final String c(String key, String fallback) {
        return NativePrefs.a("sp_common_system", key, fallback);
    }

    /**
     * An item is viewed: id, category, price in cents, name, source.
     */
    public final void a(String sessionIdURL, String domain, int isSecure, String origin, String targethost) {
        Log.i(TAG, "viewItem " + sessionIdURL + " " + domain + " " + isSecure + " " + origin + " " + targethost);
    }

    public final void d(String key, String value) {
        NativePrefs.b("sp_common_system", key, value);
    }

    static {
        vmppro.init(1583);
        vmppro.init(1582);
        vmppro.init(1581);
        vmppro.init(1580);
        vmppro.init(1579);
        vmppro.init(1578);
        vmppro.init(1577);
        vmppro.init(1576);
        vmppro.init(1575);
        vmppro.init(1574);
        vmppro.init(1573);
        vmppro.init(1572);
        vmppro.init(1571);
        vmppro.init(1570);
        vmppro.init(1569);
        vmppro.init(1568);
        vmppro.init(1567);
        vmppro.init(1566);
        vmppro.init(1565);
        vmppro.init(1564);
        vmppro.init(1563);
        vmppro.init(1562);
        vmppro.init(1561);
        vmppro.init(1560);
        instance = new NativeOrderBridge();
    }
}
