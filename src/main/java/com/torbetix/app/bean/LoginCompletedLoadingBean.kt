/*
 * Describes a login-completion response: the base response type is extended with a nullable
 * payload that carries the member's profile and worn badges. @Keep on every class keeps these
 * names through code shrinking.
 */
package com.torbetix.app.bean

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class LoginCompletedLoadingBean : BaseResponse() {

    /**
     * Read-only and starts as null, so callers must null-check it before reaching member or
     * WearBadgeBean.
     */
    val data: memberList? = null

    /**
     * Neither property has a default, so unlike member and WearBadgeBean this class has no
     * no-argument constructor.
     */
    @Keep
    data class memberList(
        var member: member?,
        var WearBadgeBean: WearBadgeBean?
    )

    /**
     * Carries its own non-null wearBadge, which defaults to an empty WearBadgeBean, separate from
     * the nullable badge on memberList.
     */
    @Keep
    data class member(
        var uid: String = "",
        var isMember: Boolean = false,
        var nickname: String = "",
        var avatarImageUrl: String = "",
        var levelId: String = "",
        var levelName: String = "",
        var levelIconUrl: String = "",
        var wearBadge: WearBadgeBean = WearBadgeBean(),
    )

    /**
     * Holds three badge slots, with each field group repeated for First, Second and Third; every
     * field defaults to an empty string.
     */
    @Keep
    data class WearBadgeBean(
        var badgeIdFirst: String = "",
        var badgeIdSecond: String = "",
        var badgeIdThird: String = "",
        var badgeXImageUrlYFirst: String = "",
        var badgeXImageUrlYSecond: String = "",
        var badgeXImageUrlYThird: String = "",
        var badgeXImageUrlWFirst: String = "",
        var badgeXImageUrlWSecond: String = "",
        var badgeXImageUrlWThird: String = "",
        var badgeZImageUrlYFirst: String = "",
        var badgeZImageUrlYSecond: String = "",
        var badgeZImageUrlYThird: String = "",
        var badgeDImageUrlYFirst: String = "",
        var badgeDImageUrlYSecond: String = "",
        var badgeDImageUrlYThird: String = "",
        var badgeNameFirst: String = "",
        var badgeNameSecond: String = "",
        var badgeNameThird: String = "",
    )

}
