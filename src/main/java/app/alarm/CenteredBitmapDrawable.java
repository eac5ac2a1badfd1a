/*
 * Draws a bitmap decoded from a resource id at the centre of its bounds, and can first fill the
 * whole canvas with a background colour. The constructor decodes the bitmap once and caches it
 * with its size. draw builds a translation matrix on each call from the current bounds. The
 * minimum width and height report the bitmap size so layouts can reserve room for it, while alpha
 * and colour filter calls are ignored.
 */
package app.alarm;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class CenteredBitmapDrawable extends Drawable {
    public Bitmap bitmap;
    public int bitmapHeight;
    public int bitmapWidth;
    public int backgroundColor;
    public boolean showBackground;
    /**
     * Paint flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    /**
     * Scratch array that draw reuses to read and write the 3x3 matrix.
     */
    public final float[] matrixValues = new float[9];

    public CenteredBitmapDrawable(Resources res, int id, int backgroundColor, boolean showBackground) {
        this.backgroundColor = backgroundColor;
        this.showBackground = showBackground;
        Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(res, id);
        // When decoding fails the bitmap is null, so width and height fall back to 0; draw then
        // skips the bitmap but still paints the background.
        this.bitmapHeight = bitmapDecodeResource != null ? bitmapDecodeResource.getHeight() : 0;
        this.bitmapWidth = bitmapDecodeResource != null ? bitmapDecodeResource.getWidth() : 0;
        this.bitmap = bitmapDecodeResource;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        if (this.showBackground) {
            canvas.drawColor(this.backgroundColor);
        }
        // Translate the bitmap so that it sits in the centre of the bounds
        Matrix matrix = new Matrix();
        // A new Matrix is identity, so values[0] and values[4] are 1 and values[2] and values[5]
        // are 0, and the arithmetic below reduces to a plain translation at scale 1.
        matrix.getValues(this.matrixValues);
        float[] values = this.matrixValues;
        // Integer division truncates: bounds 101 wide and a bitmap 40 wide give (101-40)/2 = 30,
        // and a bitmap wider than the bounds gives a negative offset so it overhangs on both
        // sides.
        values[2] = (((getBounds().width() - this.bitmapWidth) / 2) - values[2]) / values[0];
        values[5] = (((getBounds().height() - this.bitmapHeight) / 2) - values[5]) / values[4];
        values[0] = 1 / values[0];
        values[4] = 1 / values[4];
        matrix.setValues(values);
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, this.paint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumWidth() {
        return this.bitmapWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public int getMinimumHeight() {
        return this.bitmapHeight;
    }
}
