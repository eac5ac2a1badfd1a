package lib.common.core.component

import android.app.Activity
import app.util.ThemeHelper

/**
 * Applies the day/night theme the user chose to a screen while it runs.
 */
class ThemeManager private constructor(private val activity: Activity) {
    private var started = false

    fun start() {
        if (started) return
        started = true
        ThemeHelper.instance.applyNightMode()
    }

    fun pause() {
        started = false
    }

    fun reset() {
        started = false
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = ThemeManager(activity)
    }
}
