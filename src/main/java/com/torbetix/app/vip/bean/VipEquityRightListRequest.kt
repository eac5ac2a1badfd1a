/*
 * Request with a level id and type; source and ticketCode take defaults when omitted.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class VipEquityRightListRequest(
    val levelId: String,
    val levelType: String,
    val source: String = "APP",
    val ticketCode: String = ""
)
