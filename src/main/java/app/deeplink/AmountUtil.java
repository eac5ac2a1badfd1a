package app.deeplink;

import com.tendcloud.appcpa.Order;

import app.util.NativeOrderBridge;

/**
 * Amounts of the cashier for the ad-tracking report: a price in cents, the pay channel of a method
 * and the order placed before a payment (through NativeOrderBridge).
 */
public final class AmountUtil {
    public static final AmountUtil INSTANCE = new AmountUtil();

    /**
     * A price in yuan, as text, in cents; 0 when it is no number.
     */
    public final int toCent(String amount) {
        return NativeOrderBridge.instance.d(amount);
    }

    /**
     * The pay channel is the method's type, as the dining cashier sends it.
     */
    public final String getPayChannel(String methodType) {
        return methodType == null ? "" : methodType;
    }

    /**
     * The account places the order of this amount before paying through the channel.
     */
    public final void reportPay(String uid, String orderId, int amountInCent, String currency, String payChannel) {
        Order order = NativeOrderBridge.instance.a(orderId, amountInCent, currency);
        NativeOrderBridge.instance.a(uid, order);
    }

    /**
     * Default-argument form: bit 8 leaves the currency at CNY.
     */
    public static void reportPay$default(AmountUtil util, String uid, String orderId, int amountInCent, String currency,
            String payChannel, int mask, Object marker) {
        util.reportPay(uid, orderId, amountInCent, (mask & 8) != 0 ? "CNY" : currency, payChannel);
    }
}
