/*
 * Shows a fixed set of search results for one tab in a pull-to-refresh list. The tab and the items
 * come in through the constructor. initView builds the result adapter, wraps it for the list,
 * attaches a layout manager and pushes the items. No network load happens here, because loadData
 * and onResult do nothing. A pageStarted flag shared by initView, onResume and onPause keeps the
 * two Analytics calls for arrive_search_result in step.
 */
package com.torbetix.app.search;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.search.model.CommonSearchResponse;
import com.torbetix.app.search.widgit.ScrollEnabledLayoutManager;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.analytics.Analytics;
import app.search.adapter.SearchResultAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResultViewFragment extends NetworkTempleteFragment {
    public HashMap _$_findViewCache;
    public ScrollEnabledLayoutManager layoutManager = new ScrollEnabledLayoutManager(getContext(), 1, false);
    /**
     * Null when the fragment is built through the no-argument constructor; initView then pushes no
     * items.
     */
    public ArrayList<CommonSearchResponse.SearchItem> searchItems;
    public SearchResultAdapter viewAdapter;
    /**
     * Passed unchanged to SearchResultAdapter. It is null after the no-argument constructor.
     */
    public CommonSearchResponse.AllTabType tabType;
    /**
     * True from a start call until the next onPause.
     */
    private boolean pageStarted;

    public SearchResultViewFragment() {
    }

    public SearchResultViewFragment(CommonSearchResponse.AllTabType allTabType, ArrayList<CommonSearchResponse.SearchItem> items, ViewPager viewPager) {
        Intrinsics.checkParameterIsNotNull(viewPager, "viewpager");
        this.tabType = allTabType;
        this.searchItems = items;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * While the fragment has no view, this returns null without caching anything. That way a
     * lookup made before the view exists stores no null. A cached hit skips findViewById.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_feedback_view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Paired with onPageEnd in onPause; onResume starts the page again after each pause, so
        // the start and end calls match up.
        Analytics.INSTANCE.a(getContext(), "arrive_search_result");
        // Setting the flag here stops the onResume that follows the first display from repeating
        // the call.
        this.pageStarted = true;
        CommonSearchResponse.AllTabType allTabType = this.tabType;
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Fails fast if the inflated layout has no view with the id recyclerView.
        Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView, "recyclerView");
        this.viewAdapter = new SearchResultAdapter(allTabType, pullToRefreshRecyclerView);
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            SearchResultAdapter searchResultAdapter = this.viewAdapter;
            if (searchResultAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            if (searchResultAdapter == null) {
                CommonSearchResponse.AllTabType allTabType2 = this.tabType;
                PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
                Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView2, "recyclerView");
                this.viewAdapter = new SearchResultAdapter(allTabType2, pullToRefreshRecyclerView2);
            }
            SearchResultAdapter searchResultAdapter2 = this.viewAdapter;
            if (searchResultAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            if (searchResultAdapter2 != null) {
                // The list holds SearchResultAdapter inside WrapperAdapter inside
                // LoadMoreAdapter2. The setData and notifyDataSetChanged calls below go to the
                // inner SearchResultAdapter directly.
                recyclerView.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(searchResultAdapter2), false, true));
            }
            // Only attached when the list has none, so running initView again on the same view
            // keeps the existing manager.
            if (recyclerView.getLayoutManager() == null) {
                // A layout manager serves one list: the pager may give this fragment a new view.
                this.layoutManager = new ScrollEnabledLayoutManager(getContext(), 1, false);
                recyclerView.setLayoutManager(this.layoutManager);
            }
            // The colour is resolved against the list's own context.
            recyclerView.setFootViewTextViewColor(ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_757575));
        }
        ArrayList<CommonSearchResponse.SearchItem> arrayList = this.searchItems;
        if (arrayList != null) {
            BaseRecyclerAdapter baseRecyclerAdapter = this.viewAdapter;
            if (baseRecyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.setData(arrayList);
            }
            RecyclerView.Adapter adapter = this.viewAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            PullToRefreshRecyclerView pullToRefreshRecyclerView3 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
            if (pullToRefreshRecyclerView3 != null) {
                // The items arrive whole through the constructor and loadData does nothing, so the
                // add-more footer is switched off once they are shown.
                pullToRefreshRecyclerView3.setFootViewAddMore(false);
            }
        }
    }

    @Override
    public void loadData(boolean refresh) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed makes a recreated view be looked up
        // afresh, instead of getting children of the old layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on first display, initView sets the flag and this resume skips the call. After
        // onPause clears the flag, the next resume makes the call once.
        if (!this.pageStarted) {
            Analytics.INSTANCE.a(getContext(), "arrive_search_result");
            this.pageStarted = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause. Clearing the flag afterwards lets the next onResume make the start
        // call again.
        Analytics.INSTANCE.b(getContext(), "arrive_search_result");
        this.pageStarted = false;
    }

    @Override
    public void onResult(int requestType, boolean success, BaseResponse baseResponse) {
        Intrinsics.checkParameterIsNotNull(baseResponse, "response");
    }

    @Override
    public void onViewReady() {
    }
}
