/*
 * Handles any http or https URI by opening WebViewActivity with the URI as init_url, then reports
 * success at once.
 */
package app.util

import com.tencent.wltsdk.base.router.Result
import com.tencent.wltsdk.base.router.RouteHandler
import com.tencent.wltsdk.base.router.RouteRequest
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.torbetix.app.webview.WebViewActivity

internal class WebRouteHandler : RouteHandler() {

    override fun handleRequest(request: RouteRequest) {
        Router.default.startRoute(request.context, RouteUri.createComponentUri(WebViewActivity::class.java), {
            it.putString("init_url", request.routeUri.uri)
        })

        request.callback.callback(Result.SUCCESS)
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        val url = request.routeUri.uri
        // The scheme match is case sensitive.
        return url.matches("^(http|https)://.*".toRegex())
    }
}
