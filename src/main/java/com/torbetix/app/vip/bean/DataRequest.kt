/*
 * Carries level entries and rights groups as two separate mutable lists.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class DataRequest(
    val levelList: ArrayList<LevelList>,
    val rightsGroupList: ArrayList<RightsGroupList>
)
