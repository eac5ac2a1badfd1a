/*
 * Reply extending BaseResponse whose optional data maps string keys to string values.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class PoiRefResponse(
    val data: Map<String, String>?
) : BaseResponse()
