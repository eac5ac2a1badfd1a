/*
 * Answers connectivity questions from the application context: whether the active network is
 * cellular or Wi-Fi, whether the Wi-Fi radio is on, whether there is no connected network, and
 * which carrier name matches the SIM operator code. On API 23 and later the connection checks read
 * NetworkCapabilities of the active network. Older versions fall back to the NetworkInfo from
 * getActiveNetworkInfo2. Each call looks up its system service again, so nothing is cached.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.torbetix.app.system.TORBETIXApplication

object NetworkUtil {

    /**
     * The lint warning is suppressed, but reading the active network still needs the
     * ACCESS_NETWORK_STATE permission declared by the app.
     */
    @SuppressLint("MissingPermission")
    fun getActiveNetworkInfo2(): NetworkInfo? {
        val manager =
            TORBETIXApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo
    }

    fun getCarrierName(): String {
        val manager =
            TORBETIXApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorStr = manager.simOperator
        // simOperator is compared with fixed codes, and two of the codes map to the same name. An
        // empty or unlisted code gives the fallback string.
        return if (operatorStr == "46000" || operatorStr == "46002") {
            "中国移动"
        } else if (operatorStr == "46001") {
            "中国联通"
        } else if (operatorStr == "46003") {
            "中国电信"
        } else {
            "无数据"
        }
    }

    fun isWifiEnabled2(): Boolean {
        val wifiManager =
            TORBETIXApplication.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 返回是否处于蜂窝网络连接状态
     */
    fun isCellularConnected(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                TORBETIXApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false ;//not connected
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
            // Only the transport of the default active network counts. With both cellular and
            // Wi-Fi up, this is true only when cellular is the default.
            return actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            // Before API 23 the answer requires an available NetworkInfo whose type is
            // TYPE_MOBILE.
            val networkInfo = getActiveNetworkInfo2()
            return if (networkInfo == null) {
                false
            } else networkInfo.isAvailable && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * 返回是否处于WIFI连接状态
     */
    fun isWifiConnected(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                TORBETIXApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false ;//not connected
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false;
            return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            val networkInfo = getActiveNetworkInfo2()
            return if (networkInfo == null) {
                false
            } else networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * 返回当前网络类型名称："无"、"移动网络" 或 "WIFI"
     */
    fun getNetworkTypeName(): String {
        val isTelCon = isCellularConnected()
        val isWifiCon = isWifiConnected()
        if (isWifiEnabled2() || isTelCon || isWifiCon) {
            // Cellular wins when both are reported. Every other case that passes the test,
            // including Wi-Fi switched on but not connected, is named WIFI.
            return if (isTelCon) {
                "移动网络"
            } else {
                "WIFI"
            }
        } else {
            return "无"
        }
    }

    fun isNetworkDisconnected(): Boolean {
        val connectivityManager = TORBETIXApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        // True when the service is absent, when there is no active network, or when that network
        // is not yet connected.
        return activeNetwork == null || !activeNetwork.isConnected
    }

}
