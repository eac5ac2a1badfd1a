/*
 * A Glide bitmap transformation that takes a centred region with the output's aspect ratio from
 * the source. It paints that region into a new bitmap with four separately sized rounded corners.
 * transform() first sizes the crop in source pixels, then scales the radii to that size. It then
 * draws a round-rect path filled by a shader over the source, shifted so the crop stays centred.
 * The result bitmap comes from Glide's pool, found through the Context given to the constructor.
 */
package app.alarm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornerTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    /**
     * The radii are in output pixels, measured against outWidth by outHeight.
     */
    public float topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius;

    public RoundedCornerTransformation(Context context, float topLeftRadius,
                                       float bottomLeftRadius, float topRightRadius,
                                       float bottomRightRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        int targetWidth;
        int targetHeight;
        // For landscape output, start from the full source width, and fit the height instead if
        // the matching height is taller than the source. For example, source 400x100 with output
        // 200x100 gives 400x200 first, then falls back to 200x100.
        if (outWidth > outHeight) {
            float ratio = (float) outHeight / (float) outWidth;
            targetWidth = source.getWidth();
            targetHeight = (int) (targetWidth * ratio);
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (targetHeight * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float ratio = (float) outWidth / (float) outHeight;
            targetHeight = source.getHeight();
            targetWidth = (int) (targetHeight * ratio);
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (targetWidth * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output uses the source's shorter side for both sides.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }

        // Radii are given in output pixels and scaled to source pixels; 500/100 makes a 10 radius
        // 50.
        float rate = (float) targetHeight / outHeight;
        float topLeft = topLeftRadius * rate;
        float bottomLeft = bottomLeftRadius * rate;
        float topRight = topRightRadius * rate;
        float bottomRight = bottomRightRadius * rate;


        Bitmap outBitmap = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);

        Paint paint = new Paint();
        BitmapShader shader = new

                BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Half the excess goes on each side. In the 400x100 example, dx is 100 and dy is 0, so the
        // shader starts 100 pixels into the source.
        int dx = (source.getWidth() - targetWidth) / 2;//处理居中裁切
        int dy = (source.getHeight() - targetHeight) / 2;//处理居中裁切
        // The translate is skipped when the crop already has the source's size.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);


        // The path covers the whole output bitmap, and pixels outside the rounded corners are not
        // painted.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left, so each corner
        // gets a circular radius.
        float[] radiusArray = {
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};
        Path path = new Path();
        path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The new bitmap is wrapped so that Glide can return it to the same pool when it is
        // released.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }
}
