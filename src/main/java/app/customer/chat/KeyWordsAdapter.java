/*
 * Lists keyword strings, binding each one into a single label TextView taken from one shared
 * layout.
 */
package app.customer.chat;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * @desc key words
 */
public final class KeyWordsAdapter extends BaseRecyclerAdapter<String> {
    public KeyWordsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same label layout, so the viewType argument is ignored.
        return R.layout.item_customer_service_key_words_label;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, String item, int position, int scrollState) {
        if (holder != null) {
            TextView contentView = holder.findView(R.id.item_customer_service_key_words_label);
            if (contentView != null) {
                contentView.setText(item);
            }
        }
    }
}
