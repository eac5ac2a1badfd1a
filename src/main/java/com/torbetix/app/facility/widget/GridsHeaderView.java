/*
 * Builds a vertical header for a grid detail screen: a banner pager above an info view, both
 * inflated from one layout. The constructor sets up the banner with an indicator, auto play, a
 * 1000 ms page duration, a 3000 ms interval, a height taken from the screen width, and an optional
 * page click callback. setData fills the info view using detailKey and gives the banner the cover
 * slides, or hides the whole header when given null. Children are found through a lazily built
 * id-to-view cache, and every access checks for null before use.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.GridsDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.media.storage.ScreenUtil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import java.util.HashMap;

public final class GridsHeaderView extends LinearLayout {
    public HashMap _$_findViewCache;


    /**
     * Fixed at construction and passed to the info view on each setData call. It is null when
     * built through the two- or three-argument constructors.
     */
    public final String detailKey;


    public final void startAutoPlay() {
        CycleViewPager gridsHeaderComponent = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
        if (gridsHeaderComponent != null) {
            gridsHeaderComponent.release();
        }
    }

    public final void stopAutoPlay() {
        CycleViewPager gridsHeaderComponent = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
        if (gridsHeaderComponent != null) {
            gridsHeaderComponent.resumeAutoPlay();
        }
    }

    /**
     * Null data hides the header with GONE, so it takes no space. Non-null data makes it visible
     * again before binding.
     */
    public final void setData(GridsDetailResponse.GridsDetailData data) {
        if (data != null) {
            setVisibility(View.VISIBLE);
            GridsInfoView gridsHeaderInfo = (GridsInfoView) _$_findCachedViewById(R.id.grids_header_detail_info);
            if (gridsHeaderInfo != null) {
                gridsHeaderInfo.bindData(data, detailKey);
            }
            CommonDetailBannerViewPager gridsHeaderComponent = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
            if (gridsHeaderComponent != null) {
                gridsHeaderComponent.setData(data.getCover_slides());
            }
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * The listener is handed on to the banner pager and not stored here, so nothing happens if the
     * banner is missing.
     */
    public final void setOnPageChangedListener(OnCyclePageChangedListener onPageChangedListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPageChangedListener, "listener");
        CycleViewPager gridsHeaderComponent = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
        if (gridsHeaderComponent != null) {
            gridsHeaderComponent.setOnPageChangedListener(onPageChangedListener);
        }
    }

    public GridsHeaderView(Context context, AttributeSet attrs) {
        // Mask 28 sets bits 4, 8 and 16, so defStyleAttr is 0 and both detailKey and onPageClick
        // are null, while attrs is kept.
        this(context, attrs ,0 ,null,null, 28, null);
    }

    public GridsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 24 sets bits 8 and 16, so only detailKey and onPageClick take their null defaults.
        this(context, attrs , defStyleAttr ,null,null,24, null);
    }

    public GridsHeaderView(Context context, AttributeSet attrs, int defStyleAttr, String detailKey , Function1<? super java.lang.Integer, Unit> onPageClick ) {
        super(context, attrs, defStyleAttr);
        this.detailKey = detailKey;
        LayoutInflater.from(context).inflate(R.layout.view_grids_header, this, true);
        // Vertical orientation stacks the inflated children in layout order.
        setOrientation(LinearLayout.VERTICAL);
        CommonDetailBannerViewPager gridsHeaderComponent = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
        if (gridsHeaderComponent != null) {
            gridsHeaderComponent.setShowIndicator(true);
            gridsHeaderComponent.setAutoPlay(true);
            gridsHeaderComponent.setDurationTime(1000);
            gridsHeaderComponent.setIntervalTime(3000);
            // Banner height follows the screen width at a fixed aspect ratio
            gridsHeaderComponent.getLayoutParams().height = (int) (ScreenUtil.INSTANCE.getScreenWidth() / 1.3392857F);
        }
        CommonDetailBannerViewPager gridsHeaderComponent2 = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.grids_header_banner_viewpager);
        if (gridsHeaderComponent2 != null) {
            // A null onPageClick is passed on as it stands.
            gridsHeaderComponent2.setPageClick( onPageClick );
        }
    }

    /**
     * Each bit set in mask replaces its argument with a default: 2 gives null attrs, 4 gives
     * defStyleAttr 0, 8 gives null detailKey, and 16 gives null onPageClick.
     */
    public /* synthetic */ GridsHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, String detailKey, Function1<? super java.lang.Integer, Unit> onPageClick , int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? (String) null : detailKey  , (mask & 16) != 0 ? (Function1<? super java.lang.Integer, Unit>) null : onPageClick );
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Cache misses fall back to findViewById. A null result is cached, but it still reads as a
        // miss on the next call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
