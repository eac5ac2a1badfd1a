/*
 * Immutable failure result of ApiResponse: the constructor fixes the code and message, the getters
 * return them unchanged, and toString prints both. Nothing checks the values, so a null message
 * stays null.
 */
package com.tencent.wltsdk.base.network;

/**
 * class ApiErrorResponse
 *
 * 失败的响应：业务错误码或 HTTP 状态码，加错误信息。
 */
public final class ApiErrorResponse<T extends BaseResponse> extends ApiResponse<T> {
    private final int errorCode;
    private final String errorMessage;

    public ApiErrorResponse(int errorCode, String errorMessage) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public String toString() {
        return "ApiErrorResponse(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
    }
}
