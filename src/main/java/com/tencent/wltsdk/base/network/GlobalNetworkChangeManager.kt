/*
 * Registers one default-network callback for the whole process and passes each change on to
 * lambdas kept in a list. On every gain or loss of the default network it reads connectivity and
 * type afresh through NetworkStatus and posts one snapshot to the main thread, where each listener
 * gets the same object. Nothing is delivered before initNetworkGlobalListener runs.
 */
package com.tencent.wltsdk.base.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches the default network once the application starts and tells every registered listener
 * the new [NetworkStateData] on the main thread when it changes.
 */
object GlobalNetworkChangeManager {
    private val listeners = CopyOnWriteArrayList<(NetworkStateData) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null

    @JvmName("initNetworkGlobalListener\$base_release")
    fun initNetworkGlobalListener(application: Application) {
        // A second call returns here, so the callback is registered only once; context also serves
        // as the init flag.
        if (context != null) return
        context = application.applicationContext
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyListeners()
            override fun onLost(network: Network) = notifyListeners()
        })
    }

    private fun notifyListeners() {
        val ctx = context ?: return
        val data = NetworkStateData(NetworkStatus.isConnected(ctx), NetworkStatus.getNetworkType(ctx))
        // CopyOnWriteArrayList lets listeners register or unregister while this loop runs.
        mainHandler.post { listeners.forEach { it(data) } }
    }

    fun registerNetworkChangeListener(listener: (NetworkStateData) -> Unit) {
        // Adding the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unRegisterNetworkChangeListener(listener: (NetworkStateData) -> Unit) {
        listeners.remove(listener)
    }
}
