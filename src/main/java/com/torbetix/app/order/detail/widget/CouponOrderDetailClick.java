/*
 * Click action that a ResultCouponView registers on its order-detail link: when run, it first
 * notifies the view's book listener, if one is set, and then opens CouponOrderDetailActivity for
 * the captured order id.
 */
package com.torbetix.app.order.detail.widget;

import com.torbetix.app.order.detail.CouponOrderDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CouponOrderDetailClick extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Order id captured when the action is created; ResultCouponView.setData only builds this
     * action with a non-null id.
     */
    public final String $orderId;
    public final ResultCouponView this$0;

    public CouponOrderDetailClick(String $orderId, ResultCouponView view) {
        super(0);
        this.$orderId = $orderId;
        this.this$0 = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        performClick();
        return Unit.INSTANCE;
    }

    /**
     * The listener is fetched at tap time, so one set after binding still fires, and it always
     * runs before the activity is started.
     */
    public final void performClick() {
        ResultCouponView.CouponBookClickListener listener = ResultCouponView.access$getBookListener$p(this.this$0);
        if (listener != null) {
            listener.onBookClick();
        }
        CouponOrderDetailActivity.Companion.startDefault(CouponOrderDetailActivity.Companion, this.this$0.getContext(), this.$orderId, null, 4, null);
    }
}
