/*
 * Update-dialog callback whose cancel and download-started hooks both do nothing.
 */
package com.torbetix.app.setting

import com.torbetix.app.widget.VersionUpdateDialog

class VersionUpdateListener : VersionUpdateDialog.UpdateCallback {
    override fun onCancel() {

    }

    override fun onDownloadStarted(apkFilePath: String) {

    }
}
