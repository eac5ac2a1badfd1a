/*
 * Binds TabItem rows into item_simple_tab_list1 with a name and a circular icon. Appearance
 * depends on whether the row's position equals selectedPosition. The selected row uses the
 * selected colour and the selected icon with the tab_corners_select background. Every other row
 * uses the unselected colour, the unselected icon and tab_corners_unselect. setSelectedPosition
 * records the new and old positions without rebinding, so callers must refresh the rows for a
 * change to show.
 */
package app.member.privilege.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TypefaceHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TabListAdapter extends BaseRecyclerAdapter<TabItem> {
    public int previousPosition;
    public int selectedPosition;
    public int selectedColor;
    public int unselectedColor;

    public TabListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "context");
        this.selectedColor = ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_333333);
        // Unlike the selected colour, the unselected text uses color_text_757575_9e9e9e, so the
        // two states also differ in colour.
        this.unselectedColor = ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_757575_9e9e9e);
    }

    // Does nothing.
    public final void setTextScale(float f) {
    }

    /**
     * Keeps the old selection in previousPosition so that both affected rows can be located for a
     * refresh.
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
        return R.layout.item_simple_tab_list1;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TabItem tabItem, int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item skips binding entirely, leaving the recycled row's text and icon unchanged.
        if (tabItem != null) {
            TextView textView = holder.getView(R.id.tab_name);
            // Unit 0 is pixels, so the current pixel size is reapplied unchanged.
            textView.setTextSize(0, textView.getTextSize());
            textView.setTextColor(position == this.selectedPosition ? this.selectedColor : this.unselectedColor);
            if (position == this.selectedPosition) {
                Intrinsics.checkNotNullExpressionValue(textView, "this");
                TypefaceHelper.a(textView, 4, 4);
                AsyncImageView asyncImageView = holder.getView(R.id.privilege_icon);
                ViewGroup recyclerView = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // Loads the selected icon through Glide on the RecyclerView's context with no
                // crossfade, so the image replaces the placeholder at once.
                RequestBuilder<Drawable> load = (RequestBuilder) Glide.with(recyclerView.getContext()).load(tabItem.getMSelectedIcon()).dontAnimate();
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                ViewGroup recyclerView2 = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
                // Shows the placeholder drawable until the image arrives, then crops the result to
                // a circle. Loading into the same view replaces any earlier request for that row.
                load.apply(options.placeholder(ContextCompat.getDrawable(recyclerView2.getContext(), R.drawable.icon_logo_placeholder_1_1_2)).circleCrop().autoClone()).into(asyncImageView);
                // The selected background is set directly, apart from the image load, so it
                // applies even before the icon finishes.
                asyncImageView.setBackgroundResource(R.drawable.tab_corners_select);
            } else {
                Intrinsics.checkNotNullExpressionValue(textView, "this");
                TypefaceHelper.a(textView, 0, 0, 6, null);
                AsyncImageView asyncImageView2 = holder.getView(R.id.privilege_icon);
                ViewGroup recyclerView3 = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView3, "recyclerView");
                // Same request as the selected branch, but with the unselected icon, so swapping
                // selection reloads the image for both rows when they are rebound.
                RequestBuilder<Drawable> load2 = (RequestBuilder) Glide.with(recyclerView3.getContext()).load(tabItem.getMUnSelectedIcon()).dontAnimate();
                BaseRequestOptions<RequestOptions> options2 = new RequestOptions();
                ViewGroup recyclerView4 = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView4, "recyclerView");
                load2.apply(options2.placeholder(ContextCompat.getDrawable(recyclerView4.getContext(), R.drawable.icon_logo_placeholder_1_1_2)).circleCrop().autoClone()).into(asyncImageView2);
                // Pairs the unselected icon with the unselected corner background.
                asyncImageView2.setBackgroundResource(R.drawable.tab_corners_unselect);
            }
            // The name is set last, after colour and typeface, in both branches.
            textView.setText(tabItem.getTabName());
        }
    }
}
