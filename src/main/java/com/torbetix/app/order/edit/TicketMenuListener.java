/*
 * Keeps the page in step with the price details menu. Opening hides the keyboard, marks the bottom
 * bar expanded, hides the divider line and makes the title bar's immersion bar transparent.
 * Closing reverses the three view changes.
 */
package com.torbetix.app.order.edit;

import com.torbetix.app.ticket.widget.TicketDetailMenuView;

import shellsuperv.vmppro;

import android.view.View;
import com.torbetix.app.R;
import com.torbetix.app.ticket.widget.TicketBottomTotalView;
import app.util.AppNative;
public final class TicketMenuListener implements TicketDetailMenuView.OnStateChangeListener {

    public final OrderEditActivity activity;

    static {
        vmppro.init(1531);
        vmppro.init(1530);
    }

    /**
     * Restores the collapsed look: bar not expanded, divider shown, and the white immersion bar
     * initView sets.
     */
    @Override
    public void onClose() {
        ((TicketBottomTotalView) this.activity._$_findCachedViewById(R.id.bottom_total_view)).setDetailsExpanded(false);
        // A null divider view is skipped here and in onOpen.
        View line = this.activity._$_findCachedViewById(R.id.order_pay_line);
        if (line != null) {
            line.setVisibility(View.VISIBLE);
        }
        this.activity.setWhiteImmersionBar(this.activity._$_findCachedViewById(R.id.order_edit_tb));
    }

    /**
     * The keyboard is hidden before the bar and title bar change, so the open menu is shown
     * without it.
     */
    @Override
    public void onOpen() {
        AppNative.hideKeyboard(this.activity);
        ((TicketBottomTotalView) this.activity._$_findCachedViewById(R.id.bottom_total_view)).setDetailsExpanded(true);
        View line = this.activity._$_findCachedViewById(R.id.order_pay_line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        this.activity.setTransparentImmersionBar(this.activity._$_findCachedViewById(R.id.order_edit_tb));
    }

    public TicketMenuListener(OrderEditActivity activity) {
        this.activity = activity;
    }
}
