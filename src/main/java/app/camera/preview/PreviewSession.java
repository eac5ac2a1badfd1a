package app.camera.preview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the camera focused while one preview runs. With focus mode auto or macro it asks for focus
 * again two seconds after each focus ends; other modes (continuous) focus by themselves. stop()
 * ends the loop.
 */
public final class PreviewSession implements Camera.AutoFocusCallback {
    private static final long FOCUS_INTERVAL_MS = 2000L;
    private final Camera camera;
    private final boolean useAutoFocus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            focus();
        }
    };
    private boolean stopped;
    private boolean focusing;

    public PreviewSession(Context context, Camera camera) {
        this.camera = camera;
        Camera.Parameters parameters = camera.getParameters();
        String focusMode = parameters != null ? parameters.getFocusMode() : null;
        this.useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        focus();
    }

    private synchronized void focus() {
        if (useAutoFocus && !stopped && !focusing) {
            try {
                camera.autoFocus(this);
                focusing = true;
            } catch (RuntimeException e) {
                // The camera may be released meanwhile; try again later.
                scheduleFocus();
            }
        }
    }

    private void scheduleFocus() {
        if (!stopped) {
            handler.postDelayed(focusTask, FOCUS_INTERVAL_MS);
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
        scheduleFocus();
    }

    public synchronized void stop() {
        stopped = true;
        handler.removeCallbacks(focusTask);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // Already released.
            }
        }
        focusing = false;
    }
}
