/*
 * Provides a separate certificate service built with RetryInterceptor, 25-second timeouts and the
 * certificate switch off, so it never uses the pinning setup of the main API. It lists the local
 * ".ok" files in the "cert" module directory and starts a sync whose response handling is done by
 * CertSyncCallback.
 */
package app.network

import app.util.FileStorage
import com.tencent.wltsdk.base.system.BaseApplication
import java.io.File

object CertManager {

    private val certApi: ApiService2 = HttpClientFactory.createService(
        BaseApplication.instance,
        ServiceConfig(
            ApiClient.getBaseUrl(), ApiClient.getBaseUrl(),
            ApiService2::class.java,
            emptyMap(),
            listOf(RetryInterceptor()),
            emptyList(),
            25
        ), false
    ) as ApiService2

    fun getCertDir(): String {
        val certDir = FileStorage.instance.getAppFilesModuleDir("cert")
        return certDir.absolutePath
    }

    /**
     * 获取证书API接口
     */
    fun getCertApi() = certApi

    /**
     * 列出已下载的证书文件列表（.ok后缀）
     */
    fun listCertFiles(): Array<File> {
        // listFiles returns null when the directory is missing or cannot be read, so callers get
        // an empty array instead.
        return File(getCertDir()).listFiles(CertFileFilter) ?: arrayOf()
    }

    /**
     * 从服务器获取并刷新证书列表，对比本地差异后下载缺失证书，删除服务器列表中已不存在的本地证书
     */
    fun refreshCerts(refreshCert: (Boolean) -> Unit) {
        certApi.getCertificate().enqueue(CertSyncCallback(refreshCert))
    }
}
