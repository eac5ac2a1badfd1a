package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.adapter.BaseViewHolder2;

/**
 * Bind callback keeping the adapter, the row and the holder, so a recycled holder may later show
 * another row.
 */
public final class BindCallbackThree extends Lambda implements Function0 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;
    public final BaseViewHolder2 holder;

    static {
        vmppro.init(3518);
        vmppro.init(3517);
    }

    public BindCallbackThree(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, BaseViewHolder2 baseViewHolder2) {
        super(0);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
        this.holder = baseViewHolder2;
    }

    /**
     * Function0 entry point; invoke_2 returns nothing.
     */
    @Override
    public native Object invoke();

    public final native void invoke_2();

}
