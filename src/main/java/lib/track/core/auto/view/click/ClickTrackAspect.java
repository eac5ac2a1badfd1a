package lib.track.core.auto.view.click;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;

/**
 * Hook that click listeners call first so that every click is recorded: the listener's class and
 * the clicked view's id name are written to the log.
 */
public final class ClickTrackAspect {
    private static final String TAG = "ClickTrack";

    private ClickTrackAspect() {
    }

    public static void trackClick(Object listener, View view) {
        if (view == null) {
            return;
        }
        String idName;
        try {
            idName = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "no_id";
        } catch (Resources.NotFoundException e) {
            idName = String.valueOf(view.getId());
        }
        Log.d(TAG, (listener != null ? listener.getClass().getName() : "?") + " clicked " + idName);
    }

    public static void onViewClick(Object listener, View view) {
        trackClick(listener, view);
    }

    public static void trackViewClick(Object listener, View view) {
        trackClick(listener, view);
    }
}
