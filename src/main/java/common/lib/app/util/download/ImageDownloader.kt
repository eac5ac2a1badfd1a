package common.lib.app.util.download

import com.tencent.wltsdk.base.download.DownloadCallback
import com.tencent.wltsdk.base.download.DownloadManager
import java.io.File

/**
 * Downloads pictures through the app's DownloadManager. cancelAll() drops the outcome of every
 * download started before it: their callbacks are no longer told anything.
 */
object ImageDownloader {

    @Volatile
    private var generation = 0

    @JvmStatic
    fun download(url: String, callback: DownloadCallback, threadNum: Int = 1) {
        val started = generation
        DownloadManager.enqueue(url, object : DownloadCallback {
            override fun success(file: File) {
                if (started == generation) callback.success(file)
            }

            override fun fail(message: String) {
                if (started == generation) callback.fail(message)
            }

            override fun progress(current: Long, total: Long) {
                if (started == generation) callback.progress(current, total)
            }
        }, threadNum)
    }

    @JvmStatic
    fun cancelAll() {
        generation++
    }
}
