package com.torbetix.app.order.verification.model

import android.content.Context
import app.analytics.Analytics
import app.util.AppNative
import com.torbetix.app.R

object OrderVerificationModel {

    /**
     * Display name of an order type of the verification form; unknown types show nothing.
     */
    fun getOrderVerificationType(order: String): String {
        return when (order) {
            TICKET_TYPE -> AppNative.getString(R.string.order_center_type_ticket_order)
            HOTEL_TYPE -> AppNative.getString(R.string.order_center_type_hotel)
            PHOTO_TYPE -> AppNative.getString(R.string.order_center_type_photo)
            else -> ""
        }
    }

    fun getClickCdpPair(orderType : String, third_order_method: String?): Map<String, Any> {
        return mapOf("order_type" to orderType, "third_order_method" to (third_order_method ?: ""))
    }

    /**
     * Page event of the verification form for an order type, e.g. arrive_thirdpartyorders_ticket.
     */
    fun getArriveCdp(orderType : String, third_order_method: String?): String {
        return if (third_order_method.isNullOrEmpty()) "arrive_thirdpartyorders_$orderType"
        else "arrive_thirdpartyorders_${orderType}_$third_order_method"
    }

    fun getClickCdp(orderType : String, running_order: String?): String {
        return if (running_order.isNullOrEmpty()) "click_thirdpartyorders_$orderType"
        else "click_thirdpartyorders_${orderType}_$running_order"
    }

    /**
     * Params default to an empty map when no extra tracking data is passed.
     */
    fun setClickCdp(orderType: String, params : Map<String, Any> = emptyMap()) {
        Analytics.INSTANCE.onEvent(getClickCdp(orderType, null), "", params, false, false)
    }

    /**
     * status true when the page shows, false when it leaves, so each start has its end.
     */
    fun setArriveCdp(orderType : String, status : Boolean, context: Context) {
        if (status) {
            Analytics.INSTANCE.a(context, getArriveCdp(orderType, null))
        } else {
            Analytics.INSTANCE.b(context, getArriveCdp(orderType, null))
        }
    }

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
