/*
 * Binds each RefundCancelData row to the shared refund/cancel item layout, writing its name into
 * the name view and attaching a RefundDetailClick to the whole row. The click object keeps this
 * adapter so that, when the row is tapped, it can reach the RecyclerView's context through
 * recyclerViewOf and open a hotel change or refund detail screen.
 */
package app.order.refund.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.weex.R;
import com.torbetix.app.order.detail.model.RefundCancelData;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;

public final class RefundCancelClickAdapter extends BaseRecyclerAdapter<RefundCancelData> {
    public RefundCancelClickAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Gives the click handler access to the adapter's RecyclerView.
    public static final RecyclerView recyclerViewOf(RefundCancelClickAdapter adapter) {
        return adapter.getRecyclerView();
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int type) {
        return com.torbetix.app.R.layout.item_order_cancel_refund;
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, final RefundCancelData data, int position, int type) {
        TextView textView;
        View view;
        // A null row is left unbound, with no text and no click handler.
        if (data == null) {
            return;
        }
        if (holder != null && (textView = (TextView) holder.findView(R.id.name)) != null) {
            textView.setText(data.getName());
        }
        // The name is already set by this point, so a row without a holder or itemView can still
        // show text but gets no click handler.
        if (holder == null || (view = holder.itemView) == null) {
            return;
        }
        ViewUtilsKt.onClick2(view, 1000L, new RefundDetailClick(data, this, holder));
    }
}
