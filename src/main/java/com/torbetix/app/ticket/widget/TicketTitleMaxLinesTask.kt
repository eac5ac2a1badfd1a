/*
 * Runnable that reads the title view's laid-out width and height (0 for a null view), passes them
 * with the view to AppNative.calcMaxLines and applies the returned limit as maxLines.
 */
package com.torbetix.app.ticket.widget

import app.util.AppNative
import com.torbetix.app.widget.AppTextView

/**
 * 详情页标题 [AppTextView] 按测量尺寸算 maxLines。
 */
class TicketTitleMaxLinesTask(private val view: AppTextView?) : Runnable {
    override fun run() {
        val w = view?.width ?: 0
        val h = view?.height ?: 0
        val maxLines = AppNative.calcMaxLines(
            view,
            w,
            h
        )
        view?.maxLines = maxLines
    }
}
