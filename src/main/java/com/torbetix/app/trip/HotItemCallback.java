/*
 * The class keeps no state, so its one static DEFAULT instance can be shared; the hot fragment
 * sets it as its row click listener.
 */
package com.torbetix.app.trip;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;

import com.torbetix.app.trip.model.TripSelectItemData;

// 热门放空回调，不用做任何事
public final class HotItemCallback<T> implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {
    public static final HotItemCallback DEFAULT = new HotItemCallback<>();

    @Override
    public final void onItemClick(View view, TripSelectItemData tripSelectItemData, int position, int type) {
    }
}
