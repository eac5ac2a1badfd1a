/*
 * Shows the rooms of one indoor-map ListItem as RecyclerView rows. Each bind fills a row's image,
 * title and price from a RoomItem and attaches a new RoomClickListener. That listener reads back
 * into this adapter through the static getItem and getListener accessors. A roomListener set after
 * binding is therefore still seen on the next click.
 */
package app.hotel.indoormap.roomlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorMapListResponse.CoverImage;
import com.torbetix.app.indoormap.model.IndoorMapListResponse.Image;
import com.torbetix.app.indoormap.model.IndoorMapListResponse.ListItem;
import com.torbetix.app.indoormap.model.IndoorMapListResponse.RoomItem;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public final class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {

	public final ListItem item;

	public RoomListAdapter(ListItem item) {
		this.item = item;
	}

	/**
	 * May be null; clicks then still log analytics and open the detail screen but notify no
	 * listener.
	 */
	public BaseRecyclerAdapter.ItemClickListener<RoomItem> roomListener;

	public static final ListItem getItem(RoomListAdapter adapter) {
		return adapter.item;
	}

	public static final BaseRecyclerAdapter.ItemClickListener getListener(RoomListAdapter adapter) {
		return adapter.roomListener;
	}

	@Override
	public int getItemCount() {
		List<RoomItem> roomList = item.getRooms();
		// A null room list counts as empty, so no rows are bound.
		return roomList != null ? roomList.size() : 0;
	}

	@Override
	public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = View.inflate(parent.getContext(), R.layout.item_mall_hotel_room, null);
		return new RoomViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RoomViewHolder holder, final int position) {
		View itemView = holder.itemView;
		List<RoomItem> roomList = item.getRooms();

		// This local shadows the ListItem field; from here on, item means the room at this
		// position.
		RoomItem item = roomList != null ? roomList.get(position) : null;
		if (item == null) {
			// Missing list or entry: bind an empty placeholder room
			item = new RoomItem("", null, "", "");
		}

		AsyncImageView coverImg = itemView.findViewById(R.id.item_mall_hotel_item_room_img);
		CoverImage coverImage = item.getCover_image();
		Image coverAssets = coverImage != null ? coverImage.getCover_image() : null;
		// A missing cover or inner image sends a null URL to the loader.
		coverImg.loadUrlWithOptions(coverAssets != null ? coverAssets.getUrl() : null);

		AutofitTextView title = itemView.findViewById(R.id.item_mall_hotel_item_room_title);
		title.setText(item.getTitle());

		AppTextView price = itemView.findViewById(R.id.item_mall_hotel_item_room_money);
		price.setText(itemView.getContext().getString(R.string.mall_price, item.getPrice()));
		// Padding is in pixels: 5 on the right, none on the other sides.
		itemView.setPadding(0, 0, 5, 0);

		// Replaces the listener from the row's previous bind, so a recycled view never opens the
		// room it showed before.
		itemView.setOnClickListener(new RoomClickListener(itemView, item, this, position, holder));

	}

	public static final class RoomViewHolder extends RecyclerView.ViewHolder {

		public RoomViewHolder(View view) {
			super(view);
		}

	}

}
