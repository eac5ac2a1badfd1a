package com.torbetix.app.reservation.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

/**
 * 取消预约
 */
@Keep
data class CancelItemResponse(
    var data: CancelResponse? = null
): BaseResponse()
