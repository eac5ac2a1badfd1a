/*
 * Home screen response data, held as nested classes under HomeResponse that extends BaseResponse.
 * HomeData groups the banner, navigation, theme story and recommendation lists. @Keep stops code
 * shrinking from removing or renaming these classes and members, so field names stay as written.
 */
package com.torbetix.app.home.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.facility.model.ShowActivityDetailResponse
import java.util.ArrayList

@Keep
class HomeResponse : BaseResponse() {
    /**
     * data starts as an empty HomeData, so it is non-null even when never assigned.
     */
    var data: HomeData = HomeData()

    @Keep
    class HomeData {
        var search_tips = ""
        var banner: ArrayList<Banner>? = null
        // appcore starts as an empty Appcore, but it is nullable and can still be set to null.
        var appcore: Appcore? = Appcore()
        var function_list: ArrayList<Navigation>? = null
        // A second navigation list, with the same Navigation shape as function_list.
        var function_list_r6: ArrayList<Navigation>? = null//r6版
        var theme_story: ThemeStory? = null
        var recommend_list: ArrayList<RecommendList>? = null
    }

    @Keep
    data class Banner(
        var material_id: String? = "",
        var material_type: String? = "",
        var title: String = "",
        var jump_url: String? = null,
        var back_img: String = "",//图片地址
        var theme_color: ArrayList<Int>? = null,
    )

    @Keep
    data class Navigation(
        var icon_img: String = "",//图片地址
        var title: String = "",
        var type: String = "",
        var url: String = "",
        var jump_url: String,
    )

    @Keep
    data class Appcore(
        var block: String? = "",
        var page_id: String = "",
        var title: String = "",
        var jump_url: String = "",
        var url: String = "",
        var mini_jump_url: String = "",
        var material_id: String = "",
        var material_type: String = "",
    )

    @Keep
    data class ThemeStory(
        var title: String? = "",
        var subtitle: String? = "",
        var back_img: ArrayList<String>? = null,//图片地址
    )

    @Keep
    data class RecommendList(
        var title: String? = "",
        var is_show_list: Boolean = false,
        var block_type: String? = "",
        var list: ArrayList<RecommendItem>? = null,
    )

    @Keep
    data class RecommendItem(
        var material_id: String? = "",
        var material_type: String? = "",
        var title: String? = "",
        var subtitle: String? = "",
        var label: String? = "",
        var tags: ArrayList<String>?,
        var custom_label: String? = "",
        var cuisine: String? = "",
        var price: String? = "",
        var next_time: ArrayList<String>?,
        var show_time: String? = "",
        var show_time_arr: ArrayList<ShowActivityDetailResponse.FullShow>? = null,
        var queuing_time: String? = "",
        var back_img: String? = "",
        var gems_status: String? = "",
        var gems_copywriting: String? = "",
        var next_time_str: String? = "",
        var is_closed: Int? = 0,
        var waiting_time: Int? = 0,
        var is_can_book: Boolean? = null,
        var area: String? = "",
        )
}
