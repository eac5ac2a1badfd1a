/*
 * Serializable holder of a type with start and end strings, carried as a list in
 * OrderRequest.dates_info. @Keep keeps it from being removed or renamed by code shrinking, and all
 * three fields are null until set.
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class DatesInfo implements Serializable {

    public String type;
    public String start; // 开始时间
    public String end; // 结束时间

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getStart() {
        return start;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final String getEnd() {
        return end;
    }

    public final void setEnd(String end) {
        this.end = end;
    }
}
