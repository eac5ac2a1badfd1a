package guest.card;

import shellsuperv.vmppro;

/**
 * Holds the native card methods and the static token and key fields they use.
 */
public final class CardNative {
    public static final CardNative INSTANCE;

    public static String tokenA;

    public static String tokenB;

    public static String tokenC;

    public static String cardKeyD;

    public static String cardKeyE;

    static {
        // Prepare the shell-protected native methods of this class.
        vmppro.init(0xe74);
        // These init calls run before INSTANCE is created, so they come before any native call.
        vmppro.init(0xe73);
        vmppro.init(0xe72);
        vmppro.init(0xe71);
        CardNative instance = new CardNative();
        INSTANCE = instance;
        // The two key fields start empty rather than null; the token fields stay null.
        cardKeyD = "";
        cardKeyE = "";
    }

    public final native void a(String first, String second);

    public final native void a(String first, String second, String third);

    public final native String a();

    public final native void a(String value);

}
