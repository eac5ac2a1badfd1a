/*
 * Inflates a vertical header made of a banner pager and an info view. The banner's height is set
 * from the screen width. setData fills both children, or hides the whole header when given null.
 * The listener setters and the start and stop calls forward to the banner. Every child lookup goes
 * through findCachedView, so each id is found once and then reused.
 */
package com.torbetix.app.restroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.restroom.model.RestRoomDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.media.storage.ScreenUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RestRoomHeaderView extends LinearLayout {
    /**
     * Maps view ids to child views; it is created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 drops the style attribute
    public RestRoomHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Passes mask 4, so the bridge keeps attributeSet and replaces defStyleAttr with 0.
     */
    public RestRoomHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public RestRoomHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_restroom_header, this, true);
        // An orientation of 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setShowIndicator(true);
            bannerViewPager.setAutoPlay(true);
            bannerViewPager.setDurationTime(1000);
            bannerViewPager.setIntervalTime(3000);
            ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
            ScreenUtil screenUtil = ScreenUtil.INSTANCE;
            // The height follows the screen width at a fixed ratio. For example, a 1080-pixel-wide
            // screen gives 1080 / 1.3392857 ≈ 806.4, which the cast truncates to 806. The params
            // object is changed in place, before the first layout pass.
            layoutParams.height = (int) (((float) screenUtil.getScreenWidth()) / 1.3392857F);
        }
    }

    /**
     * On a miss, the map stores whatever findViewById returns, including null. A null entry reads
     * back as a miss, so it is searched for again next time. This class never clears the map, so
     * the first instance found for an id is kept.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * For null it only sets GONE and leaves the children's old content as it was. Otherwise it
     * makes the header visible, hands the whole record to the info view, and hands only the cover
     * slides to the banner.
     */
    public final void setData(RestRoomDetailResponse.RestRoomDetailData restRoomDetailData) {
        if (restRoomDetailData != null) {
            setVisibility(View.VISIBLE);
            RestRoomInfoView restRoomInfoView = (RestRoomInfoView) findCachedView(R.id.restroom_header_detail_info);
            if (restRoomInfoView != null) {
                restRoomInfoView.setData(restRoomDetailData);
            }
            CommonDetailBannerViewPager commonDetailBannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
            if (commonDetailBannerViewPager != null) {
                commonDetailBannerViewPager.setData(restRoomDetailData.getCover_slides());
                return;
            }
            return;
        }
        setVisibility(View.GONE);
    }

    public final void setOnBannerClickListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        CommonDetailBannerViewPager commonDetailBannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
        if (commonDetailBannerViewPager != null) {
            commonDetailBannerViewPager.setOnClickListener(listener);
        }
    }

    public final void setOnPageChangedListener(OnCyclePageChangedListener onCyclePageChangedListener) {
        Intrinsics.checkParameterIsNotNull(onCyclePageChangedListener, "listener");
        // The assignment compiles only because CommonDetailBannerViewPager is a CycleViewPager,
        // and the setter is called through that type.
        CycleViewPager cycleViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
        if (cycleViewPager != null) {
            cycleViewPager.setOnPageChangedListener(onCyclePageChangedListener);
        }
    }

    public final void startBanner() {
        CycleViewPager cycleViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
        if (cycleViewPager != null) {
            cycleViewPager.release();
        }
    }

    public final void stopBanner() {
        CycleViewPager cycleViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.restroom_header_banner_viewpager);
        if (cycleViewPager != null) {
            cycleViewPager.resumeAutoPlay();
        }
    }
}
