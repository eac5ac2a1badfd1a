/*
 * Supplies a shared item-click listener for TripSelectItemData rows that does nothing when a row
 * is tapped.
 */
package com.torbetix.app.trip;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;
import com.torbetix.app.trip.model.TripSelectItemData;

/**
 * 餐厅列表条目点击的空实现
 */
public final class EmptyRestaurantItemListener<T> implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {

    /**
     * Shared instance; the type parameter T is never used, so one object serves every caller.
     */
    public static final EmptyRestaurantItemListener INSTANCE = new EmptyRestaurantItemListener();

    @Override
    public final void onItemClick(View view, TripSelectItemData data, int position, int viewType) {
    }


}
