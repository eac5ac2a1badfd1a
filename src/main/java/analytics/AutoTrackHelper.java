package analytics;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

/**
 * Hooks that screens call for menu selections and new intents, so they are recorded in the log.
 */
public final class AutoTrackHelper {
    private AutoTrackHelper() {
    }

    public static void trackMenuItem(Object screen, MenuItem menuItem) {
        if (menuItem != null) {
            Log.d("AutoTrack", name(screen) + " menu " + menuItem.getItemId());
        }
    }

    public static void trackNewIntent(Object screen, Intent intent) {
        Log.d("AutoTrack", name(screen) + " new intent " + (intent != null ? intent.getAction() : null));
    }

    private static String name(Object screen) {
        return screen != null ? screen.getClass().getName() : "?";
    }
}
