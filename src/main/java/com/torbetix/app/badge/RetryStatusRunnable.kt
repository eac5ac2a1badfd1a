/*
 * Deferred retry step: asks the observer's activity to reload its coupon by id.
 */
package com.torbetix.app.badge

class RetryStatusRunnable(private val observer: CouponStatusObserver<*>) : Runnable {
        override fun run() {
            observer.activity.loadCouponById(observer.couponId)
        }
    }
