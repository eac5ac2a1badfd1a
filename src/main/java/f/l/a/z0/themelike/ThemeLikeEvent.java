/*
 * Immutable value holding a nullable favourited flag, with equality, hash and string forms based
 * on that flag alone.
 */
package f.l.a.z0.themelike;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeLikeEvent {
    public final Boolean favourited;

    public ThemeLikeEvent(Boolean favourited) {
        this.favourited = favourited;
    }

    public final Boolean getFavourited() {
        return this.favourited;
    }

    public ThemeLikeEvent(Boolean favourited, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default: new ThemeLikeEvent() passes mask 1, so favourited
        // becomes false, not null.
        this((mask & 1) != 0 ? Boolean.valueOf(false) : favourited);
    }

    public ThemeLikeEvent() {
        this((Boolean)null, 1, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ThemeLikeEvent) {
                ThemeLikeEvent otherEvent = (ThemeLikeEvent)other;
                if (Intrinsics.areEqual(this.favourited, otherEvent.favourited)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Boolean value = this.favourited;
        // A null flag hashes to 0, in line with equals treating two null flags as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints the flag under the label isLike, e.g. ThemeLikeEvent(isLike=true).
        return "ThemeLikeEvent(isLike=" + this.favourited + ")";
    }
}
