/*
 * Carries a list of badge detail entries on top of the fields inherited from BaseResponse; data
 * stays null until it is set.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.List;

@Keep
public final class BadgeDetailResponse extends BaseResponse {

    public List<BadgeHomeResponse.BadgeDetailResp> data;

    public final List<BadgeHomeResponse.BadgeDetailResp> getData() {
        return this.data;
    }

    public final void setData(List<BadgeHomeResponse.BadgeDetailResp> data) {
        this.data = data;
    }


}
