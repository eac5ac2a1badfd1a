/*
 * Front door for analytics calls. Each public entry point turns its arguments into Function0
 * actions and hands them to MainProcessHelperKt.runIfMainProcess, so nothing runs outside the main
 * process. Event calls build a parameter map, may add a count through EventCounter, and then go
 * through the five-argument onEvent. That method logs a TrackAction for the name and a
 * ReportAction for the label and params. The user and page helpers only shape the map before that
 * path. The static block runs its vmppro.init calls before INSTANCE is assigned.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import com.torbetix.app.login.model.User;

import java.util.HashMap;
import java.util.Map;

import shellsuperv.vmppro;

public final class Analytics {
    public static final Analytics INSTANCE;

    static {
        vmppro.init(3197);
        vmppro.init(3196);
        vmppro.init(3195);
        vmppro.init(3194);
        vmppro.init(3193);
        vmppro.init(3192);
        vmppro.init(3191);
        vmppro.init(3190);
        vmppro.init(3189);
        vmppro.init(3188);
        vmppro.init(3187);
        vmppro.init(3186);
        vmppro.init(3185);
        vmppro.init(3184);
        vmppro.init(3183);
        INSTANCE = new Analytics();
    }

    /**
     * Default-argument bridge: each set bit in p6 replaces one argument before delegating (2 gives
     * p2 "", 4 gives p3 null, 8 gives p4 false, 16 gives p5 false), and p1 is never replaced. For
     * example, p6 = 6 sends p1 with label "" and null params.
     */
    public static void a(Analytics p0, String p1, String p2, Map p3, boolean p4, boolean p5, int p6, Object p7) {
        if ((p6 & 2) != 0) {
            p2 = "";
        }
        if ((p6 & 4) != 0) {
            p3 = null;
        }
        if ((p6 & 8) != 0) {
            p4 = false;
        }
        if ((p6 & 16) != 0) {
            p5 = false;
        }
        p0.onEvent(p1, p2, p3, p4, p5);
    }

    /**
     * Same bridge for the two-argument onEvent: bit 2 of p3 sets p2 to null.
     */
    public static void a(Analytics p0, String p1, Map p2, int p3, Object p4) {
        if ((p3 & 2) != 0) {
            p2 = null;
        }
        p0.onEvent(p1, p2);
    }

    /**
     * Starts a session.
     */
    public final void a() {
        MainProcessHelperKt.runIfMainProcess(StartAction.INSTANCE);
    }

    public final void a(Application p0) {
        MainProcessHelperKt.runIfMainProcess(InitAction.INSTANCE);
    }

    /**
     * A page comes into view.
     */
    public final void a(Context p0, String p1) {
        a(p0, p1, true);
    }

    /**
     * Page view event: p2 is true when the page starts, false when it ends.
     */
    public final void a(Context p0, String p1, boolean p2) {
        HashMap<String, Object> params = new HashMap<>();
        // A null context gives an empty page name instead of failing.
        params.put("page", p0 == null ? "" : p0.getClass().getSimpleName());
        params.put("page_state", p2 ? "start" : "end");
        // The last flag is the inverse of p2, so it is true only for the end event, and the label
        // is empty.
        onEvent(p1, "", params, false, !p2);
    }

    /**
     * Signed-in user: its id goes into the properties of later events.
     */
    public final void a(User p0) {
        HashMap<String, String> properties = new HashMap<>();
        // A null user and a null id both yield an empty user_id.
        properties.put("user_id", p0 == null || p0.getCiam_id() == null ? "" : p0.getCiam_id());
        a(properties);
    }

    /**
     * Exposure event: the registered keys of EventCounter also carry their running count.
     */
    public final void a(String p0, Map<String, ? extends Object> p1) {
        // Copies p1 so the eventCount written by countEvent never lands in the caller's map; a
        // null p1 becomes an empty map.
        HashMap<String, Object> params = p1 == null ? new HashMap<>() : new HashMap<>(p1);
        EventCounter.INSTANCE.countEvent(p0, params);
        onEvent(p0, params);
    }

    public final void a(Map<String, String> p0) {
        // Reported with label "properties" and an empty event name, and no TrackAction is logged.
        MainProcessHelperKt.runIfMainProcess(new ReportAction(p0, null, false, false, "properties", ""));
    }

    public final String b() {
        return "Analytics";
    }

    public final void b(Application p0) {
        // getPackageName runs before the main-process check, so p0 must be non-null in every
        // process.
        MainProcessHelperKt.runIfMainProcess(new ConfigAction(p0.getPackageName()));
    }

    /**
     * A page leaves the view.
     */
    public final void b(Context p0, String p1) {
        a(p0, p1, false);
    }

    /**
     * Arrival on a page: a plain event named p1.
     */
    public final void c(Context p0, String p1) {
        onEvent(p1, null);
    }

    /**
     * Two separate main-process checks: the track log comes first, then the report carrying p2 as
     * params and p1 as label.
     */
    public final void onEvent(String p0, String p1, Map<String, ? extends Object> p2, boolean p3, boolean p4) {
        MainProcessHelperKt.runIfMainProcess(new TrackAction(p0));
        MainProcessHelperKt.runIfMainProcess(new ReportAction(p2, null, p3, p4, p1, p0));
    }

    public final void onEvent(String p0, Map<String, ? extends Object> p1) {
        onEvent(p0, "", p1, false, false);
    }
}
