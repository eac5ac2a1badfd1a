package lib.common.core.analytics

import app.analytics.Analytics

/** Records a named click event with the app's analytics. */
object EventTracker {
    @JvmStatic
    fun track(event: String) = Analytics.INSTANCE.onEvent(event, emptyMap<String, Any>())
}
