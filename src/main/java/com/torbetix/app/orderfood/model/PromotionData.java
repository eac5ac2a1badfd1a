/*
 * One promotion entry: a pay type and its list of string values, both nullable and Serializable.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class PromotionData implements Serializable {

    /**
     * The JSON key is "pay_type", while the field is camel case; value keeps its key name.
     */
    @SerializedName("pay_type")
    public String payType = null;
    public ArrayList<String> value = null;

    public final String getPayType() {
        return this.payType;
    }

    public final void setPayType(final String payType) {
        this.payType = payType;
    }

    public final ArrayList<String> getValue() {
        return this.value;
    }

    public final void setValue(final ArrayList<String> value) {
        this.value = value;
    }

}
