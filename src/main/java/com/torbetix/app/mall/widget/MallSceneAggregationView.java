/*
 * Shows a titled, horizontal list of recommended items, plus a "more" label that logs a click and
 * opens the quick ticket list screen. The constructor inflates the layout, connects a
 * MallSceneAdapter and horizontal layout manager to the list, and sets fonts on the title and
 * label. It also registers a visible-range callback that sends one exposure event per item on
 * screen. setData later fills the title, the label's visibility and click action, and the adapter
 * items, or hides the whole view when there is nothing to show.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.expressticketlist.QuickTicketListAcitivity;
import com.torbetix.app.mall.model.MallResponse;

import app.util.LanguageHelper;
import app.util.VisibleItemTracker;
import app.util.TypefaceHelper;
import app.analytics.Analytics;
import app.common.adapter.SpacingDecorationFactory;
import app.extensions.ViewUtilsKt;
import app.mall.adapter.MallSceneAdapter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public
final
class MallSceneAggregationView extends ConstraintLayout {
    /**
     * Created in the constructor around the list view; the exposure callback reads items from it
     * by adapter position.
     */
    public MallSceneAdapter adapter;
    public HashMap viewCache;

    public MallSceneAggregationView(
            Context context,
            AttributeSet attrs,
            int defStyle
    ) {
        super(context, attrs, defStyle)
        ;
        this.setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.view_mall_scene_aggregation, this, true);
        // The adapter is given the list view itself, so the layout must already be inflated at
        // this point.
        RecyclerView view_mall_scene_aggregation_list = (RecyclerView) this.findCachedView(R.id.view_mall_scene_aggregation_list);
        this.adapter = new MallSceneAdapter(view_mall_scene_aggregation_list);
        // This second lookup is served from viewCache and returns the same view as above.
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.view_mall_scene_aggregation_list);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            // Items are laid out in normal, non-reversed order.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(SpacingDecorationFactory.create(0, 0, 0, 0, 15, (Object) null));
            // Reports an exposure event for every item in the visible range
            final class ExposureTracker extends Lambda implements Function1 {
                ExposureTracker() {
                    super(1);
                }

                @Override
                public Object invoke(Object arg) {
                    this.track((int[]) arg);
                    return Unit.INSTANCE;
                }

                /**
                 * The range is inclusive at both ends, so {2, 4} sends events for items 2, 3 and
                 * 4, each with its adapter position as "index". An inverted range such as {5, 4}
                 * sends nothing.
                 */
                public final void track(int[] range) {
                    int start = range[0];
                    int end = range[1];
                    if (start <= end) {
                        while (true) {
                            MallSceneAdapter commodityChildAdapter1 =
                                    MallSceneAggregationView.this.adapter;
                            if (commodityChildAdapter1 == null) {
                                break;
                            }

                            // Items come from the adapter at callback time, so the range has to
                            // fit the list most recently passed to replaceItems.
                            MallResponse.RecommendItem item = (MallResponse.RecommendItem) commodityChildAdapter1.getItems().get(start);
                            Analytics.INSTANCE.onEvent("show_mall_combined_goods", "", MapsKt.mapOf(
                                    TuplesKt.to("material_id", item.getMaterial_id()), TuplesKt.to("material_title", item.getTitle()), TuplesKt.to("material_type", item.getMaterial_type()), TuplesKt.to("index", start)), false, false);
                            if (start == end) {
                                return ;
                            }

                            ++start;
                        }
                        throw new NullPointerException();
                    }
                }
            }
            (new VisibleItemTracker()).trackVisibleItems(recyclerView, new ExposureTracker());
        }

        TextView view_mall_scene_aggregation_title = (TextView) this
                .findCachedView(R.id.view_mall_scene_aggregation_title);
        if (view_mall_scene_aggregation_title != null) {
            // The title uses the bold system font when the language helper asks for system fonts,
            // and the helper's font c otherwise.
            view_mall_scene_aggregation_title.setTypeface(
                    LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT_BOLD :
                    TypefaceHelper.INSTANCE.c(context));
        }
        TextView view_mall_scene_aggregation_more = (TextView) this
                .findCachedView(R.id.view_mall_scene_aggregation_more);
        if (view_mall_scene_aggregation_more != null) {
            // The "more" label follows the same rule but uses the regular system font or the
            // helper's font a.
            view_mall_scene_aggregation_more.setTypeface(
                    LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT :
                    TypefaceHelper.INSTANCE.a(context));
        }
    }

    public MallSceneAggregationView(
            Context context,
            AttributeSet attrs,
            int defStyle,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyle with 0; the
        // two-argument constructor passes 4 and the one-argument one passes 6.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public MallSceneAggregationView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MallSceneAggregationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public final void setData(MallResponse.RecommendList list) {
        // The "more" label stays gone unless is_show_list is exactly true, so null counts as false.
        int visibility = View.GONE;
        // A null list, a null item list and an empty item list all fall through to hiding the
        // whole view.
        if (list != null) {
            Collection items = list.getList();
            if (items != null && !items.isEmpty()) {
                this.setVisibility(View.VISIBLE);
                TextView titleView = (TextView) this.findCachedView(R.id.view_mall_scene_aggregation_title);
                if (titleView != null) {
                    titleView.setText(list.getTitle());
                }

                TextView moreView = (TextView) this.findCachedView(R.id.view_mall_scene_aggregation_more);
                if (moreView != null) {
                    // The click action is attached during setData, so each call with is_show_list
                    // true registers it again on the same label.
                    if (Intrinsics.areEqual(list.is_show_list(), true)) {
                        TextView clickView = (TextView) this
                                .findCachedView(R.id.view_mall_scene_aggregation_more);
                        final class AllClickTracker extends Lambda implements Function0 {
                            AllClickTracker() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                Analytics.INSTANCE.onEvent("click_mall_combined_goods_all", null);
                                // The activity is started from this view's own context when the
                                // action runs.
                                QuickTicketListAcitivity.Companion.start(MallSceneAggregationView.this.getContext());
                                return Unit.INSTANCE;
                            }
                        }
                        ViewUtilsKt.onClick(clickView, 1000L, new AllClickTracker());
                        visibility = View.VISIBLE;
                    }

                    // This is reached whether or not the click action was attached, so the label
                    // ends up gone or visible on every call.
                    moreView.setVisibility(visibility);
                }

                // The same list checked non-empty above is read again, and replaceItems hands the
                // adapter this new list.
                ArrayList<MallResponse.RecommendItem> recommendItems = list.getList();
                if (recommendItems != null) {
                    MallSceneAdapter sceneAdapter = this.adapter;
                    if (sceneAdapter != null) {
                        sceneAdapter.replaceItems(recommendItems);
                    }
                }
                // The early return keeps the hide step below from running once data has been
                // shown.
                return;
            }
        }

        this.setVisibility(View.GONE);
    }

    /**
     * Static accessor that exposes the adapter field to callers.
     */
    public static final MallSceneAdapter getAdapter
            (MallSceneAggregationView view) {
        return view.adapter;
    }

    // Looks a child view up once and keeps it for later calls
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // A missing view is stored as null, and the next call treats that null as a miss and
            // searches again.
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
