/*
 * Shows TipsItem entries as either titles or body text. getItemViewType maps an item's type to 0
 * or 1, and getItemLayoutId picks the matching layout. onBindItem fills content_view with the
 * item's content after TextFormatter token replacement.
 */
package app.ticket.adapter3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;

import com.torbetix.app.R;

public final class SimpleTipsAdapter extends BaseRecyclerAdapter<TipsItem> {
    public SimpleTipsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Items of type "title" use view type 0, everything else 1
    @Override
    public int getItemViewType(int position) {
        // The type is compared with equals on the returned value, so getType must not return null.
        return ((TipsItem) getItems().get(position)).getType().equals("title") ? 0 : 1;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TipsItem tipsItem, int position, int viewType) {
        // Both layouts must contain a TextView with the id content_view, because the view is cast
        // without a check.
        View contentView = holder.getView(R.id.content_view);
        ((TextView) contentView).setText(TextFormatter.INSTANCE.replaceSymbolTokensLite(tipsItem.getContent(), false));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType != 0) {
            // Any view type other than 0 or 1 maps to the empty layout.
            return viewType != 1 ? R.layout.item_view_empty : R.layout.item_simple_tips_text;
        }
        return R.layout.item_simple_tips_title;
    }
}
