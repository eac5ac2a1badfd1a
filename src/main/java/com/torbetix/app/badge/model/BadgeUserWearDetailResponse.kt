/*
 * Models the reply listing a user's worn badges: the BaseResponse fields plus a nullable payload
 * with three fixed slots, First to Third, each holding an id, a name and three image URLs.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeUserWearDetailResponse: BaseResponse() {
    var data: BadgeUserWearDetailResp? = null

    /**
     * Every property defaults to null, so any slot left unset reads as null rather than empty.
     */
    @Keep
    data class BadgeUserWearDetailResp(
        var badgeDImageUrlYFirst: String? = null,
        var badgeDImageUrlYSecond: String? = null,
        var badgeDImageUrlYThird: String? = null,

        var badgeIdFirst: String? = null,
        var badgeIdSecond: String? = null,
        var badgeIdThird: String? = null,

        var badgeNameFirst: String? = null,
        var badgeNameSecond: String? = null,
        var badgeNameThird: String? = null,

        var badgeXImageUrlYFirst: String? = null,
        var badgeXImageUrlYSecond: String? = null,
        var badgeXImageUrlYThird: String? = null,

        var badgeZImageUrlYFirst: String? = null,
        var badgeZImageUrlYSecond: String? = null,
        var badgeZImageUrlYThird: String? = null,
    )
}
