/*
 * Turns an error response from a feedback request into a toast of its message, leaving other
 * responses silent; CustomerParkView.sendFeedback observes through its shared INSTANCE.
 */
package com.torbetix.app.ai.widget;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;

public final class ParkErrorResponseObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    /**
     * Holds no state, so every observing view can share this one instance.
     */
    public static final ParkErrorResponseObserver INSTANCE = new ParkErrorResponseObserver();

    public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
        if (apiResponse instanceof ApiErrorResponse) {
            ToastUtil.INSTANCE.show(((ApiErrorResponse) apiResponse).getErrorMessage());
        }
    }
}
