/*
 * Wraps a list of MemberAgreement entries as the data of a BaseResponse; the list starts null and
 * has no setter.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

@Keep
public final class MemberAgreementResponse extends BaseResponse implements Serializable {
    public List<MemberAgreement> data;

    public final List<MemberAgreement> getData() {
        return this.data;
    }
}
