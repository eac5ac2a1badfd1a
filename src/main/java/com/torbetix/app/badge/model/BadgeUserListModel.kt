/*
 * Describes a response holding a user's badges nested by year, then by month, then as badge
 * entries whose flags record wearing, selection and edit mode.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeUserListModel: BaseResponse() {
    /**
     * Null until filled; each entry is one year with its months.
     */
    var data: List<BadgeUserYearListResp>? = null
    @Keep
    data class BadgeUserYearListResp (
        var year: String? = null,
        var mouthList: List<BadgeUserMouthListResp>? = null
    )

    @Keep
    data class BadgeUserMouthListResp (
        var mouth: String? = null,
        var badgeList: List<BadgeUserListItem>? = null
    )

    /**
     * All three flags default to false when not given.
     */
    @Keep
    data class BadgeUserListItem (
        //徽标图片
        var badgeDImageUrlY: String? = null,
        //徽标id
        var badgeId: String? = null,
        //徽标名称
        var badgeName: String? = null,
        var badgeXImageUrlY: String? = null,
        var badgeZImageUrlY: String? = null,
        //是否佩戴
        var isWear: Boolean = false,
        //是否被勾选
        var isCheck: Boolean = false,
        //是否是编辑模式
        var isEditMode: Boolean = false,
    )
}
