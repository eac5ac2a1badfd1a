/*
 * The chain goes on only if an implementation calls the callback's onNext, and it stops at
 * onComplete.
 */
package com.tencent.wltsdk.base.router;

import org.jetbrains.annotations.NotNull;

/**
 * 拦截器
 */
public interface Interceptor {
    void intercept(@NotNull RouteRequest request, @NotNull HandlerCallback callback);
}
