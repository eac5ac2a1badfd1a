/*
 * Service-list response model: data and its list may be null, while each item needs an id and
 * title, with icons optional.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class IndoorMapServiceResponse(
    val data: Data?
) : BaseResponse() {
    @Keep
    data class Data(
            val list: List<Item>?
        )

    @Keep
    data class Item(
            val id: String,
            val title: String,
            val icon: String?,
            val select_icon: String?
        )
}
