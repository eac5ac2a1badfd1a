/*
 * Binds each recommended item to a card showing a tinted mask, cover image, title, subtitle and a
 * favourite icon, and wires two click paths. A card click logs analytics and opens
 * RaiderRecommendActivity for the item's material id. A throttled click on the icon runs
 * CollectClickAction, which calls toggleFavourite. The request result is delivered on
 * lifecycleOwner to FavouriteObserver, which flips the item's favourited flag and icon. The items
 * are the shared state: bindItem reads favourited to pick the icon, and only the observer writes
 * it.
 */
package f.l.a.z0.themerecommend;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.raidercommend.RaiderRecommendActivity;
import com.torbetix.app.theme.model.ThemeRecommendResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import lib.track.core.auto.view.click.ClickTrackAspect;
import app.analytics.AnalyticsTracker;
import app.network.api.ApiService;
import app.network.api.RepositoryProvider;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;
import com.torbetix.app.ui.adapter.ViewHolder;
import app.deeplink.DimenUtils;
import app.deeplink.DistanceFormatter;
import app.deeplink.FontHelper;
import app.deeplink.LanguageUtils;
import app.util.DrawableFactory;
import app.view.ViewUtils;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeRecommendAdapter extends BaseHeadAdapter<ThemeRecommendResponse.ThemeDetailRecommendItem> {
    /**
     * Passed to observe in toggleFavourite, so favourite results are delivered against this
     * owner's lifecycle.
     */
    public final LifecycleOwner lifecycleOwner;

    @Override
    public int getLayoutRes(int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return R.layout.item_theme_recommend_raiders_list;
    }

    @Override
    public void bindItem(ViewHolder holder, final ThemeRecommendResponse.ThemeDetailRecommendItem item, final int position, int viewType) {
        // A null item leaves the recycled views as they were from their previous bind. Every view
        // lookup below is also null-checked, so a layout that lacks one of the ids just skips that
        // part.
        if (item == null) {
            return;
        }
        if (holder != null) {
            View maskView = holder.findViewById(R.id.item_theme_recommend_raiders_list_mask);
            if (maskView != null) {
                // The fill comes from the item's cover colour. The float array keeps its first
                // four entries at zero and sets the last four to 12dp in pixels.
                maskView.setBackground(DrawableFactory.createRadiusGradient$default(DrawableFactory.INSTANCE, item.getCover_image_theme_color(), 1,
                        new float[]{0.0F, 0.0F, 0.0F, 0.0F, DimenUtils.dpToPx(12.0F), DimenUtils.dpToPx(12.0F), DimenUtils.dpToPx(12.0F), DimenUtils.dpToPx(12.0F)}, null,
                        8, null));
            }
        }

        if (holder != null) {
            AsyncImageView imgView = holder.findViewById(R.id.item_theme_recommend_raiders_list_img);
            if (imgView != null) {
                (imgView).loadUrlWithCallback(item.getCover_image(), null);
            }
        }

        if (holder != null) {
            TextView titleView = (AutoResizeTextView) holder.findViewById(R.id.item_theme_recommend_raiders_list_title);
            if (titleView != null) {
                titleView.setText(DistanceFormatter.format$default(DistanceFormatter.INSTANCE, item.getTitle(), false, false, 6, null));
                Typeface typeface;
                // The alternate locale picks the localized title face and any other locale picks
                // the normal title face. The summary below falls back to plain Typeface.DEFAULT in
                // that locale instead.
                if (LanguageUtils.isAlternateLocale()) {
                    FontHelper fontHelper = FontHelper.INSTANCE;
                    Context context = titleView.getContext();
                    typeface = fontHelper.getLocalizedTitleTypeface(context);
                } else {
                    FontHelper fontHelper = FontHelper.INSTANCE;
                    Context context = titleView.getContext();
                    typeface = fontHelper.getTitleTypeface(context);
                }

                titleView.setTypeface(typeface);
            }
        }

        if (holder != null) {
            AsyncImageView view = holder.findViewById(R.id.item_theme_recommend_raiders_list_collect);
            if (view != null) {
                // Comparing against true makes a null favourited count as not favourited, so it
                // shows like_nor.
                if (Intrinsics.areEqual(item.getFavourited(), true)) {
                    view.setImageResource(R.drawable.like_select);
                } else {
                    view.setImageResource(R.drawable.like_nor);
                }

                // The listener is replaced on every bind, so a recycled holder always acts on its
                // current item and position. 500L is handed to setThrottledClickListener with the
                // action. The same item object is passed both as the toggled item and as the one
                // read for tracking.
                ViewUtils.setThrottledClickListener(view, 500L, new CollectClickAction(view, item, this, holder, item, position));
            }
        }

        if (holder != null) {
            TextView summaryTv = holder.findViewById(R.id.item_theme_recommend_raiders_list_content);
            if (summaryTv != null) {
                summaryTv.setText(DistanceFormatter.format$default(DistanceFormatter.INSTANCE, item.getSubtitle(), false, false, 6, null));
                Typeface typeface;
                if (LanguageUtils.isAlternateLocale()) {
                    typeface = Typeface.DEFAULT;
                } else {
                    FontHelper fontHelper = FontHelper.INSTANCE;
                    Context context = summaryTv.getContext();
                    typeface = fontHelper.getContentTypeface(context);
                }

                summaryTv.setTypeface(typeface);
            }
        }

        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // Also replaced on every bind, so the captured item matches the card currently
                // shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        ClickTrackAspect.onViewClick(this, clickedView);
                        AnalyticsTracker.INSTANCE.track("click_strategy_list_card", "",
                                MapsKt.mapOf(TuplesKt.to("material_id", item.getMaterial_id()), TuplesKt.to("title", item.getTitle())), false,
                                false);
                        // Articles log a second event on top of the card click event.
                        if (Intrinsics.areEqual(item.getMaterial_type(), "article")) {
                            AnalyticsTracker.INSTANCE.track("custom_article_or_news", "",
                                    MapsKt.mapOf(TuplesKt.to("source", "strategy_list"), TuplesKt.to("title", item.getTitle())), false,
                                    false);
                        }

                        RaiderRecommendActivity.Companion companion = RaiderRecommendActivity.Companion;
                        RecyclerView recyclerView = ThemeRecommendAdapter.this.getRecyclerView();
                        Context context = recyclerView.getContext();
                        String materialId;
                        // A null material id falls back to an empty string, so start always gets a
                        // non-null id.
                        if (item == null || (materialId = item.getMaterial_id()) == null) {
                            materialId = "";
                        }
                        companion.start(context, materialId);
                    }
                });
            }
        }

    }

    /**
     * Sends the inverted favourite state and updates the icon once the request returns.
     */
    public final void toggleFavourite(ThemeRecommendResponse.ThemeDetailRecommendItem item, AsyncImageView view) {
        ApiService apiService = RepositoryProvider.getApiService();
        String materialId = item.getMaterial_id();
        // Null id and type are sent as empty strings rather than null.
        String id = materialId == null ? "" : materialId;
        String materialType = item.getMaterial_type();
        String type = materialType != null ? materialType : "";
        Boolean favourited = item.getFavourited();
        // Requests the inverse of the current flag, reading null as false: null or false sends
        // true, and true sends false. The item itself is not changed here; FavouriteObserver flips
        // it only on a success response.
        apiService.setFavorite(id, type, !(favourited != null ? favourited.booleanValue() : false))
                .observe(lifecycleOwner, new FavouriteObserver<>(item, view));
    }

    public ThemeRecommendAdapter(LifecycleOwner lifecycleOwner, RecyclerView recyclerView) {
        // The base adapter keeps the RecyclerView, and the card click reads it back through
        // getRecyclerView to get a Context.
        super(recyclerView);
        this.lifecycleOwner = lifecycleOwner;
    }
}
