/*
 * Builds a dispatcher whose interceptors place the parameter check first and the permission check
 * last, around any global ones. Its handler chain puts custom handlers before the built-in ones.
 * startRoute packs its arguments into a RouteRequest and dispatches it. Building a Router through
 * Builder also makes it the default instance.
 */
package com.tencent.wltsdk.base.router

import android.content.Context
import android.os.Bundle

/**
 * 路由
 */
internal class Router private constructor(
    interceptors: Array<out Interceptor>,
    handlers: Array<out RouteHandler>
) {
    val dispatcher: RouteDispatcher = RouteDispatcher()

    init {
        dispatcher.addInterceptors(
            // 参数校验拦截器
            ParameterValidInterceptor(),
            *interceptors,
            // 授权拦截器
            PermissionInterceptor()
        )
        // Custom handlers come first, so they can claim any URI before the built-in handlers see
        // it.
        dispatcher.addRouteHandlers(
            *handlers, TelRouteHandler(), ComponentRouteHandler(), CameraHandler(), GalleryHandler(),
            /*FinalHandler 必须放到最后*/
            FinalHandler(),
        )
    }

    fun startRoute(
        context: Context,
        uri: RouteUri,
        initBundle: ((bundle: Bundle) -> Unit)? = null,
        requestCode: Int? = null,
        flags: Int? = null,
        pendingTransition: Array<Int>? = null,
        settings: Map<String, Any> = emptyMap(),
        callback: RouteCallback = object : RouteCallback {
            override fun callback(result: Result, data: Any?) {
            }
        }
    ) {
        // Copy, so entries the request writes, such as requestCode, never reach the caller's map.
        val realSettings = HashMap<String, Any>()
        realSettings.putAll(settings)
        val realBundle = if (initBundle != null) {
            val bundle = Bundle()
            initBundle.invoke(bundle)
            bundle
        } else {
            // Without initBundle the shared Bundle.EMPTY is passed, so params is never null on
            // this path.
            Bundle.EMPTY
        }
        val request = RouteRequest(
            context,
            uri,
            realBundle,
            realSettings,
            callback
        )
        // A null argument adds no entry, so a value passed in settings under the same key is kept.
        request.requestCode = requestCode
        request.flags = flags
        request.pendingTransition = pendingTransition
        dispatcher.handle(request)
    }


    // region builder 模式

    /**
     * [Router] 的建造者。
     */
    class Builder {
        var globalInterceptors: Array<out Interceptor> = emptyArray()
            private set

        var routeHandlers: Array<out RouteHandler> = emptyArray()
            private set

        fun globalInterceptors(vararg globalInterceptors: Interceptor): Builder = apply {
            this.globalInterceptors = globalInterceptors
        }

        fun routeHandlers(vararg routeHandler: RouteHandler): Builder = apply {
            this.routeHandlers = routeHandler
        }

        /**
         * Each build replaces Router.default with the new instance.
         */
        fun build(): Router {
            return Router(
                interceptors = globalInterceptors,
                handlers = routeHandlers,
            ).also { default = it }
        }
    }

    companion object {
        /**
         * Starts as a Router with only the built-in interceptors and handlers; any later build
         * replaces it.
         */
        var default: Router = Builder().build()
            internal set
    }
    // endregion
}
