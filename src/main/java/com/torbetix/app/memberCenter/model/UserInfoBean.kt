/*
 * Holds a user's banner settings and member data, each defaulting to a new empty instance.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class UserInfoBean(
    var banner: UserInfoBannerBean = UserInfoBannerBean(),
    val member: UserInfoMemberBean = UserInfoMemberBean()
)
