/*
 * Cycle pager that shows one background image per URL of a theme story. setData copies the URLs
 * into imageUrls and installs the pager adapter. The adapter builds each page on demand by
 * inflating an item layout and loading the URL at that index with Glide. Pages fade in place
 * through FadePageTransformer.
 */
package com.torbetix.app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.alarm.CenteredBitmapDrawable;
import app.alarm.cycle.PageViewSource;
import app.util.AppNative;
import app.util.ListUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class HomeThemeViewPager extends CycleViewPager {

    /**
     * Shared with pagerAdapter, which reads it live for both the page count and each page's URL.
     * Only setData changes it.
     */
    public final List<String> imageUrls;

    public final PageViewSource pagerAdapter;

    public HomeThemeViewPager(Context context) {
        // Mask 2 makes attrs null.
        this(context, null, 2, null);
    }

    // Applies default values for the arguments flagged in mask.
    public HomeThemeViewPager(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public HomeThemeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.imageUrls = new ArrayList();
        this.pagerAdapter = new PageViewSource() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public View createView(int index) {
                // Pages are inflated against viewPager without being attached, and each is tagged
                // with its index under R.string.id.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_theme, viewPager, false);
                itemView.setTag(R.string.id, index);
                String bgUrl = ListUtils.getOrNull(imageUrls, index);
                // When no URL exists for the index, the page is returned with no image request.
                if (bgUrl != null) {
                    // 背景
                    AsyncImageView item_home_theme_img = itemView.findViewById(R.id.item_home_theme_img);
                    // Animation is off. Until the load finishes, the placeholder is a
                    // CenteredBitmapDrawable built from the logo placeholder and the image view's
                    // default background.
                    Glide.with(context)
                            .load(bgUrl)
                            .dontAnimate()
                            .apply(new RequestOptions().placeholder(new CenteredBitmapDrawable(
                                            item_home_theme_img.getResources(), R.drawable.icon_logo_placeholder,
                                            item_home_theme_img.getDefaultImageBg(), true)
                                    )
                            ).into(item_home_theme_img);

                    if (!AppNative.isRoundCornerDisabled()) {
                        item_home_theme_img.setRoundedCorners(false, false, true, true);
                    }
                }
                return itemView;
            }

        };
    }

    public final void setData(List<String> data) {
        // Null or empty input only hides the pager and keeps the old URLs.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // The list is refilled in place because imageUrls is final and the adapter reads this
            // same list.
            this.imageUrls.clear();
            this.imageUrls.addAll(data);

            setPagerAdapter(pagerAdapter);

            // 透明度变化的动画
            setPageTransformer(new FadePageTransformer());
        }
    }
}
