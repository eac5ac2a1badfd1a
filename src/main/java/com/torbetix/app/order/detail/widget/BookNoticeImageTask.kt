/*
 * Deferred image load for one BookNotice row, posted by the notice dialog 300 ms after the row is
 * built: it turns on setShowOriginal, sets CenterInside scaling, then loads the notice's content
 * string as the image URL.
 */
package com.torbetix.app.order.detail.widget

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AsyncImageView

class BookNoticeImageTask(
    private val imageView: AsyncImageView,
    private val notice: BookNotice, orderNoticeMenuDialog: OrderNoticeMenuDialog, view: View
) : Runnable {
    override fun run() {
        imageView.setShowOriginal(true)
        imageView.setScaleType(CenterInside())
        imageView.loadUrl(notice.content)
    }
}
