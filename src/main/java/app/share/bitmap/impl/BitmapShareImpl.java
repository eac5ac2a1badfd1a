/*
 * Starts a share by converting a view to a bitmap with the injected BitmapConvert, then attaches
 * the callback that decides what happens to the bitmap. share always uses ShareBitmapCallback,
 * which saves the image, while shareBitmap uses ShareBitmapCallbackWithSave, whose flag chooses
 * between saving and returning the bitmap alone. Both methods return early for a finishing
 * activity.
 */
package app.share.bitmap.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.share.bitmap.callback.BitmapConvert;
import app.share.bitmap.callback.ShareCallback;
import app.share.bitmap.callback.ShareTarget;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapShareImpl implements ShareTarget {
    public BitmapConvert converter;

    public BitmapShareImpl(BitmapConvert bitmapConvert) {
        Intrinsics.checkParameterIsNotNull(bitmapConvert, "bitmapConvert");
        this.converter = bitmapConvert;
    }

    public void shareBitmap(Context context, View view, ShareCallback callback, boolean save) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A finishing activity ends the call with no conversion and no callback, so the caller
        // gets no result at all.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // The result arrives only through the callback, once the converter calls onBitmap.
        this.converter.convert(view, new ShareBitmapCallbackWithSave(save, context, callback));
    }

    public void share(Context context, View view, ShareCallback callback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        this.converter.convert(view, new ShareBitmapCallback(context, callback));
    }
}
