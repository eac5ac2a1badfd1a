/*
 * Response carrying a park's opening and closing times, both kept as strings with no parsing or
 * validation.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class MapParkOpenTimeResponse(
    val data: ParkOpenTime
) : BaseResponse() {
    @Keep
    data class ParkOpenTime(
        val open_time: String,
        val close_time: String
    )
}
