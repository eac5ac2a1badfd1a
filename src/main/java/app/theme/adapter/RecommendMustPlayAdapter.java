/*
 * Binds recommended items into a list whose row layout and image size depend on how many items
 * there are. setItemsAndHighlight stores a highlight value, replaces the data and redraws every
 * row, and onBindItem passes that stored value to each setTextShadow call. Because the view type
 * equals the item count, a one-item list uses the single-row layout, which adds a subtitle and an
 * extra title-helper call. Longer lists use the shared layout, whose images are resized to fit and
 * which gets no subtitle.
 */
package app.theme.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.theme.model.ThemeDetailResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.media.storage.ScreenUtil;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import java.util.ArrayList;

public final class RecommendMustPlayAdapter extends BaseRecyclerAdapter<ThemeDetailResponse.ThemeDetailRecommendItem> {
    /**
     * Passed to every setTextShadow call during binding; it is 0 until setItemsAndHighlight
     * assigns it.
     */
    public int highlightStart;

    public RecommendMustPlayAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int viewTypeOf(int position) {
        // The view type is the item count: a single item (type 1) gets the one-item layout.
        return getItemCount();
    }

    /**
     * The field is assigned before the redraw so every rebound row sees the new value. A full
     * notifyDataSetChanged is needed because the view type is the item count: going from one item
     * to two changes the type, and so the layout, of every row.
     */
    public final void setItemsAndHighlight(ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list, int highlightStart) {
        this.highlightStart = highlightStart;
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ThemeDetailResponse.ThemeDetailRecommendItem item, int position, int itemType) {
        // A null item returns before anything is bound, so a recycled row keeps whatever it showed
        // last.
        if (item == null) {
            return;
        }
        if (holder != null) {
            AsyncImageView asyncImageView = holder.getView(R.id.item_theme_must_play_img);
            if (asyncImageView != null) {
                (asyncImageView).loadUrl(item.getCover_image(), 0);
                if (getItemCount() > 1) {
                    // Fixed square size for 3+ items, half the screen width for two.
                    ConstraintLayout constraintLayout = holder.getView(R.id.item_theme_must_play_layout);
                    ConstraintSet constraintSet = new ConstraintSet();
                    if (constraintLayout != null) {
                        constraintSet.clone(constraintLayout);
                        // Example: with a screen width of 1080 and DensityUtils.a(50) returning
                        // 150, two items get a (1080 - 150) / 2 = 465 square, while three or more
                        // get DensityUtils.a(140) on both sides. A single item skips this block
                        // and keeps its layout's own size.
                        constraintSet.constrainWidth(R.id.item_theme_must_play_img, getItemCount() > 2 ? DensityUtils.a(140) : (ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(50)) / 2);
                        constraintSet.constrainHeight(R.id.item_theme_must_play_img, getItemCount() > 2 ? DensityUtils.a(140) : (ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(50)) / 2);
                    }
                    constraintSet.applyTo(constraintLayout);
                }
            }
        }
        if (holder != null) {
            TextView titleView = holder.getView(R.id.item_theme_must_play_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                Context context = titleView.getContext();
                titleView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context));
                // Only the one-item layout also passes the title to TypefaceHelper.INSTANCE.a, and
                // only after the typeface above has been set.
                if (getItemCount() == 1) {
                    TypefaceHelper.INSTANCE.a(titleView);
                }
                TextFormatter.INSTANCE.setTextShadow(titleView, this.highlightStart, "#f08400");
            }
        }
        // Multi-item rows skip the subtitle entirely; only a lone item binds it.
        if (getItemCount() == 1 && holder != null) {
            TextView subtitleView = holder.getView(R.id.item_theme_must_play_subtitle);
            if (subtitleView != null) {
                subtitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getSubtitle(), false, true));
                Context context2 = subtitleView.getContext();
                subtitleView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context2));
                TextFormatter.INSTANCE.setTextShadow(subtitleView, this.highlightStart, "#f08400");
            }
        }
        if (holder != null) {
            TextView labelView = holder.getView(R.id.item_theme_must_play_label);
            if (labelView != null) {
                labelView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getCustom_label(), false, true));
                Context context3 = labelView.getContext();
                // In English the label takes the bold default face, while the title and subtitle
                // take the plain default.
                labelView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(context3));
                CharSequence custom_label = item.getCustom_label();
                // A null or empty label hides the view, so it takes no space.
                labelView.setVisibility(custom_label == null || custom_label.length() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // itemType here is the item count from viewTypeOf, so 1 picks the one-item layout and 2 or
        // more pick the shared one.
        return itemType != 1 ? R.layout.item_theme_must_play : R.layout.item_theme_must_play_one;
    }
}
