/*
 * Clickable text span used for runs marked with {6}; it draws them in color_0368d9 with no
 * underline.
 */
package com.torbetix.app.photopass.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.util.AppNative
import com.torbetix.app.R

class ColoredLinkSpanC : ClickableSpan() {
    /**
     * Same drawing as ColoredLinkSpan and ColoredLinkSpanB, but a separate span type for {6} runs.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // 设置颜色
        ds.color = AppNative.getColor(R.color.color_0368d9)
    }

    override fun onClick(widget: View) {

    }
}
