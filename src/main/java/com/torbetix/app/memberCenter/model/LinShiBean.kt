/*
 * Kept data class holding one integer type field that defaults to zero.
 */
package com.torbetix.app.memberCenter.model

import androidx.annotation.Keep

@Keep
data class LinShiBean(
    val type: Int=0
)
