/*
 * Immutable success result of ApiResponse: the body is stored exactly as given, unchecked, and
 * getBody and toString return or print it.
 */
package com.tencent.wltsdk.base.network;

/**
 * class ApiSuccessResponse
 *
 * 成功的响应：HTTP 2xx 且 ret == 0，带业务数据。
 */
public final class ApiSuccessResponse<T extends BaseResponse> extends ApiResponse<T> {
    private final T body;

    public ApiSuccessResponse(T body) {
        super();
        this.body = body;
    }

    public final T getBody() {
        return this.body;
    }

    @Override
    public String toString() {
        return "ApiSuccessResponse(body=" + this.body + ")";
    }
}
