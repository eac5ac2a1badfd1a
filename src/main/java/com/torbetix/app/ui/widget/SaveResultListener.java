/*
 * Reports a save result to the user: onShared posts a task to the main-thread executor, and that
 * task shows a success toast for non-null ShareData or an error toast for null.
 */
package com.torbetix.app.ui.widget;

import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;

import app.alarm.ToastUtils;
import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;

public final class SaveResultListener implements ShareCallback {
    @Override
    public void onShared(ShareData shareData) {
        // Posting here lets onShared be called from any thread while the toast is still shown from
        // the main thread.
        AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
            @Override
            public final void run() {
                // a missing result means the save failed
                if (shareData != null) {
                    ToastUtils.INSTANCE.show(R.string.save_success);
                } else {
                    ToastUtils.INSTANCE.show(R.string.save_error);
                }
            }
        });
    }
}
