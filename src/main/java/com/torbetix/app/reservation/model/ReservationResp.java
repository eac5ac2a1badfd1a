/*
 * Extends BaseResponse with one serializable data field that holds a ReservationDetailResp.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class ReservationResp extends BaseResponse implements Serializable {
    public ReservationDetailResp data;

    // 按 mask 的位为对应参数填入默认值
    public ReservationResp(ReservationDetailResp data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data);
    }

    public final ReservationDetailResp getData() {
        return this.data;
    }

    public final void setData(ReservationDetailResp data) {
        this.data = data;
    }

    public ReservationResp(ReservationDetailResp data) {
        this.data = data;
    }

    public ReservationResp() {
        // Mask 1 sets the only bit, so data is null, the same as passing null to the one-argument
        // constructor; the casts only spell out which overload is meant.
        this((ReservationDetailResp) null, 1, (DefaultConstructorMarker) null);
    }
}
