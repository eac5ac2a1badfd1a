/*
 * Shows one category's help questions as a paged list and opens a question's detail when it is
 * tapped. The category arrives in the arguments Bundle built by Companion.newInstance and is read
 * lazily on first use. initView puts a HelpListAdapter inside a LoadMoreAdapter2 on the
 * pull-to-refresh list, and the list's footer callbacks call loadData, which requests a page
 * through fetchData. onResult takes a HelpListResponse and fills or extends the adapter or shows
 * the no-data state. It then stores the reply in helpListData, whose pagination sets the next page
 * number and whether the footer offers more.
 */
package com.torbetix.app.helpfeedback;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.helpfeedback.model.Category;
import com.torbetix.app.helpfeedback.model.HelpListResponse;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.analytics.Analytics;
import app.helpfeedback.adapter2.HelpListAdapter;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.CodeUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The base NetworkTempleteFragment drives the overridden hooks. Create instances through
 * Companion.newInstance so the category argument is present.
 */
public final class HelpFeedbackViewFragment extends NetworkTempleteFragment {
    public static final Companion Companion = new Companion();
    /**
     * Created in initView and null before that, so the click handler and onResult check it before
     * use.
     */
    public HelpListAdapter adapter;
    /**
     * The last reply's data, stored even when null. Its pagination gives the page number for the
     * next non-first loadData.
     */
    public HelpListResponse.HelpListData helpListData;
    /**
     * Lazily created map from view id to found view, emptied in onDestroyView.
     */
    public HashMap<Integer, View> _$_findViewCache;
    /**
     * Resolved on the first getCategory call and kept after that.
     */
    public final Lazy<Category> category$delegate;

    public HelpFeedbackViewFragment() {
        // The category is read once from the arguments set by Companion.newInstance
        category$delegate = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            Serializable serializable;
            if (arguments != null) {
                serializable = arguments.getSerializable("category");
            } else {
                serializable = null;
            }
            // A missing Bundle, a missing key or a value of another type each give a null
            // category.
            return serializable instanceof Category ? (Category) serializable : null;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_feedback_view;
    }

    @Override
    public void initData() {
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
    }

    @Override
    public void initView() {
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        adapter = new HelpListAdapter(recyclerView);
        if (adapter != null) {
            adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<HelpListResponse.HelpListItem>() {
                @Override
                public final void onItemClick(View view, HelpListResponse.HelpListItem data, int position, int viewType) {
                    // Taps on items without an id do nothing: no analytics event and no
                    // navigation.
                    String id = data.getId();
                    if (id != null) {
                        Category category = getCategory();
                        // Records the tap with the category's type text and id, which are null
                        // when there is no category, plus the question's name and id.
                        Analytics.a(Analytics.INSTANCE, "click_help_and_feedback_list_question", null,
                                MapsKt.mapOf(
                                        TuplesKt.to("type", category != null ? category.getType_content() : null),
                                        TuplesKt.to("type_id", category != null ? category.getId() : null),
                                        TuplesKt.to("help_name", data.getHelp_name()),
                                        TuplesKt.to("help_id", id)
                                ), false, false, 24, null);
                        HelpActivity.Companion.start(getHostActivity(), id);
                    }
                }
            });
        }
        // The list is looked up again through the cache. It is null when the fragment has no view,
        // and then no adapter, layout or listener is attached.
        PullToRefreshRecyclerView listView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (listView != null) {
            if (adapter == null) {
                adapter = new HelpListAdapter((PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView));
            }
            if (adapter != null) {
                // Wraps the item adapter so the list can show a loading footer below the items.
                listView.setAdapter(new LoadMoreAdapter2(adapter, false, true));
            }
            listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), RecyclerView.VERTICAL, false));
            listView.setFootViewTextViewColor(ContextCompat.getColor(requireContext(), R.color.color_text_757575));
            // Both pull-to-refresh and footer loading call loadData(false), so each asks for the
            // page after the last one received.
            listView.setFooterLoadingListener(new FooterLoadingListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }

                @Override
                public void onLoading() {
                    loadData(false);
                }
            });
        }
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onResult(int requestId, boolean isFirstPage, BaseResponse response) {
        // The cast takes every reply handled here to be a HelpListResponse.
        HelpListResponse.HelpListData data = ((HelpListResponse) response).getData();
        if (data != null) {
            ArrayList<HelpListResponse.HelpListItem> list = data.getList();
            boolean handled = false;
            if (list != null) {
                // A first page replaces the adapter's items and a later page appends to them. An
                // empty first page shows the no-data message instead.
                if (isFirstPage) {
                    if (list.size() != 0) {
                        if (adapter != null) {
                            adapter.setData(list);
                            handled = true;
                        }
                    } else {
                        LoadingView loadingView = getLoadingView();
                        if (loadingView != null) {
                            loadingView.showNoData(CodeUtil.getStringFromResource(R.string.no_data), null);
                            handled = true;
                        }
                    }
                } else if (adapter != null) {
                    adapter.addItems(list);
                    handled = true;
                }
            }
            // No list, or no adapter or loading view to take it: show the empty state
            if (!handled) {
                LoadingView loadingView = getLoadingView();
                if (loadingView != null) {
                    loadingView.showNoData(CodeUtil.getStringFromResource(R.string.no_data), null);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // When data is null this clears the stored pagination, so the next non-first loadData asks
        // for page 1.
        helpListData = data;
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            int total = 0;
            int currPage = 0;
            if (helpListData != null) {
                Pagination pagination = helpListData.getPagination();
                if (pagination != null) {
                    Integer totalPage = pagination.getTotal_page();
                    if (totalPage != null) {
                        total = totalPage;
                    }
                    Integer currentPage = pagination.getCurrent_page();
                    if (currentPage != null) {
                        currPage = currentPage;
                    }
                }
            }
            // The footer keeps offering more while the current page differs from the total; for
            // example, a total of 4 with current page 2 gives true. With no pagination both stay
            // 0, and the footer stops.
            recyclerView.setFootViewAddMore(total != currPage);
        }
    }

    @Override
    public void loadData(boolean isFirstPage) {
        ApiService api = ApiClient.INSTANCE.getApi();
        Category category = getCategory();
        String typeId = String.valueOf(category != null ? category.getId() : null);
        // The first page requests page 0. Later requests use current_page + 1, so current page 3
        // asks for page 4, and a missing reply or pagination asks for page 1.
        int page = 0;
        if (!isFirstPage) {
            if (helpListData != null) {
                Pagination pagination = helpListData.getPagination();
                if (pagination != null) {
                    Integer currentPage = pagination.getCurrent_page();
                    if (currentPage != null) {
                        page = currentPage;
                    }
                }
            }
            page++;
        }
        this.fetchData(0, isFirstPage, api.getHelpList(typeId, page, 10), true);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view. A null lookup result is stored,
     * but because a null entry reads as a miss, it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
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
        // Clearing the cache here stops later lookups from returning views of the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    public final Category getCategory() {
        return category$delegate.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the category under the "category" key that the lazy getter reads. Passing null
         * gives a fragment with no category.
         */
        public final HelpFeedbackViewFragment newInstance(Category category) {
            HelpFeedbackViewFragment fragment = new HelpFeedbackViewFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("category", category);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
