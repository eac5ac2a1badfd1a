/*
 * Result callback of ChooseUpdateTicketTypeDialog, created by ShowInvoiceAction for type 1 orders
 * that have express tickets. It maps the chosen type to OrderDetailHelper.changeTicket on the same
 * activity: TICKET passes true and EXPRESS_TICKET passes false. Any other value, including null,
 * does nothing.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderDetailHelper;

public final class TicketTypeChooser extends Lambda implements Function1 {
    public final ShowInvoiceAction invoiceAction;

    static {
        vmppro.init(6135);
    }

    public final void a(ChooseUpdateTicketTypeDialog.UpdateTicketType updateTicketType) {
        if (updateTicketType == ChooseUpdateTicketTypeDialog.UpdateTicketType.TICKET) {
            OrderDetailHelper.changeTicket(this.invoiceAction.activity, true);
        } else if (updateTicketType == ChooseUpdateTicketTypeDialog.UpdateTicketType.EXPRESS_TICKET) {
            OrderDetailHelper.changeTicket(this.invoiceAction.activity, false);
        }
    }

    static {
        vmppro.init(6134);
    }

    public TicketTypeChooser(ShowInvoiceAction showInvoiceAction) {
        super(1);
        this.invoiceAction = showInvoiceAction;
    }

    @Override
    public Object invoke(Object value) {
        // The generic argument is cast before use; a value of any other class throws
        // ClassCastException.
        a((ChooseUpdateTicketTypeDialog.UpdateTicketType) value);
        return Unit.INSTANCE;
    }
}
