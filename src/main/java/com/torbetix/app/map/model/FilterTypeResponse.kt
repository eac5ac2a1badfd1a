/*
 * Response model for map filter options, carrying a list of FilterBean entries with labels, flags
 * and optional value lists; @Keep shields these classes from shrinking and renaming, so reflective
 * JSON mapping still finds them.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class FilterTypeResponse(
    val data: List<FilterBean>
) : BaseResponse() {

    @Keep
    data class FilterBean(
        val is_fill: Int,
        val is_multi_property: Int?,
        val is_selection: Int?,
        val is_visible: Int?,
        val label: String,
        val property_list: List<LabelValue>?,
        val selection_count: Int?,
        val title_en: String?,
        val value: String?,
    )

    @Keep
    data class LabelValue(
        val value: String,
        val text: String,
    )
}
