/*
 * Puts a CommonTip payload in the shared BaseResponse envelope; data may be null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class CommonTipResponse(
    val data: CommonTip?
) : BaseResponse()
