/*
 * Event payload that ReservationUtils.setType posts on the default EventBus, carrying the selected
 * type and header and footer flags. The type is checked non-null and final, while both flags stay
 * mutable after construction.
 */
package app.reservation.model;

import kotlin.jvm.internal.Intrinsics;

public final class TypeFlags {
    public final String type;
    public boolean showFooter;
    public boolean showHeader;

    public TypeFlags(String type, boolean showHeader, boolean showFooter) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean getShowFooter() {
        return this.showFooter;
    }

    public final boolean getShowHeader() {
        return this.showHeader;
    }
}
