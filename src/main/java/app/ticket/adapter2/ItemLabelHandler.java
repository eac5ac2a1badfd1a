/*
 * A one-argument Kotlin callback that hands its captured item to the adapter's onLabelClick when
 * that item is a TicketDetailItem. Other items do nothing.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
public final class ItemLabelHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(2543);
        vmppro.init(2542);
    }

    public ItemLabelHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, int rowPosition) {
        // super(1) tells the Kotlin lambda base class that this function takes one argument.
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final void a(int p0) {
        if (this.item instanceof TicketDetailItem) {
            this.adapter.onLabelClick.invoke((TicketDetailItem) this.item);
        }
    }

    @Override
    public Object invoke(Object p0) {
        // The cast expects an Integer; any other type throws ClassCastException, and null throws
        // on unboxing.
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
