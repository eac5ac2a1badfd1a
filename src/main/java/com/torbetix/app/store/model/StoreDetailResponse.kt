/*
 * Models the store detail response as nested mutable holders. The response carries StoreData,
 * which groups the detail record with extra and share info. StoreDetailData holds the store's text
 * fields, cover slides, position, labels, service hours and hot products. @Keep keeps these
 * classes from being removed or renamed when the code is shrunk.
 */
package com.torbetix.app.store.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.network.model.DetailExtra
import com.torbetix.app.network.model.DetailPosition
import com.torbetix.app.network.model.HotProducts
import com.torbetix.app.share.model.ShareInfo

import app.util.TextFormatter

import java.util.ArrayList

@Keep
class StoreDetailResponse : BaseResponse() {
    var data: StoreData? = null


    @Keep
    class StoreData {
        var detail: StoreDetailData? = null
        var extra: DetailExtra? = null
        var share_info: ShareInfo? = null
    }

    @Keep
    class StoreDetailData {
        /**
         * The text fields default to an empty string but stay nullable, so readers still need null
         * checks; StoreInfoView falls back to "" with ?: for title and telephone.
         */
        var map_image: String? =""
        var title: String? =""
        var subtitle: String? =""
        var price: String? =""
        var telephone: String? =""
        var introduction: String? =""
        var gems_copywriting: String? =""
        var gems_status: String? =""
        var area: String? =""
        var cover_slides: ArrayList<CommonModelBanner>? = null
        var position: DetailPosition? = null
        var label_info: LabelInfo? = null
        /**
         * StoreInfoView hides the photo-pass row only when this is exactly 0, so a null value
         * leaves the row visible.
         */
        var is_photo_pass: Int? = 0  //0：不是照片通行证 1：是照片通行证
        var service_time: ServiceTime? = null
        var hot_products: ArrayList<HotProducts>? = null
        var introduction_array: List<IntroductionArray>? = null
    }

    /**
     * Each introduction entry exposes non-null type, content and url strings through
     * TextFormatter.ContentItem, all defaulting to empty.
     */
    class IntroductionArray : TextFormatter.ContentItem {
        override var type: String = ""
        override var content: String = ""
        override var url: String = ""
    }

    @Keep
    data class LabelInfo(
        var label: ArrayList<String>? = null,
        var title: String = "",
        var travel_tips: String = ""
    )

    /**
     * StoreInfoView needs both values to build the hours text; if either is null or empty, it
     * shows no hours.
     */
    @Keep
    data class ServiceTime(
        var open: String? = "",
        var close: String? = ""
    )
}
