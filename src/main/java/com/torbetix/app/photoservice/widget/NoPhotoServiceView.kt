package com.torbetix.app.photoservice.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView
import app.util.ImageLoader

class NoPhotoServiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_photo_service, this, true)

    }

    /**
     * 设置流程图
     */
    fun setPhotoStepImageUrl(imageUrl: String?) {
        Timber.INSTANCE.a("imageUrl --->> $imageUrl")
        // The bitmap load runs on the disk executor; resizing the view and setImageBitmap are
        // posted back to the main thread. An empty or null URL loads nothing and leaves the current image.
        AppExecutors.diskIO.execute {
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.INSTANCE.loadBitmap(context, imageUrl ?: "") {
                    AppExecutors.mainThread.execute {
                        val view_photo_img = findViewById<AsyncImageView>(R.id.view_photo_img)
                        // This runs on the main thread, where the view's layout params are changed.
                        val scaledBitmap = scaleToView(it,view_photo_img)
                        view_photo_img?.setImageBitmap(scaledBitmap)
                    }



                }
            }

        }

    }

    // resizes the image view to the bitmap's aspect ratio and returns a scaled copy of the bitmap
    private fun scaleToView(bitmap: Bitmap, mContainer: AsyncImageView): Bitmap {
        val width = bitmap.width.toDouble()
        val height = bitmap.height.toDouble()
        // A zero side would make the ratio divide by zero, so the bitmap is returned unchanged.
        if (bitmap.width == 0 || bitmap.height == 0) return bitmap
        val ratio = height / width
        val newWidth = width.toInt()
        // width * ratio equals height, so the copy keeps the source size: 400x300 stays 400x300.
        val newHeight = (width * ratio).toInt()
        val parentWidth = mContainer.width
        // The view keeps its current width and takes the height from the bitmap's ratio: a 1080px
        // view with a 400x300 bitmap gets 810px. Before the first layout the width is 0, so the
        // height becomes 0 too.
        val parentHeight = (parentWidth * ratio).toInt()
        val params = mContainer.layoutParams as ViewGroup.LayoutParams
        params.width = parentWidth
        params.height = parentHeight
        mContainer.layoutParams = params
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
    }
}
