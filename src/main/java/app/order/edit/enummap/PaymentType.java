package app.order.edit.enummap;

/**
 * Kind of a paid order as the payment result screens read it from their "type" extra; the codes
 * are those of {@link TicketType2}.
 */
public enum PaymentType {
    TICKET(TicketType2.TICKET),
    SEASONAL_TICKET(TicketType2.SEASONAL_TICKET),
    YEAR_TICKET(TicketType2.YEAR_TICKET),
    VIP_TICKET(TicketType2.VIP_TICKET),
    EXPRESS_TICKET(TicketType2.EXPRESS_TICKET),
    COUPON(TicketType2.COUPON),
    HOTEL(TicketType2.HOTEL),
    PACKET(TicketType2.PACKET),
    GIFT_COUPON(TicketType2.GIFT_COUPON),
    MULTIPLE_PARK(TicketType2.MULTIPLE_PARK),
    PHOTO(TicketType2.PHOTO),
    SCAN_QRCODE_ORDER(TicketType2.SCAN_QRCODE_ORDER),
    EXPRESS_TICKET_SINGLE(TicketType2.EXPRESS_TICKET_SINGLE),
    COUPONEXCHANGE(TicketType2.COUPONEXCHANGE);

    private final int typeValue;

    PaymentType(TicketType2 type) {
        this.typeValue = type.getValue();
    }

    public final int getTypeValue() {
        return typeValue;
    }

    /** The kind with the given code; an unknown code counts as a ticket. */
    public static PaymentType valueOf(int typeValue) {
        for (PaymentType type : values()) {
            if (type.typeValue == typeValue) {
                return type;
            }
        }
        return TICKET;
    }
}
