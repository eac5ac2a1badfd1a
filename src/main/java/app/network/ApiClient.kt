package app.network

import android.content.Context
import android.widget.Toast
import app.network.guard.SignRequestInterceptor
import app.network.guard.VmpRequestInterceptor
import app.util.AppNative
import com.tencent.wltsdk.base.system.BaseApplication
import okhttp3.MediaType
import okhttp3.MultipartBody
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
        getBaseUrl(),
        getBaseUrl(),
        ApiService::class.java,
        emptyMap(),
        listOf(
            SignRequestInterceptor(),
            VmpRequestInterceptor()
        ),
        emptyList(),
        60
    )
    private var isCertOpen = AppNative.readCertSwitch()

    private var apiInstance: ApiService =
        HttpClientFactory.createService(BaseApplication.instance, config, isCertOpen) as ApiService

    private var defaultApi: ApiService = apiInstance

    fun setCertOpen(open: Boolean) {
        isCertOpen = open
    }

    fun getApiInstance(): ApiService {
        return apiInstance
    }

    /**
     * Rebuilds the service so a changed certificate switch (or new certificate files) takes effect.
     */
    fun clearCache() {
        apiInstance = HttpClientFactory.createService(BaseApplication.instance, config, isCertOpen) as ApiService
        defaultApi = apiInstance
    }

    fun isCertOpen(): Boolean {
        return isCertOpen
    }

    /**
     * The host is a setting: the system property "app.baseUrl", which the start and the tests set
     * to the local back-end stand-in.
     */
    fun getBaseUrl(): String {
        return System.getProperty("app.baseUrl", "http://127.0.0.1/")
    }

    fun getDebugUrl(): String {
        return System.getProperty("app.debugUrl", getBaseUrl())
    }

    fun getAppId(): String {
        return System.getProperty("app.appId", "")
    }

    @JvmStatic
    fun getApi(): ApiService {
        return defaultApi
    }

    /**
     * Callers pass an error message here to show it to the user.
     */
    fun initialize(context: Context, appId: String) {
        Toast.makeText(context, appId, Toast.LENGTH_SHORT).show()
    }

    /**
     * A multipart form with the params as fields and the file as part "file"; a listener is told
     * the upload progress.
     */
    @JvmStatic
    fun uploadFile(
        tokenUrl: File,
        params: Map<String, String>,
        listener: ProgressListener? = null
    ): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in params) {
            builder.addFormDataPart(key, value)
        }
        builder.addFormDataPart("file", tokenUrl.name, RequestBody.create(MediaType.parse("application/octet-stream"), tokenUrl))
        return ProgressRequestBody(builder.build(), listener)
    }
}
