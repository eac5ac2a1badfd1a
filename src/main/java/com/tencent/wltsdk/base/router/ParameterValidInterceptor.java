/*
 * Lets a request pass only when its full URI string matches the pattern; otherwise the request
 * ends with URI_ERROR.
 */
package com.tencent.wltsdk.base.router;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

/**
 * 校验参数是否合法的
 */
public final class ParameterValidInterceptor implements Interceptor {
    public final Regex uriRegex = new Regex("^(\\w+):[/]{0,2}([^/:]+)(:\\d*)?([^#]*)");

    @Override
    public void intercept(@NotNull RouteRequest request, @NotNull HandlerCallback callback) {
        if (uriRegex.matches(request.getRouteUri().getUri())) {
            callback.onNext(request);
        } else {
            callback.onComplete(request, Result.URI_ERROR);
        }
    }
}
