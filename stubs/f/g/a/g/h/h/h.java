// Stand-in for another view-click hook class of the app's auto-tracking analytics SDK (obfuscated
// name f.g.a.g.h.h.h), which no registry serves: the same hook as h_2, plus tab selection. Here the
// click is written to the log (see ClickTracker) instead of being sent to the analytics service.
package f.g.a.g.h.h;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class h {
    private h() {
    }

    public static void a(Object listener, View view) {
        ClickTracker.record(listener, view, "");
    }

    public static void a(Object listener, TabLayout.Tab tab) {
        ClickTracker.record(listener, tab != null ? tab.view : null, tab != null ? " tab=" + tab.getPosition() : "");
    }
}
