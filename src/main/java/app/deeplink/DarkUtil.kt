package app.deeplink

import android.content.Context
import app.util.ThemeHelper

/** Whether the given context shows the night (dark) configuration; a null context counts as day. */
object DarkUtil {
    @JvmStatic
    fun isDarkMode(context: Context?): Boolean = context != null && ThemeHelper.instance.isDarkMode(context)

    @JvmStatic
    fun isNightMode(context: Context?): Boolean = isDarkMode(context)

    @JvmStatic
    fun isDark(context: Context?): Boolean = isDarkMode(context)
}
