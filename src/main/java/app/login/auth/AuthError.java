/*
 * Carries an error code and an optional server message for a failed bind. The message is taken
 * from the response body when there is one, and getMessage trims it and turns null into an empty
 * string.
 */
package app.login.auth;

import com.tencent.wltsdk.base.network.BaseResponse;

import retrofit2.Response;

public class AuthError {
    public AuthErrorCode code;
    public String message;

    public AuthError(AuthErrorCode code) {
        this.code = code;
    }

    public AuthError(AuthErrorCode code, Response<? extends BaseResponse> response) {
        this.code = code;
        if (response != null && response.body() != null) {
            this.message = response.body().getMsg();
        }
    }

    public AuthErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return trimOrEmpty(message);
    }

    public final String trimOrEmpty(String string) {
        return (string == null ? "" : string).trim();
    }
}
