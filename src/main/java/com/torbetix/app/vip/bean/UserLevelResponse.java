/*
 * Adds a DataUserLevelRequest payload to BaseResponse. The payload is read and written through a
 * public field with a plain getter and setter.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class UserLevelResponse extends BaseResponse {
    public DataUserLevelRequest data;

    public final DataUserLevelRequest getData() {
        return this.data;
    }

    public final void setData(DataUserLevelRequest data) {
        this.data = data;
    }
}
