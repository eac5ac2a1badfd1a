/*
 * Supplies a shared item-click listener for TripSelectItemData rows that ignores every tap.
 */
package com.torbetix.app.trip;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;
import com.torbetix.app.trip.model.TripSelectItemData;

/**
 * 酒店列表条目点击的空实现
 */
public final class EmptyHotelItemListener<T> implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {

    /**
     * One shared instance, so adapters can reuse it without creating a listener each time.
     */
    public static final EmptyHotelItemListener INSTANCE = new EmptyHotelItemListener();

    @Override
    public final void onItemClick(View view, TripSelectItemData data, int position, int viewType) {
    }


}
