/*
 * Uploads a local file to Tencent Cloud COS object storage. Each upload first asks the app's API
 * for a temporary key set, builds a fresh CosXmlService and TransferManager from it, and only then
 * starts the transfer, so initCosService must finish before transferManager is used. The object
 * key is a hash of the current time plus six random characters, followed by the file's extension
 * and placed under "frontend/", in a bucket chosen by build environment. Transfer state, progress
 * and the final URL or error are all forwarded to the caller's UploadCallback.
 */
package cloud.zallario

import android.app.Application
import app.login2.ResponseCallback as NetworkCallback
import app.util.CodeUtil
import app.util.HashUtil
import app.network.api.RepositoryProvider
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
import java.io.File
import java.util.Random
import retrofit2.Call
import retrofit2.Response

/**
 * 腾讯云对象存储 cos 的上传功能类
 */
enum class CosUploader : UploaderContract {
    /**
     * The single shared instance: cosService and transferManager live on it, so every upload in
     * the process uses and overwrites the same client fields.
     */
    INSTANCE;

    /**
     * Null until the first ticket fetch succeeds, then replaced on every later success.
     */
    private var cosService: CosXmlService? = null
    /**
     * Built on cosService; uploadFile reads it only inside initCosService's success callback,
     * after it has just been reassigned.
     */
    private var transferManager: TransferManager? = null

    /**
     * Carries no data: a successful result lives in cosService and transferManager, not in the
     * callback.
     */
    interface TicketCallback {
        fun onSuccess()
        fun onFailure(code: Int, msg: String)
    }

    /**
     * Listener for one upload; failures from the ticket fetch and from the transfer itself both
     * arrive through onFailure.
     */
    interface UploadCallback {
        fun onStateChanged2(state: TransferState)
        fun onProgress(complete: Long, target: Long)
        fun onSuccess(accessUrl: String)
        fun onFailure(code: Int, message: String)
    }

    /**
     * Fetches a temporary key set and rebuilds the COS client. callback.onSuccess runs only after
     * transferManager has been assigned. Every failure path reports code 0.
     */
    fun initCosService(callback: TicketCallback) {
        // The call is enqueued, so initCosService returns before any client exists; the overrides
        // below run when the response arrives.
        RepositoryProvider.getApiService().getCosTicket()
            .enqueue(object : NetworkCallback<CosTicket>() {
                override fun onSuccessCallback(
                    call: Call<CosTicket>,
                    response: Response<CosTicket>
                ) {
                    // A response whose body or data is null counts as a failure even though the
                    // call itself succeeded.
                    val data = response.body()?.data
                    if (data != null) {
                        // Rebuilt on every call, with the region fixed to ap-beijing.
                        val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
                            .setAppidAndRegion("YOUR_APPID", "ap-beijing")
                            .setDebuggable(true)
                            .isHttps(true)
                            .builder()
                        // startTime and expiredTime bound the window in which these credentials
                        // are valid; the provider never widens it.
                        val credentialProvider = SessionCredentialProvider(
                            data.credentials?.tmpSecretId ?: "", // 从临时密钥服务器的响应中解析出临时密钥 id
                            data.credentials?.tmpSecretKey ?: "", // 从临时密钥服务器的响应中解析出临时密钥 key
                            data.credentials?.sessionToken ?: "",// 从临时密钥服务器的响应中解析出临时密钥 token
                            data.startTime,// 该临时密钥在 startTime 到 expiredTime 之间有效
                            data.expiredTime
                        )
                        // Created with the application object, so the service is not tied to any
                        // Activity.
                        cosService = CosXmlService(
                            TORBETIXApplication.getApp(),
                            cosXmlServiceConfig,
                            credentialProvider
                        )
                        transferManager =
                            TransferManager(cosService, TransferConfig.Builder().build())
                        callback.onSuccess()
                    } else {
                        callback.onFailure(0, "cos服务初始失败")
                    }
                }

                // An error response gets the same message as missing data, so callers cannot tell
                // these two apart.
                override fun onFailureCallback(call: Call<CosTicket>, response: Response<CosTicket>) {
                    callback.onFailure(0, "cos服务初始失败")
                }

                // A network-level failure gets its own message, the only way a caller can tell it
                // from a server error.
                override fun onHandledNoNetWorkCallback(call: Call<CosTicket>, t: Throwable) {
                    callback.onFailure(0, "cos服务网络初始失败")
                }
            })
    }

    /**
     * Fetches a new ticket and rebuilds the client on every call; if that fails, its code and
     * message go straight to callback.onFailure and no transfer starts.
     */
    fun uploadFile(localPath: String, callback: UploadCallback) {
        initCosService(object : TicketCallback {
            override fun onSuccess() {
                // Example: "/sdcard/a/photo.jpg" becomes "frontend/<hash>.jpg". The hash changes
                // each call, so uploading one file twice creates two objects.
                val cosPath = "frontend/"+ buildObjectKey(localPath) //对象在存储桶中的位置标识符，即称对象键
                // Any build environment other than sim, uat or release, including an unknown one,
                // falls back to the test bucket.
                val bucketName = when (CodeUtil.getBuildEnv(BaseApplication.instance)) {
                    "sim" -> "universal-pre-prod-YOUR_APPID"
                    "uat" -> "universal-uat-YOUR_APPID"
                    "release" -> "universal-prod-YOUR_APPID"
                    else -> "universal-test-YOUR_APPID"
                }
                val uploadTask = transferManager?.upload(bucketName, cosPath, localPath, null)
                uploadTask?.setTransferStateListener(object : TransferStateListener {
                    override fun onStateChanged(state: TransferState?) {
                        callback.onStateChanged2(state!!)
                    }
                })
                uploadTask?.setCosXmlProgressListener(object :
                    CosXmlProgressListener {
                    // complete and target are passed through unchanged, so a caller's percentage
                    // is complete * 100 / target; for example, 512 of 2048 gives 25.
                    override fun onProgress(complete: Long, target: Long) {
                        callback.onProgress(complete, target)
                    }
                })
                uploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        // An empty string is passed when the SDK returns no result.
                        callback.onSuccess(result?.accessUrl ?: "")
                    }

                    override fun onFail(
                        request: CosXmlRequest?,
                        clientException: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                    ) {
                        // The code comes only from the client exception, so a service-side failure
                        // reports 0. The message prefers the client text, then the service text.
                        callback.onFailure(
                            clientException?.errorCode ?: 0,
                            clientException?.errorMessage ?:
                            serviceException?.errorMessage ?: ""
                        )
                    }
                })
            }

            override fun onFailure(code: Int, msg: String) {
                callback.onFailure(code, msg)
            }
        })
    }

    /**
     * Holds one key set fixed at construction and never contacts the ticket server itself.
     */
    inner class SessionCredentialProvider(
        val tmpSecretId: String,// 从临时密钥服务器的响应中解析出临时密钥 id
        val tmpSecretKey: String, // 从临时密钥服务器的响应中解析出临时密钥 key
        val sessionToken: String,// 从临时密钥服务器的响应中解析出临时密钥 token
        val startTime: Long,// 临时密钥有效起始时间
        val expiredTime: Long
    ) : BasicLifecycleCredentialProvider() {
        /**
         * Builds a new SessionQCloudCredentials from the same stored values on every call. Those
         * values never change, so the validity window stays startTime to expiredTime.
         */
        override fun fetchNewCredentials(): QCloudLifecycleCredentials {
            // 将已获取的临时密钥传给 SessionQCloudCredentials 构造用于与 COS 后台交互的身份信息
            return SessionQCloudCredentials(
                tmpSecretId, // 从临时密钥服务器的响应中解析出临时密钥 id
                tmpSecretKey, // 从临时密钥服务器的响应中解析出临时密钥 key
                sessionToken,
                startTime,// 该临时密钥在 startTime 到 expiredTime 之间有效
                expiredTime
            )
        }
    }

    /**
     * Returns "<hash>.<extension>", where the extension is everything after the first dot of the
     * file name. "photo.jpg" gives "jpg" and "a.tar.gz" gives "tar.gz". A name with no dot gives
     * the whole name, because indexOf returns -1 and substring then starts at 0.
     */
    fun buildObjectKey(path: String) : String {
        val fileName = fileNameOf(path)
        val suffix = fileName?.let { n ->
            val index = n.indexOf(".")
            n.substring(index + 1, n.length)
        }
        val sb = StringBuffer().apply {
            // Adding six random characters to the millisecond time makes it very likely that two
            // calls in the same millisecond still hash different inputs.
            val hashId = HashUtil.hash("${System.currentTimeMillis()}${randomString(6)}")
            append("$hashId.")
            append(suffix)
        }
        return sb.toString()
    }

    /**
     * Draws each character uniformly: nextInt(62) yields 0 to 61, exactly the alphabet's indices.
     * A length of 0 or less gives an empty string, since 1..length is then an empty range.
     */
    fun randomString(length: Int) : String {
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        for (i in 1..length) {
            val number = random.nextInt(62)
            sb.append(str[number])
        }
        return sb.toString()
    }

    /**
     * Returns the bare name only for an existing, readable regular file; a missing path, a
     * directory or an unreadable file gives null.
     */
    fun fileNameOf(path: String): String? {
        val file = File(path)
        if (!file.exists() || file.isDirectory || !file.canRead()) {
            return null
        }
        return file.name
    }

    override fun init(application: Application) {

    }
}
