/*
 * Holds one user's member profile; each field has a default, so it can be created with no
 * arguments.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

/**
 * Keeps the class and its field names from being removed or renamed when the code is shrunk.
 */
@Keep
data class UserInfoMemberBean(
    var uid: String = "",// 用户id
    var isMember: Boolean = false,// 用户是否是会员
    var nickname:String = "",// 用户昵称
    var avatarImageUrl :String = "",// 用户头像
    var levelId:String = "",
    var levelName:String = "",
    var levelIconUrl:String = "",
    var wearBadge: WearBadgeBean = WearBadgeBean()//勋章
)
