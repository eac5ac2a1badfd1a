/*
 * Each reader returns the default when the intent or bundle is null; getStringExtra also does so
 * when the extra is missing, and @JvmOverloads gives Java a two-argument form that defaults to
 * null.
 */
package com.tencent.wltsdk.base.util

import android.content.Intent
import android.os.Bundle

/** Null-safe reads of intent extras and argument bundles. */
object IntentUtil {
    @JvmStatic
    @JvmOverloads
    fun getStringExtra(intent: Intent?, key: String, default: String? = null): String? =
        intent?.getStringExtra(key) ?: default

    @JvmStatic
    fun getIntExtra(intent: Intent?, key: String, default: Int): Int = intent?.getIntExtra(key, default) ?: default

    @JvmStatic
    fun getBooleanExtra(bundle: Bundle?, key: String, default: Boolean): Boolean =
        bundle?.getBoolean(key, default) ?: default
}
