/*
 * Runs autofocus and still capture on a shared Camera and forwards single preview frames.
 * CameraManager supplies the camera, the picture listener and, for each frame request, a Handler
 * with a message id. onPreviewFrame then posts the frame with ConfigManager's camera resolution
 * and forgets the handler. autoFocus decides from the device model and the current focus mode
 * whether to focus before capturing. Captures pass through an AtomicBoolean so only one is in
 * flight, and the listener receives the picture bytes.
 */
package app.camera.preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torbetix.app.utils.Timber;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FocusCapture implements PreviewFrameCallback {
    /**
     * True while a takePicture request is outstanding.
     */
    public final AtomicBoolean capturing;
    public Camera camera;
    public ConfigManager configManager;
    public Handler previewHandler;
    public int previewMessageId;
    public FocusCapture.OnPictureTakenListener pictureCallback;

    /**
     * Matches one device by a case-insensitive manufacturer name and a case-sensitive model
     * substring.
     */
    public final boolean isMeizuPro6s() {
        final String manufacturer = Build.MANUFACTURER;
        boolean result = true;
        if (StringsKt.equals(manufacturer, "Meizu", true)) {
            if (StringsKt.contains(Build.MODEL, "PRO 6s", false)) {
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * Returns false for that device and true when no camera is set. Otherwise it returns true only
     * if the current focus mode contains "continuous"; a null focus mode gives false.
     */
    public final boolean shouldAutoFocus() {
        if (this.isMeizuPro6s()) {
            return false;
        } else if (!this.hasCamera()) {
            return true;
        } else {
            Camera theCamera = this.camera;
            String focusMode = null;
            if(theCamera != null) {
                Camera.Parameters parameters = theCamera.getParameters();
                if(parameters != null) {
                    focusMode = parameters.getFocusMode();
                }
            }
            Timber.INSTANCE.b("focusMode --->> " + focusMode);
            return focusMode == null ? false : StringsKt.contains(focusMode, "continuous", false);
        }
    }


    /**
     * Does nothing without a camera. Otherwise it either captures at once or cancels any running
     * focus and starts a new one. The picture is taken when focus completes, whether or not it
     * succeeded, and also if starting autofocus throws.
     */
    public void autoFocus() {
        if (this.hasCamera()) {
            if (!this.shouldAutoFocus()) {
                this.takePicture();
            } else {
                Camera tCamera = this.camera;
                if (tCamera != null) {
                    try {
                        tCamera.cancelAutoFocus();
                        tCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public final void onAutoFocus(boolean success, Camera camera) {
                                takePicture();
                            }
                        });
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        this.takePicture();
                    }
                } else {
                    this.takePicture();
                }
            }
        }

    }

    public final void takePicture() {
        try {
            // getAndSet makes only one capture run at a time; overlapping calls are dropped. The
            // flag is cleared when the picture arrives, the call throws, or no camera is set.
            if (!this.capturing.getAndSet(true)) {
                final Camera theCamera = this.camera;
                if (theCamera != null) {
                    theCamera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public final void onPictureTaken(byte[] data, Camera rCamera) {
                            // The flag is cleared before the listener runs, so the listener may
                            // start another capture.
                            capturing.set(false);
                            FocusCapture.OnPictureTakenListener listener = pictureCallback;
                            if (listener != null) {
                                listener.onPictureTaken(rCamera, data);
                            }

                        }
                    });
                } else {
                    capturing.set(false);
                }
            }

        } catch (Throwable ex) {
            // Resetting here keeps one failed call from blocking every later capture.
            capturing.set(false);
            ex.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        final ConfigManager tConfigManager = this.configManager;
        Point tAreaSize = tConfigManager != null ? tConfigManager.getCameraResolution() : null;
        final Handler tHandler = this.previewHandler;
        if (tAreaSize != null && tHandler != null) {
            final Message message = tHandler.obtainMessage(this.previewMessageId, tAreaSize.x, tAreaSize.y, data);
            message.sendToTarget();
            this.previewHandler = null;
        } else {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
        }
    }


    public final void setCamera(Camera camera) {
        this.camera = camera;
    }

    public final boolean hasCamera() {
        return this.camera != null;
    }

    /**
     * CameraManager passes null and 0 from stopPreview to stop delivery.
     */
    public final void setPreviewHandler(Handler previewHandler, int previewMessageId) {
        this.previewHandler = previewHandler;
        this.previewMessageId = previewMessageId;
    }

    public FocusCapture(ConfigManager configManager) {
        this.configManager = configManager;
        this.capturing = new AtomicBoolean(false);
    }

    public final void setPictureCallback(OnPictureTakenListener callback) {
        this.pictureCallback = callback;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public interface OnPictureTakenListener {
        void onPictureTaken(Camera camera, byte[] data);
    }

    public static final String TAG;

    static {
        new FocusCapture.Companion();
        TAG = FocusCapture.class.getSimpleName();
    }
}
