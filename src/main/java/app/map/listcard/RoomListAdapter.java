/*
 * Binds the rooms of one hotel list entry into a RecyclerView, one inflated row per room showing
 * cover image, title and formatted price. The item count and each bind read the entry's rooms list
 * directly, so they agree only while that list is left unchanged. Tapping a row sends an analytics
 * event and opens the hotel detail screen for the entry's material id together with the tapped
 * room's material id.
 */
package app.map.listcard;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;

import com.torbetix.app.R;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.map.model.MapListResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.List;

public final class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {
    public final MapListResponse.ListItem listItem;

    public RoomListAdapter(MapListResponse.ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        this.listItem = listItem;
    }

    @Override
    public int getItemCount() {
        List<MapListResponse.RoomItem> list = this.listItem.getRooms();
        // A missing rooms list shows as zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        MapListResponse.RoomItem roomItem;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        List<MapListResponse.RoomItem> list = this.listItem.getRooms();
        // If the list or the entry at this position is null, a placeholder room built from empty
        // strings and one null field is bound instead, so the row still renders.
        if (list == null || (roomItem = list.get(position)) == null) {
            roomItem = new MapListResponse.RoomItem("", null, "", "");
        }
        MapListResponse.CoverImage coverImage = roomItem.getCover_image();
        MapListResponse.Image image;
        // The URL is null when either the cover wrapper or its inner image is missing, and that
        // null is passed straight to the image view.
        String url = coverImage != null && (image = coverImage.getCover_image()) != null ? image.getUrl() : null;
        ((AsyncImageView) view.findViewById(R.id.item_mall_hotel_item_room_img))
                .loadUrlWithOptions(url, null);
        TextView item_mall_hotel_item_room_title = (AutofitTextView) view.findViewById(R.id.item_mall_hotel_item_room_title);
        Intrinsics.checkNotNullExpressionValue(item_mall_hotel_item_room_title, "item_mall_hotel_item_room_title");
        item_mall_hotel_item_room_title.setText(roomItem.getTitle());
        Log.i("robin-0807", "onBindViewHolder...roomItem.title=" + roomItem.getTitle());
        TextView item_mall_hotel_item_room_money = view.findViewById(R.id.item_mall_hotel_item_room_money);
        Intrinsics.checkNotNullExpressionValue(item_mall_hotel_item_room_money, "item_mall_hotel_item_room_money");
        // The price is the format argument of the mall_price string resource.
        item_mall_hotel_item_room_money.setText(view.getContext().getString(R.string.mall_price, roomItem.getPrice()));
        // A new listener per bind captures the room and the position at bind time; that position
        // becomes the analytics index.
        view.setOnClickListener(new RoomClickListener(view, roomItem, this, position));
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = View.inflate(parent.getContext(), R.layout.item_map_hotel_room, null);
        Intrinsics.checkNotNullExpressionValue(view, "View.inflate(parent.cont…tem_map_hotel_room, null)");
        return new RoomViewHolder(view);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public RoomViewHolder(View inflate) {
            super(inflate);
            Intrinsics.checkNotNullParameter(inflate, "view");
        }
    }

    public static final class RoomClickListener implements View.OnClickListener {
        public final MapListResponse.RoomItem item;
        public final View itemView;
        public final RoomListAdapter adapter;
        public final int position;

        public RoomClickListener(View view, MapListResponse.RoomItem roomItem, RoomListAdapter adapter, int position) {
            this.itemView = view;
            this.item = roomItem;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(this, v);
            // The event carries the room's material id, its title and the bound position under
            // room_type_id, room_type_title and index.
            Analytics.INSTANCE.onEvent("click_outdoor_map_hotel_list_room_type", "", MapsKt.mapOf(TuplesKt.to("room_type_id", this.item.getMaterial_id()), TuplesKt.to("room_type_title", this.item.getTitle()), TuplesKt.to("index", Integer.valueOf(this.position))), false, false);
            // The detail screen gets the parent entry's material id, read through getListItem,
            // plus this room's material id; the last two arguments are fixed at 0 and false.
            HotelDetailActivity.Companion.start(this.itemView.getContext(), RoomListAdapter.getListItem(this.adapter).getMaterial_id(), this.item.getMaterial_id(), 0, false);
        }
    }

    /**
     * Static accessor the nested click listener uses to reach the adapter's entry.
     */
    public static final MapListResponse.ListItem getListItem(RoomListAdapter $this) {
        return $this.listItem;
    }
}
