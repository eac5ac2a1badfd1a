package app.view

import android.view.View
import app.extensions.onClick as debouncedClick

/**
 * Click listeners that drop repeated taps: a tap within the delay (1 s unless given) after the
 * last accepted one is ignored.
 */
object ViewUtils {
    private const val DEFAULT_DELAY = 1000L

    @JvmStatic
    fun onClick(view: View?, method: () -> Unit) {
        view?.debouncedClick(DEFAULT_DELAY, method)
    }

    /** Default-argument form: bit 1 of [mask] means the default delay. */
    @JvmStatic
    fun onClick(view: View?, delay: Long, method: () -> Unit, mask: Int, marker: Any?) {
        view?.debouncedClick(if (mask and 1 != 0) DEFAULT_DELAY else delay, method)
    }

    @JvmStatic
    fun setOnDebounceClick(view: View?, method: () -> Unit) = onClick(view, method)

    @JvmStatic
    fun setOnSingleClickListener(view: View?, method: () -> Unit) = onClick(view, method)

    @JvmStatic
    fun setThrottledClickListener(view: View?, method: () -> Unit) = onClick(view, method)

    @JvmStatic
    fun setThrottledClickListener(view: View?, delay: Long, method: () -> Unit) {
        view?.debouncedClick(delay, method)
    }

    /** The delay argument stands for the default (1 s) when it is zero or less. */
    @JvmStatic
    @JvmName("setSingleClickListener\$default")
    fun setSingleClickListenerDefault(view: View?, delay: Long, method: () -> Unit) {
        view?.debouncedClick(if (delay <= 0L) DEFAULT_DELAY else delay, method)
    }
}
