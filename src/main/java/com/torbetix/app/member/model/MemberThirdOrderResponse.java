/*
 * Adds a MemberThirdOrderModel payload to BaseResponse; there is only a getter, so data is set
 * through the public field.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MemberThirdOrderResponse extends BaseResponse implements Serializable {
    public MemberThirdOrderModel data;

    public final MemberThirdOrderModel getData() {
        return this.data;
    }
}
