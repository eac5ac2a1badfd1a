/*
 * Adds loading start and end events to the bind result callbacks for each platform.
 */
package app.login.auth;

public interface AuthCallback extends AuthListener {
    void onLoadingStart(AuthPlatform platform);

    void onLoadingEnd(AuthPlatform platform);
}
