/*
 * Holds a coupon count as a string that starts as "" rather than null, so reading it without
 * parsing is null-free.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class UseCouponCountData implements Serializable {

    public String count = "";

    public final String getCount() {
        return this.count;
    }

    public final void setCount(final String count) {
        this.count = count;
    }


}
