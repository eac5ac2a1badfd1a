/*
 * Shared zero-argument callback that logs the passholder-voucher cancel event and returns Unit;
 * showCouponReceiveDialog uses it as its cancel action.
 */
package f.l.a.coupon.dialog;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PassholderDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public static final PassholderDismissAction INSTANCE = new PassholderDismissAction();

    public PassholderDismissAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * CDP：点击passholder 权益-取消按钮
     */
    public final void invokeAction() {
        // This is the same event name that showCouponDialog logs inline on cancel; no properties
        // are sent.
        Analytics.INSTANCE.onEvent("click_passholder_interests_vouchers_ups_cancel", null);
    }
}
