/*
 * Shows a list of strings, one per row, each written into a single TextView of one item layout. A
 * null string, a null holder or a missing view leaves the row unchanged.
 */
package order.detail.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class HotelRoomAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void onBindItem(BaseViewHolder2 holder, String content, int position, final int scrollState) {
        // Because a null item returns without clearing the view, a row bound with null keeps
        // whatever text it already showed.
        if(content != null) {
            if (holder != null) {
                TextView contentView = holder.getView(R.id.order_hotel_room_content);
                if (contentView != null) {
                    contentView.setText(content);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_verification_hotel_order_detail;
    }

    public HotelRoomAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
