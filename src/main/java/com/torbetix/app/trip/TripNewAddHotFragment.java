/*
 * Loads a list of items from the network into a pull-to-refresh list and marks the rows the host
 * activity already holds by clearing their add flag. EventBus events keep those flags current
 * while the screen is open. initView registers on EventBus and builds the adapter chain. Footer
 * gestures call loadData, and onResult passes each response through markSelectedItems into the
 * adapter. onAttach must come first so the selection can be read. The view cache is cleared in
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
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripNewAddEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.network.ApiClient;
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

public final class TripNewAddHotFragment extends NetworkTempleteFragment {

    /**
     * Created only when initView finds the recycler view; later callbacks use it without a null
     * check.
     */
    public TripSelectAdapter2 mViewAdapter;
    /**
     * Rows from the latest response, replaced on every onResult.
     */
    public ArrayList<TripSelectItemData> selectItems;
    /**
     * Assigned in onAttach by a cast, so the host must be a TripNewAddActivity.
     */
    public TripNewAddActivity activity;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_hot;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Guards against registering twice when the view is rebuilt before onDestroy has
        // unregistered; EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            mViewAdapter = new TripSelectAdapter2(recyclerView);
            // The recycler view shows the load-more wrapper, but rows live in mViewAdapter, so
            // updates and notifications go through mViewAdapter.
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(new WrapperAdapter(mViewAdapter),false, true);
            recyclerView.setAdapter(loadMoreAdapter);
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setFooterViewTxtContainerPaddingTop(20);
            // Refresh and load-more both call loadData(false), so they send the same request.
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
     * Code 0 is the only request sent here, so onResult treats every response as this list.
     */
    @Override
    public void loadData(boolean loading) {
        // the trailing mask arguments leave the masked parameter at its default
        this.fetchData(0, loading, ApiClient.getApi().getTripHostList(), true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (TripNewAddActivity)context;
    }

    @Override
    public void onResult(int requestCode, boolean isRefresh, BaseResponse response) {
        // The cast holds only because code 0 is always paired with getTripHostList.
        selectItems = ((TripSelectItemResponse)response).getData();
        if (selectItems != null) {
            if (isRefresh) {
                // An empty refresh shows no-data without replacing the adapter's rows, so any
                // earlier rows stay visible. The null half of this test cannot be true inside the
                // outer check.
                if (selectItems == null || selectItems.isEmpty()) {
                    LoadingView loadingView = getLoadingView();
                    if (loadingView != null) {
                        loadingView.showNoData(CodeUtil.getString(R.string.no_data), null);
                    }
                } else {
                    //列表有数据
                    mViewAdapter.setData(markSelectedItems(selectItems));
                }
            } else {
                // Any response other than a refresh appends its rows after the same marking.
                mViewAdapter.addData(markSelectedItems(selectItems));
            }
            mViewAdapter.notifyDataSetChanged();

        } else {
            //没数据
            LoadingView loadingView = getLoadingView();
            // A null payload leaves the current rows in place and only shows the no-data state.
            if (loadingView != null) {
                loadingView.showNoData(CodeUtil.getString(R.string.no_data), null);
            }
        }

        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // Set after every response, so the footer stops offering more.
            recyclerView.setFootViewAddMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripNewAddEvent event) {
        TripSelectItemData data = event.getData();
        // A null row passes a null id; the wanted flag comes from the event.
        mViewAdapter.setAddState(data != null ? data.getMaterial_id() : null, event.isAdd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        TripSelectItemData data = event.getData();
        // the add flag is left to the adapter's default
        TripSelectAdapter2.setAddState(mViewAdapter, data != null ? data.getMaterial_id() : null, false, 2, null);
    }

    /**
     * Makes every row addable again. For example, flags [false, true] become [true, true], and
     * only the first row is written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event) {
        for (TripSelectItemData data : mViewAdapter.getData()) {
            if (!data.isAdd()) {
                data.setAdd(true);
            }
        }
        mViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unlike the events list, no type tag is set here. With no activity the list comes back
     * untouched. Otherwise each selected item is compared with every row, and a matching id sets
     * add=false. For example, with selection [5, 7] and rows 5, 6, row 5 changes while row 6 keeps
     * its flag. The list is changed in place and returned.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> list) {
        if (activity == null) {
            return list;
        }
        Iterable<TripSelectItemData> _list = activity.getSelectedList();
        if (_list != null) {
            for (TripSelectItemData data1: _list) {
                if (list != null) {
                    for (TripSelectItemData data2: list) {
                        // areEqual treats two null ids as equal, so such rows are also marked.
                        if (Intrinsics.areEqual(data1.getMaterial_id(), data2.getMaterial_id())) {
                            data2.setAdd(false);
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
     * Looks up by id, with the int boxed as the map key. A miss reads from the root view and
     * caches the result. Returns null before the view exists.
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
        // Clearing after the view is gone keeps stale views from reaching a recreated layout.
        _$_clearFindViewByIdCache();
    }

}
