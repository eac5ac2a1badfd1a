/*
 * Shows toasts through the Application context, and every entry point ends in
 * showTextWithDuration. The resource-id overloads first turn the id into a string with the
 * application's getString. A text overload with any name passes straight to show(CharSequence),
 * which uses the short length. The toast is built on the main thread, either at once or through a
 * shared main-looper handler.
 */
package app.alarm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.wltsdk.base.system.BaseApplication;

/**
 * Short toasts through the Application context, posted to the main thread. Empty messages are
 * not shown.
 */
public final class ToastUtils {
    public static final ToastUtils INSTANCE = new ToastUtils();

    /**
     * Bound to the main looper when the class loads, so posting from any thread runs the task on
     * the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence message) {
        showTextWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(BaseApplication.Companion.getInstance().getString(resId));
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(CharSequence message) {
        show(message);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence message) {
        show(message);
    }

    public static void a(CharSequence message) {
        show(message);
    }

    public static void infoApply(CharSequence message) {
        show(message);
    }

    /** duration: Toast.LENGTH_SHORT / LENGTH_LONG, or milliseconds (longer than 2s is long). */
    public static void showTextWithDuration(final CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Durations map onto the two toast lengths. For example, Toast.LENGTH_LONG or 3000 ms
        // gives LONG. LENGTH_SHORT, 1500 or exactly 2000 gives SHORT.
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.Companion.getInstance(), message, length).show();
            }
        };
        // When the caller is already on the main thread, the toast shows at once. Other threads
        // post it, because a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
