/*
 * Pairs a boxed Boolean result with a message string, each with a getter and setter; both start
 * null.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderResponseData implements Serializable {

    /**
     * data is a Boolean object, so null, meaning not set, is distinct from false; unboxing it
     * while null throws NullPointerException.
     */
    public Boolean data;

    public String msg;

    public final Boolean getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setData(Boolean data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
