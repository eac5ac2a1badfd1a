/*
 * Holds a single order_id string as a Serializable data class, and loading the class first runs
 * seven vmppro.init calls in its companion initializer.
 */
package com.torbetix.app.order.refund.model

import androidx.annotation.Keep
import shellsuperv.vmppro
import java.io.Serializable

@Keep
data class PackageOrderRefundableResponse(val order_id: String) : Serializable {

    companion object {
        init {
            vmppro.init(4384)
            vmppro.init(4383)
            vmppro.init(4382)
            vmppro.init(4381)
            vmppro.init(4380)
            vmppro.init(4379)
            vmppro.init(4378)
        }
    }
}
