/*
 * Defines the payment-type strings as static constants, plus a shared INSTANCE. The constants can
 * be read without touching INSTANCE.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

@Keep
public final class PaymentMethodType {
    public static final PaymentMethodType INSTANCE = new PaymentMethodType();
    public static final String TYPE_ALIPAY = "ALIPAY";
    public static final String TYPE_ICBC = "ICBC";
    public static final String TYPE_WECHAT_PAY = "WECHAT_PAY";
    public static final String TYPE_UNION_PAY = "UNION_PAY";
    public static final String TYPE_INTERNATIONAL_BANK_CARD = "INTERNATIONAL_BANK_CARD";
}
