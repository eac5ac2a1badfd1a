/*
 * Zero-argument Kotlin lambda for the booking area of a TypedTicketListAdapter row. invoke runs
 * invoke_2, which fetches clickBookTip through the adapter's h() and passes it the captured
 * ticket, then invoke returns Unit. This path runs no analytics and no member-level check.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.TicketListResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TicketNoticeAction extends Lambda implements Function0 {
    public final TypedTicketListAdapter adapter;
    public final TicketListResponse.TicketListData ticket;

    static {
        vmppro.init(1386);
        vmppro.init(1385);
    }

    public TicketNoticeAction(TypedTicketListAdapter adapter, BaseViewHolder2 holder, TicketListResponse.TicketListData ticket) {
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
        this.adapter.h().invoke(this.ticket);
    }
}
