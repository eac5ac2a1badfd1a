/*
 * Groups the explanation article, coupon cards and mutable entry challenge info, and implements
 * Serializable so Java serialization can carry it whole.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MemberPrivilegeModel(
    val article: MemberExplainModel?,
    val cardList: List<MemberCoupon>?,
    var entryChallengeInfo: ChallengeInfo?
) : Serializable
