/*
 * Common fields of a server reply: ApiResponse treats ret == 0 as success and otherwise reports
 * errorcode and msg.
 */
package com.tencent.wltsdk.base.network;

import androidx.annotation.Keep;

@Keep
public class BaseResponse {
    public Integer errorcode;
    public Integer ret;
    /**
     * msg starts empty, so ApiResponse substitutes "Undefined" only when it is null.
     */
    public String msg = "";

    public final Integer getErrorcode() {
        return errorcode;
    }

    public final String getMsg() {
        return msg;
    }

    public final Integer getRet() {
        return ret;
    }

    public final void setErrorcode(Integer errorcode) {
        this.errorcode = errorcode;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setRet(Integer ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "BaseResponse(ret=" + ret + ", msg='" + msg + "', errorcode=" + errorcode + ")";
    }
}
