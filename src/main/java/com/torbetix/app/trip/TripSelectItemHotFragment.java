/*
 * Shows a pull-to-refresh list of hot trip items fetched with getTripHostList and keeps each row's
 * add flag in line with selection events. initView has to run first: it registers with the default
 * EventBus and sets up TripSelectAdapter3 inside WrapperAdapter and LoadMoreAdapter2. After that,
 * loadData calls the base fetchData, and onResult either replaces or appends the adapter data.
 * Fetched items go to the adapter as parsed, with no material type tagging and no check against a
 * host selection. Three main-thread EventBus handlers match rows by material_id and update flags
 * until onDestroy unregisters.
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
import app.trip.adapter.TripSelectAdapter3;
import app.util.CodeUtil;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;
import com.torbetix.app.trip.model.TripSelectItemResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class TripSelectItemHotFragment extends NetworkTempleteFragment {
    /**
     * Inner data adapter, assigned only in initView; reads before then throw
     * UninitializedPropertyAccessException through the Intrinsics checks.
     */
    public TripSelectAdapter3 mViewAdapter;
    /**
     * List from the latest response, overwritten on each onResult and passed by reference to
     * setData or addData.
     */
    public ArrayList<TripSelectItemData> dataList;
    /**
     * Map from view id to the View found for it; filled lazily and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onResult(int requestId, boolean success, BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The cast assumes a TripSelectItemResponse; any other response type throws
        // ClassCastException.
        this.dataList = ((TripSelectItemResponse) response).getData();
        // A null list, including one left by a response without data, shows no-data and leaves the
        // adapter rows as they are.
        if (this.dataList != null) {
            if (success) {
                ArrayList<TripSelectItemData> arrayList = this.dataList;
                // Showing no-data here does not clear the rows from an earlier load; the full
                // redraw below still runs.
                if (arrayList == null || arrayList.isEmpty()) {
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
                    // Rows keep the add flags exactly as parsed, because nothing here compares
                    // them with an existing selection.
                    baseRecyclerAdapter.setData(this.dataList);
                }
            } else {
                BaseRecyclerAdapter baseRecyclerAdapter2 = this.mViewAdapter;
                if (baseRecyclerAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                    throw null;
                }
                // Appends after the current rows; for example, 8 shown plus 4 fetched gives 12.
                baseRecyclerAdapter2.addData(this.dataList);
            }
            BaseRecyclerAdapter baseRecyclerAdapter3 = this.mViewAdapter;
            if (baseRecyclerAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            // One redraw serves both the replace path and the append path.
            baseRecyclerAdapter3.notifyDataSetChanged();
        } else {
            LoadingView loadingView2 = getLoadingView();
            if (loadingView2 != null) {
                String noDataText = CodeUtil.getString(R.string.no_data);
                Intrinsics.checkNotNullExpressionValue(noDataText, "CodeUtil.getString(R.string.no_data)");
                loadingView2.showNoData(noDataText, null);
            }
        }
        // Switches off the footer's add-more state after each result, as long as the view still
        // exists.
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.setFootViewAddMore(false);
        }
    }

    @Override
    public void loadData(boolean isLoaLoading) {
        // The request takes no arguments, so a refresh or load-more fetches the same list again.
        this.fetchData(0, isLoaLoading, ApiClient.getApi().getTripHostList(), true);
    }

    @Override
    public void initView() {
        // Registering twice would make EventBus throw; the subscription survives view recreation
        // until onDestroy, so initView can run while it is still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // Fails immediately if the layout has no recyclerView.
        Intrinsics.checkNotNullExpressionValue(pullToRefreshRecyclerView, "recyclerView");
        this.mViewAdapter = new TripSelectAdapter3(pullToRefreshRecyclerView);
        BaseRecyclerAdapter baseRecyclerAdapter = this.mViewAdapter;
        if (baseRecyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
            throw null;
        }
        // Taps go to the no-op HotItemCallback, so in this fragment only the EventBus handlers
        // below change row state.
        baseRecyclerAdapter.setItemClickListener(HotItemCallback.DEFAULT);
        PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (pullToRefreshRecyclerView2 != null) {
            TripSelectAdapter3 tripSelectAdapter3 = this.mViewAdapter;
            if (tripSelectAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewAdapter");
                throw null;
            }
            // The recycler view gets the outer LoadMoreAdapter2, while mViewAdapter stays the
            // inner adapter that holds the items.
            WrapperAdapter wrapperAdapter = new WrapperAdapter(tripSelectAdapter3);
            pullToRefreshRecyclerView2.setAdapter(new LoadMoreAdapter2(wrapperAdapter, false, true));
            Context context = pullToRefreshRecyclerView2.getContext();
            pullToRefreshRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            pullToRefreshRecyclerView2.setFooterViewTxtContainerPaddingTop(20);
            // Refresh and load-more both reissue the same request through loadData(false).
            pullToRefreshRecyclerView2.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    TripSelectItemHotFragment.this.loadData(false);
                }

                @Override
                public void onLoading() {
                    TripSelectItemHotFragment.this.loadData(false);
                }
            });
            pullToRefreshRecyclerView2.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }
    }
    /**
     * Sets add true on the first row whose material_id equals the event item's, and redraws just
     * that row. The null-safe comparison lets an event without data match a row with a null id.
     * For example, rows X, Y and an event for Y update row 1.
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
            // Stops the hand-kept position counter from wrapping past Integer.MAX_VALUE.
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
     * Copies the event's isAdd onto the first matching row only. For example, rows X, Y, Y with an
     * event for Y and isAdd true change row 1 and leave row 2 as it was.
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
     * After this loop every loaded row has add set to true, whatever it held before, and the whole
     * list is redrawn.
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
        // Handlers stay subscribed until the fragment is destroyed, so they may run while no view
        // exists; they use only mViewAdapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Serves a cached view when present, or else calls findViewById on the current root and caches
     * the result. It returns null when the fragment has no view. A null result is cached but reads
     * as a miss, so it is looked up again next time.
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
        return R.layout.fragment_trip_select_item_hot;
    }

    @Override
    public void initData() {
    }
    @Override
    public void onViewReady() {

    }
    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed keeps old views from being returned once a new view
        // is created.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
