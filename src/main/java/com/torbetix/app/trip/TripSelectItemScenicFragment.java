/*
 * Shows a paged list of attractions from the API, tags each row as "scenic", and keeps each row's
 * add flag in step with the host activity's selection and with events posted on EventBus. initView
 * registers the fragment on the bus and builds the list, with a footer that calls loadData for
 * more rows. onResult casts the response, fills or extends viewAdapter and switches the load-more
 * footer on or off. The rows in viewAdapter are shared state, changed by onResult and by all three
 * event handlers; activity, set in onAttach, is read when rows are marked. initView must run
 * before any response or event, since viewAdapter is null until then.
 */
package com.torbetix.app.trip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.trip.model.AttractionListResponse;
import com.torbetix.app.trip.model.TripBoxClear;
import com.torbetix.app.trip.model.TripBoxItemEvent;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.trip.adapter.TripSelectAdapter3;
import app.network.ApiClient;
import app.common.adapter.WrapperAdapter;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.FooterLoadingListener;
import app.util.CodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 景点
 */
public final class TripSelectItemScenicFragment extends NetworkTempleteFragment {
    /**
     * Holds the data of the last response handled by onResult, replaced on each response including
     * appended pages, and read there for the pagination check.
     */
    public AttractionListResponse.AttractionListData listData;

    /**
     * Host activity set in onAttach; markSelectedItems reads its selected list and skips marking
     * while this is null.
     */
    public TripSelectItemActivity activity;

    // 界面相关
    public TripSelectAdapter3 viewAdapter;

    /**
     * Maps view ids to views under getView(); filled lazily by _$_findCachedViewById and emptied
     * in onDestroyView.
     */
    public HashMap _$_findViewCache;



    @Override
    public void onViewReady() {


    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // EventBus throws if an object registers twice, so the check lets initView run again for a
        // new view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // loading
        setLoadingView ((LoadingView)_$_findCachedViewById (R.id.loadingView));

        // 列表
        viewAdapter = new TripSelectAdapter3((PullToRefreshRecyclerView)_$_findCachedViewById (R.id.recyclerView));
        // Row taps do nothing; the add flag on rows changes only through markSelectedItems and the
        // event handlers below.
        viewAdapter.setOnItemClickListener(ScenicItemClickNoOp .instance);
        // The same cached view is read again; if the fragment has no view it is null, and the list
        // setup below is skipped with only viewAdapter created.
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if(pull != null) {
            // viewAdapter is the innermost of TripSelectAdapter3, WrapperAdapter and
            // LoadMoreAdapter2; the fragment keeps only viewAdapter and changes rows there.
            final WrapperAdapter wrapperAdapter = new WrapperAdapter(viewAdapter);
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(wrapperAdapter, false, true);
            pull.setAdapter(loadMoreAdapter);
            Context cxt = pull.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cxt, RecyclerView.VERTICAL, false);
            pull.setLayoutManager(linearLayoutManager);
            pull.setFooterViewTxtContainerPaddingTop(20);

            pull.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onLoading() {

                    // Both footer callbacks pass refresh false, so onResult takes its append
                    // branch for either one.
                    loadData(false);
                }

                @Override
                public void onRefresh() {
                    loadData(false);
                }
            });
            pull.setFootViewTextViewColor(CodeUtil.getColor(R.color.color_text_757575));
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_scenic;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the fragment is attached to a
        // TripSelectItemActivity.
        activity = (TripSelectItemActivity)context;

    }


    @Override
    public void loadData(boolean refresh) {
        // Request id 0 and the refresh flag go to fetchData along with the attraction-list call,
        // built with four zero arguments.
        this.fetchData(0, refresh, ApiClient.getApi().getAttractionList(0,0,0,0), true);
    }


    @Override
    public void onResult(int request, boolean refresh, BaseResponse baseResponse) {


        // Assumes the response for this request is an AttractionListResponse; listData is kept for
        // the pagination check further down.
        listData = ((AttractionListResponse)baseResponse).getData();
        if(listData != null) {
            if (refresh) {
                // On a refresh with no rows the no-data view is shown and the adapter keeps
                // whatever rows it already had.
                if (listData.getList() == null || listData.getList().isEmpty()) {
                    if (getLoadingView() != null)
                        getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
                } else
                    viewAdapter.setData(markSelectedItems(listData.getList()));
            } else {
                // An empty or missing page while appending adds nothing, yet the list is still
                // redrawn and pagination still read.
                if (listData.getList() == null || listData.getList().isEmpty()) {

                } else {

                    viewAdapter.addData(markSelectedItems(listData.getList()));
                }
            }

            viewAdapter.notifyDataSetChanged();
        } else {

            if (getLoadingView() != null)
                getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
        }

        // Missing data, pagination or page fields count as 0. For example, current 3 of total 3
        // gives 3 == 3 and turns the load-more footer off, current 1 of 3 turns it on, and a
        // response with no pagination gives 0 == 0, so it is off.
        int totalPage = listData == null || listData.getPagination() == null || listData.getPagination().getTotal_page() == null ? 0 : listData.getPagination().getTotal_page();
        int currentPage = listData ==  null || listData.getPagination() == null || listData.getPagination().getCurrent_page() == null? 0:listData.getPagination().getCurrent_page();
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if(pull != null) {
            pull.setFootViewAddMore((currentPage == (totalPage)) ?false :true);
        }

    }


    /**
     * Runs on the main thread, so it can touch the adapter directly; it sets add to true on the
     * first row whose material id equals the event item's id and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {


        // 列表item选中状态
        for (int i = 0; i < viewAdapter.getData().size(); i++) {
            final TripSelectItemData item = viewAdapter.getData().get(i);
            // With no event data the key is null and matches the first row whose material id is
            // also null; the break leaves later rows with the same id unchanged.
            if(Objects.equals(event.getData() != null ? event.getData().getMaterial_id() : null, item.getMaterial_id())) {

                item.setAdd(true);
                viewAdapter.notifyItemChanged(i);
                break;
            }

        }

    }

    /**
     * Copies the event's add flag onto the first matching row, using the same id match and
     * stop-at-first rule as onClickBoxItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickSelectItem(TripSelectItemEvent event) {


        // 列表item选中状态
        for (int i = 0; i < viewAdapter.getData().size(); i++) {
            final TripSelectItemData item = viewAdapter.getData().get(i);
            if(Objects.equals(event.getData() != null ? event.getData().getMaterial_id() : null, item.getMaterial_id())) {

                item.setAdd(event.isAdd());
                viewAdapter.notifyItemChanged(i);
                break;
            }

        }

    }


    /**
     * Every row ends with add true; rows already true are left as they are, and one full redraw
     * follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickTripBoxClear(TripBoxClear event) {


        // 列表item
        for (TripSelectItemData item : viewAdapter.getData()) {

            if (!item.isAdd())  item.setAdd(true);
        }

        viewAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {







        super.onDestroy();
        // Pairs with the register call in initView so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onResume() {




        super.onResume();
    }

    /**
     * Tags each item with material type "scenic" and sets add to false on every item whose
     * material id is in the activity's selected list. Items are changed in place and the same list
     * is returned; unselected items keep the add value they came with. Example: selected ids 5 and
     * 9 with page ids 3, 5, 7 sets add false only on 5. A null list is returned as null.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(
            ArrayList<TripSelectItemData> items) {
        if (items != null) {
            for (TripSelectItemData item : items) {
                item.setMaterial_type("scenic");
                // 标记当前item所有选中
                if (activity != null)
                    if(activity.getSelectedList() !=null)
                        for (TripSelectItemData selected : activity.getSelectedList()) {
                            // The nested scan makes items times selections comparisons; a match
                            // does not break, so duplicates in the selected list only set the same
                            // flag again.
                            if (Objects.equals(item.getMaterial_id(), selected.getMaterial_id())){
                                item.setAdd(false);

                            }
                        }
            }
        }

        return items;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the view with this id under getView(), found once and then served from the cache;
     * returns null without caching while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A null entry counts as a miss, so an id that was not found before is searched for again.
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
        // Clearing after the view is destroyed stops a later view from being handed views of the
        // old hierarchy.
        _$_clearFindViewByIdCache();
    }


}
