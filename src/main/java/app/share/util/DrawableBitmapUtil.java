package app.share.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmaps of a badge image for its progress cover.
 */
public final class DrawableBitmapUtil {

    private DrawableBitmapUtil() {
    }

    /**
     * The drawable at its own size with only the lower part kept that the ratio (0..1) gives, the
     * rest transparent: a badge 2 of 5 done shows its lower 40 %.
     */
    public static Bitmap cropToRatio(Drawable drawable, float ratio) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        float kept = Math.max(0f, Math.min(1f, ratio));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, Math.round(height * (1f - kept)), width, height);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
