/*
 * An IntentService that takes the Advertising passed under "DOWNLOAD_OBJECT", downloads its image
 * into an "ad" folder under the cache root and posts the Advertising on the EventBus with poster
 * set to the local file. The download is written to a ".temp" file and renamed to ".ok" only on
 * success, so an existing ".ok" file counts as a finished download and is reused without fetching.
 * When the download or the rename fails, nothing is posted and DialogQueue is told to show its
 * next entry instead.
 */
package com.torbetix.app.ui.dialog

import android.app.IntentService
import android.content.Intent
import app.util.DialogQueue
import app.util.DownloadListener
import app.util.FileDownloader
import app.util.FileStorage
import app.util.cacheFileName
import com.torbetix.app.network.model.Advertising
import com.torbetix.app.utils.Timber
import java.io.File
import org.greenrobot.eventbus.EventBus

class GifDownloadService : IntentService("GifDownloadService") {

    /**
     * Assigned for each handled intent and read later by cachePoster from the download callback,
     * so it must be set before any download starts.
     */
    private lateinit var advertising: Advertising
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            advertising = it.getSerializableExtra("DOWNLOAD_OBJECT") as Advertising
            downloadGif(advertising.image)
        }
    }

    private fun cachePoster(file: String) {
        // Mutates the received object in place and posts that same instance, so subscribers get
        // the ad with poster pointing at the local file.
        EventBus.getDefault().post(advertising.apply {
            poster = file
        })
    }

    private fun downloadGif(url: String) {
        // Concatenated directly onto the cache root, giving "<root>ad/<cached name>", to which
        // ".temp" or ".ok" is appended below.
        val cachePath =
            FileStorage.instance.getCacheRootPath(applicationContext) + "ad" + File.separator + cacheFileName(
                url
            )
        val tempFile = File("$cachePath.temp")
        val saveFile = File("$cachePath.ok")

        if (saveFile.exists()) {

            cachePoster(
                saveFile.absolutePath
            )

            return
        }

        // The downloader writes into tempFile, so its directory must exist first.
        if (!tempFile.parentFile.exists()) {
            tempFile.parentFile.mkdirs()
        }

        FileDownloader.instance.download(url, tempFile, object : DownloadListener {
            override fun onProgress(progress: Int) {
            }

            override fun onFailure() {
                DialogQueue.instance.show(null)
                Timber.INSTANCE.a(">>>下载失败")
            }

            override fun onSuccess(saveFile: File) {
                Timber.INSTANCE.a(">>>下载完成")

                // Turns "<name>.temp" into "<name>.ok", the completed-download marker checked at
                // the top of downloadGif.
                val okPath = saveFile.absolutePath.replace(".temp", ".ok")
                val okFile = File(okPath)

                // If the rename fails, no poster is posted and the ".temp" file stays behind; the
                // queue is advanced, as on a failed download.
                if (FileStorage.instance.renameFile(
                        saveFile.absolutePath,
                        okFile.absolutePath
                    )
                )
                    cachePoster(okFile.absolutePath)
                else
                    DialogQueue.instance.show(null)
            }

        })

    }

    companion object
}
