/*
 * Glide target that puts a loaded bitmap into a PhotoView; the photo pager builds one for each
 * page.
 */
package com.torbetix.app.photoselect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.wltsdk.base.widget.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTarget extends CustomTarget<Bitmap> {
    /**
     * The view that each result is drawn into; it is fixed at construction.
     */
    public final PhotoView imageView;

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NotNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Glide calls this once decoding finishes, and the bitmap replaces whatever the view
        // showed.
        Intrinsics.checkNotNullParameter(resource, "resource");
        this.imageView.setImageBitmap(resource);
    }

    public ImageTarget(PhotoView imageView) {

        this.imageView = imageView;
    }
}
