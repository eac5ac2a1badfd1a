/*
 * The counter's number-change callback. It stores the new quantity on the ticket item and then
 * passes the item and quantity to the adapter's purchase function. Because the store comes first,
 * any code reached from that callback that reads the chosen tickets through m() or
 * getCalculation() already sees the new value.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
public final class ItemQuantityHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;
    public final int position;

    static {
        vmppro.init(2904);
        vmppro.init(2903);
    }

    public ItemQuantityHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, boolean inStock, int rowPosition) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
        this.position = rowPosition;
    }

    public final void a(int quantity) {
        // The counter changed: the row keeps the quantity and the screen prices the choice.
        if (this.item instanceof TicketDetailItem) {
            ((TicketDetailItem) this.item).setPurchaseQuantity(quantity);
            // A quantity of 0 removes the item from m(), which keeps only quantities above zero.
            this.adapter.l().invoke((TicketDetailItem) this.item, Integer.valueOf(quantity));
        }
    }

    @Override
    public Object invoke(Object p0) {
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
