/*
 * Scroll listener whose two callbacks have empty bodies, so adding it to a RecyclerView changes
 * nothing.
 */
package com.torbetix.app.map.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class MapCardRecyclerViewFragment$ScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }
}
