/*
 * Groups card and guest option lists; both stay null until set.
 */
package com.torbetix.app.guest.model

import androidx.annotation.Keep

@Keep
data class ContentData(
    var card_options: ArrayList<CardOptionsBean>? = null,
    var guest_options: ArrayList<GuestOptionsBean>? = null
)
