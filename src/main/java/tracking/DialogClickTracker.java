package tracking;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Hook that dialog button listeners call first, so every dialog button click is recorded in the
 * log.
 */
public final class DialogClickTracker {
    private DialogClickTracker() {
    }

    public static void trackDialogClick(Object listener, DialogInterface dialog, int which) {
        Log.d("ClickTrack", (listener != null ? listener.getClass().getName() : "?") + " dialog button " + which);
    }
}
