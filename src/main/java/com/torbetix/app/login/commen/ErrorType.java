/*
 * Categories of login failure, each carried by a LoginError as its errorType.
 */
package com.torbetix.app.login.commen;

public enum ErrorType {
    SERVER_ERROR, NETWORK_ERROR, AUTHORIZATION_ERROR, WEXIN_UNINSTALL, WEXIN_UNSUPPORT, VERIFY_ERROR, SEND_CODE_ERROR
}
