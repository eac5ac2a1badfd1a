// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory; it draws the shown markers on a plain ground and hands a tap on one to the marker listener.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMapImpl map;

    public MapView(Context context) {
        this(context, null, 0, null);
    }

    public MapView(Context context, TencentMapOptions options) {
        this(context, null, 0, options);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr, TencentMapOptions options) {
        super(context, attrs, defStyleAttr);
        this.map = new TencentMapImpl(this);
        setWillNotDraw(false);
    }

    /** Draws the shown markers where the map places them (no tiles: a plain ground). */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    private float downX, downY, lastX, lastY;

    /** A touch down and up at one point is a tap: on the marker drawn there, else on the map; a drag moves the map along. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = lastY = event.getY();
        } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_MOVE) {
            map.panBy(lastX - event.getX(), lastY - event.getY());
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            map.tapAt(event.getX(), event.getY());
        }
        return true;
    }

    public TencentMap getMap() {
        return map;
    }

    /** The map counts as loaded once the view is started: there are no tiles to fetch. */
    public void onStart() {
        map.onStarted();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public void setOnTop(boolean onTop) {
    }
}
