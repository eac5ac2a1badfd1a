/*
 * Pairs a product name with its concates text; Serializable allows Java serialization of it.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OrderRefundProduct(
    val concates: String,
    val name: String
) : Serializable
