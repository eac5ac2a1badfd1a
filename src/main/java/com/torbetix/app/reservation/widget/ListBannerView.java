/*
 * Banner carousel for the reservation list. It wraps a ListBannerViewPager and a row of dot
 * indicators that it builds itself. setData copies the banners into its own list, builds one dot
 * per banner and hands the same banners to the pager. The pager's page-selected callback then
 * moves the highlighted dot, and its item-click callback routes the tapped banner's jump URL
 * through UrlRouter. Child views are looked up by id through findCachedView, and
 * setViewPagerVisible lets the host resume or release the pager's auto-play.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationListResp;

import app.util.DensityUtils;
import app.util.UrlRouter;
import app.alarm.cycle.ItemClickListener;
import app.alarm.cycle.OnCyclePageChangedListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListBannerView extends ConstraintLayout {
    /**
     * Kept here so the click listener can map a page position back to a banner. A non-empty
     * setData clears and refills it.
     */
    public final List<ReservationListResp.BannerBean> banners = new ArrayList();
    /**
     * Left and right margin of every dot, read each time a dot's state is set.
     */
    public int indicatorMargin = DensityUtils.a(3);
    /**
     * Lazily created map from view id to the view found for it, filled by findCachedView.
     */
    public HashMap viewCache;

    public ListBannerView(final Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set falls back to null and the style
        // attribute to 0.
        this(context, null, 0, 6, null);
    }

    public ListBannerView(final Context context, final AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ListBannerView(final Context context, final AttributeSet attributeSet, final int mode) {
        super(context, attributeSet, mode);
        // Attaching the inflated layout to this view is what lets findCachedView find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_list_banner, this, true);
        final ListBannerViewPager listBannerViewPager = (ListBannerViewPager) findCachedView(R.id.view_list_banner_viewpager);
        if (listBannerViewPager != null) {
            // The pager's own indicator is turned off because this view draws its own dots in the
            // indicator layout.
            listBannerViewPager.setShowIndicator(false);
            listBannerViewPager.setAutoPlay(true);
            listBannerViewPager.setDurationTime(600);
            listBannerViewPager.setIntervalTime(3000);
            listBannerViewPager.setOnPageChangedListener((OnCyclePageChangedListener)new OnCyclePageChangedListener() {
                @Override
                public final void onPageSelected(final int position) {
                    onPageSelectedIndicator(ListBannerView.this, position);
                }
            });
            listBannerViewPager.setOnPageItemClickListener((ItemClickListener)new ItemClickListener() {
                @Override
                public final void onItemClick(final View view, final int position) {
                    // Uses the context passed to the constructor and indexes into banners, so the
                    // position must fall within the list last given to setData.
                    UrlRouter.INSTANCE.openUrl(context, ((ReservationListResp.BannerBean) ListBannerView.getBanners(ListBannerView.this).get(position)).getJump_url(), false);
                }
            });
        }
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public ListBannerView(final Context context, final AttributeSet set, final int defStyle, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 0x2) != 0x0 ? null : set, (mask & 0x4) != 0x0 ? 0 : defStyle);
    }

    public static final List getBanners(final ListBannerView listBannerView) {
        return listBannerView.banners;
    }

    public static final void onPageSelectedIndicator(final ListBannerView listBannerView, final int position) {
        listBannerView.setCurrentIndicatorSelected(position);
    }

    /**
     * Restyles every dot so that only the one at index looks selected. An index outside the child
     * range leaves all dots unselected.
     */
    private final void setCurrentIndicatorSelected(int index) {
        // Does nothing when the layout has no indicator container.
        if (((LinearLayout) this.findCachedView(R.id.view_list_banner_indicator)) == null) {
            return;
        }
        final LinearLayout view_list_banner_indicator = (LinearLayout) this.findCachedView(R.id.view_list_banner_indicator);
        for (int childCount = view_list_banner_indicator.getChildCount(), i = 0; i < childCount; ++i) {
            // Null children are skipped.
            final View child = ((LinearLayout) this.findCachedView(R.id.view_list_banner_indicator)).getChildAt(i);
            if (child != null) {
                this.setIndicatorState(child, i == index);
            }
        }
    }

    public final void addOnPageChangeListener(final ViewPager.OnPageChangeListener onPageChangeListener) {
        final ListBannerViewPager listBannerViewPager = (ListBannerViewPager) this.findCachedView(R.id.view_list_banner_viewpager);
        if (listBannerViewPager != null)
        {
            listBannerViewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Rebuilds the dot row from scratch. With 3 banners it adds 3 dots: the first drawn selected,
     * the other two unselected.
     */
    public final void buildIndicators(final List<ReservationListResp.BannerBean> list) {
        final LinearLayout view_list_banner_indicator = (LinearLayout) this.findCachedView(R.id.view_list_banner_indicator);
        if (view_list_banner_indicator != null) {
            view_list_banner_indicator.removeAllViews();
        }
        // A null list, or one with zero or one banner, hides the container and adds no dots.
        if (((list != null) ? list.size() : 0) <= 1) {
            final LinearLayout view_list_banner_indicator2 = (LinearLayout) this.findCachedView(R.id.view_list_banner_indicator);
            if (view_list_banner_indicator2 != null) {
                view_list_banner_indicator2.setVisibility(View.GONE);
            }
            return;
        }
        if (list != null) {
            int index = 0;
            for (final ReservationListResp.BannerBean bannerBean : list) {
                // index tracks each banner's position, so only the dot at 0 starts selected.
                final int nextIndex = index + 1;
                final LinearLayout view = (LinearLayout) findCachedView(R.id.view_list_banner_indicator);
                if (view != null) {
                    final View child = new View(getContext());
                    this.setIndicatorState(child, index == 0);
                    view.addView(child);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Returns the view for id and calls findViewById only on a cache miss. A null result is stored
     * too, but a stored null reads as a miss, so the lookup runs again on the next call.
     */
    public View findCachedView(int id) {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            final View view = (View) viewCache.get((Object)id);
            if (view != null) {
                return view;
            }
        }
        else {
            this.viewCache = new HashMap();
        }
        final View viewById = this.findViewById(id);
        this.viewCache.put((Object)id, (Object)viewById);
        return viewById;
    }

    /**
     * A null or empty list hides the whole view and leaves the previous banners in place.
     * Otherwise the banners and dots are filled before the pager gets the list, so the pager's
     * callbacks find both in place.
     */
    public final void setData(final List<ReservationListResp.BannerBean> collection) {
        if (collection != null) {
            if (!collection.isEmpty()) {
                this.banners.clear();
                this.banners.addAll(collection);
                this.buildIndicators((List<ReservationListResp.BannerBean>)collection);
                this.setVisibility(View.VISIBLE);
                final ListBannerViewPager listBannerViewPager = (ListBannerViewPager) this.findCachedView(R.id.view_list_banner_viewpager);
                if (listBannerViewPager != null) {
                    listBannerViewPager.setData(collection);
                }
                return;
            }
        }
        this.setVisibility(View.GONE);
    }

    /**
     * A selected dot gets a DensityUtils.a(8) square and the selected drawable. Any other dot gets
     * DensityUtils.a(6) and the unchecked drawable. Both get indicatorMargin on each side, and a
     * null view is ignored.
     */
    public final void setIndicatorState(final View view, final boolean selected) {
        if (view != null) {
            if (selected) {
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                layoutParams.leftMargin = (layoutParams.rightMargin = this.indicatorMargin);
                view.setLayoutParams(layoutParams);
                view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_mall_indicate_selected));
            }
            else {
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                layoutParams2.leftMargin = (layoutParams2.rightMargin = this.indicatorMargin);
                view.setLayoutParams(layoutParams2);
                view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_mall_indicate_unchecked));
            }
        }
    }

    /**
     * true resumes the pager's auto-play and false calls its release. If the pager is missing,
     * nothing happens.
     */
    public final void setViewPagerVisible(final boolean visible) {
        if (visible) {
            final ListBannerViewPager listBannerViewPager = (ListBannerViewPager) this.findCachedView(R.id.view_list_banner_viewpager);
            if (listBannerViewPager != null) {
                listBannerViewPager.resumeAutoPlay();
            }
        }
        else {
            final ListBannerViewPager listBannerViewPager2 = (ListBannerViewPager) this.findCachedView(R.id.view_list_banner_viewpager);
            if (listBannerViewPager2 != null) {
                listBannerViewPager2.release();
            }
        }
    }
}
