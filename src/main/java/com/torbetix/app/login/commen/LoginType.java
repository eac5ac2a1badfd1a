package com.torbetix.app.login.commen;

/**
 * Ways of signing in. value() is the code carried in intents ("login_type") and given to the
 * captcha dialog; valueOf(int) turns it back, unknown codes giving MOBILE.
 */
public enum LoginType {
    MOBILE(1),
    PASSWORD(2),
    WEIXIN(3),
    ALIPAY(4),
    E_MAIL(5);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public final int value() {
        return value;
    }

    public static LoginType valueOf(int value) {
        for (LoginType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MOBILE;
    }
}
