/*
 * A list of time slots plus a tips string. It has only getters, so values arrive through the
 * public fields.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class RestaurantTimeData {

    public String tips = null;

    public List<RestaurantTimeBean> list = null;

    public final List<RestaurantTimeBean> getList() {
        return this.list;
    }

    public final String getTips() {
        return this.tips;
    }

}
