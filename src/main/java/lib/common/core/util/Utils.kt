package lib.common.core.util

import android.content.Context
import android.content.res.Configuration
import app.storage.SpUtils
import app.util.AppVersionUtils
import java.util.UUID

/** The app's version code. */
object VersionUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Int = AppVersionUtils.getVersionCode(context)
}

/** Text describing the night-mode state of a context, for logs. */
object DarkModeUtils {
    @JvmStatic
    fun describe(context: Context): String {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (night) {
            Configuration.UI_MODE_NIGHT_YES -> " night=yes"
            Configuration.UI_MODE_NIGHT_NO -> " night=no"
            else -> " night=undefined"
        }
    }
}

/** A random id made on first use and kept in the app preferences, so it stays the same per install. */
class DeviceIdFactory(private val context: Context) {
    fun getDeviceId(): UUID {
        val saved = SpUtils.getString(PREFS, KEY, null)
        if (!saved.isNullOrEmpty()) return UUID.fromString(saved)
        val id = UUID.randomUUID()
        SpUtils.putString(PREFS, KEY, id.toString())
        return id
    }

    private companion object {
        const val PREFS = "sp_common_system"
        const val KEY = "key_device_uuid"
    }
}

/** Remembers the link the app was last opened with. */
object LinkHelper {
    private const val PREFS = "sp_common_system"
    private const val KEY = "key_launch_link"

    @JvmStatic
    fun init(context: Context) {
        context.applicationContext
    }

    @JvmStatic
    fun saveLink(url: String) = SpUtils.putString(PREFS, KEY, url)

    @JvmStatic
    fun getLink(): String? = SpUtils.getString(PREFS, KEY, null)
}

/**
 * Loads registered ahead of time; [preload] runs those registered for start-up, [Default.load]
 * those of the default group, each once.
 */
object PreloadHelper {
    private val startup = ArrayList<() -> Unit>()

    @JvmStatic
    fun register(task: () -> Unit) {
        synchronized(startup) { startup.add(task) }
    }

    @JvmStatic
    fun preload() {
        val pending = synchronized(startup) { ArrayList(startup).also { startup.clear() } }
        pending.forEach { it() }
    }

    object Default {
        private val tasks = ArrayList<() -> Unit>()

        @JvmStatic
        fun register(task: () -> Unit) {
            synchronized(tasks) { tasks.add(task) }
        }

        @JvmStatic
        fun load() {
            val pending = synchronized(tasks) { ArrayList(tasks).also { tasks.clear() } }
            pending.forEach { it() }
        }
    }
}
