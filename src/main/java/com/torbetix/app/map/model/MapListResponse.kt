/*
 * Models the reply to a map list request as a BaseResponse that carries a DataList, whose nullable
 * list holds ListItem entries. Each ListItem bundles mostly nullable map-point details, and its
 * nested types are all Serializable so the whole item can be serialized. Computed properties turn
 * raw strings into display text without changing the stored fields. @Keep keeps these classes and
 * members through code shrinking.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

/**
 * 地图列表响应
 */
@Keep
data class MapListResponse(
    val data: DataList
) : BaseResponse() {

    @Keep
    data class DataList(
        val list: List<ListItem>?
    )

    /**
     * Most fields are nullable. favourited is typed Any, and it and is_collected are var, so they
     * can be changed after parsing.
     */
    @Keep
    data class ListItem(
        val label: String?,
        val title: String,
        val cover_image: String,
        val category: String?,
        val tag: String?,
        val tags: List<String>?,
        val distance: String?,
        val material_id: String,
        var favourited: Any,
        val subtitle: String?,
        val is_support_express: Int?,
        val thrilling_degree: Int?,
        var is_collected: Int?,
        val waiting_time: Int?,
        val is_closed: Int?,
        val poi: Poi?,
        val map_id: String?,
        val next_time: String?,
        val show_time: String?,
        val custom_label: String?,
        val price: String?,
        val price_unit: String?,
        val start_date: String?,
        val end_date: String?,
        val start_time: String?,
        val position: Poi?,
        val pagination: Pagination?,
        val rooms: List<RoomItem>?,
        val label_info: LabelInfo?,
        val service_time: ServiceTime?,
        val address: String?,
        val area: String?,
        val restroom_address: String?,
        val type: String?,
        val indoor: Boolean?,
        val map_label: String?,
        val gems_status: String?,
        val gems_copywriting: String?,
        val is_mother_baby: Int?,
        val map_type: String?,
        val map_data: MapData?,
        val show_time_arr: List<TimeInfo>?

    ):Serializable {
        val formatNextTime: List<String>?
            get() {
                // Splits on newlines: "10:00\n14:00" gives ["10:00", "14:00"]. A null next_time
                // gives null, and an empty one gives [""].
                return next_time?.split("\n")
            }

        val formatShowTime: String
            get() {
                // Turns underscores into spaces and ASCII bars into full-width bars, so
                // "10:00_12:00|14:00" becomes "10:00 12:00｜14:00". A null show_time yields "".
                return show_time?.replace("_"," ")?.replace("|","｜")?: ""
            }

        val formatTitle: String
            get() {
                // Swaps the placeholders {1}, {2} and {3} for ™, ® and ©, so "Park{1}" becomes
                // "Park™". title is non-null, so the result is never null.
                return title.replace("{1}", "™").replace("{2}", "®").replace("{3}", "©")
            }

    }

    /**
     * All four counts are non-nullable Int.
     */
    @Keep
    data class Pagination(
        val total:Int,
        val total_page:Int,
        val page_size:Int,
        val current_page:Int
    ):Serializable

    @Keep
    data class RoomItem(
        val title: String,
        val cover_image: CoverImage?,
        val price: String,
        val material_id : String
    ):Serializable

    @Keep
    data class LabelInfo(
        val title: String,
        val travel_tips: String,
        val label: List<String>,
        val cuisine: List<String>,
        val is_can_book: Boolean,
        val star: String?
    ):Serializable

    @Keep
    data class ServiceTime(
        val open: String,
        val close: String
    ):Serializable


    /**
     * Coordinates are kept as strings. This type serves both the poi and the position fields of
     * ListItem.
     */
    @Keep
    data class Poi(
        val latitude: String?,
        val longitude: String?,
        val distance: String?,
        val address: String?,
        val poi_id: String?
    ):Serializable {

        val formatAddress: String?
            get() {
                // Uses the same placeholder substitution as formatTitle, but a null address stays
                // null.
                return address?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
            }

    }

    /**
     * theme_color defaults to null, so callers may omit it when constructing a CoverImage.
     */
    @Keep
    data class CoverImage(
        val cover_image:Image?,
        val title: String?,
        val theme_color: java.util.ArrayList<Int>? = null,
        val theme_color_fe: String?
    ):Serializable

    @Keep
    data class Image(
        val id: String?,
        val url: String?
    ):Serializable

    @Keep
    data class MapData(
        val scenicId: String?,
        val types: String?,
        val ids: String?,
        val tourroute: String?
    ):Serializable

    /**
     * Element type of ListItem.show_time_arr.
     */
    @Keep
    data class TimeInfo(
        val time: String?,
        val is_full_show: Boolean?
    ):Serializable

}
