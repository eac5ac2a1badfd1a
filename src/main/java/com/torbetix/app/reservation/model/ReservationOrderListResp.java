/*
 * Splits orders into two serializable lists, the ones that can be reserved and the ones that
 * cannot; setters can replace either list.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class ReservationOrderListResp implements Serializable {
    public List<ReservationOrderResp> reservable;
    public List<ReservationOrderResp> unreservable;

    public final List<ReservationOrderResp> getReservable() {
        return this.reservable;
    }

    public final List<ReservationOrderResp> getUnreservable() {
        return this.unreservable;
    }

    public final void setReservable(List<ReservationOrderResp> reservable) {
        this.reservable = reservable;
    }

    public final void setUnreservable(List<ReservationOrderResp> unreservable) {
        this.unreservable = unreservable;
    }

    /**
     * Stores both lists by reference, with no copies and no null checks.
     */
    public ReservationOrderListResp(List<ReservationOrderResp> reservable, List<ReservationOrderResp> unreservable) {
        this.reservable = reservable;
        this.unreservable = unreservable;
    }

    // 按 mask 的位为对应参数填入默认值
    public ReservationOrderListResp(List<ReservationOrderResp> reservable, List<ReservationOrderResp> unreservable, int mask, DefaultConstructorMarker marker) {
        // Each set bit builds a new empty ArrayList, so instances built with defaults never share
        // a list.
        this((mask & 1) != 0 ? new ArrayList<ReservationOrderResp>() : reservable,
                (mask & 2) != 0 ? new ArrayList<ReservationOrderResp>() : unreservable);
    }

    public ReservationOrderListResp() {
        // Mask 3 sets both bits, so a bare instance holds two empty lists, not nulls.
        this(null, null, 3, null);
    }
}
