/*
 * Response type that adds a MemberDetailInfoModel payload to BaseResponse; data stays null until
 * it is assigned.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MemberInfoResponse extends BaseResponse implements Serializable {

  public MemberDetailInfoModel data;

  public final MemberDetailInfoModel getData() {
    return data;
  }

  public final void setData(MemberDetailInfoModel data) {
    this.data = data;
  }
}
