package base.lib.core.network.helper

import com.tencent.wltsdk.base.network.NetworkStatus
import com.tencent.wltsdk.base.system.BaseApplication

/** Whether the device currently has a network connection. */
object ConnectionHelper {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkStatus.isConnected(BaseApplication.instance)
}
