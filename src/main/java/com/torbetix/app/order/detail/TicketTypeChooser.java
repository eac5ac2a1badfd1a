package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * One-argument callback that receives the chosen UpdateTicketType; the 1 passed to super is its
 * arity.
 */
public final class TicketTypeChooser extends Lambda implements Function1 {
    public final ShowInvoiceAction invoiceAction;

    static {
        vmppro.init(6135);
    }

    public final native void a(ChooseUpdateTicketTypeDialog.UpdateTicketType updateTicketType);

    static {
        vmppro.init(6134);
    }

    /**
     * Keeps the invoice action so the choice can reach its activity and data.
     */
    public TicketTypeChooser(ShowInvoiceAction showInvoiceAction) {
        super(1);
        this.invoiceAction = showInvoiceAction;
    }

    @Override
    public native Object invoke(Object value);
}
