/*
 * Shows the error message of a failed feedback request as a toast and ignores every other
 * response; CustomerTextUrlView.sendFeedback observes with its shared INSTANCE.
 */
package com.torbetix.app.ai.widget;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;

public final class ErrorResponseObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    /**
     * The observer has no fields, so a single shared instance is enough.
     */
    public static final ErrorResponseObserver INSTANCE = new ErrorResponseObserver();

    public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
        if (apiResponse instanceof ApiErrorResponse) {
            ToastUtil.INSTANCE.show(((ApiErrorResponse) apiResponse).getErrorMessage());
        }
    }
}
