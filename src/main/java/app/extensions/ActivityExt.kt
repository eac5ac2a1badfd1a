@file:JvmName("ActivityExtKt")

package app.extensions

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.WrapperAdapter

/**
 * Kotlin forms of the login guard, intent-extra properties, screen start and list setup helpers
 * (LoginGuardKt, ExtraUtils, ActivityLauncher, RecyclerViewExtKt).
 */

/** Runs method when a user is signed in; otherwise opens the login screen instead. */
fun Context.requireLogin(method: () -> Unit) = LoginGuardKt.requireLogin(this, method)

@JvmName("requireLoginWith")
fun requireLogin(context: Context, method: () -> Unit) = LoginGuardKt.requireLogin(context, method)

/** Reads the intent extra name on first use; null when absent. */
fun <T> extraOf(name: String): ExtraProperty<T> = ExtraProperty(name, null)

@JvmName("extraOfWithDefault")
fun <T> extraOf(name: String, default: T): ExtraProperty<T> = ExtraProperty(name, default)

/** Reads the intent extra name on first use; default when absent. */
fun <T> extraOfDefault(name: String, default: T): ExtraProperty<T> = ExtraProperty(name, default)

@JvmName("extraOfDefaultFor")
fun <T> String.extraOfDefault(default: T): ExtraProperty<T> = ExtraProperty(this, default)

fun launchActivity(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
    ActivityLauncher.launch(context, clazz, *params)

@JvmName("launchActivityWith")
fun launchActivity(context: Context, clazz: Class<*>, params: Array<Pair<String, Any?>>) =
    ActivityLauncher.launch(context, clazz, params)

@JvmName("launchActivityFrom")
fun Context.launchActivity(clazz: Class<*>, vararg params: Pair<String, Any?>) =
    ActivityLauncher.launch(this, clazz, *params)

/** Sets the layout manager and wraps adapter in the WrapperAdapter that the list then holds. */
fun RecyclerView.setupRecyclerView(
    Adapter: BaseRecyclerAdapter<*>,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    pagerSnap: Boolean = false
): WrapperAdapter = RecyclerViewExtKt.setupRecyclerView(this, Adapter, layoutManager, pagerSnap)

@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(recyclerView: RecyclerView, adapter: BaseRecyclerAdapter<*>): WrapperAdapter =
    recyclerView.setupRecyclerView(adapter)
