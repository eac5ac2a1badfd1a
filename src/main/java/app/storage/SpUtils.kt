package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.tencent.wltsdk.base.system.BaseApplication

/** Reads and writes values in a named preference file of the app. */
object SpUtils {
    private fun prefs(name: String): SharedPreferences =
        BaseApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(name: String, key: String, default: Boolean): Boolean = prefs(name).getBoolean(key, default)

    @JvmStatic
    fun putBoolean(name: String, key: String, value: Boolean) = prefs(name).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(name: String, key: String, default: String?): String? = prefs(name).getString(key, default)

    @JvmStatic
    fun putString(name: String, key: String, value: String?) = prefs(name).edit().putString(key, value).apply()

    /** Stores a String, Boolean, Int, Long or Float by its type; anything else as its text. */
    @JvmStatic
    fun put(name: String, key: String, value: Any?) {
        val editor = prefs(name).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Empties the whole preference file. */
    @JvmStatic
    fun clear(name: String) = prefs(name).edit().clear().apply()
}
