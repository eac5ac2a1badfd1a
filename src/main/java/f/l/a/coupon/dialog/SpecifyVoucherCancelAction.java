/*
 * Shared zero-argument callback that logs the specify-voucher cancel event and returns Unit;
 * showConfirmDialog uses it as its cancel action.
 */
package f.l.a.coupon.dialog;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SpecifyVoucherCancelAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SpecifyVoucherCancelAction INSTANCE = new SpecifyVoucherCancelAction();

    public SpecifyVoucherCancelAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * CDP：点击选择特定人-取消按钮
     */
    public final void invokeAction() {
        // The null properties argument means only the event name is recorded.
        Analytics.INSTANCE.onEvent("click_shop_coupons_specify_voucher_cancel", null);
    }
}
