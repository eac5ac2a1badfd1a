/*
 * Banner section that pairs an auto-playing MallBannerViewPager with its own row of dots. setData
 * copies the list into banners, builds one dot per banner and forwards the same list to the pager.
 * The pager's page callback then enlarges the dot at the selected position, and its item-click
 * callback reads banners at the clicked position to log an event and open that banner's jump URL.
 * Child views are fetched through a lazily filled id-to-view cache, and setViewPagerVisible starts
 * or releases auto play.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;

import app.util.UrlRouter;
import app.util.DensityUtils;
import app.analytics.Analytics;
import app.alarm.cycle.OnCyclePageChangedListener;
import app.alarm.cycle.ItemClickListener;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MallBannerView extends ConstraintLayout {
    /**
     * Copy of the last non-empty list given to setData; the click handler indexes it by pager
     * position, so it has to match what the pager was given.
     */
    public final List<MallResponse.Banner> banners = new ArrayList<>();
    /**
     * Applied to both sides of every dot, so neighbouring dots sit two margins apart.
     */
    public int indicatorMargin = DensityUtils.a(3);

    /**
     * Dot at index gets DensityUtils.a(8) params and the selected drawable; every other dot gets
     * DensityUtils.a(6) and the unchecked drawable. An index outside the row leaves every dot
     * unselected, and a missing row makes this a no-op.
     */
    private final void setCurrentIndicatorSelected(int index) {
        if ((LinearLayout) this._$_findCachedViewById(R.id.view_mall_banner_indicator) == null) return;
        int count = ((LinearLayout) this._$_findCachedViewById(R.id.view_mall_banner_indicator)).getChildCount();
        for (int i = 0; i < count; i++) {
            View view = ((LinearLayout) this._$_findCachedViewById(R.id.view_mall_banner_indicator)).getChildAt(i);
            if (view != null) {
                if (i == index) {
                    // New params replace the old ones outright, which is why the margins are set
                    // again each time.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                    lp.leftMargin = indicatorMargin;
                    lp.rightMargin = indicatorMargin;
                    view.setLayoutParams(lp);
                    Context ctx = view.getContext();
                    view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_mall_indicate_selected));
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                    lp.leftMargin = indicatorMargin;
                    lp.rightMargin = indicatorMargin;
                    view.setLayoutParams(lp);
                    Context ctx = view.getContext();
                    view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.bg_mall_indicate_unchecked));
                }
            }
        }

    }

    public MallBannerView(Context context) {
        this(context, null);
    }

    public MallBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallBannerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so the ids looked up below are children of this view;
        // this must run before any cached lookup.
        LayoutInflater.from(context).inflate(R.layout.view_mall_banner, this, true);

        MallBannerViewPager bannerViewPager = (MallBannerViewPager) _$_findCachedViewById(R.id.view_mall_banner_viewpager);
        if (bannerViewPager != null) {
            // The pager's own indicator is turned off; the dot row in this layout is driven
            // through onPageSelected instead.
            bannerViewPager.setShowIndicator(false);
            bannerViewPager.setAutoPlay(true);
            bannerViewPager.setDurationTime(600);
            bannerViewPager.setIntervalTime(3000);
        }
        bannerViewPager = (MallBannerViewPager) _$_findCachedViewById(R.id.view_mall_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setOnPageChangedListener(new OnCyclePageChangedListener(){
                @Override
                public void onPageSelected(int position) {
                    // The pager's position is used directly as the dot index.
                    setCurrentIndicatorSelected(position);
                }
            });
        }
        bannerViewPager = (MallBannerViewPager) _$_findCachedViewById(R.id.view_mall_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setOnPageItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Logs the click with a 1-based index (position 0 reports "1") and a fixed
                    // placeholder as link when the jump URL is null.
                    Analytics.a(Analytics.INSTANCE, "click_mall_banner", "", MapsKt.mapOf(TuplesKt.to("material_id", banners.get(position).getMaterial_id()),
                            TuplesKt.to("material_title", banners.get(position).getTitle()),
                            TuplesKt.to("index",String.valueOf(position+1)),
                            TuplesKt.to("url",banners.get(position).getBack_img()),
                            TuplesKt.to("link",(banners.get(position).getJump_url()) == null ? "无" : banners.get(position).getJump_url())),
                            false, false, 24, null);
                    // Navigation runs after logging; the URL is passed even when null, since the
                    // null check above only changes the logged value.
                    UrlRouter.INSTANCE.openUrl(context, banners.get(position).getJump_url(), false);
                }
            });
        }
    }

    /**
     * true resumes the pager's auto play, false calls release on it; nothing else in this view
     * changes.
     */
    public final void setViewPagerVisible(boolean visible) {
        if (visible) {
            MallBannerViewPager bannerViewPager = (MallBannerViewPager) _$_findCachedViewById(R.id.view_mall_banner_viewpager);
            if (bannerViewPager != null) {
                bannerViewPager.resumeAutoPlay();
            }
        }
        else {
            MallBannerViewPager bannerViewPager = (MallBannerViewPager) _$_findCachedViewById(R.id.view_mall_banner_viewpager);
            if (bannerViewPager != null) {
                bannerViewPager.release();
            }
        }

    }

    /**
     * A null or empty list only hides the view; banners, dots and the pager keep whatever the
     * previous call gave them.
     */
    public final void setData(final List<MallResponse.Banner> banners) {
        if (banners == null || banners.isEmpty()) {
            setVisibility(View.GONE);
        }
        else {
            this.banners.clear();
            this.banners.addAll(banners);
            // Dots are rebuilt before the pager gets the list, so the first dot starts out
            // selected.
            this.buildIndicators(banners);
            setVisibility(View.VISIBLE);

            MallBannerViewPager bannerViewPager = (MallBannerViewPager)MallBannerView.this._$_findCachedViewById(R.id.view_mall_banner_viewpager);
            if (bannerViewPager != null) {
                bannerViewPager.setData(banners);
            }

        }

    }

    /**
     * Passes the listener through to the pager; does nothing if the pager isn't in the layout.
     */
    public final void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        MallBannerViewPager bannerViewPager = (MallBannerViewPager)MallBannerView.this._$_findCachedViewById(R.id.view_mall_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Clears the row, hides it for zero or one item, otherwise adds one dot per item in list order
     * with the first selected; three banners give dots sized 8, 6, 6.
     */
    public final void buildIndicators(final List<MallResponse.Banner> items) {
        LinearLayout layout = (LinearLayout)this._$_findCachedViewById(R.id.view_mall_banner_indicator);

        if (layout != null) {
            layout.removeAllViews();
        }

        int size = items != null ? items.size() : 0;
        if (size <= 1) {
            LinearLayout linearLayout = (LinearLayout)_$_findCachedViewById(R.id.view_mall_banner_indicator);
            linearLayout.setVisibility( View.GONE );
        }
        else if (items != null) {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }

            int index = 0;

            for (MallResponse.Banner mallBanner :items) {
                View view = new View(this.getContext());
                if (index == 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                    lp.leftMargin = indicatorMargin;
                    lp.rightMargin = indicatorMargin;
                    view.setLayoutParams(lp);
                    Context context = view.getContext();
                    view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_mall_indicate_selected));
                }
                else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                    lp.leftMargin = indicatorMargin;
                    lp.rightMargin = indicatorMargin;
                    view.setLayoutParams(lp);
                    Context context = view.getContext();
                    view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_mall_indicate_unchecked));
                }

                // Dots are appended in list order, so dot i stands for banner i and for pager
                // position i.
                LinearLayout linearLayout = (LinearLayout)_$_findCachedViewById(R.id.view_mall_banner_indicator);
                if (linearLayout != null) {
                    linearLayout.addView(view);
                }
                ++index;
            }

        }

    }


    /**
     * The map is created on first use. A lookup that found nothing stores null, and since get then
     * returns null again, the next call retries findViewById.
     */
    public View _$_findCachedViewById( int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Created by the first lookup, not at construction.
     */
    public HashMap _$_findViewCache;

}
