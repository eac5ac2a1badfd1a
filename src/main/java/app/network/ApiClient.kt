package app.network

import android.content.Context
import app.network.guard.SignRequestInterceptor
import app.network.guard.VmpRequestInterceptor
import app.util.AppNative
import com.tencent.wltsdk.base.system.BaseApplication
import okhttp3.RequestBody
import shellsuperv.vmppro
import java.io.File

object ApiClient {

    init {
        vmppro.init(5958)
        vmppro.init(5957)
        vmppro.init(5956)
        vmppro.init(5955)
        vmppro.init(5954)
        vmppro.init(5953)
        vmppro.init(5952)
        vmppro.init(5951)
        vmppro.init(5950)
        vmppro.init(5949)
        vmppro.init(5948)
    }

    private val config = ServiceConfig(
        debugBaseUrl = getBaseUrl(),
        releaseBaseUrl = getBaseUrl(),
        requestInterfaces = ApiService::class.java,
        customInterceptors = listOf(
            SignRequestInterceptor(),
            VmpRequestInterceptor()
        ),
        timeout = 60
    )
    private var isCertOpen = AppNative.readCertSwitch()

    private var apiInstance: ApiService =
        HttpClientFactory.createService(BaseApplication.instance, config, isCertOpen) as ApiService

    private var defaultApi: ApiService = apiInstance

    external fun setCertOpen(open: Boolean)

    external fun getApiInstance(): ApiService

    external fun clearCache()

    external fun isCertOpen(): Boolean

    external fun getBaseUrl(): String

    external fun getDebugUrl(): String

    external fun getAppId(): String

    external fun getApi(): ApiService

    external fun initialize(context: Context, appId: String)

    external fun uploadFile(
        tokenUrl: File,
        params: Map<String, String>,
        listener: ProgressListener? = null
    ): RequestBody
}
