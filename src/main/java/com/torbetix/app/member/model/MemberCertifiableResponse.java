/*
 * Wraps a MemberCertifiableSubmitData as the data of a BaseResponse; data stays null until it is
 * filled or setData is called.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MemberCertifiableResponse extends BaseResponse implements Serializable {
    public MemberCertifiableSubmitData data;

    public final MemberCertifiableSubmitData getData() {
        return this.data;
    }

    public final void setData(MemberCertifiableSubmitData memberCertifiableSubmitData) {
        this.data = memberCertifiableSubmitData;
    }
}
