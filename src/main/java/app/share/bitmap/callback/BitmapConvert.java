/*
 * Converts a view into a bitmap and delivers it through a BitmapCallback, not as a return value.
 */
package app.share.bitmap.callback;

import android.view.View;

public interface BitmapConvert {
    void convert(View view, BitmapCallback callback);
}
