/*
 * Carries image, video or text content plus a height and a jump URL, and every field has a
 * default, empty strings or zero, so any of them may be left out.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.mixed.MixedItemContent

@Keep
data class MixedContent(
    override val imageUrl: String = "",
    override val videoUrl: String = "",
    override val textContent: String = "",
    val height: Int = 0,
    val jumpUrl: String = "",
) : MixedItemContent
