/*
 * Binds a list of image URLs to the cycling pager. setData copies the URLs into imageUrls and
 * hands pageSource to the parent's setPagerAdapter, which asks pageSource for a count and then for
 * one view per position. Each page is inflated from view_cycle_image and tagged with its position
 * under R.string.id. Its AsyncImageView takes its scale type and corner radius from the fields at
 * the moment it is built. Settings changed after setData therefore only reach pages built by a
 * later setData call.
 */
package com.torbetix.app.widget.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import app.alarm.cycle.PageViewSource;
import app.util.DensityUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CycleImageViewPager extends CycleViewPager {

    public List<String> imageUrls = new ArrayList<String>();
    public int roundCornerRadius = 5;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public CycleImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundConnerRadius(int roundConnerRadius) {
        // stored in dp; converted to pixels when the page view is built
        this.roundCornerRadius = roundConnerRadius;
    }

    /**
     * A null or empty list hides the pager and leaves the previous URLs and pages in place.
     * Otherwise the elements are copied into imageUrls, so later changes to the caller's list do
     * not reach the pages.
     */
    public void setData(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            this.setVisibility(VISIBLE);
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
            setPagerAdapter(pageSource);
        } else {
            this.setVisibility(GONE);
        }
    }

    public void setDefaultImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public PageViewSource pageSource = new PageViewSource() {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public View getView(final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_cycle_image, viewPager, false);
            // The parent's click handler only reports a click when this keyed tag holds an
            // Integer.
            view.setTag(R.string.id, position);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);

            AsyncImageView iv = view.findViewById(R.id.view_cycle_img);
            iv.setScaleType(scaleType);
            // A radius of zero or less skips rounding; both branches load the URL for this
            // position from imageUrls.
            if (roundCornerRadius > 0) {
                iv.setRoundedCornerRadius(DensityUtils.a(roundCornerRadius));
                iv.setUrl(ListUtils.getItem(imageUrls, position));
            } else {
                iv.setUrl(ListUtils.getItem(imageUrls, position));
            }
            return view;
        }
    };
}
