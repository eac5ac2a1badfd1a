/*
 * Binds nearby recommendations into a list whose layout and image size follow the item count. Each
 * row shows a cover, a bookable tag, a title with a text shadow and a price line, and a
 * single-item row also lists the item's labels as a subtitle. setItemsAndHighlight stores the
 * value handed to setTextShadow, then replaces the data and redraws all rows, since a change in
 * count changes every row's view type. The price line appears only outside release builds, and
 * only for non-shop items that have a price.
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
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecommendNearbyAdapter extends BaseRecyclerAdapter<ThemeDetailResponse.ThemeDetailRecommendItem> {
    /**
     * Passed to setTextShadow for the title and price; assigned by setItemsAndHighlight and 0
     * before that.
     */
    public int highlightStart;

    public RecommendNearbyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int viewTypeOf(int position) {
        // The item count doubles as view type, so getItemLayoutId can tell a lone item from a
        // longer list.
        return getItemCount();
    }

    /**
     * Assign the field before notifying so rebinds see it; a full redraw is needed because every
     * row's type depends on the count.
     */
    public final void setItemsAndHighlight(ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list, int highlightStart) {
        this.highlightStart = highlightStart;
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ThemeDetailResponse.ThemeDetailRecommendItem item, int position, int itemType) {
        // Null items skip all binding and leave the recycled row's old content in place.
        if (item == null) {
            return;
        }
        if (holder != null) {
            AsyncImageView asyncImageView = holder.getView(R.id.item_theme_recommend_nearby_img);
            if (asyncImageView != null) {
                (asyncImageView).loadUrl(item.getCover_image(), 0);
                if (getItemCount() > 1) {
                    // Fixed square size for 3+ items, half the screen width for two.
                    ConstraintLayout constraintLayout = holder.getView(R.id.item_theme_recommend_nearby_layout);
                    ConstraintSet constraintSet = new ConstraintSet();
                    if (constraintLayout != null) {
                        constraintSet.clone(constraintLayout);
                        // Example: a screen width of 720 with DensityUtils.a(50) = 100 gives two
                        // items a (720 - 100) / 2 = 310 square, while three or more get
                        // DensityUtils.a(140). One item skips this block and keeps its layout's
                        // size.
                        constraintSet.constrainWidth(R.id.item_theme_recommend_nearby_img, getItemCount() > 2 ? DensityUtils.a(140) : (ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(50)) / 2);
                        constraintSet.constrainHeight(R.id.item_theme_recommend_nearby_img, getItemCount() > 2 ? DensityUtils.a(140) : (ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(50)) / 2);
                    }
                    constraintSet.applyTo(constraintLayout);
                }
            }
        }
        if (holder != null) {
            TextView labelView = holder.getView(R.id.item_theme_recommend_nearby_label);
            if (labelView != null) {
                // areEqual against true treats both null and false as not bookable and hides the
                // tag. The tag text comes from a fixed string resource, not from the item.
                if (Intrinsics.areEqual(item.is_can_book(), (Object) true)) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(labelView.getContext().getString(R.string.search_tag_restaurant));
                } else {
                    labelView.setVisibility(View.GONE);
                }
                Context context = labelView.getContext();
                labelView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(context));
            }
        }
        if (holder != null) {
            TextView titleView = holder.getView(R.id.item_theme_recommend_nearby_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                Context context2 = titleView.getContext();
                titleView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context2));
                if (getItemCount() == 1) {
                    TypefaceHelper.INSTANCE.a(titleView);
                }
                TextFormatter.INSTANCE.setTextShadow(titleView, this.highlightStart, "#f08400");
            }
        }
        // Only a lone item shows the subtitle built from its labels.
        if (getItemCount() == 1 && holder != null) {
            TextView subtitleView = holder.getView(R.id.item_theme_recommend_nearby_subtitle);
            if (subtitleView != null) {
                // Labels joined with trailing spaces.
                String labels = "";
                // Each formatted label is followed by one space, so any non-null list entry makes
                // the text non-empty and visible. Only a null or empty list leaves "" and hides
                // the view.
                if (item.getLabel() != null) {
                    for (String label : item.getLabel()) {
                        labels = labels + TextFormatter.INSTANCE.replaceSymbolTokens(label, false, true) + " ";
                    }
                }
                subtitleView.setText(labels);
                subtitleView.setVisibility(labels.length() == 0 ? View.GONE : View.VISIBLE);
                Context context3 = subtitleView.getContext();
                subtitleView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context3));
            }
        }
        if (holder != null) {
            TextView priceView = holder.getView(R.id.item_theme_recommend_nearby_money);
            if (priceView != null) {
                // The price is formatted through a string resource with the item's price as its
                // argument, using the RecyclerView's context. This happens even when the view is
                // hidden below.
                priceView.setText(getRecyclerView().getContext().getString(R.string.catering_detail_price, item.getPrice()));
                TextFormatter.INSTANCE.setTextShadow(priceView, this.highlightStart, "#f08400");
                Context context4 = priceView.getContext();
                priceView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getDemiBoldTypeface(context4));
                Boolean isVersionEnvRelease = AppNative.isVersionEnvRelease();
                // The price is hidden in release builds, when empty, and for shops.
                int visibility = View.VISIBLE;
                // Release builds hide the price before price or type are checked. In other builds
                // a null or empty price, or a material type equal to "shop", hides it; areEqual
                // also copes with a null type.
                if (isVersionEnvRelease.booleanValue()) {
                    visibility = View.GONE;
                } else {
                    CharSequence price = item.getPrice();
                    if ((price == null || price.length() == 0) || Intrinsics.areEqual(item.getMaterial_type(), "shop")) {
                        visibility = View.GONE;
                    }
                }
                priceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // itemType is the item count, so only a count of 1 selects the one-item layout.
        return itemType != 1 ? R.layout.item_theme_recommend_nearby : R.layout.item_theme_recommend_nearby_one;
    }
}
