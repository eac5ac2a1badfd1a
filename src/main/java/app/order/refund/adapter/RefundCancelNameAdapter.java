/*
 * Binds refund/cancel rows using the same item layout as the other adapters in this package, but
 * only shows each row's name and attaches no click handling.
 */
package app.order.refund.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.order.detail.model.RefundCancelData;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

public final class RefundCancelNameAdapter extends BaseRecyclerAdapter<RefundCancelData> {
    public RefundCancelNameAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int type) {
        return com.torbetix.app.R.layout.item_order_cancel_refund;
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, RefundCancelData data, int position, int type) {
        TextView textView2;
        // Any null among the row, the holder or the name view skips binding, so a recycled view
        // keeps whatever text it showed before.
        if (data == null || holder == null || (textView2 = (TextView) holder.findView(R.id.name)) == null) {
            return;
        }
        textView2.setText(data.getName());
    }
}
