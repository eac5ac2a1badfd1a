/*
 * Splits a flat list of navigation entries into pages of up to two rows, hands the pages to a
 * ViewPager2 adapter, and drives a dot indicator and the pager height from the selected page.
 * setData picks 4 or 5 items per row from the list size, rebuilds modules, and restores the last
 * selected page if it still exists. The page-change callback set up in the constructor updates
 * currentPage, the indicator and the pager height. That height is one row when the page's items
 * fit in one row and two otherwise. Child views are reached through findCachedView, which only
 * works after the layout is inflated.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.utils.Timber;

import app.mall.adapter.MallNavigationModuleAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MallNavigationView extends ConstraintLayout {
    /**
     * Items per row when setData sees 6 to 8 entries or fewer than 5; largePageSize is used
     * otherwise.
     */
    public final int smallPageSize = 4;
    public final int largePageSize = 5;
    /**
     * Items per row, chosen anew on each setData call; it starts at the large value until data
     * arrives.
     */
    public int pageSize = largePageSize;
    /**
     * Index of the selected page; it outlives setData so a refresh can stay on the same page.
     */
    public int currentPage;
    public MallNavigationModuleAdapter adapter;
    /**
     * One entry per pager page, each holding a subList view of the list passed to setData; it is
     * cleared and refilled on every non-empty call.
     */
    public final List<MallResponse.NavigationModule> modules = new ArrayList<>();
    /**
     * Raw map from view id to child view, created on the first findCachedView call.
     */
    public HashMap viewCache;

    /**
     * Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
     */
    public MallNavigationView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public MallNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the passed
     * values are used only when their bit is clear.
     */
    public MallNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MallNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setPadding(0, 0, 0, 0);
        // Inflation has to come before any findCachedView call, because the cache would otherwise
        // hold null for the pager and indicator.
        LayoutInflater.from(context).inflate(R.layout.view_mall_navigation, this, true);
        this.adapter = new MallNavigationModuleAdapter();
        ViewPager2 vp_mall_banner = (ViewPager2) this.findCachedView(R.id.vp_mall_banner);
        vp_mall_banner.setAdapter(this.adapter);
        ((ViewPager2) this.findCachedView(R.id.vp_mall_banner)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Stored so the next setData call can reselect this page.
                MallNavigationView.this.currentPage = position;
                ((BannerIndicatorView) MallNavigationView.this.findCachedView(R.id.mIndicator)).updateSelected(position);
                // The pager position indexes modules directly, so the adapter must hold the same
                // page list that setData built.
                List navModule = ((MallResponse.NavigationModule) MallNavigationView.getModules(MallNavigationView.this).get(position)).getNavModule();
                Integer count = navModule != null ? navModule.size() : null;
                if (count == null) {
                    throw new NullPointerException();
                } else {
                    // Two rows when the page holds more items than one row can take
                    int pageNum = count > MallNavigationView.getPageSize(MallNavigationView.this) ? 2 : 1;
                    MallNavigationView navigationView = MallNavigationView.this;
                    ViewPager2 vp_mall_banner = (ViewPager2) MallNavigationView.this.findCachedView(R.id.vp_mall_banner);
                    // The pager is resized on every page change because pages can differ in row
                    // count, e.g. a full first page and a short last one.
                    MallNavigationView.applyPagerHeightOf(navigationView, vp_mall_banner, pageNum);
                }
            }
        });
    }

    public final void setData(List<MallResponse.Navigation> list) {
        boolean isEmpty;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // A null or empty list only hides the view; modules, adapter and currentPage keep their
        // old values.
        if (!isEmpty) {
            this.setVisibility(View.VISIBLE);

            try {
                // Old pages are dropped before rebuilding so modules always matches the list just
                // passed.
                this.modules.clear();
                int size = list.size();
                // Sizes 6, 7 and 8 get 4 per row, as do sizes under 5; size 5 and sizes of 9 or
                // more get 5. For example, 7 entries give 4, and 12 give 5.
                this.pageSize = size >= 5 && (6 > size || 8 < size) ? largePageSize : smallPageSize;
                // Each page shows two rows
                int pageSize = this.pageSize * 2;
                // Ceiling division: with 12 entries and 5 per row, a page holds 10, so 12 / 10 = 1
                // plus 1 for the remainder 2 gives 2 pages.
                int pageNum = size / pageSize + (size % pageSize > 0 ? 1 : 0);

                for (int index = 0; index < pageNum; ++index) {
                    MallResponse.NavigationModule tempModule = new MallResponse.NavigationModule();
                    // A single page takes the whole list, which never exceeds one page here.
                    if (pageNum <= 1) {
                        tempModule.setNavModule(list.subList(0, size));
                    } else if (index == pageNum - 1) {
                        // The last page runs from its start to the end of the list, so it may be
                        // short; with 12 entries it covers indexes 10 to 11.
                        tempModule.setNavModule(list.subList(pageSize * index, size));
                    } else {
                        int startIndex = pageSize * index;
                        tempModule.setNavModule(list.subList(startIndex, startIndex + pageSize));
                    }

                    this.modules.add(tempModule);
                }

                if (!this.modules.isEmpty() && this.modules.size() > 0) {
                    MallNavigationModuleAdapter adapter = this.adapter;
                    if (adapter != null) {
                        adapter.setData(this.modules, this.pageSize);
                    }

                    LinearLayout ll_indicator = (LinearLayout) this.findCachedView(R.id.ll_indicator);
                    // The indicator row is hidden when there is only one page.
                    ll_indicator.setVisibility(this.modules.size() == 1 ? View.GONE : View.VISIBLE);
                    BannerIndicatorView indicator = (BannerIndicatorView) this.findCachedView(R.id.mIndicator);
                    if (indicator != null) {
                        indicator.setCount(this.modules.size());
                    }

                    // If the earlier page index no longer exists, for example page 2 after the
                    // data shrank to 2 pages, selection falls back to page 0. The jump is made
                    // without animation.
                    if (this.currentPage < this.modules.size()) {
                        ((BannerIndicatorView) this.findCachedView(R.id.mIndicator)).updateSelected(this.currentPage);
                        ((ViewPager2) this.findCachedView(R.id.vp_mall_banner)).setCurrentItem(this.currentPage, false);
                    } else {
                        ((BannerIndicatorView) this.findCachedView(R.id.mIndicator)).updateSelected(0);
                        ((ViewPager2) this.findCachedView(R.id.vp_mall_banner)).setCurrentItem(0, false);
                    }
                }
            } catch (Exception e) {
                // Any exception while paging, such as one from subList, is logged by message and
                // hides the whole view rather than showing partial pages.
                Timber.INSTANCE.b(e.getMessage());
                this.setVisibility(View.GONE);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public final int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 97 dp at density 2.75 is
        // 266.75, plus 0.5 is 267.25, so the result is 267.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5F);
    }

    public final void applyPagerHeight(ViewPager2 viewPager, int rowCount) {
        // The height change is posted to run later on the UI thread instead of during the current
        // page-selected call. With density 2.75 a two-row page gets 267 * 2 = 534 px.
        viewPager.post(new Runnable() {
            @Override
            public final void run() {
                ViewPager2 pager = viewPager;
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                MallNavigationView navigationView = MallNavigationView.this;
                Context context = MallNavigationView.this.getContext();
                // Each row is 97 dp tall; rowCount is 1 for a single row and 2 for a
                // full page.
                params.height = navigationView.dpToPx(context, (float) 97) * rowCount;
                pager.setLayoutParams(params);
            }
        });
    }

    public static final int dpToPxOf(MallNavigationView view, Context context, float dp) {
        return view.dpToPx(context, dp);
    }

    /**
     * Static accessors like this one let the anonymous page callback read the view's fields.
     */
    public static final List getModules(MallNavigationView view) {
        return view.modules;
    }

    public static final int getPageSize(MallNavigationView view) {
        return view.pageSize;
    }

    public static final void setCurrentPage(MallNavigationView view, int page) {
        view.currentPage = page;
    }

    public static final void applyPagerHeightOf(MallNavigationView view, ViewPager2 pager, int rowCount) {
        view.applyPagerHeight(pager, rowCount);
    }

    // Looks a child view up once and keeps it for later calls
    public View findCachedView(int id) {
        // The map is created lazily, so the first lookup during the constructor builds it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // A missing view is stored as null, and the next call treats that null as a miss and
            // searches again.
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
