/*
 * Models a badge-wall response on top of BaseResponse: its data holds recently obtained badges
 * plus categories, each carrying its own badge list. @Keep keeps these classes and their members
 * through code shrinking, so field names stay as declared.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeHomeResponse : BaseResponse() {
    /**
     * Starts as an empty BadgeWallResp, so data itself is never null, though its lists may be.
     */
    var data: BadgeWallResp = BadgeWallResp()

    @Keep
    class BadgeWallResp {
        // Both lists stay null unless assigned, so readers must handle null.
        var lastGetBadgeList: List<BadgeDetailResp>? = null
        var badgeCategoryList: List<BadgeCategoryResp>? = null
    }

    /**
     * A category's showType defaults to 1; the nullable fields can still be set to null.
     */
    @Keep
    data class BadgeCategoryResp(
        var name: String? = "",
        var remark: String? = "",
        var showType: Int? = 1,
        var categoryBadgeList: List<BadgeDetailResp>? = null
    )

    /**
     * Counts and times are held as String, while the is-prefixed flags are Int defaulting to 0.
     */
    @Keep
    data class BadgeDetailResp(
        var badgeDImageUrlW: String? = "",
        var badgeDImageUrlY: String? = "",
        var badgeGroupCode: String? = "",
        var badgeGroupIndex: String? = "",
        var badgeGroupName: String? = "",
        var badgeId: String? = "",
        var badgeImageJb: String? = "",
        var badgeImagePrompt: String? = "",
        var badgeIsJjhzbs: String? = "",
        var badgeLottieUrl: String? = "",
        var badgeName: String? = "",
        var badgePlanFinishedNum: String? = "",
        var badgePlanShowCondition: String? = "",
        var badgeRemark: String? = "",
        var badgeNotRemark: String? = "",
        var badgeTargetAliUrl: String? = "",
        var badgeTargetAppUrl: String? = "",
        var badgeTargetTip: String? = "",
        var badgeTargetWxUrl: String? = "",
        var badgeTime: String? = "",
        var badgeXImageUrlW: String? = "",
        var badgeXImageUrlY: String? = "",
        var badgeZImageUrlW: String? = "",
        var badgeZImageUrlY: String? = "",
        var isCanGetCoupon: Int? = 0,
        var isGetBadge: Int? = 0,
        var isGetCoupon: Int? = 0,
        var isHaveCoupon: Int? = 0,
        var isTaskFinish: Int? = 0,
    )
}
