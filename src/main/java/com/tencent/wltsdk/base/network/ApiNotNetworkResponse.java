/*
 * Field-less response that ApiResponse.create(Throwable) returns when the failure is a
 * NoNetWorkException.
 */
package com.tencent.wltsdk.base.network;

/**
 * class ApiNotNetworkResponse
 *
 * 缺乏网络的响应。
 */
public final class ApiNotNetworkResponse<T extends BaseResponse> extends ApiResponse<T> {
    public ApiNotNetworkResponse() {
        super();
    }
}
