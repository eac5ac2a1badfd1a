/*
 * Holds the start and end of a travel period as plain strings; nothing checks their format or that
 * start comes before end, and both are null until set.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class TravelDate implements Serializable {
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
