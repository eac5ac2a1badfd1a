/*
 * Builds a Retrofit service from a ServiceConfig. It creates a fresh OkHttpClient on each call,
 * with optional certificate setup, interceptors in a fixed order, timeouts and cookies. The newest
 * client is also stored here and handed to the SDK's HttpManager, so whichever service was built
 * last supplies the client used for SDK downloads.
 */
package app.network

import android.app.Application
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.json.gson
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.util.DebugConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    var debugInterceptor: Interceptor? = null
    private var interceptors: MutableList<Interceptor> = mutableListOf()
    private var okHttpClient: OkHttpClient? = null

    fun createService(appCtx: Application, config: ServiceConfig, isCertOpen: Boolean = false): Any? {
        val okBuilder = OkHttpClient.Builder()
        BuglyLog.e("OkHttpClient", "是否打开证书：$isCertOpen")
        // createSocketFactory is applied to the builder only when the switch is on.
        if (isCertOpen) {
            createSocketFactory(okBuilder)
        }
        //网络拦截器
        if (DebugConfig.DEBUG) {
            debugInterceptor?.let { okBuilder.addNetworkInterceptor(it) }
        }
        for (networkInterceptor in config.networkInterceptors) {
            okBuilder.addNetworkInterceptor(networkInterceptor)
        }
        // Application interceptors run in the order added: header params, then the connectivity
        // check, then custom ones. When offline, custom interceptors and logging never run.
        okBuilder.addInterceptor(QueryParamInterceptor(isCertOpen, config, appCtx))//公共Header参数拦截器
        okBuilder.addInterceptor(NetworkCheckInterceptor(isCertOpen, config, appCtx))//网络请求拦截器
        for (interceptor in config.customInterceptors) {
            okBuilder.addInterceptor(interceptor)
        }
        if (DebugConfig.DEBUG) {
            interceptors.forEach { okBuilder.addInterceptor(it) }
            // Added last, so the logger sees the request after every earlier application
            // interceptor has changed it.
            okBuilder.addInterceptor(LoggingInterceptor())//日志拦截器
        }
        // A timeout of 0 means 15 seconds each for connect, read and write. Otherwise the value is
        // used in seconds, for example 60 for ApiClient and 25 for CertManager.
        if (config.timeout == 0L) {
            okBuilder.connectTimeout(15, TimeUnit.SECONDS)
            okBuilder.readTimeout(15, TimeUnit.SECONDS)
            okBuilder.writeTimeout(15, TimeUnit.SECONDS)
        } else {
            okBuilder.connectTimeout(config.timeout, TimeUnit.SECONDS)
            okBuilder.readTimeout(config.timeout, TimeUnit.SECONDS)
            okBuilder.writeTimeout(config.timeout, TimeUnit.SECONDS)
        }
        okBuilder.cookieJar(CookieJarImpl())

        okHttpClient = okBuilder.build()
        // the SDK's downloads (DownloadManager) go through the app's client
        HttpManager.httpClient = okHttpClient
        // The host is the debug URL when DebugConfig.DEBUG is set, otherwise the release URL. The
        // returned Any? is cast by callers to config.requestInterfaces.
        val builder = Retrofit.Builder().baseUrl(getBaseUrl(config))
        builder.client(okHttpClient!!)
        builder.addCallAdapterFactory(LiveDataCallAdapterFactory())
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        return builder.build().create(config.requestInterfaces)
    }

    fun getBaseUrl(config: ServiceConfig): String {
        val apiUrl: String = if (DebugConfig.DEBUG) {
            config.debugBaseUrl
        } else {
            config.releaseBaseUrl
        }
        return apiUrl
    }
}
