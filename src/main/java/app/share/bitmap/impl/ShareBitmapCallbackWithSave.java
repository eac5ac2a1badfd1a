/*
 * Bitmap callback whose save flag, fixed at construction, chooses between saving the bitmap
 * through ImageSaver and passing it straight to the ShareCallback. A null bitmap yields a null
 * result in both modes.
 */
package app.share.bitmap.impl;

import android.content.Context;
import android.graphics.Bitmap;

import app.share.bitmap.ShareData;
import app.share.bitmap.callback.BitmapCallback;
import app.share.bitmap.callback.ShareCallback;
import app.share.save.ImageSaver;

public final class ShareBitmapCallbackWithSave implements BitmapCallback {
    public final Context context;
    public final ShareCallback callback;
    public final boolean save;

    public ShareBitmapCallbackWithSave(boolean save, Context context, ShareCallback callback) {
        this.save = save;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap is reported to the callback as a null result.
        if (bitmap != null) {
            if (save) {
                // Same mask 24 as ShareBitmapCallback, which forces a JPEG save.
                ImageSaver.save(this.context, bitmap, callback, false, null, 24, null);
            } else {
                ShareCallback shareCallback = this.callback;
                if (shareCallback != null) {
                    // Unsaved result: only the bitmap is set, so path keeps its initial value.
                    ShareData data = new ShareData();
                    data.setBitmap(bitmap);
                    shareCallback.onShared(data);
                }
            }
        } else if (this.callback != null) {
            this.callback.onShared(null);
        }
    }
}
