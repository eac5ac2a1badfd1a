package app.lib.core.ui.click

import android.os.SystemClock
import android.view.View

/**
 * Click listener that tells a plain click from a quick repeat: a click within [interval] ms of
 * the previous one goes to [Listener.onFastClick], any other to [Listener.onClick].
 */
class ClickWrapper(private val listener: Listener, private val interval: Long = 500L) : View.OnClickListener {

    interface Listener {
        fun onClick(view: View?)

        fun onFastClick(view: View?)
    }

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            listener.onFastClick(v)
        } else {
            listener.onClick(v)
        }
        lastClickTime = now
    }
}
