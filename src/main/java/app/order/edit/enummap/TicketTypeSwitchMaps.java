/*
 * Eight lookup tables, each indexed by a TicketType2 ordinal, map the types one switch handles to
 * case numbers starting at 1, in the order listed. Every array is sized by
 * TicketType2.values().length, so any ordinal is a valid index. Types not set in an array stay 0,
 * meaning none of that table's cases. All arrays are filled once in the static initializer. The
 * same type may hold a different number in each table: PHOTO is 10 in the first table and 2 in the
 * last.
 */
package app.order.edit.enummap;

/**
 * Ordinal lookup tables for switches over the order types (TicketType2).
 */
public final class TicketTypeSwitchMaps {
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType = new int[TicketType2.values().length];
    /**
     * These seven final fields are assigned in the static block below, each just before its
     * entries are set.
     */
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$;
    public static final int[] $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$;

    static {
        // Indexes come from ordinal() at run time, so each number stays tied to its named constant
        // even if the enum is reordered. This table runs from TICKET 1 to PHOTO 10. HOTEL, PACKET
        // and COUPONEXCHANGE are among the types left at 0.
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.MULTIPLE_PARK.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.EXPRESS_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.YEAR_TICKET.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.SEASONAL_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.VIP_TICKET.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.GIFT_COUPON.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType[TicketType2.PHOTO.ordinal()] = 10;
        // Only the two coupon types are set: COUPON 1, GIFT_COUPON 2.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.COUPON.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$[TicketType2.GIFT_COUPON.ordinal()] = 2;
        // HOTEL 1 and PACKET 2; a switch on this table separates these two from every other type.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$[TicketType2.HOTEL.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$[TicketType2.PACKET.ordinal()] = 2;
        // Eleven entries, from HOTEL 1 to GIFT_COUPON 11. PHOTO and COUPONEXCHANGE are absent and
        // read 0.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.HOTEL.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.EXPRESS_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.VIP_TICKET.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.SEASONAL_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.YEAR_TICKET.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.PACKET.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.MULTIPLE_PARK.ordinal()] = 10;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$[TicketType2.GIFT_COUPON.ordinal()] = 11;
        // COUPON 1 and COUPONEXCHANGE 2. GIFT_COUPON reads 0 here, unlike in the coupon table
        // above.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$[TicketType2.COUPON.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$[TicketType2.COUPONEXCHANGE.ordinal()] = 2;
        // Eleven entries, from TICKET 1 to PHOTO 11. HOTEL and PACKET are absent and read 0.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.TICKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.SEASONAL_TICKET.ordinal()] = 2;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.YEAR_TICKET.ordinal()] = 3;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.EXPRESS_TICKET.ordinal()] = 4;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 5;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.VIP_TICKET.ordinal()] = 6;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.MULTIPLE_PARK.ordinal()] = 7;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.COUPON.ordinal()] = 8;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.GIFT_COUPON.ordinal()] = 9;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.COUPONEXCHANGE.ordinal()] = 10;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$[TicketType2.PHOTO.ordinal()] = 11;
        // Single entry: only COUPONEXCHANGE reads 1.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$[TicketType2.COUPONEXCHANGE.ordinal()] = 1;
        // PACKET 1 and PHOTO 2; every other type reads 0.
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$ = new int[TicketType2.values().length];
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$[TicketType2.PACKET.ordinal()] = 1;
        $SwitchMap$app$client$main$order$enummap$model$OrderType$$$$$$$[TicketType2.PHOTO.ordinal()] = 2;
    }
}
