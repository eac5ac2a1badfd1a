package com.torbetix.app.reservation.model

import androidx.annotation.Keep

import com.tencent.wltsdk.base.network.BaseResponse

import java.io.Serializable

/**
 * 预约提交结果
 */
@Keep
data class ReservationResultBean(
    var data: ReservationResultItemBean?
): BaseResponse(), Serializable
