/*
 * Finishes an image share once the saved image data arrives. On the main thread, it ends the share
 * progress and hands the image path and target type to the share manager. The three fields hold
 * the endShare callback, activity and share type captured when the share was dispatched.
 */
package app.share.dispatch;

import android.app.Activity;

import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.widget.ShareDialog;

import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;
import app.share2.ShareManager;

import kotlin.jvm.functions.Function0;

public final class ShareImageCallback implements ShareCallback {
    public final Function0 $endShare;
    public final Activity $shareActivity;
    public final ShareDialog.ShareType $shareType;

    public ShareImageCallback(Function0 function0, Activity activity, ShareDialog.ShareType shareType) {
        this.$endShare = function0;
        this.$shareActivity = activity;
        this.$shareType = shareType;
    }

    @Override
    public void onShared(ShareData data) {
        AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ShareImageCallback.this.$endShare.invoke();
                // A null data object sends a null path on to shareToType.
                ShareManager.INSTANCE.shareToType(ShareImageCallback.this.$shareActivity, data != null ? data.getPath() : null, ShareImageCallback.this.$shareType);
            }
        });
    }
}
