/*
 * Polls a coupon's status for the badge detail screen until it reads UNUSED. A successful but
 * non-final reply posts a RetryStatusRunnable on the activity's timerHandler, which reloads the
 * coupon by id so that a fresh response comes back here. Any other response clears the timer.
 */
package com.torbetix.app.badge

import android.os.Handler
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.badge.model.BadgeCouponStatusResponse

class CouponStatusObserver<T>(
        val activity: BadgeDetailActivity,
        val couponId: String
    ) : Observer<ApiResponse<BadgeCouponStatusResponse>> {

        override fun onChanged(response: ApiResponse<BadgeCouponStatusResponse>) {
            if (response is ApiSuccessResponse) {
                val body = response.body.data

                // A success with no data posts no retry, so polling stops silently.
                if (body != null) {
                    // UNUSED ends polling: the list reloads and the success message shows.
                    if (body.status == "UNUSED") {
                        activity.loadCoupons()
                        val successMsg = body.success_msg!!
                        activity.showToast(successMsg)
                    } else {
                        // Status not final yet: check again in three seconds
                        val handler: Handler? = activity.timerHandler
                        handler?.postDelayed(RetryStatusRunnable(this), 3000)
                    }
                }
            } else if (response is ApiErrorResponse) {
                activity.clearTimer()
            } else {
                activity.clearTimer()
            }
        }

    }
