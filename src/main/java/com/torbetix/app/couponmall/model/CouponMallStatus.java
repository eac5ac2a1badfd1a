/*
 * Holds constant codes for coupon states. There are two integer codes for date applicability, four
 * integer status codes from 1 to 4, and five upper-case member status strings.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

@Keep
public final class CouponMallStatus {
    public static final int DATE_APPLICABLE = 0;
    public static final int DATE_NOT_APPLICABLE = 1;
    /**
     * A singleton with no state. Every constant is static, so the constants are read through the
     * class, not through INSTANCE.
     */
    public static final CouponMallStatus INSTANCE = new CouponMallStatus();
    public static final String MEMBER_STATUS_EXPIRED = "EXPIRED";
    public static final String MEMBER_STATUS_NOT_ACTIVE = "NOTACTIVE";
    public static final String MEMBER_STATUS_UNUSED = "UNUSED";
    public static final String MEMBER_STATUS_USED = "USED";
    public static final String MEMBER_STATUS_VOID = "VOID";
    /**
     * The status codes run from 1 to 4, so a value of 0 matches none of them, whereas the DATE_
     * codes do use 0.
     */
    public static final int STATUS_DUE_SOON = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_NOT_EFFECTIVE = 4;
}
