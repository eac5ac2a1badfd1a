/*
 * Response model carrying one nullable English title in its data object.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class IndoorEnPoiResponse(
    val data: Data
) : BaseResponse() {
    @Keep
    data class Data(
        val en_title : String?
    )
}
