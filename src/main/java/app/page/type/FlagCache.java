package app.page.type;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide flag store shared through static state; entries persist until overwritten and keep
 * insertion order.
 */
public final class FlagCache {
    public static final FlagCache INSTANCE = new FlagCache();
    public static Map<String, Boolean> flags = new LinkedHashMap();

    public final void setFlag(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "tag");
        // Setting a tag again replaces its previous value.
        flags.put(str, Boolean.valueOf(z));
    }

    // A tag that was never set counts as true.
    public final boolean isFlag(String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Boolean bool = flags.get(str);
        if (bool != null) {
            return bool.booleanValue();
        }
        return true;
    }
}
