/*
 * Loads a list of events from the network into a pull-to-refresh list, marks the rows the host
 * activity already holds as selected, and keeps each row's add flag in step with EventBus events.
 * initView registers on EventBus and builds the adapter chain. Both footer gestures call loadData,
 * and onResult takes the response, runs markSelectedItems and hands the rows to the adapter.
 * onAttach must run first so the activity's selection can be read. The view cache is cleared in
 * onDestroyView, and the EventBus registration is dropped only in onDestroy.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.trip.model.EventListResponse;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripNewAddEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.trip.adapter.TripSelectAdapter2;
import app.util.CodeUtil;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TripNewAddActivityFragment extends NetworkTempleteFragment {

    /**
     * Built only when initView finds the recycler view; onResult and the event handlers use it
     * without a null check, so they depend on that having happened.
     */
    public TripSelectAdapter2 mViewAdapter;
    /**
     * Payload of the latest response, overwritten on every onResult, including with null.
     */
    public EventListResponse.EventListData eventListData;
    /**
     * Set in onAttach by a cast, so this fragment can only be attached to a TripNewAddActivity.
     */
    public TripNewAddActivity activity;
    /**
     * Maps a view id to its view; created on first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_new_add_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // initView can run again for a new view while the earlier registration is still live,
        // because unregistering waits for onDestroy; EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));

        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            mViewAdapter = new TripSelectAdapter2(recyclerView);
            // The recycler view shows the load-more wrapper, but rows live in mViewAdapter, so
            // data changes and notifications go through mViewAdapter.
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(new WrapperAdapter(mViewAdapter),false, true);
            recyclerView.setAdapter(loadMoreAdapter);
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setFooterViewTxtContainerPaddingTop(20);
            // Pull-to-refresh and load-more both call loadData(false), so they send the same
            // request with the loading flag off.
            recyclerView.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }

                @Override
                public void onLoading() {
                    loadData(false);
                }
            });
            recyclerView.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }
    }

    @Override
    public void onViewReady() {

    }

    /**
     * Request code 0 is the only one this fragment sends, so onResult never branches on it.
     */
    @Override
    public void loadData(boolean loading) {
        // the trailing mask arguments leave the masked parameters at their defaults
        this.fetchData(0, loading, ApiClient.getApi().getEventList(null), true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (TripNewAddActivity)context;
    }

    @Override
    public void onResult(int requestCode, boolean isRefresh, BaseResponse response) {
        // The cast relies on code 0 always being paired with getEventList.
        eventListData = ((EventListResponse)response).getData();
        if (eventListData != null) {
             // A refresh replaces the rows, while any other response appends to them.
             if (isRefresh) {
                ArrayList<TripSelectItemData> listData = eventListData.getList();
                listData = markSelectedItems(listData);
                // An empty refresh installs a fresh empty list so old rows disappear, then shows
                // the no-data state.
                if (listData == null || listData.isEmpty()) {
                    mViewAdapter.setData(new ArrayList<TripSelectItemData>());
                    LoadingView loadingView = getLoadingView();
                    if (loadingView != null) {
                        loadingView.showNoData(CodeUtil.getString(R.string.no_data), null);
                    }
                } else {
                    //列表有数据
                    mViewAdapter.setData(listData);
                }
            } else {
                // Appended rows get the same type tag and selection marking as refreshed ones.
                mViewAdapter.addData(markSelectedItems(eventListData.getList()));
            }
            mViewAdapter.notifyDataSetChanged();

        } else {
            //没数据
             LoadingView loadingView = getLoadingView();
             if (loadingView != null) {
                 loadingView.showNoData(CodeUtil.getString(R.string.no_data), null);
             }
        }

        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // Runs after every response, empty or not, so the footer never offers more.
            recyclerView.setFootViewAddMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripNewAddEvent event) {
        TripSelectItemData data = event.getData();
        // The event carries both the row and the wanted flag; a null row passes a null id to the
        // adapter.
        mViewAdapter.setAddState(data != null ? data.getMaterial_id() : null, event.isAdd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        TripSelectItemData data = event.getData();
        // Removing an item from the box always makes the matching row addable again (flag true).
        mViewAdapter.setAddState(data != null ? data.getMaterial_id() : null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event){
        // Resets every row to addable. For example, flags [true, false, false] become [true, true,
        // true], and only the two false rows are written.
        for (TripSelectItemData data: mViewAdapter.getData()) {
            if (!data.isAdd()) {
                data.setAdd(true);
            }
        }
        mViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tags every row with the type "activity", then scans the activity's selected list for each
     * row. A row whose material id matches gets add=false. For example, with row ids 1, 2, 3 and
     * selection [2], only row 2 changes. Rows that don't match keep their current flag and are not
     * reset to true. The list is changed in place and returned, and null is returned as is.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> list) {
        if (list == null) {
            return list;
        }
        for (TripSelectItemData dataDest: list) {
            dataDest.setMaterial_type("activity");
            if (activity != null) {
                Iterable<TripSelectItemData> selectedList = activity.getSelectedList();
                if (selectedList != null) {
                    for (TripSelectItemData dataSrc: selectedList) {
                        // areEqual is a null-safe equals, so a row and a selected item that both
                        // have a null id count as a match.
                        if (Intrinsics.areEqual(dataDest.getMaterial_id(), dataSrc.getMaterial_id())) {
                            dataDest.setAdd(false);
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * A miss reads from the fragment's root view and stores the result. A stored null returns null
     * from get, so that id is looked up again next time. Returns null when there is no root view
     * yet.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views of the destroyed layout from being handed out after the
        // view is recreated.
        _$_clearFindViewByIdCache();
    }
}
