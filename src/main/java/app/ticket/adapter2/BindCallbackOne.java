/*
 * A no-argument callback that the adapter attaches to a ticket row's label view. When it runs, it
 * passes the row's captured item to the adapter's onLabelClick, but only if that item is a
 * TicketDetailItem; any other item does nothing. invoke returns Unit so the class fits Kotlin's
 * Function0.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
public final class BindCallbackOne extends Lambda implements Function0 {
    public final TicketDetailAdapter adapter;
    public final TicketItemInfo item;
    public final BaseViewHolder2 holder;

    static {
        vmppro.init(6781);
        vmppro.init(6780);
    }

    public BindCallbackOne(TicketDetailAdapter ticketDetailAdapter, TicketItemInfo ticketItemInfo, BaseViewHolder2 holder) {
        // super(0) tells the Kotlin lambda base class that this function takes no arguments.
        super(0);
        this.adapter = ticketDetailAdapter;
        this.item = ticketItemInfo;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The label of a ticket opens its long description.
        if (this.item instanceof TicketDetailItem) {
            this.adapter.onLabelClick.invoke((TicketDetailItem) this.item);
        }
    }

}
