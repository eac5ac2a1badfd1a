/*
 * Removes every "\n" from the incoming text and returns the result as the replacement, so the
 * field stays on one line.
 */
package com.torbetix.app.order.refund.widget

import android.text.InputFilter
import android.text.Spanned

object NewlineFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned?, dstart: Int, dend: Int): String {
        return source.toString().replace("\n", "")
    }
}
