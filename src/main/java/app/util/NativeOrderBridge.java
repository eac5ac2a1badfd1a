package app.util;

import android.content.Context;

import com.tendcloud.appcpa.Order;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.ticket.model.TicketDetailResponse;

import shellsuperv.vmppro;

/**
 * Every method is implemented natively; the Java side only declares signatures.
 */
public final class NativeOrderBridge {

    public static final NativeOrderBridge instance;

    public final native Order a(String orderId, int executeNum, String toUid);

    public final native String a(String toUid, String paymentTransactionUid);

    public final native int a(String statusName);

    public final native void a(Context context);

    public final native void a(String orderId, Order order);

    public final native void a(String sessionIdentifier, String tokenType, String value, int isActive);

    public final native void a(CouponMallDetailResponse.CouponData couponData);

    public final native void a(TicketDetailResponse.TicketDetailData ticketDetailData);

    public final native void a(Order order, String providerName, String resultUid, String cipherSessionId, int flowCount, int sequenceNumber);

    public static native Order a(NativeOrderBridge instance, String orderId, int executeNum, String toUid, int mask, Object marker);

    public static native void a(NativeOrderBridge instance, String appVersion, String lang, int isRealLog, String sessionRandomId, String sessionToken, int isTrace, Object marker);

    public final native void f(String value);

    public final native void g(String value);

    public final native void h(String value);

    public final native void a(Order order);

    public final native void b(Context context);

    public final native int d(String value);

    public final native String b(String value);

    public final native String c(String key);

    public final native String b(String key, String propertyName);

    public final native String e(String symbol);

    public final native String c(String key, String fallback);

    public final native void a(String sessionIdURL, String domain, int isSecure, String origin, String targethost);

    public final native void d(String key, String value);

    static {
        // These init calls run before the instance is created, so the native methods are ready
        // when instance is first read; keep them ahead of the assignment.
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
