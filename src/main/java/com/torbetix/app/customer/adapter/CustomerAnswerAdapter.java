package com.torbetix.app.customer.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;
import com.torbetix.app.ui.adapter.ViewHolder;

/**
 * The rows of a link-list answer of the assistant: one title per row; a row click goes to the
 * listener set with setOnItemClickListener.
 */
public final class CustomerAnswerAdapter extends BaseHeadAdapter<String> {

    public CustomerAnswerAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_customer_welcome_list_item;
    }

    @Override
    public void bindItem(ViewHolder holder, String item, int position, int viewType) {
        TextView title = holder.findView(R.id.item_customer_text);
        if (title != null) {
            title.setText(item);
        }
    }
}
