/*
 * Same three-value callback as ErrorHandler, attached to member-price count changes in
 * OnRefreshAction and to both order requests in n(). It reaches the activity through the wrapped
 * OnRefreshAction, and only a first value of 1 triggers the rollback.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import kotlin.text.StringsKt;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.widget.AppTextView;
public final class ResultHandler extends Lambda implements Function3 {
    public final OnRefreshAction onRefreshAction;

    static {
        vmppro.init(4797);
        vmppro.init(4796);
    }

    public ResultHandler(OnRefreshAction onRefreshAction) {
        super(3);
        this.onRefreshAction = onRefreshAction;
    }

    public final void a(int code, int state, String bankInstitutionId) {
        // The server refused the request: the count goes back to the last one it accepted (0 if none),
        // the message itself is shown by the screen's error handling.
        CouponMallBuyDetailActivity activity = onRefreshAction.activity;
        if (code != 1) {
            return;
        }
        CouponChangeNumResponse.CouponChangeNumData cart = CouponMallBuyDetailActivity._access$getMCartCalculationData$p(activity);
        // toIntOrNull yields null for text that is not a whole number, which takes the empty-cart
        // branch. Example: last accepted "1" with the count now 2 shows 1 again.
        Integer accepted = cart != null && cart.getCoupon_num() != null ? StringsKt.toIntOrNull(cart.getCoupon_num()) : null;
        if (accepted == null || accepted.intValue() <= 0) {
            activity.w();
        } else {
            CouponMallBuyDetailActivity._access$setMTicketNumber$p(activity, accepted.intValue());
            ((AppTextView) activity._$_findCachedViewById(R.id.ticket_number)).setText(String.valueOf(accepted));
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // Unboxes the three callback values; only the first one decides anything.
        a(((Number) first).intValue(), ((Number) second).intValue(), (String) third);
        return Unit.INSTANCE;
    }

}
