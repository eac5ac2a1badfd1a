/*
 * Makes a copy of the image, then draws it again through a SRC_ATOP colour filter so that the mask
 * colour covers only pixels the first pass drew. The cache key, equals and hashCode all combine
 * the fixed ID with maskColor, so Glide treats transformations of the same colour as one.
 */
package com.tencent.wltsdk.base.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that lays a colour (with its alpha) over the image. */
class ColorMaskTransformation(private val maskColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The source config can be null, and ARGB_8888 is used then so the pool can still supply a
        // bitmap.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // The result keeps the source size; outWidth and outHeight are ignored.
        val result = pool.get(toTransform.width, toTransform.height, config)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        // With SRC_ATOP, transparent areas stay clear, and a semi-transparent maskColor lets the
        // image show through.
        paint.colorFilter = PorterDuffColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + maskColor).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ColorMaskTransformation && other.maskColor == maskColor

    override fun hashCode(): Int = ID.hashCode() + maskColor * 10

    private companion object {
        const val ID = "com.tencent.wltsdk.base.image.ColorMaskTransformation"
    }
}
