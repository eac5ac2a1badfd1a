/*
 * Observes API responses and shows a toast with the error message when a response is an
 * ApiErrorResponse; other responses are ignored. A single shared INSTANCE serves every caller, and
 * it holds no state.
 */
package com.torbetix.app.ai.widget;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;

public final class ApiErrorObserver<T> implements Observer<ApiResponse<BaseResponse>> {

    public static final ApiErrorObserver INSTANCE = new ApiErrorObserver<>();

    @Override
    public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
        if (apiResponse instanceof ApiErrorResponse) {
            ToastUtil.INSTANCE.show(((ApiErrorResponse) apiResponse).getErrorMessage());
        }
    }
}
