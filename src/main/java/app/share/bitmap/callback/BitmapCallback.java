/*
 * Receives the bitmap that a BitmapConvert produced from a view; a null bitmap means failure.
 */
package app.share.bitmap.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
