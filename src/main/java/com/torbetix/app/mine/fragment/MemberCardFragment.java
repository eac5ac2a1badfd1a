/*
 * Shows a member card that stays hidden until showMineData receives data. It then labels the two
 * action buttons by membership and shows one of three things: a news article, a grid of up to four
 * privileges, or just a single button when fewer than three privileges exist. The data is kept in
 * mineData, and the click handlers read it to choose a destination: the member center for members,
 * an explanation or certification page otherwise, and a detail page for the article. Views are
 * looked up through a cache tied to the current view hierarchy. onDestroyView empties that cache
 * and resets the lazily built privilege adapter.
 */
package com.torbetix.app.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.member.CertifiedMemberActivity;
import com.torbetix.app.member.MemberCenterActivity;
import com.torbetix.app.member.MemberExplainActivity;
import com.torbetix.app.member.MemberNewsDetailActivity;
import com.torbetix.app.mine.model.MineResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import androidx.core.view.ViewKt;

import app.analytics.Analytics;
import app.util.AppNative;
import app.util.TextFormatter;
import app.extensions.RecyclerViewExtKt;
import app.extensions.ViewUtilsKt;
import app.extensions.LogUtils;
import app.mine.privilege.PrivilegeAdapter;
import app.mine.privilege.PrivilegeItem;
import app.common.adapter.BaseRecyclerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员卡片
 */
public final class MemberCardFragment extends Fragment {
    /**
     * newInstance passes no arguments, so the fragment starts with no content and everything shown
     * arrives later through showMineData.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Maps view ids (boxed Integer keys) to views found under the current root view. It is created
     * on the first lookup and emptied in onDestroyView, so views from a destroyed hierarchy are
     * not handed out again.
     */
    public HashMap cachedViews;
    /**
     * Holds the data last passed to showMineData and is null until then. Both openMemberPage and
     * openTopNews do nothing while it is null.
     */
    public MineResponse.MineData mineData;
    /**
     * The adapter is built on the first getPrivilegeAdapter call and binds to the RecyclerView
     * found through the view cache. That first call must therefore come after the view exists, as
     * it does in onViewCreated.
     */
    public Lazy<PrivilegeAdapter> privilegeAdapterLazy = LazyKt.lazy(() -> {
        RecyclerView privilege_recyclerView = (RecyclerView) _$_findCachedViewById(R.id.privilege_recyclerView);
        return new PrivilegeAdapter(privilege_recyclerView);
    });

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MemberCardFragment newInstance() {
            return new MemberCardFragment();
        }
    }

    /**
     * Does nothing without data. Members get one event and the member center, launched with false.
     * Non-members get two events and then either the explanation page when isExplain is true, or
     * the CertifiedMemberActivity branch at the end, which receives a null second argument.
     */
    public final void openMemberPage() {
        MineResponse.MineData mineData2 = this.mineData;
        if (mineData2 != null) {
            if (mineData2.isMember()) {
                Analytics.a(Analytics.INSTANCE, "click_me_enter_pssholder_center", null, 2, null);
                MemberCenterActivity.Companion companion = MemberCenterActivity.Companion;
                Context requireContext = requireContext();
                companion.launch(requireContext, false);
                return;
            }
            Analytics.a(Analytics.INSTANCE, "click_me_certify_as_a_passholder", null, 2, null);
            Analytics instance = Analytics.INSTANCE;
            Pair<String, String>[] pairArr = new Pair[2];
            pairArr[0] = TuplesKt.to("source", "passholder_interests");
            pairArr[1] = TuplesKt.to("title", "");
            Analytics.a(instance, "custom_article_or_news", "", MapsKt.mapOf(pairArr), false, false, 24, null);
            // The explanation page takes precedence. Only when isExplain is false does control
            // fall through to the certification branch.
            if (mineData2.isExplain()) {
                MemberExplainActivity.Companion starter = MemberExplainActivity.Companion;
                Context requireContext2 = requireContext();
                starter.start(requireContext2);
                return;
            }
            CertifiedMemberActivity.Companion companion2 = CertifiedMemberActivity.Companion;
            Context requireContext3 = requireContext();
            companion2.a(requireContext3, null);
        }
    }

    /**
     * Needs both mineData and its article to be non-null, otherwise nothing happens. It records
     * two events, then opens the news detail page with the article's id and title and false.
     */
    public final void openTopNews() {
        MineResponse.Article article2;
        MineResponse.MineData mineData2 = this.mineData;
        if (!(mineData2 == null || (article2 = mineData2.getArticle()) == null)) {
            Analytics instance = Analytics.INSTANCE;
            Pair<String, String>[] pairArr = new Pair[2];
            pairArr[0] = TuplesKt.to("source", "me_passholder");
            pairArr[1] = TuplesKt.to("title", article2.getTitle());
            Analytics.a(instance, "custom_article_or_news", "", MapsKt.mapOf(pairArr), false, false, 24, null);
            // The id, title and articleId go into this map exactly as returned, while the start
            // call below swaps a null id or title for an empty string.
            Analytics.INSTANCE.onEvent("click_me_top_passholder_news", MapsKt.mapOf(
                    TuplesKt.to("news_id", article2.getId()),
                    TuplesKt.to("news_title", article2.getTitle()),
                    TuplesKt.to("article_id", article2.getArticleId())
            ));
            MemberNewsDetailActivity.Companion starter = MemberNewsDetailActivity.Companion;
            Context requireContext = requireContext();
            String id = article2.getId();
            if (id == null) {
                id = "";
            }
            String title = article2.getTitle();
            if (title == null) {
                title = "";
            }
            starter.start(requireContext, id, title, false);
        }
    }

    /**
     * handleMemberClick and handleNewsClick are the static entry points that every listener in
     * onViewCreated goes through, and each only delegates to the instance method.
     */
    public static final void handleMemberClick(MemberCardFragment memberCardFragment) {
        memberCardFragment.openMemberPage();
    }

    public static final void handleNewsClick(MemberCardFragment memberCardFragment) {
        memberCardFragment.openTopNews();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_member_card, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The root stays hidden here and becomes visible only in showMineData.
        View root = getView();
        if (root != null) {
            ViewKt.setVisible(root, false);
        }
        // A tap on any privilege item, whatever its position or type, runs the same member flow as
        // the buttons.
        getPrivilegeAdapter().setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<PrivilegeItem>() {
            @Override
            public final void onItemClick(View itemView, PrivilegeItem item, int position, int viewType) {
                handleMemberClick(MemberCardFragment.this);
            }
        });
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.center_button);
        // center_button, only_button and into_member lead to the member flow, while news_layout
        // and into_news lead to the article. Each is registered through globalOnClick with 1000L
        // as its interval argument.
        ViewUtilsKt.globalOnClick(appTextView, 1000L, () -> {
            handleMemberClick(this);
            return Unit.INSTANCE;
        });
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.only_button);
        ViewUtilsKt.globalOnClick(appTextView2, 1000L, () -> {
            handleMemberClick(this);
            return Unit.INSTANCE;
        });
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.news_layout);
        ViewUtilsKt.globalOnClick(constraintLayout, 1000L, () -> {
            handleNewsClick(this);
            return Unit.INSTANCE;
        });
        AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.into_news);
        ViewUtilsKt.globalOnClick(appTextView3, 1000L, () -> {
            handleNewsClick(this);
            return Unit.INSTANCE;
        });
        AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.into_member);
        ViewUtilsKt.globalOnClick(appTextView4, 1000L, () -> {
            handleMemberClick(this);
            return Unit.INSTANCE;
        });
        // into_member is also passed to expandedArea with 20 converted by LogUtils.dp2px.
        AppTextView appTextView5 = (AppTextView) _$_findCachedViewById(R.id.into_member);
        ViewUtilsKt.expandedArea(appTextView5, LogUtils.dp2px(20));
    }

    /**
     * The view must already exist, since every lookup returns null without a root, and mineData2
     * must be non-null. Both buttons get the same label: the member-center text for members and
     * the certification text otherwise. Only members whose isArticle is true see the article, and
     * everyone else sees privileges.
     */
    public final void showMineData(MineResponse.MineData mineData2) {
        View view = getView();
        if (view != null) {
            ViewKt.setVisible(view, true);
        }
        if (mineData2.isMember()) {
            AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.only_button);
            appTextView.setText(AppNative.getString(R.string.member_into_center));
            AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.center_button);
            appTextView2.setText(AppNative.getString(R.string.member_into_center));
            // showNewsArticle reads fields of the article directly, so this branch relies on
            // getArticle being non-null whenever isArticle is true.
            if (mineData2.isArticle()) {
                showNewsArticle(mineData2.getArticle());
            } else {
                showPrivileges(mineData2.getInterests());
            }
        } else {
            AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(R.id.only_button);
            appTextView3.setText(AppNative.getString(R.string.member_auth_as_a_member));
            AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(R.id.center_button);
            appTextView4.setText(AppNative.getString(R.string.member_auth_as_a_member));
            showPrivileges(mineData2.getInterests());
        }
        // mineData is stored only after the views are updated, so a click handled before this
        // point still sees the previous data.
        this.mineData = mineData2;
    }

    /**
     * Hides the privilege panel and only_button, then shows news_layout with the formatted title
     * and the image. center_button's visibility is not changed here.
     */
    public final void showNewsArticle(MineResponse.Article article) {
        ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.privilege_layout);
        constraintLayout.setVisibility(View.GONE);
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.only_button);
        appTextView.setVisibility(View.GONE);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.news_layout);
        constraintLayout2.setVisibility(View.VISIBLE);
        AutoResizeTextView autoResizeTextView = (AutoResizeTextView) _$_findCachedViewById(R.id.news_title);
        autoResizeTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokensLite(article.getTitle(), false));
        ((AsyncImageView) _$_findCachedViewById(R.id.news_image_view)).loadUrlWithOptions(article.getImage());
    }

    /**
     * A null list counts as size 0. With fewer than three items, both panels are hidden and
     * only_button is shown alone. For example, 2 items give only_button, 3 items give a 3-column
     * grid, and 7 items keep the first four in a 4-column grid. The privilege panel is then shown,
     * and the news panel and only_button are hidden.
     */
    public final void showPrivileges(List<? extends PrivilegeItem> list) {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.privilege_recyclerView);
        if ((list != null ? list.size() : 0) < 3) {
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.privilege_layout);
            constraintLayout.setVisibility(View.GONE);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.news_layout);
            constraintLayout2.setVisibility(View.GONE);
            AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.only_button);
            appTextView.setVisibility(View.VISIBLE);
            return;
        }
        if (list != null) {
            ArrayList shown = new ArrayList();
            int index = 0;
            // index grows by one per element and can go negative only through int overflow, which
            // throwIndexOverflow reports instead of silently skipping items.
            for (PrivilegeItem next : list) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    // only the first four privileges are shown
                    if (index < 4) {
                        shown.add(next);
                    }
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // On every call the grid's span count is set to the number of shown items and the
            // adapter's items are replaced, so earlier privileges do not linger.
            if (!shown.isEmpty()) {
                RecyclerViewExtKt.setupRecyclerView$default(recyclerView, getPrivilegeAdapter(), new GridLayoutManager(requireContext(), shown.size()), false, 4, null);
                getPrivilegeAdapter().replaceItems(shown);
            }
        }
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(R.id.privilege_layout);
        constraintLayout3.setVisibility(View.VISIBLE);
        ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(R.id.news_layout);
        constraintLayout4.setVisibility(View.GONE);
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.only_button);
        appTextView2.setVisibility(View.GONE);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A cache hit is returned directly. On a miss the view is searched under getView(), and if
     * there is no root, null is returned without caching anything. An id not present in the layout
     * is stored as a null value, and because get returns null for it, every later call searches
     * again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Whichever Lazy is current supplies the adapter, so the first call after a view is recreated
     * builds a new adapter for the new RecyclerView.
     */
    public final PrivilegeAdapter getPrivilegeAdapter() {
        return this.privilegeAdapterLazy.getValue();
    }

    /**
     * The cache is cleared and a fresh Lazy replaces the old one, so the next view gets its own
     * adapter rather than one bound to the destroyed RecyclerView. This method, onHiddenChanged,
     * onResume and setUserVisibleHint each call their super first, then pass this fragment, plus
     * the flag where there is one, to d_2.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
        this.privilegeAdapterLazy = LazyKt.lazy(() -> new PrivilegeAdapter((RecyclerView) _$_findCachedViewById(R.id.privilege_recyclerView)));
        f.g.a.g.h.h.d_2.a(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        f.g.a.g.h.h.d_2.a(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        f.g.a.g.h.h.d_2.b(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        f.g.a.g.h.h.d_2.b(this, isVisibleToUser);
    }
}
