/*
 * Describes a search response whose list may be null, with each Item holding an image, title,
 * material id and type.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class IndoorSearchResponse(
    val data: Data,
) : BaseResponse() {

    @Keep
    data class Data(
        val list: List<Item>?,
    )

    @Keep
    data class Item(
        val image: String,
        val title: String,
        val material_id: String,
        val material_type: String,
        val position: Position?,
    )

    /**
     * Coordinates arrive as strings and are not parsed here; an Item with no location has a null
     * position instead of an empty one.
     */
    @Keep
    data class Position(
        val address: String,
        val longitude: String,
        val latitude: String,
        val poi_id: String,
    )

}
