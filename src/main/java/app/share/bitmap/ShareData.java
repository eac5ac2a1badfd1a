/*
 * Mutable result passed to ShareCallback: the bitmap and, when the image was saved, the saved
 * file's path. path starts non-null and keeps that initial value when only the bitmap is set.
 */
package app.share.bitmap;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ShareData {
    public String path = "";
    public Bitmap bitmap;

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }
}
