/*
 * Getter-only contract exposing a coupon's count, subtitle, type name and validity text.
 */
package app.catering.list;

public interface CouponDisplayInfo {
    String getCount();

    String getSubTitle();

    String getTypeName();

    String getValidityName();
}
