/*
 * Schedules a repeating wakeup alarm that starts the upload service every ten minutes on the
 * elapsed-realtime clock, and the first run is due at once. getOrCreate keeps one scheduler per
 * process. initAlarm must run before startAlarm or cancelAlarm, because until then the manager is
 * null and both calls do nothing.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.torbetix.app.ui.MainActivity

class UploadAlarmScheduler private constructor(private val context: Context) {

    private var alarmManager: AlarmManager? = null
    private var pendingIntent: PendingIntent? = null
    private var intent: Intent? = null

    fun initAlarm() {
        alarmManager = (context.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        intent = Intent(context, MainActivity.UploadService::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated initAlarm calls resolve to the
        // same PendingIntent, so cancelAlarm matches the alarm that startAlarm registered.
        pendingIntent = PendingIntent.getService(context, 0, intent!!, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun startAlarm() {
        alarmManager?.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime(),
            10 * 60 * 1000L, // 10 minutes in milliseconds
            pendingIntent
        )
    }

    fun cancelAlarm() {
        alarmManager?.cancel(pendingIntent)
    }

    companion object {
        @Volatile
        private var instance: UploadAlarmScheduler? = null

        fun getOrCreate(context: Context): UploadAlarmScheduler {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: UploadAlarmScheduler(context).also { instance = it }
            }
        }
    }
}
