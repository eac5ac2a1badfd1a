/*
 * Two ordinal lookup tables. UpdateTicketType sends TICKET to 1 and EXPRESS_TICKET to 2, and
 * CancelOrderDialog.Action sends SURE to 1. Any other constant reads 0. Array lengths come from
 * values(), so every ordinal is in range.
 */
package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog;

public final class TicketTypeSwitchMap {
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType = new int[ChooseUpdateTicketTypeDialog.UpdateTicketType.values().length];
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action;

    static {
        $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType[ChooseUpdateTicketTypeDialog.UpdateTicketType.TICKET.ordinal()] = 1;
        $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType[ChooseUpdateTicketTypeDialog.UpdateTicketType.EXPRESS_TICKET.ordinal()] = 2;
        // The blank final Action table is created here, after the ticket entries, and must exist
        // before the SURE write below.
        $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action = new int[CancelOrderDialog.Action.values().length];
        $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action[CancelOrderDialog.Action.SURE.ordinal()] = 1;
    }
}
