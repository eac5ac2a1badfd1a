package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import com.torbetix.app.R;
import app.alarm.ToastUtils;
/**
 * The counter's add callback. When the captured item is a ticket that is not in stock, it shows a
 * toast from a string resource; otherwise it does nothing. It neither changes the quantity nor
 * calls the adapter.
 */
public final class ItemStockHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(1194);
        vmppro.init(1193);
    }

    public ItemStockHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, boolean inStock, int rowPosition) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final void a(int p0) {
        // Adding to a ticket that is sold out is refused.
        if (this.item instanceof TicketDetailItem && !((TicketDetailItem) this.item).isInStock()) {
            // Stock is read from the item when the callback runs, not taken from the inStock flag
            // passed to the constructor.
            ToastUtils.showRes(R.string.ticket_no_express_ticket);
        }
    }

    @Override
    public Object invoke(Object p0) {
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
