/*
 * Starts one download per url on the cpuIO executor and refuses a url that is already in progress.
 * The url is tracked in a shared list under a lock and released when its task reports success or
 * failure.
 */
package com.tencent.wltsdk.base.download

import com.tencent.wltsdk.base.util.AppExecutors
import java.io.File

object DownloadManager {

    private val downloadedUrlQueue: MutableList<String> = mutableListOf<String>()

    fun enqueue(url: String, callback: DownloadCallback, threadNum: Int = 1) {
        // Wraps the caller's callback so the url leaves the in-progress list after the final
        // result, which lets it be enqueued again.
        val task = DownloadTask(url, object : DownloadCallback {
            override fun fail(error: String) {
                callback.fail(error)
                synchronized(downloadedUrlQueue) { downloadedUrlQueue.remove(url) }
            }

            override fun progress(totalBytes: Long, downloadedBytes: Long) {
                callback.progress(totalBytes, downloadedBytes)
            }

            override fun success(destFile: File) {
                callback.success(destFile)
                synchronized(downloadedUrlQueue) { downloadedUrlQueue.remove(url) }
            }

        }, threadNum)

        synchronized(downloadedUrlQueue) {
            if (downloadedUrlQueue.contains(url)) {
                callback.fail("Downloading...")
                return
            }
            downloadedUrlQueue.add(url)
        }

        AppExecutors.cpuIO.execute(task::start)
    }

}
