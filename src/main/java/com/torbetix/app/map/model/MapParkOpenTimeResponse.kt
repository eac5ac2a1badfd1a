/*
 * Park opening and closing times plus gems text, delivered with the base response fields.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class MapParkOpenTimeResponse(
    val data: ParkOpenTime?
) : BaseResponse() {

    /**
     * True when data exists, even if all its fields are null.
     */
    fun getDataIsNotEmpty(): Boolean {
        return data != null
    }

    @Keep
    data class ParkOpenTime(
        val open_time: String?,
        val close_time: String?,
        val gems_status: String?,
        val gems_copywriting: String?
    )
}
