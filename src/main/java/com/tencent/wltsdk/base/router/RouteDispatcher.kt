/*
 * Runs a request through the registered handlers in insertion order. Each handler either completes
 * the request or passes it, possibly replaced, onward. A completion ends the walk and reports its
 * result through the request's callback. Running out of handlers reports NOT_FOUND_TARGET.
 */
package com.tencent.wltsdk.base.router

/**
 * 路由分发
 * 拦截器与后置处理者链模式
 */
internal class RouteDispatcher : RouteHandler() {
    private val routeHandlers = mutableListOf<RouteHandler>()

    /**
     * Recursive step: the shared iterator advances by one handler per onNext, so each handler is
     * tried at most once per request, while onComplete goes straight to the outer callback.
     */
    private fun next(iterator: Iterator<RouteHandler>, request: RouteRequest, callback: HandlerCallback) {
        if (iterator.hasNext()) {
            val routeHandler = iterator.next()
            routeHandler.handle(request, object : HandlerCallback {
                override fun onNext(nextRequest: RouteRequest) {
                    // Continues with nextRequest, so a handler may substitute the request for the
                    // rest of the chain.
                    next(iterator, nextRequest, callback)
                }

                override fun onComplete(nextRequest: RouteRequest, result: Result) {
                    callback.onComplete(nextRequest, result)
                }
            })
        } else {
            // No handler completed the request.
            callback.onNext(request)
        }
    }

    fun addRouteHandlers(vararg routeHandler: RouteHandler) {
        this.routeHandlers.addAll(routeHandler)
    }

    /**
     * Public entry point: it goes through the inherited handle, mapping completion to the
     * callback's result and fall-through to NOT_FOUND_TARGET.
     */
    fun handle(request: RouteRequest) {
        this.handle(request, object : HandlerCallback {
            override fun onComplete(request: RouteRequest, result: Result) {
                request.callback.callback(result)
            }

            override fun onNext(request: RouteRequest) {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        })
    }

    override fun handleRequest(request: RouteRequest) {
        // A fresh iterator per call keeps repeated routes from sharing chain position.
        val iterator = routeHandlers.iterator()
        next(iterator, request, object : HandlerCallback {
            override fun onComplete(request: RouteRequest, result: Result) {
                request.callback.callback(result)
            }

            override fun onNext(request: RouteRequest) {
                request.callback.callback(Result.NOT_FOUND_TARGET)
            }
        })
    }

    override fun shouldHandle(request: RouteRequest): Boolean {
        return true
    }
}
