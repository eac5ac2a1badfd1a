/*
 * Forwards the share result to the main thread, where SaveResultRunnable shows a toast saying
 * whether shareData arrived.
 */
package com.torbetix.app.reservation

import app.share.bitmap.ShareData
import app.share.bitmap.callback.ShareCallback
import com.tencent.wltsdk.base.util.AppExecutors

class DownloadSaveCallback : ShareCallback {
    override fun onShared(shareData: ShareData?) {
        AppExecutors.getMainThread().execute(SaveResultRunnable(shareData))
    }

}
