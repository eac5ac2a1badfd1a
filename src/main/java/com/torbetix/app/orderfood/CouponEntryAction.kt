/*
 * Click handler that logs a coupon-click analytics event with the activity's restaurant id and
 * title, then opens the coupon list.
 */
package com.torbetix.app.orderfood

import app.analytics.AnalyticsTracker
import com.torbetix.app.orderfood.model.MealDetail

class CouponEntryAction(val meal: MealDetail, val activity: OrderingFoodActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackEvent(
            "click_selectmeal_coupon", "",
            mapOf(
                "restaurant_id" to activity.mealDetail?.storeShareInfo?.detail?.id,
                "restaurant_title" to activity.mealDetail?.storeShareInfo?.detail?.title
            )

        )
        // The group id comes from this object's meal, while the analytics map reads the activity's
        // current meal detail.
        GetFoodCouponsListActivity.start(activity, meal.storeInfo?.group_id)
    }

}
