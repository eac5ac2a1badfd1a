/*
 * Holds lookup arrays indexed by CornerPosition ordinal, giving case numbers for listed corners;
 * slots for other constants stay zero.
 */
package app.extensions;

/**
 * Switch tables that map {@link CornerPosition} constants to case numbers.
 */
public final class CornerSwitchMap {
    public static final int[] BOTTOM_RIGHT_CASES = new int[CornerPosition.values().length];
    public static final int[] CORNER_CASES;

    static {
        // Only BOTTOM_RIGHT gets 1 here; every other ordinal reads 0.
        BOTTOM_RIGHT_CASES[CornerPosition.BOTTOM_RIGHT.ordinal()] = 1;
        CORNER_CASES = new int[CornerPosition.values().length];
        CORNER_CASES[CornerPosition.TOP_LEFT.ordinal()] = 1;
        CORNER_CASES[CornerPosition.TOP_RIGHT.ordinal()] = 2;
        CORNER_CASES[CornerPosition.BOTTOM_RIGHT.ordinal()] = 3;
    }
}
