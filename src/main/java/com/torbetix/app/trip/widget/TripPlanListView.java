/*
 * A ConstraintLayout that inflates a titled trip-plan section whose list uses one adapter, built
 * in the constructor. showPlan hides the section when the model has no entries. Otherwise it sets
 * the title text and typeface, makes the section visible, and hands the whole model and the
 * expanded flag to that adapter. Views come from a lazily built id-to-view cache in viewCache.
 */
package com.torbetix.app.trip.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trip.adapter.TripJourneyAdapter;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripPlanModel;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;

public final class TripPlanListView extends ConstraintLayout {
    /**
     * Built once in the constructor and reused by every showPlan call, so new data replaces the
     * adapter's contents rather than the adapter itself.
     */
    public TripJourneyAdapter adapter;
    public HashMap viewCache;

    public TripPlanListView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public TripPlanListView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public TripPlanListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public TripPlanListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_trip_plan, this, true);
        // The adapter needs the list view, so it can only be built after inflation. The second
        // lookup then gets the same view from the cache.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.item_trip_list);
        Intrinsics.checkNotNullExpressionValue((Object) recyclerView, "item_trip_list");
        this.adapter = new TripJourneyAdapter(recyclerView);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.item_trip_list);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // With nested scrolling off, the list leaves scroll gestures to its scrolling parent.
            recyclerView2.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Supplies showPlan's default for an omitted last argument: bit 4 of mask marks expanded as
     * omitted, and it then becomes true.
     */
    public static void showPlan$default(TripPlanListView tripPlanListView, String title, TripPlanModel tripPlanModel, boolean expanded, int mask, Object marker) {
        if ((mask & 4) != 0) {
            expanded = true;
        }
        tripPlanListView.showPlan(title, tripPlanModel, expanded);
    }

    /**
     * Same lazy id lookup as in the detail section: a hit is returned, a miss is searched and
     * stored, and a stored null is searched again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final void showPlan(String title, TripPlanModel tripPlanModel, boolean expanded) {
        Intrinsics.checkNotNullParameter(title, "title");
        // A null model is treated the same as an empty list, and either one hides the section.
        Collection list = tripPlanModel != null ? tripPlanModel.getList() : null;
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.item_trip_title);
        appTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
        // RTL languages get the bold typeface and all others the medium one, each loaded for the
        // title view's context.
        Typeface typeface = LanguageHelper.isRtlLanguage() ? TypefaceHelper.INSTANCE.getBoldTypeface(appTextView.getContext()) : TypefaceHelper.INSTANCE.getMediumTypeface(appTextView.getContext());
        appTextView.setTypeface(typeface);
        // Undoes an earlier GONE from a call that had an empty model. It comes after the title is
        // set and before the data is handed over.
        setVisibility(View.VISIBLE);
        TripJourneyAdapter tripJourneyAdapter = this.adapter;
        // The adapter receives the whole model, not just its list. The list was read above only to
        // decide whether the section shows.
        if (tripJourneyAdapter != null) {
            tripJourneyAdapter.setData(tripPlanModel, expanded);
        }
    }
}
