/*
 * Shows a detail record as a vertical block with an auto-playing image carousel above an info
 * section. The constructor inflates the layout and configures the banner pager once. setData
 * pushes the record to the nested PhotoPassInfoView and turns each carousel image into a banner
 * entry. The remaining methods forward start, stop, page-click and page-change wiring to the same
 * pager. Each looks the pager up through findCachedView and skips the call when the layout has no
 * such view.
 */
package com.torbetix.app.photopass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * PhotoPassHeaderView - 照片环游通用头部轮播视图
 */
public final class PhotoPassHeaderView extends LinearLayout {

    /**
     * Maps each resource id to the view found for it. It is created lazily, so it stays null until
     * findCachedView first runs.
     */
    public HashMap viewCache;

    public PhotoPassHeaderView(Context context) {
        // Mask 6 has bits 2 and 4 set, so attrs becomes null and callerId becomes 0. The
        // two-argument form passes mask 4, which keeps the given attrs and defaults only callerId.
        this(context, (AttributeSet) null, 0, 6, null);
    }

    public PhotoPassHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Kotlin default-argument constructor: the mask selects which arguments take their defaults.
    public PhotoPassHeaderView(Context context, AttributeSet attrs, int callerId, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : callerId);
    }

    public PhotoPassHeaderView(Context context, AttributeSet attrs, int callerId) {
        super(context, attrs, callerId);
        // Inflation with attachToRoot true must run before any findCachedView call, because the
        // lookups search the children it adds.
        LayoutInflater.from(context).inflate(R.layout.view_photo_pass_header, this, true);
        setOrientation(LinearLayout.VERTICAL);
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setShowIndicator(true);
            bannerViewPager.setAutoPlay(true);
            bannerViewPager.setDurationTime(1000);
            bannerViewPager.setIntervalTime(3000);
        }
    }

    /**
     * Checks viewCache first and falls back to findViewById, storing the result. A null result is
     * stored too, but get then returns null again, so a missing view is searched for on every
     * call.
     */
    public View findCachedView(int resourceId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(resourceId);
        if (cachedView == null) {
            cachedView = findViewById(resourceId);
            viewCache.put(resourceId, cachedView);
        }
        return cachedView;
    }


    public final void stopBanner() {
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.release();
        }
    }

    public final void startBanner() {
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.resumeAutoPlay();
        }
    }

    public final void setBannerViewPageClick(Function1<? super Integer, Unit> listener) {
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setPageClick(listener);
        }
    }

    /**
     * A null record hides the whole header. Otherwise the header is shown and the banner list is
     * rebuilt from scratch, so earlier pages are replaced rather than appended.
     */
    public final void setData(PhotoPassDetailResponse.PhotoPassDetailData data) {
        if (data != null) {
            setVisibility(View.VISIBLE);
            PhotoPassInfoView infoView = (PhotoPassInfoView) findCachedView(R.id.photo_header_detail_info);
            if (infoView != null) {
                infoView.setData(data);
            }
            List<CommonModelBanner> bannerList = new ArrayList<>();
            if (data.getCarousel() != null) {
                Iterator it = data.getCarousel().iterator();
                while (it.hasNext()) {
                    PhotoPassDetailResponse.ImageModel image = (PhotoPassDetailResponse.ImageModel) it.next();
                    // Every banner takes the record's title as its text, and only the image URL
                    // and id vary. For example, a carousel of three images yields three entries
                    // sharing one title. A null carousel leaves the list empty, and the pager
                    // still receives it.
                    bannerList.add(new CommonModelBanner("", "", data.getTitle(), "image", image.getUrl(), "", image.getId()));
                }
            }
            CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
            if (bannerViewPager != null) {
                bannerViewPager.setData(bannerList);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void setOnPageChangedListener(OnCyclePageChangedListener listener) {
        CommonDetailBannerViewPager bannerViewPager = (CommonDetailBannerViewPager) findCachedView(R.id.photo_header_banner_viewpager);
        if (bannerViewPager != null) {
            bannerViewPager.setOnPageChangedListener(listener);
        }
    }
}
