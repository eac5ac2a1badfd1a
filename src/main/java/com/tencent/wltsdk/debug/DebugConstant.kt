@file:JvmName("DebugConstantKt")

package com.tencent.wltsdk.debug

import android.content.Context
import android.content.SharedPreferences
import com.tencent.wltsdk.base.system.BaseApplication

/** Name of the preference file that holds the debug settings (environment, mock location …). */
const val DEBUG_SHARED_PREFERENCES_NAME = "debug_settings"

/** The debug settings, kept apart from the app's own preferences. */
val debugSharedPreferences: SharedPreferences
    get() = BaseApplication.instance.getSharedPreferences(DEBUG_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

@JvmName("debugSharedPreferencesOf")
fun getDebugSharedPreferences(): SharedPreferences = debugSharedPreferences
