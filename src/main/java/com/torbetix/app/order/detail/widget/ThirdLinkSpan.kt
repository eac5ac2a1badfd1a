/*
 * Styles text the notice dialog wraps in {6} markers: underline off and the same fixed color
 * resource, applied each time the span is drawn.
 */
package com.torbetix.app.order.detail.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.AppNative
import com.torbetix.app.R

class ThirdLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = AppNative.getColor(R.color.color_0368d9)

    }
}
