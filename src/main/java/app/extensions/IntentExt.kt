@file:JvmName("IntentExtKt")

package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Starting screens and fragments with extras given as key to value pairs, and reading them back
 * lazily. A context that is not an activity starts the screen in a new task.
 */
private fun Context.startWithExtras(clazz: Class<*>, params: Array<out Pair<String, Any?>>) {
    val intent = Intent(this, clazz)
    if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.launch(clazz: Class<*>, vararg params: Pair<String, Any?>) = startWithExtras(clazz, params)

inline fun <reified T : Activity> Context.launch(vararg params: Pair<String, Any?>) =
    launch(T::class.java, *params)

@JvmName("launchWith")
fun launch(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>) =
    context.startWithExtras(clazz, params)

fun Context.start(clazz: Class<*>, vararg params: Pair<String, Any?>) = startWithExtras(clazz, params)

@JvmName("startArray")
fun Context.start(clazz: Class<*>, params: Array<Pair<String, Any?>>) = startWithExtras(clazz, params)

inline fun <reified T : Activity> Context.start(vararg params: Pair<String, Any?>) =
    start(T::class.java, *params)

@JvmName("startWith")
fun start(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
    context.startWithExtras(clazz, params)

fun Context.startActivity(clazz: Class<*>, vararg params: Pair<String, Any?>) = startWithExtras(clazz, params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(T::class.java, *params)

@JvmName("startActivityWith")
fun startActivity(context: Context, clazz: Class<*>, args: Array<out Pair<String, Any?>>) =
    context.startWithExtras(clazz, args)

/** Creates the fragment by its no-argument constructor and puts the pairs into its arguments. */
fun <T : Fragment> newFragment(clazz: Class<T>, vararg params: Pair<String, Any?>): T =
    clazz.newInstance().apply { arguments = bundleOf(*params) }

@JvmName("newFragmentOf")
fun <T : Fragment> Class<T>.newFragment(vararg params: Pair<String, Any?>): T = newFragment(this, *params)

/** Reads an intent extra on first use; an absent extra gives the default. */
@Suppress("UNCHECKED_CAST")
fun <T> Activity.intentExtra(key: String, default: T? = null): Lazy<T> =
    lazy { (intent?.extras?.get(key) ?: default) as T }

@Suppress("UNCHECKED_CAST")
fun <T> Activity.extra(key: String, default: T? = null): Lazy<T> =
    lazy { (intent?.extras?.get(key) ?: default) as T }

/** Reads a fragment argument on first use; an absent argument gives the default. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.extra(key: String, default: T? = null): Lazy<T> =
    lazy { (arguments?.get(key) ?: default) as T }
