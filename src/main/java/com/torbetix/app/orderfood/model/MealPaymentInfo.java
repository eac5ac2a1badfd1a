/*
 * Holds a single prepayId string, null until set, with a getter and setter; MealPaymentResponse
 * carries it as its data.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

@Keep
public final class MealPaymentInfo {

    public String prepayId;

    public final String getPrepayId() {
        return this.prepayId;
    }

    public final void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
}
