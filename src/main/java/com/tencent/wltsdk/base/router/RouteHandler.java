/*
 * Base for route handlers. handle asks shouldHandle first, and a handler that declines passes the
 * request on through onNext so the caller can try another one. An accepted request runs through
 * the interceptors in the order they were added; the first onComplete ends the chain and is
 * reported to the caller. When all interceptors pass, handleRequest runs and this class does not
 * call the caller's callback.
 */
package com.tencent.wltsdk.base.router;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 对应处理uri跳转的相关逻辑，依次执行拦截器后再处理请求
 */
public abstract class RouteHandler {
    public final List<Interceptor> interceptors = new ArrayList<>();

    public final void addInterceptors(@NotNull Interceptor... interceptor) {
        CollectionsKt.addAll(interceptors, interceptor);
    }

    public final void handle(@NotNull RouteRequest request, @NotNull HandlerCallback callback) {
        if (shouldHandle(request)) {
            next(interceptors.iterator(), request, new HandlerCallback() {
                @Override
                public void onNext(@NotNull RouteRequest request) {
                    handleRequest(request);
                }
                @Override
                public void onComplete(@NotNull RouteRequest request, @NotNull Result result) {
                    callback.onComplete(request, result);
                }
            });
        } else {
            callback.onNext(request);
        }
    }

    /**
     * Recursion drives the chain: each interceptor's onNext calls next with the same iterator.
     * With interceptors A then B, the order is A, B, and then the final onNext that runs
     * handleRequest.
     */
    private void next(@NotNull Iterator<? extends Interceptor> iterator, @NotNull RouteRequest request, @NotNull HandlerCallback callback) {
        if (iterator.hasNext()) {
            Interceptor interceptor = iterator.next();
            interceptor.intercept(request, new HandlerCallback() {
                @Override
                public void onNext(@NotNull RouteRequest request) {
                    next(iterator, request, callback);
                }
                @Override
                public void onComplete(@NotNull RouteRequest request, @NotNull Result result) {
                    callback.onComplete(request, result);
                }
            });
        } else {
            callback.onNext(request);
        }
    }

    public abstract boolean shouldHandle(@NotNull RouteRequest request);

    public abstract void handleRequest(@NotNull RouteRequest request);
}
