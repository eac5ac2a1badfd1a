package lib.common.core.startup

import android.app.Activity
import lib.common.core.ext.TimeLogger

/** Start-up bookkeeping of the main screen: the first call marks the app as started. */
object StartupHelper {
    var started = false
        private set

    @JvmStatic
    fun init(activity: Activity) {
        if (started) return
        started = true
        TimeLogger.log("startup ${activity.javaClass.simpleName}")
    }
}
