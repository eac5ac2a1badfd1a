/*
 * Declares an empty final class with no fields or methods.
 */
package f.l.a.couponmall.callback;

public final class CouponEventMarker {
}
