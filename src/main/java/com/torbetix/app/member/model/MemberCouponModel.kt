/*
 * Wraps the coupon list, which may be null, so callers must check it.
 */
package com.torbetix.app.member.model

import androidx.annotation.Keep

@Keep
data class MemberCouponModel(
    val list: MutableList<MemberCouponList>?
)
