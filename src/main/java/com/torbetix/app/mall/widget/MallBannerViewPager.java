/*
 * Feeds banner images to the CycleViewPager base. setData copies a non-empty list into banners and
 * installs pagerAdapter, whose getCount and createView read that same list live: each position
 * inflates one item layout and starts loading the banner's back image URL into it. A null or empty
 * list only hides the pager and keeps the old data.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.util.ListUtils;
import app.alarm.cycle.PageViewSource;

import java.util.ArrayList;
import java.util.List;

public final class MallBannerViewPager extends CycleViewPager {
    public final List<MallResponse.Banner> banners = new ArrayList<>();

    public final PageViewSource pagerAdapter = new PageViewSource() {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public View createView(int position) {
            final Context context = MallBannerViewPager.this.context;
            View view = LayoutInflater.from(context).inflate(R.layout.item_mall_cycle_banner, viewPager, false);
            // Tags the item view with its position under the R.string.id key.
            view.setTag(R.string.id, position);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            // With no banner found, the item is returned without an image load.
            MallResponse.Banner banner = (MallResponse.Banner) ListUtils.getOrNull(banners, position);
            if (banner != null) {
                AsyncImageView bannerImg = (AsyncImageView)view.findViewById(R.id.item_mall_banner_img);
                if (bannerImg != null) {
                    bannerImg.loadUrlWithOptions(banner.getBack_img());
                }
            }

            return view;
        }
    };

    public final void setData(List<MallResponse.Banner> banners) {
        if (banners != null && !banners.isEmpty()) {
            this.setVisibility(View.VISIBLE);
            this.banners.clear();
            this.banners.addAll(banners);
            // The same adapter instance is installed again on each call; it holds no copy and
            // always reads banners.
            setPagerAdapter(pagerAdapter);
        }
        else {
            this.setVisibility(View.GONE);
        }

    }

    public MallBannerViewPager(Context context) {
        this(context, null);
    }

    public MallBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
