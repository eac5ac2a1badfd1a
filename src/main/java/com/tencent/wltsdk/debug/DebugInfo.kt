package com.tencent.wltsdk.debug

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Density bucket of a screen density (dpi), as the resource folders name it.
 */
fun calDpiName(densityDpi: Int): String = when {
    densityDpi <= 120 -> "ldpi"
    densityDpi <= 160 -> "mdpi"
    densityDpi <= 240 -> "hdpi"
    densityDpi <= 320 -> "xhdpi"
    densityDpi <= 480 -> "xxhdpi"
    else -> "xxxhdpi"
}

/**
 * When this app was first installed, as "yyyy-MM-dd_HH:mm:ss".
 */
fun getApkInstallTime(context: Context): String {
    val installTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    return SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault()).format(Date(installTime))
}
