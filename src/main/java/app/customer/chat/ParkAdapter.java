/*
 * Shows a list of parking entries, filling a title, a time and a price TextView from each
 * CustomerPark. A null item leaves the title and time with null text and the price empty.
 */
package app.customer.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerPark;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.text.StringsKt;

public final class ParkAdapter extends BaseRecyclerAdapter<CustomerPark> {
    public ParkAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_customer_park_list_item;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CustomerPark item, int position, int scrollState) {
        if (holder != null) {
            TextView contentView = holder.findView(R.id.item_customer_park_list_title);
            if (contentView != null) {
                contentView.setText(item == null ? null : item.getPark_name());
            }
        }

        if (holder != null) {
            TextView contentView = holder.findView(R.id.item_customer_park_list_time);
            if (contentView != null) {
                contentView.setText(item == null ? null : item.getPark_time());
            }
        }

        if (holder != null) {
            TextView contentView = holder.findView(R.id.item_customer_park_list_price);
            if (contentView != null) {
                // A null or empty price shows as an empty string. Otherwise every newline is
                // removed so the price reads as one line; for example, "10\n/h" becomes "10/h".
                // The false argument makes the match case-sensitive.
                contentView.setText(item == null || item.getPark_price() == null || item.getPark_price().length() == 0 ? "" :
                        "" + StringsKt.replace(item.getPark_price(), "\n", "", false));
            }
        }
    }
}
