/*
 * Extends the shared response base with a nested data object whose single string field, isopen, is
 * read and written through plain getters and setters.
 */
package com.torbetix.app.park.model;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * 验证码开关数据模型
 */
public final class IsopencaptchaModel extends BaseResponse {

    public MyData data;

    public final MyData getData() {
        return data;
    }

    public final void setData(MyData data) {
        this.data = data;
    }


    public static final class MyData {
        public String isopen = "";

        public final String getIsopen() {
            return isopen;
        }

        public final void setIsopen(String isopen) {
            this.isopen = isopen;
        }
    }
}
