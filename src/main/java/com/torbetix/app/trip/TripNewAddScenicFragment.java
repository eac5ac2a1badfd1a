/*
 * Shows a paged list of scenic-spot items the user can pick for a new trip, inside a
 * TripNewAddActivity host. initView registers the fragment on the EventBus and builds the adapter
 * chain, and its footer listener calls loadData. The response arrives in onResult, where
 * markSelected tags each item and clears the add flag on items the host already holds as selected.
 * Three EventBus handlers keep the add flags in step with choices made elsewhere, and onDestroy
 * unregisters. viewAdapter is set only in initView and is used directly by onResult and the
 * handlers, so initView must run first.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import app.network.ApiClient;
import com.torbetix.app.network.model.Pagination;
import app.trip.adapter.TripSelectAdapter2;
import com.torbetix.app.trip.model.AttractionListResponse;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripNewAddEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import app.util.CodeUtil;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TripNewAddScenicFragment extends NetworkTempleteFragment {
    /**
     * Lazy map from view id to the view found under the fragment root; filled by
     * _$_findCachedViewById and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Payload of the latest response; onResult also reads its pagination to set the footer state.
     */
    public AttractionListResponse.AttractionListData listData;
    /**
     * Innermost adapter of the chain, kept so data and flag changes go straight to it.
     */
    public TripSelectAdapter2 viewAdapter;
    /**
     * Host captured in onAttach; the cast throws ClassCastException if the fragment is attached to
     * any other context.
     */
    public TripNewAddActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_scenic;
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, so this check lets
        // initView run again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            // The adapter is wrapped twice, in WrapperAdapter and then LoadMoreAdapter2, and only
            // the outer one is set on the view.
            TripSelectAdapter2 tripSelectAdapter2 = new TripSelectAdapter2((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView));
            this.viewAdapter = tripSelectAdapter2;
            WrapperAdapter wrapperAdapter = new WrapperAdapter(tripSelectAdapter2);
            recyclerView.setAdapter(new LoadMoreAdapter2(wrapperAdapter, false, true));
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setFooterViewTxtContainerPaddingTop(20);
            // Pull-to-refresh and the load-more footer both end in loadData(false).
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
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Request code 0 and all four numeric arguments 0 are passed with isRefresh on to the base
        // class's fetchData.
        fetchData(0, isRefresh, ApiClient.getApi().getAttractionList(0, 0, 0, 0), false);
    }

    @Override
    public void onResult(int requestCode, boolean isRefresh, BaseResponse baseResponse) {
        // The cast assumes the response belongs to the attraction-list request made in loadData.
        AttractionListResponse response = (AttractionListResponse) baseResponse;
        listData = response.getData();
        if (listData != null) {
            // With isRefresh true, a missing or empty list shows the no-data view, and otherwise
            // the marked items are appended. With false, the adapter contents are replaced by the
            // marked list.
            if (isRefresh) {
                ArrayList<TripSelectItemData> list = listData.getList();
                if (list == null || list.isEmpty()) {
                    LoadingView loadingView = getLoadingView();
                    if (loadingView != null) {
                        String string = CodeUtil.getString(R.string.no_data);
                        loadingView.showNoData(string, null);
                    }
                } else {
                    BaseRecyclerAdapter adapter = viewAdapter;

                    adapter.addData(markSelected(listData.getList()));
                }
            } else {
                BaseRecyclerAdapter adapter = viewAdapter;

                adapter.setData(markSelected(listData.getList()));
            }
            // Runs whenever data is non-null, including the refresh case that only showed the
            // no-data view.
            viewAdapter.notifyDataSetChanged();
        } else {
            LoadingView loadingView2 = getLoadingView();
            if (loadingView2 != null) {
                String string2 = CodeUtil.getString(R.string.no_data);
                loadingView2.showNoData(string2, null);
            }
        }
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            Pagination pagination;
            Integer total_page;
            Pagination pagination2;
            Integer current_page;
            // A missing pagination object or page number counts as 0. The footer offers more only
            // when the two differ: total 3 and current 1 give true, while 2 and 2, or no
            // pagination at all (0 and 0), give false.
            int totalPage = (listData == null || (pagination = listData.getPagination()) == null || (total_page = pagination.getTotal_page()) == null) ? 0 : total_page.intValue();
            int currentPage = (listData == null || (pagination2 = listData.getPagination()) == null || (current_page = pagination2.getCurrent_page()) == null) ? 0 : current_page.intValue();
            recyclerView.setFootViewAddMore(!(totalPage == currentPage));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (TripNewAddActivity) context;
    }

    /**
     * Mirrors a select or unselect made elsewhere onto the row with the same material id; when the
     * event has no data, a null id is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripNewAddEvent event) {
        TripSelectAdapter2 tripSelectAdapter2 = viewAdapter;
        tripSelectAdapter2.setAddState(event.getData() != null ? event.getData().getMaterial_id() : null, event.isAdd());
    }

    /**
     * A box-item event passes that item's id with false to setAddState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {
        TripSelectAdapter2 tripSelectAdapter2 = viewAdapter;
        tripSelectAdapter2.setAddState(event.getData() != null ? event.getData().getMaterial_id() : null, false);
    }

    /**
     * Sets the add flag back to true on every loaded row, then redraws the list once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event) {
        BaseRecyclerAdapter adapter = viewAdapter;


        for (TripSelectItemData item : (Iterable<TripSelectItemData>) adapter.getData()) {
            if (!item.isAdd()) {
                item.setAdd(true);
            }
        }
        TripSelectAdapter2 tripSelectAdapter2 = viewAdapter;
        tripSelectAdapter2.notifyDataSetChanged();
    }

    /**
     * Changes the items in place and returns the same list; null comes back as null. Each item
     * gets type "scenic". If its material id equals any id in the host's selected list, compared
     * null-safely by Intrinsics.areEqual, its add flag becomes false; otherwise the flag is kept.
     * Without a host or selected list, only the type is set.
     */
    public final ArrayList<TripSelectItemData> markSelected(ArrayList<TripSelectItemData> list) {
        if (list != null) {
            for (TripSelectItemData item : list) {
                item.setMaterial_type("scenic");
                TripNewAddActivity tripNewAddActivity = activity;
                ArrayList<TripSelectItemData> selectedList = tripNewAddActivity != null ? tripNewAddActivity.getSelectedList() : null;
                if (selectedList != null) {
                    for (TripSelectItemData vo : selectedList) {
                        if (Intrinsics.areEqual((Object) item.getMaterial_id(), (Object) vo.getMaterial_id())) {
                            item.setAdd(false);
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
        // Cached views belong to the destroyed hierarchy, so the next lookup must search the new
        // root.
        _$_clearFindViewByIdCache();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * On a miss, the view is looked up under getView() and stored. Before the view exists or after
     * it is gone, null is returned and nothing is cached. A lookup that finds nothing stores null,
     * and since null counts as a miss, the lookup is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
