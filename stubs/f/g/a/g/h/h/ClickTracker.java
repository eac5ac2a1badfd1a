// Stand-in for the click hooks of the app's auto-tracking analytics SDK (obfuscated package f.g.a.g.h.h),
// which no registry serves. Listeners call these first thing in their onClick/onCheckedChanged/
// onItemClick; here each call writes the click to the log instead of sending it to the analytics service.
package f.g.a.g.h.h;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public final class ClickTracker {
    private static final String TAG = "ClickTracker";

    private ClickTracker() {
    }

    static void record(Object listener, View view, String detail) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            String id = "";
            if (view != null && view.getId() != View.NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = Integer.toHexString(view.getId());
                }
            }
            Log.d(TAG, "click " + (listener == null ? "" : listener.getClass().getName()) + " view=" + id + detail);
        }
    }

    public static void trackClick(Object listener, View view) {
        record(listener, view, "");
    }

    /** A tab selected in a TabLayout. */
    public static void trackClick(Object listener, com.google.android.material.tabs.TabLayout.Tab tab) {
        record(listener, tab == null ? null : tab.view, " tab=" + (tab == null ? -1 : tab.getPosition()));
    }

    public static void onClick(Object listener, View view) {
        record(listener, view, "");
    }

    public static void trackViewClick(Object listener, View view) {
        record(listener, view, "");
    }

    public static void track(Object listener, View view) {
        record(listener, view, "");
    }

    public static void onViewClick(Object listener, View view) {
        record(listener, view, "");
    }

    public static void trackViewOnClick(Object listener, View view) {
        record(listener, view, "");
    }

    public static void a(Object listener, View view) {
        record(listener, view, "");
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
        record(listener, view, " position=" + position);
    }

    public static void trackCheckedChange(Object listener, CompoundButton button, boolean checked) {
        record(listener, button, " checked=" + checked);
    }

    public static void trackCheckedChanged(Object listener, CompoundButton button, boolean checked) {
        record(listener, button, " checked=" + checked);
    }
}
