/*
 * Feeds room image URLs to pager pages, turning on the inherited infinite mode when there is more
 * than one image; bound positions are wrapped back onto the list by modulo.
 */
package app.hotel.roomorder;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import java.util.List;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts {@link ImageItem} collections to room-image pager pages.
 */
public final class RoomImageAdapter extends BaseRecyclerAdapter {
    public RoomImageAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, Object obj, int position, int scrollState) {
        bindImage(holder, (ImageItem) obj, position, scrollState);
    }

    public void setItems(List list) {
        // A null or single-item list sets infinite to false and two or more sets it true, before
        // the data reaches setData.
        this.infinite = (list != null ? list.size() : 0) > 1;
        setData(list);
    }

    public void bindImage(BaseViewHolder2 baseViewHolder2, ImageItem imageItem, int i, int i2) {
        Intrinsics.checkNotNullParameter(baseViewHolder2, "holder");
        if (imageItem != null) {
            ((AsyncImageView) baseViewHolder2.getView(R.id.imageView)).loadUrlWithOptions(((ImageItem) getItems().get(i % getItems().size())).getImageUrl());
        }
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_room_image_page;
    }
}
