/*
 * Pairs a MixedItemType with its MixedItemContent and exposes both as plain constructor values to
 * implement MixedItem.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep
import app.member.mixed.MixedItem
import app.member.mixed.MixedItemContent
import app.member.mixed.MixedItemType

@Keep
data class Mixed(override val type: MixedItemType, override val content: MixedItemContent) : MixedItem
