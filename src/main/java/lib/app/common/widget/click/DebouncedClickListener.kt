package lib.app.common.widget.click

import android.os.SystemClock
import android.view.View

/**
 * Splits taps on a tab: a tap that follows the previous one within [interval] ms is
 * "intercepted" (a repeated tap), any other is "allowed".
 */
class DebouncedClickListener @JvmOverloads constructor(
    private val callback: ClickCallback,
    private val interval: Long = 500L
) : View.OnClickListener {

    interface ClickCallback {
        fun onTabClickIntercepted(view: View?)
        fun onTabClickAllowed(view: View?)
    }

    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        val repeated = lastClick != 0L && now - lastClick < interval
        lastClick = now
        if (repeated) callback.onTabClickIntercepted(v) else callback.onTabClickAllowed(v)
    }
}
