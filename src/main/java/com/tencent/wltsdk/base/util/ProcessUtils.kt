/*
 * Compares the current process name with the package name.
 */
package com.tencent.wltsdk.base.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/** Tells whether code runs in the app's main process (named like the package). */
object ProcessUtils {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = getProcessName(context) == context.packageName

    @JvmStatic
    fun getProcessName(context: Context): String? {
        // From API 28 the platform reports the name directly; older versions search the
        // running-process list by pid.
        if (android.os.Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // An empty list or one without this pid gives null, so isMainProcess answers false.
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
