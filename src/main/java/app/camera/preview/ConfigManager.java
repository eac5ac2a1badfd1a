package app.camera.preview;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Knows the screen size and the camera's preview size, and applies the camera parameters: preview
 * size, a focus mode (continuous where supported) and the portrait display orientation. The camera
 * resolution is the preview size as the camera reports it, long side first.
 */
public final class ConfigManager {
    // Preview sizes below this many pixels are too coarse to decode codes from.
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Reads the screen size and picks the preview size whose aspect ratio is closest to the
     * screen's, the larger one on a tie; the camera's current size when none qualifies.
     */
    public void initFromCamera(Camera camera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        screenResolution = screen;

        Camera.Parameters parameters = camera.getParameters();
        float screenRatio = Math.max(screen.x, screen.y) / (float) Math.max(1, Math.min(screen.x, screen.y));
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        float bestDelta = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height < MIN_PREVIEW_PIXELS) {
                    continue;
                }
                float ratio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
                float delta = Math.abs(ratio - screenRatio);
                if (best == null || delta < bestDelta
                        || (delta == bestDelta && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDelta = delta;
                }
            }
        }
        if (best == null) {
            best = parameters.getPreviewSize();
        }
        cameraResolution = best != null
                ? new Point(Math.max(best.width, best.height), Math.min(best.width, best.height))
                : new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
    }

    /**
     * Safe mode sets only the preview size and orientation, for cameras that rejected the full
     * set.
     */
    public void setCameraParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        if (!safeMode) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
        }
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        camera.setParameters(parameters);
        // The screens are portrait; the decoder rotates the frames to match.
        camera.setDisplayOrientation(90);
    }
}
