/*
 * Shows a bottom sheet of price details over a dimmed backdrop. show() and close() do not animate
 * themselves: they post OpenMenuRunnable and CloseMenuRunnable to this view's queue, and those run
 * the shared open and close AnimatorSets, each pairing the list's slide with a backdrop fade. The
 * runnables reach the private state through the static accessors a to g. Opening is gated on the
 * view not being visible, and closing on isOpen, which the runnables set. The listener hears
 * onOpen when opening starts and onClose when the close set ends.
 */
package com.torbetix.app.couponmall.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import app.coupon.theme.CouponChangeNumAdapter;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import shellsuperv.vmppro;

public final class CouponPayDetailMenuView extends RelativeLayout {

    /**
     * Lazily filled by c() with the list view that slides.
     */
    public View contentView;

    /**
     * Set true by OpenMenuRunnable and false by CloseMenuRunnable; close() does nothing while it
     * is false.
     */
    public boolean isOpen;

    public OnStateChangeListener listener;

    public HashMap viewCache;

    /**
     * Reused for every open and close; each run hands the set a new slide animator together with
     * the matching stored fade.
     */
    public final AnimatorSet openAnimatorSet;
    public final AnimatorSet closeAnimatorSet;
    /**
     * Both fades target the backdrop's alpha: fadeInAnimator 0 → 1 and fadeOutAnimator 1 → 0.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;

    public CouponChangeNumAdapter adapter;

    static {
        vmppro.init(63);
        vmppro.init(62);
        vmppro.init(61);
        vmppro.init(60);
        vmppro.init(59);
        vmppro.init(58);
        vmppro.init(57);
        vmppro.init(56);
        vmppro.init(55);
        vmppro.init(54);
        vmppro.init(53);
        vmppro.init(52);
        new Defaults(null);
    }

    public static final class Defaults {
        public Defaults() {
        }

        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CouponPayDetailMenuView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public CouponPayDetailMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.openAnimatorSet = new AnimatorSet();
        this.closeAnimatorSet = new AnimatorSet();

        // Inflation must come first, since every lookup through a(int) below searches this layout.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_detail_menu_layou, this, true);

        // A tap on the backdrop closes the sheet as the close icon does.
        a(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            static {
                vmppro.init(3249);
            }

            @Override
            public final void onClick(View view) {
                CouponPayDetailMenuView.this.close();
            }
        });

        fadeInAnimator = ObjectAnimator.ofFloat(a(R.id.dropDownMenuTransparentBgView),
                "alpha", 0.0F, 1.0F);
        fadeOutAnimator = ObjectAnimator.ofFloat(a(R.id.dropDownMenuTransparentBgView),
                "alpha", 1.0F, 0.0F);

        // A set's duration overrides the durations of the animators it plays, so each slide and
        // fade lasts 150 ms.
        openAnimatorSet.setDuration(150L);
        closeAnimatorSet.setDuration(150L);
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            static {
                vmppro.init(4746);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                CouponPayDetailMenuView.this.setVisibility(View.GONE);
                CouponPayDetailMenuView.this.a(R.id.dropDownMenuTransparentBgView).setVisibility(View.GONE);
                // The listener is read when the animation ends, so one set after the close started
                // still gets onClose.
                OnStateChangeListener stateListener = CouponPayDetailMenuView.g(CouponPayDetailMenuView.this);
                if (stateListener != null) {
                    stateListener.onClose();
                }
            }
        });

        ((AppCompatImageView) a(R.id.close)).setOnClickListener(new OnClickListener() {
            static {
                vmppro.init(6885);
            }

            @Override
            public final void onClick(View view) {
                CouponPayDetailMenuView.this.close();
            }
        });


        // The inner adapter is kept in a field; OpenMenuRunnable sets its data and notifies it
        // directly through accessor a(view).
        adapter = new CouponChangeNumAdapter((PullToRefreshRecyclerView) a(R.id.menuRecyclerView));

        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) a(R.id.menuRecyclerView);

        if (pullToRefreshRecyclerView != null) {
            // The list shows the inner adapter wrapped twice: CouponChangeNumAdapter inside
            // WrapperAdapter inside LoadMoreAdapter2.
            WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);

            LoadMoreAdapter2 loadMoreAdapter = new LoadMoreAdapter2(wrapperAdapter, false, false);

            pullToRefreshRecyclerView.setAdapter(loadMoreAdapter);

            pullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

    }

    public CouponPayDetailMenuView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CouponPayDetailMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Static accessors a to g give the two menu runnables access to the adapter, isOpen, both
     * sets, the list view, both fades and the listener.
     */
    public static final CouponChangeNumAdapter a(CouponPayDetailMenuView view) {
        return view.adapter;
    }

    public static final void a(CouponPayDetailMenuView view, boolean open) {
        view.isOpen = open;
    }

    public static final AnimatorSet b(CouponPayDetailMenuView view) {
        return view.closeAnimatorSet;
    }

    public static final View c(CouponPayDetailMenuView view) {
        // The part that slides: the list of the price details.
        if (view.contentView == null) {
            view.contentView = view.a(R.id.menuRecyclerView);
        }
        return view.contentView;
    }

    public static final ObjectAnimator d(CouponPayDetailMenuView view) {
        return view.fadeInAnimator;
    }

    public static final ObjectAnimator e(CouponPayDetailMenuView view) {
        return view.fadeOutAnimator;
    }

    public static final AnimatorSet f(CouponPayDetailMenuView view) {
        return view.openAnimatorSet;
    }

    public static final OnStateChangeListener g(CouponPayDetailMenuView view) {
        return view.listener;
    }

    /**
     * View lookup cached by id in a map created on first use. A null result is stored too and
     * searched again on the next call.
     */
    public View a(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void close() {
        // Only an open menu is closed, and CloseMenuRunnable clears isOpen at once, so repeated
        // calls during the slide do nothing.
        if (isOpen) {
            post(new CloseMenuRunnable(this));
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void show(CouponChangeNumResponse.CouponChangeNumData couponChangeNumData) {
        // Null data is ignored; otherwise the opening runs later from the view's queue.
        if (couponChangeNumData != null) {
            post(new OpenMenuRunnable(this, couponChangeNumData));
        }
    }

    /**
     * Holds one listener; each call replaces the last.
     */
    public final void setOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onClose();

        void onOpen();
    }

}
