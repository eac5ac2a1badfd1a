/*
 * Network response whose data field holds the channel groups, added to the BaseResponse fields.
 */
package com.torbetix.app.order.verification.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
data class OrderChannelBean(val data: OrderChannelItemsBean) : BaseResponse(), Serializable
