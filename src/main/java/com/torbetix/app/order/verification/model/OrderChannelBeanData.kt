/*
 * One channel group: a key paired with its list of channels.
 */
package com.torbetix.app.order.verification.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OrderChannelBeanData(val key: String, val list: List<OrderChannelItemBean>) : Serializable
