/*
 * Models a BaseResponse whose nullable data wraps a nullable list of items, each carrying an id
 * and a title plus optional icon and select_icon strings.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class MapCustomerServiceResponse(
    val data: Data?
) : BaseResponse() {

    @Keep
    data class Data(
        val list: List<ItemData>?
    )

    @Keep
    data class ItemData(
        val id: String,
        val title: String,
        val icon: String?,
        val select_icon: String?
    )
}
