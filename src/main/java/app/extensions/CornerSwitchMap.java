package app.extensions;

/**
 * Switch tables that map {@link Corner} constants to case numbers.
 */
public final class CornerSwitchMap {
    /**
     * Ordinals not assigned below stay 0, so a switch over these tables takes its default branch
     * for those corners.
     */
    public static final int[] BOTTOM_RIGHT_CASES = new int[Corner.values().length];
    public static final int[] CORNER_CASES;

    static {
        BOTTOM_RIGHT_CASES[Corner.BOTTOM_RIGHT.ordinal()] = 1;
        CORNER_CASES = new int[Corner.values().length];
        CORNER_CASES[Corner.TOP_LEFT.ordinal()] = 1;
        CORNER_CASES[Corner.TOP_RIGHT.ordinal()] = 2;
        CORNER_CASES[Corner.BOTTOM_RIGHT.ordinal()] = 3;
    }
}
