/*
 * Shows a list of restaurants that can be added to a trip, with the same add-state handling as the
 * hotel list. loadData fetches the default catering list. onResult copies each item's label, tags
 * every item as "restaurant" and marks items already chosen in TripNewAddActivity as not addable,
 * then replaces or appends the adapter rows. Unlike the hotel list, it turns the load-more footer
 * on or off from the response's pagination, and pull-to-refresh passes restoreCache true. EventBus
 * subscribers registered in initView keep the rows' add flags matched to box and selection events
 * until onDestroy unregisters them.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.trip.model.CateringListResponse;
import com.torbetix.app.trip.model.LabelInfo;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripNewAddEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.trip.adapter.TripSelectAdapter2;
import app.util.CodeUtil;
import app.network.ApiClient;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class TripNewAddRestaurantFragment extends NetworkTempleteFragment {
    /**
     * Built in initView only; onResult and every subscriber dereference it unchecked.
     */
    public TripSelectAdapter2 mViewAdapter;
    /**
     * Replaced on each result; a null value also makes the footer check below read page 0 for both
     * values.
     */
    public CateringListResponse.CateringListData cateringData;
    /**
     * Assigned in onAttach by a cast, so the host activity must be a TripNewAddActivity.
     */
    public TripNewAddActivity activity;

    /**
     * View lookup cache filled lazily and cleared when the view is destroyed.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onResult(int requestCode, boolean fromCache, BaseResponse response) {
        cateringData = ((CateringListResponse) response).getData();

        if (cateringData != null) {
            ArrayList<TripSelectItemData> items = cateringData.getList();
            if (items != null) {
                // Only the label is taken from label_info here, not the star; items without
                // label_info keep their existing label.
                for (Object element : items) {
                    TripSelectItemData data = (TripSelectItemData) element;
                    LabelInfo item = data.getLabel_info();
                    if (item != null) {
                        data.setLabel(item.getLabel());
                    }
                }
            }

            // Cached data replaces the rows or, when empty, shows the no-data message over the old
            // rows; fresh data is appended with no empty check.
            if (fromCache) {
                Collection list = cateringData.getList();
                if (list == null || list.isEmpty()) {
                    LoadingView mLoadingView = getLoadingView();
                    if (mLoadingView != null) {
                        String text = CodeUtil.getString(R.string.no_data);
                        mLoadingView.showNoData(text, null);
                    }
                } else {
                    BaseRecyclerAdapter adapter = mViewAdapter;
                    ArrayList<TripSelectItemData> list3 = cateringData.getList();
                    // The list is changed in place, so the returned reference is ignored.
                    markSelectedItems(list3);
                    adapter.setData(list3);
                }
            } else {
                BaseRecyclerAdapter adapter = mViewAdapter;
                ArrayList<TripSelectItemData> list2 = cateringData.getList();
                markSelectedItems(list2);
                adapter.addData(list2);
            }
            // Called once after either path, even when nothing was added.
            mViewAdapter.notifyDataSetChanged();
        } else {
            // Null data gets the same message as an empty cached list.
            LoadingView mLoadingView1 = getLoadingView();
            if (mLoadingView1 != null) {
                String text = CodeUtil.getString(R.string.no_data);
                mLoadingView1.showNoData(text, null);
            }
        }

        PullToRefreshRecyclerView recyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            // missing pagination values count as page 0; more can be loaded until the current page reaches the total
            Pagination pagination = cateringData != null ? cateringData.getPagination() : null;
            Integer totalPage = pagination != null ? pagination.getTotal_page() : null;
            int total = totalPage != null ? totalPage : 0;
            Integer currentPage = pagination != null ? pagination.getCurrent_page() : null;
            int current = currentPage != null ? currentPage : 0;
            // Example: total_page 3 and current_page 1 give 3 != 1, so the footer offers more;
            // current_page 3 or both missing gives equal values and turns it off.
            recyclerView2.setFootViewAddMore(total != current);
        }
    }

    @Override
    public void loadData(boolean restoreCache) {
        // No page argument is passed, so which page comes back depends on the call made by
        // getCateringListDefault.
        fetchData(0, restoreCache, ApiClient.getApi().getCateringListDefault(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_restaurant;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The check avoids the exception EventBus raises when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before results arrive, since the no-data path skips a null loading view.
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));

        PullToRefreshRecyclerView recyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
            mViewAdapter = new TripSelectAdapter2(recyclerView);
            // mViewAdapter holds the innermost adapter, so rows are set and refreshed on it and
            // not on the wrappers.
            recyclerView2.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(mViewAdapter), false, true));
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView2.setFooterViewTxtContainerPaddingTop(20);
            // Footer loading requests with restoreCache false, while refresh passes true.
            recyclerView2.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onLoading() {
                    loadData(false);
                }

                @Override
                public void onRefresh() {
                    loadData(true);
                }
            });
            recyclerView2.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type fails here with ClassCastException.
        activity = (TripNewAddActivity) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        TripSelectAdapter2 adapter = mViewAdapter;
        TripSelectItemData mData = event.getData();
        adapter.setAddState(mData != null ? mData.getMaterial_id() : null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public final void onClickSelectItem(TripNewAddEvent event) {
        TripSelectAdapter2 adapter = mViewAdapter;
        TripSelectItemData mData = event.getData();
        adapter.setAddState(mData != null ? mData.getMaterial_id() : null, event.isAdd());
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public final void onClickTripBoxClear(TripBoxClear event) {
        BaseRecyclerAdapter adapter = mViewAdapter;
        Object items = adapter.getData();
        Iterator iterator = ((Iterable) items).iterator();

        while (iterator.hasNext()) {
            TripSelectItemData item = (TripSelectItemData) iterator.next();
            if (!item.isAdd()) {
                item.setAdd(true);
            }
        }

        mViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions that initView started, so events reach this fragment up to this
        // point.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tags each item "restaurant" and sets add to false for every item whose material_id equals a
     * selected item's, with two nulls matching. Items with no match are not reset to true, so a
     * flag already false stays false. The work grows as list size times selected size; with no
     * host activity or no selected list, only the type is set.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> list) {
        if (list != null) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                TripSelectItemData item = (TripSelectItemData) iterator.next();
                item.setMaterial_type("restaurant");

                // items already chosen in the activity are shown as not addable
                TripNewAddActivity selectActivity = activity;
                if (selectActivity != null) {
                    Iterable selectedList = selectActivity.getSelectedList();
                    if (selectedList != null) {
                        Iterator selectedIterator = selectedList.iterator();

                        while (selectedIterator.hasNext()) {
                            TripSelectItemData selectedItem = (TripSelectItemData) selectedIterator.next();
                            if (Objects.equals(item.getMaterial_id(), selectedItem.getMaterial_id())) {
                                item.setAdd(false);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree so a recreated view is searched again.
        _$_clearFindViewByIdCache();
    }

    /**
     * Looks the id up in the cache and falls back to findViewById under getView, caching the
     * result. It returns null and caches nothing when the fragment has no view. A cached null
     * misses again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }
}
