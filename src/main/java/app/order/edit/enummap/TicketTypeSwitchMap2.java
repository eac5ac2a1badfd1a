/*
 * Fills five lookup tables once, when the class is initialised; each is indexed by a TicketType2
 * ordinal and sized from values().length. Each table numbers the constants it lists from 1 upward
 * in its own order, and an unlisted constant reads 0. Values from different tables cannot be
 * swapped, since the same constant can carry a different number in each.
 */
package app.order.edit.enummap;

import app.order.edit.enummap.TicketType2;

public final class TicketTypeSwitchMap2 {

    /**
     * COUPONEXCHANGE appears in none of the five tables, so its ordinal reads 0 in every one of
     * them.
     */
    public static final int[] ticketTypeMap;
    public static final int[] ticketTypeMap2;
    public static final int[] ticketTypeMap3;
    public static final int[] ticketTypeMap4;
    public static final int[] ticketTypeMap5;

    static {

        // Eleven constants: PACKET is not listed, so it reads 0 here, and PHOTO takes 11.
        ticketTypeMap = new int[TicketType2.values().length];

        ticketTypeMap[TicketType2.TICKET.ordinal()] = 1;
        ticketTypeMap[TicketType2.MULTIPLE_PARK.ordinal()] = 2;
        ticketTypeMap[TicketType2.SEASONAL_TICKET.ordinal()] = 3;
        ticketTypeMap[TicketType2.YEAR_TICKET.ordinal()] = 4;
        ticketTypeMap[TicketType2.EXPRESS_TICKET.ordinal()] = 5;
        ticketTypeMap[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 6;
        ticketTypeMap[TicketType2.VIP_TICKET.ordinal()] = 7;
        ticketTypeMap[TicketType2.HOTEL.ordinal()] = 8;
        ticketTypeMap[TicketType2.COUPON.ordinal()] = 9;
        ticketTypeMap[TicketType2.GIFT_COUPON.ordinal()] = 10;
        ticketTypeMap[TicketType2.PHOTO.ordinal()] = 11;


        // Lists all twelve constants this file uses, with MULTIPLE_PARK moved to 7 instead of 2.
        // So TICKET is still 1, but SEASONAL_TICKET is 2 here instead of 3.
        ticketTypeMap2 = new int[TicketType2.values().length];

        ticketTypeMap2[TicketType2.TICKET.ordinal()] = 1;
        ticketTypeMap2[TicketType2.SEASONAL_TICKET.ordinal()] = 2;
        ticketTypeMap2[TicketType2.YEAR_TICKET.ordinal()] = 3;
        ticketTypeMap2[TicketType2.EXPRESS_TICKET.ordinal()] = 4;
        ticketTypeMap2[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 5;
        ticketTypeMap2[TicketType2.VIP_TICKET.ordinal()] = 6;
        ticketTypeMap2[TicketType2.MULTIPLE_PARK.ordinal()] = 7;
        ticketTypeMap2[TicketType2.HOTEL.ordinal()] = 8;
        ticketTypeMap2[TicketType2.COUPON.ordinal()] = 9;
        ticketTypeMap2[TicketType2.GIFT_COUPON.ordinal()] = 10;
        ticketTypeMap2[TicketType2.PACKET.ordinal()] = 11;
        ticketTypeMap2[TicketType2.PHOTO.ordinal()] = 12;

        // Matches ticketTypeMap for values 1 to 7, then puts PACKET at 8 and HOTEL at 11; PHOTO is
        // left out and reads 0.
        ticketTypeMap3 = new int[TicketType2.values().length];

        ticketTypeMap3[TicketType2.TICKET.ordinal()] = 1;
        ticketTypeMap3[TicketType2.MULTIPLE_PARK.ordinal()] = 2;
        ticketTypeMap3[TicketType2.SEASONAL_TICKET.ordinal()] = 3;
        ticketTypeMap3[TicketType2.YEAR_TICKET.ordinal()] = 4;
        ticketTypeMap3[TicketType2.EXPRESS_TICKET.ordinal()] = 5;
        ticketTypeMap3[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 6;
        ticketTypeMap3[TicketType2.VIP_TICKET.ordinal()] = 7;
        ticketTypeMap3[TicketType2.PACKET.ordinal()] = 8;
        ticketTypeMap3[TicketType2.COUPON.ordinal()] = 9;
        ticketTypeMap3[TicketType2.GIFT_COUPON.ordinal()] = 10;
        ticketTypeMap3[TicketType2.HOTEL.ordinal()] = 11;

        // Agrees with ticketTypeMap for its first ten constants, then adds PACKET at 11 and PHOTO
        // at 12; so PHOTO reads 11 in ticketTypeMap but 12 here.
        ticketTypeMap4 = new int[TicketType2.values().length];

        ticketTypeMap4[TicketType2.TICKET.ordinal()] = 1;
        ticketTypeMap4[TicketType2.MULTIPLE_PARK.ordinal()] = 2;
        ticketTypeMap4[TicketType2.SEASONAL_TICKET.ordinal()] = 3;
        ticketTypeMap4[TicketType2.YEAR_TICKET.ordinal()] = 4;
        ticketTypeMap4[TicketType2.EXPRESS_TICKET.ordinal()] = 5;
        ticketTypeMap4[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 6;
        ticketTypeMap4[TicketType2.VIP_TICKET.ordinal()] = 7;
        ticketTypeMap4[TicketType2.HOTEL.ordinal()] = 8;
        ticketTypeMap4[TicketType2.COUPON.ordinal()] = 9;
        ticketTypeMap4[TicketType2.GIFT_COUPON.ordinal()] = 10;
        ticketTypeMap4[TicketType2.PACKET.ordinal()] = 11;
        ticketTypeMap4[TicketType2.PHOTO.ordinal()] = 12;

        // Starts with HOTEL at 1 and PACKET at 2, puts the ticket kinds after them and the coupons
        // last; PHOTO is absent, so it reads 0.
        ticketTypeMap5 = new int[TicketType2.values().length];

        ticketTypeMap5[TicketType2.HOTEL.ordinal()] = 1;
        ticketTypeMap5[TicketType2.PACKET.ordinal()] = 2;
        ticketTypeMap5[TicketType2.TICKET.ordinal()] = 3;
        ticketTypeMap5[TicketType2.MULTIPLE_PARK.ordinal()] = 4;
        ticketTypeMap5[TicketType2.EXPRESS_TICKET_SINGLE.ordinal()] = 5;
        ticketTypeMap5[TicketType2.VIP_TICKET.ordinal()] = 6;
        ticketTypeMap5[TicketType2.EXPRESS_TICKET.ordinal()] = 7;
        ticketTypeMap5[TicketType2.YEAR_TICKET.ordinal()] = 8;
        ticketTypeMap5[TicketType2.SEASONAL_TICKET.ordinal()] = 9;
        ticketTypeMap5[TicketType2.COUPON.ordinal()] = 10;
        ticketTypeMap5[TicketType2.GIFT_COUPON.ordinal()] = 11;
    }

}
