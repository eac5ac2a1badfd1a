package com.torbetix.app.couponmall;

import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView;

import shellsuperv.vmppro;

/**
 * Listens for open and state-change events of the pay detail menu view on one activity.
 */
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
    public native void a();

    /**
     * Called when the menu view reports it has opened.
     */
    @Override
    public native void onOpen();

}
