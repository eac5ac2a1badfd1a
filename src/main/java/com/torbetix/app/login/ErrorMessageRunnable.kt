/*
 * Shows the error message of an API response as a toast when run, assuming the response is an
 * ApiErrorResponse; typically posted to the main thread.
 */
package com.torbetix.app.login

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.BaseResponse

import app.alarm.ToastUtils

class ErrorMessageRunnable(private val response: ApiResponse<BaseResponse>) :
    Runnable {
    override fun run() {
        ToastUtils.show((response as ApiErrorResponse<*>).errorMessage)
    }

}
