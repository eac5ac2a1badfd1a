package app.lib.common.util.qrcode.scanner.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scanning screen that has found nothing for five minutes, so the camera is not left
 * running. Every {@link #reset()} (a scan result) starts the five minutes again; the wait is
 * suspended between {@link #pause()} and {@link #resume()}.
 */
public final class ScanDecoder {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean paused;

    public ScanDecoder(Activity activity) {
        this.activity = activity;
        reset();
    }

    public void reset() {
        handler.removeCallbacks(finishTask);
        if (!paused) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(finishTask);
    }

    public void resume() {
        paused = false;
        reset();
    }

    public void release() {
        paused = true;
        handler.removeCallbacks(finishTask);
    }
}
