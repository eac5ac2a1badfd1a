/*
 * Models a hotel detail response: HotelDetailResponse wraps an optional HotelData, which holds the
 * detail record with share info, extra data and a presale tip. HotelDetailData carries the hotel's
 * fields and nested lists of facility, feature, notice and catering models. Its productLabel
 * property turns the raw label strings into ProductLabel tabs that implement RoomTab. Every class
 * is marked @Keep, so code shrinking neither removes nor renames them or their members.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.BookNotice

import app.hotel.order.room.RoomTab

import java.io.Serializable

@Keep
class HotelDetailResponse : BaseResponse() {
    /**
     * Nullable with no default payload, so every reader must handle a missing data block.
     */
    var data: HotelData? = null

    @Keep
    class HotelData {
        var detail: HotelDetailData? = null
        var share_info: ShareInfo? = null
        var extra: DetailExtra? = null
        var presale_tips: String? = null
    }

    @Keep
    class HotelDetailData {
        var map_image: String? = ""
        var title: String? = ""
        var subtitle: String? = ""
        var stars: Int? = 0
        var price: String? = ""
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var telephone: String? = ""
        var introduction: String? = ""
        var position: DetailPosition? = null
        var default_check_in: String? = null
        var default_check_out: String? = null
        var changedate_text: String? = null
        /**
         * Starts at 2 rather than 0, the same as is_subscribe below.
         */
        var is_pre_sale: Int = 2
        var button_title: String? = null
        var image_count: Int = 0
        /**
         * Unlike most fields here, this one is non-null and starts as an empty string.
         */
        var hotel_code: String = ""
        var product_label: List<String>? = null
        var facilities: ArrayList<LabelTime>? = null
        var feature: ArrayList<LabelTime>? = null
        var notice: ArrayList<HotelReminder>? = null
        var is_subscribe: Int = 2
        var notice_array: ArrayList<BookNotice>? = null
        var pre_sale_description: String? = null
        var hotelRoom: List<HotelRoomResponse>? = null
        var is_business: Int? = null
        var label_info: LabelInfo? = null
        var catering: ArrayList<HotelCatering>? = null
        var early_pass: String? = null
        var id: String? = null
        var room_is_bare: Int? = 0

        /**
         * Builds a new list on every read, so changes to the returned list are not kept. A null
         * product_label gives an empty list. For example, ["A","B"] gives two tabs in that order,
         * each unselected with multiple selection on.
         */
        val productLabel: MutableList<RoomTab>
            get() {
                val list: MutableList<RoomTab> = mutableListOf()
                product_label?.forEach {
                    list.add(ProductLabel(isSelected = false, isMultipleSelected = true, tabName = it))
                }
                return list
            }
    }

    @Keep
    data class LabelInfo(
        var label: ArrayList<String>? = null,
        var title: String = "",
        var travel_tips: String = ""
    )

    /**
     * The service_time field holds the open and close strings as a ServiceTime, and is_book starts
     * at 0.
     */
    @Keep
    data class HotelCatering(
        var cover_image: String = "",
        var title: String = "",
        var service_time: ServiceTime? = null,
        var price: String? = "",
        var id: String? = "",
        var map_image: String? = "",
        var is_book: Int =0
    )

    @Keep
    data class ServiceTime(
        var open: String = "",
        var close: String = ""
    )

    /**
     * Shared by both the facilities and the feature lists of HotelDetailData.
     */
    @Keep
    data class LabelTime(
        var icon: String = "",
        var label: String = "",
        var light_icon: String = ""
    ) : Serializable


    @Keep
    data class HotelReminder(
        var type: String? = "",
        var content: String = ""
    ) : Serializable

    /**
     * The selection flags are var so they can be toggled, while tabName is fixed once built.
     */
    @Keep
    data class ProductLabel(override var isSelected: Boolean,override var isMultipleSelected: Boolean,override val tabName: String): RoomTab
}
