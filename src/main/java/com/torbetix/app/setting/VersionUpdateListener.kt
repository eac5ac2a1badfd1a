package com.torbetix.app.setting

import com.torbetix.app.widget.VersionUpdateDialog

/**
 * Listener passed to the update dialog from the about screen.
 */
class VersionUpdateListener : VersionUpdateDialog.OnVersionUpdateListener {
    override fun onDismiss() {

    }

    override fun onForceUpdate(force: String) {

    }
}
