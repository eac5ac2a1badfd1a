/*
 * Shows refund price details in an overlay that slides a content panel up while fading in a
 * transparent background, and slides it down while fading it out. showRefundablePrice loads the
 * ticket breakdown and total service fee and opens the overlay; hideMenu closes it and is also
 * called from taps on the background and the close icon. Both post their work to the view's
 * message queue and share the animator sets, the lazily built slide animators and contentLayout.
 * The listener hears onOpen and onClose as each animation starts, while the view turns GONE only
 * when the close animation ends.
 */
package com.torbetix.app.order.refund.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.order.refund.model.RefundablePriceResponse;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import f.g.a.g.h.h.ClickTracker;
import app.util.AppNative;
import app.cart.detail.CartDetailItemBinder;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.WrapperAdapter;
import app.common.adapter.LoadMoreAdapter2;

import kotlin.text.StringsKt;

import java.util.HashMap;

public final class RefundDetailMenuView extends RelativeLayout {

    public View contentLayout;
    /**
     * Set true when an open animation starts and false when a close starts, not when either
     * finishes; nothing in this class reads it.
     */
    public boolean expanded;
    public CartDetailItemBinder ticketAdapter;
    public ObjectAnimator showBgAnimator;
    public ObjectAnimator hideBgAnimator;
    public OnStateChangeListener stateChangeListener;
    /**
     * Both sets are built once per view and reused; each receives its slide and fade animators on
     * first use and a 150 ms duration that applies to every child.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    /**
     * Private and built lazily inside the posted runnables; null until the first open or close,
     * which is how those runnables tell first use apart.
     */
    private ObjectAnimator openTranslationAnimator;
    private ObjectAnimator closeTranslationAnimator;
    /**
     * Raw map from view id to the view found for it, filled by findCachedView and kept for the
     * view's lifetime.
     */
    public HashMap viewCache;

    public interface OnStateChangeListener {
        void onClose();

        void onOpen();
    }

    /**
     * Static accessors through which the posted runnables below read and write this view's fields.
     */
    public static final /* synthetic */ CartDetailItemBinder access$getTicketAdapter$p(RefundDetailMenuView menuView) {
        return menuView.ticketAdapter;
    }

    public static final /* synthetic */ AnimatorSet access$getCloseAnimatorSet$p(RefundDetailMenuView menuView) {
        return menuView.closeAnimatorSet;
    }

    public static final /* synthetic */ View access$getContentLayout$p(RefundDetailMenuView menuView) {
        return menuView.contentLayout;
    }

    public static final /* synthetic */ ObjectAnimator access$getShowBgAnimator$p(RefundDetailMenuView menuView) {
        return menuView.showBgAnimator;
    }

    public static final /* synthetic */ ObjectAnimator access$getHideBgAnimator$p(RefundDetailMenuView menuView) {
        return menuView.hideBgAnimator;
    }

    public static final /* synthetic */ AnimatorSet access$getOpenAnimatorSet$p(RefundDetailMenuView menuView) {
        return menuView.openAnimatorSet;
    }

    public static final /* synthetic */ OnStateChangeListener access$getStateChangeListener$p(RefundDetailMenuView menuView) {
        return menuView.stateChangeListener;
    }

    public static final /* synthetic */ void access$setExpanded$p(RefundDetailMenuView menuView, boolean expanded) {
        menuView.expanded = expanded;
    }

    public final void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    public RefundDetailMenuView(Context context) {
        this(context, null, 0);
    }

    public RefundDetailMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Inflates the layout into this view, wires both close triggers, builds the background fades
     * and sets up the ticket list; the slide animators wait until the first show or hide, where
     * the panel's height is read.
     */
    public RefundDetailMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_refund_detail_menu_layou, (ViewGroup) this, true);
        // A tap on the transparent background is passed to ClickTracker.trackClick and then closes
        // the overlay, just like the close icon below.
        this.findCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                RefundDetailMenuView.this.hideMenu();
            }
        });
        // Both fades target the same background view in opposite directions: alpha 0 to 1 on open,
        // 1 to 0 on close.
        this.showBgAnimator = ObjectAnimator.ofFloat(this.findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", 0.0f, 1.0f);
        this.hideBgAnimator = ObjectAnimator.ofFloat(this.findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", 1.0f, 0.0f);
        this.openAnimatorSet.setDuration(150);
        this.closeAnimatorSet.setDuration(150);
        // Only at the end of a close do the whole view and its background become GONE, so both
        // stay visible while the panel slides out.
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RefundDetailMenuView.this.setVisibility(View.GONE);
                View bgView = RefundDetailMenuView.this.findCachedView(R.id.dropDownMenuTransparentBgView);
                bgView.setVisibility(View.GONE);
            }
        });
        ((AppCompatImageView) this.findCachedView(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                RefundDetailMenuView.this.hideMenu();
            }
        });
        // The adapter is given the recycler view, which then shows it through WrapperAdapter and
        // LoadMoreAdapter2 with a vertical, non-reversed LinearLayoutManager (orientation 1).
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) this.findCachedView(R.id.recyclerView);
        this.ticketAdapter = new CartDetailItemBinder(pullToRefreshRecyclerView);
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) this.findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            CartDetailItemBinder adapter = this.ticketAdapter;
            recyclerView.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(adapter), false, false));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
    }

    /**
     * Opens the overlay with the given price data, which may be null; the panel is brought to the
     * front and made visible at once, while loading, animating and notifying happen later in a
     * posted runnable.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void showRefundablePrice(final RefundablePriceResponse.RefundablePriceData refundablePriceData) {
        ((ConstraintLayout) this.findCachedView(R.id.layout)).bringToFront();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.findCachedView(R.id.layout);
        constraintLayout.setVisibility(View.VISIBLE);
        this.contentLayout = (ConstraintLayout) this.findCachedView(R.id.layout);
        // A call made while the open animation is still running is dropped entirely, data
        // included.
        if (!this.openAnimatorSet.isRunning() && this.contentLayout != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    // A running close is cancelled first, which hides the menu. If the menu is
                    // still visible, the call does nothing, so new data is never loaded into an open menu.
                    access$getCloseAnimatorSet$p(RefundDetailMenuView.this).cancel();
                    if (RefundDetailMenuView.this.getVisibility() != View.VISIBLE) {
                        RefundDetailMenuView.this.setVisibility(View.VISIBLE);
                        View bgView = RefundDetailMenuView.this.findCachedView(R.id.dropDownMenuTransparentBgView);
                        bgView.setVisibility(View.VISIBLE);
                        View target = access$getContentLayout$p(RefundDetailMenuView.this);
                        float[] values = new float[2];
                        View layout = access$getContentLayout$p(RefundDetailMenuView.this);
                        // The slide starts at the panel's full height as read when the runnable
                        // runs: for a 600 px panel translationY goes from 600 to 0 over 150 ms
                        // with accelerate-decelerate easing.
                        values[0] = layout.getHeight();
                        values[1] = 0.0f;
                        // The slide animator is added to the shared set once and only gets new
                        // values on later calls.
                        if (openTranslationAnimator == null) {
                            openTranslationAnimator = ObjectAnimator.ofFloat(target, "translationY", values);
                            openTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            access$getOpenAnimatorSet$p(RefundDetailMenuView.this)
                                    .playTogether(openTranslationAnimator, access$getShowBgAnimator$p(RefundDetailMenuView.this));
                        } else {
                            openTranslationAnimator.setFloatValues(values);
                        }
                        access$getOpenAnimatorSet$p(RefundDetailMenuView.this).start();
                        access$setExpanded$p(RefundDetailMenuView.this, true);
                        // onOpen fires right after start, so the listener hears it before the
                        // slide has finished.
                        OnStateChangeListener listener = access$getStateChangeListener$p(RefundDetailMenuView.this);
                        if (listener != null) {
                            listener.onOpen();
                        }
                        BaseRecyclerAdapter adapter = access$getTicketAdapter$p(RefundDetailMenuView.this);
                        // A null payload passes null to setData, and notifyDataSetChanged then
                        // redraws the whole list.
                        adapter.setData(refundablePriceData != null ? refundablePriceData.getTicket_info() : null);
                        access$getTicketAdapter$p(RefundDetailMenuView.this).notifyDataSetChanged();
                        String totalServiceFee;
                        Double parsedFee;
                        double serviceFee;
                        // The fee is parsed from its string form: "12.5" gives 12.5 and shows the
                        // total row, while null, "0", "-3" or "abc" end at 0.0 or below and hide
                        // it.
                        if (refundablePriceData != null && (totalServiceFee = refundablePriceData.getTotal_service_fee()) != null
                                && (parsedFee = StringsKt.toDoubleOrNull(totalServiceFee)) != null) {
                            serviceFee = parsedFee;
                        } else {
                            serviceFee = 0.0;
                        }
                        // the total row is only shown when there is a service fee to refund
                        ConstraintLayout allRefundLayout = (ConstraintLayout) RefundDetailMenuView.this.findCachedView(R.id.layout_all_refund);
                        if (serviceFee <= 0.0) {
                            allRefundLayout.setVisibility(View.GONE);
                        } else {
                            allRefundLayout.setVisibility(View.VISIBLE);
                        }
                        TextView allServiceFeeView = (TextView) RefundDetailMenuView.this.findCachedView(R.id.all_service_fee);
                        Object[] args = new Object[1];
                        // The text is set from the raw fee string on every open, even when the row
                        // is hidden or the string did not parse.
                        args[0] = refundablePriceData != null ? refundablePriceData.getTotal_service_fee() : null;
                        allServiceFeeView.setText(AppNative.getString(R.string.refund_choose_product_service_fee_menu_all_unit, args));
                    }
                }
            });
        }
    }

    /**
     * Closes the overlay; both tap handlers call it, and it is public for outside callers.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void hideMenu() {
        // Ignored while a close is already running or before contentLayout is set; within this
        // class only showRefundablePrice assigns it, so hiding before the first show does nothing.
        if (!this.closeAnimatorSet.isRunning() && this.contentLayout != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    View target = access$getContentLayout$p(RefundDetailMenuView.this);
                    float[] values = new float[2];
                    values[0] = 0.0f;
                    View layout = access$getContentLayout$p(RefundDetailMenuView.this);
                    // The slide ends at the panel's height read at run time: a 600 px panel moves
                    // from 0 to 600 with decelerate easing while the background fades out.
                    values[1] = layout.getHeight();
                    if (closeTranslationAnimator == null) {
                        closeTranslationAnimator = ObjectAnimator.ofFloat(target, "translationY", values);
                        closeTranslationAnimator.setInterpolator(new DecelerateInterpolator());
                        access$getCloseAnimatorSet$p(RefundDetailMenuView.this)
                                .playTogether(closeTranslationAnimator, access$getHideBgAnimator$p(RefundDetailMenuView.this));
                    } else {
                        closeTranslationAnimator.setFloatValues(values);
                    }
                    access$getCloseAnimatorSet$p(RefundDetailMenuView.this).start();
                    // expanded and onClose change as the close starts; the view turns GONE only in
                    // the end listener added in the constructor.
                    access$setExpanded$p(RefundDetailMenuView.this, false);
                    OnStateChangeListener listener = access$getStateChangeListener$p(RefundDetailMenuView.this);
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }
    }

    /**
     * Looks a view up by id through the cache: the first call for an id uses findViewById and
     * stores the result, and later calls reuse it.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null result is stored too but reads back as null, so a missing id is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
