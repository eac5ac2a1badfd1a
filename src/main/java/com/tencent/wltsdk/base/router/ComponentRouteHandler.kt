/*
 * Opens an explicit activity named by a ComponentUri, copying the request's params, flags,
 * optional request code and optional enter/exit transition onto the launch, and then reports
 * SUCCESS.
 */
package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent

internal class ComponentRouteHandler : RouteHandler() {
    override fun handleRequest(request: RouteRequest) {
        // The cast succeeds because shouldHandle admits only ComponentUri requests.
        val componentUri = request.routeUri as ComponentUri
        val intent = Intent(request.context, componentUri.kClazz)
        if (intent.resolveActivity(request.context.packageManager) == null) {
            request.callback.callback(Result.NOT_FOUND_TARGET)
            return
        }
        request.params?.let {
            intent.putExtras(it)
        }
        request.flags?.let { intent.flags = it }
        // 设置 requestCode
        request.requestCode?.let { requestCode ->
            val activity = request.context as? Activity
            // Delivering a result for a request code needs an Activity; any other context fails
            // with OTHER_ERROR before anything is started.
            if (activity == null) {
                request.callback.callback(Result.OTHER_ERROR)
                return
            }
            activity.startActivityForResult(intent, requestCode)
        } ?: run {
            // 跳转
            request.context.startActivity(intent)
        }
        // 设置 切换动画
        request.pendingTransition?.let {
            // Only a two-element array is applied, as enter then exit animation; other sizes and
            // non-Activity contexts are skipped without error.
            if (it.size == 2) {
                (request.context as? Activity)?.overridePendingTransition(
                    it.get(0), it.get(1)
                )
            }
        }
        // 回调成功
        request.callback.callback(Result.SUCCESS)
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return request.routeUri is ComponentUri
    }
}
