/*
 * Classifies package type strings and picks a display label for a package level; a null type
 * matches no category.
 */
package app.packet.format;

import kotlin.jvm.internal.Intrinsics;

public final class PackageTypes {
    public static final PackageTypes INSTANCE = new PackageTypes();

    public final boolean isHotel(String type) {
        return Intrinsics.areEqual(type, "hotel");
    }

    public final boolean isTicket(String type) {
        // Both plain and express tickets count as tickets, so either type string returns true.
        return Intrinsics.areEqual(type, "ticket") || Intrinsics.areEqual(type, "express_ticket");
    }

    /**
     * Only a level of exactly 1 gets the first-level label; null, 0, 2 or any other value falls
     * through to the second-level label.
     */
    public final String getPackageLevelName(Integer packageLevel) {
        if (packageLevel != null && packageLevel == 1) {
            return "一级打包";
        }
        return "二级打包";
    }
}
