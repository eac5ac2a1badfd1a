/*
 * Holds one page of CouponModel entries together with its PageData.
 */
package com.torbetix.app.vip.bean

import androidx.annotation.Keep

@Keep
data class CouponData(
    val list: List<CouponModel>,
    val pageData: PageData,
)
