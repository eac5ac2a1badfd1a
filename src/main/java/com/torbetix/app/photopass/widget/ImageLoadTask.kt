/*
 * Runnable that loads a plain URL string into an AsyncImageView at original size, scaled with
 * CenterInside, when the task is run.
 */
package com.torbetix.app.photopass.widget

import android.view.View
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.widget.AsyncImageView

class ImageLoadTask(
    private val view: AsyncImageView,
    private val url: String,
    private val dialog: PhotoPassServiceDialog,
    private val view1: View
): Runnable {

    /**
     * The url is used exactly as given; any rewriting of it happens before the task is built.
     */
    override fun run() {
        view.setShowOriginal(true)
        view.setScaleType(CenterInside())
        view.loadUrlWithCallback(url)
    }
}
