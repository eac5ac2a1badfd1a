/*
 * Models a rule detail reply whose data is a nullable list of article name and article id pairs.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeRuleDetailResponse: BaseResponse() {
    var data: MutableList<MemberProtocalVO>? = null

    @Keep
    data class MemberProtocalVO(
        var articleName: String?="",
        var articleId: String?=""
    )
}
