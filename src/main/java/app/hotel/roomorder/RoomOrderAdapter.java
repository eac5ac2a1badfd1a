/*
 * Binds order rows for a read-only list: title and money get a fixed " × 1" suffix and the
 * traveler text is shown as is. Unlike the delete adapter, it attaches no click handler and sets
 * no colors or room-full label.
 */
package app.hotel.roomorder;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows room order rows with title, traveler info and price.
 */
public final class RoomOrderAdapter extends BaseRecyclerAdapter<OrderData> {
    public RoomOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, OrderData orderData, int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(orderData, "data");
        AppTextView view = holder.getView(R.id.orderTitle);
        Intrinsics.checkNotNullExpressionValue(view, "holder.getView<AppTextView>(R.id.orderTitle)");
        // The suffix is appended to whatever the title getter returns, so a null title shows as
        // "null × 1".
        view.setText(orderData.getOrderTitle() + " × 1");
        ((AppTextView) holder.getView(R.id.orderInfo)).setText(orderData.getOrderTravelerInfo());
        ((AppTextView) holder.getView(R.id.offsetMoney)).setText(orderData.getOrderMoney() + " × 1");
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        // Shares its row layout with the refund product adapter, which fills the same title, info
        // and money views.
        return R.layout.item_room_order_detail_list;
    }
}
