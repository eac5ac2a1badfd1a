/*
 * One frame of an asset-backed animation, holding an asset path and how long the frame lasts. When
 * drawn, it decodes the image through BitmapPool2, stretches it to fill the canvas, then applies
 * the extra scale, offset and alpha. Each frame keeps its own matrix and paint and rewrites them
 * on every draw.
 */
package app.loading.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class AnimFrame {
    public String assetPath;
    public Context context;
    public long durationMs;
    public Matrix matrix;
    public Paint paint;
    public float scale = 1.0f;
    public float alpha = 1.0f;
    public float offsetX;
    public float offsetY;

    public AnimFrame(Context context, String assetPath, long durationMs) {
        this.context = context;
        this.assetPath = assetPath;
        this.durationMs = durationMs;
        this.matrix = new Matrix();
        this.paint = new Paint();
    }

    public Bitmap drawFrame(Canvas canvas, long frameTime) {
        // Decoding runs on every draw; a failed decode returns null and nothing is drawn.
        Bitmap bitmapDecodeAsset = BitmapPool2.decodeAsset(this.context, this.assetPath);
        if (bitmapDecodeAsset != null) {
            float width = (float) canvas.getWidth() / bitmapDecodeAsset.getWidth();
            float height = (float) canvas.getHeight() / bitmapDecodeAsset.getHeight();
            Matrix matrix = this.matrix;
            // setTranslate resets the matrix, then preScale applies scaling before the
            // translation: a 200x100 bitmap on a 400x400 canvas at scale 1 is stretched by 2 and
            // 4, then shifted by the offsets.
            matrix.setTranslate(this.offsetX, this.offsetY);
            Matrix matrix2 = this.matrix;
            float scale = this.scale;
            matrix2.preScale(width * scale, height * scale, 0.0f, 0.0f);
            // An alpha of 0.5 gives a paint alpha of 127.
            this.paint.setAlpha((int) (this.alpha * 255));
            Paint paint = this.paint;
            Matrix matrix3 = this.matrix;
            canvas.drawBitmap(bitmapDecodeAsset, matrix3, paint);
        }
        return bitmapDecodeAsset;
    }
}
