/*
 * Shows hotels for trip selection in a pull-to-refresh list and keeps each row's add flag in step
 * with the trip box held by the host activity. initView builds the adapter and registers with
 * EventBus, then footer refresh and load-more call loadData, which requests getHotelAll. onResult
 * copies label fields, marks rows already selected through markSelectedItems, then replaces or
 * appends the adapter data. Three main-thread subscribers change add flags when the box is
 * cleared, an item leaves the box or a row is ticked. initView must run before any response or
 * event arrives.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import com.torbetix.app.base.NetworkTempleteFragment;
import app.network.ApiClient;
import app.trip.adapter.TripSelectAdapter3;
import com.torbetix.app.trip.model.HotelListResponse;
import com.torbetix.app.trip.model.LabelInfo;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;
import app.util.CodeUtil;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择酒店
 */
public final class TripSelectItemHotelFragment extends NetworkTempleteFragment {
    /**
     * Payload of the latest response; each onResult overwrites it, with null when the response
     * carries no data.
     */
    public HotelListResponse.HotelListData hotelListData;
    /**
     * Created in initView; onResult and all three event handlers use it without a null check.
     */
    public TripSelectAdapter3 viewAdapter;
    /**
     * Host assigned in onAttach; while it is null, markSelectedItems skips the selected-list
     * check.
     */
    public TripSelectItemActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_hotel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewReady() {

    }

    /**
     * A refresh that has rows replaces the adapter data and a load-more appends. A refresh with no
     * rows, or a null payload, shows the no-data view and leaves the existing rows in place.
     */
    @Override
    public void onResult(int requestId, boolean refresh, BaseResponse response) {
        // Unchecked cast: the only request sent is getHotelAll, so every response here is taken
        // to be a HotelListResponse.
        hotelListData = ((HotelListResponse) response).getData();
        if (hotelListData != null) {
            if (hotelListData.getList() != null) {
                for (TripSelectItemData item : hotelListData.getList()) {
                    // Copies label and star off label_info so rows read them directly; items
                    // without label_info keep their own values.
                    LabelInfo label_info = item.getLabel_info();
                    if (label_info != null) {
                        item.setLabel(label_info.getLabel());
                        item.setStar(label_info.getStar());
                    }
                }
            }
            if (refresh) {
                if (hotelListData.getList() == null || hotelListData.getList().isEmpty()) {
                    // 显示无数据
                    if (getLoadingView() != null) {
                        getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
                    }
                } else {
                    viewAdapter.setData(markSelectedItems(hotelListData.getList()));
                }
            } else {
                viewAdapter.addData(markSelectedItems(hotelListData.getList()));
            }
            viewAdapter.notifyDataSetChanged();
        } else {
            // 显示无数据
            if (getLoadingView() != null) {
                getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
            }
        }
        // The footer's load-more is switched off after every response, whatever the payload.
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setFootViewAddMore(false);
        }
    }

    @Override
    public void loadData(boolean clean) {
        fetchData(0, clean, ApiClient.getApi().getHotelAll(), true);
    }

    @Override
    public void initView() {
        // initView can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        viewAdapter = new TripSelectAdapter3((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView));
        // Row taps are ignored; add flags change only in onResult and the event handlers below.
        viewAdapter.setOnItemClickListener(EmptyHotelItemListener.INSTANCE);

        PullToRefreshRecyclerView listView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (listView != null) {

            // The event handlers below call notifyItemChanged on viewAdapter, so their indexes
            // count only its own data list.
            LoadMoreAdapter2 loadMoreAdapter2 = new LoadMoreAdapter2(new WrapperAdapter(viewAdapter), false, true);
            listView.setAdapter(loadMoreAdapter2);

            Context itemContext = listView.getContext();
            LinearLayoutManager itemLayoutManager = new LinearLayoutManager(itemContext, LinearLayoutManager.VERTICAL, false);
            listView.setLayoutManager(itemLayoutManager);
            listView.setFooterViewTxtContainerPaddingTop(20);
            // Pull-down reloads with clean=true; reaching the footer loads more with clean=false.
            listView.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    loadData(true);
                }

                @Override
                public void onLoading() {
                    loadData(false);
                }
            });
            listView.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other kind of context throws ClassCastException here.
        activity = (TripSelectItemActivity) context;
    }

    /**
     * Stamps every item as "hotel" and sets add=false on each item whose material_id is in the
     * activity's selected list; other items keep the server's flag. The list is changed in place
     * and returned, and null is returned as null. Example: selected ids {7, 9} and page ids {7, 8}
     * give item 7 add=false and leave item 8 untouched.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> message) {
        if (message != null) {
            for (TripSelectItemData dataItem : message) {
                dataItem.setMaterial_type("hotel");
                // 遍历已选择的行程
                if (activity != null) {
                    List<TripSelectItemData> selectedList = activity.getSelectedList();
                    if (selectedList != null) {
                        for (TripSelectItemData selectedListItem : selectedList) {
                            if (Intrinsics.areEqual(dataItem.getMaterial_id(), selectedListItem.getMaterial_id())) {
                                dataItem.setAdd(false);
                            }
                        }
                    }
                }
            }
        }
        return message;
    }

    // 清空盘子时清除勾选状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event) {
        // The box was emptied, so every row becomes addable again, followed by one full redraw.
        for (TripSelectItemData dataItem : viewAdapter.getData()) {
            if (!dataItem.isAdd()) {
                dataItem.setAdd(true);
            }
        }
        viewAdapter.notifyDataSetChanged();
    }

    // 从盘子里清除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        // Resets the first row whose material_id matches to addable and redraws only that row; an
        // id not in the list changes nothing.
        int index = 0;
        for (TripSelectItemData dataItem : viewAdapter.getData()) {
            // With no event data the id compared is null, so the first row whose material_id is
            // also null would match.
            if (Intrinsics.areEqual(event.getData() != null ? event.getData().getMaterial_id() : null, dataItem.getMaterial_id())) {
                dataItem.setAdd(true);
                viewAdapter.notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    // 直接点列表勾选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripSelectItemEvent event) {
        // Uses the same lookup as onClickBoxItem but copies the event's own add flag, so one event
        // type both ticks and unticks a row.
        int index = 0;
        for (TripSelectItemData dataItem : viewAdapter.getData()) {
            if (Intrinsics.areEqual(event.getData() != null ? event.getData().getMaterial_id() : null, dataItem.getMaterial_id())) {
                dataItem.setAdd(event.isAdd());
                viewAdapter.notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration ends here rather than in onDestroyView, so it outlives the fragment's
        // view.
        EventBus.getDefault().unregister(this);
    }

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Returns the cached view for the id, or finds it under getView() and caches it. It returns
     * null before the view exists or after it is destroyed.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is cached as well, but get then yields null, so the lookup repeats on
            // the next call.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that a recreated view hierarchy is never given references to the
        // old one.
        _$_clearFindViewByIdCache();
    }
}
