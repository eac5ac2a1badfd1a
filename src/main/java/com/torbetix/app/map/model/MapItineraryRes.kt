/*
 * Models an itinerary response that extends BaseResponse, with nullable data holding a title and a
 * nested list of Serializable items. Each item carries a Position and a map_data, and adds helpers
 * that format its show time and title for display.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

import java.io.Serializable

/**
 *
 * 行程接口Res
 */
@Keep
data class MapItineraryRes(
    val data: Data?
) : BaseResponse() {

    /**
     * list holds a list of inner item lists, and either level, like title, may be null.
     */
    @Keep
    data class Data(
        val list: List<List<ListItem>>?,
        val title: String?
    )

    @Keep
    data class ListItem(
        val business_hours: List<String>?,
        val cover_image: String?,
        val id: String?,
        val is_support_express: Boolean,
        val label: List<String>?,
        val material_id: String?,
        val material_type: String?,
        val position: Position?,
        val waiting_time: Int?,
        val price: String?,
        val show_time: String?,
        val next_time: String?,
        val star: String?,
        val subtitle: String?,
        /** 刺激程度 */
        val thrilling_degree: Int?,
        val title: String?,
        val type: String?,
        val map_type: String?,
        val gems_status: String?,
        val gems_copywriting: String?,
        val map_data: MapListResponse.MapData?
    ) : Serializable {
        /**
         * Replaces every underscore with a space and every ASCII pipe with a full-width bar, so
         * "10:00_|_12:00" becomes "10:00 ｜ 12:00"; a null show_time gives an empty string.
         */
        fun getFormatShowTime(): String {
            return show_time?.replace("_", " ")?.replace("|", "｜") ?: ""
        }

        /**
         * Maps the placeholders {1}, {2} and {3} to ™, ® and ©, so "Ride{1}" becomes "Ride™";
         * unlike getFormatShowTime, a null title stays null.
         */
        val formatTitle: String? get() {
            return title?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
        }
    }

    @Keep
    data class Position(
        val address: String?,
        val distance: String?,
        val latitude: String?,
        val longitude: String?,
        val poi_id: String?
    ) : Serializable

    @Keep
    data class MapData(
        val scenicId: String?,
        val types: String?,
        val ids: String?
    ) : Serializable
}
