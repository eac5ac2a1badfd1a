/*
 * Observes API responses and shows a toast with the error message whenever a response is an
 * ApiErrorResponse, ignoring every other response. One shared stateless instance is exposed, so it
 * can be registered as the observer wherever needed.
 */
package com.torbetix.app.ai.widget;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

import app.alarm.ToastUtils;

public final class CustomerContactView$FeedbackErrorObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    public static final CustomerContactView$FeedbackErrorObserver ERROR_OBSERVER = new CustomerContactView$FeedbackErrorObserver();

    public CustomerContactView$FeedbackErrorObserver() {
    }

    @Override
    public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
        // Success and other non-error responses fall through without any toast.
        if (apiResponse instanceof ApiErrorResponse) {
            ToastUtils.INSTANCE.show(((ApiErrorResponse) apiResponse).getErrorMessage());
        }
    }
}
