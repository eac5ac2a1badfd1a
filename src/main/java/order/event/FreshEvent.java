/*
 * A value object carrying one flag, isFresh; equals and hashCode depend only on that flag. The
 * no-argument constructor goes through the mask constructor with bit 0 set, so the flag ends up
 * false. For example, mask 1 gives false whatever flag was passed, while mask 0 keeps the
 * argument.
 */
package order.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FreshEvent {

    public FreshEvent(boolean isFresh) {
        this.isFresh = isFresh;
    }

    // Bit 0 of mask selects the default value for isFresh.
    public FreshEvent(boolean isFresh, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isFresh);
    }

    public FreshEvent() {
        this(false, 1, (DefaultConstructorMarker)null);
    }

    public final boolean isFresh() {
        return isFresh;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof FreshEvent && isFresh == ((FreshEvent)other).isFresh;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which stays consistent with equals.
        byte hash = (byte)(isFresh ? 1 : 0);

        return hash;
    }

    @Override
    public String toString() {
        return "OrderThirdEvent(isfresh=" + isFresh + ")";
    }

    /**
     * The initializer runs before the constructor body, so the assignment in the constructor
     * decides the value.
     */
    public boolean isFresh = false;
}
