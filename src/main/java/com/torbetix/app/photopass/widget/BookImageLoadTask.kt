/*
 * Runnable that loads a BookNotice's content as an image URL into an AsyncImageView, shown at
 * original size and scaled with CenterInside.
 */
package com.torbetix.app.photopass.widget

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AsyncImageView

class BookImageLoadTask(
    private val view: AsyncImageView,
    private val notice: BookNotice,
    private val dialog: PhotoPassServiceDialog,
    private val view1: View
): Runnable {
    /**
     * Runs later than construction, so the view is configured and loaded at run time from
     * notice.content as it stands then.
     */
    override fun run() {
        view.setShowOriginal(true)
        view.setScaleType(CenterInside())
        view.loadUrlWithCallback(notice.content)
    }
}
