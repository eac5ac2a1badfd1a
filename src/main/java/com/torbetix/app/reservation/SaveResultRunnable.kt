/*
 * Shows the save-success toast when the share callback delivered data, and the save-error toast
 * when it delivered null.
 */
package com.torbetix.app.reservation

import app.alarm.ToastUtils
import app.share.bitmap.ShareData
import com.torbetix.app.R

class SaveResultRunnable(private val shareData: ShareData?) : Runnable {
    override fun run() {
        if (shareData != null) {
            ToastUtils.showToast(R.string.save_success)
        } else {
            ToastUtils.showToast(R.string.save_error)
        }
    }
}
