package com.torbetix.app.login.model;

import com.torbetix.app.login.commen.LoginError;

import shellsuperv.vmppro;

/**
 * Outcome of requesting a verification code. The error constructor leaves isSuccess false and fid
 * null.
 */
public class VerifyCodeResult {
    public boolean isSuccess;
    public LoginError error;
    public String fid;

    static {
        vmppro.init(5590);
        vmppro.init(5589);
        vmppro.init(5588);
        vmppro.init(5587);
        vmppro.init(5586);
        vmppro.init(5585);
    }

    public VerifyCodeResult(boolean isSuccess, String fid) {
        this.isSuccess = isSuccess;
        this.fid = fid;
    }

    public VerifyCodeResult(LoginError error) {
        this.error = error;
    }

    public native boolean isSuccess();

    public native void setSuccess(boolean success);

    public native LoginError getError();

    public native void setError(LoginError error);

    public native String getFid();

    public native void setFid(String fid);
}
