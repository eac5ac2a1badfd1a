/*
 * Reports a Glide load's result to an optional callback: true when the drawable is ready, false
 * when the load fails.
 */
package com.torbetix.app.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LoadListener(val callback: ((Boolean) -> Unit)?) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        callback?.invoke(true)
        // Both methods return false, so Glide still updates the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        callback?.invoke(false)
        return false
    }
}
