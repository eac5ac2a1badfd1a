/*
 * Deferred image load for one Notice row, posted by the notice dialog 300 ms after the row is
 * built: it turns on setShowOriginal, sets CenterInside scaling, then loads content as the URL.
 */
package com.torbetix.app.order.detail.widget

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.network.model.Notice
import com.torbetix.app.widget.AsyncImageView

class NoticeImageTask(
    private val imageView: AsyncImageView,
    private val notice: Notice, orderNoticeMenuDialog: OrderNoticeMenuDialog, view: View
) : Runnable {
    override fun run() {
        imageView.setShowOriginal(true)
        imageView.setScaleType(CenterInside())
        imageView.loadUrl(notice.content)
    }
}
