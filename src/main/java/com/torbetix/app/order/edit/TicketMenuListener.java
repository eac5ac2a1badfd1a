package com.torbetix.app.order.edit;

import com.torbetix.app.ticket.widget.TicketDetailMenuView;

import shellsuperv.vmppro;

/**
 * Forwards state changes of the ticket detail menu to the activity it holds.
 */
public final class TicketMenuListener implements TicketDetailMenuView.OnStateChangeListener {

    /**
     * This reference keeps the activity reachable for as long as the listener is registered.
     */
    public final OrderEditActivity activity;

    static {
        vmppro.init(1531);
        vmppro.init(1530);
    }

    @Override
    public native void a();

    @Override
    public native void onOpen();

    public TicketMenuListener(OrderEditActivity activity) {
        this.activity = activity;
    }
}
