/*
 * Adds a nullable list of dates and their time slots to BaseResponse's fields, null by default.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
data class ReservationTimeBeanResp(
    var data:  ArrayList<ReservationTime>? = null
): BaseResponse(), Serializable
