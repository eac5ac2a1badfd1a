/*
 * The counter's subtract callback. It rebinds the captured item's row by looking up where the item
 * sits in the adapter's list at the time of the call, so moves or replacements since binding are
 * taken into account.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
public final class ItemRefreshHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(3054);
        vmppro.init(3053);
    }

    public ItemRefreshHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, boolean inStock, int rowPosition) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final void a(int p0) {
        // indexOf compares with equals, so after replaceItems swaps in new objects the old item is
        // found only if it equals one of them; otherwise the result is -1 and nothing is
        // refreshed.
        int position = this.adapter.getItems().indexOf(this.item);
        if (position >= 0) {
            this.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public Object invoke(Object p0) {
        a(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
}
