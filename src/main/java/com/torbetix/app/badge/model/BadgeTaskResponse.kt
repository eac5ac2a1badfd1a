/*
 * Models a task list reply: each task entry carries a name, a remark and badges reused as
 * BadgeHomeResponse.BadgeDetailResp items.
 */
package com.torbetix.app.badge.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
class BadgeTaskResponse: BaseResponse() {

    var data: MutableList<BadgeTaskResp>? = null

    @Keep
    data class BadgeTaskResp(
        var name: String? = null,
        var remark: String? = null,
        var taskBadgeList: MutableList<BadgeHomeResponse.BadgeDetailResp>? = null,
    )

}
