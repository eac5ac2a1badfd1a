/*
 * Shows order-type menu rows in a RecyclerView. Each row has a content line and an optional
 * description line from the same layout. updateItems swaps the whole list and refreshes every row.
 */
package app.order.menu.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.order.center.model.OrderMenuResponse;
import com.torbetix.app.widget.AppTextView;

import java.util.List;

public final class OrderTypeAdapter extends BaseRecyclerAdapter<OrderMenuResponse.OrderTypeModel> {

    public OrderTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * One layout serves all positions, so there is a single row type.
     */
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_order_type_menu;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, OrderMenuResponse.OrderTypeModel data, int position, int type) {
        if (data != null) {
            if (holder != null) {
                AppTextView content = holder.getView(R.id.order_type_content);
                if (content != null) {
                    content.setText(data.getContent());
                }
            }

            if (holder != null) {
                AppTextView contentDesc = holder.getView(R.id.order_type_content_desc);
                if (contentDesc != null) {
                    // A null or empty description hides its view with GONE so the row collapses.
                    // The text is set either way.
                    contentDesc.setVisibility(TextUtils.isEmpty(data.getContentDesc()) ? View.GONE :
                            View.VISIBLE);
                    contentDesc.setText(data.getContentDesc());
                }
            }
        }
    }

    public final void updateItems(List<OrderMenuResponse.OrderTypeModel> ticketTypes) {
        // The new list goes in first, then notifyDataSetChanged rebinds every visible row, since
        // no finer-grained change is reported.
        setData(ticketTypes);
        notifyDataSetChanged();
    }
}
