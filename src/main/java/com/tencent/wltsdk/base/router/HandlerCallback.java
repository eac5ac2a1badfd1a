/*
 * Continuation for a route chain: onNext passes the request on, and onComplete ends the chain with
 * a Result.
 */
package com.tencent.wltsdk.base.router;

import org.jetbrains.annotations.NotNull;

public interface HandlerCallback {
    void onNext(@NotNull RouteRequest request);

    void onComplete(@NotNull RouteRequest request, @NotNull Result result);
}
