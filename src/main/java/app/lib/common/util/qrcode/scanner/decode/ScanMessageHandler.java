/*
 * Drives a request, decode and reply loop between the camera, a DecodeThread and the scanning
 * screen, all through messages on the main looper. requestFrame asks the camera to send one
 * preview frame to the decode thread's handler, and replies come back here as decode_succeeded or
 * decode_failed. A failure asks for the next frame at once. A success halts the loop until the
 * screen calls restartPreviewAndDecode again. The state field gates this: frames are requested
 * only in PREVIEW, a restart only leaves SUCCESS, and DONE stops both.
 */
package app.lib.common.util.qrcode.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.torbetix.app.R;
import com.torbetix.app.utils.qrcode.zxing.ZxingScanActivity;
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.camera.preview.CameraManager;
import app.scan.decode.DecodeThread;
import app.scan.viewfinder.ViewfinderResultPointCallback;

/**
 * Runs the scan loop of a scanning screen on the main thread: it hands preview frames to the
 * {@link DecodeThread} and passes found codes to the screen; after a frame without a code it asks
 * the camera for the next one.
 */
public final class ScanMessageHandler extends Handler {
    /**
     * PREVIEW: a frame is out for decoding. SUCCESS: a code was found and the loop waits. DONE:
     * quit, with no further frames.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final ZxingScanActivity activity;
    private final DecodeThread decodeThread;
    private CameraManager cameraManager;
    private State state;

    public ScanMessageHandler(ZxingScanActivity activity, Collection<BarcodeFormat> decodeFormats,
                              Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        ScanViewfinderView viewfinder = activity.getViewfinderView();
        ResultPointCallback pointCallback = viewfinder != null ? new ViewfinderResultPointCallback(viewfinder) : null;
        decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet, pointCallback);
        decodeThread.start();
        // Starting in SUCCESS lets the first restartPreviewAndDecode (from attachCamera) move to
        // PREVIEW and request the first frame; the constructor requests none.
        state = State.SUCCESS;
    }

    /** Starts the camera preview and the scan loop with this camera. */
    public void attachCamera(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        if (cameraManager != null) {
            cameraManager.startPreview();
        }
        restartPreviewAndDecode(cameraManager);
    }

    /** Asks for the next frame to decode, unless a decode is already under way. */
    public void restartPreviewAndDecode(CameraManager cameraManager) {
        // A null argument keeps the camera already held.
        if (cameraManager != null) {
            this.cameraManager = cameraManager;
        }
        // In PREVIEW a frame is already requested, and in DONE the loop has ended, so both are
        // left alone.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            requestFrame();
            activity.drawViewfinder();
        }
    }

    private void requestFrame() {
        if (cameraManager != null && state == State.PREVIEW) {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            if (bundle != null) {
                // The code's image arrives as compressed bytes. copy with true gives a mutable
                // ARGB_8888 bitmap, and a missing or undecodable image leaves it null.
                byte[] compressed = bundle.getByteArray("barcode_bitmap");
                if (compressed != null) {
                    Bitmap decoded = BitmapFactory.decodeByteArray(compressed, 0, compressed.length, null);
                    barcode = decoded != null ? decoded.copy(Bitmap.Config.ARGB_8888, true) : null;
                }
                scaleFactor = bundle.getFloat("barcode_scaled_factor", 1.0f);
            }
            // A list means several codes in one frame; any other obj is ignored.
            if (message.obj instanceof List) {
                activity.handleMultipleDecode((List<Result>) message.obj, barcode, scaleFactor);
            } else if (message.obj instanceof Result) {
                activity.handleDecode((Result) message.obj, barcode, scaleFactor);
            }
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            requestFrame();
        }
    }

    /** Stops the preview and the decode thread and drops pending results. */
    public void quitSynchronously() {
        // DONE is set first so no restart can request a frame while shutting down.
        state = State.DONE;
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
        Handler decodeHandler = decodeThread.getHandler();
        if (decodeHandler != null) {
            Message.obtain(decodeHandler, R.id.quit).sendToTarget();
        }
        try {
            // Waits at most 500 ms for the decode thread to end; an interrupt is put back on the
            // thread rather than lost.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Replies queued while the main thread waited are dropped, so the screen gets no result
        // after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    public void quit() {
        quitSynchronously();
    }
}
