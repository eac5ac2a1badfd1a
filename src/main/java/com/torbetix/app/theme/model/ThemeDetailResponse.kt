/*
 * Holds the parsed body of a theme detail request: data wraps land info, extra details, share info
 * and the detail itself. The detail's three recommendation blocks each carry a list of cards plus
 * a list_switch flag. Most fields default to empty strings or null, so missing keys still leave
 * readable values.
 */
package com.torbetix.app.theme.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.share.model.ShareInfo

@Keep
class ThemeDetailResponse: BaseResponse() {

    var data: ThemeData? = null

    @Keep
    class ThemeData {
        var landInfo: LandInfo? = null
        var extra: DetailExtra? = null
        var detail: ThemeDetailData? = null
        var share_info: ShareInfo? = null
    }

    @Keep
    class ThemeDetailData {
        /**
         * Nullable although it defaults to 0, so readers must handle both 0 and null.
         */
        var type : Int? = 0
        var title: String = ""
        var material_id: String = ""
        var position: DetailPosition? = null
        var introduction: String = ""
        var gems_copywriting: String = ""
        var gems_status: String = ""
        var service_time: ServiceTime? = null
        var cover_slides: ArrayList<CommonModelBanner>? = null

        /**
         * The three recommendation blocks share one shape; ThemeMustPlayView.bind takes one of
         * them and hides itself when the block is null or its list is empty.
         */
        var theme_recommend: ThemeDetailRecommend? = null
        var nearby_recommend: ThemeDetailRecommend? = null
        var strategy_recommend: ThemeDetailRecommend? = null
    }

    @Keep
    data class ServiceTime(
        var start: String = "",
        var end: String = ""
    )

    class ThemeDetailRecommend {
        var list: ArrayList<ThemeDetailRecommendItem>? = null
        /**
         * Only true counts as on: the view compares with == true, so null and false both keep the
         * more link hidden.
         */
        var list_switch: Boolean? = false
    }

    class ThemeDetailRecommendItem {
        var cover_image: String = ""
        var subtitle: String = ""
        var label: ArrayList<String>? = null
        var material_id: String = ""
        var material_type: String = ""
        var custom_label: String = ""
        var distance: String = ""
        val cover_image_theme_color: ArrayList<Int>? = null
        var price: String = ""
        var title: String = ""
        val is_can_book: Boolean? = null
        var favourited: Boolean? = false
    }

    @Keep
    data class LandInfo(
        var isEnabled: Boolean? = null,
        var land_id: String? = null,
        var status: Int? = null,
        var maxSize: Int? = null,
    )
}
