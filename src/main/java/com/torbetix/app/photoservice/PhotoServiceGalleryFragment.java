/*
 * Shows the non-exchange photo list in one vertical list, fed only by sticky PhotoServiceListEvent
 * posts on the default EventBus, because loadData is empty. Unlike the converted fragment, it
 * passes the event's list to the adapter as it is, with no flattening and no click listener. An
 * empty or null list shows a no-data message through the loading view. initView creates the
 * adapter and registers for events last, so events delivered at registration find the adapter
 * ready.
 */
package com.torbetix.app.photoservice;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.ItemSpaceDecoration;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.photoservice.adapter.PhotoServiceListAdapter;
import app.util.AppNative;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.photoservice.model.ClearPhotoServiceDataEvent;
import com.torbetix.app.photoservice.model.PhotoServiceListEvent;
import com.torbetix.app.photoservice.model.PhotoServiceResponse.PhotoServiceListItemResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PhotoServiceGalleryFragment extends NetworkTempleteFragment {

    /**
     * Null until initView, so each event handler checks it before use.
     */
    public PhotoServiceListAdapter adapter;

    @Override
    public void onViewReady() {

    }

    @Override
    public void onResult(int requestCode, boolean isOk, BaseResponse response) {
    }

    @Override
    public void loadData(boolean showLoading) {

    }

    @Override
    public int getLayoutId() {
        // Uses the unconverted layout, whose ids fragment_unconverted_recycler and loadingView are
        // looked up below.
        return R.layout.fragment_photo_service_unconverted;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The recycler is given to the base class as well as being set up here.
        setRecyclerView((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_unconverted_recycler));

        adapter = new PhotoServiceListAdapter((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_unconverted_recycler));
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_unconverted_recycler);
        if (pullToRefreshRecyclerView != null) {
            if (adapter == null) {
                adapter = new PhotoServiceListAdapter((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.fragment_unconverted_recycler));
            }
            Context context = pullToRefreshRecyclerView.getContext();
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            pullToRefreshRecyclerView.setLayoutManager(manager);
            if (null != adapter) {
                // Wrapped in WrapperAdapter and then LoadMoreAdapter2. Unlike the converted
                // fragment, no footer-loading listener is set.
                pullToRefreshRecyclerView.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(adapter), false, true));
            }

            pullToRefreshRecyclerView.addItemDecoration(new ItemSpaceDecoration(0, 0,
                    0, 0));
        }

        // Sticky events are delivered during register, so registering last means the adapter and
        // recycler already exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a clear posted before registration is applied when this fragment registers.
     */
    @Subscribe(sticky = true)
    public final void eventClearListEvent(ClearPhotoServiceDataEvent event){

        if(event.isClear()){
            if (adapter != null) {
                adapter.replaceItems(null);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe(sticky = true)
    public final void eventPhotoGalleryEvent(PhotoServiceListEvent event){
        // Handles only lists whose isExchange is false; exchange lists go to
        // PhotoServiceConvertedFragment.
        if(!event.isExchange()){
            List<PhotoServiceListItemResponse> dataList = event.getPhotoList();
            if(dataList != null && !dataList.isEmpty()){
                if (adapter != null) {
                    // The response items are set as they are, one row per item, then
                    // notifyDataSetChanged redraws all rows.
                    adapter.setData(dataList);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                LoadingView loadingView = getLoadingView();
                if(loadingView != null){
                    loadingView.hide();
                }
                // null is passed to setLoadingView after hiding, so the empty branch must look the
                // view up again.
                setLoadingView(null);

            }else{
                // Here the id is loadingView, not converted_loadingView as in the converted
                // fragment.
                setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
                LoadingView loadingView= getLoadingView();
                if (loadingView != null) {
                    loadingView.showNoData(AppNative.getString(R.string.no_data), null);
                }
            }
        }



    }






    /**
     * Maps view ids to views; created lazily and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
     * and a cached null is looked up again.
     */
    public  View _$_findCachedViewById(int id) {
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
