@file:JvmName("DpExtKt")

package app.util

import android.content.res.Resources

/** dp as pixels with the screen density, rounded to the nearest pixel. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** dp as pixels with the screen density. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
