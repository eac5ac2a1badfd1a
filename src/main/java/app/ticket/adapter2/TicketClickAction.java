/*
 * Zero-argument Kotlin lambda bound to one row of TypedTicketListAdapter. invoke runs invoke_2,
 * which calls the adapter's static a, and that forwards to b. b runs the member-level check and
 * then either shows a toast or opens the ticket's detail screen.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.TicketListResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TicketClickAction extends Lambda implements Function0 {
    public final TypedTicketListAdapter adapter;
    public final TicketListResponse.TicketListData ticket;

    static {
        vmppro.init(6897);
        vmppro.init(6896);
    }

    public TicketClickAction(TypedTicketListAdapter adapter, BaseViewHolder2 holder, TicketListResponse.TicketListData ticket) {
        super(0);
        this.adapter = adapter;
        this.ticket = ticket;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        TypedTicketListAdapter.a(this.adapter, this.ticket);
    }
}
