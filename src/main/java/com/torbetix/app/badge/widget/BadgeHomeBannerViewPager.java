/*
 * Shows the user's unlocked badges on the home screen, either as a single image or as a looping
 * ViewPager2 carousel, with a name and date label for the current badge. initView or
 * initViewWithScale must run first. It inflates the layout, finds the child views, and creates the
 * adapter and LoopPageChangeListener that setData later fills. setData pads a two- or three-badge
 * list with edge copies into badgeList, and the adapter click handler and the page-change listener
 * both read that list by position. Tapping a badge opens BadgeDetailActivity for its id.
 */
package com.torbetix.app.badge.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;
import app.badge.ui.BadgeBannerAdapter2;
import app.share.util.ShareUtils;
import app.ui.widget.ScalePageTransformer;
import app.ui.widget.LoopPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BadgeHomeBannerViewPager extends RelativeLayout {
    /**
     * Cast from the constructor's context, so this view can only be built with an Activity
     * context; any other context throws ClassCastException.
     */
    public final Activity activity;
    /**
     * Padded copy of the last list passed to setData. Positions reported by the adapter click
     * handler and the page-change listener index into this list, not into the caller's list.
     */
    public final List<BadgeHomeResponse.BadgeDetailResp> badgeList = new ArrayList<>();
    /**
     * Shared by initViewWithScale and setData, which both add transformers to it before handing it
     * to the pager.
     */
    public final CompositePageTransformer pageTransformer = new CompositePageTransformer();

    public AsyncImageView singleImageView;
    public ViewPager2 viewPager;
    public AppCompatTextView badgeNameView;
    public AppCompatTextView badgeTimeView;

    public BadgeBannerAdapter2 pagerAdapter;

    /**
     * Created in initViewWithScale with the size of the still-empty badgeList; setData later
     * supplies the real padded count.
     */
    public LoopPageChangeListener carouselHelper;

    public BadgeHomeBannerViewPager(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public BadgeHomeBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public BadgeHomeBannerViewPager(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    /**
     * Uses a fixed scale of 0.5 for the carousel page transformer.
     */
    public BadgeHomeBannerViewPager initView(boolean isCarousel) {
        return initViewWithScale(isCarousel, 0.5f);
    }

    /**
     * Requires initView first, since every branch uses views and helpers created there. An empty
     * list returns right after making the view visible, leaving the previous badgeList and labels
     * as they were.
     */
    public void setData(List<BadgeHomeResponse.BadgeDetailResp> badges) {
        setVisibility(VISIBLE);
        if (badges.isEmpty()) {
            return;
        }
        badgeList.clear();
        if (badges.size() == 3) {
            singleImageView.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);

            // Wrap the list with the edge items so the pager can loop
            badgeList.add(badges.get(2));
            badgeList.addAll(badges);
            badgeList.add(badges.get(0));
            // For badges A,B,C the padded list is C,A,B,C,A, which is five items with the real
            // first badge A at index 1; the loop listener is told the padded count.
            carouselHelper.setItemCount(badgeList.size());
            pagerAdapter.setBanners(badgeList);
            // Jumps to index 1 without animation, so the first real badge is centred with a padded
            // copy on each side.
            viewPager.setCurrentItem(1, false);

            BadgeHomeResponse.BadgeDetailResp item = badgeList.get(1);
            if (!TextUtils.isEmpty(item.getBadgeName())) {
                badgeNameView.setText(item.getBadgeName());
                badgeNameView.setVisibility(VISIBLE);
            } else {
                badgeNameView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(item.getBadgeTime())) {
                // Keeps only the text before the first space and turns each hyphen into a slash,
                // so "a-b-c xyz" shows as "a/b/c"; a value with no space is kept whole.
                badgeTimeView.setText(item.getBadgeTime().split(" ")[0].replace("-", "/"));
                badgeTimeView.setVisibility(VISIBLE);
            } else {
                badgeTimeView.setVisibility(GONE);
            }
        } else if (badges.size() == 2) {
            singleImageView.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);

            // With badges A,B the list becomes B,A,B,A. Like the three-badge case, it starts on
            // index 1, which is badge A.
            badgeList.add(badges.get(1));
            badgeList.addAll(badges);
            badgeList.add(badges.get(0));
            carouselHelper.setItemCount(badgeList.size());
            pagerAdapter.setBanners(badgeList);
            viewPager.setCurrentItem(1, false);

            BadgeHomeResponse.BadgeDetailResp item = badgeList.get(1);
            if (!TextUtils.isEmpty(item.getBadgeName())) {
                badgeNameView.setText(item.getBadgeName());
                badgeNameView.setVisibility(VISIBLE);
            } else {
                badgeNameView.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(item.getBadgeTime())) {
                badgeTimeView.setText(item.getBadgeTime().split(" ")[0].replace("-", "/"));
                badgeTimeView.setVisibility(VISIBLE);
            } else {
                badgeTimeView.setVisibility(GONE);
            }
        } else if (badges.size() == 1) {
            singleImageView.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);

            BadgeHomeResponse.BadgeDetailResp item = badges.get(0);
            // Only this branch loads an image here; the pager branches pass badgeList to
            // BadgeBannerAdapter2 through setBanners instead.
            Glide.with(activity).load(item.getBadgeDImageUrlY()).dontAnimate()
                    .apply(new RequestOptions()).into(singleImageView);

            // The name and time use the same visibility toggling as the other branches.
            if (!TextUtils.isEmpty(item.getBadgeName())) {
                badgeNameView.setText(item.getBadgeName());
                badgeNameView.setVisibility(VISIBLE);
            } else {
                badgeNameView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(item.getBadgeTime())) {
                badgeTimeView.setText(item.getBadgeTime().split(" ")[0].replace("-", "/"));
                badgeTimeView.setVisibility(VISIBLE);
            } else {
                badgeTimeView.setVisibility(GONE);
            }
            // The lambda captures this badge, so a tap on the single image opens the detail screen
            // for it through onBadgeClick.
            singleImageView.setOnClickListener(v -> {
                h_2.a(null, v);
                this.onBadgeClick(item, v);
                h_2.a("[GenerateDynamicMethod]", "lambda$setData$2$GIO0");
            });
        } else {
            singleImageView.setVisibility(GONE);
            viewPager.setVisibility(GONE);

            pagerAdapter.setBanners(badgeList);
        }
        if (badges.size() > 1) {
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0. Padding both
            // sides by 65 dp with clipToPadding off lets the neighbouring pages show at the edges.
            RecyclerView recyclerView = (RecyclerView) this.viewPager.getChildAt(0);
            recyclerView.setPadding(ShareUtils.dp2px(activity, 65.0F), 0,
                    ShareUtils.dp2px(activity, 65.0F), 0);
            recyclerView.setClipToPadding(false);
            // Adds a 2 dp gap between pages on top of any scale transformer added in
            // initViewWithScale.
            pageTransformer.addTransformer(
                    new MarginPageTransformer(
                            ShareUtils.dp2px(activity, 2.0F)));
            viewPager.setPageTransformer(pageTransformer);

            // Keeps one page laid out on each side, so the peeking neighbours are drawn.
            viewPager.setOffscreenPageLimit(1);

            // Because an empty list returned earlier, the section title is shown whenever this
            // point is reached with one or more badges.
            findViewById(R.id.view_badge_home_unlock_show_title).setVisibility(VISIBLE);
        } else if (badges.size() == 1) {
            findViewById(R.id.view_badge_home_unlock_show_title).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.view_badge_home_unlock_show_title).setVisibility(GONE);
        }
    }

    /**
     * Inflates view_badge_home_unlock_show into this layout and returns this, so construction and
     * setup can be chained. With isCarousel false no scale transformer is added, though setData
     * may still add a margin one.
     */
    public BadgeHomeBannerViewPager initViewWithScale(boolean isCarousel, float scale) {
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.view_badge_home_unlock_show, this, true);

        singleImageView = root.findViewById(R.id.view_badge_home_unlock_show_view_single);
        viewPager = root.findViewById(R.id.view_badge_home_unlock_show_view_pager);
        badgeNameView = root.findViewById(R.id.view_badge_home_unlock_show_badge_name);
        badgeTimeView = root.findViewById(R.id.view_badge_home_unlock_show_badge_time);
        pagerAdapter = new BadgeBannerAdapter2(activity);
        // Falls back to an empty id when the badge at that position has a null or empty id, and
        // opens BadgeDetailActivity either way.
        pagerAdapter.setClickListener(position -> {
            String badgeId = "";
            if (!TextUtils.isEmpty(badgeList.get(position).getBadgeId())) {
                badgeId = badgeList.get(position).getBadgeId();
            }
            BadgeDetailActivity.Companion.startBadgeDetail(activity, badgeId);
        });
        viewPager.setAdapter(pagerAdapter);

        if (isCarousel) {
            pageTransformer.addTransformer(
                    new ScalePageTransformer(scale));
            viewPager.setPageTransformer(pageTransformer);
        }

        carouselHelper = new LoopPageChangeListener(viewPager, badgeList.size());
        // The bounds check skips any position outside the padded list, which is every position
        // while badgeList is still empty.
        carouselHelper.setListener((whichPage, position) -> {
            Timber.INSTANCE.d("current position is " + position);
            if (position >= 0 && position < badgeList.size()) {
                BadgeHomeResponse.BadgeDetailResp item = badgeList.get(position);
                if (!TextUtils.isEmpty(item.getBadgeName())) {
                    badgeNameView.setText(item.getBadgeName());
                    badgeNameView.setVisibility(VISIBLE);
                } else {
                    badgeNameView.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(item.getBadgeTime())) {
                    badgeTimeView.setText(item.getBadgeTime().split(" ")[0].replace("-", "/"));
                    badgeTimeView.setVisibility(VISIBLE);
                } else {
                    badgeTimeView.setVisibility(GONE);
                }
            }
        });
        // Registration is what makes the listener above run on page changes, keeping the name and
        // date labels in step with the current page.
        viewPager.registerOnPageChangeCallback(carouselHelper);

        return this;
    }

    /**
     * Passes the badge's id as returned, without the empty-string fallback the pager click handler
     * applies.
     */
    private void onBadgeClick(BadgeHomeResponse.BadgeDetailResp item, View view) {
        BadgeDetailActivity.Companion.startBadgeDetail(activity, item.getBadgeId());
    }
}
