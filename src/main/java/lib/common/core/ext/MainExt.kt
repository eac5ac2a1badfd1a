@file:JvmName("MainExtKt")

package lib.common.core.ext

import android.os.Handler
import android.os.SystemClock
import android.util.Log

/** Sends an empty message with this code. */
fun Handler.sendMessageWhat(what: Int): Boolean = sendEmptyMessage(what)

/** Logs start-up steps with the time since the first logged step. */
object TimeLogger {
    private var start = 0L

    @JvmStatic
    fun log(step: String) {
        val now = SystemClock.elapsedRealtime()
        if (start == 0L) start = now
        Log.d("TimeLogger", "$step +${now - start} ms")
    }
}
