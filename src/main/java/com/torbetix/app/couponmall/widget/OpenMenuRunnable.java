/*
 * Opens the price-detail menu and fills it from one CouponChangeNumData. It shows the menu and
 * backdrop and slides the list up from one full height below its rest place while the backdrop
 * fades in. It then marks the menu open, notifies onOpen and writes the discount lines. show()
 * posts it only for non-null data.
 */
package com.torbetix.app.couponmall.widget;

public final class OpenMenuRunnable implements java.lang.Runnable {
    public final com.torbetix.app.couponmall.widget.CouponPayDetailMenuView menuView;
    /**
     * Never null here, since show() posts this only for non-null data.
     */
    public final com.torbetix.app.couponmall.model.CouponChangeNumResponse.CouponChangeNumData $couponData;

    @java.lang.Override
    public final void run() {
        // A menu that is already showing is left untouched on a repeat call.
        if (this.menuView.getVisibility() != android.view.View.VISIBLE) {
            this.menuView.setVisibility(android.view.View.VISIBLE);
            android.view.View dropDownMenuTransparentBgView = this.menuView.a(com.torbetix.app.R.id.dropDownMenuTransparentBgView);
            dropDownMenuTransparentBgView.setVisibility(android.view.View.VISIBLE);
            android.view.View that = com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.c(this.menuView);
            float[] values = new float[2];
            android.view.View that2 = com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.c(this.menuView);
            if (that2 != null) {
                // getHeight gives the last laid-out height, so a 600 px list moves 600 → 0; a list
                // never laid out has height 0 and does not move.
                values[0] = (float) that2.getHeight();
                values[1] = 0.0f;
                android.animation.ObjectAnimator openAnimator = android.animation.ObjectAnimator.ofFloat(that, "translationY", values);
                // Opening eases in and out, while closing only decelerates.
                openAnimator.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.f(this.menuView).playTogether(new android.animation.Animator[]{openAnimator, com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.d(this.menuView)});
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.f(this.menuView).start();
                // Marking the menu open here is what lets close() act on it.
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.a(this.menuView, true);
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.OnStateChangeListener listener = com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.g(this.menuView);
                if (listener != null) {
                    listener.onOpen();
                }
                // The list always holds exactly this one entry; earlier data is replaced.
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.a(this.menuView).setData(kotlin.collections.CollectionsKt.arrayListOf(new com.torbetix.app.couponmall.model.CouponChangeNumResponse.CouponChangeNumData[]{this.$couponData}));
                com.torbetix.app.couponmall.widget.CouponPayDetailMenuView.a(this.menuView).notifyDataSetChanged();
                java.lang.String promotionDiscounts = this.$couponData.getPromotion_discounts();
                java.lang.Double promotionValue = promotionDiscounts != null ? kotlin.text.StringsKt.toDoubleOrNull(promotionDiscounts) : null;
                // Zero and negative discounts are hidden too.
                if (promotionValue == null || !(promotionValue > 0)) {
                    com.torbetix.app.widget.AppTextView promotionPrice = (com.torbetix.app.widget.AppTextView) this.menuView.a(com.torbetix.app.R.id.promotionPrice);
                    // The text is reset even though the row is hidden, so no stale amount remains
                    // for a later opening.
                    promotionPrice.setText("¥ 0.00");
                    android.widget.LinearLayout promotionLayout = (android.widget.LinearLayout) this.menuView.a(com.torbetix.app.R.id.promotionLayout);
                    promotionLayout.setVisibility(android.view.View.GONE);
                    android.view.View line = this.menuView.a(com.torbetix.app.R.id.line);
                    line.setVisibility(android.view.View.GONE);
                } else {
                    com.torbetix.app.widget.AppTextView promotionPrice2 = (com.torbetix.app.widget.AppTextView) this.menuView.a(com.torbetix.app.R.id.promotionPrice);
                    // The raw string is shown, not the parsed value: "5.5" displays as "— ¥5.5".
                    promotionPrice2.setText("— ¥" + this.$couponData.getPromotion_discounts());
                    android.widget.LinearLayout promotionLayout2 = (android.widget.LinearLayout) this.menuView.a(com.torbetix.app.R.id.promotionLayout);
                    promotionLayout2.setVisibility(android.view.View.VISIBLE);
                    android.view.View line2 = this.menuView.a(com.torbetix.app.R.id.line);
                    line2.setVisibility(android.view.View.VISIBLE);
                }
                com.torbetix.app.widget.AppTextView couponPrice = (com.torbetix.app.widget.AppTextView) this.menuView.a(com.torbetix.app.R.id.couponPrice);
                java.lang.String couponDiscounts = this.$couponData.getCoupon_discounts();
                java.lang.Double couponValue = couponDiscounts != null ? kotlin.text.StringsKt.toDoubleOrNull(couponDiscounts) : null;
                // Unlike the promotion, this shows the parsed Double: "5" displays as "— ¥5.0",
                // and null or unparsable text as "— ¥0.0".
                couponPrice.setText("— ¥" + (couponValue != null ? couponValue : 0.0));
                return;
            }
            // When no list view is found, throw null raises a NullPointerException after the menu
            // and backdrop were already made visible.
            throw null;
        }
    }

    public OpenMenuRunnable(com.torbetix.app.couponmall.widget.CouponPayDetailMenuView couponPayDetailMenuView, com.torbetix.app.couponmall.model.CouponChangeNumResponse.CouponChangeNumData couponChangeNumData) {
        this.menuView = couponPayDetailMenuView;
        this.$couponData = couponChangeNumData;
    }
}
