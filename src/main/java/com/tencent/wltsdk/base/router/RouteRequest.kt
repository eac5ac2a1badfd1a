/*
 * Holds one route's context, target URI, extras and callback. requestCode, pendingTransition and
 * flags live in the settings map under fixed keys instead of fields. As a result, values the
 * caller put in settings under those keys are read back through these properties.
 */
package com.tencent.wltsdk.base.router

import android.content.Context
import android.os.Bundle

/**
 * 请求
 */
internal open class RouteRequest(
    val context: Context,
    val routeUri: RouteUri,
    val params: Bundle? = null,
    val settings: MutableMap<String, Any>,
    val callback: RouteCallback
) {

    /**
     * Assigning null leaves any existing entry in place, so a value can't be cleared here; the
     * getter throws ClassCastException if a non-Int sits under the key.
     */
    var requestCode: Int?
        set(value) {
            if (value != null) {
                settings["params_key_request_code"] = value
            }
        }
        get() = if (settings.containsKey("params_key_request_code")) {
            settings.get("params_key_request_code") as Int
        } else {
            null
        }

    /**
     * 设置切换页面动画
     *
     * @see android.app.Activity.overridePendingTransition
     *
     * @return 第一个为进入动画; 第二个为退出动画
     */
    @Suppress("UNCHECKED_CAST")
    var pendingTransition: Array<Int>?
        set(value) {
            if (value != null) {
                settings["params_key_pending_transition"] = value
            }
        }
        get() {
            return if (settings.containsKey("params_key_pending_transition")) {
                // The stored array itself is returned, so changes to it are seen by later reads.
                settings.get("params_key_pending_transition") as Array<Int>
            } else {
                null
            }
        }

    /**
     * @see android.content.Intent.setFlags
     */
    var flags: Int?
        set(value) {
            if (value != null) {
                settings["params_key_flags"] = value
            }
        }
        get() = if (settings.containsKey("params_key_flags")) {
            // Same rule as requestCode: setting null keeps any earlier value.
            settings.get("params_key_flags") as Int
        } else {
            null
        }

    override fun toString(): String {
        return "RouteRequest(routeUri=$routeUri, params=$params, settings=$settings)"
    }

}
