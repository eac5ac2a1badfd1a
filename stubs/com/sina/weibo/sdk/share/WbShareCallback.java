// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): registering loads its native library
// and signs in to the vendor's servers, neither of which works here. Weibo counts as not
// installed, so nothing is shared and no one is signed in.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
