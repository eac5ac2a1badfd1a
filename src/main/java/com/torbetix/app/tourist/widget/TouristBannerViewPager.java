/*
 * Cycling banner pager for the tourist centre that builds one page per banner. setData copies the
 * banners into mBannerList and attaches pagerAdapter, which is created once in the constructor.
 * The adapter reads the same list for its count and for each page it builds. Each page inflates
 * the item layout, loads the banner image, and fills in the title and subtitle. A null or empty
 * list only hides the view and leaves the previous banners in place.
 */
package com.torbetix.app.tourist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.tourist.model.ServiceCustomerServiceResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.util.LanguageHelper;
import app.util.ListUtils;
import app.util.TextFormatter;
import app.util.TypefaceHelper;
import app.alarm.cycle.PageViewSource;

import java.util.ArrayList;
import java.util.List;

/** 旅游中心 轮播图盛器 */
public final class TouristBannerViewPager extends CycleViewPager {

  public TouristBannerViewPager(Context context) {
    this(context, null);
  }

  /** 图片数据 */
  public final List<ServiceCustomerServiceResponse.ServiceBanner> mBannerList = new ArrayList<>();

  /**
   * Single adapter instance shared across setData calls; it holds no copy of the data and always
   * reads mBannerList live.
   */
  public final PageViewSource pagerAdapter;

  public TouristBannerViewPager(final Context context, AttributeSet attrs) {
    super(context, attrs);
    pagerAdapter = new PageViewSource() {
      @Override
      public int getCount() {
        return mBannerList.size();
      }

      @Override
      public View createView(int i) {
        View inflate = LayoutInflater.from(
          mContext
        ).inflate(R.layout.item_tourist_cycle_banner, viewPager, false);
        // Tags the page with its position under the R.string.id key, so code holding the view can
        // recover which banner it shows.
        inflate.setTag(R.string.id, i);
        RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
          );
        inflate.setLayoutParams(layoutParams);
        // If no banner comes back for this position, the inflated page is returned empty, with no
        // image or text bound.
        ServiceCustomerServiceResponse.ServiceBanner serviceBanner = ListUtils.getOrNull(mBannerList, i);
        if (null != serviceBanner && null != inflate) {
          AsyncImageView findViewById = inflate.findViewById(R.id.item_tourist_banner_img);
          if (null != findViewById) {
            findViewById.setScaleType(ImageView.ScaleType.CENTER_CROP);
            findViewById.loadUrlWithOptions(serviceBanner.getImage());
            TextView title = inflate.findViewById(R.id.title);
            if (null != title) {
              // The title is passed through replaceSymbolTokens with the flags false and true
              // before display.
              title.setText(
                TextFormatter.INSTANCE.replaceSymbolTokens(
                  serviceBanner.getTitle(),
                  false,
                  true
                )
              );
              // The font depends on whether the current language uses the system font.
              title.setTypeface(
                LanguageHelper.isSystemFontLanguage() ?
                  TypefaceHelper.INSTANCE.c(context) :
                  TypefaceHelper.INSTANCE.a(context)
              );
            }
            TextView subtitle = inflate.findViewById(R.id.subtitle);
            // A null subtitle becomes an empty string, so the layout's placeholder text is never
            // shown.
            if (null != subtitle) subtitle.setText(
              null == serviceBanner.getSubtitle() ? "" : serviceBanner.getSubtitle()
            );
          }
        }
        return inflate;
      }
    };
  }

  public final List<ServiceCustomerServiceResponse.ServiceBanner> getMBannerList() {
    return mBannerList;
  }

  public final void setData(List<ServiceCustomerServiceResponse.ServiceBanner> dataList) {
    // Returning early on empty input skips the clear, so the banners already shown stay in
    // mBannerList while the view is hidden.
    if (dataList == null || dataList.isEmpty()) {
      setVisibility(View.GONE);
      return;
    } else setVisibility(View.VISIBLE);
    // Clearing first replaces the banners rather than appending, and setPagerAdapter then rebuilds
    // the pages from the new list.
    mBannerList.clear();
    mBannerList.addAll(dataList);
    setPagerAdapter(pagerAdapter);
  }
}
