/*
 * Defines the data types for park booking: bookable items with their position, a booking's detail,
 * time slots, submit and cancel results, and introduction images. Types extending BaseResponse
 * wrap their payload in a data property. Submit and cancel results nest a second Boolean data
 * inside that payload.
 */
package com.torbetix.app.park.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

/**
 * Declares nothing of its own beyond BaseResponse; the nested classes are referenced through it,
 * as in ParkControlResponse.ParkBookingItem.
 */
@Keep
class ParkControlResponse : BaseResponse() {

    /**
     * data defaults to null, so callers must handle a missing list.
     */
    @Keep
    data class ParkBookingListItem(
            var data: ArrayList<ParkBookingItem>? = null
    ) : BaseResponse()

    @Keep
    data class ParkBookingItem(
            val cover_image: String,
            val favourited: Boolean,// false,
            val id: String,// "5b97688fa21891",
            val land_id: Int,// 5,
            val material_id: String,// "5b97688fa21891",
            val code_image_url: String,
            val maxSize: Int,// 0,
            val position: Position,
            val status: Int,// 1,
            val title: String,// "香港太空馆",
            val type: Int// 1
    )

    /**
     * Distance and coordinates are Strings, so callers parse them before any numeric use.
     */
    @Keep
    data class Position(
            val address: String,// "佛山禅城区",
            val distance: String,// "9993",
            val latitude: String,// "2.5585",
            val longitude: String// "5.235874"
    )

    /**
     * barcode_image_base64 is a nullable var, so it can be filled in after construction.
     */
    @Keep
    data class ParkBookingDetailItem(
            val barcode: String,// "9895256541544",
            val barcode_image: String,// "xxxxx",
            val date: String,// "2018-09-09",
            val end_time: String,// "10:30",
            val id: String,// "5b97688fa21891",
            val quantity: Int,// 1,
            val start_time: String,// "10:00",
            val stauts: Int,// 1,
            val title: String,// "香港太空馆",
            val ticket_id: Int,// 2,
            val land_id: Int,// 1,
            var barcode_image_base64: String?,
            val refresh: Int?
    )

    /**
     * Unlike the other wrappers, data here is non-null with no default.
     */
    @Keep
    data class ParkBookingDetailBean(
            var data: ParkBookingDetailItem
    ) : BaseResponse()

    /**
     * Slots sit two levels deep: data, then timeList, and either may be null.
     */
    @Keep
    data class ParkBookingTimeListBean(
            var data: ParkBookingTimeListItem? = null
    ) : BaseResponse()

    @Keep
    data class ParkBookingTimeListItem(
            var timeList: List<ParkBookingTimeItem>? = null
    )

    @Keep
    data class UserTicketInfo(
            val barcode: String,// "9895256541544",
            val barcode_image: String,// "xxxxx",
            val date: String,// "2018-09-09",//购票日期
            val end_time: String,// "10:30",
            val id: String,// "5b97688fa21891",
            val quantity: Int,// 1,
            val start_time: String,// "10:00",
            val time_id: Int?
    )

    /**
     * Serializable, so a slot can be stored in a Bundle or Intent extra.
     */
    @Keep
    data class ParkBookingTimeItem(
            val available: Int,// "1"
            val endTime: String?,// "15:00"
            val is_full: Int?,
            val startTime: String?,// "10:00"
            val time_id: Int?//场次的id
    ):Serializable

    /**
     * Every field is a String, including time_id and quantity, which are Int? and Int in the types
     * above, so callers convert them.
     */
    @Keep
    data class ParkBookingRequestItem(
            var time_id: String,
            var quantity: String,
            var id: String,
            var start_time: String,
            var end_time: String,
            var cbticket: String,
            var randstr: String
    )

    @Keep
    data class ParkBookingItemResponse(
            var data: ParkBookingSubmitResponse? = null
    ) : BaseResponse()

    /**
     * A null data means the result was absent, which differs from false.
     */
    @Keep
    data class ParkBookingSubmitResponse(
            var data: Boolean? = null
    )

    @Keep
    data class ParkBookingCancelItemResponse(
            var data: ParkBookingCancelResponse? = null
    ) : BaseResponse()

    @Keep
    data class ParkBookingCancelResponse(
            var data: Boolean? = null
    )

    @Keep
    data class ParkBookingIntroductionResponse(
            var data: ParkBookingImagesResponse? = null
    ) : BaseResponse()

    /**
     * The list type and its element type are both Serializable, so the whole image set can be
     * serialized.
     */
    @Keep
    data class ParkBookingImagesResponse(
            var images: ArrayList<ParkBookingImageItemResponse>?
    ) : Serializable

    @Keep
    data class ParkBookingImageItemResponse(
            var id: String?,
            var url: String?
    ) : Serializable
}
