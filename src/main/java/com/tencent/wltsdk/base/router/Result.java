package com.tencent.wltsdk.base.router;

/**
 * 拦截的结果
 */
public enum Result {
    /**
     * The interceptors shown end chains with URI_ERROR or FORBIDDEN.
     */
    SUCCESS,
    URI_ERROR,
    FORBIDDEN,
    NOT_FOUND_TARGET,
    OTHER_ERROR,
}
