/*
 * Reply for one guest: BaseResponse plus a single GuestListData, the same type the list reply uses
 * per guest; data is null until set.
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class GuestDetailResponse extends BaseResponse {

    public GuestListResponse.GuestListData data; // 客户详情

    public final GuestListResponse.GuestListData getData() {
        return data;
    }

    public final void setData(GuestListResponse.GuestListData guestListData) {
        this.data = guestListData;
    }
}
