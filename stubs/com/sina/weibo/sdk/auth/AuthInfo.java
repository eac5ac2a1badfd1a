// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): registering loads its native library
// and signs in to the vendor's servers, neither of which works here. Weibo counts as not
// installed, so nothing is shared and no one is signed in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }
}
