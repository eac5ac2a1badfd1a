/*
 * Confirm action for the success-type auto-fill dialog: it records the confirm event and rebinds
 * the activity's form from original_detail with isSet true.
 */
package com.torbetix.app.member

import app.analytics.AnalyticsTracker
import com.torbetix.app.member.model.MemberDetailInfoModel

/**
 * 恢复原始详情。
 */
class OriginalDetailRestoreAction(
    private val model: MemberDetailInfoModel,
    private val activity: MemberEditInfoActivity
): Function0<Unit> {

    override fun invoke() {
        AnalyticsTracker.track("click_my_passholder_auto_full_ups_ok")
        activity.bindDetail(model.original_detail, true)
    }

}
