package com.torbetix.app.login.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

@Keep
public class UserResponse extends BaseResponse {

    static {
        vmppro.init(1626);
        vmppro.init(1625);
        vmppro.init(1624);
        vmppro.init(1623);
    }

    public User data;

    public native User getData();

    public native void setData(User data);

    public native boolean isUnRegister();

    public native boolean isLowCreditRating();
}
