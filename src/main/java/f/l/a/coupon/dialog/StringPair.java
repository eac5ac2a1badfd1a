/*
 * Immutable holder of two strings, readable either through the public final fields or through the
 * getters; either value may be null.
 */
package f.l.a.coupon.dialog;

/** Simple container for two strings. */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
