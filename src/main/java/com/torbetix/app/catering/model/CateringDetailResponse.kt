/*
 * Models a catering venue's detail result as nested mutable holders: the response, which extends
 * BaseResponse, carries optional data grouping the detail, extra and share info. The detail holds
 * display text, booking and business flags, service hours, introduction entries, label info and
 * hot products. Fields default either to null or to empty strings, so readers may meet both as "no
 * value".
 */
package com.torbetix.app.catering.model

import androidx.annotation.Keep
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.network.model.HotProducts
import com.torbetix.app.share.model.ShareInfo

@Keep
class CateringDetailResponse : BaseResponse() {
    var data: CateringData? = null

    @Keep
    class CateringData {
        var detail: CateringDetailData? = null
        var extra: DetailExtra? = null
        var share_info: ShareInfo? = null
    }

    @Keep
    class CateringDetailData {
        var title: String = ""
        var subtitle: String = ""
        var price: String? = ""
        /**
         * Nullable Booleans here have three states, and null is distinct from false, so checks
         * should compare against true.
         */
        var is_show_book_button: Boolean? = null
        var is_business: Int? = null
        var telephone: String? = ""
        var map_image: String = ""
        var position: DetailPosition? = null
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var land: String? = null
        var land_name: String? = null
        var area: String = ""
        /**
         * Unlike its neighbours this is a val, so Kotlin code cannot reassign it after
         * construction.
         */
        val button_copy: String? = null
        var button_title: String? = null
        var button_memo: String? = null
        var group_id: String? = null
        var service_time: ServiceTime? = null
        var introduction_array: List<IntroductionArray>? = null
        var gems_copywriting: String = ""
        var gems_status: String = ""
        var is_business_hours: Boolean? = null
        var introduction: String = ""
        var has_coupon: Boolean? = null
        var book_region: String? = null
        var book_region_name: String? = null
        var id: String = ""
        var label_info: LabelInfo? = null
        var hot_products: ArrayList<HotProducts>? = null
    }

    /**
     * Opening and closing times kept as nullable strings, each defaulting to empty.
     */
    @Keep
    data class ServiceTime(var open: String? = "", var close: String? = "")

    /**
     * Separate from the package-level LabelInfo class, this nested one adds title and travel_tips
     * and uses mutable ArrayLists.
     */
    @Keep
    data class LabelInfo(
        var label: ArrayList<String>? = null,
        var cuisine: ArrayList<String>? = null,
        var title: String = "",
        var travel_tips: String = "",
        var is_can_book: Boolean? = null
    )

    /**
     * Overrides TextFormatter.ContentItem's type, content and url, each defaulting to empty, so
     * entries can be used wherever that interface is expected.
     */
    class IntroductionArray : TextFormatter.ContentItem {
        override var type: String = ""
        override var content: String = ""
        override var url: String = ""
    }
}
