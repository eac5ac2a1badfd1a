package com.torbetix.app.utils.qrcode.zxing;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView;

import java.util.List;

import app.camera.preview.CameraManager;

/**
 * Base of the code scanning screens. It holds the camera; the decode thread reports found codes
 * through the screen's handler ({@link #getHandler()}), which calls {@link #handleDecode} or
 * {@link #handleMultipleDecode}.
 */
public abstract class ZxingScanActivity extends BaseActivity {
    private CameraManager cameraManager;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** The handler that receives decode results; null while scanning is stopped. */
    public Handler getHandler() {
        return null;
    }

    public ScanViewfinderView getViewfinderView() {
        return null;
    }

    /** Redraws the viewfinder frame. */
    public void drawViewfinder() {
        ScanViewfinderView viewfinder = getViewfinderView();
        if (viewfinder != null) {
            viewfinder.drawViewfinder();
        }
    }

    /** One code was found in a frame; barcode is that frame's thumbnail (may be null). */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
    }

    /** Several codes were found in one frame. */
    public void handleMultipleDecode(List<Result> rawResult, Bitmap barcode, float scaleFactor) {
    }
}
