/*
 * Shows a horizontal list of search recommendations, or hides itself when none are given. The
 * constructor inflates the layout and gives its RecyclerView a horizontal LinearLayoutManager.
 * Each bindRecommendations call then builds a fresh RecommendAdapter for that RecyclerView, fills
 * it with the keyword and items, and attaches it.
 */
package com.torbetix.app.search.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.adapter.RecommendAdapter;
import com.torbetix.app.R;
import com.torbetix.app.search.model.CommonSearchResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchHorizontalRecommendView extends ConstraintLayout {
    public RecommendAdapter adapter;
    public HashMap viewCache;

    /**
     * Looks a child up by id once and keeps it in viewCache. A null result is stored too, but
     * because get then returns null, the lookup runs again on the next call.
     */
    public View findCachedView(int id) {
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

    /**
     * A null list hides the view and keeps the old adapter. An empty list still shows the view and
     * is bound like any other list.
     */
    public final void bindRecommendations(String keyword, ArrayList<CommonSearchResponse.Recommend> recommends) {
        if (recommends == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_search_horizontal_list);
        // Each call builds a new RecommendAdapter rather than updating the previous one, and the
        // RecyclerView receives it through setAdapter below.
        this.adapter = new RecommendAdapter(recyclerView);
        RecommendAdapter recommendAdapter = this.adapter;
        if (recommendAdapter != null) {
            recommendAdapter.updateItems(keyword, recommends);
        }
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.view_search_horizontal_list);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
    }

    public SearchHorizontalRecommendView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SearchHorizontalRecommendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SearchHorizontalRecommendView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.view_search_horizontal, this, true);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_search_horizontal_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public SearchHorizontalRecommendView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // For example, mask 4 from the two-argument constructor keeps the given attributes and
        // uses style 0, while mask 6 defaults both.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
