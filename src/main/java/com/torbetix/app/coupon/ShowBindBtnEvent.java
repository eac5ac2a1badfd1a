package com.torbetix.app.coupon;

import androidx.annotation.Keep;

/**
 * Tells the coupon list whether to show its bind (exchange code) button. EventBus event, kept from
 * shrinking.
 */
@Keep
public final class ShowBindBtnEvent {
    public final boolean show;

    public ShowBindBtnEvent(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return this.show;
    }
}
