/*
 * Nullable tip strings for reservation screens and photo-change outcomes, stored whole through
 * Java serialization.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommonTipItem(
    val reservation_home_tips: String?,
    val reservation_result_tips: String?,
    val photo_changed_tips: String?,
    val photo_unchanged_tips: String?,
    val photo_exchange_tips: String?,
    val photo_no_code_tips: String?,
) : Serializable
