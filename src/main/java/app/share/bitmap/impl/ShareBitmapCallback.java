/*
 * Bitmap callback for the saving share path: a non-null bitmap goes to ImageSaver.save, which
 * reports through the same ShareCallback, and a null callback is accepted.
 */
package app.share.bitmap.impl;

import android.content.Context;
import android.graphics.Bitmap;

import app.share.bitmap.callback.BitmapCallback;
import app.share.bitmap.callback.ShareCallback;
import app.share.save.ImageSaver;

public final class ShareBitmapCallback implements BitmapCallback {
    public final Context context;
    public final ShareCallback callback;

    public ShareBitmapCallback(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap is reported to the callback as a null result.
        if (bitmap != null) {
            // Mask 24 sets bits 8 and 16, so ImageSaver saves a JPEG with autoSave false, whatever
            // values are passed in the png and autoSave slots.
            ImageSaver.save(this.context, bitmap, this.callback, false, null, 24, null);
        } else if (this.callback != null) {
            this.callback.onShared(null);
        }
    }
}
