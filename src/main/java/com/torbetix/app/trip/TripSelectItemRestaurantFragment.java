/*
 * Shows restaurants for trip selection in a pull-to-refresh list and keeps each row's add flag
 * matched to the trip box in the host activity. initView sets up the adapter, EventBus
 * registration and footer callbacks, and both footer callbacks call loadData, which requests
 * getCateringListDefault. onResult copies labels, marks rows already selected via
 * markSelectedItems, fills or extends the adapter, and enables load-more only while pages remain.
 * Main-thread subscribers update add flags when the box is cleared, an item is removed from it or
 * a row is ticked. The host must be a TripSelectItemActivity, and initView must precede responses
 * and events.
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
import com.torbetix.app.trip.model.CateringListResponse;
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
 * 选择餐厅
 */
public final class TripSelectItemRestaurantFragment extends NetworkTempleteFragment {
    /**
     * Latest payload; each onResult replaces it, with null when the response carries no data. The
     * footer decision at the end of onResult reads its pagination.
     */
    public CateringListResponse.CateringListData cateringListData;
    /**
     * Built in initView; onResult and the subscribers dereference it unguarded, so they rely on
     * initView having run first.
     */
    public TripSelectAdapter3 viewAdapter;
    /**
     * Assigned in onAttach; markSelectedItems reads getSelectedList from it.
     */
    public TripSelectItemActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_restaurant;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewReady() {

    }

    /**
     * A refresh with rows replaces the list and a non-refresh appends. An empty or missing refresh
     * page, or a null payload, only shows the no-data view, so earlier rows stay.
     */
    @Override
    public void onResult(int requestId, boolean refresh, BaseResponse response) {
        // Unchecked cast: the only request sent is getCateringListDefault, so every response is taken to
        // be a CateringListResponse.
        cateringListData = ((CateringListResponse) response).getData();
        if (cateringListData != null) {
            if (cateringListData.getList() != null) {
                for (TripSelectItemData item : cateringListData.getList()) {
                    // Only the label is copied here; unlike the hotel list, star is not taken from
                    // label_info.
                    LabelInfo label_info = item.getLabel_info();
                    if (label_info != null) {
                        item.setLabel(label_info.getLabel());
                    }
                }
            }

            if (refresh) {
                if (cateringListData.getList() == null || cateringListData.getList().isEmpty()) {
                    // 显示无数据
                    if (getLoadingView() != null) {
                        getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
                    }
                } else {
                    viewAdapter.setData(markSelectedItems(cateringListData.getList()));
                }
            } else {
                viewAdapter.addData(markSelectedItems(cateringListData.getList()));
            }
            viewAdapter.notifyDataSetChanged();
        } else {
            // 显示无数据
            if (getLoadingView() != null) {
                getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
            }
        }
        // Load-more stays on while total_page differs from current_page, and a missing value
        // counts as 0. Examples: total 5 and current 2 give true; total 3 and current 3 give
        // false; no pagination gives 0 versus 0, so false. A null payload also gives false.
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setFootViewAddMore(cateringListData != null && (cateringListData.getPagination() != null && cateringListData.getPagination().getTotal_page() != null ? cateringListData.getPagination().getTotal_page() : 0) != (cateringListData != null && (cateringListData.getPagination() != null && cateringListData.getPagination().getCurrent_page() != null) ? cateringListData.getPagination().getCurrent_page() : 0));
        }
    }

    @Override
    public void loadData(boolean clean) {
        // Request id 0 is the only one sent, so onResult never branches on requestId.
        fetchData(0, clean, ApiClient.getApi().getCateringListDefault(), true);
    }

    @Override
    public void initView() {
        // The view can be recreated and initView run again; EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        viewAdapter = new TripSelectAdapter3((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView));
        // Taps on rows do nothing; selection state moves only through onResult and the
        // subscribers.
        viewAdapter.setOnItemClickListener(EmptyRestaurantItemListener.INSTANCE);

        PullToRefreshRecyclerView listView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (listView != null) {

            // Handlers below notify viewAdapter directly, with positions counted in its own data
            // list rather than the wrappers'.
            LoadMoreAdapter2 loadMoreAdapter2 = new LoadMoreAdapter2(new WrapperAdapter(viewAdapter), false, true);
            listView.setAdapter(loadMoreAdapter2);

            Context itemContext = listView.getContext();
            LinearLayoutManager itemLayoutManager = new LinearLayoutManager(itemContext, LinearLayoutManager.VERTICAL, false);
            listView.setLayoutManager(itemLayoutManager);
            listView.setFooterViewTxtContainerPaddingTop(20);
            // Pull-down reloads with clean=true and the footer's load-more uses clean=false.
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
        // Hosting this fragment in any other context fails this cast with ClassCastException.
        activity = (TripSelectItemActivity) context;
    }

    /**
     * Tags each item as "restaurant" and sets add=false where its material_id equals that of any
     * entry in the activity's selected list; the others keep the server's value. The list is
     * changed in place and the same list is returned, with null passed through. Example: selected
     * {3} and page {3, 4} give item 3 add=false and leave item 4 unchanged.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(ArrayList<TripSelectItemData> message) {
        if (message != null) {
            for (TripSelectItemData dataItem : message) {
                dataItem.setMaterial_type("restaurant");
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
        // Once the box is empty, every row is made addable again and the whole list is redrawn.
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
        // Finds the first row with the event's material_id, marks it addable and redraws that row
        // alone; ids not in the list are ignored.
        int index = 0;
        for (TripSelectItemData dataItem : viewAdapter.getData()) {
            // Missing event data makes the compared id null, which matches the first row whose
            // material_id is null.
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
        // Same lookup as onClickBoxItem, but the new flag comes from the event, so the same event
        // can both select and deselect.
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
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, not on view destruction, which matches the registration made in
        // initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps view ids to found views; it stays valid only for the current view hierarchy.
     */
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Serves a cached view or finds it under getView() and stores it. It returns null before
     * onCreateView or after the view is destroyed.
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
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so a later view hierarchy starts with fresh lookups.
        _$_clearFindViewByIdCache();
    }
}
