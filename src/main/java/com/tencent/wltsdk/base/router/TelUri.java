/*
 * Builds a tel route URI with no slashes; for example, a phone of 12345 gives tel:12345, which
 * ParameterValidInterceptor's pattern accepts.
 */
package com.tencent.wltsdk.base.router;

import static com.tencent.wltsdk.base.router.RouteConstantKt.ROUTE_SCHEME_TEL;

import org.jetbrains.annotations.NotNull;

public final class TelUri extends RouteUri {
    public TelUri(@NotNull String phone) {
        super(ROUTE_SCHEME_TEL + ":" + phone);
    }
}
