package app.analytics

import android.content.Context

/**
 * Event and page tracking for screens and widgets; the events go out through [Analytics].
 */
object AnalyticsTracker {

    /** Sends event with name (may be empty) and params; the flags are passed on to Analytics. */
    @JvmOverloads
    fun track(event: String, name: String = "", params: Map<String, Any?>? = null, flag1: Boolean = false, flag2: Boolean = false) {
        Analytics.INSTANCE.onEvent(event, name, params, flag1, flag2)
    }

    @JvmOverloads
    fun trackEvent(event: String, name: String = "", params: Map<String, Any?>? = null, flag1: Boolean = false, flag2: Boolean = false) {
        Analytics.INSTANCE.onEvent(event, name, params, flag1, flag2)
    }

    @JvmStatic
    fun trackWithParams(event: String, name: String = "", params: Map<String, Any?>? = null) {
        Analytics.INSTANCE.onEvent(event, name, params, false, false)
    }

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, params: Map<String, Any?>? = null) {
        Analytics.INSTANCE.onEvent(event, params)
    }

    @JvmStatic
    fun onEvent(event: String, name: String?, params: Map<String, Any?>?, flag1: Boolean, flag2: Boolean) {
        Analytics.INSTANCE.onEvent(event, name ?: "", params, flag1, flag2)
    }

    /** Arrival on a page: a plain event named event. */
    @JvmStatic
    fun onEvent(context: Context?, event: String) = Analytics.INSTANCE.c(context, event)

    /** A page comes into view. */
    @JvmStatic
    fun onPageStart(context: Context?, page: String) = Analytics.INSTANCE.a(context, page)

    /** A page leaves the view. */
    @JvmStatic
    fun onPageEnd(context: Context?, page: String) = Analytics.INSTANCE.b(context, page)

    @JvmStatic
    fun onPageEnter(context: Context?, page: String) = onPageStart(context, page)

    @JvmStatic
    fun onPageExit(context: Context?, page: String) = onPageEnd(context, page)

    @JvmStatic
    fun onResume(context: Context?, page: String) = onPageStart(context, page)

    @JvmStatic
    fun onPause(context: Context?, page: String) = onPageEnd(context, page)

    @JvmStatic
    fun pageShow(context: Context?, page: String) = onPageStart(context, page)

    @JvmStatic
    fun pageHide(context: Context?, page: String) = onPageEnd(context, page)
}
