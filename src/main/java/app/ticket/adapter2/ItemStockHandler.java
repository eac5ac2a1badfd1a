package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stock callback for one row; its boolean and int constructor arguments are both discarded.
 */
public final class ItemStockHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(1194);
        vmppro.init(1193);
    }

    /**
     * Only the adapter and the row are kept, so any position has to come from elsewhere.
     */
    public ItemStockHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, boolean z, int i) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final native void a(int p0);

    @Override
    public native Object invoke(Object p0);
}
