/*
 * Builds a vertical header for a service detail screen: an auto-playing banner above a
 * ServiceInfoView, both inflated from view_service_header. The constructor configures the banner
 * once, and bindData fills the banner and the info view from a ServiceDetailData. The other
 * methods forward play control and listeners to the banner. Child views are resolved through a
 * lazy id cache.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.ServiceDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;
import app.media.storage.ScreenUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ServiceHeaderView extends LinearLayout {
    public HashMap<Integer, View> _$_findViewCache;

    public ServiceHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                             DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 2 of mask replaces attrs with null and bit 4
        // replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ServiceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_service_header, this, true);
        setOrientation(LinearLayout.VERTICAL);
        CommonDetailBannerViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
        // The height set below is the screen width divided by 1.3392857, truncated; a
        // 1080-pixel-wide screen gives 806 pixels.
        if (pager != null) {
            pager.setShowIndicator(true);
            pager.setAutoPlay(true);
            pager.setDurationTime(1000);
            pager.setIntervalTime(3000);
            // banner 高度按屏幕宽度等比计算
            pager.getLayoutParams().height = (int) (ScreenUtil.INSTANCE.getScreenWidth() / 1.3392857F);
        }
    }

    public ServiceHeaderView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public final void bindData(ServiceDetailResponse.ServiceDetailData result, String store_id) {
        // A null result changes nothing, not even visibility, so a view hidden earlier stays
        // hidden.
        if (result != null) {
            setVisibility(VISIBLE);

            ServiceInfoView infoView = (ServiceInfoView) _$_findCachedViewById(R.id.service_header_detail_info);
            if (infoView != null) {
                // store_id is only forwarded to the info view.
                infoView.bindServiceDetail(result, store_id);
            }

            CommonDetailBannerViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
            if (pager != null) {
                pager.setData(result.getCover_slides());
            }
        }
    }

    public final void startAutoPlay() {
        // Forwards to the banner's release(); stopAutoPlay forwards to resumeAutoPlay().
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
        if (pager != null) {
            pager.release();
        }
    }

    public final void stopAutoPlay() {
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
        if (pager != null) {
            pager.resumeAutoPlay();
        }
    }

    public final void setOnBannerClickListener(Function1<? super Integer, Unit> listener) {
        CommonDetailBannerViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
        if (pager != null) {
            pager.setOnClickListener(listener);
        }
    }

    public final void setOnPageChangedListener(OnCyclePageChangedListener listener) {
        CycleViewPager pager = (CommonDetailBannerViewPager) _$_findCachedViewById(R.id.service_header_banner_viewpager);
        if (pager != null) {
            pager.setOnPageChangedListener(listener);
        }
    }

    /**
     * Caches findViewById results per id; a null result is stored, but a null hit falls through to
     * findViewById again on the next call.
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
