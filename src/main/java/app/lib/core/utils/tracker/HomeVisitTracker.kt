package app.lib.core.utils.tracker

import app.analytics.Analytics

/** Reports each time the home tab comes into view. */
object HomeVisitTracker {
    fun onHomeVisible() {
        Analytics.INSTANCE.onEvent("home_visible", null)
    }
}
