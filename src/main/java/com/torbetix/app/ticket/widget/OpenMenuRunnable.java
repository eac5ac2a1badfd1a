/*
 * Opens the ticket detail menu and fills it from a cart calculation result. bindCartData posts it,
 * and it acts only while the menu is not visible. It shows the menu and its backdrop, then slides
 * the price-detail list up from one list-height below while the backdrop fades in. It then marks
 * the menu open, tells the listener, and loads the detail rows and the two discount lines.
 */
package com.torbetix.app.ticket.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.widget.AppTextView;

public final class OpenMenuRunnable implements Runnable {
    public final TicketDetailMenuView menuView;
    public final CartCalculationResponse.CartCalculationData cartData;

    public OpenMenuRunnable(TicketDetailMenuView ticketDetailMenuView, CartCalculationResponse.CartCalculationData cartCalculationData) {
        menuView = ticketDetailMenuView;
        cartData = cartCalculationData;
    }

    @Override
    public final void run() {
        // A visible menu ignores the call, whether it is open or still playing its close
        // animation, so its list and prices are not refreshed.
        if (menuView.getVisibility() != View.VISIBLE) {
            menuView.setVisibility(View.VISIBLE);
            View transparentBgView = menuView.a(R.id.dropDownMenuTransparentBgView);
            transparentBgView.setVisibility(View.VISIBLE);
            View contentView = TicketDetailMenuView.c(menuView);
            float[] values = new float[2];
            View measuredView = TicketDetailMenuView.c(menuView);
            values[0] = measuredView.getHeight();
            values[1] = 0.0f;
            // Slides the menu content up from below its own height.
            ObjectAnimator openAnimator = ObjectAnimator.ofFloat(contentView, "translationY", values);
            openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            TicketDetailMenuView.f(menuView).playTogether(openAnimator, TicketDetailMenuView.d(menuView));
            TicketDetailMenuView.f(menuView).start();
            TicketDetailMenuView.a(menuView, true);
            TicketDetailMenuView.OnStateChangeListener listener = TicketDetailMenuView.g(menuView);
            if (listener != null) {
                listener.onOpen();
            }
            TicketDetailMenuView.a(menuView).setData(cartData.getDetail());
            TicketDetailMenuView.a(menuView).notifyDataSetChanged();

            String orderDiscounts = cartData.getOrder_discounts();
            boolean hasPromotion;
            TextView promotionPrice = (AppTextView) menuView.a(R.id.promotionPrice);
            // A discount counts only when present and not exactly the string "0.00". For example,
            // "12.50" shows "- ¥12.50", while null or "0.00" shows "¥ 0". Another zero spelling
            // such as "0" still shows "- ¥0".
            if (orderDiscounts != null && !"0.00".equals(orderDiscounts)) {
                promotionPrice.setText("- \u00a5" + orderDiscounts);
                hasPromotion = true;
            } else {
                promotionPrice.setText("\u00a5 0");
                hasPromotion = false;
            }

            String couponDiscounts = cartData.getCoupon_discounts();
            boolean hasCoupon = false;
            TextView couponPrice = (AppTextView) menuView.a(R.id.couponPrice);
            if (couponDiscounts != null && !"0.00".equals(couponDiscounts)) {
                couponPrice.setText("- \u00a5" + couponDiscounts);
                hasCoupon = true;
            } else {
                couponPrice.setText("\u00a5 0");
            }
            // These flags set each price line's visibility, so a zero discount line is GONE even
            // though its "¥ 0" text was set.
            TicketDetailMenuView.a(menuView, hasPromotion, hasCoupon);
        }
    }
}
