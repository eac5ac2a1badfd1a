/*
 * BaseResponse subclass whose data holds a CalendarListBean. OperationTimeActivity handles it for
 * request code 1 and skips the update when data is null.
 */
package com.torbetix.app.operation.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

@Keep
public final class CalendarListResponse extends BaseResponse {
    static {
        vmppro.init(475);
        vmppro.init(474);
    }
    public CalendarListBean data;

    public final CalendarListBean getData() {
        return this.data;
    }

    public final void setData(CalendarListBean calendarListBean) {
        this.data = calendarListBean;
    }
}
