/*
 * Runnable that sets the label row's end margin after layout. The margin is 95dp when the title
 * fits on one line and the time view is visible, and 20dp otherwise.
 */
package com.torbetix.app.facility.widget

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.util.CodeUtil
import app.deeplink.DimenUtils

class MarginAdjuster(
    private val layout: LinearLayout,
    private val nameTv: TextView,
    private val showTimeInfoView: StatusRoundView
) : Runnable {
    override fun run() {
        // Line counting needs the measured width, which is why this runs posted.
        val lines = CodeUtil.countLines(nameTv,nameTv.width)
        (layout.layoutParams as ViewGroup.MarginLayoutParams).run {
            marginEnd = if (lines == 1) {
                if (showTimeInfoView.visibility == View.VISIBLE) {
                    DimenUtils.dpInt(95)
                } else {
                    DimenUtils.dpInt(20)
                }
            } else {
                DimenUtils.dpInt(20)
            }
            layout.layoutParams = this
        }
    }
}
