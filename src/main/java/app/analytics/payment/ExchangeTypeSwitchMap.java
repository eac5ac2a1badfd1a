/*
 * Builds two lookup tables, indexed by TicketType2 ordinal, that give each covered constant a
 * small positive number; a constant a table omits keeps the array default 0. The two tables number
 * the types independently of each other.
 */
package app.analytics.payment;

import app.order.edit.enummap.TicketType2;

public final class ExchangeTypeSwitchMap {

    public static final int[] exchangeTypeMap;
    public static final int[] exchangeTypeMap2;

    static {
        // Sized from values().length, so every ordinal is in range, even for constants added to
        // TicketType2 later.
        exchangeTypeMap = new int[TicketType2.values().length];
        exchangeTypeMap[TicketType2.HOTEL.ordinal()] = 1;
        exchangeTypeMap[TicketType2.COUPON.ordinal()] = 2;
        exchangeTypeMap[TicketType2.GIFT_COUPON.ordinal()] = 3;
        exchangeTypeMap[TicketType2.PACKET.ordinal()] = 4;
        exchangeTypeMap[TicketType2.TICKET.ordinal()] = 5;
        exchangeTypeMap[TicketType2.YEAR_TICKET.ordinal()] = 6;
        exchangeTypeMap[TicketType2.VIP_TICKET.ordinal()] = 7;
        exchangeTypeMap[TicketType2.COUPONEXCHANGE.ordinal()] = 8;
        exchangeTypeMap[TicketType2.SEASONAL_TICKET.ordinal()] = 9;
        exchangeTypeMap[TicketType2.EXPRESS_TICKET.ordinal()] = 10;
        exchangeTypeMap[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 11;
        exchangeTypeMap[TicketType2.MULTIPLE_PARK.ordinal()] = 12;


        // Covers eight constants in a different order: COUPON gives 5 here but 2 above, while
        // YEAR_TICKET, VIP_TICKET, SEASONAL_TICKET and EXPRESS_TICKET give 0.
        exchangeTypeMap2 = new int[TicketType2.values().length];
        exchangeTypeMap2[TicketType2.HOTEL.ordinal()] = 1;
        exchangeTypeMap2[TicketType2.PACKET.ordinal()] = 2;
        exchangeTypeMap2[TicketType2.TICKET.ordinal()] = 3;
        exchangeTypeMap2[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 4;
        exchangeTypeMap2[TicketType2.COUPON.ordinal()] = 5;
        exchangeTypeMap2[TicketType2.GIFT_COUPON.ordinal()] = 6;
        exchangeTypeMap2[TicketType2.COUPONEXCHANGE.ordinal()] = 7;
        exchangeTypeMap2[TicketType2.MULTIPLE_PARK.ordinal()] = 8;
    }
}
