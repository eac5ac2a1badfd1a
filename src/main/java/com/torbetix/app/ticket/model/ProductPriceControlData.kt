/*
 * One date as year, month and day strings, with an is_work flag.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep

@Keep
data class ProductPriceControlData(
    val year: String?,
    val month: String?,
    val day: String?,
    val is_work: Int?
)
