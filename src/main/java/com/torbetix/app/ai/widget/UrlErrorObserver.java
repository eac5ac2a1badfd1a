/*
 * A shared observer for API calls whose success needs no handling. It ignores every response
 * except an ApiErrorResponse, whose error message it shows as a toast.
 */
package com.torbetix.app.ai.widget;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;

public final class UrlErrorObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    /**
     * Holds no state, so one instance serves every observe call.
     */
    public static final UrlErrorObserver instance = new UrlErrorObserver<>();

    @Override
    public final void onChanged(ApiResponse<BaseResponse> response) {
        if (response instanceof ApiErrorResponse) {
            ToastUtil.INSTANCE.showToast(((ApiErrorResponse) response).getErrorMessage());
        }
    }
}
