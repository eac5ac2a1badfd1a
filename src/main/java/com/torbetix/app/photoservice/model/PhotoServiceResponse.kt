/*
 * Holds the request and response models for a photo service, nested inside PhotoServiceResponse.
 * Each nested class is marked @Keep and implements Serializable. The response envelopes extend
 * BaseResponse and wrap a nullable data payload. The payloads nest in a few chains:
 * PhotoServiceListResponse leads to list items, then codes, then photos; PhotoServiceOrderBean
 * leads to a data bean holding pagination and order items, each with a travel date. The remaining
 * items are app-side holders for galleries, conversions, downloads and redemptions.
 * PhotoServiceDetailItemPhoto is the only plain class, so it has no generated equals, hashCode or
 * copy. Its photo_index defaults to the current time in milliseconds at construction, so two
 * photos built in the same millisecond get the same index.
 */
package com.torbetix.app.photoservice.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

import java.io.Serializable

/**
 * photo service type response
 */
@Keep
class PhotoServiceResponse {

    /**
     * This is the only request body here with a default value: code starts as null and is a var.
     * Because of the default, the class also gets a no-argument constructor, and callers can
     * create an instance first and set the code afterwards. Serializing it with code unset sends a
     * null code, or no code at all, depending on how the serializer treats nulls.
     */
    @Keep
    data class PhotoBindRequest(
        var code: String? = null
    ) : Serializable

    /**
     * This envelope follows the same pattern as the other BaseResponse subclasses in this file:
     * the fields that BaseResponse declares sit alongside data. data defaults to null, so a reply
     * without a payload still deserializes. Callers must therefore null-check data before reading
     * PhotoBindBean.
     */
    @Keep
    data class PhotoBindResponse(
        val data: PhotoBindBean? = null
    ) : BaseResponse(), Serializable

    @Keep
    data class PhotoBindBean(
        val StatusCode: String? = null,
        val StatusText: String? = null,
    ) : Serializable

    /**
     * Photo Service binding listData
     */
    @Keep
    data class PhotoNoDataResponse(
        val data: PhotoNoDataItem? = null
    ) : BaseResponse(), Serializable

    /**
     * Photo Service binding data
     */
    @Keep
    data class PhotoNoDataItem(
        val data: String?,
    ) : Serializable

    /**
     * Photo Service ListResponse data
     */
    @Keep
    data class PhotoServiceListResponse(
        val data: ArrayList<PhotoServiceListItemResponse>?
    ) : BaseResponse(), Serializable

    /**
     * Photo ServiceListItemResponse data
     */
    @Keep
    data class PhotoServiceListItemResponse(
        val code_list: List<PhotoServiceListItemCode>?,
        val date: String?,
    ) : Serializable

    /**
     * Photo ServiceListItemCode data
     */
    @Keep
    data class PhotoServiceListItemCode(
        val expiry_date: String,
        val guest_code: String?,
        val guest_code_date: String,
        val order_id: String,
        val photo: List<PhotoServiceListItemPhoto>?,
        val photo_list: List<String>?,
        val total_count: Int,
        var date: String,
        val type: Int,
    ) : Serializable

    /**
     * Photo ServiceListItemPhoto data
     */
    @Keep
    data class PhotoServiceListItemPhoto(
        val Photo_id: String,
        val capture_date: String,
        val guest_code: String,
        val is_paid: Boolean,
        val is_video: Boolean,
        val minified: String,
        val original: String,
        val photo_expiry: String,
        val thumbnail: String,
    ) : Serializable

    /**
     * Photo ServiceListData
     */
    @Keep
    data class PhotoServiceDetailListResponse(
        val data: PhotoServiceDetailItemResponse?
    ) : BaseResponse(), Serializable

    /**
     * Photo ServiceListItemData
     */
    @Keep
    data class PhotoServiceDetailItemResponse(
        val photo_list: List<PhotoServiceDetailItemPhoto>,
        val total_count: Int,
        val url_expiry_ttl: Int,
    ) : Serializable

    /**
     * Photo ServiceListItem`Photo`Data
     */
    @Keep
    class PhotoServiceDetailItemPhoto(
        var photo_id: String,
        var capture_date: String,
        var guest_code: String,
        var is_paid: Boolean,
        var is_video: Boolean,
        var minified: String,
        var original: String,
        var photo_expiry: String,
        var thumbnail: String,
        var photo_index: String = System.currentTimeMillis().toString(),
    ) : Serializable

    /**
     * Photo GetStartedData
     */
    @Keep
    data class PhotoServiceItem(
        var photoUrl: String?,
        var contentStep: String?,
        var photoContent: String?
    ) : Serializable

    /**
     * Reminders
     */
    @Keep
    data class PhotoServiceRemarkItem(
        var remarkStart: String?,
        var remarkCenter: String?,
        var remarkEnd: String?,
        var orderNumber: String?,
    ) : Serializable

    /**
     * photoGallery
     */
    @Keep
    data class PhotoServiceGalleryItem(
        var date: String? = "",
        var list: ArrayList<PhotoServiceUnconvertedItem>? = null,
    ) : Serializable

    /**
     * can be converted
     */
    @Keep
    data class PhotoServiceUnconvertedItem(
        var unConvertId: String?,
        var unconvertedPhotoUrl: String?,
        var unconvertedDate: String?,
        var unconvertedDescTime: String?,
        var unconvertedCount: String?,
    ) : Serializable

    /**
     * Converted
     */
    @Keep
    data class PhotoServiceConvertedItem(
        var convertId: String?,
        var convertedPhotoUrl: String?,
        var convertedDate: String?,
        var convertedDescTime: String?,
        var convertedCount: String?,
        var type : Int?
    ) : Serializable

    /**
     * Exchange item
     */
    @Keep
    data class PhotoServiceExchangeItem(
        var exchangeId: String?,
        var exchangeDate: String?,
        var exchangeCount: String?,
    ) : Serializable

    /**
     * Both properties are nullable but have no defaults, so every caller must pass a detailUrl and
     * a detailId explicitly, even if the value is null. Because it is a data class, two items with
     * the same URL and id compare equal, which matters if they are stored in sets or compared
     * during list diffing.
     */
    @Keep
    data class PhotoServiceDetailItem(
        var detailUrl: String?,
        var detailId: String?,
    ) : Serializable

    /**
     * Download Photo Data Photo
     */
    @Keep
    data class PhotoServiceDownloadModel(
        var photoId: String?,
        var photoUrl: String?,
    ) : Serializable

    /**
     * photo service order
     */
    @Keep
    data class PhotoServiceOrderBean(
        var data: PhotoServiceOrderDataBean?,
    ) : BaseResponse(), Serializable

    /**
     * photo service order
     */
    @Keep
    data class PhotoServiceOrderDataBean(
        var pagination: PhotoServiceOrderPageBean?,
        var list: ArrayList<PhotoServiceOrderItem>?,
    ) : Serializable

    /**
     * photo service order
     */
    @Keep
    data class PhotoServiceOrderPageBean(
        var total: Int?,
        var total_page: Int?,
        var page_size: Int?,
        var current_page: Int?,
        var redem_total: Int?,
    ) : Serializable

    /**
     * photo service order
     */
    @Keep
    data class PhotoServiceOrderItem(
        var order_id: String?,
        var quantity: Int?,
        var type: Int?,
        var id: String?,
        var info_id: String?,
        var travel_date: PhotoServiceOrderTravelDate?,
    ) : Serializable

    /**
     * photo service orders traveldate
     */
    @Keep
    data class PhotoServiceOrderTravelDate(
        var start: String?,
        var end: String?,
    ) : Serializable

    /**
     * exchange
     */
    @Keep
    data class PhotoServiceRedemption(
        var order_id: String?,
        var redemption_date: String?,
        var guest_codes: String,
        var info_id : String? = ""
    ) : Serializable


    /**
     * exchangeResponse
     */
    @Keep
    data class PhotoServiceRedemptionResponse(
        var data: PhotoServiceRedemptionData?,
    ) : BaseResponse(), Serializable

    /**
     * Like the other models in this file, this one implements Serializable. It can be put
     * into a Bundle or Intent as a Serializable, whether directly or through a field of a
     * Serializable type.
     * PhotoServiceRedemptionResponse holds it, so serializing that response also works. The same
     * applies to PhotoServiceListItemResponse, which PhotoServiceListResponse holds in its list.
     */
    @Keep
    data class PhotoServiceRedemptionData(
        var data: String?
    ) : Serializable

    /**
     * downloadData
     */
    @Keep
    data class PhotoServiceDownLoad(
        var order_id: String?,
        var date: String?,
        var guest_code: String?,
    ) : Serializable

    /**
     * exchangeguest_code
     */
    @Keep
    data class PhotoServiceRedemptionGuestCodes(
        var Code: String?,
        var StatusCode: String?,
        var StatusText: String?,
    ) : Serializable

}
