/*
 * Describes a response listing indoor points, each with a title, string coordinates and flags; the
 * list and every Item field may be null.
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class IndoorPoiName(
    val data: Data
) : BaseResponse() {

    @Keep
    data class Data(
        val indoor_point: List<Item>?
    )

    @Keep
    data class Item(
        val type: String?,
        val title: String?,
        val longitude: String?,
        val latitude: String?,
        val poi_id: String?,
        val material_type: String?,
        val is_aggregation: Boolean?
    ){
        /**
         * Swaps the placeholders {1}, {2} and {3} for ™, ® and © in turn, so "Hall{1}" reads
         * "Hall™"; a null title yields null.
         */
        val formatTitle: String?
            get() = title?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
    }
}
