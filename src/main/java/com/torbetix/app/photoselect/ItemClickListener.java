/*
 * Passes a tap on a pager image to the image click listener registered on the owning
 * PhotoPreviewView, if there is one; only the adapter is kept from the constructor arguments.
 */
package com.torbetix.app.photoselect;

import android.view.View;

import f.g.a.g.h.h.h_2;

public final class ItemClickListener implements View.OnClickListener {
    public final PhotoPagerAdapter adapter;

    @Override
    public final void onClick(View it) {
        h_2.a(this, it);
        PhotoPreviewView.ImageClickListener listener = PhotoPreviewView.getClickListener(adapter.previewView);
        if (listener != null) {
            listener.onClick();
        }

    }

    public ItemClickListener(PhotoItem item, View itemView, PhotoPagerAdapter adapter, int position) {

        this.adapter = adapter;
    }
}
