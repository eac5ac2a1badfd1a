/*
 * Shows a pull-to-refresh list of event items fetched with getEventList, and keeps each row's add
 * flag in step with selection events. initView must run first: it registers with the default
 * EventBus and builds TripSelectAdapter3 for the recycler view. After that, loadData asks the base
 * fetchData for the list, and onResult fills the adapter. Before display, markSelected tags every
 * item's material type and clears the add flag on items already in the selected list of the host
 * TripSelectItemActivity, which onAttach stores. Three main-thread EventBus handlers then match
 * rows by material_id and update their flags until onDestroy unregisters.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import app.trip.adapter.TripSelectAdapter3;
import app.util.CodeUtil;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.trip.model.EventListResponse;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class TripSelectItemActivityFragment extends NetworkTempleteFragment {
    /**
     * Assigned only in initView; each read is checked and throws
     * UninitializedPropertyAccessException if initView has not run yet.
     */
    public TripSelectAdapter3 mViewAdapter;
    /**
     * Data object of the latest response, overwritten on every onResult, including with null when
     * the response carries none.
     */
    public EventListResponse.EventListData listData;
    /**
     * Host captured in onAttach; markSelected reads its selected list and leaves flags untouched
     * while this is null.
     */
    public TripSelectItemActivity activity;
    /**
     * Map from view id to the View found for it, created lazily by _$_findCachedViewById and
     * emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onResult(int requestId, boolean success, BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The cast assumes the base class delivers the getEventList response here; any other type
        // throws ClassCastException.
        EventListResponse eventListResponse = (EventListResponse) response;
        this.listData = eventListResponse.getData();
        // With no data object, only the no-data text is shown and the adapter keeps its current
        // rows.
        if (this.listData != null) {
            if (success) {
                EventListResponse.EventListData data = this.listData;
                Collection<TripSelectItemData> list = data != null ? data.getList() : null;
                // An empty list shows no-data but does not clear the rows the adapter already
                // held; the full refresh below still runs.
                if (list == null || list.isEmpty()) {
                    LoadingView loadingView = getLoadingView();
                    if (loadingView != null) {
                        String noDataText = CodeUtil.getString(R.string.no_data);
                        Intrinsics.checkNotNullExpressionValue(noDataText, "CodeUtil.getString(R.string.no_data)");
                        loadingView.showNoData(noDataText, null);
                    }
                } else {
                    BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
                    if (baseRecyclerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                        throw null;
                    }
                    EventListResponse.EventListData data2 = this.listData;
                    // markSelected changes the fetched items in place before they replace the
                    // adapter contents.
                    baseRecyclerAdapter.setData(markSelected(data2 != null ? data2.getList() : null));
                }
            } else {
                BaseRecyclerAdapter baseRecyclerAdapter2 = this.mViewAdapter;
                if (baseRecyclerAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                    throw null;
                }
                EventListResponse.EventListData data3 = this.listData;
                // Same marking, but the items go after the existing rows: for example, 10 rows
                // shown plus 5 fetched gives 15.
                baseRecyclerAdapter2.addData(markSelected(data3 != null ? data3.getList() : null));
            }
            BaseRecyclerAdapter baseRecyclerAdapter3 = this.mViewAdapter;
            if (baseRecyclerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            // One full redraw covers both the replace path and the append path.
            baseRecyclerAdapter3.notifyDataSetChanged();
        } else {
            LoadingView loadingView2 = getLoadingView();
            if (loadingView2 != null) {
                String noDataText = CodeUtil.getString(R.string.no_data);
                Intrinsics.checkNotNullExpressionValue(noDataText, "CodeUtil.getString(R.string.no_data)");
                loadingView2.showNoData(noDataText, null);
            }
        }
        // Runs after every result, whichever branch ran, so the footer's add-more state ends up
        // off whenever the view still exists.
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.setFootViewAddMore(false);
        }
    }

    @Override
    public void loadData(boolean isLoaLoading) {
        // The request id and the null argument never change, so first load, refresh and load-more
        // all send the same request; its response reaches onResult.
        this.fetchData(0, isLoaLoading, ApiClient.getApi().getEventList(null), true);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, and initView can run again for a
        // recreated view while the registration from before is still in place until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Throws at once if the inflated layout has no recyclerView, instead of failing later
        // inside the adapter.
        Intrinsics.checkNotNullExpressionValue(pullToRefreshRecyclerView, "recyclerView");
        this.mViewAdapter = new TripSelectAdapter3(pullToRefreshRecyclerView);
        BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
        // Row taps go to the shared ActivityItemCallback, which does nothing; in this fragment,
        // add flags are changed by the EventBus handlers below.
        baseRecyclerAdapter.setItemClickListener(ActivityItemCallback.DEFAULT);
        PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (pullToRefreshRecyclerView2 != null) {
            TripSelectAdapter3 tripSelectAdapter3 = this.mViewAdapter;
            if (tripSelectAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            // The data adapter is wrapped twice, in WrapperAdapter and then in LoadMoreAdapter2,
            // and the recycler view holds the outer one. mViewAdapter stays the inner one that
            // carries the items.
            WrapperAdapter wrapperAdapter = new WrapperAdapter(tripSelectAdapter3);
            pullToRefreshRecyclerView2.setAdapter(new LoadMoreAdapter2(wrapperAdapter, false, true));
            Context context = pullToRefreshRecyclerView2.getContext();
            pullToRefreshRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            pullToRefreshRecyclerView2.setFooterViewTxtContainerPaddingTop(20);
            // Pull-to-refresh and load-more both call loadData(false), which repeats the same list
            // request as the first load.
            pullToRefreshRecyclerView2.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    TripSelectItemActivityFragment.this.loadData(false);
                }
                @Override
                public void onLoading() {
                    TripSelectItemActivityFragment.this.loadData(false);
                }
            });
            pullToRefreshRecyclerView2.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }
    }
    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a TripSelectItemActivity; any other host throws
        // ClassCastException while the fragment is attaching.
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.activity = (TripSelectItemActivity) context;
    }
    /**
     * Finds the first row whose material_id equals the event item's, sets its add flag to true and
     * redraws only that row. The comparison is null-safe, so an event with no data matches a row
     * whose id is null. For example, with rows A, B, C and an event for B, row 1 is updated and
     * the loop stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
        Iterable<TripSelectItemData> data = baseRecyclerAdapter.getData();
        Intrinsics.checkNotNullExpressionValue((Object) data, "mViewAdapter.data");
        int index = 0;
        for (TripSelectItemData tripSelectItemData : data) {
            int nextIndex = index + 1;
            // Guards the hand-kept position counter against wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TripSelectItemData data2 = event.getData();
            if (Intrinsics.areEqual((Object) (data2 != null ? data2.getMaterial_id() : null), (Object) tripSelectItemData.getMaterial_id())) {
                tripSelectItemData.setAdd(true);
                BaseRecyclerAdapter baseRecyclerAdapter2 = this.mViewAdapter;
                if (baseRecyclerAdapter2 != null) {
                    baseRecyclerAdapter2.notifyItemChanged(index);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                    throw null;
                }
            }
            index = nextIndex;
        }
    }

    /**
     * Works like the box handler but copies the event's own isAdd, so the flag can go either way.
     * Only the first match changes: with rows A, B, B and an event for B with isAdd false, row 1
     * is cleared and row 2 keeps its flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripSelectItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
        Iterable<TripSelectItemData> data = baseRecyclerAdapter.getData();
        Intrinsics.checkNotNullExpressionValue((Object) data, "mViewAdapter.data");
        int index = 0;
        for (TripSelectItemData tripSelectItemData : data) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TripSelectItemData data2 = event.getData();
            if (Intrinsics.areEqual((Object) (data2 != null ? data2.getMaterial_id() : null), (Object) tripSelectItemData.getMaterial_id())) {
                tripSelectItemData.setAdd(event.isAdd());
                BaseRecyclerAdapter baseRecyclerAdapter2 = this.mViewAdapter;
                if (baseRecyclerAdapter2 != null) {
                    baseRecyclerAdapter2.notifyItemChanged(index);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                    throw null;
                }
            }
            index = nextIndex;
        }
    }
    /**
     * Leaves every loaded row with add set to true, whatever it held before, then redraws the
     * whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
        Iterable<TripSelectItemData> data = baseRecyclerAdapter.getData();
        Intrinsics.checkNotNullExpressionValue((Object) data, "mViewAdapter.data");
        for (TripSelectItemData tripSelectItemData : data) {
            if (!tripSelectItemData.isAdd()) {
                tripSelectItemData.setAdd(true);
            }
        }
        BaseRecyclerAdapter baseRecyclerAdapter2 = this.mViewAdapter;
        if (baseRecyclerAdapter2 != null) {
            baseRecyclerAdapter2.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts until the fragment itself is destroyed, so events can arrive
        // while no view exists; the handlers touch only mViewAdapter and its data.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Changes the given list in place and returns it, or returns null for null input. Each item
     * gets material type "activity". An item whose material_id equals any entry in the host's
     * selected list gets add false, and other items keep their parsed flag. For example, items A,
     * B with selected B leave A as it was and set B to false.
     */
    public final ArrayList<TripSelectItemData> markSelected(ArrayList<TripSelectItemData> items) {
        if (items != null) {
            for (TripSelectItemData tripSelectItemData : items) {
                tripSelectItemData.setMaterial_type("activity");
                TripSelectItemActivity tripSelectItemActivity = this.activity;
                if (tripSelectItemActivity != null) {
                    Iterable<TripSelectItemData> selectedList = tripSelectItemActivity.getSelectedList();
                    if (selectedList != null) {
                        for (TripSelectItemData tripSelectItemData2 : selectedList) {
                            if (Intrinsics.areEqual((Object) tripSelectItemData.getMaterial_id(), (Object) tripSelectItemData2.getMaterial_id())) {
                                tripSelectItemData.setAdd(false);
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or else looks it up with findViewById on the current root and
     * caches the result. It returns null while the fragment has no view. A missing id is stored as
     * null, which reads back as a miss, so the lookup runs again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewReady() {
    }



    @Override
    public void onDestroyView() {
        // Emptying the cache after the view is torn down drops references to the old hierarchy, so
        // a recreated view is looked up afresh.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
