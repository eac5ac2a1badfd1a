package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/** Badge messages (earned badges and the like) that the user has not read yet. */
@Keep
class BadgeUnReadMessageResponse : BaseResponse() {
    var data: ArrayList<UnReadMessage>? = null

    @Keep
    class UnReadMessage(
        var id: String? = null,
        var title: String? = null,
        var content: String? = null
    )
}
