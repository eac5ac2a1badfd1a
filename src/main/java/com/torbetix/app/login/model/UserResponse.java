/*
 * Server reply whose data field holds the User, with helpers that test the inherited error code
 * against the login codes.
 */
package com.torbetix.app.login.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.login.commen.LoginConstants;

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

    public User getData() {
        return this.data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public boolean isUnRegister() {
        // The null check comes first because comparing the code with an int unboxes it, which
        // would throw on null; a null code gives false.
        return getErrorcode() != null && getErrorcode() == LoginConstants.LOGIN_NET_UN_REGISTER;
    }

    public boolean isLowCreditRating() {
        return getErrorcode() != null && getErrorcode() == LoginConstants.LOGIN_NET_LOW_CREDIT_RATING;
    }
}
