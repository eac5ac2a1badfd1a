/*
 * Static lookup tables that turn enum constants into small case numbers by ordinal. Each array is
 * sized by values().length, so every constant's ordinal is a valid index. Constants that are not
 * assigned keep the default 0.
 */
package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog;

/**
 * Holds two ordinal lookups. CancelOrderDialog.Action SURE maps to 1.
 * ChooseUpdateTicketTypeDialog.UpdateTicketType TICKET maps to 1 and EXPRESS_TICKET to 2.
 */
public final class CancelAndTicketSwitchMap {
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action = new int[CancelOrderDialog.Action.values().length];
    /**
     * This is a blank final: it is created in the static block below and must be assigned there
     * exactly once.
     */
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType;

    static {
        $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action[CancelOrderDialog.Action.SURE.ordinal()] = 1;
        // The array must exist before the two writes that follow it.
        $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType = new int[ChooseUpdateTicketTypeDialog.UpdateTicketType.values().length];
        $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType[ChooseUpdateTicketTypeDialog.UpdateTicketType.TICKET.ordinal()] = 1;
        $SwitchMap$com$torbetix$app$order$detail$widget$ChooseUpdateTicketTypeDialog$TicketType[ChooseUpdateTicketTypeDialog.UpdateTicketType.EXPRESS_TICKET.ordinal()] = 2;
    }
}
