/*
 * Callback interface that hands a generated bitmap to its caller once it is ready.
 */
package app.share.callback;

import android.graphics.Bitmap;

/**
 * 生成结果
 */
public interface ShareCallback {
    void onBitmapReady(Bitmap bitmap);
}
