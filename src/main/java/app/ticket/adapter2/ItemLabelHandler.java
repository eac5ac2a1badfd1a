package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Label callback for one row; the int constructor argument is not stored.
 */
public final class ItemLabelHandler extends Lambda implements Function1 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;

    static {
        vmppro.init(2543);
        vmppro.init(2542);
    }

    /**
     * The third argument is accepted but ignored; only the adapter and the row are kept.
     */
    public ItemLabelHandler(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, int i) {
        super(1);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
    }

    public final native void a(int p0);

    @Override
    public native Object invoke(Object p0);
}
