/*
 * Shows a bottom panel of refund price details over a tappable translucent backdrop.
 * showRefundData fills a recycler list with ticket info and shows the total-service-fee row only
 * when the fee parses to a positive number. It then slides the panel up while fading the backdrop
 * in. hide() plays the reverse, and the close set's end listener sets both views to GONE. Both
 * methods post their work to the UI queue and guard against re-entry while their own animation set
 * runs. Each open and close tells the optional OnStateChangeListener. All child lookups go through
 * findCachedView.
 */
package com.torbetix.app.order.update.widget;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.order.refund.model.RefundablePriceResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import app.cart.list.CartDetailListBinder;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.util.AppNative;
import f.g.a.g.h.h.h_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class UpdateDetailMenuView extends RelativeLayout {

    /**
     * Both sets are reused for every open and close. Their child animators are added only once, on
     * first use, inside the posted runnables.
     */
    public final AnimatorSet          openSet  = new AnimatorSet();
    public final AnimatorSet          closeSet = new AnimatorSet();
    /**
     * Both stay null until the first open or close. After that only their float values are
     * refreshed.
     */
    private ObjectAnimator openSlideAnimator;
    private ObjectAnimator closeSlideAnimator;
    /**
     * Assigned only by showRefundData. Until then hide() does nothing, so calling hide before any
     * show is a no-op.
     */
    public       View                 layoutView;
    public       ObjectAnimator       alphaShowAnimator;
    public       ObjectAnimator       alphaHideAnimator;
    /**
     * Flips when an animation starts, not when it ends, so it can read false while the panel is
     * still sliding away.
     */
    public       boolean              isOpen;
    public       OnStateChangeListener listener;
    /**
     * Created lazily. The int ids are boxed to Integer keys.
     */
    public       HashMap              viewCache;
    public       CartDetailListBinder adapter;

    static {
        new Companion(null);
    }

    // Applies the default arguments selected by the bit mask.
    public UpdateDetailMenuView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. For
        // example, the one-argument constructor passes mask 6, which gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public UpdateDetailMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the layout's children become children of this view and
        // findCachedView can reach them right after this line.
        LayoutInflater.from(context).inflate(R.layout.view_update_detail_menu_layou, this, true);
        // Tapping the backdrop closes the panel through the same path as the close button.
        findCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                UpdateDetailMenuView.this.hide();
            }
        });
        // Both fades target the backdrop. They join the open and close sets only when the slides
        // are first built.
        alphaShowAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{0.0f, 1.0f});
        alphaHideAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{1.0f, 0.0f});
        // An AnimatorSet duration applies to all of its child animations, so the slides and fades
        // each last 150 ms.
        openSet.setDuration(150);
        closeSet.setDuration(150);
        // Visibility changes only once the close animation has finished, so the panel stays drawn
        // while it slides out.
        closeSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                // Hidden with GONE, applied to both this view and the backdrop.
                UpdateDetailMenuView.this.setVisibility(View.GONE);
                View findCachedView = UpdateDetailMenuView.this.findCachedView(R.id.dropDownMenuTransparentBgView);
                Intrinsics.checkNotNullExpressionValue((Object) findCachedView, "dropDownMenuTransparentBgView");
                findCachedView.setVisibility(View.GONE);
            }
        });
        ((AppCompatImageView) findCachedView(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                UpdateDetailMenuView.this.hide();
            }
        });
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue((Object) pullToRefreshRecyclerView, "recyclerView");
        // The binder holds the list data. It is wrapped in WrapperAdapter and then
        // LoadMoreAdapter2 with both flags false.
        this.adapter = new CartDetailListBinder(pullToRefreshRecyclerView);
        PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) findCachedView(R.id.recyclerView);
        if (pullToRefreshRecyclerView2 != null) {
            pullToRefreshRecyclerView2.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(this.adapter), false, false));
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not
            // reversed.
            pullToRefreshRecyclerView2.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void showRefundData(RefundablePriceResponse.RefundablePriceData refundablePriceData) {
        ((ConstraintLayout) findCachedView(R.id.layout)).bringToFront();
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layout);
        Intrinsics.checkNotNullExpressionValue((Object) constraintLayout, "layout");
        constraintLayout.setVisibility(View.VISIBLE);
        this.layoutView = (ConstraintLayout) findCachedView(R.id.layout);
        // While the open set is running the whole call is ignored, including the new data.
        if (!this.openSet.isRunning() && this.layoutView != null) {
            // Posted to the UI message queue. The slide's start value comes from
            // layoutView.getHeight() when the runnable runs.
            post(new Runnable() {
                public final void run() {
                    // If the view is already VISIBLE nothing happens: no animation and no data
                    // refresh. That covers an already open panel, and also one whose close
                    // animation has not yet set GONE.
                    if (UpdateDetailMenuView.this.getVisibility() != VISIBLE) {
                        setVisibility(VISIBLE);
                        View dropDownMenuTransparentBgView =  findCachedView(R.id.dropDownMenuTransparentBgView);
                        Intrinsics.checkNotNullExpressionValue((Object) dropDownMenuTransparentBgView, "dropDownMenuTransparentBgView");
                        dropDownMenuTransparentBgView.setVisibility(VISIBLE);
                        // The slide is added to the shared set once and given the current height
                        // on each open.
                        if (openSlideAnimator == null) {
                            // Starts one panel height below its resting place and ends in place.
                            // For example, a height of 600 px runs translationY from 600 to 0.
                            openSlideAnimator = ObjectAnimator.ofFloat(layoutView, "translationY", new float[]{(float) layoutView.getHeight(), 0.0f});
                            openSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            openSet.playTogether(new Animator[]{openSlideAnimator, alphaShowAnimator});
                        } else {
                            // Reads the height again on each open, in case the panel's size has
                            // changed since the last time.
                            openSlideAnimator.setFloatValues(new float[]{(float) layoutView.getHeight(), 0.0f});
                        }
                        openSet.start();
                        isOpen = true;
                        OnStateChangeListener stateListener = listener;
                        if (stateListener != null) {
                            stateListener.onOpen();
                        }
                        // A null response passes null to setData, then the list is redrawn.
                        adapter.setData(refundablePriceData != null ? refundablePriceData.getTicket_info() : null);
                        adapter.notifyDataSetChanged();
                        String total_service_fee;
                        if ((refundablePriceData != null ? refundablePriceData.getTotal_service_fee() : null) != null) {
                            Double parsedFee;
                            // A non-numeric fee counts as 0.0. For example, "12.5" parses to 12.5
                            // and shows the row, while "0" or "abc" give 0 or less and hide it.
                            double doubleValue = (total_service_fee = refundablePriceData.getTotal_service_fee()) != null && (parsedFee = StringsKt.toDoubleOrNull(total_service_fee)) != null ? parsedFee : 0.0d;
                            if (doubleValue > 0) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layout_all_refund);
                                Intrinsics.checkNotNullExpressionValue((Object) constraintLayout, "layout_all_refund");
                                constraintLayout.setVisibility(VISIBLE);
                            } else {
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.layout_all_refund);
                                Intrinsics.checkNotNullExpressionValue((Object) constraintLayout2, "layout_all_refund");
                                constraintLayout2.setVisibility(GONE);
                            }
                        } else {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) findCachedView(R.id.layout_all_refund);
                            Intrinsics.checkNotNullExpressionValue((Object) constraintLayout3, "layout_all_refund");
                            constraintLayout3.setVisibility(GONE);
                        }
                        AppTextView appTextView = (AppTextView) findCachedView(R.id.all_service_fee);
                        Intrinsics.checkNotNullExpressionValue((Object) appTextView, "all_service_fee");
                        // The fee text is set in every branch, even when the row is hidden. The
                        // fee passed is null when the data or the fee is null.
                        appTextView.setText(AppNative.a(R.string.ticket_ticket_amount, refundablePriceData != null ? refundablePriceData.getTotal_service_fee() : null));
                    }
                }
            });
        }
    }


    @SuppressLint({"ObjectAnimatorBinding"})
    public final void hide() {
        // Ignored while the close set is running, or before showRefundData has set layoutView.
        if (!this.closeSet.isRunning() && this.layoutView != null) {
            post(new Runnable() {
                public final void run() {
                    if (closeSlideAnimator == null) {
                        // Mirrors the open slide: translationY runs from 0 down to the panel's
                        // full height.
                        closeSlideAnimator = ObjectAnimator.ofFloat(layoutView, "translationY", new float[]{0.0f, (float) layoutView.getHeight()});
                        closeSlideAnimator.setInterpolator(new DecelerateInterpolator());
                        closeSet.playTogether(new Animator[]{closeSlideAnimator, alphaHideAnimator});
                    } else {
                        closeSlideAnimator.setFloatValues(new float[]{0.0f, (float) layoutView.getHeight()});
                    }
                    closeSet.start();
                    // isOpen and onClose change at the start of the close, while the end listener
                    // set up in the constructor applies GONE later.
                    isOpen = false;
                    OnStateChangeListener stateListener =  listener;
                    if (stateListener != null) {
                        stateListener.onClose();
                    }
                }
            });
        }
    }

    /**
     * Keeps a single listener, so a new call replaces the old one. Passing null throws.
     */
    public final void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        Intrinsics.checkNotNullParameter(onStateChangeListener, "listener");
        this.listener = onStateChangeListener;
    }

    /**
     * Both callbacks run on the UI thread from the posted runnables, right after the matching
     * animation set starts.
     */
    public interface OnStateChangeListener {
        void onClose();

        void onOpen();
    }

    public UpdateDetailMenuView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UpdateDetailMenuView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    // Looks up child views by id, caching each result.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null result, whether the id was never cached or findViewById found nothing, triggers
        // another findViewById. So ids that don't exist are looked up again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Has no members besides its constructors, and the marker argument is ignored.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
