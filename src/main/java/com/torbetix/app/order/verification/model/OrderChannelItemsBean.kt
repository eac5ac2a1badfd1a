/*
 * Channel payload: group list and show flag, both nullable, so callers null-check.
 */
package com.torbetix.app.order.verification.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OrderChannelItemsBean(val list: List<OrderChannelBeanData>?,
                                 val sale_channel_is_show: String?)
    : Serializable
