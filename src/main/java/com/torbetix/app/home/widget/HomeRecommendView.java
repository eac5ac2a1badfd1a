/*
 * Shows a titled vertical list of recommendation items and hides itself when there is nothing to
 * show. The constructor inflates the layout, binds a HomeRecommendAdapter to the list and routes
 * the adapter's callback to the replaceable itemClickListener field. setData then pushes items
 * into that adapter. Child views are fetched through a lazily built id-to-view cache.
 */
package com.torbetix.app.home.widget;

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
import com.torbetix.app.home.model.HomeRecommendResponse;

import app.home.recommend.HomeRecommendAdapter;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeRecommendView extends ConstraintLayout {

    public HomeRecommendAdapter adapter;
    public HashMap viewCache;
    /**
     * The adapter callback reads this field each time it fires, so a listener set later through
     * setItemClickListener takes effect without rebinding the adapter.
     */
    public Function2<? super Integer, ? super String, Unit> itemClickListener;

    public HomeRecommendView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HomeRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies default values for the arguments flagged in mask.
    public HomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The one-argument constructor passes 6, which sets both bits, so attrs becomes null and
        // defStyleAttr becomes 0. The two-argument constructor passes 4, which keeps attrs and
        // zeroes only defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because every later lookup searches the children it adds to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_home_recommend, this, true);
        RecyclerView view_home_travel_list = (RecyclerView) _$_findCachedViewById(R.id.view_home_travel_list);
        adapter = new HomeRecommendAdapter(view_home_travel_list);
        HomeRecommendAdapter homeRecommendAdapter = adapter;
        if (homeRecommendAdapter != null) {
            homeRecommendAdapter.setErrorHandler(new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer index, String itemId) {
                    // Forwards the adapter's index and item id unchanged to whatever listener the
                    // field holds at that moment.
                    itemClickListener.invoke(index, itemId);
                    return Unit.INSTANCE;
                }
            });
        }
        RecyclerView travelListView = (RecyclerView) _$_findCachedViewById(R.id.view_home_travel_list);
        if (travelListView != null) {
            travelListView.setAdapter(adapter);
            travelListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            travelListView.setNestedScrollingEnabled(false);
        }
        TextView view_home_travel_title = (TextView) _$_findCachedViewById(R.id.view_home_travel_title);
        if (view_home_travel_title != null) {
            view_home_travel_title.setTypeface(LanguageHelper.usesSystemFont() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(context));
        }
        // It is fine to assign this after the callback is registered, because the callback reads
        // the field only when invoked, not when created.
        itemClickListener = NoOpItemClickListener.DEFAULT_INSTANCE;
    }

    public final void setItemClickListener(Function2<? super Integer, ? super String, Unit> method) {
        itemClickListener = method;
    }

    public final void setData(ArrayList<HomeRecommendResponse.HomeRecommendData> data) {
        // Null or empty input hides the whole view and leaves the adapter's previous items in
        // place.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            HomeRecommendAdapter homeRecommendAdapter = adapter;
            if (homeRecommendAdapter != null) {
                homeRecommendAdapter.setItems(data);
            }
        }
    }

    /**
     * Looks the id up in viewCache first and falls back to findViewById, storing the result. A
     * null result is stored too, so a missing view is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
