/*
 * Row click listener whose onItemClick ignores every tap; the shared DEFAULT instance is what the
 * activity fragment installs on its list adapter.
 */
package com.torbetix.app.trip;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;

import com.torbetix.app.trip.model.TripSelectItemData;

// 活动
public final class ActivityItemCallback<T> implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {
    public static final ActivityItemCallback DEFAULT = new ActivityItemCallback<>();

    @Override
    public final void onItemClick(View view, TripSelectItemData tripSelectItemData, int position, int type) {
    }
}
