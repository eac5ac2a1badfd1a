/*
 * Paints a scanner overlay from the camera manager's framing rectangle: four dim bands around it,
 * L-shaped corner marks, a line that steps down it, and the decoder's candidate points scaled from
 * preview coordinates into the view. Points arrive through addPossibleResultPoint while onDraw
 * drains them, so both sides lock the list. Nothing is drawn until a camera manager with a framing
 * rectangle is set. After that, each draw schedules the next one.
 */
package com.torbetix.app.utils.qrcode.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import app.camera.preview.CameraManager;

/**
 * Overlay over the camera preview: dims everything outside the framing rectangle, draws its
 * corners and a moving scan line, and marks the candidate points the decoder reports.
 */
public class ScanViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    /**
     * Only the newest 20 candidate points are kept between draws, and the oldest is dropped first:
     * a 21st add removes the point at index 0.
     */
    private static final int MAX_POINTS = 20;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possiblePoints = new ArrayList<>();
    private CameraManager cameraManager;
    private int scanLineTop;

    public ScanViewfinderView(Context context) {
        this(context, null);
    }

    public ScanViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.parseColor("#0368D9"));
        pointPaint.setColor(Color.parseColor("#C0FFBD21"));
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possiblePoints) {
            possiblePoints.add(point);
            if (possiblePoints.size() > MAX_POINTS) {
                possiblePoints.remove(0);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = cameraManager != null ? cameraManager.getFramingRect() : null;
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // The side and bottom bands start at right + 1 and bottom + 1, so the mask leaves the
        // frame's last column and row uncovered.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        float density = getResources().getDisplayMetrics().density;
        // The corner marks are 20 dp long and 3 dp thick, which at density 2 is 40 by 6 pixels.
        int corner = (int) (20 * density);
        int thick = (int) (3 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, cornerPaint);

        // The line goes back to the top once it passes bottom - thick. At density 2 it moves 6
        // pixels per draw, so a 600-pixel frame takes about 100 draws, at least 2 seconds at the
        // 20 ms delay.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + thick / 2f + 1, cornerPaint);
        scanLineTop += (int) (3 * density);

        Rect previewFrame = cameraManager.getFramingRectInPreview();
        if (previewFrame != null && previewFrame.width() > 0 && previewFrame.height() > 0) {
            // The points come in preview-region coordinates. For example, a 600-pixel frame over a
            // 300-pixel preview region gives a scale of 2, which doubles each coordinate.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            synchronized (possiblePoints) {
                for (ResultPoint point : possiblePoints) {
                    canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 4 * density, pointPaint);
                }
                // The list is cleared after drawing, so each reported point shows for one draw
                // only.
                possiblePoints.clear();
            }
        }
        // Requests a redraw of just the frame area after 20 ms, which keeps the scan line moving.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
