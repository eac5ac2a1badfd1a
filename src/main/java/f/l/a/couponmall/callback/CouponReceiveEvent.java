/*
 * Carries one CouponReceiveRequest. The constructor throws through checkNotNullParameter when
 * given null, and getRequest returns the stored field.
 */
package f.l.a.couponmall.callback;

import com.torbetix.app.couponmall.model.CouponReceiveRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * 优惠券领取事件
 */
public final class CouponReceiveEvent {
   public CouponReceiveRequest request;

   public CouponReceiveEvent(CouponReceiveRequest msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.request = msg;
   }

   public final CouponReceiveRequest getRequest() {
      return this.request;
   }
}
