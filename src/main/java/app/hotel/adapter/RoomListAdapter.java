/*
 * Shows room items as RecyclerView rows with a cover image, title and formatted price, and
 * forwards a tapped row's item to an optional listener. onBindViewHolder reads the shared rooms
 * list by position and attaches a new RoomClickListener that keeps that position. On a tap the
 * listener fetches the current listener through getClickListener and the current list through
 * getRooms. setRooms only replaces the list reference, and nothing here notifies the RecyclerView.
 */
package app.hotel.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import f.g.a.g.h.h.ClickTracker;

import java.util.List;

public final class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {

    /**
     * Binding and clicks both read this list, and getItemCount calls size on it, so it must not be
     * null.
     */
    public List<IndoorMapListResponse.RoomItem> rooms;

    /**
     * May stay null; rows are still tappable, but the click only reaches ClickTracker.
     */
    public BaseRecyclerAdapter.ItemClickListener<IndoorMapListResponse.RoomItem> clickListener;

    public RoomListAdapter(List<IndoorMapListResponse.RoomItem> data) {
        rooms = data;
    }

    public final List<IndoorMapListResponse.RoomItem> getRooms() {
        return rooms;
    }

    @Override
    public int getItemCount() {
        return this.rooms.size();
    }

    public final void setClickListener(BaseRecyclerAdapter.ItemClickListener<IndoorMapListResponse.RoomItem> listener) {
        this.clickListener = listener;
    }

    public final void setRooms(List<IndoorMapListResponse.RoomItem> list) {
        this.rooms = list;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so its root layout attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_hotel_room, null);
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        View itemView = holder.itemView;
        // 主图
        IndoorMapListResponse.CoverImage coverImage = rooms.get(position).getCover_image();
        IndoorMapListResponse.Image image;
        String url;
        // Either the outer or the inner cover object may be null; the URL then stays null and is
        // passed to loadUrl unchanged.
        if (coverImage != null && (image = coverImage.getCover_image()) != null) {
            url = image.getUrl();
        } else {
            url = null;
        }
        ((AsyncImageView) itemView.findViewById(R.id.item_mall_hotel_item_room_img)).loadUrl(url, 0);
        // 标题
        AppTextView item_mall_hotel_item_room_title = itemView.findViewById(R.id.item_mall_hotel_item_room_title);
        item_mall_hotel_item_room_title.setText(rooms.get(position).getTitle());
        if (item_mall_hotel_item_room_title != null) {
            Typeface helperTypeface = null;
            // For Chinese the helper sets the medium face itself, so setTypeface below is skipped.
            boolean isCn = LanguageHelper.isChinese();
            if(isCn) {
                TypefaceHelper.INSTANCE.b(item_mall_hotel_item_room_title);
            } else{
                helperTypeface = TypefaceHelper.INSTANCE.getMediumTypeface(item_mall_hotel_item_room_title.getContext());
            }
            if (!isCn) {
                item_mall_hotel_item_room_title.setTypeface(helperTypeface);
            }
        }
        // 价格
        AppTextView item_mall_hotel_item_room_money = itemView.findViewById(R.id.item_mall_hotel_item_room_money);
        // The price is put into the mall_price format string, so that resource decides how the
        // value looks.
        item_mall_hotel_item_room_money.setText(itemView.getContext().getString(com.torbetix.app.R.string.mall_price, rooms.get(position).getPrice()));
        // 右侧间距
        itemView.setPadding(0, 0, DensityUtils.dp2px(4), 0);
        // 点击事件
        itemView.setOnClickListener(new RoomClickListener(itemView, this, position, holder));
    }


    public static final class RoomViewHolder extends RecyclerView.ViewHolder {

        public RoomViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 点击监听
     */
    public static final class RoomClickListener implements View.OnClickListener {

        public final View itemView;
        public final RoomListAdapter adapter;
        public final int position;
        public final RoomViewHolder holder;

        public RoomClickListener(View itemView, RoomListAdapter adapter, int position, RoomViewHolder holder) {
            this.itemView = itemView;
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            ClickTracker.trackClick(this, view);
            // The listener is read when the row is tapped, not when it is bound, so a listener set
            // after binding is still used.
            BaseRecyclerAdapter.ItemClickListener<IndoorMapListResponse.RoomItem> clickListener = RoomListAdapter.getClickListener(adapter);
            if (clickListener != null) {
                clickListener.onItemClick(
                        itemView,
                        adapter.getRooms().get(position),
                        position,
                        holder.getItemViewType()
                );
            }
        }
    }

    /**
     * Static accessor used by RoomClickListener; it returns the raw listener type, so the typed
     * assignment at the caller is unchecked.
     */
    public static final BaseRecyclerAdapter.ItemClickListener getClickListener(RoomListAdapter $this) {
        return $this.clickListener;
    }

}
