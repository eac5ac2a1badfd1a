package com.torbetix.app.facility.model

import androidx.annotation.Keep
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.CommonModelReminder
import com.torbetix.app.network.model.DetailActivities
import com.torbetix.app.network.model.DetailArticleLink
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.network.model.EquipmentStatus
import com.torbetix.app.network.model.WaitStatus
import com.torbetix.app.share.model.ShareInfo

/**
 * @param data 详情
 */
@Keep
class GridsDetailResponse : BaseResponse() {
    /**
     * Null when the payload has no data object, so every screen reading this must handle a missing
     * body.
     */
    var data: GridsData? = null

    /**
     * Kept so minification does not rename fields that are filled by name from the JSON keys.
     */
    @Keep
    class GridsData {
        var detail: GridsDetailData? = null
        var share_info: ShareInfo? = null
        var extra: DetailExtra? = null
    }

    /**
     * @param map_image 地图图片
     * @param cover_slides Banner
     * @param title 标题
     * @param subtitle 副标题
     * @param equipment_status 设备状态
     * @param wait_status 排队状态
     * @param start_time 开放时间
     * @param service_time 服务时间
     * @param waiting_time 预计等待时间
     * @param introduction 游玩指南
     * @param introduction_array 游玩指南数组
     * @param property_label 标签
     * @param thrilling 设备刺激
     * @param indoor 是否室内
     * @param support_express 支持快速通行
     * @param unsuitable_people_title 不适宜乘坐人群
     * @param unsuitable_people 不适宜人群
     * @param activities 限定活动
     * @param article_link 关联文章
     * @param reminder 参与提醒
     * @param is_closed 是否关闭
     * @param gems_status 发现
     * @param gems_copywriting 推荐
     * @param position 经纬度
     */
    @Keep
    class GridsDetailData {
        /**
         * Nullable with an empty default: the default holds only when the key is absent, and an
         * explicit JSON null still yields null.
         */
        var map_image: String? = ""
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var title: String? = ""
        var subtitle: String? = ""
        var equipment_status: EquipmentStatus? = null
        var wait_status: WaitStatus? = null
        /**
         * A list of strings rather than one value, so several opening entries can be shown.
         */
        var start_time: ArrayList<String>? = null
        var service_time: ServiceTime? = null
        /**
         * Zero is both the default and a real value; absence of a wait estimate cannot be told
         * apart from a zero wait.
         */
        var waiting_time: Int? = 0
        var introduction: String? = ""
        var introduction_array: List<IntroductionArray>? = null
        var property_label: ArrayList<String>? = null
        /**
         * Kept as a plain integer; no range is enforced here.
         */
        var thrilling: Int? = 0
        var indoor: Boolean? = false
        var support_express: Boolean? = false
        var unsuitable_people_title: String? = ""
        var unsuitable_people: ArrayList<CommonModelReminder>? = null
        var activities: ArrayList<DetailActivities>? = null
        var article_link: ArrayList<DetailArticleLink>? = null
        var reminder: ArrayList<CommonModelReminder>? = null
        /**
         * An integer flag rather than a Boolean, so callers compare it with numbers.
         */
        var is_closed: Int? = 0
        var gems_status: String? = ""
        var gems_copywriting: String? = ""
        var position: DetailPosition? = null
        var next_time_str: String? = ""
        var area: String? = ""
    }

    /**
     * Implements TextFormatter.ContentItem so the array can be passed straight to that formatter;
     * the overrides keep the interface's nullable types.
     */
    class IntroductionArray : TextFormatter.ContentItem {
        override var type: String? = ""
        override var content: String? = ""
        override var url: String? = ""
    }

    /**
     * @param open 服务时间
     * @param close 服务时间
     */
    @Keep
    data class ServiceTime(
        var open: String = "",
        var close: String = ""
    )
}
