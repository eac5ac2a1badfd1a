/*
 * Closes the ticket detail menu: it slides the price-detail list down out of sight while the
 * backdrop fades out, marks the menu closed and tells the listener. closeMenu posts it, so it runs
 * later on the UI thread, and the view is hidden only when the close animation ends.
 */
package com.torbetix.app.ticket.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class CloseMenuRunnable implements Runnable {
    public final TicketDetailMenuView menuView;

    public CloseMenuRunnable(TicketDetailMenuView ticketDetailMenuView) {
        menuView = ticketDetailMenuView;
    }

    @Override
    public final void run() {
        View contentView = TicketDetailMenuView.c(menuView);
        float[] values = new float[2];
        values[0] = 0.0f;
        View measuredView = TicketDetailMenuView.c(menuView);
        // The slide ends one list-height below its place; a 300 px list moves from 0 to 300 px.
        values[1] = measuredView.getHeight();
        // Slides the menu content down by its own height.
        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(contentView, "translationY", values);
        closeAnimator.setInterpolator(new DecelerateInterpolator());
        TicketDetailMenuView.b(menuView).playTogether(closeAnimator, TicketDetailMenuView.e(menuView));
        TicketDetailMenuView.b(menuView).start();
        // The flag turns false at once, but the view stays VISIBLE until the close set finishes.
        TicketDetailMenuView.a(menuView, false);
        TicketDetailMenuView.OnStateChangeListener listener = TicketDetailMenuView.g(menuView);
        if (listener != null) {
            listener.onClose();
        }
    }
}
