package guest.card;

import shellsuperv.vmppro;

/**
 * Holds the ticket whose guests are being chosen, in static token and key fields.
 */
public final class CardNative {
    public static final CardNative INSTANCE;

    public static String tokenA;

    public static String tokenB;

    public static String tokenC;

    public static String cardKeyD;

    public static String cardKeyE;

    static {
        vmppro.init(0xe74);
        vmppro.init(0xe73);
        vmppro.init(0xe72);
        vmppro.init(0xe71);
        CardNative instance = new CardNative();
        INSTANCE = instance;
        // The two key fields start empty rather than null; the token fields stay null.
        cardKeyD = "";
        cardKeyE = "";
    }

    public final void saveTicket(String first, String second) {
        // The ticket whose guests are being chosen: its id and name.
        tokenA = first;
        tokenB = second;
    }

    public final void a(String first, String second, String third) {
        tokenA = first;
        tokenB = second;
        tokenC = third;
    }

    public final String a() {
        return tokenA == null ? "" : tokenA;
    }

    public final void a(String value) {
        cardKeyD = value == null ? "" : value;
    }

}
