/*
 * Glide target that sets each loaded bitmap directly on the ImageView given at construction;
 * ServiceFilterDialog.loadIcon uses it for service icons.
 */
package app.indoor.marker;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceIconTarget extends SimpleTarget<Bitmap> {
    public final ImageView imageView;

    public ServiceIconTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    /**
     * Only the ready callback is overridden, so a failed or cleared load leaves the view's current
     * image in place.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        this.imageView.setImageBitmap(bitmap);
    }
}
