package app.share.bitmap.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.share.bitmap.callback.BitmapCallback;
import app.share.bitmap.callback.BitmapConvert;

/**
 * Draws a view into a bitmap for sharing. A scroll view is drawn with its whole content, not only
 * the part on screen; a view that has no size yet gives null.
 */
public final class BitmapConverter implements BitmapConvert {

    @Override
    public void convert(View view, BitmapCallback callback) {
        View target = view;
        if ((view instanceof ScrollView || view instanceof NestedScrollView)
                && ((ViewGroup) view).getChildCount() > 0) {
            target = ((ViewGroup) view).getChildAt(0);
        }
        int width = target.getWidth();
        int height = target.getHeight();
        if (width <= 0 || height <= 0) {
            callback.onBitmap(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        callback.onBitmap(bitmap);
    }
}
