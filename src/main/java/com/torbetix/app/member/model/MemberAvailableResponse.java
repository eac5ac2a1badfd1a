/*
 * Wraps a MemberAvailableOrderModel as the data of a BaseResponse; data stays null until it is
 * filled or setData is called.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MemberAvailableResponse extends BaseResponse implements Serializable {
    public MemberAvailableOrderModel data;

    public final MemberAvailableOrderModel getData() {
        return this.data;
    }

    public final void setData(MemberAvailableOrderModel memberAvailableOrderModel) {
        this.data = memberAvailableOrderModel;
    }
}
