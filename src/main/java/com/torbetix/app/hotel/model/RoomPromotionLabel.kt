/*
 * Groups a popup title with its promotion labels and notice content, and any of the three may be
 * null.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import com.torbetix.app.ticket.model.BookNotice

@Keep
data class RoomPromotionLabel(val popup_title: String?,
                              val title_array: ArrayList<PromotionLabelBean>?,
                              val content: ArrayList<BookNotice>?)
