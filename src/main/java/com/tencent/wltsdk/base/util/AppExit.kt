package com.tencent.wltsdk.base.util

import android.app.Activity
import android.os.SystemClock

/** "Press back again to exit": the first back press only calls [onFirstPress]; a second one within two seconds closes the screen. */
object AppExit {
    private const val WINDOW_MS = 2000L
    private var lastPress = 0L

    @JvmStatic
    fun onBackPressed(activity: Activity, onFirstPress: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastPress != 0L && now - lastPress < WINDOW_MS) {
            lastPress = 0L
            activity.finish()
        } else {
            lastPress = now
            onFirstPress()
        }
    }
}
