/*
 * Wraps a single non-null Advertising as the data of a BaseResponse.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class AdvertisingResponse(val data:Advertising): BaseResponse()
