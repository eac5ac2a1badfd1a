package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Type callback for one row; the extra constructor argument is not kept.
 */
public final class ItemTypeHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(2126);
        vmppro.init(2125);
    }

    /**
     * The int argument is dropped, so this handler cannot tell which position it was bound to.
     */
    public ItemTypeHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, int i) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final native void a(int p0);

    @Override
    public native Object invoke(Object p0);
}
