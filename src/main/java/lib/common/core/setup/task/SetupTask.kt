package lib.common.core.setup.task

import android.app.Activity

/**
 * Work that must run once the main screen exists; tasks added with [add] run on the next [run]
 * and are then dropped.
 */
object SetupTask {
    private val tasks = ArrayList<(Activity) -> Unit>()

    @JvmStatic
    fun add(task: (Activity) -> Unit) {
        synchronized(tasks) { tasks.add(task) }
    }

    @JvmStatic
    fun run(activity: Activity) {
        val pending = synchronized(tasks) { ArrayList(tasks).also { tasks.clear() } }
        pending.forEach { it(activity) }
    }
}
