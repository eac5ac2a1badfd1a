/*
 * Supplies pages for PhotoPreviewView's cycling pager. Each page is inflated from
 * item_photo_preview, its PhotoView is loaded from the item's path through Glide, and tap and
 * long-press listeners are attached to it. Item data and the view pager are read back from the
 * preview view, so the pages follow whatever showPhotos last stored.
 */
package com.torbetix.app.photoselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.tencent.wltsdk.base.widget.photoview.PhotoView;

import app.alarm.cycle.PageViewSource;

import app.util.ListUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPagerAdapter extends PageViewSource {
    public final PhotoPreviewView previewView;
    public final Context context;

    @Override
    public View getView(int position) {
        // The pager is given as parent only so the layout parameters can be resolved; attachToRoot
        // is false, so the page comes back unattached.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_preview, PhotoPreviewView.getViewPager(this.previewView), false);
        itemView.setTag(R.string.id, position);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhotoItem data = (PhotoItem) ListUtils.getItem(PhotoPreviewView.getItems(this.previewView), position);
        // If no item comes back for this position, the inflated page is returned with nothing
        // loaded.
        if (data != null && itemView != null) {
            PhotoView imageView = (PhotoView) itemView.findViewById(R.id.item_video_picture_preview_img);
            if (imageView != null) {
                Glide.with(imageView).asBitmap().load(data.getPath()).into(new ImageTarget(imageView));
                imageView.setOnClickListener(new ItemClickListener(data, itemView, this, position));
                imageView.setOnLongClickListener(new ItemLongClickListener(imageView, data, itemView, this, position));
            }
        }
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(cont\u2026      }\n                }");
        return itemView;

    }

    @Override
    public int getCount() {
        // Counts the preview view's items list directly, so the count changes as soon as that list
        // changes.
        return PhotoPreviewView.getItems(this.previewView).size();
    }

    public PhotoPagerAdapter(PhotoPreviewView previewView, Context context) {

        this.previewView = previewView;
        this.context = context;
    }
}
