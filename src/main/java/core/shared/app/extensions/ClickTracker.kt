@file:JvmName("ClickTrackerKt")

package core.shared.app.extensions

import android.view.View
import app.extensions.onClick as debouncedClick

/** Debounced click listener for Java callers: clicks within [delay] ms of the last accepted one are dropped. */
fun onClick(view: View?, delay: Long, method: () -> Unit) {
    view?.debouncedClick(delay, method)
}

/** Default-argument form: bit 1 of [mask] means the default delay of one second. */
@JvmName("onClick\$default")
fun onClickDefault(view: View?, delay: Long, method: () -> Unit, mask: Int, marker: Any?) =
    onClick(view, if (mask and 1 != 0) 1000L else delay, method)
