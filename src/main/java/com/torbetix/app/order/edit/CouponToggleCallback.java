/*
 * Reacts to the bottom bar's details button. It syncs the bar's expanded state, then either fills
 * the price details menu from the activity's latest cart calculation or closes the menu.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.ticket.widget.TicketBottomTotalView;
import com.torbetix.app.ticket.widget.TicketDetailMenuView;
public final class CouponToggleCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(2121);
        vmppro.init(2120);
    }

    @Override
    public Object invoke(Object isOpen) {
        a(((Boolean) isOpen).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * isOpen comes from the bottom bar's detail click listener, which the activity sets in
     * initListener.
     */
    public final void a(boolean isOpen) {
        // The price details open and close with the bottom bar's details button.
        ((TicketBottomTotalView) this.activity._$_findCachedViewById(R.id.bottom_total_view)).setDetailsExpanded(isOpen);
        TicketDetailMenuView menu = (TicketDetailMenuView) this.activity._$_findCachedViewById(R.id.order_edit_detail);
        // This is the price from the last successful request 1 answer, or the intent's ticket
        // detail before any such answer.
        CartCalculationResponse.CartCalculationData detail = OrderEditActivity._access$getMCurrentTicketDetail$p(this.activity);
        // The menu is bound only when a calculation is held. While that value is null, even an
        // open request closes the menu, and the bar is still marked expanded above.
        if (isOpen && detail != null) {
            menu.bindCartData(detail);
        } else {
            menu.closeMenu();
        }
    }

    public CouponToggleCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
