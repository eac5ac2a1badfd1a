package app.lib.core.ext

import android.os.Handler

/** Sends an empty message with [what]; false when the looper is exiting. */
fun Handler.sendWhat(what: Int): Boolean = sendEmptyMessage(what)
