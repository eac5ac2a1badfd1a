/*
 * Pairs a ForgotPwdData payload, held in data, with BaseResponse.
 */
package com.torbetix.app.login.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class ForgotPwdResponse(
    val data: ForgotPwdData
) : BaseResponse()
