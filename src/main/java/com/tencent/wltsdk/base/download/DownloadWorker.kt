/*
 * Downloads one range of a job into the shared target file. It requests the remaining bytes with a
 * Range header, writes them at the matching offset and reports each chunk. At the end it stores or
 * deletes the job's row according to its byte count.
 */
package com.tencent.wltsdk.base.download

import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.HttpManager
import okhttp3.Request
import java.io.RandomAccessFile

internal class DownloadWorker(
    private val job: DownloadJob,
    private val downloadTaskCallback: DownloadWorkerCallback
) : Runnable {

    private var downloadedSize: Long = job.downloadSize

    override fun run() {
        if (job.check()) {
            if (job.downloadSize == job.size) {
                downloadTaskCallback.success(job)
                return
            }
            // For start 100, 20 bytes already done and size 50, the header asks for bytes=120-149,
            // where 149 is the inclusive end of the range.
            val request = Request.Builder()
                .url(job.url)
                .get()
                .header("range", "bytes=${job.start + job.downloadSize}-${job.start + job.size - 1}")
                .build()
            var raf: RandomAccessFile? = null
            try {
                HttpManager.httpClient!!.newCall(request).execute().use { response ->
                    raf = RandomAccessFile(getDownloadFile(job.url), "rw")
                    raf?.seek(job.start + job.downloadSize)

                    val inputStream = response.body()?.byteStream()

                    if (inputStream == null) {
                        downloadTaskCallback.fail(job)
                        return
                    }

                    val buffer = ByteArray(4096)
                    var len: Int
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        raf?.write(buffer, 0, len)
                        downloadedSize += len
                        downloadTaskCallback.progress(len, job)
                    }

                    // downloadedSize began at the saved progress, so it equals size only when the
                    // whole range is written. A short body counts as a failure.
                    if (downloadedSize == job.size) {
                        downloadTaskCallback.success(job)
                    } else {
                        downloadTaskCallback.fail(job)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("DownloadWorker ($job) ", e)
                downloadTaskCallback.fail(job)
            } finally {
                raf?.close()
                // Runs even after the early return inside use. It saves partial progress so a
                // later start resumes, or deletes the row once the range is complete.
                job.refresh(downloadedSize)
            }
        } else {
            job.refresh(-1)
            downloadTaskCallback.fail(job)
        }
    }
}
