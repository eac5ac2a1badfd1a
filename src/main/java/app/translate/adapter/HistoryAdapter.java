/*
 * Binds each saved translation into a history row, showing its source text and target text. It
 * also attaches a long-press handler that copies the target text. The base adapter takes the row
 * layout from getItemLayoutId and calls onBindItem once per item with its view holder.
 */
package app.translate.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.translate.model.TranslateResult;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends BaseRecyclerAdapter<TranslateResult> {

    public HistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TranslateResult translateResult, int position, int size) {

        // A null item or holder leaves the row as it is, so a recycled row keeps its earlier text
        // and listener.
        if (translateResult != null) {
            if (holder != null) {
                holder.setText(R.id.translate_history_result, (CharSequence) translateResult.getSourceText());
                if (holder != null) {
                    holder.setText(R.id.translate_history_msg, (CharSequence) translateResult.getTargetText());
                }
            }
            if (holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    // A new listener is made on each bind and captures this item, so a recycled
                    // row copies its current item's text.
                    view.setOnLongClickListener(new ResultLongClickListener(translateResult));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_translate_history;
    }


}
