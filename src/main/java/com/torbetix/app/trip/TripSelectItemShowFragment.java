/*
 * Shows a paged list of performances from the API, tags each row as "perform", and keeps each
 * row's add flag matched to the host activity's selection and to events from EventBus. initView
 * registers the fragment on the bus and sets up the list, whose footer asks loadData for further
 * pages. onResult casts the response, fills or extends viewAdapter and turns the load-more footer
 * on or off. The rows of viewAdapter are shared state, rewritten by onResult and by all three
 * event handlers; activity, set in onAttach, is read when rows are marked. initView has to run
 * before any response or event arrives, since viewAdapter is null until then.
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
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.trip.model.TripSelectItemEvent;
import com.torbetix.app.trip.model.TripShowListResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.trip.adapter.TripSelectAdapter3;
import app.network.ApiClient;
import app.network.ApiService;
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
 * 表演
 */
public final class TripSelectItemShowFragment extends NetworkTempleteFragment {
    /**
     * Data of the most recent response seen by onResult, overwritten on each page and read there
     * to decide the footer state.
     */
    public TripShowListResponse.TripShowListData listData;

    /**
     * Host activity assigned in onAttach; while it is null, markSelectedItems leaves the add flags
     * untouched.
     */
    public TripSelectItemActivity activity;
    // 界面相关
    public TripSelectAdapter3 viewAdapter;

    /**
     * Id-to-view cache under getView(), filled on demand by _$_findCachedViewById and emptied in
     * onDestroyView.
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
        // Registering twice makes EventBus throw, so this check lets initView run again on a
        // recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // loading
        setLoadingView ((LoadingView)_$_findCachedViewById (R.id.loadingView));

        // 列表
        viewAdapter = new TripSelectAdapter3((PullToRefreshRecyclerView)_$_findCachedViewById (R.id.recyclerView));
        // Taps on rows have no effect; add flags change only through markSelectedItems and the bus
        // handlers.
        viewAdapter.setOnItemClickListener(ShowItemClickNoOp.instance);
        // When the fragment has no view this is null and the adapter chain, layout manager and
        // footer setup are all skipped.
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if(pull != null) {
            // viewAdapter stays innermost beneath WrapperAdapter and LoadMoreAdapter2, and it is
            // the only one whose rows the fragment changes.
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

                    // Both footer callbacks ask for refresh false, so every footer load goes
                    // through the append branch of onResult.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context is not a TripSelectItemActivity.
        activity = (TripSelectItemActivity)context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip_select_item_show;
    }


    @Override
    public void loadData(boolean refresh) {
        // Request id 0 and the refresh flag are passed to fetchData with the show-list call built
        // through getTripShowList$default.
        this.fetchData(0, refresh,
                ApiService.DefaultImpls.getTripShowList$default(ApiClient.getApi(), 0, 0, 0, 0, null, 16, null),
                true);
    }



    @Override
    public void onResult(int request, boolean refresh, BaseResponse baseResponse) {


        // Assumes a TripShowListResponse for this request; the data is kept in listData for the
        // pagination check below.
        listData  = ((TripShowListResponse)baseResponse).getData();
        if(listData != null) {
            if (refresh) {
                // A refresh that returns no rows shows the no-data view and leaves earlier adapter
                // rows in place.
                if (listData.getList() == null || listData.getList().isEmpty()) {
                    if (getLoadingView() != null)
                        getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
                } else {

                    viewAdapter.setData(markSelectedItems(listData.getList()));

                }
            } else {

                // Appends the page with no emptiness check, unlike the refresh branch, then
                // redraws the whole list.
                viewAdapter.addData(markSelectedItems(listData.getList()));
            }

            viewAdapter.notifyDataSetChanged();
        } else {

            if (getLoadingView() != null)
                getLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
        }

        // Absent data, pagination or page numbers count as 0. For example, current 2 of total 5
        // keeps the load-more footer on, while 5 of 5 or a response with no pagination (0 == 0)
        // turns it off.
        int totalPage = listData == null || listData.getPagination() == null || listData.getPagination().getTotal_page() == null ? 0 : listData.getPagination().getTotal_page();
        int currentPage = listData ==  null || listData.getPagination() == null || listData.getPagination().getCurrent_page() == null? 0:listData.getPagination().getCurrent_page();
        final PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if(pull != null) {
            pull.setFootViewAddMore((currentPage == (totalPage)) ?false :true);
        }

    }


    /**
     * Delivered on the main thread; sets add to true on the first row whose material id matches
     * the event's item and redraws just that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickBoxItem(TripBoxItemEvent event) {


        // 列表item选中状态
        for (int i = 0; i < viewAdapter.getData().size(); i++) {
            final TripSelectItemData item = viewAdapter.getData().get(i);
            // Missing event data gives a null key, matching the first row that also has a null
            // material id; break stops after one row even if ids repeat.
            if(Objects.equals(event.getData() != null ? event.getData().getMaterial_id() : null, item.getMaterial_id())) {

                item.setAdd(true);
                viewAdapter.notifyItemChanged(i);
                break;
            }

        }

    }

    /**
     * Applies the event's add flag to the first row with the same material id, following the same
     * matching and single-row rule as onClickBoxItem.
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
     * Resets add to true on every row, writing only rows that were false, then redraws everything
     * once.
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
        // Matches the register call in initView so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Sets material type "perform" on every item and add false on those whose material id appears
     * in the activity's selected list, changing the items in place and returning the same list.
     * Unselected items keep their incoming add value. Example: selection ids 2 and 8 with page ids
     * 1, 2, 3 marks only item 2. A null list comes back as null.
     */
    public final ArrayList<TripSelectItemData> markSelectedItems(
            ArrayList<TripSelectItemData> items) {
        if (items != null) {
            for (TripSelectItemData item : items) {
                item.setMaterial_type("perform");
                // 标记当前item所有选中
                if (activity != null)
                    if(activity.getSelectedList() !=null)
                        for (TripSelectItemData selected : activity.getSelectedList()) {
                            // Each item is compared with every selection without breaking, so the
                            // cost is items times selections and repeated ids just set false
                            // again.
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
     * Looks up the view with this id under getView() once and serves it from the cache afterwards;
     * returns null, caching nothing, while there is no fragment view.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A cached null is treated as a miss, so ids not found earlier are looked up again.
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
        // Emptying the cache here keeps a recreated view from receiving views of the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }


}
