/*
 * Holds a parsed activity detail payload as a tree of mutable models under BaseResponse, with data
 * nesting the detail, share info, a list of meeting content blocks and extra fields. Each meeting
 * block wraps one content object whose text, image, video and image group all start from non-null
 * defaults. Times come either as plain string lists or as FullShow pairs carrying a flag.
 */
package com.torbetix.app.facility.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.map.model.MapListResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.CommonModelReminder
import com.torbetix.app.network.model.DetailActivities
import com.torbetix.app.network.model.DetailArticleLink
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.network.model.EquipmentStatus
import com.torbetix.app.network.model.WaitStatus
import com.torbetix.app.share.model.ShareInfo

import app.util.TextFormatter

@Keep
class ShowActivityDetailResponse : BaseResponse() {
    var data: ShowData? = null

    @Keep
    class ShowData {
        var detail: ShowDetailData? = null
        var share_info: ShareInfo? = null
        /**
         * Defaults to an empty list, so a missing value iterates as nothing rather than failing on
         * null.
         */
        var meeting_detail: List<MeetingDetailData> = arrayListOf()
        var extra: DetailExtra? = null
    }

    @Keep
    class MeetingDetailData {
        var page_type: String = ""
        var meeting_type: String = "1"
        /**
         * Non-null default, so callers can read nested content fields without null checks even
         * when nothing was supplied.
         */
        var content: MeetingDetailContentData = MeetingDetailContentData()
    }

    @Keep
    class MeetingDetailContentData {
        var height: Int = 0
        var content: String = ""
        var text_color: String = ""
        var text_align: Int = 1
        var cover_image: MeetingDetailContentCoverImgData = MeetingDetailContentCoverImgData()
        /**
         * Reuses the image type for video data, so a video entry carries the same height, id, url
         * and objId fields.
         */
        var video_info: MeetingDetailContentCoverImgData = MeetingDetailContentCoverImgData()
        var group_image: List<MeetingDetailContentCoverImgData> = arrayListOf()
    }

    @Keep
    class MeetingDetailContentCoverImgData {
        var height: Int = 0
        var new: Boolean = false
        var id: String = ""
        var url: String = ""
        var objId: String = ""
    }

    @Keep
    class ShowDetailData {
        /**
         * Many fields here are nullable yet start at empty string or false, so they read as empty
         * until set but may still become null.
         */
        var title: String? = ""
        var map_image: String? = ""
        var duration: String? = ""
        var introduction: String? = ""
        var reminder: ArrayList<CommonModelReminder>? = null
        var position: DetailPosition? = null
        var indoor: Boolean? = false
        var support_express: Boolean? = false
        var activities: ArrayList<DetailActivities>? = null
        var equipment_status: EquipmentStatus? = null
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var unsuitable_people: ArrayList<CommonModelReminder>? = null
        var unsuitable_people_title: String? = ""


        var wait_status: WaitStatus? = null
        val map_data: MapListResponse.MapData? = null

        var start_time: ArrayList<String>? = null
        var show_time: ArrayList<String>? = null
        /**
         * Unlike the plain strings in show_time, each entry pairs a time string with a boolean
         * flag.
         */
        var show_time_arr: ArrayList<FullShow>? = null


        var meeting_start_time: ArrayList<FullShow>? = null
        var meeting_show_time: ArrayList<String>? = null
        var meeting_show_time_arr: ArrayList<FullShow>? = null

        var service_time: ServiceDate? = null
        var service_date: ServiceDate? = null

        var gems_status: String? = ""
        var gems_copywriting: String? = ""

        var area: String? = ""

        var next_time_str: String? = ""

        var property_label: ArrayList<String>? = null

        val introduction_array: List<IntroductionArray>? = null
        val map_type: String? = null
        var article_link: ArrayList<DetailArticleLink>? = null
    }

    @Keep
    class IntroductionArray : TextFormatter.ContentItem {
        override var type: String = ""
        override var content: String = ""
        override var url: String = ""
    }

    /**
     * As a data class, two instances with equal start and end compare equal; service_time and
     * service_date both use it.
     */
    @Keep
    data class ServiceDate(
        var start: String? = "",
        var end: String? = "",
    )

    @Keep
    data class FullShow(
        var is_full_show: Boolean = false,
        var time: String? = "",
    )
}
