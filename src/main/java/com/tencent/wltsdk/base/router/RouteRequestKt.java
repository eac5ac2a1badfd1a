/*
 * Key names for the flags, request code and pending transition entries among a route request's
 * parameters.
 */
package com.tencent.wltsdk.base.router;

public final class RouteRequestKt {
    public static final String PARAMS_KEY_FLAGS = "params_key_flags";
    public static final String PARAMS_KEY_REQUEST_CODE = "params_key_request_code";
    public static final String PARAMS_KEY_PENDING_TRANSITION = "params_key_pending_transition";
}
