/*
 * Turns the certificate-list response into local state. It sets the certificate switch from the
 * error code and rebuilds the API service. It then diffs the server entries against the local
 * ".ok" files, deleting stale files and queuing downloads on TaskQueue, followed by a check task
 * that rebuilds the service once every file exists. The listener is given true on request failure,
 * on any exception while handling the response, and when a queued file is still missing.
 */
package app.network

import app.util.AppNative
import app.util.FileDownloader
import app.util.FileStorage
import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.network.CertificateData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class CertSyncCallback(
    val listener: (Boolean) -> Unit,
) : Callback<BaseResponse2<List<CertificateData>>> {
    override fun onFailure(call: Call<BaseResponse2<List<CertificateData>>>, t: Throwable) {
        listener(true)
    }

    override fun onResponse(
        call: Call<BaseResponse2<List<CertificateData>>>,
        response: Response<BaseResponse2<List<CertificateData>>>
    ) {
        try {
            // A null body throws here and ends in the catch below, which reports true to the
            // listener.
            val itemResp = response.body()!!
            val errorcode = itemResp.errorcode
            // Only error code 1 turns pinning on; any other value turns it off, and clearCache
            // then rebuilds the service with that choice.
            ApiClient.setCertOpen(errorcode == 1)
            BuglyLog.e("cert证书", "证书绑定是否开启：${ApiClient.isCertOpen()}")

            ApiClient.clearCache()

            itemResp.data?.apply {
                val newDownloadList = arrayListOf<String>()
                val deleteOkList = CertManager.listCertFiles()

                // A server entry is queued for download only if fileExist matches none of the
                // local files; the first match skips to the next entry.
                l@ for (item in this) {
                    var flag = false
                    for (it in deleteOkList) {
                        flag = item.fileExist(it)
                        BuglyLog.e("CertDownloadQueue", "证书->${it.absolutePath}")
                        if (flag)
                            continue@l
                    }
                    if (!flag)
                        newDownloadList += item.url
                }

                // Example: the server lists A and B while a.ok and c.ok exist locally, so B is
                // downloaded and c.ok is deleted.
                for (pair in deleteOkList) {
                    var flag = false
                    for (item in this) {
                        flag = item.fileExist(pair)
                        if (flag) break
                    }
                    if (!flag)
                        FileStorage.instance.deleteFile(pair)
                }
                // 缺失的证书逐个排队下载
                newDownloadList.forEach {
                    TaskQueue.INSTANCE.enqueue {
                        FileDownloader.instance.downloadToCache(it)
                    }
                }
                // Queued after every download task, so it only checks the files once those tasks
                // have been queued ahead of it; each URL must exist as hashName(url) + ".ok" in
                // the cert directory.
                TaskQueue.INSTANCE.enqueue {
                    if (newDownloadList.isEmpty()) return@enqueue
                    newDownloadList.forEach {
                        if (File(
                                CertManager.getCertDir(),
                                AppNative.hashName(it) + ".ok"
                            ).exists()
                        ) return@forEach
                        else {
                            TaskQueue.INSTANCE.runNext()
                            listener(true)
                            return@enqueue
                        }
                    }
                    //所有证书下载完成
                    ApiClient.clearCache()
                    TaskQueue.INSTANCE.runNext()
                }
                // Made once, after all tasks are enqueued, to hand control to TaskQueue.
                TaskQueue.INSTANCE.runNext()
            }
        } catch (ignored: Exception) {
            listener(true)
        }
    }
}
