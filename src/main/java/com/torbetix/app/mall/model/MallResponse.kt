/*
 * Models a mall page payload: MallResponse extends BaseResponse and carries one MallData, which
 * groups advertising, banners, navigation entries, recommendation blocks, pagination and a search
 * hint. Recommendations nest as RecommendList, then RecommendItem, then RecommendSublist, then
 * BackImg, then CoverImage. Every class is annotated @Keep so code shrinking does not strip or
 * rename them.
 */
package com.torbetix.app.mall.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.Advertising

@Keep
class MallResponse : BaseResponse() {
    /**
     * Starts as an empty MallData, so callers always have a container, though its list fields stay
     * null until assigned.
     */
    var data = MallData()

    @Keep
    class MallData {
        var advertising: Advertising? = null
        var banner: ArrayList<Banner>? = null
        var function_list_r6: ArrayList<Navigation>? = null
        // Each NavigationModule wraps its own Navigation list, so these entries come grouped,
        // unlike the flat function_list_r6 list.
        var function_list_module: ArrayList<NavigationModule>? = null // 各个入口
        var recommend_list: ArrayList<RecommendList>? = null
        var pagination: Pagination? = null
        // Defaults to an empty string rather than null, unlike the collection fields above.
        var search_tips: String = ""
    }

    // 分页类
    @Keep
    data class Pagination(
        var total: Int? = 0, // 总数
        var total_page: Int? = 0, // 总页数
        var page_size: Int? = 0, // 页尺寸
        var current_page: Int? = 0 //当前页数
    )

    // 轮播类
    @Keep
    data class Banner(
        var material_id: String = "", // 素材id
        var material_type: String = "", // 素材类型
        var back_img: String = "",
        var title: String = "", // 标题
        var jump_url: String? = null
    )

    @Keep
    data class NavigationModule(
        var navModule: List<Navigation>? = null
    )

    // 服务入口类
    @Keep
    data class Navigation(
        var icon_img: String = "",
        var title: String = "", // 图片名称
        var type: String = "", // 跳转商城类型
        var url: String = "", // 二级跳转的url路径
        var jump_url: String = "" // 二级跳转的url路径
    )

    // 推荐列表
    @Keep
    data class RecommendList(
        var title: String = "", // 标题
        var is_show_list: Boolean? = false,
        var block_type: String = "",
        var list: ArrayList<RecommendItem>? = null
    )

    /**
     * Here back_img is a nested BackImg object with no default value, so the constructor requires
     * it, whereas Banner and RecommendItem hold back_img as a plain string.
     */
    @Keep
    data class RecommendSublist(
        var material_id: String = "",
        var material_type: String = "", // 素材类型
        var title: String = "", // 素材名称
        var price: String = "", // 素材价
        var back_img: BackImg?, // 背景图
        var theme_color: ArrayList<Int>? = null,
    )

    // 背景图
    @Keep
    data class BackImg(
        var cover_image: CoverImage?,
        var theme_color_fe: String = "", // 主题色
        var theme_color: ArrayList<Int>? = null,
        var title: String = "", // 图的标题
    )

    @Keep
    data class CoverImage(
        var url: String = "", // 图url
    )

    /**
     * The sublist and label_info fields default to null, so code reading an item must handle
     * absent lists.
     */
    @Keep
    data class RecommendItem(
        var material_id: String = "", // 素材id
        var material_type: String = "", // 素材类型
        var title: String = "", // 素材名称
        var subtitle: String = "",
        var label: String = "", // 标签
        var price: String = "", // 素材价
        var original_price: String = "", // 素材原价
        var back_img: String = "", // 背景图
        var sublist: ArrayList<RecommendSublist>? = null, // 子列表
        var label_info: ArrayList<RecommendLabelInfo>? = null,
        // UI 样式颜色集合
        var theme_color: ArrayList<Int>? = null,
        var ticket_type: String? = null, // 卡券类型
    )
    /**
     * Pairs an icon with a value string, both defaulting to empty.
     */
    @Keep
    data class RecommendLabelInfo(
        var icon: String = "",
        var value: String = "",
    )
}
