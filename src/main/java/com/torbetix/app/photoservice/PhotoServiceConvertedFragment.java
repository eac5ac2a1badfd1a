/*
 * Shows exchanged photo codes as one vertical list, fed only by sticky PhotoServiceListEvent posts
 * on the default EventBus, because loadData is empty. For an exchange event it flattens each date
 * group into a header row (tag 1) followed by one row per code (tag 2) and hands that list to the
 * adapter. An empty or null list shows a no-data message instead. initView creates the adapter and
 * registers for events, and initData only attaches the click listener if that adapter already
 * exists, so initView has to run first. Views are found through a per-fragment cache that is
 * cleared when the view is destroyed.
 */
package com.torbetix.app.photoservice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.FooterLoadingListener;
import app.common.adapter.ItemSpaceDecoration;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.analytics.Analytics;
import app.login2.LoginManager;
import app.photoservice.adapter.PhotoConvertedCodeAdapter;
import app.util.AppNative;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.login.model.User;
import com.torbetix.app.photoservice.model.ClearPhotoServiceDataEvent;
import com.torbetix.app.photoservice.model.PhotoServiceListEvent;
import com.torbetix.app.photoservice.model.PhotoServiceResponse.PhotoServiceListItemCode;
import com.torbetix.app.photoservice.model.PhotoServiceResponse.PhotoServiceListItemResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PhotoServiceConvertedFragment extends NetworkTempleteFragment {


    /**
     * Null until initView builds it, so each event handler checks it before use.
     */
    public PhotoConvertedCodeAdapter adapter;

    @Override
    public void onViewReady() {

    }

    @Override
    public void onResult(int requestCode, boolean isOk, BaseResponse response) {
    }

    /**
     * Empty, so the refresh and footer-loading callbacks set in initView do nothing; rows only
     * change through events.
     */
    @Override
    public void loadData(boolean showLoading) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_service_converted;
    }

    /**
     * Because the subscription is sticky, the latest PhotoServiceListEvent already posted is
     * delivered during register as well, not only later posts.
     */
    @Subscribe(sticky = true)
    public final void eventPhotoExchangeEvent(PhotoServiceListEvent event){

        // Only exchange lists are handled here; PhotoServiceGalleryFragment handles the others
        // from the same event type.
        if(event.isExchange()){
            List<PhotoServiceListItemResponse> dataList = event.getPhotoList();
            if(dataList != null && !dataList.isEmpty()){
                // Example: two date groups, the first with 3 codes and the second with a null
                // code_list, give 5 rows: header, 3 code rows, header.
                List<PhotoServiceListItemCode> listItems = new ArrayList<>();
                for (PhotoServiceListItemResponse item : dataList) {
                    // The header row carries empty strings, a null photo, an empty list and a
                    // count of 0; only the date and tag 1 matter to it.
                    ArrayList<String> codeitems = new ArrayList<>();
                    //tag 为1为日期数据，为2为code列表数据
                    listItems.add(new PhotoServiceListItemCode("", "", "", "",
                            null, codeitems,0,String.valueOf(item.getDate()), 1));
                    // A null code list still leaves that date's header row in the list, with
                    // nothing under it.
                    List<PhotoServiceListItemCode> itemCodes = item.getCode_list();
                    if (itemCodes != null) {
                        for (PhotoServiceListItemCode itemCode : itemCodes) {
                            // Each code row copies the code's own fields but takes the date from
                            // its enclosing group, so it matches its header.
                            listItems.add(new PhotoServiceListItemCode(itemCode.getExpiry_date(),
                                    itemCode.getGuest_code(),
                                    itemCode.getGuest_code_date(),
                                    itemCode.getOrder_id(),
                                    itemCode.getPhoto(),
                                    itemCode.getPhoto_list(),
                                    itemCode.getTotal_count(),
                                    String.valueOf(item.getDate()),
                                    2));
                        }
                    }

                }

                if (adapter != null) {
                    // The whole flattened list is set at once, and then notifyDataSetChanged
                    // redraws every row.
                    adapter.setData(listItems);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                LoadingView loadingView = getLoadingView();
                if(loadingView != null){
                    loadingView.hide();
                }
                // null is passed to setLoadingView after hiding, so the empty branch below has to
                // look the view up again before using it.
                setLoadingView(null);

            }else{
                // Reached for both a null and an empty list; converted_loadingView is this
                // layout's own loading view id.
                setLoadingView((LoadingView) _$_findCachedViewById(R.id.converted_loadingView));
                LoadingView loadingView = getLoadingView();
                if (loadingView != null) {
                    loadingView.showNoData(AppNative.getString(R.string.no_data), null);
                }
            }
        }

    }



    /**
     * Also sticky, so a clear posted before this fragment registers is applied when it registers.
     */
    @Subscribe(sticky = true)
    public final void eventClearListEvent(ClearPhotoServiceDataEvent event){

        if(event.isClear()){
            if (adapter != null) {
                // Both calls are skipped if initView has not created the adapter yet.
                adapter.replaceItems(null);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }




    @Override
    public void initData() {
        if (null != adapter) {
            adapter.setListener(new PhotoConvertedCodeAdapter.OnCodeClickListener() {
                @Override
                public void onCodeClick(PhotoServiceListItemCode bean) {

                    // When no user is logged in, the ciam_uuid value sent with the event is null.
                    User user = LoginManager.getInstance().getUser();
                    Analytics.INSTANCE.onEvent("click_photo_exchange_album",
                            "",
                            MapsKt.mapOf(TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null)),
                            false, false);


                    // The clicked row's bean is passed on unchanged, together with the flag true.
                    PhotoServiceDetailListActivity.Companion.start(getContext(), true,bean);
                }
            });

        }

    }

    @Override
    public void initView() {
        // The recycler is given to the base class as well as being set up here.
        setRecyclerView((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_converted_recycler));

        adapter = new PhotoConvertedCodeAdapter((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_converted_recycler));
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_converted_recycler);
        if (pullToRefreshRecyclerView != null) {
            if (adapter == null) {
                adapter = new PhotoConvertedCodeAdapter((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_converted_recycler));
            }
            Context context = pullToRefreshRecyclerView.getContext();
            // Vertical and not reversed, so rows appear top to bottom in list order.
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            pullToRefreshRecyclerView.setLayoutManager(manager);
            if (null != adapter) {
                // The code adapter is wrapped twice, first in WrapperAdapter and then in
                // LoadMoreAdapter2.
                pullToRefreshRecyclerView.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(adapter), false, true));
            }
            // Pull-to-refresh and footer loading both call loadData(false), which has no body in
            // this class.
            pullToRefreshRecyclerView.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }

                @Override
                public void onLoading() {
                    loadData(false);
                }
            });
            pullToRefreshRecyclerView.addItemDecoration(new ItemSpaceDecoration(0, 0,
                    0, 0));
        }

        // Registration comes last because sticky events arrive during register; earlier, the
        // handlers would find a null adapter and drop the data.
        EventBus.getDefault().register(this);
    }
    /**
     * Maps view ids to views; created on first lookup and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that a later view hierarchy never gets views from the destroyed one.
        _$_clearFindViewByIdCache();
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. A miss runs findViewById and caches the result,
     * and a cached null is looked up again on the next call.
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
