/*
 * Mutable box around one int; the public field can be read or written directly.
 */
package hotel.room.model;

public final class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
