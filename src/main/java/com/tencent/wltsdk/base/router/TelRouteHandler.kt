/*
 * Handles TelUri requests by opening the dialer for the URI string. It reports SUCCESS,
 * NOT_FOUND_TARGET when no dialer resolves, or OTHER_ERROR on an exception.
 */
package com.tencent.wltsdk.base.router

import android.content.Intent
import android.net.Uri
import com.tencent.wltsdk.base.log.LogUtil

/**
 * 处理 tel 打开拨号界面的 handler
 */
internal class TelRouteHandler : RouteHandler() {
    override fun handleRequest(request: RouteRequest) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(request.routeUri.uri))
            // NEW_TASK lets the dialer start from a non-Activity context such as the application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(request.context.packageManager) != null) {
                request.context.startActivity(intent)
                request.callback.callback(Result.SUCCESS)
            } else {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        } catch (e: Exception) {
            LogUtil.e("TelRouteHandler", e)
            request.callback.callback(Result.OTHER_ERROR)
        }
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return request.routeUri is TelUri
    }
}
