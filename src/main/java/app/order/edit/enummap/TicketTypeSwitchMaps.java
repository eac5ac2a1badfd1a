package app.order.edit.enummap;

import com.torbetix.app.order.center.model.OrderType;

/**
 * Ordinal lookup tables for switches over OrderType.
 */
public final class TicketTypeSwitchMaps {
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType = new int[OrderType.values().length];
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$;

    static {
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.MULTIPLE_PARK.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.EXPRESS_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.EXPRESS_TICKET_SINGLE.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.YEAR_TICKET.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.SEASONAL_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.VIP_TICKET.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.GIFT_COUPON.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[OrderType.PHOTO.ordinal()] = 10;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.COUPON.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[OrderType.GIFT_COUPON.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$[OrderType.HOTEL.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$[OrderType.PACKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.HOTEL.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.EXPRESS_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.EXPRESS_TICKET_SINGLE.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.VIP_TICKET.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.SEASONAL_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.YEAR_TICKET.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.PACKET.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.MULTIPLE_PARK.ordinal()] = 10;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[OrderType.GIFT_COUPON.ordinal()] = 11;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$[OrderType.COUPON.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$[OrderType.COUPONEXCHANGE.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.SEASONAL_TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.YEAR_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.EXPRESS_TICKET.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.EXPRESS_TICKET_SINGLE.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.VIP_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.MULTIPLE_PARK.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.GIFT_COUPON.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.COUPONEXCHANGE.ordinal()] = 10;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[OrderType.PHOTO.ordinal()] = 11;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$[OrderType.COUPONEXCHANGE.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$ = new int[OrderType.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$[OrderType.PACKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$[OrderType.PHOTO.ordinal()] = 2;
    }
}
