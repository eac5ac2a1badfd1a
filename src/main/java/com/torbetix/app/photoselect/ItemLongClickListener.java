/*
 * Handles a long press on a pager image by drawing its current drawable into a bitmap and passing
 * that to the preview view's image long-click listener.
 */
package com.torbetix.app.photoselect;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableKt;

import com.tencent.wltsdk.base.widget.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PhotoView imageView;
    public final PhotoPagerAdapter adapter;

    @Override
    public final boolean onLongClick(View it) {
        PhotoPreviewView.ImageLongClickListener listener = PhotoPreviewView.getLongClickListener(adapter.previewView);
        if (listener != null) {
            Drawable drawable = imageView.getDrawable();
            // Throws when the view has no drawable yet, for example before Glide has delivered the
            // image.
            Intrinsics.checkNotNullExpressionValue(drawable, "this.drawable");
            listener.onImageLongClick(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        }

        // Returning true marks the long press as consumed even when no listener is set, so no
        // click follows it.
        return true;
    }

    public ItemLongClickListener(PhotoView imageView, PhotoItem item, View itemView, PhotoPagerAdapter adapter, int position) {
        this.imageView = imageView;

        this.adapter = adapter;
    }
}
