/*
 * Shows a swipeable picture pager with a "more" link on a voucher detail screen, and passes taps
 * and page changes to callbacks set from outside. The constructor inflates the layout into this
 * view. It then wires the more-link click, the touch forwarding from the label area and the
 * page-change listener. setData fills the pager and setSelectedIndex moves it. Both callbacks are
 * read when the event happens, so setMoreClick and setPageSelected may be called at any time after
 * construction, and a null callback simply drops the event.
 */
package com.torbetix.app.couponmall.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.banner.CouponBannerAdapter;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 券详情页 Banner
 */
@SuppressLint("ClickableViewAccessibility")
public final class VoucherDetailBannerView extends ConstraintLayout {
    /**
     * Maps a view id to the child found for it. findCachedView creates the map on first use, so
     * the field is null until the first lookup.
     */
    public HashMap viewCache;
    public Function0<Unit> moreClickListener;
    public Function1<? super Integer, Unit> pageSelectedListener;

    public VoucherDetailBannerView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces attributeSet with null and
        // defStyleAttr with 0.
        this(context, null, 0, 6, null);
    }

    public VoucherDetailBannerView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributeSet and forces defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public VoucherDetailBannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation has to run first, because every findCachedView call below needs the inflated
        // children to exist.
        LayoutInflater.from(context).inflate(R.layout.view_voucher_detail_banner, this, true);
        AppTextView viewMore = (AppTextView) findCachedView(R.id.view_more);
        if (viewMore != null) {
            ViewUtilsKt.onClick2(viewMore, 1000L, new MoreClickAction());
        }
        // Touches on the label area are forwarded to the pager so it can be swiped from there
        ((RelativeLayout) findCachedView(R.id.view_detail_label_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // The pager's result is returned, so the label area consumes a touch exactly when
                // the pager does.
                return ((ViewPager) findCachedView(R.id.voucher_banner)).dispatchTouchEvent(motionEvent);
            }
        });
        ((ViewPager) findCachedView(R.id.voucher_banner)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // The callback is fetched through the static getter at selection time, so a
                // listener set after construction still receives the position.
                Function1 pageSelectedListener = getPageSelectedListener(VoucherDetailBannerView.this);
                if (pageSelectedListener != null) {
                    pageSelectedListener.invoke(Integer.valueOf(position));
                }
            }
        });
    }

    public final void setData(ArrayList<CouponThemeMallDetailResponse.PictureFormat> pictures) {
        // A null list and an empty list both hide the whole banner and leave the pager as it was.
        if (pictures == null || pictures.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        ViewPager viewPager = (ViewPager) findCachedView(R.id.voucher_banner);
        viewPager.setPageMargin(DensityUtils.a(13));
        new CouponBannerAdapter(getContext(), pictures, (ViewPager) findCachedView(R.id.voucher_banner));
    }

    public final void setMoreClick(Function0<Unit> function0) {
        this.moreClickListener = function0;
    }

    public final void setPageSelected(Function1<? super Integer, Unit> callback1) {
        this.pageSelectedListener = callback1;
    }

    public final void setSelectedIndex(int index) {
        ViewPager viewPager = (ViewPager) findCachedView(R.id.voucher_banner);
        if (viewPager != null) {
            // Passing false jumps to the page without scrolling. ViewPager still reports a changed
            // page to onPageSelected, so the page-selected callback also fires for these
            // programmatic moves.
            viewPager.setCurrentItem(index, false);
        }
    }

    public static final Function0 getMoreClickListener(VoucherDetailBannerView voucherDetailBannerView) {
        return voucherDetailBannerView.moreClickListener;
    }

    public static final Function1 getPageSelectedListener(VoucherDetailBannerView voucherDetailBannerView) {
        return voucherDetailBannerView.pageSelectedListener;
    }

    /**
     * Click handler for the more link. It looks up moreClickListener on every click, so a listener
     * set later still fires and a null one does nothing.
     */
    private final class MoreClickAction extends Lambda<Unit> implements Function0<Unit> {
        MoreClickAction() {
            super(0);
        }

        public final void invoke_2() {
            Function0 moreClickListener = getMoreClickListener(VoucherDetailBannerView.this);
            if (moreClickListener != null) {
                moreClickListener.invoke();
            }
        }

        @Override
        public Unit invoke() {
            // Function0 must return Unit, so the work sits in invoke_2 and invoke returns
            // Unit.INSTANCE.
            invoke_2();
            return Unit.INSTANCE;
        }
    }

    /**
     * Every shorter constructor ends here. Bit 2 of mask swaps attributeSet for null and bit 4
     * swaps defStyleAttr for 0; for example, mask 4 keeps the attributes and uses style 0.
     */
    public VoucherDetailBannerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // If a child is missing, null is stored. A null entry reads as a miss next time, so
            // the lookup repeats on every call.
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
