@file:JvmName("GuidKt")

package com.tencent.wltsdk.base.util

import android.content.Context
import com.tencent.wltsdk.base.system.BaseApplication
import java.util.UUID

/** A random id of this installation, made on first use and kept in the app's preferences. */
val guid: String
    get() {
        val prefs = BaseApplication.instance.getSharedPreferences("sp_common_system", Context.MODE_PRIVATE)
        prefs.getString("key_guid", null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("key_guid", id).apply()
        return id
    }
