package app.extensions;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public final class WindowUtils {
    /**
     * Set window's brightness
     *
     * @param $this  what activity you use
     * @param value  range 0-1, values outside it restore the default brightness
     */
    public static final void setWindowBrightness(Activity $this, float value) {
        // The same window is read twice, so one attributes object is changed and written back.
        Window window = $this.getWindow();
        Window currentWindow = $this.getWindow();
        WindowManager.LayoutParams params = currentWindow.getAttributes();
        // -1 means the system default brightness, so values above 1 or below 0 fall back to it.
        params.screenBrightness = value > 1.0f ? -1.0f : (value < 0 ? -1.0f : value);
        window.setAttributes(params);
    }

    /**
     * Sends a bare Message carrying only what, with no payload.
     */
    public static final void sendWhat(Handler $this, int what) {
        Message msg = new Message();
        msg.what = what;
        $this.sendMessage(msg);
    }
}
