/*
 * Map point response that groups points into indoor, lang and outdoor lists, any of which may be
 * null; each point keeps its coordinates as strings and builds a display title from title.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class MapPointResponse(
    val data: DataBean
) : BaseResponse() {

    @Keep
    data class DataBean(
        val indoor_point: List<PointBean>?,
        val lang_point: List<PointBean>?,
        val outdoor_point: List<PointBean>?
    )

    @Keep
    data class PointBean(
        val is_aggregation: Boolean,
        val latitude: String?,
        val longitude: String?,
        val poi_id: String?,
        val title: String?,
        val type: String?,

        val material_type: String?,
        val material_id: String?,
        val sub_material_type: String?
    ) {
        // Replaces the {1}/{2}/{3} placeholders with the trademark, registered and copyright signs
        val formatTitle: String?
            get() {
                // Yields null when title is null, so "Foo{1}" becomes "Foo™" and untouched text
                // passes through unchanged.
                return title?.replace("{1}", "\u2122")?.replace("{2}", "\u00ae")
                    ?.replace("{3}", "\u00a9")
            }
    }

}
