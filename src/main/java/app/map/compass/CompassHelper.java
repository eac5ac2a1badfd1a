/*
 * Turns orientation-sensor azimuth readings into a heading in degrees, corrected for screen
 * rotation and folded toward -180 to 180, and applies it as a map marker's rotation. start
 * registers this object as the sensor listener and stop unregisters it; in between,
 * onSensorChanged updates the shared rotation and lastRotation fields. setMarker can be called
 * before or after readings arrive, because it replays the last applied heading onto the new
 * marker.
 */
package app.map.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.tencentmap.mapsdk.maps.interfaces.Rotatable;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class CompassHelper implements SensorEventListener {
    public Context context;

    public SensorManager sensorManager;

    public Sensor sensor;

    public float rotation;

    public Marker marker;

    public long lastUpdate = 0;

    public float lastRotation = 0f;

    public CompassHelper(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        this.sensorManager.unregisterListener(this, this.sensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Allows at most one update per 100 ms; lastUpdate moves only when a change is accepted,
        // so readings dropped as too small do not restart the window.
        if ((System.currentTimeMillis() - lastUpdate) < 100)
            return;
        if (event != null && event.sensor != null) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

                // Java's % keeps the dividend's sign, so azimuth 350 on a 90-degree display gives
                // 440 % 360 = 80, and azimuth 30 with the 270 case gives 30 - 90 = -60.
                float x = (event.values[0] + getDisplayRotation(context)) % 360;

                if (x > 180) {
                    x -= 360;
                } else if (x < -180) {
                    x += 360;
                }
                // Changes under 3 degrees are dropped; a NaN reading fails this comparison, so it
                // reaches the NaN check below and becomes 0.
                if (Math.abs(rotation - x) < 3) {
                    return;
                }
                if (Float.isNaN(x)) {
                    x = 0;
                }

                this.rotation = x;

                if (this.marker != null) {
                    this.marker.setRotation(this.rotation);
                    lastRotation = this.rotation;
                }
                lastUpdate = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setMarker(Marker marker)
    {
        this.marker = marker;
        // A heading of exactly 0 is never replayed, and lastRotation is only recorded while a
        // marker was attached.
        if(lastRotation != 0 && this.marker != null) {
            this.marker.setRotation(lastRotation);
        }
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
