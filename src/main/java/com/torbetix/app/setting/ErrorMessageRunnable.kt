/*
 * Shows a response's error message as a toast; the response must be an ApiErrorResponse, or the
 * cast fails.
 */
package com.torbetix.app.setting

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse

import app.util.ToastUtil

class ErrorMessageRunnable(
    private val response: ApiResponse<*>
) : Runnable {
    override fun run() {
        ToastUtil.show((response as ApiErrorResponse).errorMessage)
    }

}
