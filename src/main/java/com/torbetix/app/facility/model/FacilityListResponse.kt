/*
 * Models a paged facility-list response: a BaseResponse subclass whose data holds pagination and a
 * list of Facility entries, each with an optional LabelInfo. @Keep stops code shrinking from
 * removing or renaming these classes.
 */
package com.torbetix.app.facility.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.network.model.Pagination
import com.torbetix.app.network.model.Poi

@Keep
class FacilityListResponse : BaseResponse() {
    /**
     * Defaults to an empty FacilityListData, so data is non-null even when unset, while its
     * pagination and list start null.
     */
    var data: FacilityListData = FacilityListData()

    @Keep
    class FacilityListData {
        var pagination: Pagination? = null
        // Null until assigned, so readers must handle both null and empty lists.
        var list: ArrayList<Facility>? = null
    }

    /**
     * Int? flags such as is_closed default to null, keeping "absent" distinct from 0; area is the
     * only non-null field.
     */
    @Keep
    data class Facility(
        var material_id: String? = "",
        var title: String? = "",
        var subtitle: String? = "",
        var custom_label: String? = "",
        var label: String? = "",
        var cover_image: String? = "",
        var is_support_express: Int? = null,
        var thrilling_degree: Int? = null,
        var is_collected: Int? = null,
        var position: DetailPosition? = null,
        var waiting_time: Int? = null,
        var is_closed: Int? = null,
        var poi: Poi? = null,
        var map_id: String? = "",

        var next_time: ArrayList<String>? = null,
        var favourited: Boolean? = false,
        var label_info: LabelInfo? = null,
        var show_time: String? = "",
        var show_time_str:String? = "",

        var show_time_arr:ArrayList<ShowActivityDetailResponse.FullShow>? = null,

        var next_time_str:String? = "",

        var gems_status: String? = "",
        var gems_copywriting: String? = "",
        var area: String = ""
    )

    /**
     * Groups a title, travel tips and a nullable list of label strings for one facility.
     */
    @Keep
    data class LabelInfo (
        var title: String? = "",
        var travel_tips: String? = "",
        var label: ArrayList<String>? = null
    )
}
