/*
 * Mutable value holder with three integer fields and one text field.
 */
package com.torbetix.app.member.adapter

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CouponReceiveRule(
        var category: Int,
        var content: String,
        var code: Int,
        var rank: Int
)
