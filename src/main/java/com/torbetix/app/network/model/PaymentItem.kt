/*
 * Holds one payment method record; every field is nullable and defaults to null, so a key missing
 * from the parsed data leaves that property null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class PaymentItem(
    val paymentcode: String? = null,
    val name: String? = null,
    val status: Int? = null,
    val sort: Int? = null,
    val disabled: Int? = null,
    val create_time: String? = null,
    val creator: String? = null,
    val update_time: String? = null,
    val updater: String? = null,
    val ip: String? = null,
    val data_type: String? = null,
    val _id: String? = null
)
