/*
 * Supplies one shared item-click listener for the scenic list whose handler does nothing, so rows
 * get a listener but a tap has no effect.
 */
package com.torbetix.app.trip;

import android.view.View;

import com.torbetix.app.trip.model.TripSelectItemData;

import app.common.adapter.BaseRecyclerAdapter;

/**
 * 景点列表条目点击的空实现
 */
public final class ScenicItemClickNoOp implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {

    public static final ScenicItemClickNoOp instance = new ScenicItemClickNoOp();

    @Override
    public final void onItemClick(View v, TripSelectItemData d, int section, int position) {

    }
}
