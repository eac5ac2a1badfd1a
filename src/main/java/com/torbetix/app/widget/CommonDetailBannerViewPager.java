/*
 * Cycling banner pager for detail screens that fills its pages from CommonModelBanner items.
 * setData copies a non-empty list into banners and installs the shared pagerAdapter and a click
 * handler, or hides the pager when the list is null or empty. The adapter builds each page on
 * demand: it loads the image, shows the play icon only for items whose media type is "video", and
 * applies the corner radius and play-icon margin when they are positive. A page click calls the
 * optional page callback and then opens VideoPicturePreviewActivity at that index with the whole
 * list.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.cycleview.CycleViewPager;

import app.util.ListUtils;
import app.util.DensityUtils;
import app.alarm.cycle.PageViewSource;
import app.alarm.cycle.ItemClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class CommonDetailBannerViewPager extends CycleViewPager {

    static {
        new Companion(null);
    }

    /**
     * The adapter reads this list, and setData clears and refills it in place.
     */
    public final ArrayList<CommonModelBanner> banners = new ArrayList<>();

    /**
     * An overload taking a Kotlin function, not View's listener; it only stores the page callback,
     * like setPageClick.
     */
    public final void setOnClickListener(Function1<? super Integer, Unit> callback1) {
        this.setPageClick(callback1);
    }

    public Function1<? super Integer, Unit> pageClickListener;

    /**
     * -1 means unset; only values above zero are applied to pages.
     */
    public int roundedCornerRadius = -1;

    public int playMargin = -1;

    public CommonDetailBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonDetailBannerViewPager(Context context) {
        this(context, null);
    }

    public final PageViewSource pagerAdapter = new PageViewSource() {
        @Override
        public View getView(int pos) {
            // The pager is passed as parent for layout parameters only; the page is not attached
            // here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_detail_cycle_banner, viewPager, false);

            // Each page is tagged with its position under R.string.id.
            view.setTag(R.string.id, pos);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // With no item for pos, the page is returned empty.
            final CommonModelBanner item = (CommonModelBanner) ListUtils.getOrNull(banners, pos);
            if (item != null) {
                if (view != null) {
                    final AsyncImageView iv = view.findViewById(R.id.item_common_detail_banner_img);
                    if (iv != null) {
                        (iv).loadUrlWithCallback(item.getImage_url(), null);
                        if (roundedCornerRadius > 0) {
                            iv.setRoundedCornerRadius(roundedCornerRadius);
                        }
                    }
                }
                if (view != null) {
                    final ImageView imageView = view.findViewById(R.id.item_common_detail_banner_play);
                    if (imageView != null) {
                        imageView.setVisibility(Intrinsics.areEqual(item.getMedia_type(), "video") ? View.VISIBLE : View.GONE);
                    }
                }
                if (view != null) {
                    final ConstraintLayout layout = view.findViewById(R.id.item_common_detail_banner_layout);
                    if (layout != null && playMargin > 0) {
                        // Cloning the layout's current constraints keeps the rest intact while the
                        // play icon is repinned with the margin converted through DensityUtils.a.
                        final ConstraintSet c = new ConstraintSet();
                        c.clone(layout);
                        c.connect(R.id.item_common_detail_banner_play, 7, 0, 7, DensityUtils.a(playMargin));
                        c.connect(R.id.item_common_detail_banner_play, 4, 0, 4, DensityUtils.a(playMargin));
                        c.applyTo(layout);
                    }
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // The count follows banners, so it changes as soon as setData refills the list.
            return banners.size();
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setPlayMargin(int value) {
        playMargin = value;
    }

    public final Function1<Integer, Unit> getPageClick() {
        // Unchecked cast from the wildcard type the field is declared with.
        return (Function1<Integer, Unit>) pageClickListener;
    }

    public final void setPageClick(Function1<? super Integer, Unit> callback1) {
        pageClickListener = callback1;
    }

    public final void setRoundedCornerRadius(int radius) {
        roundedCornerRadius = radius;
    }

    public final void setData(List<CommonModelBanner> list) {
        if (list != null && !list.isEmpty()) {
            setVisibility(View.VISIBLE);
            banners.clear();
            banners.addAll(list);
            // The same adapter instance is installed on every setData call.
            setPagerAdapter(pagerAdapter);
            setOnPageItemClickListener(new ItemClickListener() {
                @Override
                public final void onItemClick(View view, int index) {
                    Function1<Integer, Unit> pageClickListener = CommonDetailBannerViewPager.this.getPageClick();
                    if (pageClickListener != null) {
                        pageClickListener.invoke(index);
                    }
                    VideoPicturePreviewActivity.Companion launcher = VideoPicturePreviewActivity.Companion;
                    Context mContext = CommonDetailBannerViewPager.this.mContext;
                    // The preview receives this view and the live banners list, not a copy.
                    launcher.open(mContext, CommonDetailBannerViewPager.this, index, banners);
                }
            });
        } else {
            // On null or empty input the old banners stay in the list; the pager is only hidden.
            setVisibility(View.GONE);
        }
    }
}
