/*
 * Shows a list of hotels that can be added to a trip and keeps each row's add state in step with
 * the hosting TripNewAddActivity. loadData requests getHotelAll through fetchData. onResult copies
 * label data out of each item's label_info, tags every item as "hotel" and marks items already in
 * the activity's selected list as not addable, then replaces or appends the adapter's rows. Three
 * EventBus subscribers, registered in initView and unregistered in onDestroy, change add states
 * when a box item event, an add/remove event or a box-clear event arrives. onResult and the
 * subscribers use mViewAdapter without a null check, so initView must have built it first.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.trip.model.HotelListResponse;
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

public final class TripNewAddHotelFragment extends NetworkTempleteFragment {
    /**
     * Created in initView and only there; stays null if the recycler view was not found.
     */
    public TripSelectAdapter2 mViewAdapter;
    /**
     * Overwritten by every onResult, including with null when the response carries no data.
     */
    public HotelListResponse.HotelListData hotelData;
    /**
     * Set by casting the context in onAttach, so any other host type throws ClassCastException;
     * markSelectedItems reads the selected list through it.
     */
    public TripNewAddActivity activity;

    /**
     * Maps view ids to views for _$_findCachedViewById; emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onResult(int requestCode, boolean fromCache, BaseResponse response) {
        hotelData = ((HotelListResponse) response).getData();

        if (hotelData != null) {
            ArrayList<TripSelectItemData> items = hotelData.getList();
            if (items != null) {
                // Copies label and star from the nested label_info onto the item itself; items
                // without label_info keep whatever label and star they already had.
                for (Object element : items) {
                    TripSelectItemData data = (TripSelectItemData) element;
                    LabelInfo item = data.getLabel_info();
                    if (item != null) {
                        data.setLabel(item.getLabel());
                        data.setStar(item.getStar());
                    }
                }
            }

            // A cached result replaces the adapter rows, and if it is empty the no-data message is
            // shown while the old rows stay; a fresh result is appended with addData and has no
            // empty check.
            if (fromCache) {
                Collection list = hotelData.getList();
                if (list == null || list.isEmpty()) {
                    LoadingView mLoadingView = getLoadingView();
                    if (mLoadingView != null) {
                        String text = CodeUtil.getString(R.string.no_data);
                        mLoadingView.showNoData(text, null);
                    }
                } else {
                    BaseRecyclerAdapter adapter = mViewAdapter;
                    ArrayList<TripSelectItemData> list2 = hotelData.getList();
                    // markSelectedItems changes the items in place, so its return value is not
                    // needed here.
                    markSelectedItems(list2);
                    adapter.setData(list2);
                }
            } else {
                BaseRecyclerAdapter adapter = mViewAdapter;
                ArrayList<TripSelectItemData> list3 = hotelData.getList();
                markSelectedItems(list3);
                adapter.addData(list3);
            }
            // Runs after either branch, including the empty cached case where no rows changed.
            mViewAdapter.notifyDataSetChanged();
        } else {
            // Null data shows the same message as an empty cached list.
            LoadingView mLoadingView1 = getLoadingView();
            if (mLoadingView1 != null) {
                String text = CodeUtil.getString(R.string.no_data);
                mLoadingView1.showNoData(text, null);
            }
        }

        PullToRefreshRecyclerView recyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            // The load-more footer is switched off after every result, whatever the response
            // holds.
            recyclerView2.setFootViewAddMore(false);
        }
    }

    @Override
    public void loadData(boolean restoreCache) {
        // onResult ignores requestCode, so code 0 does not tell responses apart.
        fetchData(0, restoreCache, ApiClient.getApi().getHotelAll(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_hotel;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onResult reads the loading view through getLoadingView and skips the no-data message
        // when it is null, so it is set here before any result.
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));

        PullToRefreshRecyclerView recyclerView2 = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
            mViewAdapter = new TripSelectAdapter2(recyclerView);
            // The adapter is wrapped twice, but mViewAdapter keeps the inner one so data changes
            // and notifications go straight to the rows.
            recyclerView2.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(mViewAdapter), false, true));
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView2.setFooterViewTxtContainerPaddingTop(20);
            // Loading more at the footer and pulling to refresh both send the same request with
            // restoreCache false.
            recyclerView2.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onLoading() {
                    loadData(false);
                }

                @Override
                public void onRefresh() {
                    loadData(false);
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
        activity = (TripNewAddActivity) context;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickBoxItem(TripBoxItemEvent event) {
        TripSelectAdapter2 adapter = mViewAdapter;
        TripSelectItemData mData = event.getData();
        adapter.setAddState(mData != null ? mData.getMaterial_id() : null, false);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onClickSelectItem(TripNewAddEvent event) {
        TripSelectAdapter2 adapter = mViewAdapter;
        TripSelectItemData mData = event.getData();
        adapter.setAddState(mData != null ? mData.getMaterial_id() : null, event.isAdd());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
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
        // Subscriptions stay live from initView until here, so events can still arrive between
        // onDestroyView and onDestroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets each item's type to "hotel" and compares its material_id with every selected item using
     * Objects.equals, so two null ids count as a match. A match sets add to false, and other items
     * are left as they were. Example: ids A, B, C with B selected leaves only B set to false.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> list) {
        if (list != null) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                TripSelectItemData item = (TripSelectItemData) iterator.next();
                item.setMaterial_type("hotel");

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
        // Drops references to the destroyed views so a new view is looked up again.
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns the cached view for the id, or finds it under getView and caches it. With no root
     * view it returns null and caches nothing. A null find result is stored, but because get then
     * yields null, the next call searches again.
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
