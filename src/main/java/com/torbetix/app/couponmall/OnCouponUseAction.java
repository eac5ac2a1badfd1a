/*
 * Toggles the price-detail menu on the purchase screen from either the detail text or its icon,
 * filling it with the latest pricing reply when it opens.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView;
public final class OnCouponUseAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(4471);
        vmppro.init(4470);
    }

    public OnCouponUseAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Opens or closes the price details once the count has been priced.
        CouponChangeNumResponse.CouponChangeNumData cart = CouponMallBuyDetailActivity._access$getMCartCalculationData$p(activity);
        // The pricing reply is null until a count has been priced and again after w(), so clicks
        // in the empty cart do nothing.
        if (cart == null) {
            return;
        }
        CouponPayDetailMenuView menu = (CouponPayDetailMenuView) activity._$_findCachedViewById(R.id.pay_detail_view);
        // The menu's own isOpen flag decides the direction; PayMenuListener then updates the icon
        // and the status bar.
        if (menu.isOpen) {
            menu.close();
        } else {
            menu.show(cart);
        }
    }

}
