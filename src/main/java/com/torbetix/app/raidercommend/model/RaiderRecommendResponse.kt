/*
 * Models a recommendation page response and turns its content blocks into the ordered mixed items
 * a screen renders. RaiderRecommendResponse holds an optional PlanReCommendModel, which bundles
 * the page Detail, the Extra favourite state, share info and a buy-button flag. Each ContentModel
 * in Detail.content has a page_type and a ContentChild payload, and toMixed maps the two together
 * into MixedItem entries. Several flags arrive as strings and are exposed as Boolean properties.
 * The @Keep annotations stop code shrinking from removing or renaming these classes and their
 * members.
 */
package com.torbetix.app.raidercommend.model

import androidx.annotation.Keep
import app.member.mixed.MixedItem
import app.member.mixed.MixedItemType
import com.torbetix.app.member.model.Mixed
import com.torbetix.app.member.model.MixedContent
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.couponmall.model.CouponThemeListResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.Notice
import com.torbetix.app.network.model.TravelDate
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.ticket.model.TicketListResponse
import java.io.Serializable

/**
 * Response wrapper whose page payload sits in data alongside whatever BaseResponse supplies.
 */
@Keep
class RaiderRecommendResponse : BaseResponse() {

    /**
     * Stays null until it is assigned, so callers must null-check it before calling toMixed or
     * reading detail.
     */
    var data: PlanReCommendModel? = null

    /**
     * Page-level model; buy_button defaults to false when it is not passed to the constructor.
     */
    @Keep
    data class PlanReCommendModel(
            var detail: Detail?,
            var extra: Extra?,
            var share_info: ShareInfo,
            var buy_button: Boolean = false

    ) {

        /**
         * The detail's content blocks as mixed items, in their order; unknown page types are
         * skipped.
         */
        fun toMixed():List<MixedItem> = mutableListOf<MixedItem>().apply {
            // A null detail or null content list leaves the result empty.
            detail?.content?.forEach {
                // c may be null, and every field falls back to "" or 0, so a block with a known
                // page_type but no payload still adds an item with an empty url and height 0.
                val c = it.content
                // With no else branch, page types such as "text4" add nothing. "group_image" adds
                // one IMAGE_GROUP item per image, so blocks [video, group_image holding 2 images]
                // yield VIDEO, IMAGE_GROUP, IMAGE_GROUP. "text0" maps to CONTENT, and text1 to
                // text3 map to TEXT_1 to TEXT_3.
                when (it.page_type) {
                    "video" -> add(Mixed(MixedItemType.VIDEO, MixedContent(imageUrl = c?.cover_image?.url ?: "",
                        videoUrl = c?.video_info?.url ?: "", height = c?.height ?: 0)))
                    "image" -> add(Mixed(MixedItemType.IMAGE, MixedContent(imageUrl = c?.cover_image?.url ?: "",
                        height = c?.height ?: 0)))
                    "group_image" -> c?.group_image?.forEach { image ->
                        add(Mixed(MixedItemType.IMAGE_GROUP, MixedContent(imageUrl = image.url, height = image.height,
                            jumpUrl = image.jump_url ?: "")))
                    }
                    "text0" -> add(Mixed(MixedItemType.CONTENT, MixedContent(textContent = c?.content ?: "")))
                    "text1" -> add(Mixed(MixedItemType.TEXT_1, MixedContent(textContent = c?.content ?: "")))
                    "text2" -> add(Mixed(MixedItemType.TEXT_2, MixedContent(textContent = c?.content ?: "")))
                    "text3" -> add(Mixed(MixedItemType.TEXT_3, MixedContent(textContent = c?.content ?: "")))
                }
            }
        }

    }


    /**
     * Page body and presentation settings, with colours and alignment kept as strings.
     * page_title_data defaults to an all-default PageTitleConfig when the constructor omits it.
     */
    @Keep
    data class Detail(
            var content: ArrayList<ContentModel>?,
            var cover_slides: ArrayList<CommonModelBanner>?,
            var page_title_data: PageTitleConfig? = PageTitleConfig(),
            var label_one: String?,
            var label_two: String?,
            var material_id: String?,
            var material_type: String?,
            var type:String?,
            var map_image:String?,
            var title: String?,
            var app_share: String?,
            var is_show_title: String?,
            var title_align: String?,
            var title_color: String?,
            var article_background_color: String?,
            var text1_semicircle_color: String?,
            var is_show_banner: String?,
            var is_banner_circular: String?,

    ) {


        /**
         * The related fields hold flags as strings rather than booleans: "1" means yes. The
         * screens read these as properties.
         */
        val isShowShare: Boolean
            get() = app_share == "1"

        /**
         * A null value, or any value other than "1", gives false, which holds for the flags below
         * as well.
         */
        val isShowTitle: Boolean
            get() = is_show_title == "1"

        val isShowBanner: Boolean
            get() = is_show_banner == "1"

        val isShowBannerCircular: Boolean
            get() = is_banner_circular == "1"

    }

    /**
     * Favourite state of the page; null means the state was not supplied.
     */
    @Keep
    data class Extra(
            var favourited: Boolean?
    ) : Serializable

    /**
     * One entry type for both page content blocks (page_type, content) and listing or coupon
     * entries (price, stock_status, validity). Unlike ContentChild, cover_image here is a plain
     * String.
     */
    @Keep
    data class ContentModel(
        var content: ContentChild?,
        var fold: Boolean?,
        var id: String?,
        var list: ArrayList<ListChild>?,
        var page_type: String?,
        var type: String?,
        val cdp_type_name: String? = null,
        var material_type: String?,
        var material_id: String?,
        var type_name: String?,
        var stock_status: Int?,
        var title: String? = null,
        var sub_title: String? = null,
        var status: Int? = null,
        var is_free: Int? = null,
        var price: String? = null,
        var base_price: String? = null,
        var is_receive: Boolean? = null,
        var validity_date: TravelDate? = null,
        var validity_name: String? = null,
        var cover_image: String? = null,
        var favourited: Boolean = false,
        var image: CouponThemeListResponse.ThemeImg? = null,

        var is_applicable:Int?=null,

        val is_birthday_coupon: String? = null,

        val is_designee_coupon: String? = null,

        val designee_tips: String? = null,

        val age_type: String? = null,

        var story_type: String?,
        var sku_id: String?

    ) : Serializable {

        /**
         * True only when is_birthday_coupon is exactly "1"; null gives false.
         */
        val isBirthdayCoupon: Boolean
            get() = is_birthday_coupon == "1"

        /**
         * True only when is_designee_coupon is exactly "1"; null gives false.
         */
        val isDesigneeCoupon: Boolean
            get() = is_designee_coupon == "1"
    }

    /**
     * Payload of one content block; toMixed reads cover_image, video_info, group_image, height and
     * content, and treats a null height as 0.
     */
    @Keep
    data class ContentChild(
        var content: String?,
        var cover_image: CoverImage?,
        var title: String?,
        var video_info: VideoInfo?,
        val group_image: ArrayList<GroupImage>?,
        val height: Int?,
        val text_align: String?,
        val text_color: String?
    ) : Serializable {

        /** text_align "2" centres the text (as TextView.setHorizontalAlign reads it). */
        val isCenter: Boolean
            get() = text_align == "2"

    }

    /**
     * Listing entry with venue, show-time and ticket fields. price, ticket_type, ticket_name,
     * ticket_id, id and type default to "", and is_support_express defaults to 0.
     */
    @Keep
    data class ListChild(
        var address: String?,
        var cover_image: String?,
        var custom_label: String?,
        var distance: String?,
        var is_closed: Int?,
        var is_support_express: Int?=0,
        var label: List<String>?,
        var material_id: String?,
        var material_type: String?,
        var next_time: String?,
        var show_time: ArrayList<String>?,
        var subtitle: String?,
        var title: String?,
        var waiting_time: Int?,
        var favourited: Boolean = false,
        var price: String? = "",
        var star:String?,
        var cuisine:String?,
        var start_date: String?,
        var end_date: String?,
        var gems_status:String?,
        var map_label:String?,
        var is_can_book: Int?,
        var is_mother_baby: Int?,
        var is_accessibility: Int?,

        var sub_title:String?,
        var cover_image_transverse:ArrayList<TicketListResponse.TicketImg>? = null,
        var theme_color:ArrayList<Int>? = null,
        var amount:String?,
        var special_right1:String?,
        var special_right2:String?,
        var special_right3:String?,
        var vip_special_right:ArrayList<TicketListResponse.VipRight>? = null,
        var booking_notice:ArrayList<Notice>? = null,
        var reservation_instructions:ArrayList<BookNotice>? = null,
        var booking_notice_array:ArrayList<BookNotice>? = null,
        var ticket_label:ArrayList<String>? = null,
        var ticket_type:String? ="",
        var ticket_name:String? ="",
        var ticket_id:String? ="",

        var id:String? = "",
        var type:String? = "",
        var story_type: String?
        ) : Serializable

    /**
     * Its fields are non-nullable, so toMixed passes url and height straight into each IMAGE_GROUP
     * item.
     */
    @Keep
    data class GroupImage(
        val id: String,
        val url: String,
        val height:Int,
        val jump_url:String
    ) : Serializable
    /**
     * toMixed reads only url from this, replacing a null url with "".
     */
    @Keep
    data class CoverImage(
            var id: String?,
            var url: String?
    ) : Serializable
    /**
     * toMixed reads url as the video address, using "" when it is null.
     */
    @Keep
    data class VideoInfo(
            var id: String?,
            var url: String?,
    ) : Serializable



    /**
     * Title bar settings; is_show is an Int that defaults to 0, and the other fields default to
     * null.
     */
    @Keep
    data class PageTitleConfig(
        var title: String? = null,
        var color: String? = null,
        var is_show: Int = 0,
        var bgcolor: String? = null
    ) : Serializable

}
