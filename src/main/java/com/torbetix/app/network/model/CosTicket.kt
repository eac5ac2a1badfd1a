/*
 * BaseResponse envelope whose nullable data carries a CosTicketData credential payload.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

@Keep
data class CosTicket(
    val data: CosTicketData?
) : BaseResponse()
