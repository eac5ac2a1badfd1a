/*
 * Carries a user's id and level type, optional level details, and the list of bound cards.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class DataUserLevelRequest(
    val uid: String,
    val levelType: String,
    val levelId: String?,
    val levelName: String?,
    val levelIconUrl: String?,
    val bindingCardList: ArrayList<BindingCardResp>,
)
