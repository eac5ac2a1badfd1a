/*
 * A bookable time slot with start time, end time and remaining count, all strings that default to
 * "". Derived getters give a full flag and a combined time string. Setters reject null, so the
 * fields stay non-null unless they are assigned directly.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import app.orderprice.OrderPriceCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

@Keep
public final class RestaurantTimeBean implements OrderPriceCallback, Serializable {
    public String startTime = "";
    public String endTime = "";
    public String remainNum = "";

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns 1 only when remainNum equals exactly "0". Values such as "00", "" or "-1" give 0,
     * because no numeric parsing is done.
     */
    public final int getIsFull() {
        return Intrinsics.areEqual(getRemainNum(), "0") ? 1 : 0;
    }

    public String getRemainNum() {
        return remainNum;
    }

    /**
     * The two strings are joined with no separator; for example, "11:00" and "12:00" give
     * "11:0012:00".
     */
    public final String getStartAndEndTime() {
        return getStartTime() + getEndTime();
    }

    public String getStartTime() {
        return startTime;
    }


    /**
     * checkNotNullParameter throws on null, so a null time cannot reach the field through this
     * setter.
     */
    public void setEndTime(@NotNull final String endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public void setRemainNum(@NotNull final String remainNum) {
        Intrinsics.checkNotNullParameter(remainNum, "<set-?>");
        this.remainNum = remainNum;
    }

    public void setStartTime(@NotNull final String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

}
