/*
 * Shows a list of information articles inside a pull-to-refresh view. The caller passes in the
 * first page, a "has more" flag and two callbacks through the constructor. onCreateView inflates
 * the layout, and setupViews then builds the adapter chain, hands the list view to the caller, and
 * binds the first page. The caller requests further pages through callBack and supplies them
 * through refreshList. refreshList depends on setupViews having already built adapterInformation.
 */
package com.torbetix.app.vip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.member.MemberNewsDetailActivity;
import com.torbetix.app.vip.bean.InformationList;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.util.TypefaceHelper;
import app.vip.adapter.InformationAdapter;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯页
 */
public final class CardVipInfomationFragment extends Fragment {
    /**
     * The first page of items that setupViews binds, and whether the footer should offer more.
     */
    public final ArrayList<InformationList> informationList;
    public final boolean hasMore;
    /**
     * Invoked with false both when the footer reports a refresh and when it reports loading, so
     * the argument cannot tell the two events apart.
     */
    public final Function1<Boolean, Unit> callBack;
    public final Function1<PullToRefreshRecyclerView, Unit> recyclerViewCallback;

    /**
     * Used when the fragment manager recreates the fragment; with no callbacks, onCreateView skips
     * setupViews.
     */
    public CardVipInfomationFragment() {
        this(null, false, null, null);
    }

    public CardVipInfomationFragment(ArrayList<InformationList> informations, boolean hasMore, Function1<? super Boolean, Unit> callBack, Function1<? super PullToRefreshRecyclerView, Unit> recyclerViewCallback) {
        super();
        this.informationList = informations;
        this.hasMore = hasMore;
        // These casts narrow the "? super" wildcards to exact types. This is sound because each
        // function is only ever invoked with a Boolean or a PullToRefreshRecyclerView, which any
        // of its accepted supertypes can take.
        this.callBack = (Function1<Boolean, Unit>) callBack;
        this.recyclerViewCallback = (Function1<PullToRefreshRecyclerView, Unit>) recyclerViewCallback;
    }

    /**
     * The root view from onCreateView; every findViewById in this class goes through it.
     */
    public View layoutInformation;

    /**
     * Stays null until setupViews runs, so calling refreshList before that, or on an instance
     * built with the no-argument constructor, fails on this field.
     */
    public InformationAdapter adapterInformation;

    @Override
    public void onResume() {
        super.onResume();
        f.g.a.g.h.h.d_2.b(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        layoutInformation = inflater.inflate(R.layout.item_information_layout, container, false);
        // Skipped when the fragment manager recreated it through the no-argument constructor.
        if (recyclerViewCallback != null) {
            setupViews();
        }
        return this.layoutInformation;
    }

    public final void setupViews() {
        TypefaceHelper.a(layoutInformation.findViewById(R.id.tv_infoTitle), 5, 5);
        PullToRefreshRecyclerView recyclerView = layoutInformation.findViewById(R.id.pull_recyclerview);
        // Only this innermost adapter receives data and click listeners. The outermost
        // LoadMoreAdapter2 is the one that gets set on the view.
        this.adapterInformation = new InformationAdapter(recyclerView);
        WrapperAdapter wrapperAdapter = new WrapperAdapter(this.adapterInformation);
        LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(wrapperAdapter,false,true);
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Without stack-from-end, a short list settles against the top of the view rather than the
        // bottom.
        linearLayoutManager.setStackFromEnd(false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        Function1<PullToRefreshRecyclerView, Unit> cb2 = this.recyclerViewCallback;
        PullToRefreshRecyclerView mRecyclerView = layoutInformation.findViewById(R.id.pull_recyclerview);
        // The caller gets the view before any layout manager or adapter has been set on it.
        cb2.invoke(mRecyclerView);

        ((RecyclerView) layoutInformation.findViewById(R.id.pull_recyclerview)).setLayoutManager(linearLayoutManager);
        ((PullToRefreshRecyclerView) layoutInformation.findViewById(R.id.pull_recyclerview)).setAdapter(loadMoreAdapter);
        // Replaces the adapter's data with the constructor list, while refreshList adds to it
        // instead.
        adapterInformation.setData(this.informationList);
        adapterInformation.notifyDataSetChanged();
        PullToRefreshRecyclerView pullView = layoutInformation.findViewById(R.id.pull_recyclerview);
        if (pullView != null) {
            // Passes hasMore so the footer can show whether more pages exist; the same call
            // repeats in refreshList for each new page.
            pullView.loadMore(false, hasMore, false);
        }
        // The footer text colour is applied only while the fragment has a context.
        Context it = getContext();
        if (it != null) {
            ((PullToRefreshRecyclerView) layoutInformation.findViewById(R.id.pull_recyclerview)).setFootViewTextViewColor(ContextCompat.getColor(it, R.color.color_text_757575));
        }
        ((PullToRefreshRecyclerView) layoutInformation.findViewById(R.id.pull_recyclerview)).setFooterLoadingListener(new FooterLoadingListener() {
            @Override
            public void onRefresh() {
                callBack.invoke(false);
            }

            @Override
            public void onLoading() {
                callBack.invoke(false);
            }
        });
        adapterInformation.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<InformationList>() {
            @Override
            public final void onItemClick(View view, InformationList item, int position, int viewType) {
                String articleId = item.getArticleId();
                if (articleId != null) {
                    String title = item.getTitle();
                    if (title != null) {
                        Context context = CardVipInfomationFragment.this.getContext();
                        if (context != null) {
                            MemberNewsDetailActivity.Companion newsDetailStarter = MemberNewsDetailActivity.Companion;
                            newsDetailStarter.start(context, articleId, title, true);
                        }
                    }
                }
            }
        });
    }


    /**
     * Hands the next page to addData rather than setData, then updates the footer with the new
     * hasMore. For example, a second page arriving with hasMore false should leave the footer
     * offering no further loading.
     */
    public final void refreshList(ArrayList<InformationList> informationList, boolean hasMore) {
        adapterInformation.addData(informationList);
        adapterInformation.notifyDataSetChanged();
        PullToRefreshRecyclerView pullView = layoutInformation.findViewById(R.id.pull_recyclerview);
        if (pullView != null) {
            pullView.loadMore(false, hasMore, false);
        }
    }

    public HashMap _$_findViewCache;

    /**
     * Clears the cache only when it exists; onDestroyView calls this after the view is torn down.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        f.g.a.g.h.h.d_2.b(this, visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        f.g.a.g.h.h.d_2.a(this, hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        f.g.a.g.h.h.d_2.a(this);
    }
}
