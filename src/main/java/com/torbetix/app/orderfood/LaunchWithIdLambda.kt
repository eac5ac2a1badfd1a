/*
 * Callback that opens OrderingFoodActivity with the stored id and from-search flag.
 */
package com.torbetix.app.orderfood

import androidx.fragment.app.FragmentActivity
import app.extensions.ActivityLauncher

class LaunchWithIdLambda(val activity: FragmentActivity, val id: String, val fromSearch: Boolean) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // The boolean result is ignored, so every call launches the activity.
        startDetailActivity(result)
    }

    fun startDetailActivity(result: Boolean) {
        ActivityLauncher.startActivity(activity, com.torbetix.app.orderfood.OrderingFoodActivity::class.java, "id" to id
            ,"from_search" to fromSearch
        )
    }
}
