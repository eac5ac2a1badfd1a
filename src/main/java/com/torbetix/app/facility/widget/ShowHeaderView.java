/*
 * Builds a vertical header for a show detail screen: an auto-playing, clickable banner above a
 * ShowInfoView, inflated from view_show_header. The constructor configures the banner and its
 * page-click handler. bind fills both children from a ShowDetailData, or hides the header when
 * that data is null. The remaining methods forward play control and page-change listeners to the
 * banner, and the tag given at construction is passed to the info view on every bind.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.media.storage.ScreenUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ShowHeaderView extends LinearLayout {
    public HashMap<Integer, View> _$_findViewCache;
    public final String tag;

    public ShowHeaderView(Context context, Function1 onBannerClick, AttributeSet attrs, int defStyleAttr, String tag,
                          int mask, DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 2 of mask drops onBannerClick, bit 4 drops attrs and bit 8
        // sets defStyleAttr to 0; tag is always passed on.
        this(context, (mask & 2) != 0 ? null : onBannerClick, (mask & 4) != 0 ? null : attrs,
                (mask & 8) != 0 ? 0 : defStyleAttr, tag);
    }

    public ShowHeaderView(Context context, Function1<? super Integer, Unit> onBannerClick, AttributeSet attrs,
                          int defStyleAttr, String tag) {
        super(context, attrs, defStyleAttr);
        this.tag = tag;
        LayoutInflater.from(context).inflate(R.layout.view_show_header, this, true);
        setOrientation(LinearLayout.VERTICAL);
        CommonDetailBannerViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
        // The banner height below is the screen width divided by 1.3392857, truncated, so a
        // 1080-pixel-wide screen gives 806 pixels.
        if (pager != null) {
            pager.setShowIndicator(true);
            pager.setAutoPlay(true);
            pager.setDurationTime(1000);
            pager.setIntervalTime(3000);
            // banner 高度按屏幕宽度等比计算
            pager.getLayoutParams().height = (int) (ScreenUtil.INSTANCE.getScreenWidth() / 1.3392857F);
        }
        CommonDetailBannerViewPager clickPager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
        if (clickPager != null) {
            // onBannerClick may be null when the view is built through the bridge constructor with
            // bit 2 set.
            clickPager.setPageClick(onBannerClick);
        }
    }

    public final void bind(String type, ShowActivityDetailResponse.ShowDetailData result, boolean isPlay,
                           Function0<Unit> callback) {
        if (result != null) {
            setVisibility(View.VISIBLE);

            ShowInfoView infoView = (ShowInfoView) _$_findCachedViewById(R.id.show_header_detail_info);
            if (infoView != null) {
                // The callback is wrapped in ShowHeaderCallback, so a null callback is tolerated
                // when the info view invokes it.
                infoView.bindShowInfo(type, result, isPlay, tag, new ShowHeaderCallback(callback));
            }

            CommonDetailBannerViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
            if (pager != null) {
                pager.setData(result.getCover_slides());
            }

        } else {
            // A null result hides the whole header with GONE.
            setVisibility(View.GONE);
        }
    }

    public final void startAutoPlay() {
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
        if (pager != null) {
            // Forwards to the banner's resumeAutoPlay(); stopAutoPlay forwards to release().
            pager.resumeAutoPlay();
        }
    }

    public final void stopAutoPlay() {
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
        if (pager != null) {
            pager.release();
        }
    }

    public final void setOnPageChangedListener(OnCyclePageChangedListener listener) {
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.show_header_banner_viewpager);
        if (pager != null) {
            pager.setOnPageChangedListener(listener);
        }
    }

    /**
     * Lazy id cache: a lookup that finds null is stored and retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

}
