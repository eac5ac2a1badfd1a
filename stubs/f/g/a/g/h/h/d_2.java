// Stand-in for the fragment visibility hooks of the app's auto-tracking analytics SDK (obfuscated
// name f.g.a.g.h.h.d_2), which no registry serves. Fragments call a(this) in onResume, b(this) in
// onPause, a(this, hidden) in onHiddenChanged and b(this, visible) in setUserVisibleHint; here each
// change is written to the log (see EventBusRegistry) instead of being sent to the analytics service.
package f.g.a.g.h.h;

public final class d_2 {
    private d_2() {
    }

    public static void a(Object fragment) {
        EventBusRegistry.page(fragment, "resumed");
    }

    public static void b(Object fragment) {
        EventBusRegistry.page(fragment, "paused");
    }

    public static void a(Object fragment, boolean hidden) {
        EventBusRegistry.page(fragment, hidden ? "hidden" : "shown");
    }

    public static void b(Object fragment, boolean isVisibleToUser) {
        EventBusRegistry.page(fragment, isVisibleToUser ? "visible to user" : "not visible to user");
    }
}
