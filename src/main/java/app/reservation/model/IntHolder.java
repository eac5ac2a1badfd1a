/*
 * Immutable holder for a single int, read by field or getter.
 */
package app.reservation.model;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
