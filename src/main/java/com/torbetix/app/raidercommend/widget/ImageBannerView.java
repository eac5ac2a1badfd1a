/*
 * Shows a cycling image banner with its own row of indicator dots. The constructor inflates
 * view_raider_banner into this layout, turns off the RaiderBannerViewPager's built-in indicator
 * and enables auto play. It also wires page changes to restyle the dots and page taps to open the
 * tapped image's jump url. setImages must get a non-empty list for the banner to show: it copies
 * the list into groupImages, builds one dot per image and binds the same list to the pager, so
 * click positions line up with groupImages. setViewPagerVisible resumes auto play or releases the
 * pager.
 */
package com.torbetix.app.raidercommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse;

import app.util.DensityUtils;
import app.util.UrlRouter;
import app.alarm.cycle.ItemClickListener;
import app.alarm.cycle.OnCyclePageChangedListener;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ImageBannerView extends LinearLayout {
    /**
     * Lazily created map from view id to the found view, used by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Holds the images last passed to setImages; a tap at pager position n opens the jump url of
     * element n.
     */
    public final List<RaiderRecommendResponse.GroupImage> groupImages;
    /**
     * Set from DensityUtils.a(3) and applied as both the left and right margin of every dot, so
     * neighbouring dots sit two margins apart.
     */
    public int indicatorMargin;

    public ImageBannerView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ImageBannerView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, which keeps attributeSet and defaults defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Bits set in the mask replace the matching argument with its default value
    public ImageBannerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessor that the anonymous click listener uses to reach groupImages.
     */
    public static final List access$getGroupImages$p(ImageBannerView imageBannerView) {
        return imageBannerView.groupImages;
    }

    // One dot per image, the first one drawn as selected; hidden for a single image
    public final void buildIndicators(List<RaiderRecommendResponse.GroupImage> list) {
        // Old dots are cleared and the row is shown first, so a new list replaces any previous
        // dots instead of adding to them.
        LinearLayout indicatorLayout = (LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator);
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        int index = 0;
        // A null list counts as zero images.
        int size = list == null ? 0 : list.size();
        // With zero or one image the dot row is hidden; it is shown again above when a later list
        // is longer.
        if (size <= 1) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator);
            linearLayout.setVisibility(View.GONE);
            return;
        }
        if (list == null) {
            return;
        }
        Iterator<RaiderRecommendResponse.GroupImage> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The index can only go negative after wrapping past Integer.MAX_VALUE, and in that
            // case throwIndexOverflow throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RaiderRecommendResponse.GroupImage groupImage = (RaiderRecommendResponse.GroupImage) next;
            View view = new View(getContext());
            // The first dot starts selected at size DensityUtils.a(8) and the rest start unchecked
            // at DensityUtils.a(6), the same styling setCurrentIndicatorSelected gives for
            // position 0. With three images the sizes run a(8), a(6), a(6).
            if (index == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                layoutParams.leftMargin = this.indicatorMargin;
                layoutParams.rightMargin = this.indicatorMargin;
                view.setLayoutParams(layoutParams);
                view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_mall_indicate_selected));
            } else {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                layoutParams2.leftMargin = this.indicatorMargin;
                layoutParams2.rightMargin = this.indicatorMargin;
                view.setLayoutParams(layoutParams2);
                view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_mall_indicate_unchecked));
            }
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator);
            if (linearLayout2 != null) {
                linearLayout2.addView(view);
            }
            index = nextIndex;
        }
    }

    /**
     * Restyles every dot: the child at position becomes the larger selected dot and all others the
     * smaller unchecked one. With three dots and position 1, child 1 gets a(8) and children 0 and
     * 2 get a(6). A position outside 0 to childCount - 1 leaves every dot unchecked.
     */
    private final void setCurrentIndicatorSelected(int position) {
        if (((LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator)) == null) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator);
        int childCount = linearLayout.getChildCount();
        // An empty row needs no restyling; buildIndicators leaves the row empty when given one
        // image.
        if (childCount <= 0) {
            return;
        }
        int index = 0;
        while (true) {
            int nextIndex = index + 1;
            View childAt = ((LinearLayout) _$_findCachedViewById(R.id.view_banner_indicator)).getChildAt(index);
            // Null children are skipped, and the loop stops once nextIndex reaches childCount.
            if (childAt != null) {
                if (index == position) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.a(8), DensityUtils.a(8));
                    layoutParams.leftMargin = this.indicatorMargin;
                    layoutParams.rightMargin = this.indicatorMargin;
                    childAt.setLayoutParams(layoutParams);
                    childAt.setBackground(ContextCompat.getDrawable(childAt.getContext(), R.drawable.bg_mall_indicate_selected));
                } else {
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.a(6), DensityUtils.a(6));
                    layoutParams2.leftMargin = this.indicatorMargin;
                    layoutParams2.rightMargin = this.indicatorMargin;
                    childAt.setLayoutParams(layoutParams2);
                    childAt.setBackground(ContextCompat.getDrawable(childAt.getContext(), R.drawable.bg_mall_indicate_unchecked));
                }
            }
            if (nextIndex >= childCount) {
                return;
            }
            index = nextIndex;
        }
    }

    /**
     * Forwards to the pager: true resumes auto play and false calls release; if no pager is found,
     * nothing happens.
     */
    public final void setViewPagerVisible(boolean visible) {
        if (visible) {
            RaiderBannerViewPager raiderBannerViewPager = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
            if (raiderBannerViewPager == null) {
                return;
            }
            raiderBannerViewPager.resumeAutoPlay();
            return;
        }
        RaiderBannerViewPager raiderBannerViewPager2 = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
        if (raiderBannerViewPager2 == null) {
            return;
        }
        raiderBannerViewPager2.release();
    }

    /**
     * Main constructor; the two shorter constructors and the mask constructor all end here.
     */
    public ImageBannerView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        List<RaiderRecommendResponse.GroupImage> arrayList;
        arrayList = new ArrayList();
        this.groupImages = arrayList;
        // groupImages and indicatorMargin are set before inflating and before any listener can
        // fire.
        this.indicatorMargin = DensityUtils.a(3);
        // Inflating with attachToRoot true adds the layout's children to this view, so the lookups
        // below can find the pager and the dot row.
        LayoutInflater.from(context).inflate(R.layout.view_raider_banner, this, true);
        RaiderBannerViewPager raiderBannerViewPager = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
        if (raiderBannerViewPager != null) {
            // The pager's own indicator is off because this view draws its dots into
            // view_banner_indicator.
            raiderBannerViewPager.setShowIndicator(false);
            raiderBannerViewPager.setAutoPlay(true);
            raiderBannerViewPager.setDurationTime(600);
            raiderBannerViewPager.setIntervalTime(3000);
        }
        RaiderBannerViewPager raiderBannerViewPager2 = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
        if (raiderBannerViewPager2 != null) {
            raiderBannerViewPager2.setOnPageChangedListener(new OnCyclePageChangedListener() {
                @Override
                public final void onPageSelected(int position) {
                    // The selected page position is used directly as the dot index.
                    ImageBannerView.access$setCurrentIndicatorSelected(ImageBannerView.this, position);
                }
            });
        }
        RaiderBannerViewPager raiderBannerViewPager3 = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
        // If no pager is found, no click listener is set and taps do nothing.
        if (raiderBannerViewPager3 == null) {
            return;
        }
        // A tap on a page opens that image's jump url
        raiderBannerViewPager3.setOnPageItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                // position indexes groupImages directly, so it must be below the size of the list
                // last given to setImages, or get throws IndexOutOfBoundsException.
                UrlRouter.openUrlDefault(UrlRouter.INSTANCE, context,
                        ((RaiderRecommendResponse.GroupImage) ImageBannerView.access$getGroupImages$p(ImageBannerView.this).get(position))
                        .getJump_url(), false, 4, null);
            }
        });
    }

    /**
     * Static accessor that lets the page-change listener call the private
     * setCurrentIndicatorSelected.
     */
    public static final void access$setCurrentIndicatorSelected(ImageBannerView imageBannerView, int position) {
        imageBannerView.setCurrentIndicatorSelected(position);
    }

    /**
     * A non-empty list shows the banner. A null or empty list only hides this view and leaves
     * groupImages and the dots from the previous call in place. For example, a one-image list
     * makes the banner visible while buildIndicators hides the dot row.
     */
    public final void setImages(List<RaiderRecommendResponse.GroupImage> list, Integer heightPixels) {
        if (list != null && !list.isEmpty()) {
            // Clearing before addAll means the contents are replaced rather than appended, so
            // groupImages holds exactly the new list's elements in order.
            this.groupImages.clear();
            this.groupImages.addAll(list);
            buildIndicators(list);
            setVisibility(View.VISIBLE);
            RaiderBannerViewPager raiderBannerViewPager = (RaiderBannerViewPager) _$_findCachedViewById(R.id.view_banner_viewpager);
            if (raiderBannerViewPager == null) {
                return;
            }
            // heightPixels, which may be null, is passed unchanged to the pager.
            raiderBannerViewPager.bindImages(list, heightPixels);
            return;
        }
        setVisibility(View.GONE);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so a view that was not found is looked up again next
        // time.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
