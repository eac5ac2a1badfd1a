/*
 * Fails each request before it is sent when NetworkStatus reports no connection; otherwise the
 * request passes through unchanged.
 */
package app.network

import android.app.Application
import com.tencent.wltsdk.base.network.NetworkStatus
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCheckInterceptor(
    isCertOpen: Boolean,
    config: ServiceConfig,
    private val application: Application
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (NetworkStatus.isConnected(application)) {
            return chain.proceed(chain.request())
        } else {
            // The SDK exception is created by class name and cast to IOException, so OkHttp
            // reports it like any other I/O failure.
            throw Class.forName("com.tencent.wltsdk.base.network.NoNetWorkException").getConstructor()
                .newInstance() as IOException
        }
    }
}
