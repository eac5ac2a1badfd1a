/*
 * Coordinates one url's download. start either loads the saved ranges for the url or splits the
 * remote length into threadNum new ones, sums their sizes and progress, then runs one
 * DownloadWorker per range on its own fixed pool. Workers report back through the synchronized
 * callbacks, which add up progress and turn the per-range results into a single success or failure
 * for the caller.
 */
package com.tencent.wltsdk.base.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadTask(
    private val url: String,
    private val callback: DownloadCallback,
    private val threadNum: Int = 1
) : DownloadWorkerCallback {

    private val threadPoolExecutor: ExecutorService = Executors.newFixedThreadPool(threadNum)

    private val downloadJobs: MutableList<DownloadJob> = mutableListOf()

    private var fileSize: Long = 0

    private var downloadSize: Long = 0

    internal fun start() {
        initDownloadJobs()
        initSize()
        for (job in downloadJobs) {
            val runnable = DownloadWorker(job, this)
            threadPoolExecutor.submit(runnable)
        }
    }

    private fun initDownloadJobs() {

        val jobList = getDownloadDb().downloadJobDao().findJobsByUrl(url)
        if (jobList.isEmpty()) {

            val remoteFileLength = getRemoteFileLength(url)

            initTargetFile(getDownloadFile(url), remoteFileLength)

            // Each range except the last gets length / threadNum bytes, and the last takes the
            // remainder. For example, length 10 with 3 threads gives starts 0, 3, 6 and sizes 3,
            // 3, 4.
            for (i in 0 until threadNum) {

                val everyBegin = i * (remoteFileLength / threadNum)

                val everySize = if (i == threadNum - 1) {
                    remoteFileLength - everyBegin
                } else {
                    remoteFileLength / threadNum
                }

                val downloadJob = DownloadJob(
                    url = url,
                    start = everyBegin,
                    size = everySize,
                    downloadSize = 0
                )

                downloadJobs.add(downloadJob)

            }

        } else {
            downloadJobs.addAll(jobList)
        }

    }

    private fun initSize() {
        for (job in downloadJobs) {
            fileSize += job.size
            downloadSize += job.downloadSize
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != DownloadTask::class.java) {
            return false
        }

        val that = other as DownloadTask

        return this.url == that.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    @Synchronized
    override fun success(job: DownloadJob) {
        // A job missing from the list, such as one removed when fail cleared it, is ignored. So
        // success fires once, when the last range finishes.
        if (!downloadJobs.remove(job)) {
            return
        }
        if (downloadJobs.isEmpty()) {
            callback.success(getDownloadFile(url))
        }
    }

    @Synchronized
    override fun fail(job: DownloadJob) {
        // Only the first failure reaches the caller. Clearing the list also makes later success
        // and fail calls return early.
        if (downloadJobs.isEmpty()) {
            return
        }
        downloadJobs.clear()
        callback.fail("Failure.")
    }

    @Synchronized
    override fun progress(bytesRead: Int, job: DownloadJob) {
        downloadSize += bytesRead
        callback.progress(fileSize, downloadSize)
    }

}
