/*
 * Keeps a process-wide running count for a fixed set of event names, each seeded at zero in the
 * static block. countEvent increments a registered name and writes the new total into the caller's
 * parameter map.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class EventCounter {
    public static final EventCounter INSTANCE = new EventCounter();
    /**
     * Shared static map; getCounts returns this same instance, not a copy.
     */
    public static final HashMap<String, Integer> counts = new HashMap<>();

    static {
        Integer zero = 0;
        counts.put("show_home_banner", zero);
        counts.put("show_home_land_story", zero);
        counts.put("show_outdoor_map_redis_list", zero);
    }

    public final HashMap<String, Integer> getCounts() {
        return counts;
    }

    // Only keys registered above are counted; the new count is also written into cdpMap.
    public final void countEvent(String key, Map<String, Object> cdpMap) {
        HashMap<String, Integer> map = getCounts();
        if (map.containsKey(key)) {
            Integer cnt = map.get(key);
            // A null stored value counts as zero, so the next value is 1.
            if (cnt == null) {
                cnt = 0;
            }
            // For example, a second show_home_banner event computes 1 + 1 = 2 and writes it to
            // both cdpMap and counts.
            int next = cnt.intValue() + 1;
            cdpMap.put("eventCount", next);
            counts.put(key, next);
        }
    }
}
