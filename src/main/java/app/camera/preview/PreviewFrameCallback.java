package app.camera.preview;

import android.hardware.Camera;

/**
 * Receives a preview frame; handed to {@link Camera#setOneShotPreviewCallback}.
 */
public interface PreviewFrameCallback extends Camera.PreviewCallback {
}
