/*
 * A bottom menu of cart price details that slides in over a tappable backdrop. bindCartData and
 * closeMenu only post OpenMenuRunnable or CloseMenuRunnable. Those runnables reach this view's
 * animators, list adapter, open flag and listener through the static accessors here, and a
 * listener on the close set hides the view when the close animation ends. Opening needs the view
 * to be not visible and closing needs the open flag; a tap on the backdrop or the close icon
 * closes the menu.
 */
package com.torbetix.app.ticket.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.ticket.adapter2.CartDetailAdapter;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import shellsuperv.vmppro;

public final class TicketDetailMenuView extends RelativeLayout {
    /**
     * Set true when the open animation starts and false when the close animation starts; closeMenu
     * reads it.
     */
    public boolean isOpen;
    public View menuContentView;
    public OnStateChangeListener stateChangeListener;
    public HashMap findViewCache;
    /**
     * The same two sets serve every open and close; each runnable adds its slide and its fade to
     * one of them before starting it.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    public CartDetailAdapter cartDetailAdapter;

    static {
        vmppro.init(6641);
        vmppro.init(6640);
        vmppro.init(6639);
        vmppro.init(6638);
        vmppro.init(6637);
        vmppro.init(6636);
        vmppro.init(6635);
        vmppro.init(6634);
        vmppro.init(6633);
        vmppro.init(6632);
        vmppro.init(6631);
        vmppro.init(6630);
        vmppro.init(6629);
        vmppro.init(6628);
        vmppro.init(6627);
        new Companion(null);
    }

    // Applies default values for the arguments whose bit is set in defaultsMask.
    public TicketDetailMenuView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 drops the attribute set and bit 4 the default style. The one-argument constructor
        // passes 6 and gets both defaults; the two-argument one passes 4 and keeps its attributes.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public interface OnStateChangeListener {
        void onClose();

        void onOpen();
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TicketDetailMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is inflated into this view itself, so findViewById in a(int) finds the menu's
        // ids among its children.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_detail_menu_layou, this, true);
        a(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            static {
                vmppro.init(5984);
            }

            @Override
            public final void onClick(View view) {
                TicketDetailMenuView.this.closeMenu();
            }
        });
        this.fadeInAnimator = ObjectAnimator.ofFloat(a(R.id.dropDownMenuTransparentBgView), "alpha", 0.0f, 1.0f);
        this.fadeOutAnimator = ObjectAnimator.ofFloat(a(R.id.dropDownMenuTransparentBgView), "alpha", 1.0f, 0.0f);
        // AnimatorSet.setDuration applies to every animator played in the set, so each slide and
        // its fade last 150 ms.
        this.openAnimatorSet.setDuration(150L);
        this.closeAnimatorSet.setDuration(150L);
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            static {
                vmppro.init(2544);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view and its backdrop become GONE only here, so bindCartData is ignored
                // until the close animation ends.
                TicketDetailMenuView.this.setVisibility(View.GONE);
                TicketDetailMenuView.this.a(R.id.dropDownMenuTransparentBgView).setVisibility(View.GONE);
            }
        });
        ((AppCompatImageView) a(R.id.close)).setOnClickListener(new View.OnClickListener() {
            static {
                vmppro.init(5444);
            }

            @Override
            public final void onClick(View view) {
                TicketDetailMenuView.this.closeMenu();
            }
        });
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) a(R.id.menuRecyclerView);
        this.cartDetailAdapter = new CartDetailAdapter(pullToRefreshRecyclerView);
        PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) a(R.id.menuRecyclerView);
        if (pullToRefreshRecyclerView2 != null) {
            // Rows come from CartDetailAdapter, wrapped by WrapperAdapter and LoadMoreAdapter2, in
            // a vertical list.
            pullToRefreshRecyclerView2.setAdapter(new LoadMoreAdapter2(new WrapperAdapter(this.cartDetailAdapter), false, false));
            pullToRefreshRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    public TicketDetailMenuView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TicketDetailMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * These static accessors serve the runnables. b and f return the close and open sets, c the
     * sliding list, d and e the fade-in and fade-out, and g the listener; the a overloads give the
     * adapter, set the flag and set price-line visibility.
     */
    public static final CartDetailAdapter a(TicketDetailMenuView menuView) {
        return menuView.cartDetailAdapter;
    }

    public static final void a(TicketDetailMenuView menuView, boolean open) {
        menuView.isOpen = open;
    }

    public static final void a(TicketDetailMenuView menuView, boolean hasPromotion, boolean hasCoupon) {
        menuView.a(hasPromotion, hasCoupon);
    }

    public static final AnimatorSet b(TicketDetailMenuView menuView) {
        return menuView.closeAnimatorSet;
    }

    public static final View c(TicketDetailMenuView menuView) {
        // The part that slides: the list of the price details.
        if (menuView.menuContentView == null) {
            // The first non-null lookup is kept, so both runnables animate the same view.
            menuView.menuContentView = menuView.a(R.id.menuRecyclerView);
        }
        return menuView.menuContentView;
    }

    public static final ObjectAnimator d(TicketDetailMenuView menuView) {
        return menuView.fadeInAnimator;
    }

    public static final ObjectAnimator e(TicketDetailMenuView menuView) {
        return menuView.fadeOutAnimator;
    }

    public static final AnimatorSet f(TicketDetailMenuView menuView) {
        return menuView.openAnimatorSet;
    }

    public static final OnStateChangeListener g(TicketDetailMenuView menuView) {
        return menuView.stateChangeListener;
    }

    /**
     * Returns the view with this id, looking it up once and caching it. An id with no view stores
     * null, so each later call looks it up again and returns null.
     */
    public View a(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void closeMenu() {
        // Closing a menu that is not open does nothing; the close work is posted, so it runs later
        // on the UI thread.
        if (this.isOpen) {
            post(new CloseMenuRunnable(this));
        }
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void bindCartData(CartCalculationResponse.CartCalculationData cartCalculationData) {
        // A null result is ignored; otherwise opening is posted, and it is skipped there if the
        // view is already visible.
        if (cartCalculationData != null) {
            post(new OpenMenuRunnable(this, cartCalculationData));
        }
    }

    /**
     * Each flag either shows its price line or removes it from the layout with GONE; a line whose
     * view is missing is skipped.
     */
    public final void a(boolean hasPromotion, boolean hasCoupon) {
        View promotion = a(R.id.promotionPrice);
        if (promotion != null) {
            promotion.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);
        }
        View coupon = a(R.id.couponPrice);
        if (coupon != null) {
            coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each runnable reads the listener when it runs, so the listener must be set by then to
     * receive onOpen or onClose.
     */
    public final void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    public final void setPacketName(String packetName) {
        this.cartDetailAdapter.setCustomName(packetName);
    }
}
