package tracking;

import android.util.Log;
import android.widget.SeekBar;

/**
 * Hook that seek bar listeners call when the user lets go of the thumb, so the final position is
 * recorded in the log.
 */
public final class SeekTracker {
    private SeekTracker() {
    }

    public static void trackStopTrackingTouch(Object listener, SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        Log.d("SeekTrack", (listener != null ? listener.getClass().getName() : "?")
                + " seek " + seekBar.getProgress() + "/" + seekBar.getMax());
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
        trackStopTrackingTouch(listener, seekBar);
    }
}
