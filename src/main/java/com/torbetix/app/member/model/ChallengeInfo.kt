/*
 * Implements EntryChallengeInfo with entry-challenge counts, start and end times, a background
 * image and an item list; every property has a default, so an instance built with no arguments
 * gets zeros, empty strings and a null list.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.mixed.EntryChallengeInfo

@Keep
data class ChallengeInfo(
    override val userEntryChallengeNum: Int = 0,
    override val lastEntryChallengeNum: Int = 0,
    override val entryChallengeStartTime: String? = "",
    override val entryChallengeEndTime: String? = "",
    override val activityBackgroundImage: String? = "",
    override val entryChallengeItemList: List<EntryChallengeItemList>? = null
) : EntryChallengeInfo
