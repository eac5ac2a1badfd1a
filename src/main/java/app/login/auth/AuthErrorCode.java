package app.login.auth;

/**
 * Failure categories reported through AuthListener.onBindFailure.
 */
public enum AuthErrorCode {
    /**
     * Server error
     */
    SERVER_ERROR,

    /**
     * Network error
     */
    NETWORK_ERROR,

    /**
     * Authorization error
     */
    AUTHORIZATION_ERROR,

    /**
     * Wx not installed.
     */
    WEXIN_UNINSTALL,

    /**
     * Wx version error
     */
    WEXIN_UNSUPPORT,

    /**
     * Verify error
     */
    VERIFY_ERROR
}
