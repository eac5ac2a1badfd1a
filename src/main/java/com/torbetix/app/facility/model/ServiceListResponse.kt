package com.torbetix.app.facility.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.network.model.Pagination

/**
 * 游玩指南列表
 * @param list 列表
 * @param pagination 分页
 */
@Keep
class ServiceListResponse : BaseResponse() {

    /**
     * Starts as an empty object, unlike the other responses, though it can still be null if the
     * JSON sends null.
     */
    var data: ServiceListData? = ServiceListData()

    @Keep
    class ServiceListData {
        var list: ArrayList<ServiceDataItem>? = null
        var pagination: Pagination? = null
    }

    /**
     * @param type 类型
     * @param id 设施ID
     * @param title 标题
     * @param address 地址
     * @param distance 距离
     * @param favourited 是否收藏
     * @param cover_image 封面图片
     */
    @Keep
    class ServiceDataItem {
        var type: String? = ""
        var id: String? = ""
        var title: String? = ""
        var address: String? = ""
        /**
         * Kept as text, so the server decides the unit and formatting.
         */
        var distance: String? = null
        var favourited: Boolean? = false
        var cover_image: String? = null
    }

    /**
     * Not referenced by ServiceDataItem here, where cover_image is a plain string.
     */
    @Keep
    data class CoverImage(
        var id: String = "",
        var url: String = ""
    )
}
