/*
 * A single channel with three name forms, all non-null strings.
 */
package com.torbetix.app.order.verification.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OrderChannelItemBean(val ch_name: String, val en_name: String, val name: String) : Serializable
