/*
 * Holds a Bitmap inside a Binder object, and getBitmap returns the same instance that was passed
 * in.
 */
package app.guide.transform;

import android.graphics.Bitmap;
import android.os.Binder;

public final class BitmapBinder extends Binder {
    public final Bitmap bitmap;

    public BitmapBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }
}
