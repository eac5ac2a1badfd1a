/*
 * Start and end of a validity period, with the same shape as TravelDate but as a separate type; no
 * format or ordering check is made, and both are null until set.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class ValidityDate implements Serializable {
    public String start;
    public String end;

    public final String getStart() {
        return this.start;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final String getEnd() {
        return this.end;
    }

    public final void setEnd(String end) {
        this.end = end;
    }
}
