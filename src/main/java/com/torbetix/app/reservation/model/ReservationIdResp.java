/*
 * Wraps a list of ReservationOrderResp entries as a serializable response.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class ReservationIdResp implements Serializable {
    public List<ReservationOrderResp> list;

    public final List<ReservationOrderResp> getList() {
        return this.list;
    }

    public final void setList(List<ReservationOrderResp> list) {
        this.list = list;
    }

    public ReservationIdResp(List<ReservationOrderResp> list) {
        this.list = list;
    }

    // 按 mask 的位为对应参数填入默认值
    public ReservationIdResp(List<ReservationOrderResp> list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<ReservationOrderResp>() : list);
    }

    public ReservationIdResp() {
        // Mask 1 puts in a new empty ArrayList, so getList returns an empty list, not null, until
        // setList or the one-argument constructor stores something else.
        this(null, 1, null);
    }
}
