/*
 * Wraps a raw URI string as a route URI without changing it.
 */
package com.tencent.wltsdk.base.router;

import org.jetbrains.annotations.NotNull;

public final class OriginUri extends RouteUri {
    public OriginUri(@NotNull String originUri) {
        super(originUri);
    }
}
