/*
 * Reads the capabilities of the active network to tell whether it offers internet and what kind of
 * link it is. getNetworkType checks Wi-Fi first, then maps the cellular data network type from
 * TelephonyManager to a 2G, 3G or 4G bucket.
 */
package com.tencent.wltsdk.base.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/** Current connectivity of the device. */
object NetworkStatus {

    /**
     * Returns null at the first missing step, so no service, no active network and no capabilities
     * are all treated alike.
     */
    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /**
     * Compared with true so that null capabilities give false.
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun getNetworkType(context: Context): NetworkType {
        val caps = capabilities(context) ?: return NetworkType.NETWORK_UNKNOWN
        // A network with both Wi-Fi and cellular transports reports Wi-Fi.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.NETWORK_WIFI
        // Other transports, such as Ethernet, give NETWORK_UNKNOWN.
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.NETWORK_UNKNOWN
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // dataNetworkType needs the phone-state permission; without it the SecurityException is
        // caught and the type becomes unknown.
        val type = try {
            telephony?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
        } catch (e: SecurityException) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.NETWORK_3G
            // NR is grouped with LTE, so a 5G link reports NETWORK_4G.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_4G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
