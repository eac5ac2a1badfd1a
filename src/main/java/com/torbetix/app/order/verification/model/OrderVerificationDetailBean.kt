/*
 * Nests the order verification models inside a BaseResponse subclass that adds no fields of its
 * own. ProductInfo adapts one product to the BookingProduct interface so shared booking lists can
 * show and select it, with selection stored in flag and enablement in a private field.
 * CouponNumbers holds a code and its status. The submit form's fields all default to empty
 * strings, so each one is present even when unset, and the submit reply returns the new order_id
 * inside a nullable data object.
 */
package com.torbetix.app.order.verification.model

import androidx.annotation.Keep
import app.hotel.adapter.BookingProduct
import com.tencent.wltsdk.base.network.BaseResponse
import java.io.Serializable

@Keep
class OrderVerificationDetailBean : BaseResponse() {

    @Keep
    class ProductInfo: BookingProduct, Serializable {
        var code: String? = null
        var flag: Boolean = false
        var name: String? = null
        var price: String? = null
        var status: String? = null
        var room_id: String? = null
        var room_code: String? = null
        var room_reservation_id: String? = null
        val check_in_date: String? = null
        val check_out_date: String? = null
        var show_date: String? = null
        var adult_number: Int? = null
        var child_number: Int? = null
        var contacts: String? = null
        /**
         * The interface id comes from code and the title from name.
         */
        override fun getProductId(): String? = code
        override fun getProductTitle(): String? = name
        /**
         * Extra product info is always an empty string, never null.
         */
        override fun getProductInfo(): String? = ""
        override fun getProductMoney(): String? = price
        override fun getCheckInDate(): String? = check_in_date
        override fun getCheckOutDate(): String? = check_out_date
        /**
         * Service fee is fixed at "0", since the product carries no fee field.
         */
        override fun getServiceFee(): String? = "0"
        // Selection state is kept in the flag field
        override fun isSelected(): Boolean = flag
        override fun setSelected(selected: Boolean) {
            flag = selected
        }
        /**
         * Starts true regardless of status; only setEnabled changes it.
         */
        private var enabled: Boolean = true
        override fun isEnabled(): Boolean = enabled
        override fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    @Keep
    class CouponNumbers {
        var code_number: String? = null
        var code_status: String? = null
        var status: Int? = null
    }

    @Keep
    class OrderVerificationSubmitBean : Serializable {
        var online: String = ""
        var order_type: String = ""
        var sale_channel: String = ""
        var order_id: String = ""
        var card_type: String = ""
        var id_card: String = ""
        var mobile: String = ""
        var area_code: String = ""
        var code: String = ""
        var arrival: String = ""
        var departure: String = ""
    }

    @Keep
    data class OrderVerificationSubmitResponse(var data: OrderVerificationSubmitItemResponse? = null) : BaseResponse(), Serializable

    @Keep
    data class OrderVerificationSubmitItemResponse(var order_id: String? = null) : Serializable

}
