/*
 * Kotlin entry points for Java callers, each forwarding to ActivityLauncher, either spreading a
 * pairs array into its vararg or passing it on with flags.
 */
package core.shared.app.ext

import android.app.Activity
import android.content.Context
import app.extensions.ActivityLauncher

/**
 * Starts screens with extras given as key to value pairs; the same starts as [ActivityLauncher].
 */
object ActivityNavigator {

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
        ActivityLauncher.launch(context, clazz, *params)

    /**
     * Identical to start.
     */
    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
        ActivityLauncher.launch(context, clazz, *params)

    /**
     * Without JvmOverloads, Java callers see only the four-argument form and must pass flags
     * themselves; the default of 0 helps Kotlin callers only.
     */
    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>, flags: Int = 0) =
        ActivityLauncher.launch(context, clazz, params, flags)

    @JvmStatic
    fun startForResult(activity: Activity, clazz: Class<*>, requestCode: Int, params: Array<out Pair<String, Any?>>) =
        ActivityLauncher.startForResult(activity, clazz, requestCode, *params)

    /**
     * The JVM name differs because a vararg and an array parameter compile to the same signature,
     * which would clash with the array form above.
     */
    @JvmStatic
    @JvmName("startForResultWith")
    fun startForResult(activity: Activity, clazz: Class<*>, requestCode: Int, vararg params: Pair<String, Any?>) =
        ActivityLauncher.startForResult(activity, clazz, requestCode, *params)
}
