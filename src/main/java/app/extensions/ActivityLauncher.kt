package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Starts screens with extras given as key to value pairs, and creates fragments with such pairs
 * as arguments. A context that is not an activity starts the screen in a new task.
 */
object ActivityLauncher {

    private fun intentOf(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>, flags: Int): Intent {
        val intent = Intent(context, clazz)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        if (flags != 0) intent.addFlags(flags)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @JvmStatic
    fun launch(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) {
        context.startActivity(intentOf(context, clazz, params, 0))
    }

    /** flags are added to the intent, e.g. Intent.FLAG_ACTIVITY_REORDER_TO_FRONT. */
    @JvmStatic
    fun launch(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>, flags: Int = 0) {
        context.startActivity(intentOf(context, clazz, params, flags))
    }

    @JvmStatic
    fun <T : Fragment> launch(clazz: Class<T>, params: Array<out Pair<String, Any?>>): T = newFragment(clazz, *params)

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = launch(context, clazz, *params)

    @JvmStatic
    fun start(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>, flags: Int = 0) =
        launch(context, clazz, params, flags)

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) = launch(context, clazz, *params)

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>, flags: Int = 0) =
        launch(context, clazz, params, flags)

    @JvmStatic
    fun startForResult(activity: Activity, clazz: Class<*>, requestCode: Int, vararg params: Pair<String, Any?>) {
        activity.startActivityForResult(intentOf(activity, clazz, params, 0), requestCode)
    }

    /** Creates the fragment by its no-argument constructor and puts the pairs into its arguments. */
    @JvmStatic
    fun <T : Fragment> newFragment(clazz: Class<T>, vararg params: Pair<String, Any?>): T =
        clazz.getDeclaredConstructor().newInstance().apply { arguments = bundleOf(*params) }

    @JvmStatic
    fun <T : Fragment> newInstance(clazz: Class<T>, vararg params: Pair<String, Any?>): T = newFragment(clazz, *params)
}
