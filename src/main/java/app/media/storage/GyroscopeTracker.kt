/*
 * Turns gyroscope readings into tilt for registered GyroscopeImageView instances. Each view is
 * stored with a flag saying whether its activity is attached. attachActivity sets that flag and
 * registers this listener at the fastest rate, and detachActivity clears it and unregisters once
 * no activity remains. On each event, rate times elapsed time is added to every active view's
 * angles, which are clamped to ±π/2 and passed to setTilt as fractions.
 */
package app.media.storage

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import com.torbetix.app.widget.GyroscopeImageView

enum class GyroscopeTracker : Singleton, SensorEventListener {
    INSTANCE;

    private var lastTimestamp: Long = 0
    private var sensorManager: SensorManager? = null
    /**
     * Converts the nanosecond timestamp difference to seconds.
     */
    private val epsilon = 1.0f / 1000000000.0f
    /**
     * Only entries whose value is true receive tilt updates.
     */
    private val viewStates = HashMap<GyroscopeImageView, Boolean>(9)
    private val activities = ArrayList<Activity>()
    private val maxAngle = Math.PI / 2

    fun registerView(view: GyroscopeImageView) {
        // A view registered before its activity is attached starts inactive until attachActivity
        // marks it true.
        viewStates[view] = activities.contains(view.activity())
    }

    fun unregisterView(view: GyroscopeImageView) {
        viewStates.remove(view)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        //从 x、y、z 轴的正向位置观看处于原始方位的设备，如果设备逆时针旋转，将会收到正值；否则，为负值 ，第一次记录手机状态
        if (event != null && event.sensor != null) {
            if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                // The first event after attach only stores its timestamp, since there is no
                // earlier time to subtract; attachActivity resets it to 0 for this.
                if (lastTimestamp != 0L) {
                    viewStates.forEach {
                        if (it.value) {//可见的View
                            // Angle change = rate (rad/s) × elapsed ns × 1e-9 × 2. For example,
                            // 0.5 rad/s over 20,000,000 ns adds 0.5 × 0.02 × 2 = 0.02 rad.
                            it.key.mAngleX += event.values[0] * (event.timestamp - lastTimestamp) * epsilon * 2
                            it.key.mAngleY += event.values[1] * (event.timestamp - lastTimestamp) * epsilon * 2
                            if (it.key.mAngleX > maxAngle)
                                it.key.mAngleX = maxAngle
                            if (it.key.mAngleX < -maxAngle)
                                it.key.mAngleX = -maxAngle
                            if (it.key.mAngleY > maxAngle)
                                it.key.mAngleY = maxAngle
                            if (it.key.mAngleY < -maxAngle)
                                it.key.mAngleY = -maxAngle
                            // Y goes first and X second; a clamped angle of ±π/2 gives ±1.0, so
                            // each argument lies in -1..1.
                            it.key.setTilt(
                                it.key.mAngleY / maxAngle,
                                it.key.mAngleX / maxAngle
                            )
                        }
                    }
                }
                lastTimestamp = event.timestamp
            }
        }
    }

    fun attachActivity(activity: Activity) {
        activities.add(activity)
        // Every registered view is checked against every attached activity, so views of activities
        // attached earlier are set true again as well.
        viewStates.keys.forEach { view ->
            for (item in activities) {
                if (view.activity() == item) {
                    viewStates[view] = true
                }
            }
        }
        if (null == sensorManager) {
            sensorManager = activity.getSystemService(Activity.SENSOR_SERVICE) as SensorManager
        }
        sensorManager?.let { sensorManager ->
            sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_FASTEST
            )
            // Resetting here makes the next event a fresh baseline instead of spanning the time
            // spent detached.
            lastTimestamp = 0L
        }
    }

    fun detachActivity(activity: Activity) {
        activities.remove(activity)
        viewStates.keys.forEach {
            if (it.activity() == activity) {
                viewStates[it] = false
            }
        }
        // The listener is dropped once no activity is still attached; sensor updates stop
        // until the next attachActivity.
        if (activities.isEmpty()) {
            sensorManager?.unregisterListener(this)
            // Cleared so that the next attachActivity fetches the manager again from its activity.
            sensorManager = null
        }
    }

    /**
     * The view's context must be an Activity; any other context throws ClassCastException here.
     */
    private fun View.activity(): Activity {
        return this.context as Activity
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
