/*
 * Pairs a product_code with the guest ids for it, as entries of OrderRequest.guest_ids; setGuests
 * stores the list passed in, not a copy, and both fields start null.
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class GuestIdsInfo implements Serializable {

    public String product_code; // 产品编号
    public ArrayList<String> guests;

    public final String getProduct_code() {
        return product_code;
    }

    public final void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public final ArrayList<String> getGuests() {
        return guests;
    }

    public final void setGuests(ArrayList<String> strArr) {
        this.guests = strArr;
    }
}
