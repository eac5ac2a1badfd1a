package app.camera.preview;

import android.hardware.Camera;

/**
 * Opens a camera: the given id, or without one the first back-facing camera (camera 0 when none
 * faces back). Returns null when the device has no camera or the id is out of range.
 */
public final class CameraOpener {

    private CameraOpener() {
    }

    public static Camera open() {
        return open(-1);
    }

    public static Camera open(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        if (cameraId < 0) {
            cameraId = 0;
            for (int index = 0; index < numCameras; index++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(index, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = index;
                    break;
                }
            }
        }
        if (cameraId >= numCameras) {
            return null;
        }
        return Camera.open(cameraId);
    }
}
