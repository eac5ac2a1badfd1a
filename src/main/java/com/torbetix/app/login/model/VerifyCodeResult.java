/*
 * Outcome handed to OnLoginVerifyCallback.onGetVerifyCode: a success flag with an fid, or a
 * LoginError.
 */
package com.torbetix.app.login.model;

import com.torbetix.app.login.commen.LoginError;

import shellsuperv.vmppro;

public class VerifyCodeResult {
    public boolean isSuccess;
    public LoginError error;
    public String fid;

    static {
        // Runs vmppro.init once for each listed argument when the class is initialized.
        vmppro.init(5590);
        vmppro.init(5589);
        vmppro.init(5588);
        vmppro.init(5587);
        vmppro.init(5586);
        vmppro.init(5585);
    }

    /**
     * Leaves error null; isSuccess is still false if the caller passes false.
     */
    public VerifyCodeResult(boolean isSuccess, String fid) {
        this.isSuccess = isSuccess;
        this.fid = fid;
    }

    /**
     * Leaves isSuccess false and fid null, so only the error carries information.
     */
    public VerifyCodeResult(LoginError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public void setSuccess(boolean success) {
        this.isSuccess = success;
    }

    public LoginError getError() {
        return this.error;
    }

    public void setError(LoginError error) {
        this.error = error;
    }

    public String getFid() {
        return this.fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
