@file:JvmName("RoundToPxKt")

package app.util

import kotlin.math.roundToInt

/** A length already in pixels, rounded to the nearest whole pixel. */
fun Float.roundToPx(): Int = roundToInt()
