/*
 * Slides a detail panel up from its resting position while fading in a backdrop, and shows total
 * price, promotion and coupon rows; closing slides it down and fades the backdrop out. showDetail
 * brings the panel forward and posts a runnable that builds or updates the slide animator and
 * starts openSet. It posts because the animator needs the panel's measured height. closeMenu does
 * the reverse with closeSet, whose end listener hides this view and the backdrop. The open flag is
 * reported to StateChangeListener, and tapping the backdrop or the close icon calls closeMenu. The
 * constructor creates the fade animators, so they exist before either set first adds them.
 */
package com.torbetix.app.orderfood.widget;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.extensions.ViewUtilsKt;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.DishesDetailBean;
import com.torbetix.app.widget.AppTextView;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class DishesListMenuView extends RelativeLayout {

    /**
     * May be null; onOpen and onClose are then skipped.
     */
    public StateChangeListener stateListener;
    /**
     * Both sets are reused on every open and close; each slide animator is added once together
     * with the shared fade animator, and later calls only update its values.
     */
    public final AnimatorSet openSet = new AnimatorSet();
    public final AnimatorSet closeSet = new AnimatorSet();
    /**
     * Created on the first open from the panel's height at that moment; later opens only reset its
     * start value to the current height.
     */
    private ObjectAnimator openSlideAnimator;
    /**
     * Created on the first close and, like the open animator, later refreshed with the current
     * height so a panel that changed size still slides fully out.
     */
    private ObjectAnimator closeSlideAnimator;
    /**
     * Animates the backdrop's alpha from 0 to 1 inside openSet; fadeOutAnimator runs 1 to 0 inside
     * closeSet.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    /**
     * Set true when the open animation starts and false right after the close animation starts.
     */
    public boolean animating;
    /**
     * True only once the posted open runnable has run, and false as soon as closeMenu is called;
     * getOpenValue returns it.
     */
    public boolean open;
    /**
     * Null until the first showDetail, so a closeMenu before any open skips the animation but
     * still reports the close.
     */
    public View contentLayout;
    public HashMap _$_findViewCache;

    static {
        new DishesListMenuView.Companion(null);
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void closeMenu() {

        // Skips a second close while one is running, so repeated taps do not restart it.
        if (!this.closeSet.isRunning() && this.contentLayout != null) {
            // Posting defers the work until after pending layout, so getHeight returns a measured
            // value; for a 600 px panel the slide runs translationY 0 to 600, moving it one full
            // height below its place.
            this.post(new Runnable() {
                @Override
                public final void run() {
                    if (closeSlideAnimator == null) {
                        closeSlideAnimator = ObjectAnimator.ofFloat(DishesListMenuView.this.contentLayout, "translationY", 0.0F, (float) DishesListMenuView.this.contentLayout.getHeight());
                        closeSlideAnimator.setInterpolator(new DecelerateInterpolator());
                        // playTogether is called only once because both sets are reused; adding
                        // the animators again on each call is avoided by the null check.
                        DishesListMenuView.this.closeSet.playTogether(closeSlideAnimator, fadeOutAnimator);
                    } else {
                        closeSlideAnimator.setFloatValues(0.0F, (float) DishesListMenuView.this.contentLayout.getHeight());
                    }
                    DishesListMenuView.this.closeSet.start();
                    animating = false;
                }
            });
        }

        // The closed state is updated and onClose is called (when a listener is set) right away,
        // before the posted animation runs.
        StateChangeListener listener = stateListener;
        open = false;
        if (listener != null) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    @SuppressLint({"ObjectAnimatorBinding", "SetTextI18n"})
    public final void showDetail(final DishesDetailBean data) {
        ConstraintLayout layout = (ConstraintLayout) _$_findCachedViewById(R.id.layout);
        // Moves the panel to the top of its parent's drawing order, above its siblings, before it
        // is shown.
        layout.bringToFront();
        ConstraintLayout layout2 = (ConstraintLayout) _$_findCachedViewById(R.id.layout);
        layout2.setVisibility(View.VISIBLE);
        contentLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout);
        // A running open animation makes this call do nothing, including not updating the price
        // rows.
        if (!openSet.isRunning() && contentLayout != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    // All work, including filling the price rows, happens only when this view is
                    // not already visible, so calling showDetail while the panel is open does not
                    // refresh its data.
                    if (getVisibility() != View.VISIBLE) {
                        setVisibility(View.VISIBLE);
                        View bgView = _$_findCachedViewById(R.id.dropDownMenuTransparentBgView);
                        bgView.setVisibility(View.VISIBLE);
                        if (openSlideAnimator == null) {
                            // Running from the height to 0 starts the panel one full height below
                            // its place and slides it up into view.
                            openSlideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", contentLayout.getHeight(), 0.0F);
                            openSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            openSet.playTogether(openSlideAnimator, fadeInAnimator);
                        } else {
                            openSlideAnimator.setFloatValues(contentLayout.getHeight(), 0.0F);
                        }
                        openSet.start();
                        animating = true;
                        open = true;
                        StateChangeListener listener = stateListener;
                        if (listener != null) {
                            // onOpen fires right after the animation starts, before the price rows
                            // below are filled.
                            listener.onOpen();
                        }

                        String totalPrice = data.getDishesTotalPrice();

                        // A null or empty total hides the total row.
                        if (totalPrice == null || totalPrice.length() == 0) {
                            LinearLayout total_price_of_dishes_layout = (LinearLayout) _$_findCachedViewById(R.id.total_price_of_dishes_layout);
                            total_price_of_dishes_layout.setVisibility(View.GONE);
                        } else {
                            LinearLayout total_price_of_dishes_layout = (LinearLayout) _$_findCachedViewById(R.id.total_price_of_dishes_layout);
                            total_price_of_dishes_layout.setVisibility(View.VISIBLE);
                            String total_price = String.valueOf(data.getDishesTotalPrice());
                            if (total_price.length() > 0) {
                                AppTextView total_price_of_dishes_tv = (AppTextView) _$_findCachedViewById(R.id.total_price_of_dishes_tv);
                                // A total of "35.00" shows as "¥ 35.00".
                                total_price_of_dishes_tv.setText("\u00a5 " + total_price);
                            }
                        }

                        // The promotion amount is shown as given, with no currency prefix added.
                        if (data.getPromotionAmount() != null && data.getPromotionAmount().length() != 0) {
                            LinearLayout promotion_layout = (LinearLayout) _$_findCachedViewById(R.id.promotion_layout);
                            promotion_layout.setVisibility(View.VISIBLE);
                            AppTextView promotion_price = (AppTextView) _$_findCachedViewById(R.id.promotion_price);
                            promotion_price.setText(data.getPromotionAmount());
                        } else {
                            LinearLayout promotion_layout = (LinearLayout) _$_findCachedViewById(R.id.promotion_layout);
                            promotion_layout.setVisibility(View.GONE);
                        }

                        if (data.getCouponAmount() == null || data.getCouponAmount().length() == 0) {
                            LinearLayout coupon_layout = (LinearLayout) _$_findCachedViewById(R.id.coupon_layout);
                            coupon_layout.setVisibility(View.GONE);
                        } else {
                            // The divider under the coupon row is made visible here together with
                            // the row.
                            LinearLayout coupon_layout = (LinearLayout) _$_findCachedViewById(R.id.coupon_layout);
                            coupon_layout.setVisibility(View.VISIBLE);
                            AppTextView coupon_price = (AppTextView) _$_findCachedViewById(R.id.coupon_price);
                            coupon_price.setText(data.getCouponAmount());
                            View coupon_layout_line = _$_findCachedViewById(R.id.coupon_layout_line);
                            coupon_layout_line.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    public final boolean getOpenValue() {
        return this.open;
    }

    public final void setOnStateChangeListener(StateChangeListener listener) {
        stateListener = listener;
    }

    public DishesListMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_detail_menu_layou, this, true);
        // Tapping the transparent backdrop closes the panel.
        _$_findCachedViewById(com.torbetix.app.R.id.dropDownMenuTransparentBgView).setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                closeMenu();
            }
        }));
        fadeInAnimator = ObjectAnimator.ofFloat(_$_findCachedViewById(com.torbetix.app.R.id.dropDownMenuTransparentBgView), "alpha", 0.0F, 1.0F);
        fadeOutAnimator = ObjectAnimator.ofFloat(_$_findCachedViewById(com.torbetix.app.R.id.dropDownMenuTransparentBgView), "alpha", 1.0F, 0.0F);
        // Both directions take 150 ms; the slide and fade in each set share this duration.
        openSet.setDuration(150L);
        closeSet.setDuration(150L);
        closeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility is cleared only after the slide finishes, so the panel stays drawn
                // while it moves out; the next showDetail passes its visibility check again.
                setVisibility(View.GONE);
                View bgView = _$_findCachedViewById(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
                bgView.setVisibility(View.GONE);
            }
        });
        AppCompatImageView ima_close = (AppCompatImageView) _$_findCachedViewById(com.torbetix.app.R.id.close);
        // The close icon also calls closeMenu; 1000L is passed to onClick2 with the handler.
        ViewUtilsKt.onClick2(ima_close, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                closeMenu();
                return Unit.INSTANCE;
            }
        });
    }

    public DishesListMenuView(Context context) {
        this(context, null, 0);
    }

    public DishesListMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View _$_findCachedViewById(int id) {

        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * onOpen is called from the posted open runnable; onClose is called synchronously from
     * closeMenu.
     */
    public interface StateChangeListener {
        void onOpen();
        void onClose();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
