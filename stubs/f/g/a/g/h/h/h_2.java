// Stand-in for the view-click hook class of the app's auto-tracking analytics SDK (obfuscated name
// f.g.a.g.h.h.h_2), which no registry serves. Listeners call a(...) first thing; here the click is
// written to the log (see ClickTracker) instead of being sent to the analytics service.
package f.g.a.g.h.h;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

public final class h_2 {
    private h_2() {
    }

    public static void a(Object listener, View view) {
        ClickTracker.record(listener, view, "");
    }

    public static void a(Object listener, AdapterView<?> parent, View view, int position, long id) {
        ClickTracker.record(listener, view, " position=" + position);
    }

    public static void a(Object listener, RadioGroup group, int checkedId) {
        ClickTracker.record(listener, group, " checkedId=" + checkedId);
    }

    public static void a(Object listener, CompoundButton button, boolean checked) {
        ClickTracker.record(listener, button, " checked=" + checked);
    }

    /** Marks a generated lambda method as a click handler; nothing to record here. */
    public static void a(String marker, String method) {
    }
}
