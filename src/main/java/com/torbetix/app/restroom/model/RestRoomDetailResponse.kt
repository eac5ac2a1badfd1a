/*
 * Holds the parsed restroom detail reply. data wraps the detail together with its extra and
 * share_info sections, and detail nests position, service_time, cover slides and activities. Every
 * class carries @Keep, so shrinking tools do not remove or rename them or their members.
 */
package com.torbetix.app.restroom.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailActivities
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.share.model.ShareInfo

@Keep
class RestRoomDetailResponse : BaseResponse() {

    var data: RestRoomData? = null

    @Keep
    class RestRoomData {
        var detail: RestRoomDetailData? = null
        var extra: DetailExtra? = null
        var share_info: ShareInfo? = null
    }

    @Keep
    class RestRoomDetailData {
        /**
         * title, map_image and material_id start as empty strings instead of null, but they stay
         * nullable and can still be set to null.
         */
        var title: String? = ""
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var introduction: String? = null
        var position: Position? = null
        var map_image: String? = ""
        var service_time: ServiceTime? = null
        var activities: ArrayList<DetailActivities>? = null
        var area: String? = null
        var material_id: String? = ""

    }

    @Keep
    data class ServiceTime(
            var start: String = "",
            var end: String = ""
    )

    /**
     * Distance and coordinates are Strings here. The list response's Position holds Double
     * coordinates instead.
     */
    @Keep
    data class Position(
            var address: String? = "",
            var distance: String = "",
            var longitude: String = "",
            var latitude: String = "",
    )
}
