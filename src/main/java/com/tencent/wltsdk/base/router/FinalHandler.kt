/*
 * Catch-all handler that accepts every request and tries to open its raw URI string with an
 * implicit intent. It reports SUCCESS, NOT_FOUND_TARGET when nothing resolves, or OTHER_ERROR when
 * parsing or starting throws.
 */
package com.tencent.wltsdk.base.router

import android.content.Intent
import android.net.Uri
import com.tencent.wltsdk.base.log.LogUtil

/**
 * 最后一个处理者
 */
internal class FinalHandler : RouteHandler() {
    override fun handleRequest(request: RouteRequest) {
        try {
            // No action is set, so resolution depends only on the URI data.
            val intent = Intent(null, Uri.parse(request.routeUri.uri))
            if (intent.resolveActivity(request.context.packageManager) != null) {
                request.context.startActivity(intent)
                request.callback.callback(Result.SUCCESS)
            } else {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        } catch (e: Exception) {
            LogUtil.e("FinalHandler", e)
            request.callback.callback(Result.OTHER_ERROR)
        }
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return true
    }

}
