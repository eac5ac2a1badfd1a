/*
 * A network response that wraps one optional price-control date entry.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class ProductPriceControlResponse(
    val data: ProductPriceControlData?
) : BaseResponse()
