/*
 * Uploads a local file to COS object storage with temporary credentials fetched from the backend.
 * Each upload first calls initialize, which requests a ticket and builds a CosXmlService and a
 * TransferManager from it; the transfer is started only after that succeeds. The bucket is chosen
 * from the app environment, and the object key is a hash of the current time plus random text,
 * placed under "frontend/". Transfer state, progress and the final result are passed on to the
 * caller's UploadCallback, and the service and manager are shared fields of the single enum
 * instance.
 */
package app.media.storage

import android.app.Application
import app.login2.ResponseCallback
import app.network.ApiClient
import app.util.AppNative
import app.util.HashUtil
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.wltsdk.base.system.BaseApplication
import com.torbetix.app.network.model.CosTicket
import com.torbetix.app.system.TORBETIXApplication
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.util.Random

// 腾讯云cos对象存储上传。
enum class CosUploader : Singleton {
    INSTANCE;

    /**
     * Both fields stay null until a ticket response carries data; each later successful initialize
     * replaces them.
     */
    private var xmlService: CosXmlService? = null
    private var transferManager: TransferManager? = null

    /**
     * Returns the bare name only for an existing, readable, non-directory path; any other path
     * gives null.
     */
    fun getFileName(pathName: String): String? {
        val file = File(pathName)
        return if (file.exists() && !file.isDirectory && file.canRead()) file.name else null
    }

    /**
     * Fetches a fresh temporary ticket on every call and replaces xmlService and transferManager,
     * so the last successful call wins. If the response body or its data is null, the callback's
     * onFailure is invoked.
     */
    fun initialize(callback: InitCallback) {
        ApiClient.getApi().getCosTicket().enqueue(object : ResponseCallback<CosTicket>() {

            override fun onSuccessCallback(call: Call<CosTicket>, response: Response<CosTicket>) {
                // A missing body or data falls through to the elvis branch with code 0, while null
                // credential fields become empty strings instead of failing.
                response.body()?.data?.let { data ->
                    val serviceConfig =
                        CosXmlServiceConfig.Builder().setAppidAndRegion("YOUR_APP_ID", "ap-beijing")
                            .setDebuggable(true).isHttps(true).builder()
                    // The provider hands the ticket's temporary id, key, token and validity window
                    // to the SDK whenever it asks for credentials.
                    val credentialProvider = SessionCredentialProvider(
                        data.credentials?.tmpSecretId ?: "",
                        data.credentials?.tmpSecretKey ?: "",
                        data.credentials?.sessionToken ?: "",
                        data.startTime,
                        data.expiredTime
                    )
                    xmlService = CosXmlService(TORBETIXApplication.getInstance(), serviceConfig, credentialProvider)
                    val transferConfig = TransferConfig.Builder().build()
                    // The manager is built on the service assigned just above, so each ticket
                    // yields a matching pair.
                    transferManager = TransferManager(xmlService, transferConfig)
                    callback.onSuccess()
                } ?: callback.onFailure(0, "cos服务初始失败")
            }

            override fun onFailureCallback(call: Call<CosTicket>, response: Response<CosTicket>) {
                // Both error paths report code 0; only the message tells a failed response apart
                // from a network failure.
                callback.onFailure(0, "cos服务初始失败")
            }

            override fun onHandledNoNetWorkCallback(call: Call<CosTicket>, t: Throwable) {
                callback.onFailure(0, "cos服务网络初始失败")
            }
        })
    }

    fun upload(localPath: String, callback: UploadCallback) {
        // The transfer starts only inside the init success callback, after a fresh ticket has
        // replaced the service; init failures reach the upload callback unchanged.
        initialize(object : InitCallback {
            override fun onSuccess() {
                val prefix = "frontend/"
                val objectKey = prefix + buildObjectKey(localPath)
                // "sim", "uat" and "release" each map to their own bucket, and any other
                // environment value falls to the test bucket.
                transferManager?.upload(
                    when (AppNative.getEnvironment(BaseApplication.instance)) {
                        "sim" -> {
                            /*cos bucket映射*/
                            "universal-pre-prod-YOUR_APP_ID"
                        }
                        "uat" -> {
                            "universal-uat-YOUR_APP_ID"
                        }
                        "release" -> {
                            "universal-prod-YOUR_APP_ID"
                        }
                        else -> {
                            "universal-test-YOUR_APP_ID"
                        }
                    }, objectKey, localPath, null
                )?.apply {
                    // The listeners are attached to the task returned by upload and forward each
                    // event one to one.
                    setTransferStateListener(object : TransferStateListener {
                        override fun onStateChanged(state: TransferState) {
                            callback.onTransferState(state)
                        }
                    })
                    setCosXmlProgressListener(object : CosXmlProgressListener {
                        override fun onProgress(complete: Long, target: Long) {
                            callback.onProgress(complete, target)
                        }
                    })
                    setCosXmlResultListener(object : CosXmlResultListener {
                        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                            // A missing result or access URL is still reported as success, with an
                            // empty URL.
                            callback.onSuccess(result?.accessUrl ?: "")
                        }

                        override fun onFail(
                            request: CosXmlRequest?,
                            clientException: CosXmlClientException?,
                            serviceException: CosXmlServiceException?
                        ) {
                            // A client exception supplies both code and message; a service-only
                            // failure gives code 0 with the service message, and with neither
                            // exception the failure is code 0 with an empty message.
                            callback.onFailure(
                                clientException?.errorCode ?: 0,
                                clientException?.errorMessage ?: serviceException?.errorMessage ?: ""
                            )
                        }
                    })
                }
            }

            override fun onFailure(errorCode: Int, msg: String) {
                callback.onFailure(errorCode, msg)
            }
        })
    }

    /**
     * Key = hash(millis + 6 random chars) + "." + extension, where the extension is everything
     * after the first dot: "photo.jpg" gives "<hash>.jpg" and "clip.final.mp4" gives
     * "<hash>.final.mp4". A name without a dot has indexOf -1, so the whole name becomes the
     * extension.
     */
    fun buildObjectKey(localPath: String): String {
        val name = getFileName(localPath)
        val ext = name?.substring(name.indexOf(".") + 1, name.length)
        return HashUtil.hash(System.currentTimeMillis().toString() + randomString(6)) + "." + ext
    }

    /**
     * A length of 0 or less gives an empty string, because 1..length is then empty.
     */
    fun randomString(length: Int): String {
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 1..length) {// 随机产生字符串
            // nextInt(62) returns 0 to 61, which covers exactly the indexes of the 62-character
            // alphabet.
            val number = random.nextInt(62)// 0~61
            sb.append(str[number])
        }
        return sb.toString()
    }

    fun onAppCreate(application: Application) {

    }

    /**
     * The values are fixed at construction, so every fetchNewCredentials returns the same ticket;
     * fresh credentials come only from another initialize.
     */
    private inner class SessionCredentialProvider(
        var tmpSecretId: String,
        var tmpSecretKey: String,
        var sessionToken: String,
        var startTime: Long,
        var expiredTime: Long
    ) : BasicLifecycleCredentialProvider() {
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            return SessionQCloudCredentials(
                tmpSecretId, tmpSecretKey, sessionToken,
                startTime, expiredTime
            )
        }
    }

    /**
     * onSuccess fires after xmlService and transferManager have both been replaced.
     */
    interface InitCallback {
        fun onSuccess()

        fun onFailure(errorCode: Int, msg: String)
    }

    /**
     * onFailure also receives init failures forwarded by upload, not only transfer failures.
     */
    interface UploadCallback {

        fun onSuccess(url: String)

        fun onFailure(errorCode: Int, msg: String)

        fun onProgress(complete: Long, target: Long)

        fun onTransferState(state: TransferState)
    }

    companion object
}
