/*
 * Glide target that hands a Kotlin function the loaded Bitmap, or null when loading fails. Callers
 * must therefore handle null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class FailableBitmapTarget extends SimpleTarget<Bitmap> {
    public final Function1 callback;
    public FailableBitmapTarget(Function1 callback) {
        this.callback = callback;
    }
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.callback.invoke(resource);
    }
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Reporting failure as null lets a caller tell a completed failure apart from a request
        // that never finished.
        this.callback.invoke(null);
    }
}
