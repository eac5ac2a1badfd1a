/*
 * Contract for setting a cookie for a URL and for clearing all cookies.
 */
package com.tencent.wltsdk.base.network;

public interface ThirdCookieManagerListener {
    void setCookie(String url, String cookie);

    void removeAllCookies();
}
