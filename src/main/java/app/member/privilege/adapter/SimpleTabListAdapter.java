/*
 * Binds TabItem rows into item_simple_tab_list, showing each tab's name. The row whose position
 * equals selectedPosition gets the selected colour and a different TypefaceHelper.a call from the
 * others. setSelectedPosition only records the new and the old position. The rows change
 * appearance only when they are bound again.
 */
package app.member.privilege.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TypefaceHelper;

import com.torbetix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleTabListAdapter extends BaseRecyclerAdapter<TabItem> {
    public int previousPosition;
    public int selectedPosition;
    public int selectedColor;
    public int unselectedColor;

    public SimpleTabListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "context");
        // Both colours resolve to the same resource, so here a selected row differs only through
        // the TypefaceHelper.a arguments.
        this.selectedColor = ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_333333);
        this.unselectedColor = ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_333333);
    }

    // Does nothing.
    public final void setTextScale(float f) {
    }

    /**
     * The previous value is kept so that the old and new selected rows can both be identified for
     * rebinding. No rebind is triggered here.
     */
    public final void setSelectedPosition(int position) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;
    }

    public final int getPreviousPosition() {
        return this.previousPosition;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_simple_tab_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TabItem tabItem, int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the recycled row showing whatever it was last bound with.
        if (tabItem != null) {
            TextView textView = holder.getView(R.id.tab_name);
            // Unit 0 is pixels, so the size is reapplied at its current pixel value rather than
            // rescaled.
            textView.setTextSize(0, textView.getTextSize());
            textView.setTextColor(position == this.selectedPosition ? this.selectedColor : this.unselectedColor);
            if (position == this.selectedPosition) {
                Intrinsics.checkNotNullExpressionValue(textView, "this");
                TypefaceHelper.a(textView, 4, 4);
            } else {
                Intrinsics.checkNotNullExpressionValue(textView, "this");
                TypefaceHelper.a(textView, 0, 0, 6, null);
            }
            textView.setText(tabItem.getTabName());
        }
    }
}
