/*
 * The two platforms a session can authorize with, Alipay and WeChat.
 */
package app.login.auth;

public enum AuthPlatform {
    ALIPAY(1), WEIXIN(2);

    AuthPlatform(int value) {
    }
}
