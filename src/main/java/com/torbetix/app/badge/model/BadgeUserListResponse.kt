/*
 * Holds a badge list response as nested lists, grouping badge entries by year and then by mouth,
 * and extends BaseResponse; every property defaults to null, so callers must check each level
 * before use.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeUserListResponse: BaseResponse() {
    /**
     * Null when absent, not an empty list.
     */
    var data: List<BadgeUserYearListResp>? = null

    @Keep
    data class BadgeUserYearListResp(
        var year: String? = null,
        var mouthList: List<BadgeUserMouthListResp>? = null
    )

    @Keep
    data class BadgeUserMouthListResp(
        var mouth: String? = null,
        var badgeList: List<BadgeUserListItemResp>? = null
    )

    @Keep
    data class BadgeUserListItemResp(
        var badgeDImageUrlY: String? = null,
        var badgeId: String? = null,
        var badgeName: String? = null,
        var badgeXImageUrlY: String? = null,
        var badgeZImageUrlY: String? = null,
        var badgeTime: String? = null,

        var badgeRemark: String? = null,
        var badgeXImageUrlW: String? = null,
        var badgeImagePrompt: String? = null
    )
}
