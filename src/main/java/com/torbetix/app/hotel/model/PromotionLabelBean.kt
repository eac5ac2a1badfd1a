/*
 * Holds one promotion label as a title paired with an integer colour.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class PromotionLabelBean(val title: String, val label_color: Int)
