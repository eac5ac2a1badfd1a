/*
 * Lists RefundCancelData entries in the item_food_order_detail_refund layout and writes each
 * entry's name into the row's name view.
 */
package app.catering.list;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.RefundCancelData;

import kotlin.jvm.internal.Intrinsics;

public final class RefundCancelAdapter extends BaseRecyclerAdapter<RefundCancelData> {
    public RefundCancelAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_food_order_detail_refund;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, RefundCancelData refundData, int position, int scrollState) {
        // Nothing is written when either the holder or the data is null, so such a row keeps
        // whatever text its view held before.
        if (holder != null && refundData != null) {
            holder.setText3(R.id.item_food_order_detail_refund_name, refundData.getName());
        }
    }


}
