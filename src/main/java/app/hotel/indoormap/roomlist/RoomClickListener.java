/*
 * Handles a tap on one room row of the indoor-map room list. It records the click with
 * ClickTracker and passes it to the adapter's item listener, if one is set. It then logs an
 * analytics event with the room's id, title and index, and opens the hotel detail screen.
 * RoomListAdapter builds a new instance on each bind, so every click uses that row's room and
 * position.
 */
package app.hotel.indoormap.roomlist;

import android.view.View;

import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.indoormap.model.IndoorMapListResponse.RoomItem;

import app.common.adapter.BaseRecyclerAdapter;
import app.analytics.Analytics;

import f.g.a.g.h.h.ClickTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RoomClickListener implements View.OnClickListener {

	public final View view;
	public final RoomItem item;
	public final RoomListAdapter adapter;
	public final int position;
	public final RoomListAdapter.RoomViewHolder holder;

	public RoomClickListener(
			final View view,
			final RoomItem item,
			final RoomListAdapter adapter,
			final int position,
			final RoomListAdapter.RoomViewHolder holder
	) {
		this.view = view;
		this.item = item;
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		ClickTracker.trackClick(this, v);
		BaseRecyclerAdapter.ItemClickListener<RoomItem> listener = RoomListAdapter.getListener(adapter);
		if (listener != null) {
			// The view type is read from the holder when the click happens, not when this listener
			// was built.
			listener.onItemClick(view, item, position, holder.getItemViewType());
		}
		Analytics.INSTANCE.onEvent(
				"click_indoor_map_hotel_list_room_type",
				"",
				MapsKt.mapOf(
						TuplesKt.to("room_type_id", item.getMaterial_id()),
						TuplesKt.to("room_type_title", item.getTitle()),
						TuplesKt.to("index", position)
				),
				false,
				false);
		// The first id comes from the adapter's ListItem and the second from the tapped room.
		HotelDetailActivity.Companion.start(
				view.getContext(),
				RoomListAdapter.getItem(adapter).getMaterial_id(),
				item.getMaterial_id(),
				1,
				false
		);
	}

}
