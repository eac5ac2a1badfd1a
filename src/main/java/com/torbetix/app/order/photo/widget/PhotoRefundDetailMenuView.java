/*
 * A full-screen overlay that slides a panel up from the bottom over a dimmed background and shows
 * one service-fee record in it. showNotice and close each post their work to the view's queue. On
 * first use each builds its slide animator and adds it, with the matching background fade, to a
 * shared AnimatorSet; later calls only reset the slide's range to the panel's current height. The
 * close set's end listener hides the view, and showNotice slides in only when the view is not
 * visible, so visibility decides which state the menu is in. Tapping the background or the close
 * icon calls close.
 */
package com.torbetix.app.order.photo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import f.g.a.g.h.h.h;
import app.util.AppNative;
import app.coupon.change.CouponChangeItemBinder;
import app.common.adapter.WrapperAdapter;
import app.common.adapter.LoadMoreAdapter2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;

/**
 * 从底部滑出的明细菜单，带半透明背景遮罩
 */
public final class PhotoRefundDetailMenuView extends RelativeLayout {

    static {
        new PhotoRefundDetailMenuView.Companion((DefaultConstructorMarker)null);
    }

    /**
     * Fades the background's alpha from 0 to 1. It is built in the constructor and played
     * alongside the open slide.
     */
    public ObjectAnimator fadeInAnimator;

    /**
     * The reverse fade, from 1 to 0, played alongside the close slide.
     */
    public ObjectAnimator fadeOutAnimator;

    /**
     * Holds the open slide and the fade-in after the first showNotice. The 150 ms set in the
     * constructor applies to each child.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();

    public final AnimatorSet closeAnimatorSet = new AnimatorSet();

    /**
     * Created on the first slide-in and reused after that. Its start value is reset each time
     * because the panel height can change between openings.
     */
    private ObjectAnimator openSlideAnimator;

    private ObjectAnimator closeSlideAnimator;

    /**
     * Optional; while it is null, open and close notify no one.
     */
    public StateChangeListener stateChangeListener;

    /**
     * Set when an animation set starts, not when it finishes.
     */
    public boolean isOpen;

    /**
     * The binder at the bottom of the recycler view's adapter chain. showNotice replaces its data
     * with a one-item list.
     */
    public CouponChangeItemBinder adapter;

    /**
     * Null until the first showNotice, and close does nothing while it is null.
     */
    public View menuLayout;

    /**
     * Caches id-to-view lookups for findViewCached. It is created lazily on first use.
     */
    public HashMap cacheViews;

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void showNotice(final CouponChangeNumResponse.CouponChangeNumData notice) {
        // Throws at once if notice is null.
        Intrinsics.checkParameterIsNotNull(notice, "notice");
        ((ConstraintLayout)this.findViewCached(R.id.layout)).bringToFront();
        // The panel is made visible right away, before the posted work runs.
        ConstraintLayout layout = (ConstraintLayout)this.findViewCached(R.id.layout);
        Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
        layout.setVisibility(VISIBLE);
        // Stored before the post, so the runnable and close both read the same panel.
        this.menuLayout = (View)((ConstraintLayout)this.findViewCached(R.id.layout));
        // While an open is running the call is a no-op, and the new notice is not shown either.
        if (!this.openAnimatorSet.isRunning() && this.menuLayout != null) {
            // The work runs later on the UI thread's queue, not inside this call.
            this.post(new Runnable() {
                public final void run() {
                    // A running close is cancelled first, which hides the menu. The slide-in only
                    // runs when the view is not yet visible, so a second call while open only
                    // refreshes nothing and leaves the menu in place.
                    PhotoRefundDetailMenuView.this.closeAnimatorSet.cancel();
                    if (PhotoRefundDetailMenuView.this.getVisibility() != VISIBLE) {
                        PhotoRefundDetailMenuView.this.setVisibility(VISIBLE);
                        View background = PhotoRefundDetailMenuView.this.findViewCached(R.id.dropDownMenuTransparentBgView);
                        Intrinsics.checkExpressionValueIsNotNull(background, "dropDownMenuTransparentBgView");
                        background.setVisibility(VISIBLE);
                        ObjectAnimator openAnimator = PhotoRefundDetailMenuView.this.openSlideAnimator;
                        if (openAnimator == null) {
                            // Slides from one panel height below its resting place up to 0. For
                            // example, a 600 px panel starts 600 px down.
                            openAnimator = ObjectAnimator.ofFloat((Object)PhotoRefundDetailMenuView.this.menuLayout, "translationY", new float[]{(float)PhotoRefundDetailMenuView.this.menuLayout.getHeight(), 0.0F});
                            Intrinsics.checkExpressionValueIsNotNull(openAnimator, "openAnimator");
                            openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            PhotoRefundDetailMenuView.this.openSlideAnimator = openAnimator;
                            // The slide is added to the shared set once and reused; the set is
                            // started each time with the 150 ms duration set in the constructor.
                            PhotoRefundDetailMenuView.this.openAnimatorSet.playTogether(new Animator[]{(Animator)openAnimator, (Animator)PhotoRefundDetailMenuView.this.fadeInAnimator});
                        } else {
                            // The animator is already in the set, so only its range is refreshed.
                            openAnimator.setFloatValues(new float[]{(float)PhotoRefundDetailMenuView.this.menuLayout.getHeight(), 0.0F});
                        }
                        PhotoRefundDetailMenuView.this.openAnimatorSet.start();
                        PhotoRefundDetailMenuView.this.isOpen = true;
                        StateChangeListener listener = PhotoRefundDetailMenuView.this.stateChangeListener;
                        if (listener != null) {
                            listener.onOpen();
                        }

                        // The list always holds exactly this one notice.
                        PhotoRefundDetailMenuView.this.adapter.setData(CollectionsKt.arrayListOf(new CouponChangeNumResponse.CouponChangeNumData[]{notice}));
                        PhotoRefundDetailMenuView.this.adapter.notifyDataSetChanged();
                        String servePrice = notice.getServe_price();
                        Double parsedPrice;
                        double serviceAmount;
                        // A null or unparsable serve_price counts as 0. "12.5" shows the refund
                        // row, while "abc", "0" or "-3" hide it.
                        if (servePrice != null && (parsedPrice = StringsKt.toDoubleOrNull(servePrice)) != null) {
                            serviceAmount = parsedPrice;
                        } else {
                            serviceAmount = 0.0D;
                        }

                        if (serviceAmount <= 0.0D) {
                            ConstraintLayout allRefundLayout = (ConstraintLayout)PhotoRefundDetailMenuView.this.findViewCached(R.id.layout_all_refund);
                            Intrinsics.checkExpressionValueIsNotNull(allRefundLayout, "layout_all_refund");
                            allRefundLayout.setVisibility(GONE);
                        } else {
                            ConstraintLayout allRefundLayout = (ConstraintLayout)PhotoRefundDetailMenuView.this.findViewCached(R.id.layout_all_refund);
                            Intrinsics.checkExpressionValueIsNotNull(allRefundLayout, "layout_all_refund");
                            allRefundLayout.setVisibility(VISIBLE);
                        }

                        TextView serviceFeeView = (TextView)PhotoRefundDetailMenuView.this.findViewCached(R.id.all_service_fee);
                        Intrinsics.checkExpressionValueIsNotNull(serviceFeeView, "all_service_fee");
                        // The text is formatted from the raw serve_price string, not from the
                        // parsed number.
                        serviceFeeView.setText(AppNative.getString(R.string.refund_choose_product_service_fee_menu_all_unit, new Object[]{notice.getServe_price()}));
                    }

                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public final void setOnStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void close() {
        // Ignored while a close is running or before any showNotice. Nothing checks that the menu
        // is open, so a close while it is hidden still plays the set and calls onClose.
        if (!this.closeAnimatorSet.isRunning() && this.menuLayout != null) {
            this.post(new Runnable() {
                public final void run() {
                    ObjectAnimator closeAnimator = PhotoRefundDetailMenuView.this.closeSlideAnimator;
                    if (closeAnimator == null) {
                        // Slides from 0 down by the panel height, the reverse of the open slide,
                        // and decelerates.
                        closeAnimator = ObjectAnimator.ofFloat((Object)PhotoRefundDetailMenuView.this.menuLayout, "translationY", new float[]{0.0F, (float)PhotoRefundDetailMenuView.this.menuLayout.getHeight()});
                        Intrinsics.checkExpressionValueIsNotNull(closeAnimator, "closeAnimator");
                        closeAnimator.setInterpolator(new DecelerateInterpolator());
                        PhotoRefundDetailMenuView.this.closeSlideAnimator = closeAnimator;
                        PhotoRefundDetailMenuView.this.closeAnimatorSet.playTogether(new Animator[]{(Animator)closeAnimator, (Animator)PhotoRefundDetailMenuView.this.fadeOutAnimator});
                    } else {
                        closeAnimator.setFloatValues(new float[]{0.0F, (float)PhotoRefundDetailMenuView.this.menuLayout.getHeight()});
                    }
                    // When this set ends, the listener added in the constructor hides the view and
                    // the background.
                    PhotoRefundDetailMenuView.this.closeAnimatorSet.start();
                    PhotoRefundDetailMenuView.this.isOpen = false;
                    StateChangeListener listener = PhotoRefundDetailMenuView.this.stateChangeListener;
                    if (listener != null) {
                        listener.onClose();
                    }

                }
            });
        }
    }

    /**
     * Called from the posted runnables when an open or close animation starts, not when it ends.
     */
    public interface StateChangeListener {

        public void onOpen();

        public void onClose();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Calls findViewById only when no non-null view is stored for the id. A stored null is
     * searched again on the next call, and entries are never removed.
     */
    public View findViewCached(int id) {
        if (cacheViews == null) {
            cacheViews = new HashMap();
        }
        View cacheView = (View)cacheViews.get(Integer.valueOf(id));
        if (cacheView == null) {
            cacheView = findViewById(id);
            cacheViews.put(id, cacheView);
        }
        return cacheView;
    }

    /**
     * Every constructor ends here, so the panel views, both fades and the adapter exist before
     * showNotice or close can run.
     */
    public PhotoRefundDetailMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // With attachToRoot true the inflated views become children of this view, so
        // findViewCached can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_refund_detail_menu_layou, this, true);
        this.findViewCached(R.id.dropDownMenuTransparentBgView).setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View it) {
                h.a(this, it);
                PhotoRefundDetailMenuView.this.close();
            }
        }));
        // Both fades target the same background view; each animation set plays one of them.
        fadeInAnimator = ObjectAnimator.ofFloat(findViewCached(R.id.dropDownMenuTransparentBgView), "alpha", 0.0F, 1.0F);
        fadeOutAnimator = ObjectAnimator.ofFloat(findViewCached(R.id.dropDownMenuTransparentBgView), "alpha", 1.0F, 0.0F);
        // An AnimatorSet's duration overrides the durations of its children.
        openAnimatorSet.setDuration(150L);
        closeAnimatorSet.setDuration(150L);
        // onAnimationEnd also runs when the set is cancelled. That is why cancelling a close in
        // showNotice leaves the view GONE and lets the slide-in go ahead.
        closeAnimatorSet.addListener((Animator.AnimatorListener)(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                PhotoRefundDetailMenuView.this.setVisibility(GONE);
                View background = PhotoRefundDetailMenuView.this.findViewCached(R.id.dropDownMenuTransparentBgView);
                Intrinsics.checkExpressionValueIsNotNull(background, "dropDownMenuTransparentBgView");
                background.setVisibility(GONE);
            }
        }));
        ((AppCompatImageView)this.findViewCached(R.id.close)).setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View it) {
                h.a(this, it);
                PhotoRefundDetailMenuView.this.close();
            }
        }));
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView)this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Kept in adapter so that showNotice can call setData on it.
        adapter = new CouponChangeItemBinder(recyclerView);
        
        PullToRefreshRecyclerView listView = (PullToRefreshRecyclerView)this.findViewCached(R.id.recyclerView);
        if (listView != null) {
            // The binder is wrapped twice, with the two false flags passed as given, and the
            // result becomes the list's adapter.
            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(new WrapperAdapter(adapter), false, false);
            listView.setAdapter(loadMoreAdapter);
            // A vertical list that is not reversed.
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

    }

    /**
     * No attributes and default style 0.
     */
    public PhotoRefundDetailMenuView(Context context) {
        this(context, null, 0);
    }

    public PhotoRefundDetailMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

}
