/*
 * Reports how a bind on a platform ended: success, failure with its error, or cancellation.
 */
package app.login.auth;

public interface AuthListener {
    void onBindSuccess(AuthPlatform platform);

    void onBindFailure(AuthError authError, AuthPlatform platform);

    void onBindCancel(AuthPlatform platform);
}
