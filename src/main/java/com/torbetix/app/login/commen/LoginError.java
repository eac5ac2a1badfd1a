/*
 * Pairs an ErrorType with an optional message for login failures; the message is passed in
 * directly or read from a Retrofit response body.
 */
package com.torbetix.app.login.commen;

import com.tencent.wltsdk.base.network.BaseResponse;

import retrofit2.Response;

public class LoginError {

    public ErrorType errorType;
    public String message;

    public LoginError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Never returns null: a missing message becomes an empty string and others are trimmed, so "
     * timeout " yields "timeout".
     */
    public String getMessage() {
        return getNonNullString(message);
    }

    private String getNonNullString(String value) {
        if (value == null) {
            value = "";
        }
        return value.trim();
    }

    public LoginError(ErrorType errorType, Response<? extends BaseResponse> response) {
        this.errorType = errorType;
        // Both checks guard the getMsg call; without a response body the message stays unset.
        if (response != null && response.body() != null) {
            message = response.body().getMsg();
        }
    }

    public LoginError(ErrorType errorType, String errorMessage) {
        this.errorType = errorType;
        this.message = errorMessage;
    }
}
