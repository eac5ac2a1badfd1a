/*
 * Shows a package detail header: a banner pager of images stacked above a PackageInfoView.
 * Construction inflates the layout into this view and configures the banner. setData then fills
 * both children from one PacketDetailData and turns each image into a CommonModelBanner. The
 * listener, click and cycle methods forward to the banner only when it is found. Every child
 * lookup goes through _$_findCachedViewById, which caches views by id in a lazily created HashMap.
 */
package com.torbetix.app.packet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.CommonDetailBannerViewPager;

import app.alarm.cycle.OnCyclePageChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class PackageHeaderView extends LinearLayout {

  public HashMap _$_findViewCache;

  // Each set bit of the mask replaces the matching argument with its default.
  public PackageHeaderView(Context paramContext, AttributeSet paramAttributeSet, int paramInt, int mask, DefaultConstructorMarker marker) {
    // Mask bit 2 clears the attribute set to null and bit 4 resets the style to 0; the context
    // always passes through.
    this(paramContext, (mask & 2) != 0 ? null : paramAttributeSet, (mask & 4) != 0 ? 0 : paramInt);
  }

  public PackageHeaderView(Context paramContext) {
    // Mask 6 is 2|4, so both the attribute set and the style take their defaults.
    this(paramContext, null, 0, 6, null);
  }

  public PackageHeaderView(Context paramContext, AttributeSet paramAttributeSet) {
    this(paramContext, paramAttributeSet, 0, 4, null);
  }

  public PackageHeaderView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    // Inflating with attachToRoot true adds the layout's views as children of this view, and this
    // must happen before any lookup below can find the banner.
    LayoutInflater.from(paramContext).inflate(R.layout.view_packet_header, this, true);
    setOrientation(VERTICAL);
    CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
    if (localBanner != null) {
      localBanner.setShowIndicator(true);
      localBanner.setAutoPlay(true);
      // Passes 1000 as the duration and 3000 as the interval to the banner.
      localBanner.setDurationTime(1000);
      localBanner.setIntervalTime(3000);
    }
  }

  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      this._$_findViewCache = new HashMap<>();
    }
    View v = (View) this._$_findViewCache.get(id);
    // A null result is stored too, so an id with no matching view is searched again on every call
    // instead of being served from the cache.
    if (v == null) {
      v = findViewById(id);
      this._$_findViewCache.put(id, v);
    }
    return v;
  }


  public final void setBannerViewPageClick(Function1<? super Integer, Unit> paramPageClick) {
    CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
    if (localBanner != null) {
      localBanner.setPageClick(paramPageClick);
    }
  }

  public final void setData(PacketDetailResponse.PacketDetailData paramPacketDtail) {
    // A null detail only hides the header with GONE; the banner and info view keep whatever they
    // last showed.
    if (paramPacketDtail != null) {
      setVisibility(VISIBLE);
      PackageInfoView localInfo = (PackageInfoView) this._$_findCachedViewById(R.id.packet_header_detail_info);
      if (localInfo != null) {
        localInfo.setData(paramPacketDtail);
      }
      ArrayList<CommonModelBanner> localArrayList = new ArrayList<>();
      Iterable localImages = paramPacketDtail.getImage();
      // With no image list the loop is skipped and the banner still receives an empty list.
      if (localImages != null) {
        for (PacketDetailResponse.ImageModel i : (Iterable<PacketDetailResponse.ImageModel>) localImages) {
          // Each page takes the detail title, the type string "image", and the image's url and id;
          // the other three arguments are empty strings.
          localArrayList.add(new CommonModelBanner("", "", paramPacketDtail.getTitle(), "image", i.getUrl(), "", i.getId()));
        }
      }
      CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
      if (localBanner != null) {
        localBanner.setData(localArrayList);
      }
    } else {
      setVisibility(GONE);
    }
  }

  public final void setOnPageChangedListener(OnCyclePageChangedListener paramOnCyclePageChangedListener) {
    CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
    if (localBanner != null) {
      localBanner.setOnPageChangedListener(paramOnCyclePageChangedListener);
    }
  }

  public final void startCycle() {
    CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
    if (localBanner != null) {
      localBanner.release();
    }
  }

  public final void stopCycle() {
    CommonDetailBannerViewPager localBanner = (CommonDetailBannerViewPager) this._$_findCachedViewById(R.id.packet_header_banner_viewpager);
    if (localBanner != null) {
      localBanner.resumeAutoPlay();
    }
  }
}
