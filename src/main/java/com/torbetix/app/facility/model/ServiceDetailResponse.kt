package com.torbetix.app.facility.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.share.model.ShareInfo

/**
 * 游玩指南
 * @param title 标题
 * @param share_str 分享链接
 * @param share_info 分享数据
 * @param service_time 营业时间
 * @param phone 手机号
 * @param position 经纬度
 * @param service_content 游玩指南内容
 * @param type type=2&type=6&type=19&type=20 寄存柜
 */
@Keep
class ServiceDetailResponse : BaseResponse() {
    var data: ServiceData? = null

    @Keep
    class ServiceData {
        var detail: ServiceDetailData? = null
        var share_info: ShareInfo? = null
        var material_id: String? = null
        var extra: DetailExtra? = null
    }

    @Keep
    class ServiceDetailData {
        var title: String? = ""
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var share_str: String? = ""
        var service_time: ServiceTime? = null
        var phone: String? = ""
        var map_image: String? = ""
        var service_content: ArrayList<ServiceContent>? = null
        var position: DetailPosition? = null
        var type: String? = ""
        var gems_status: String? = ""
        var gems_copywriting: String? = ""
        var area: String? = ""
        var is_photo_pass: Int? = 0

        /**
         * Locker facilities are exactly types 2, 6, 19 and 20, compared as strings; a null or any
         * other type gives false.
         */
        fun isLocker(): Boolean {
            return type == "2"
                    || type == "6"
                    || type == "19"
                    || type == "20"
        }
    }

    /**
     * @param start 营业开始时间
     * @param end 营业结束时间
     */
    @Keep
    data class ServiceTime(
        var start: String = "",
        var end: String = ""
    )


    /**
     * 游玩指南内容
     * @param name 名称
     * @param content_array 内容
     * @param content 内容 拼接后
     */
    @Keep
    data class ServiceContent(
        var name: String = "",
        var content_array: List<ContentArray>? = null
    ) {
        /**
         * Computed on every read, so assigning to it has no effect on what is returned.
         */
        var content = ""
            get() {
                val result = StringBuilder()
                val contentArray = content_array
                // Image entries are dropped; a null content_array gives an empty string.
                val array = contentArray?.filter { it.type != "image" }
                array?.forEach { result.append("\n").append(it.content) }
                // Each piece is joined with a newline and then all newlines are removed, including
                // any inside the content. For example "Open" and "9:00" become "Open9:00", and a
                // null content appends the text "null".
                return result.toString().replace("\n", "")
            }
    }

    /**
     * 游玩指南内容
     * @param type 类型
     * @param id ID
     * @param content 标题
     */
    @Keep
    data class ContentArray(
        val content: String?,
        val id: String,
        val type: String
    )
}
