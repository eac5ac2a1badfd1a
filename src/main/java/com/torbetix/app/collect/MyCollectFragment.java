/*
 * Shows one category of the user's saved items as a paged, swipe-to-delete list, and opens the
 * matching detail screen when an item is tapped. The category's type_name comes from the fragment
 * arguments and is sent with every page request. The swipe menu's delete item records the chosen
 * row in selectedInfo and selectedPosition and then sends the unfavorite request. onSuccess later
 * reads those same fields to remove the row and reload from page 1. Swipe menus are switched off
 * while a delete is in flight, and onResult switches them back on once a page arrives.
 */
package com.torbetix.app.collect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.collect.model.MyCollectResponse;
import com.torbetix.app.facility.GridsDetailActivity;
import com.torbetix.app.facility.ServiceDetailActivity;
import com.torbetix.app.facility.ShowDetailActivity;
import com.torbetix.app.helpfeedback.model.Category;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.raidercommend.RaiderRecommendActivity;
import com.torbetix.app.restroom.RestRoomDetailActivity;
import com.torbetix.app.store.StoreDetailActivity;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.swiperecycler.SwipeRecyclerView;

import app.analytics.Analytics;
import app.collect.adapter.MyCollectAdapter;
import app.collect.adapter.VerticalDividerDecoration;
import app.media.storage.ScreenUtil;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.CodeUtil;
import app.util.DensityUtils;
import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.core.widget.swipe.OnItemMenuClickListener;
import app.common.core.widget.swipe.SwipeMenu;
import app.common.core.widget.swipe.SwipeMenuBridge;
import app.common.core.widget.swipe.SwipeMenuCreator;
import app.common.core.widget.swipe.SwipeMenuItem;

import kotlin.collections.MapsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏中按分类展示收藏内容的Fragment，支持侧滑取消收藏与分页加载
 */
public final class MyCollectFragment extends NetworkTempleteFragment {

    /**
     * Static entry point whose newInstance builds the fragment with its category argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Lazily created map from view id to found view, filled by _$_findCachedViewById and emptied
     * in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Item chosen through the swipe delete menu; it stays null until the first delete and is read
     * again in onSuccess for analytics.
     */
    public MyCollectResponse.CollectInfo selectedInfo;
    /**
     * Adapter index of the row being deleted; onSuccess bounds-checks it against getItemCount
     * before removing the row.
     */
    public Integer selectedPosition;
    public MyCollectAdapter viewAdapter;
    /**
     * Page number starting at 1: a refresh resets it to 1, and each load-more adds 1 before the
     * request goes out.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    /**
     * Computed once per fragment on first access, then reused for the adapter and every list
     * request.
     */
    public final Lazy typeName$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            Bundle arguments = MyCollectFragment.this.getArguments();
            // The key matches the one Companion.newInstance writes, so a fragment built another
            // way gets no category.
            Serializable serializable = arguments != null ? arguments.getSerializable("key_collect") : null;
            // Any argument that is not a Category is treated as absent, so the cast below cannot
            // fail.
            if (!(serializable instanceof Category)) {
                serializable = null;
            }
            Category category = (Category)serializable;
            if (category != null) {
                String type_name = category.getType_name();
                if (type_name != null) {
                    return type_name;
                }
            }
            // An empty type name is the fallback both when no Category was given and when its
            // type_name is null.
            return "";
        }
    });
    /**
     * Builds a single right-side menu item per row, a delete icon on a white background; the
     * position argument is not used, so every row gets the same menu.
     */
    public final SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public final void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(MyCollectFragment.this.getContext());
            swipeMenuItem.setBackground(R.color.bg_white);
            swipeMenuItem.setIcon(R.drawable.ic_trip_swipe_delete);
            swipeMenuItem.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            swipeMenuItem.setWidth(DensityUtils.a(40));
            swipeMenuItem.setHeight(DensityUtils.a(40));
            swipeMenuItem.setMargin(DensityUtils.a(60));
            swipeMenuItem.setTextColor(Color.WHITE);
            swipeRightMenu.addMenuItem(swipeMenuItem);
        }
    };
    /**
     * Runs when the swipe delete item is tapped and starts the unfavorite request for that row.
     */
    public final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public final void onItemClick(SwipeMenuBridge swipeMenuBridge, int position) {
            // The menu is closed and swipes are disabled before the request, so no second delete
            // can start until onResult enables swipes again.
            swipeMenuBridge.closeMenu();
            SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView)MyCollectFragment.this._$_findCachedViewById(R.id.swipe_recycler);
            if (swipeRecyclerView != null) {
                swipeRecyclerView.setSwipeItemMenuEnabled(false);
            }
            MyCollectFragment fragment = MyCollectFragment.this;
            List<MyCollectResponse.CollectInfo> list = MyCollectFragment.getViewAdapter(fragment)
                    .getItems();
            // A null item list leaves selectedInfo null, and the id and type below then both fall
            // back to empty strings.
            fragment.selectedInfo = list != null ? list.get(position) : null;
            // The position is stored so onSuccess can remove this same row once the server
            // confirms.
            MyCollectFragment.this.selectedPosition = position;
            ApiService service = ApiClient.INSTANCE.getApi();
            MyCollectResponse.CollectInfo info = MyCollectFragment.this.selectedInfo;
            String materialType = "";
            String material_id;
            if (info == null || (material_id = info.getMaterial_id()) == null) {
                material_id = "";
            }
            MyCollectResponse.CollectInfo info1 = MyCollectFragment.this.selectedInfo;
            if (info1 != null) {
                String material_type = info1.getMaterial_type();
                if (material_type != null) {
                    materialType = material_type;
                }
            }
            // 取消收藏请求
            MyCollectFragment.this.submitData(
                    0,
                    service.collectItem(material_id, materialType, false),
                    null);
        }
    };

    /**
     * Static bridge that the adapter's click listener calls to reach showDetail.
     */
    public static final void onItemClicked(
            MyCollectFragment fragment, MyCollectResponse.CollectInfo info) {
        fragment.showDetail(info);
    }

    /**
     * Returns the adapter field as it is, which is null until initView has run.
     */
    public static final MyCollectAdapter getViewAdapter(
            MyCollectFragment fragment) {
        MyCollectAdapter adapter = fragment.viewAdapter;
        return adapter;
    }

    /**
     * Wires the recycler view to the adapter, the swipe menu, the divider, load-more paging and an
     * end-of-list footer; it relies on the layout from getLayoutId already being inflated.
     */
    @Override
    public void initView() {
        setLoadingView((LoadingView)_$_findCachedViewById(R.id.loadingView));
        String typeName = getTypeName();
        SwipeRecyclerView swipeRecyclerView =
                (SwipeRecyclerView) _$_findCachedViewById(R.id.swipe_recycler);
        // The adapter gets the category name and the recycler view it will be shown in.
        viewAdapter = new MyCollectAdapter(typeName, swipeRecyclerView);
        BaseRecyclerAdapter adapter = viewAdapter;
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<MyCollectResponse.CollectInfo>() {
            @Override
            public final void onItemClick(View view, MyCollectResponse.CollectInfo info, int position, int viewType) {
                onItemClicked(MyCollectFragment.this, info);
            }
        });
        SwipeRecyclerView recyclerView = (SwipeRecyclerView) _$_findCachedViewById(R.id.swipe_recycler);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setAdapter(viewAdapter);
        recyclerView.addItemDecoration(new VerticalDividerDecoration());
        // Reaching the end of the list asks for the next page, so loadData(false) moves pageIndex
        // forward by one.
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public final void onLoadMore() {
                MyCollectFragment.this.loadData(false);
            }
        });
        // The check keeps repeated initView calls on the same recycler from stacking more than one
        // footer.
        if (recyclerView.getFooterCount() == 0) {
            Context footerContext = requireContext();
            TextView footerView = new TextView(footerContext);
            // The footer spans the full screen width and is 64 units tall as given to
            // DensityUtils.a.
            footerView.setWidth(ScreenUtil.INSTANCE.getScreenWidth());
            footerView.setHeight(DensityUtils.a(64));
            footerView.setGravity(Gravity.CENTER);
            footerView.setText(CodeUtil.getString(R.string.loading_finish));
            footerView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_757575));
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Every resume reloads from page 1 and scrolls to the top, so changes made on a detail screen
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
        ((SwipeRecyclerView)_$_findCachedViewById(R.id.swipe_recycler)).scrollToPosition(0);
    }

    /**
     * Requests the page for this category. For example, after two load-mores pageIndex is 3, so
     * the request asks for page 3 with pageSize 20.
     */
    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        ApiService api = ApiClient.INSTANCE.getApi();
        Integer page = pageIndex;
        // apiCode 0 tags this request; results come back through onResult with the same isRefresh
        // flag.
        this.fetchData(0, isRefresh,
                api.getMyCollectList(page,
                        Integer.valueOf(pageSize),
                        getTypeName()),
                true);
    }

    /**
     * Handles a fetched page: a refresh replaces the rows, and a load-more appends them. A missing
     * data model, or a missing recycler view, falls through to the no-data view at the end.
     */
    @Override
    public void onResult(int apiCode, boolean isRefresh, BaseResponse response) {
        // The response is cast to MyCollectResponse without a check, so this callback assumes only
        // collect-list responses reach it.
        MyCollectResponse.CollectModel dataModel = ((MyCollectResponse) response).getData();
        if (dataModel != null) {
            if (isRefresh) {
                Collection list = dataModel.getList();
                // A null list counts as empty here, so a refresh with no list shows the no-data
                // view instead of calling setData.
                boolean isNull = list != null ? list.isEmpty() : true;
                if (isNull) {
                    LoadingView loadingView = getLoadingView();
                    if (loadingView != null) {
                        String string = CodeUtil.getString(R.string.collect_no_data);
                        loadingView.showNoData(string, null);
                    }
                } else {
                    BaseRecyclerAdapter adapter = viewAdapter;
                    adapter.setData(dataModel.getList());
                }
            } else {
                BaseRecyclerAdapter adapter = viewAdapter;
                // On a load-more, an adapter that is already empty shows the no-data view, and the
                // new page is not appended.
                if (adapter.getItems().size() == 0) {
                    LoadingView loadingView2 = getLoadingView();
                    if (loadingView2 != null) {
                        String string2 = CodeUtil.getString(R.string.collect_no_data);
                        loadingView2.showNoData(string2, null);
                    }
                } else {
                    BaseRecyclerAdapter adapter2 = viewAdapter;
                    adapter2.addItems(dataModel.getList());
                    RecyclerView.Adapter recyclerAdapter = viewAdapter;
                    // A full notifyDataSetChanged follows addItems, so no range of inserted rows
                    // needs to be worked out.
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
            SwipeRecyclerView swipeRecyclerView =
                    (SwipeRecyclerView) _$_findCachedViewById(R.id.swipe_recycler);
            if (swipeRecyclerView != null) {
                // This re-enables the swipe menus that the delete handler switched off.
                swipeRecyclerView.setSwipeItemMenuEnabled(true);
            }
            SwipeRecyclerView swipeRecyclerView2 =
                    (SwipeRecyclerView) _$_findCachedViewById(R.id.swipe_recycler);
            if (swipeRecyclerView2 != null) {
                Collection list = dataModel.getList();
                boolean isNull = list != null ? list.isEmpty() : true;
                Boolean next_page = dataModel.getNext_page();
                // The first flag is whether this page came back empty, and the second is whether
                // the server reports more pages, with a null next_page taken as false. For
                // example, 5 items and next_page null give setLoadMoreState(false, false).
                swipeRecyclerView2.setLoadMoreState(isNull, next_page != null ? next_page : false);
                // Returning here skips the fallback below, which is reached only without a data
                // model or without the recycler view.
                return;
            }
        }
        LoadingView loadingView3 = getLoadingView();
        if (loadingView3 != null) {
            String string3 = getString(R.string.collect_no_data);
            loadingView3.showNoData(string3, null);
        }
    }

    /**
     * Only apiCode 0, the code the delete handler passes to submitData, is handled here.
     */
    @Override
    public void onSuccess(int apiCode, BaseResponse response) {
        super.onSuccess(apiCode, response);
        if (apiCode == 0) {
            MyCollectResponse.CollectInfo collectInfo = this.selectedInfo;
            // The id and title come from the item saved when the swipe delete was tapped, with the
            // id defaulting to an empty string.
            String material_id = collectInfo != null ? collectInfo.getMaterial_id() : null;
            if (material_id == null) {
                material_id = "";
            }
            Analytics analytics = Analytics.INSTANCE;
            Pair[] pairArr = new Pair[2];
            pairArr[0] = TuplesKt.to("ID", material_id);
            MyCollectResponse.CollectInfo collectInfo2 = this.selectedInfo;
            pairArr[1] = TuplesKt.to("title", collectInfo2 != null ? collectInfo2.getTitle() : null);
            Analytics.a(analytics, "click_my_collection_detail_delete", "",
                    MapsKt.mapOf(pairArr), false, false, 24, null);
            ToastUtils.INSTANCE.show(R.string.favorite_cancel_success);
            // With no rows left, the no-data view is shown and nothing is removed.
            if (viewAdapter.getItems().size() == 0) {
                LoadingView loadingView = getLoadingView();
                if (loadingView != null) {
                    String string = CodeUtil.getString(R.string.collect_no_data);
                    loadingView.showNoData(string, null);
                }
            } else {
                Number position = selectedPosition;
                if (position != null) {
                    int intValue = position.intValue();
                    // The stored position is used only if it still falls inside the current item
                    // range. For example, position 3 with 10 items removes the fourth row.
                    if (intValue >= 0 && intValue < viewAdapter.getItemCount()) {
                        List list2 = viewAdapter.getItems();
                        if (list2 != null) {
                            Integer selectedPosition = this.selectedPosition;
                            // Removing from the adapter's own item list and then calling
                            // notifyItemRemoved makes the row animate out before the reload below.
                            list2.remove(selectedPosition != null ? selectedPosition.intValue() : 0);
                        }
                        RecyclerView.Adapter recyclerAdapter = viewAdapter;
                        Integer selectedPosition2 = this.selectedPosition;
                        recyclerAdapter.notifyItemRemoved(selectedPosition2 != null ? selectedPosition2.intValue() : 0);
                    }
                }
            }
            // After a removal, the list reloads from page 1, so the page boundaries match the
            // server again and the load-more state stays current.
            loadData(true);
        }
    }

    /**
     * Reads the lazily computed category name, which is an empty string when no Category argument
     * was given.
     */
    public final String getTypeName() {
        return (String)typeName$delegate.getValue();
    }

    /**
     * Sends an analytics event for the tapped item and then opens the detail screen chosen by
     * material_type. Any other type, or a null one, shows a placeholder toast instead.
     */
    public final void showDetail(MyCollectResponse.CollectInfo collectInfo) {
        String material_id = collectInfo != null ? collectInfo.getMaterial_id() : null;
        if (material_id == null) {
            material_id = "";
        }
        Analytics analytics = Analytics.INSTANCE;
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to("ID", material_id);
        pairArr[1] = TuplesKt.to("title", collectInfo != null ? collectInfo.getTitle() : null);
        Analytics.a(analytics, "click_my_collection_detail", "",
                MapsKt.mapOf(pairArr), false, false, 24, null);
        String material_type = collectInfo != null ? collectInfo.getMaterial_type() : null;
        // The null check is needed because a Java switch on a null String throws
        // NullPointerException; a null type falls through to the toast.
        if (material_type != null) {
            switch (material_type) {
                case "activity":
                    // The activity and perform cases share ShowDetailActivity and differ only in
                    // the mode string they pass, "activity" or "show".
                    ShowDetailActivity.Companion.start(getActivity(), material_id, "activity", -1, "");
                    return;
                case "story":
                    // Story items also pass their story_type, with an empty string when it is
                    // absent.
                    String story_type = collectInfo.getStory_type();
                    ThemeDetailActivity.Companion.start(
                            getActivity(), material_id, story_type != null ? story_type : "");
                    return;
                case "shop":
                    StoreDetailActivity.Companion.start(getActivity(), material_id);
                    return;
                case "restroom":
                    RestRoomDetailActivity.Companion.start(getActivity(), material_id);
                    return;
                case "restaurant":
                    FoodDetailActivity.Companion.start(getActivity(), material_id);
                    return;
                case "scenic":
                    GridsDetailActivity.Companion.start(getActivity(), material_id);
                    return;
                case "perform":
                    ShowDetailActivity.Companion.start(getActivity(), material_id, "show", -1, "");
                    return;
                case "article":
                    // Articles send a second event that records the collection as the source,
                    // before the article screen opens.
                    Analytics.a(
                                    Analytics.INSTANCE,
                                    "custom_article_or_news",
                                    "",
                                    MapsKt.mapOf(
                                            TuplesKt.to("source", "collection"),
                                            TuplesKt.to("title", collectInfo.getTitle())),
                                    false, false, 24, null);
                    RaiderRecommendActivity.Companion.start(getActivity(), material_id);
                    return;
                case "hotel":
                    HotelDetailActivity.Companion.start(getActivity(), material_id, "", 1, false);
                    return;
                case "service":
                    ServiceDetailActivity.Companion.start(getActivity(), material_id);
                    return;
            }
        }
        // Reached for a null material_type or for any type that no case above matches.
        ToastUtils.INSTANCE.show(R.string.todo);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing drops views from the old layout, so later lookups search the current view
        // again.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with this id, searching the fragment's root view only on a cache miss. It
     * returns null when the fragment has no view yet or any longer.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // A missing id stores null, and a null entry reads as a miss, so the next call
            // searches again.
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void initData() {
    }

    /**
     * The view cache is cleared when the view is destroyed, so a recreated layout is never served
     * stale views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewReady() {
    }

    /**
     * Holds the factory for this fragment. The static field uses the marker constructor with null,
     * which only delegates to the no-arg one.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the category under "key_collect", the key the lazy type name reads back from the
         * arguments.
         */
        public final MyCollectFragment newInstance(Category category) {
            MyCollectFragment fragment = new MyCollectFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_collect", category);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
