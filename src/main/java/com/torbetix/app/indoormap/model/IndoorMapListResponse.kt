/*
 * Models one page of a map list response: a DataList holding nullable ListItem entries, each of
 * which carries optional POI, pagination, room, label and service-time objects as nested types.
 * Every nested type is Serializable and marked @Keep, so R8 or ProGuard keeps its class and field
 * names as declared. Several getters swap the placeholders {1}, {2} and {3} for ™, ® and © on
 * display strings; for example, "Park{1}" becomes "Park™".
 */
package com.torbetix.app.indoormap.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

/**
 * 地图列表数据
 *
 */
@Keep
data class IndoorMapListResponse(
    val data: DataList,
) : BaseResponse() {
    /**
     * 列表
     */
    @Keep
    data class DataList(
        val list: List<ListItem>?,
    )

    /**
     * item
     */
    @Keep
    data class ListItem(
        val label: String?,
        /** 标题 */
        val title: String,
        val cover_image: String,
        val category: String?,
        val tag: String?,
        val tags: List<String>?,
        val distance: String?,
        val material_id: String,
        val material_type: String,
        // 类型不固定，故用Any
        var favourited: Any,
        val subtitle: String?,
        val is_support_express: Int?,

        /** 刺激指数 */
        val thrilling_degree: Int?,

        /**
         * 是否收藏
         */
        var is_collected: Int?,

        /** 排队时间 */
        val waiting_time: Int?,

        /** 是否已关闭 */
        val is_closed: Int?,

        /** 当前poi信息 需要判断空 */
        val poi: Poi?,
        val map_id: String?,
        val next_time: String?,
        val show_time: String?,
        val custom_label: String?,

        /** 营业时间 */
        val business_hours: List<String>?,

        val price: String?,
        val area: String?,
        val restroom_address: String?,
        val price_unit: String?,
        val start_date: String?,
        val end_date: String?,
        val start_time: String?,

        val position: Poi?,
        val pagination: Pagination?,

        // 酒店房间信息
        val rooms: List<RoomItem>?,

        // 标签信息
        val label_info: LabelInfo?,

        val service_time: ServiceTime?,

        // 地址信息
        val address: String?,
        val type: String?,

        /** 是否室内 */
        val indoor: Boolean?,

        /**
         * 提示标签
         */
        val map_label: String?,

        /**
         * gems卡券状态
         */
        val gems_status: String?,

        // gems卡券的文案
        val gems_copywriting: String?,

        // 是否支持母婴服务
        val is_mother_baby: Int?,
    ) : Serializable {
        /**
         * 获取营业时间
         */
        fun getFormatBusinessHour() = this.business_hours?.takeIf { it.size >= 2 }?.let {
            "${it[0]}-${it[1]}"
        }

        /**
         * 格式化商标符号
         */
        val formatTitle get() = this.title.replace("{1}", "™").replace("{2}", "®").replace("{3}", "©")
        /**
         * Uses the same placeholder swap as formatTitle but keeps nulls: a null subtitle gives
         * null, whereas formatShowTime falls back to an empty string.
         */
        val formatSubTitle get() =
            this.subtitle?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")

        /**
         * 按换行拆分next_time
         */
        val formatNextTime get() = this.next_time?.split("\n")

        /**
         * 将show_time中的下划线换成空格，竖线换成全角竖线
         */
        val formatShowTime get() = this.show_time?.replace("_", " ")?.replace("|", "｜") ?: ""
    }

    /**
     * POI信息
     */
    @Keep
    data class Poi(
        val latitude: String?,
        val longitude: String?,
        val building_id: String?,
        val poi_id: String?,
        val address: String?,
        val distance: String?
    ) : Serializable {
        /**
         * Swaps the same placeholders in address only, so a null address stays null; distance and
         * the coordinates are passed through unchanged as strings.
         */
        val formatAddress get() =
            address?.replace("{1}", "™")?.replace("{2}", "®")?.replace("{3}", "©")
    }

    /**
     * 分页信息
     */
    @Keep
    data class Pagination(
        val total: Int,
        val total_page: Int,
        val page_size: Int,
        val current_page: Int
    ) : Serializable


    /**
     * A room entry in ListItem.rooms; its picture URL sits two levels deep, at
     * cover_image?.cover_image?.url, because CoverImage wraps an Image.
     */
    @Keep
    data class RoomItem(
        val title: String,
        val cover_image: CoverImage?,
        val price: String,
        val material_id: String
    ) : Serializable

    /**
     * Unlike most ListItem fields, every property here is non-null, so a LabelInfo can only be
     * built with all five values present.
     */
    @Keep
    data class LabelInfo(
        val title: String,
        val travel_tips: String,
        val label: List<String>,
        val cuisine: List<String>,
        val is_can_book: Boolean
    ) : Serializable

    /**
     * Opening and closing times are kept as raw strings; no helper joins them, unlike
     * getFormatBusinessHour for business_hours.
     */
    @Keep
    data class ServiceTime(
        val open: String,
        val close: String
    ) : Serializable

    /**
     * Only theme_color has a default, so Kotlin callers may omit it but must still pass
     * theme_color_fe, even as null.
     */
    @Keep
    data class CoverImage(
        val cover_image: Image?,
        val title: String?,
        val theme_color: ArrayList<Int>? = null,
        val theme_color_fe: String?,
    ) : Serializable


    /**
     * Both id and url are nullable, so readers of a cover image must handle a missing URL.
     */
    @Keep
    data class Image(
        val id: String?,
        val url: String?
    ) : Serializable
}
