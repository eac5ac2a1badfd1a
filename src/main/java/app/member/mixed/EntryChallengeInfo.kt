/*
 * The challenge period and counts; the times, background image and item list may be null, and the
 * two counts may not.
 */
package app.member.mixed

import com.torbetix.app.member.model.EntryChallengeItemList

interface EntryChallengeInfo {
    val entryChallengeStartTime: String?
    val entryChallengeEndTime: String?
    val activityBackgroundImage: String?
    val userEntryChallengeNum: Int
    val lastEntryChallengeNum: Int
    val entryChallengeItemList: List<EntryChallengeItemList>?
}
