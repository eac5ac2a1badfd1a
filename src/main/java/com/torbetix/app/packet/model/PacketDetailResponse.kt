/*
 * Holds the data of a package detail response as nested model classes under a BaseResponse
 * subclass. PacketDetailData carries the top-level fields along with lists of products, images and
 * instruction sections. ProductInfoData wraps a list of ProductInfoItem entries, each of which may
 * point to a ProductSrcData with its ValidityDateBean. ProductInfoData exposes its 0/1 flags as
 * booleans and measures the widest item label for layout.
 */
package com.torbetix.app.packet.model

import android.content.Context
import androidx.annotation.Keep
import app.packet.adapter.PacketDimens
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.TicketListResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.calendarview2.Calendar
import java.io.Serializable
import java.util.ArrayList

/**
 * 套题详情
 */
@Keep
class PacketDetailResponse : BaseResponse() {

    /**
     * Stays null until something assigns it, so callers must null-check it before reading any
     * detail field.
     */
    var data: PacketDetailData? = null

    @Keep
    class PacketDetailData {
        var id: String? = ""
        var amount: String? = ""
        var title: String? = ""
        var subtitle: String? = null
        var type: Int? = 0
        var custom_label_1: String? = ""
        var custom_label_2: String? = ""
        var custom_label_3: String? = ""

        var product_info: ArrayList<ProductInfoData>? = null

        var cover_image: ArrayList<TicketListResponse.TicketImg>? = null

        var use_instruction: ArrayList<UseInfoData>? = null // 使用说明

        var product_instruction: ArrayList<UseInfoData>? = null // 购买说明

        var booking_notice: ArrayList<UseInfoData>? = null // 预约须知

        var share_info: ShareInfo? = null // 分享数据
        var image: ArrayList<ImageModel>? = null
        var page_card_image: ArrayList<ImageModel>? = null

        /**
         * Unlike most fields in this class, this one and the two flags below are non-nullable,
         * with defaults of an empty string and 0.
         */
        var pre_sale_description: String = "" //预售描述

        var is_pre_sale: Int = 0 //是否预售

        var is_subscribe: Int = 0 //是否需要预约

        var presale_tips: String? = null  //预售提示语
    }

    @Keep
    class ImageModel {
        var id: String? = null
            /**
             * The private setters here and in the classes below leave these fields read-only to
             * code outside their class.
             */
            private set
        var name: String? = null
            private set
        var url: String? = null
            private set
    }

    @Keep
    class UseInfoData {
        var type: String? = null
            private set

        var page_type: String? = null
            private set

        var content: ContentData? = null
        var fold: Boolean? = null
            private set
    }

    @Keep
    data class ContentData(
            var title: String? = "",

            var content: String? = ""
    )

    @Keep
    class ProductInfoData : Serializable {
        /**
         * These four are vals fixed at an empty string, so Kotlin code cannot reassign them.
         */
        val product_code = ""

        val id = ""

        val title = ""

        val amount = ""

        var is_contain_ticket = 0 //1代表含有景点门票
            private set

        var is_contain_hotel = 0 //1代表含有酒店
            private set

        var is_contain_express_ticket = 0 //1代表含有快速通道
            private set

        var productInfoType = ""

        /**
         * This holds the items whose type_name values getItemLeftWidth measures.
         */
        var product_info: ArrayList<ProductInfoItem>? = null

        var dates: ArrayList<Calendar>? = null

        /**
         * 是否有景点门票
         */
        fun isContainTicket(): Boolean {
            // The check is true only for the exact value 1. A value of 0, 2 or any other number
            // gives false, and the two checks below follow the same rule.
            return is_contain_ticket.equals(1)
        }

        /**
         * 是否有住宿
         */
        fun isContainHotel(): Boolean {
            return is_contain_hotel.equals(1)
        }

        /**是否含有快速通道 */
        fun isContainMeldaLin(): Boolean {
            return is_contain_express_ticket.equals(1)
        }

        /**
         * Returns the widest type_name among the items, in pixels, measured with the configured
         * typeface and text size. For example, labels measuring 40 and 55 give 55. A null or empty
         * item list gives 0.
         */
        fun getItemLeftWidth(context: Context): Float {
            // This text view is created only to borrow its paint and is never shown.
            val tmpTv = AppTextView(context)
            var maxWidth = 0F
            this.product_info?.forEach {
                val tp = tmpTv.paint
                // The typeface and size are applied before measuring, so every label is measured
                // with the same styling.
                TypefaceHelper.INSTANCE.a(tmpTv, 4)
                tp.textSize = PacketDimens.INSTANCE.getTextSize()
                // A null type_name in an item is measured as empty text, since measureText expects
                // non-null text.
                val length = tp.measureText(it.type_name ?: "")
                if (length > maxWidth) {
                    maxWidth = length
                }
            }
            return maxWidth
        }
    }

    @Keep
    class ProductInfoItem : Serializable {
        var type_name: String? = "" //票类型名称

        var type: String? = ""

        /**
         * TimeModel comes from PackageSelectTimeResponse, not from this class.
         */
        var selectTime: List<PackageSelectTimeResponse.TimeModel>? = null

        var product_title: String? = ""

        var product_briefing: ProductSrcData? = null

        var product_code: String? = "" //产品code

        var dates: List<Calendar>? = null //产品可使用时间

        var product_image: String? = ""

        /**
         * This field is nullable even though it defaults to 0, so readers must still handle null.
         */
        var product_num: Int? = 0 //产品数量
    }

    /**
     * Both timestamps default to 0L and every field is nullable. The class is Serializable like
     * the other product classes.
     */
    @Keep
    data class ValidityDateBean(
            var start: String? = "",
            var start_stamp: Long? = 0L,
            var end_stamp: Long? = 0L,
            var validity_type: String? = "",
            var rolling_days: String? = "",
            var trans_date: String? = "",//交易时间
            var end: String? = "",
    ) : Serializable

    @Keep
    class ProductSrcData : Serializable {
        var type: String? = null
            private set

        var briefing: String? = null
            private set

        var validity_date: ValidityDateBean? = null //产品详情中有效时间
            private set

        var night_num: Int? = null
            private set

        var ticket_day: String? = null
            private set

        /**
         * age_type is the only field in ProductSrcData that code outside the class can set.
         */
        var age_type: String? = ""
    }
}
