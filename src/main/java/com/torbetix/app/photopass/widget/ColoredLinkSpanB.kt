/*
 * Clickable text span used for runs marked with {5}; it draws them in color_0368d9 with no
 * underline.
 */
package com.torbetix.app.photopass.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.AppNative
import com.torbetix.app.R

class ColoredLinkSpanB : ClickableSpan() {
    /**
     * Same drawing as ColoredLinkSpan, kept as its own class so {5} runs carry a distinct span
     * type.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false

        ds.color = AppNative.getColor(R.color.color_0368d9)
    }

    override fun onClick(widget: View) {

    }
}
