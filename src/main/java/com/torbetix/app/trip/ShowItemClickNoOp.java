/*
 * Gives the show list one shared click listener with an empty handler, so tapping a row of that
 * list starts no action at all.
 */
package com.torbetix.app.trip;

import android.view.View;

import com.torbetix.app.trip.model.TripSelectItemData;

import app.common.adapter.BaseRecyclerAdapter;

/**
 * 表演列表条目点击的空实现
 */
public final class ShowItemClickNoOp implements BaseRecyclerAdapter.ItemClickListener<TripSelectItemData> {

    // 空实现可单例
    public static final ShowItemClickNoOp instance = new ShowItemClickNoOp();

    @Override
    public final void onItemClick(View v, TripSelectItemData d, int section, int position) {


    }
}
