package com.torbetix.app.orderfood

import com.torbetix.app.orderfood.model.OrderPriceData

/**
 * Singleton instance used for callbacks when we don't want to do anything with the result.
 */
object PriceDataIgnorer : Function1<OrderPriceData, Unit> {
    /**
     * Drops the data on purpose.
     */
    override fun invoke(data: OrderPriceData) { }
}
