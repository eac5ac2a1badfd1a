/*
 * Glide target that passes a loaded Bitmap to a Kotlin function. Only a successful load invokes
 * the callback, since failure is not overridden here.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class BitmapTarget extends SimpleTarget<Bitmap> {
    public final Function1 callback;
    public BitmapTarget(Function1 callback) {
        this.callback = callback;
    }
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.callback.invoke(resource);
    }
}
