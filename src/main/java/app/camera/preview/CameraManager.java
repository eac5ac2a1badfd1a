/*
 * Owns one android.hardware.Camera and drives its life cycle. openDriver opens and configures it,
 * startPreview and stopPreview wrap the camera preview in a PreviewSession, and closeDriver
 * releases the camera and forgets the framing rectangles. A framing rectangle in screen pixels is
 * computed lazily from ConfigManager's screen resolution, or set by hand. It is then scaled into
 * preview coordinates so buildLuminanceSource can crop preview frames for ZXing. Frame requests,
 * autofocus and picture taking go through one FocusCapture, which shares the camera and
 * ConfigManager with this class. Many methods are synchronized on the instance.
 */
package app.camera.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.torbetix.app.utils.Timber;

import app.device.DisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * This object wraps the Camera service object.
 */
public final class CameraManager {
    public static final String TAG = CameraManager.class.getSimpleName();
    public final Context context;
    public final ConfigManager configManager;
    /**
     * Null until openDriver succeeds and again after closeDriver; isCameraOpen reports exactly
     * this.
     */
    public Camera camera;
    public boolean openDriver;
    /**
     * True from camera.startPreview until stopPreview; it blocks a second start and gates frame
     * requests.
     */
    public boolean previewing;
    /**
     * Set on the first openDriver and not cleared by closeDriver, so initFromCamera and a deferred
     * manual framing size are applied only on that first open.
     */
    public boolean previewInitialized;
    /**
     * Cached rectangles, one in screen pixels and one in preview pixels; null means not yet
     * computed, and either is rebuilt on demand.
     */
    public Rect framingRect;
    public Rect framingRectInPreview;
    /**
     * A manual framing size requested before initialization, held until openDriver applies it; 0
     * means nothing pending.
     */
    public int requestedWidth;
    public int requestedHeight;
    public PreviewSession preview;
    public boolean torchOn;
    /**
     * -1 makes openDriver open the default camera; 0 or more opens that camera id.
     */
    public int cameraId;
    public final FocusCapture focusCapture;
    public FocusCapture.OnPictureTakenListener pictureCallback;
    /**
     * Invoked at the start of closeDriver; starts as the NoOpAction singleton.
     */
    public Function0<Unit> shutterAction;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new ConfigManager(this.context);
        this.cameraId = -1;
        this.focusCapture = new FocusCapture(this.configManager);
        this.shutterAction = NoOpAction.INSTANCE;
    }

    /**
     * Reuses an already open camera, otherwise opens one and throws IOException if that fails; in
     * both cases the preview display is attached to the given holder.
     */
    public final synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera camera = this.camera;
        if (camera == null) {
            if (cameraId >= 0) {
                camera = CameraOpener.open(cameraId);
            } else {
                camera = CameraOpener.open();
            }

            if (camera == null) {
                throw new IOException();
            } else {
                this.camera = camera;
                this.focusCapture.setCamera(camera);
            }
        }
        camera.setPreviewDisplay(holder);
        openDriver = true;
        // setManualFramingRect applies a size only once previewInitialized is true, so the flag is
        // set before the pending request is applied and cleared.
        if (!this.previewInitialized) {
            this.previewInitialized = true;
            this.configManager.initFromCamera(camera);
            if (this.requestedWidth > 0 && this.requestedHeight > 0) {
                this.setManualFramingRect(this.requestedWidth, this.requestedHeight);
                this.requestedWidth = 0;
                this.requestedHeight = 0;
            }
        }
        // The flattened parameters are captured before any change so they can be restored if
        // ConfigManager's settings are rejected.
        final Camera.Parameters parameters = camera.getParameters();
        final String parametersFlattened = parameters != null ? parameters.flatten() : null;
        final int height = DisplayUtils.getScreenHeight();
        final int width = DisplayUtils.getScreenWidth();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // The picture size is fitted to the screen's dimensions; see findBestPictureSize.
        final Camera.Size previewSize = findBestPictureSize(pictureSizes, width, height);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setPictureSize(previewSize.width, previewSize.height);
        camera.setParameters(parameters);
        // If the full configuration throws, the saved parameters are restored and ConfigManager is
        // called again with true, which the log calls safe mode; a second failure is only logged
        // and the camera stays open.
        try {
            this.configManager.setCameraParameters(camera, false);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {

                final Camera.Parameters parameters1 = camera.getParameters();
                parameters1.unflatten(parametersFlattened);

                try {
                    camera.setParameters(parameters1);
                    this.configManager.setCameraParameters(camera, true);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }

            }
        }
    }

    /**
     * Returns the cached rectangle without computing it, so it may be null.
     */
    public final Rect getFramingRect() {
        return framingRect;
    }

    /**
     * Computes the framing rectangle once and caches it; returns null, without caching, while the
     * camera is closed or the screen resolution is unknown.
     */
    public final synchronized Rect computeFramingRect() {
        if (this.framingRect == null) {
            if (this.camera == null) {
                return null;
            }
            Point screenResolution = this.configManager.getScreenResolution();
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }
            // Each side is three quarters of the screen side, clamped to 240..1920 wide and
            // 240..789 high. For a 1080x2340 screen: width 1080*6/8 = 810, height 2340*6/8 = 1755,
            // clamped to 789.
            int width = Geometry.clampDimension(geometry, screenResolution.x, 240, 1920);
            int height = Geometry.clampDimension(geometry, screenResolution.y, 240, 789);
            // Centered horizontally, with a third of the free height above it: left (1080-810)/2 =
            // 135, top (2340-789)/3 = 517, giving Rect(135, 517, 945, 1306).
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 3;
            this.framingRect = new Rect(leftOffset, topOffset, width + leftOffset, height + topOffset);

            Log.d(TAG, "Calculated framing rect: " + this.framingRect);
        }

        return this.framingRect;
    }

    /**
     * Scales the screen framing rectangle into camera preview coordinates and caches it; returns
     * null while either resolution is unknown.
     */
    public final synchronized Rect computeFramingRectInPreview() {
        if (this.framingRectInPreview == null) {
            Rect framingRect = this.computeFramingRect();
            if (framingRect == null) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            Point cameraResolution = this.configManager.getCameraResolution();
            Point screenResolution = this.configManager.getScreenResolution();
            if (cameraResolution == null || screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            // A portrait screen (x < y) is matched against the camera resolution with its axes
            // swapped. With screen 1080x2340 and camera 1920x1080: left 135*1080/1080 = 135, top
            // 517*1920/2340 = 424, bottom 1306*1920/2340 = 1071 (integer division).
            if (screenResolution.x < screenResolution.y) {
                rect.left = framingRect.left * cameraResolution.y / screenResolution.x;
                rect.right = framingRect.right * cameraResolution.y / screenResolution.x;
                rect.top = framingRect.top * cameraResolution.x / screenResolution.y;
                rect.bottom = framingRect.bottom * cameraResolution.x / screenResolution.y;
            } else {
                rect.left = framingRect.left * cameraResolution.x / screenResolution.x;
                rect.right = framingRect.right * cameraResolution.x / screenResolution.x;
                rect.top = framingRect.top * cameraResolution.y / screenResolution.y;
                rect.bottom = framingRect.bottom * cameraResolution.y / screenResolution.y;
            }

            this.framingRectInPreview = rect;
        }
        return this.framingRectInPreview;
    }

    /**
     * Cached value only; computeFramingRectInPreview builds it.
     */
    public final Rect getFramingRectInPreview() {
        return this.framingRectInPreview;
    }

    public final boolean isTorchOn() {
        return torchOn;
    }

    public final synchronized boolean isCameraOpen() {
        return camera != null;
    }

    /**
     * Does nothing when no camera is open or the preview is already running. A leftover
     * PreviewSession is stopped first, and a new one is created only after the camera's preview
     * has started.
     */
    public final synchronized void startPreview() {
        final Camera camera = this.camera;
        Timber.INSTANCE.b("theCamera --->> " + (camera != null) + " , " + "isOpenDriver -->> " + openDriver);
        if (camera != null && !previewing) {
            if (this.preview != null) {
                stopPreview();
            }
            camera.startPreview();
            previewing = true;
            this.preview = new PreviewSession(this.context, camera);
        }
    }

    /**
     * The session and the camera preview are each stopped only if present, so repeated calls do
     * nothing further. Clearing the preview handler means a late preview callback in FocusCapture
     * posts no message.
     */
    public final synchronized void stopPreview() {
        if (this.preview != null) {
            PreviewSession it = this.preview;
            if (it != null) {
                it.stop();
            }

            this.preview = null;
        }
        if (this.camera != null && previewing) {
            Camera theCamera = this.camera;
            if (theCamera != null) {
                theCamera.stopPreview();
            }
            this.focusCapture.setPreviewHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Runs only once a picture callback is registered. The camera is handed to FocusCapture again
     * so it uses the current one; after closeDriver that is null and autoFocus does nothing.
     */
    public final void requestAutoFocus() {
        if (this.pictureCallback != null) {
            this.focusCapture.setCamera(this.camera);
            this.focusCapture.autoFocus();
        }
    }

    /**
     * shutterAction runs before the preview stops and the camera is released. Both framing
     * rectangles are dropped so the next open recomputes them, while previewInitialized stays set.
     */
    public final synchronized void closeDriver() {
        if (this.camera != null) {
            this.shutterAction.invoke();
            stopPreview();
            Camera theCamera = this.camera;
            if (theCamera != null) {
                theCamera.release();
            }
            this.camera = null;
            this.framingRect = null;
            this.framingRectInPreview = null;
        }
    }

    public final synchronized void setShutterAction(final Function0<Unit> method) {
        this.shutterAction = method;
    }

    /**
     * Camera picture sizes are landscape, so a size qualifies when its width covers the screen
     * height and its height covers the screen width. Among those, the one whose width/height ratio
     * is nearest the screen's height/width wins.
     */
    public final Camera.Size findBestPictureSize(final List<? extends Camera.Size> pictureSizes, final int width, final int height) {
        final float expectedRatio = height * 1.0F / width;
        Camera.Size size = null;
        // Because the best delta starts at the expected ratio, a size wins only if it is closer
        // than that. For a 1080x2340 screen (ratio 2.167), 4000x3000 (1.333, delta 0.833) loses to
        // 3840x2160 (1.778, delta 0.389).
        float deltaRatio = expectedRatio;
        for (final Camera.Size s : pictureSizes) {
            Timber.INSTANCE.b("size -->> " + s.width + " , " + s.height);
            if (s.width >= height && s.height >= width) {
                // among sizes at least as large as the screen, keep the one whose ratio is closest
                final float r = s.width * 1.0f / s.height;
                final float delta = Math.abs(expectedRatio - r);
                if (delta < deltaRatio) {
                    deltaRatio = delta;
                    size = s;
                }
            }
        }
        // When no size qualifies, the first listed size is used.
        return size == null ? pictureSizes.get(0) : size;
    }

    /**
     * Arms a one-shot callback, so FocusCapture posts the next preview frame to the handler with
     * the given message id; ignored unless the preview is running.
     */
    public final synchronized void requestPreviewFrame(Handler handler, int message) {
        final Camera theCamera = this.camera;
        if (theCamera != null && previewing) {
            this.focusCapture.setPreviewHandler(handler, message);
            theCamera.setOneShotPreviewCallback(focusCapture);
        }
    }

    /**
     * Before the first openDriver has initialized configuration, the size is only stored for
     * openDriver to apply. Afterwards it is capped to the screen and centered on both axes, unlike
     * the one-third top offset of computeFramingRect. The preview rectangle is cleared so it is
     * rescaled from the new one.
     */
    public final synchronized void setManualFramingRect(int width, int height) {
        if (previewInitialized) {
            Point screenResolution = this.configManager.getScreenResolution();
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }

            if (height > screenResolution.y) {
                height = screenResolution.y;
            }

            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            this.framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Log.d(TAG, "Calculated manual framing rect: " + this.framingRect);
            this.framingRectInPreview = null;
        } else {
            this.requestedWidth = width;
            this.requestedHeight = height;
        }

    }

    /**
     * Crops the frame to the framing rectangle in preview coordinates, so width and height
     * describe the full preview frame; returns null while that rectangle can't be computed.
     */
    public final PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        final Rect rect = this.computeFramingRectInPreview();
        return (rect != null) ? new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false) : null;
    }

    /**
     * When enabling, torch is preferred, then on; when disabling, off is used. torchOn records the
     * request even when no mode matches or no camera is open. Parameters are pushed to the camera
     * only when a matching mode is found.
     */
    public final void setTorch(final boolean newSetting) {
        synchronized (this) {
            final Camera theCamera = this.camera;
            final Camera.Parameters parameters = theCamera != null ? theCamera.getParameters() : null;
            final List<String> supportedFlashModes = parameters != null ? parameters.getSupportedFlashModes() : null;
            final String flashMode = newSetting ? findSupportedValue("flash mode", supportedFlashModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON) : findSupportedValue("flash mode", supportedFlashModes, Camera.Parameters.FLASH_MODE_OFF);
            torchOn = newSetting;
            if (flashMode != null) {
                if (flashMode.equals(parameters != null ? (parameters.getFlashMode()) : null)) {
                    Log.i(CameraManager.class.getName(), "Flash mode already set to " + flashMode);
                } else {
                    Log.i(CameraManager.class.getName(), "Setting flash mode to " + flashMode);
                    // Set the flash mode
                    if (parameters != null) {
                        parameters.setFlashMode(flashMode);
                    }
                }
                final Camera camera = this.camera;
                if (camera != null) {
                    camera.setParameters(parameters);
                }
            }
        }
    }

    /**
     * Returns the first desired value, in the order given, that the supported list contains.
     * Returns null when that list is null or nothing matches. Example: desired (torch, on) against
     * supported [off, on] gives on.
     */
    public final String findSupportedValue(String description, Collection<String> supportedValues, String ... desiredValues) {
        Log.i(CameraManager.class.getName(), "Requesting " + description + " value from among: " + java.util.Arrays.toString(desiredValues));
        Log.i(CameraManager.class.getName(), "Supported " + description + " values: " + supportedValues);
        if (supportedValues != null) {
            String[] values = desiredValues;
            int count = desiredValues.length;
            for(int index = 0; index < count; ++index) {
                String desiredValue = values[index];
                if (supportedValues.contains(desiredValue)) {
                    Log.i(CameraManager.class.getName(), "Can set " + description + " to: " + desiredValue);
                    return desiredValue;
                }
            }
        }

        Log.i(CameraManager.class.getName(), "No supported values match");
        return null;
    }

    /**
     * The listener is also kept here because requestAutoFocus treats it as the signal that capture
     * is wanted.
     */
    public final void setPictureCallback(FocusCapture.OnPictureTakenListener callback) {
        this.focusCapture.setPictureCallback(callback);
        this.pictureCallback = callback;
    }

    public static final class Geometry {
        // Three quarters of the dimension, clamped to [min, max]
        public final int scaleAndClamp(int dimension, int min, int max) {
            // Multiplying before dividing keeps integer precision: 1080*6/8 = 6480/8 = 810.
            final int scaled = dimension * 6 / 8;
            if (scaled < min) {
                return min;
            }
            return scaled > max ? max : scaled;
        }


        public Geometry() {
        }

        /**
         * Static entry point that delegates to the given instance; computeFramingRect passes the
         * shared geometry field.
         */
        public static final int clampDimension(Geometry geometry, int dimension, int min, int max) {
            return geometry.scaleAndClamp(dimension, min, max);
        }
    }

    /**
     * Kotlin no-argument function that does nothing and returns Unit. INSTANCE is its single
     * shared object, used as the default shutter action.
     */
    public static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
        public final void invokeNoOp() {

        }

        public static final CameraManager.NoOpAction INSTANCE;

        @Override
        public Unit invoke() {
            this.invokeNoOp();
            return Unit.INSTANCE;
        }

        public NoOpAction() {
            // Arity 0 matches Function0.
            super(0);
        }

        static {
            CameraManager.NoOpAction instance = new CameraManager.NoOpAction();
            INSTANCE = instance;
        }
    }

    public static final Geometry geometry = new Geometry();

}
