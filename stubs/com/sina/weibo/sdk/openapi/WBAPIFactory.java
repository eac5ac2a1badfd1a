// Stand-in for the Weibo SDK (io.github.sinaweibosdk:core): registering loads its native library
// and signs in to the vendor's servers, neither of which works here. Weibo counts as not
// installed, so nothing is shared and no one is signed in.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new StandIn();
    }

    private static final class StandIn implements IWBAPI {
        /** Registration needs the vendor's servers; it fails, on the main thread. */
        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onInitFailure(new Exception("Weibo SDK is not available")));
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        /** With no Weibo app there is nothing to hand the message to. */
        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        }

        /** Reads the share result the Weibo app puts in the intent: 0 done, 1 cancelled, else failed. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || callback == null) return;
            int code = data.getIntExtra("_weibo_resp_errcode", -1);
            String message = data.getStringExtra("_weibo_resp_errstr");
            if (code == 0) {
                callback.onComplete();
            } else if (code == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(code, message, message));
            }
        }
    }
}
