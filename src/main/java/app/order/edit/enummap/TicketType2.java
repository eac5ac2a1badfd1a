package app.order.edit.enummap;

/**
 * Kind of an order as passed between the order, payment and result screens ("type" extra). The
 * values of the order kinds follow the order_type codes of the order list (1 ticket, 2 seasonal,
 * 3 annual, 4 VIP, 5 express, 6 coupon, 7 hotel, 8 package, 11 multi-park, 12 photo, 13 scanned
 * order); the kinds without an order_type code of their own take the free codes after them.
 */
public enum TicketType2 {
    TICKET(1),
    SEASONAL_TICKET(2),
    YEAR_TICKET(3),
    VIP_TICKET(4),
    EXPRESS_TICKET(5),
    COUPON(6),
    HOTEL(7),
    PACKET(8),
    GIFT_COUPON(10),
    MULTIPLE_PARK(11),
    PHOTO(12),
    SCAN_QRCODE_ORDER(13),
    EXPRESS_TICKET_SINGLE(14),
    COUPONEXCHANGE(15);

    private final int value;

    TicketType2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final int getCode() {
        return value;
    }

    public final int getType() {
        return value;
    }
}
