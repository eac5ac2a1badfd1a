/*
 * Slides the menu's list down by its own height while the backdrop fades out, then marks the menu
 * closed. It is posted by CouponPayDetailMenuView.close() and runs both animations in that view's
 * shared close set, whose 150 ms duration is set in the menu's constructor.
 */
package com.torbetix.app.couponmall.widget;

public final class CloseMenuRunnable implements java.lang.Runnable {
    public final com.torbetix.app.couponmall.widget.CouponPayDetailMenuView menuView;

    @java.lang.Override
    public final void run() {
        android.view.View that = com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.c(this.menuView);
        float[] values = new float[2];
        // The list moves from its rest place (0) to one full height below it; for a 600 px list,
        // translationY goes 0 → 600.
        values[0] = 0.0f;
        android.view.View that2 = com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.c(this.menuView);
        if (that2 != null) {
            values[1] = (float) that2.getHeight();
            android.animation.ObjectAnimator closeAnimator = android.animation.ObjectAnimator.ofFloat(that, "translationY", values);
            closeAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator());
            com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.b(this.menuView).addListener(new android.animation.AnimatorListenerAdapter() {
                static {
                    shellsuperv.vmppro.init(6302);
                }

                @java.lang.Override
                public void onAnimationEnd(android.animation.Animator animator) {
                    // Hides the sheet and its backdrop once they are out of sight.
                    CloseMenuRunnable.this.menuView.setVisibility(android.view.View.GONE);
                    CloseMenuRunnable.this.menuView.a(com.torbetix.app.R.id.dropDownMenuTransparentBgView).setVisibility(android.view.View.GONE);
                }
            });
            // The backdrop's fade-out (alpha 1 → 0) plays in the same set, so the slide and the
            // fade finish together.
            com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.b(this.menuView).playTogether(new android.animation.Animator[]{closeAnimator, com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.e(this.menuView)});
            com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.b(this.menuView).start();
            // isOpen is cleared as soon as the animation starts, not when it ends, so a second
            // close() during the slide posts nothing.
            com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.a(this.menuView, false);
            return;
        }
        // When no list view is found, throw null raises a NullPointerException and no animation
        // starts.
        throw null;
    }

    public CloseMenuRunnable(com.torbetix.app.couponmall.widget.CouponPayDetailMenuView couponPayDetailMenuView) {
        this.menuView = couponPayDetailMenuView;
    }
}
