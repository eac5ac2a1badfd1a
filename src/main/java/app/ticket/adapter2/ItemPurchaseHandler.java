/*
 * A one-argument callback that reports a quantity for its captured ticket to the adapter's
 * purchase function, reached through l(), which returns onPurchaseClick. Items that are not a
 * TicketDetailItem are ignored. Unlike ItemQuantityHandler, it does not write the quantity back
 * into the item.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
public final class ItemPurchaseHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;
    public final int position;

    static {
        vmppro.init(4087);
        vmppro.init(4086);
    }

    public ItemPurchaseHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, int rowPosition) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
        this.position = rowPosition;
    }

    public final void a(int quantity) {
        if (this.item instanceof TicketDetailItem) {
            // Integer.valueOf boxes the quantity because the Function2 takes objects.
            this.adapter.l().invoke((TicketDetailItem) this.item, Integer.valueOf(quantity));
        }
    }

    @Override
    public Object invoke(Object p0) {
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
