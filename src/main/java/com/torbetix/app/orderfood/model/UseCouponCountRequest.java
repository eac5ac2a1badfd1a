/*
 * A request for coupon usage counts: a type string that defaults to "count", an id and a list of
 * RequestDish entries. Both of the last two stay null until set.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class UseCouponCountRequest implements Serializable {

    /**
     * A fresh request is already tagged "count", so callers only need to fill id and dishesItems.
     */
    public String type = "count";
    public String id = null;
    public ArrayList<RequestDish> dishesItems = null;

    public final String getType() {
        return this.type;
    }

    public final void setType(final String type) {
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final ArrayList<RequestDish> getDishesItems() {
        return this.dishesItems;
    }

    public final void setDishesItems(final ArrayList<RequestDish> dishesItems) {
        this.dishesItems = dishesItems;
    }

}
