/*
 * Provides one shared item-click listener for ParkTimeResp rows that ignores every click, so
 * adapters can register it without creating their own.
 */
package app.reservation.adapter;

import android.view.View;

import com.torbetix.app.reservation.model.ParkTimeResp;

import app.common.adapter.BaseRecyclerAdapter;

public final class EmptyItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener<ParkTimeResp> {
    public static final EmptyItemClickListener INSTANCE = new EmptyItemClickListener<>();

    @Override
    public final void onItemClick(View itemView, ParkTimeResp item, int position, int type) {
    }


}
