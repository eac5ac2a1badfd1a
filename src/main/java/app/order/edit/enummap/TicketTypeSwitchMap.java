package app.order.edit.enummap;

import com.torbetix.app.order.center.model.OrderType;

/**
 * Ordinal lookup tables for switches over OrderType.
 */
public final class TicketTypeSwitchMap {
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType = new int[OrderType.values().length];
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$;

    static {
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.PHOTO.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.YEAR_TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.VIP_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.SEASONAL_TICKET.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.EXPRESS_TICKET.ordinal()] = 5;
    }
}
