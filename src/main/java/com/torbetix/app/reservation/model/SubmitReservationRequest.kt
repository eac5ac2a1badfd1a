/*
 * Carries a reservation submission's top-level fields, with guest details held as a single
 * guest_info string; implementing Serializable allows Java serialization of instances.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SubmitReservationRequest(

    var type: String? = "",
    var order_id: String? = "",
    var order_type: Int? = null,
    var datetime: String? = null,
    var guest_info: String? = null,
    var sub_order_type:String?=null

): Serializable
