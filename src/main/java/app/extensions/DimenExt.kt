/*
 * All conversions go through dpToPixels, which uses the system display metrics. The Int forms
 * round by adding 0.5 and truncating, while the Float forms keep fractions. The @JvmName copies
 * give Java callers plain static names.
 */
@file:JvmName("DimenExtKt")

package app.extensions

import android.content.res.Resources
import android.util.TypedValue

/** dp to pixels with the screen density. */
private fun dpToPixels(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/**
 * For example, 3 dp at density 2.5 gives 7.5, and 7.5 + 0.5 truncates to 8.
 */
fun Int.toPixelsInt(): Int = (dpToPixels(this.toFloat()) + 0.5f).toInt()

@JvmName("toPixelsIntOf")
fun toPixelsInt(dp: Int): Int = dp.toPixelsInt()

fun Float.toPixels(): Float = dpToPixels(this)

@JvmName("toPixelsOf")
fun toPixels(dp: Float): Float = dp.toPixels()

val Int.dpToPx: Int
    get() = this.toPixelsInt()

fun Int.dpToPx(): Int = this.toPixelsInt()

fun Float.dpToPx(): Float = this.toPixels()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.toPixelsInt()

val Float.dpf: Float
    get() = this.toPixels()
