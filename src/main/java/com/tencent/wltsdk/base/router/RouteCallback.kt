/*
 * Receives a route's outcome plus an optional payload such as a photo path or image URI.
 */
package com.tencent.wltsdk.base.router

interface RouteCallback {
    fun callback(result: Result, data: Any? = null)
}
