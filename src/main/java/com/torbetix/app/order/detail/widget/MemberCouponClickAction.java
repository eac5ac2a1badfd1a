/*
 * Kotlin Function0 wrapper that ResultMemberCouponView.bindCouponStrings registers on the
 * order-detail link; invoking it runs the caller's clickBook and returns Unit.
 */
package com.torbetix.app.order.detail.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemberCouponClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0 $clickBook;

    public MemberCouponClickAction(Function0<Unit> function0) {
        super(0);
        this.$clickBook = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        this.$clickBook.invoke();
    }
}
