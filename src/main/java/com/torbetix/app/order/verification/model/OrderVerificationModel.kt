package com.torbetix.app.order.verification.model

import android.content.Context

object OrderVerificationModel {

    /**
     * Implemented in native code, so the library must be loaded before any of these calls.
     */
    external fun getOrderVerificationType(order: String): String

    external fun getClickCdpPair(orderType : String, third_order_method: String?): Map<String, Any>

    external fun getArriveCdp(orderType : String, third_order_method: String?): String

    external fun getClickCdp(orderType : String, running_order: String?): String

    /**
     * Params default to an empty map when no extra tracking data is passed.
     */
    external fun setClickCdp(orderType: String, params : Map<String, Any> = emptyMap())

    external fun setArriveCdp(orderType : String, status : Boolean, context: Context)

    /**
     * Order mode strings; the type values below are kept as a separate set.
     */
    const val ONLINE_ORDER_TYPE = "online"
    const val OFFLINE_ORDER_TYPE = "offline"

    const val PHOTO_TYPE = "photo"
    const val OTHER_TYPE = "other"
    const val TICKET_TYPE = "ticket"
    const val HOTEL_TYPE = "hotel"

}
