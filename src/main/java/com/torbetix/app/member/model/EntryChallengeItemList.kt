/*
 * One challenge step: a threshold, an icon and a nullable completion value.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class EntryChallengeItemList(
    val entryChallengeThreshold: Int = 0,
    val icon: String? = "",
    val userIsFinish: Int? = 0
)
