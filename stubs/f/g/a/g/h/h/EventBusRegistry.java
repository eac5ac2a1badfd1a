// Stand-in for the fragment page hooks of the app's auto-tracking analytics SDK (package f.g.a.g.h.h),
// which no registry serves. Fragments call these from onResume/onDestroyView/onHiddenChanged/
// setUserVisibleHint; here each page change is written to the log instead of being sent to the
// analytics service.
package f.g.a.g.h.h;

import android.util.Log;

public final class EventBusRegistry {
    private static final String TAG = "PageTracker";

    private EventBusRegistry() {
    }

    /**
     * Log.isLoggable is false for DEBUG at Android's default INFO level, so nothing is written
     * unless the level of the PageTracker tag is lowered, for example with setprop
     * log.tag.PageTracker DEBUG; nothing is sent anywhere.
     */
    static void page(Object fragment, String state) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, (fragment == null ? "" : fragment.getClass().getName()) + " " + state);
        }
    }

    public static void register(Object fragment) {
        page(fragment, "shown");
    }

    public static void unregister(Object fragment) {
        page(fragment, "view destroyed");
    }

    public static void onFragmentDestroyView(Object fragment) {
        page(fragment, "view destroyed");
    }

    public static void onFragmentResume(Object fragment) {
        page(fragment, "shown");
    }

    public static void onDestroyView(Object fragment) {
        page(fragment, "view destroyed");
    }

    public static void onResume(Object fragment) {
        page(fragment, "shown");
    }

    public static void resume(Object fragment) {
        page(fragment, "shown");
    }

    public static void trackDestroyView(Object fragment) {
        page(fragment, "view destroyed");
    }

    public static void trackResume(Object fragment) {
        page(fragment, "shown");
    }

    /**
     * The hidden-style methods take true as hidden and the visible-style ones take true as shown,
     * so the same boolean logs opposite states in the two groups.
     */
    public static void dispatchHidden(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void dispatchVisibility(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void hiddenChanged(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void notifyHidden(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void notifyVisible(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void onFragmentUserVisibleHint(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void onHiddenChanged(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void onUserVisibleHintChanged(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void setHidden(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void setUserVisibleHint(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void setVisibleHint(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void trackHiddenChanged(Object fragment, boolean hidden) {
        page(fragment, hidden ? "hidden" : "shown");
    }

    public static void trackUserVisibleHint(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }

    public static void userVisibleHintChanged(Object fragment, boolean visible) {
        page(fragment, visible ? "shown" : "hidden");
    }
}
