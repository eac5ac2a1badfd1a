/*
 * Implements a Glide bitmap transformation that center-crops an image to the target size and then
 * blurs it with RenderScript's intrinsic blur at half that size. transform runs the parent crop
 * first and passes the result to blur, which scales it, blurs it into a second bitmap and releases
 * every RenderScript object it made. The constant ID feeds both the disk cache key and hashCode,
 * and equals treats all instances as equal, so Glide caches every blur under one key.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class BlurTransformation extends CenterCrop {
    private static final String ID = "app.ui.widget.BlurTransformation";
    public final Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @SuppressLint("ObsoleteSdkInt")
    public Bitmap blur(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        // Downscales without filtering, so the blur works on the smaller pixel count.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
        // A new RenderScript context is created on every call and destroyed before returning.
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAlloc = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAlloc = Allocation.createFromBitmap(renderScript, outputBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            intrinsicBlur.setRadius(radius);
        }
        intrinsicBlur.setInput(inputAlloc);
        // Writes the blur into outputAlloc. copyTo then moves those pixels into outputBitmap
        // before the allocations are destroyed.
        intrinsicBlur.forEach(outputAlloc);
        outputAlloc.copyTo(outputBitmap);
        inputAlloc.destroy();
        outputAlloc.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();
        return outputBitmap;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap centerCrop = super.transform(pool, toTransform, outWidth, outHeight);
        // Radius 20 is applied to a bitmap at half the requested size: a 400x300 target blurs at
        // 200x150, and the int casts truncate odd sizes, so 301 becomes 150.
        return blur(this.context, centerCrop, 20, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    /**
     * Writes this transformation's id to the digest so its results get their own disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
