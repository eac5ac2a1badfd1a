/*
 * Two lookup tables indexed by the ordinal of TicketType2 turn a type into a small case number.
 * The first marks only PHOTO, as 1. The second numbers TICKET, YEAR_TICKET, VIP_TICKET,
 * SEASONAL_TICKET and EXPRESS_TICKET from 1 to 5. Every other ordinal holds Java's default 0,
 * which matches no case.
 */
package app.order.edit.enummap;

/**
 * Ordinal lookup tables for switches over the order types (TicketType2).
 */
public final class TicketTypeSwitchMap {
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType = new int[TicketType2.values().length];
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$;

    static {
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.PHOTO.ordinal()] = 1;
        // Sized by values().length, so any type's ordinal is a valid index.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.YEAR_TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.VIP_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.SEASONAL_TICKET.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.EXPRESS_TICKET.ordinal()] = 5;
    }
}
