/*
 * Pairs member card rights page data with its link and picture strings.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * Properties are nullable but default to empty strings or a new MemberCardRightsBean.
 */
@Keep
data class MemberCardRightsTotalBean(
    var appJumpUrl: String? = "",
    var miniJumpUrl: String? = "",
    var aliJumpUrl: String? = "",
    var appUrl: String? = "",
    var miniUrl: String? = "",
    var aliUrl: String? = "",
    var picUrl: String? = "",
    var picUrlEn: String? = "",
    var pageData: MemberCardRightsBean? = MemberCardRightsBean()
)
