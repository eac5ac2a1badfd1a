/*
 * Receives the results of feedback requests and shows the error message as a toast on failure;
 * successful responses are ignored.
 */
package com.torbetix.app.ai.widget

import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse
import app.util.ToastUtil

class FeedbackObserver<T> : Observer<ApiResponse<BaseResponse>> {
    companion object {
        /**
         * One shared observer serves every feedback request, since it holds no state.
         */
        val instance = FeedbackObserver<Any>()
    }

    override fun onChanged(response: ApiResponse<BaseResponse>?) {
        if (response is ApiErrorResponse) {
            ToastUtil.show((response as ApiErrorResponse<BaseResponse>).errorMessage)
        }
    }
}
