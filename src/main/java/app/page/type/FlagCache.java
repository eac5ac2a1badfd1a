/*
 * Keeps boolean flags by tag in one shared static map. setFlag overwrites any earlier value for a
 * tag, and isFlag reads it back.
 */
package app.page.type;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagCache {
    public static final FlagCache INSTANCE = new FlagCache();
    /**
     * Public, static and not final, so assigning a new map replaces every stored flag at once.
     */
    public static Map<String, Boolean> flags = new LinkedHashMap();

    public final void setFlag(String tag, boolean flag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        flags.put(tag, Boolean.valueOf(flag));
    }

    // A tag that was never set counts as true.
    public final boolean isFlag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Boolean stored = flags.get(tag);
        if (stored != null) {
            return stored.booleanValue();
        }
        return true;
    }
}
