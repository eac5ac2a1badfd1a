/*
 * Response model for a badge pop request, extending BaseResponse with a list of badge records
 * whose fields are all nullable and have defaults, so any field may be missing.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
class BadgePopResponse :BaseResponse(){
    /**
     * Stays null unless set, so callers must handle both null and an empty list.
     */
    var data: List<BadgeResp>? = null

    /**
     * Defaults differ by field: isGetBadge starts at 0, the target URL and tip start empty, and
     * the rest start null.
     */
    @Keep
    data class BadgeResp(
        var isGetBadge: Int? = 0,
        var badgeId: String? = null,//徽章id
        var badgeName: String? = null,//徽章名称
        var badgeStatus: String? = null,//徽章状态
        var badgeDImageUrlY: String? = null,//徽章资源图
        var badgeDImageUrlW: String? = null,//徽章资源图
        var badgeZImageUrlY: String? = null,//徽章资源图
        var badgeZImageUrlW: String? = null,//徽章资源图
        var badgeXImageUrlY: String? = null,//徽章资源图
        var badgeXImageUrlW: String? = null,//徽章资源图
        var badgeLottieUrl: String? = null,//徽章资源图
        var badgeTargetAppUrl: String? = "",
        var badgeTargetTip: String? = "",
        var badgeRemark: String? = null,//徽章说明
        var badgeImageJb: String? = null,
        var badgeImagePrompt: String? = null,//获取提示资源图
        var badgeIsJjhzbs: String? = null,
        var badgeGroupCode: String? = null,//徽章组编码
        var badgeGroupName: String? = null,//徽章组
        var badgeGroupIndex: String? = null,//徽章索引
        var badgeGroupSize: Int? = null, //在组内徽章数
        var updateTime: String? = null, //更新时间
        var badgeTime: String? = null,
    )
}
