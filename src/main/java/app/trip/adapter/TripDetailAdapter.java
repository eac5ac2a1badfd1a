/*
 * Binds trip detail items to rows of one shared layout. Each bind fills the cover image, the title
 * with symbol tokens replaced, a description line joining area and play time, and an express icon
 * shown only when the item's flag is 1. The base adapter holds the item list and the view holders,
 * and it calls getItemLayoutId and onBindItem.
 */
package app.trip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripDetailResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ExpressIconRes;
import app.util.TextFormatter;

/**
 * Rows of one part of a day on the trip detail screen (morning, lunch, ... hotel): cover image,
 * title, area and play time, and the express icon for items that support it.
 */
public final class TripDetailAdapter extends BaseRecyclerAdapter<TripDetailResponse.DetailItem> {
    /**
     * Set once at construction and not read by the binding below, so every adapter type draws its
     * rows the same way.
     */
    public final int adapterType;

    public TripDetailAdapter(RecyclerView recyclerView, int adapterType) {
        super(recyclerView);
        this.adapterType = adapterType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_trip_detail;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TripDetailResponse.DetailItem item, int position, int scrollState) {
        // A null holder or item returns at once, so the row keeps whatever it showed from its last
        // bind.
        if (holder == null || item == null) {
            return;
        }
        AsyncImageView image = holder.getView(R.id.item_trip_detail_img);
        if (image != null) {
            image.loadUrl(item.getCover_image(), 0);
        }
        TextView title = holder.getView(R.id.item_trip_detail_title);
        if (title != null) {
            title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
        }
        TextView des = holder.getView(R.id.item_trip_detail_des);
        if (des != null) {
            // A missing area or play time becomes an empty string, so the join below never prints
            // "null".
            String area = item.getArea() == null ? "" : item.getArea();
            String time = item.getPlay_time() == null ? "" : item.getPlay_time();
            // The separator appears only when both parts are present: area "Old Town" and time
            // "2h" give "Old Town | 2h", area alone gives "Old Town", and both empty give an empty
            // line.
            des.setText(area.isEmpty() || time.isEmpty() ? area + time : area + " | " + time);
        }
        ImageView express = holder.getView(R.id.item_trip_detail_express);
        if (express != null) {
            // The icon is set on every bind, and the visibility set next decides whether it shows.
            express.setImageResource(ExpressIconRes.instance.getOneIcon(true));
            Integer support = item.is_support_express;
            // The flag is boxed: null or any value other than 1 hides the icon. Visibility is set
            // again on every bind, so recycled rows do not keep an earlier row's state.
            express.setVisibility(support != null && support == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
