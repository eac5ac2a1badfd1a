/*
 * The carousel pager behind ListBannerView. It keeps its own copy of the banner list and serves
 * one image page per banner through a PageViewSource adapter. setData fills that list and installs
 * the adapter. The adapter reads the list at call time, so the page count and images follow the
 * latest data.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationListResp;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.ViewPagerEx;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.util.ListUtils;
import app.alarm.cycle.PageViewSource;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * ListBannerViewPager
 * @remarks 列表页广告轮询图
 */
public final class ListBannerViewPager extends CycleViewPager {
	
	public final List<ReservationListResp.BannerBean> banners;
	/**
	 * The adapter reaches banners through getBanners on each call rather than holding it. That
	 * works even though banners is assigned in the constructor body, after this initializer runs.
	 */
	public final PageViewSource pagerAdapter = new PageViewSource() {
		@Override
		public View createView(int position) {
			// Inflated with the inner view pager as parent but not attached to it.
			View view = LayoutInflater.from(ListBannerViewPager.getMContext(ListBannerViewPager.this))
					.inflate(R.layout.item_list_cycle_banner, ListBannerViewPager.getMViewPager(ListBannerViewPager.this), false);
			// The page's position is stored as a tag under R.string.id.
			view.setTag(R.string.id, Integer.valueOf(position));
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			// When ListUtils.getOrNull yields null, the page is returned with no image set.
			ReservationListResp.BannerBean bean = (ReservationListResp.BannerBean) ListUtils.getOrNull(ListBannerViewPager.getBanners(ListBannerViewPager.this),
					position);
			if (bean != null && view != null) {
				AsyncImageView image = (AsyncImageView) view.findViewById(R.id.item_list_banner_img);
				if (image != null) {
					image.setUrl(bean.getImg());
				}
			}
			return view;
		}

		@Override
		public int getCount() {
			return ListBannerViewPager.getBanners(ListBannerViewPager.this).size();
		}
	};
	
	// Default-argument bridge: bit 2 drops the attribute set.
	public ListBannerViewPager(final Context context, final AttributeSet set, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
		this(context, (mask & 0x2) != 0x0 ? null : set);
	}
	
	public ListBannerViewPager(final Context context, final AttributeSet set) {
		super(context, set);
		this.banners = new ArrayList<ReservationListResp.BannerBean>();
	}

	public ListBannerViewPager(final Context context) {
		// Mask 2 drops the attribute set, so this ends in super(context, null).
		this(context, null, 2, null);
	}

	public static final List getBanners(final ListBannerViewPager listBannerViewPager) {
		return listBannerViewPager.banners;
	}

	/**
	 * These expose CycleViewPager's mContext and viewPager to the anonymous adapter.
	 */
	public static final Context getMContext(final ListBannerViewPager listBannerViewPager) {
		return listBannerViewPager.mContext;
	}

	public static final ViewPagerEx getMViewPager(final ListBannerViewPager listBannerViewPager) {
		return listBannerViewPager.viewPager;
	}

	/**
	 * Null or empty data hides the pager and keeps the old banners. Otherwise the list is copied
	 * before the adapter is set, so getCount sees the new size.
	 */
	public final void setData(final List<ReservationListResp.BannerBean> collection) {
		if (collection != null) {
			if (!collection.isEmpty()) {
				this.setVisibility(View.VISIBLE);
				this.banners.clear();
				this.banners.addAll(collection);
				this.setPagerAdapter(this.pagerAdapter);
				return;
			}
		}
		this.setVisibility(View.GONE);
	}
}
