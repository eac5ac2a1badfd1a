/*
 * Binds hot search entries into item_search_hot rows: an image loaded from the item's URL, the
 * keyword text, and a rank badge showing position plus one. The top three ranks get distinct badge
 * backgrounds and the rest share a gray one.
 */
package app.search.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.search.model.HotSearchResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LanguageHelper;

import kotlin.jvm.internal.Intrinsics;

public final class HotSearchAdapter extends BaseRecyclerAdapter<HotSearchResponse.HotSearchItem> {
    public HotSearchAdapter( RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HotSearchResponse.HotSearchItem data, int position, int viewType) {
        // A null item leaves the row as it was; each later block also skips when the holder or its
        // view lookup is null.
        if (null == data) return;
        if (holder != null) {
            AsyncImageView itemSearchHotImg = holder.getView(R.id.item_search_hot_img);
            if (itemSearchHotImg != null) {
                // mask 2: the options argument keeps its default value
                (itemSearchHotImg).loadUrl(data.getImage(), 0);
            }
        }
        if (holder != null) {
            AutofitTextView itemSearchHotMsg = holder.getView(R.id.item_search_hot_msg);
            if (itemSearchHotMsg != null) {
                HotSearchResponse.HotSearchItem it = data;
                itemSearchHotMsg.setText(it.getKeyword());
                // Auto-fitting text size is turned on only outside a Chinese locale.
                itemSearchHotMsg.setSizeToFit(!LanguageHelper.isChineseLocale());
            }
        }
        if (holder != null) {
            TextView itemSearchHotTag = holder.getView(R.id.item_search_hot_tag);
            if (itemSearchHotTag != null) {
                // The rank is one-based, so position 0 shows "1".
                itemSearchHotTag.setText(String.valueOf(position + 1));
            }
        }
        if (holder != null) {
            TextView itemSearchHotTag = holder.getView(R.id.item_search_hot_tag);
            if (itemSearchHotTag != null) {
                // Position 0 maps to secondary_red, 1 to secondary_orange, 2 to secondary_yellow
                // and any later position to secondary_gray; e.g. position 5 shows "6" on gray.
                int bgResource = position != 0 ? (position != 1 ? (position != 2 ? com.torbetix.app.R.drawable.secondary_gray : com.torbetix.app.R.drawable.secondary_yellow) : com.torbetix.app.R.drawable.secondary_orange) : com.torbetix.app.R.drawable.secondary_red;
                itemSearchHotTag.setBackgroundResource(bgResource);
            }
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_hot;
    }
}
