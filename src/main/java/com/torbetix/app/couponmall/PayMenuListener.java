/*
 * Keeps the purchase screen in step with the price-detail menu. Opening switches the detail icon
 * to a down arrow and the title bar to a transparent immersion bar; closing restores the details
 * icon and the white bar set in initView.
 */
package com.torbetix.app.couponmall;

import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView;

import shellsuperv.vmppro;

import androidx.appcompat.widget.AppCompatImageView;
import com.torbetix.app.R;
public final class PayMenuListener implements CouponPayDetailMenuView.OnStateChangeListener {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(4070);
        vmppro.init(4069);
    }

    public PayMenuListener(CouponMallBuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        ((AppCompatImageView) activity._$_findCachedViewById(R.id.pay_details_icon)).setImageResource(R.drawable.ic_ticket_details);
        activity.setWhiteImmersionBar(activity._$_findCachedViewById(R.id.titleBar));
    }

    @Override
    public void onOpen() {
        ((AppCompatImageView) activity._$_findCachedViewById(R.id.pay_details_icon)).setImageResource(R.drawable.ic_arrow_down);
        activity.setTransparentImmersionBar(activity._$_findCachedViewById(R.id.titleBar));
    }

}
