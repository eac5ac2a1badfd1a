/*
 * BaseResponse carrying a nullable list of registration agreement records.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class RegisterAgreementResponse(
    val data: List<RegisterAgreementData>?
) : BaseResponse()
