/*
 * Holds a member-center response: an advertising block, a single item, a list of items and
 * pagination info. Only data has a setter; the other three fields start null and have getters
 * only.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Advertising;

import java.util.List;

@Keep
public final class MemberCenterResp extends BaseResponse {
    public Advertising advertising;
    public MemberCenterModelItem data;
    public List<MemberCenterModelItem> list;
    public Pagination pagination;

    public final Advertising getAdvertising() {
        return this.advertising;
    }

    public final MemberCenterModelItem getData() {
        return this.data;
    }

    public final List<MemberCenterModelItem> getList() {
        return this.list;
    }

    public final Pagination getPagination() {
        return this.pagination;
    }

    public final void setData(MemberCenterModelItem memberCenterModelItem) {
        this.data = memberCenterModelItem;
    }
}
