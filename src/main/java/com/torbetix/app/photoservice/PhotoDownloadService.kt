/*
 * Downloads a list of photo URLs one after another and saves each decoded image as a JPEG under a
 * pictures subfolder. It reports start, progress, success or failure as status events on the
 * default EventBus. The companion's start call clears the shared stop flag and passes the type and
 * list as intent extras; onStartCommand reads them and starts a thread, and each download callback
 * makes the next downloadPhotos call. A stop request sets the flag, cancels the downloader and
 * stops the service, and callbacks check the flag before they post or go on. A missing network,
 * seen at creation or through the registered listener, ends the service with a failure event.
 */
package com.torbetix.app.photoservice

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.RunningServiceInfo
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.icu.text.DecimalFormat
import android.net.ConnectivityManager
import android.net.Uri
import android.os.IBinder
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.GlobalNetworkChangeManager
import com.tencent.wltsdk.base.network.NetworkStateData
import com.torbetix.app.R
import com.torbetix.app.photoservice.model.PhotoServiceDownloadStatusEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.utils.Timber
import app.util.BitmapUtils
import app.util.CodeUtil
import app.util.FileStorage
import com.tencent.wltsdk.base.download.DownloadCallback
import common.lib.app.util.download.ImageDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * Implements Function1 so the service itself can be registered with the network change manager;
 * invoke is the callback it receives.
 */
class PhotoDownloadService : Service() , Function1<NetworkStateData, Unit> {
    companion object{
        /**
         * Kept so that stopDownloadService can pass the same intent to stopService; it stays null
         * until a start has been requested.
         */
        var serviceIntent: Intent? = null
        // set to true once a stop was requested; downloads only go on while it is false
        var running:Boolean? = false
        fun startDownloadService(context: Context?,type:String?,list:ArrayList<PhotoServiceResponse.PhotoServiceDownloadModel>?) {
            // Clearing the flag here drops a stop request left from an earlier run, so the
            // callbacks of the new run post events again.
            running = false
            serviceIntent = Intent(context, PhotoDownloadService::class.java)
            serviceIntent?.putExtra("type",type)
            serviceIntent?.putExtra("list",list)
            context?.startService(serviceIntent)
        }

        fun stopDownloadService(context: Context?) {
            // Looks at up to 100 running services and keeps those whose class is this service;
            // only when one is found does it set the stop flag, cancel all downloads and stop the
            // service, so a stop with nothing running changes nothing.
            val runningServices = context?.getSystemService(ACTIVITY_SERVICE)
            val runningService =
                (runningServices as ActivityManager).getRunningServices(100)
            var serviceList: ArrayList<RunningServiceInfo>? = null
            if (runningService != null) {
                serviceList = ArrayList()
                val iterator = runningService.iterator()

                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.service.className == PhotoDownloadService::class.java.name) {
                        serviceList.add(next)
                    }
                }
            }
            if ((serviceList != null) && !serviceList.isEmpty()) {
                running = true
                ImageDownloader.cancelAll()
                context?.stopService(serviceIntent)
            }
        }
    }

    var downloadModels: ArrayList<PhotoServiceResponse.PhotoServiceDownloadModel>? = null
    var downloadThread: Thread? = null
    var downloadType:String? = ""
    /**
     * Set in onCreate when no connected network is found; onStartCommand then starts no download
     * thread.
     */
    private var startFailed = false
    @SuppressLint("NewApi")
    val decimalFormat = DecimalFormat("##")
    override fun onCreate() {
        super.onCreate()
        // Registered before the connectivity check so that network changes are seen from creation
        // on; onDestroy removes it again.
        GlobalNetworkChangeManager.registerNetworkChangeListener(this)
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // With no active connected network, a failure event is posted and stopSelf is called,
            // and the flag keeps onStartCommand from starting the thread.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                startFailed = true
                reportFailure(this)
            }
        } else {
            startFailed = true
            reportFailure(this)
        }

    }

    override fun onDestroy() {
        Timber.INSTANCE.a("停止下载")
        try {
            // The thread is interrupted and all pending downloads are cancelled, and then the
            // listener is removed before the superclass tears the service down.
            if (downloadThread != null) {
                downloadThread!!.interrupt()
            }
        } catch (e: Exception) {
            Timber.INSTANCE.a(e.message)
        }
        ImageDownloader.cancelAll()
        GlobalNetworkChangeManager.unRegisterNetworkChangeListener(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadType = intent?.getStringExtra("type")
        // An intent without a list extra leaves downloadModels as it was after an earlier start
        // command.
        if (intent != null ) {
            if(intent!!.hasExtra("list")){
                downloadModels = intent.getSerializableExtra("list") as ArrayList<PhotoServiceResponse.PhotoServiceDownloadModel>?
            }
        }

        val list = ArrayList<String>()
        downloadModels?.forEach {
            // A model with no URL is kept as an empty string, so it still counts toward the
            // indexes and each photo's share of the progress.
            list.add(it.photoUrl?:"")
        }
        // The early return still hands back the superclass's default start mode.
        if (startFailed) return super.onStartCommand(intent, flags, startId)
        downloadThread = thread {
            if (list.isNotEmpty()) {
                // isFinish is true at index 0 only for a one-photo list, e.g. a size of 1 gives
                // true and a size of 3 gives false.
                downloadPhotos(list, 0,list.size <=1,0.0,this)
            }else{
                reportFailure(this)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Downloads list[index] and chains to the next index from the callback; downProgress is the
     * percent already done before this photo, and isFinish marks the last index.
     */
    fun downloadPhotos(
        list: ArrayList<String>,
        index: Int,
        isFinish: Boolean,
        downProgress: Double,
        mService: Service?
    ) {
        var progress: Double = 0.0
        var isFailFlag: Boolean = false


        Timber.INSTANCE.a("list --->> " + Gson().toJson(list))
        // Only the very first call, at index 0 with no progress, posts the running event at 0.
        if (downProgress == 0.0 && index == 0) {
            if(running == false){
                val event = PhotoServiceDownloadStatusEvent()
                event.setRunning(true)
                event.setType(downloadType)
                event.setProgress(decimalFormat.format(0f))
                EventBus.getDefault().post(event)
            }
        }
        if(running == false){
            ImageDownloader.download(list[index], object : DownloadCallback {
                override fun fail(error: String) {
                    Timber.INSTANCE.a("loadDownUrl fail error --->> $error , isFinish --->> $isFinish")
                    // Only the error text Failure. marks the photo as failed; any other error
                    // leaves the flag false, so neither branch below acts.
                    if (error == "Failure.") {
                        isFailFlag = true
                    }
                    if (!isFinish && isFailFlag) {
                        if(running == false){
                            isFailFlag = false
                            val nextIndex = index + 1
                            if (nextIndex > list.size - 1) return
                            // A failed photo that is not the last passes on the progress reached
                            // so far, or its own start value if none was reported; e.g. failing on
                            // photo 2 of 4 after reaching 37.5 resumes from 37.5.
                            downloadPhotos(list, nextIndex, nextIndex == list.size - 1, if (progress == 0.0) downProgress else progress,mService)
                        }

                    }else{
                        // A failure on the last photo ends the run with a failure event, even when
                        // earlier photos were saved.
                        if(isFinish && isFailFlag) {
                            if(running == false){
                                reportFailure(mService)
                            }
                        }
                    }
                }

                @SuppressLint("NewApi")
                override fun progress(contentLength: Long, bytesRead: Long) {
                    val event = PhotoServiceDownloadStatusEvent()
                    event.setType(downloadType)
                    val size = list.size
                    // every photo takes an equal share of the overall 100%
                    val downSingle: Double = 100.0 / size
                    // E.g. with 4 photos each is worth 25; at index 1 (downProgress 25) with 500
                    // of 1000 bytes read this gives 500*25/1000+25 = 37.5.
                    val download = (bytesRead * downSingle) / contentLength + downProgress
                    Timber.INSTANCE.a("progress --->> $download")
                    if ((!isFailFlag) && (running == false)) {
                        event.setRunning(true)
                        progress = download
                        event.setProgress(decimalFormat.format(download))
                        EventBus.getDefault().post(event)
                    }
                }

                override fun success(destFile: File) {
                    Timber.INSTANCE.a("loadDownUrl success destFile --->> ${Gson().toJson(destFile)}")
                    // When this check returns true, the photo is not saved and the run ends with a
                    // failure event.
                    if(CodeUtil.isDownloadBlocked()){
                        reportFailure(mService)
                    }else{
                        val currentBitmap = BitmapUtils.decodeFileSafely(destFile.path)
                        // Images are saved into a folder named after the share_app_name string
                        // resource.
                        val valueOf = CodeUtil.getString(R.string.share_app_name)
                        saveBitmap(this@PhotoDownloadService, currentBitmap, valueOf)
                        if (isFinish && (running == false)) {
                            val event = PhotoServiceDownloadStatusEvent()
                            event.setSuccess(true)
                            event.setType(downloadType)
                            EventBus.getDefault().post(event)
                            mService?.stopSelf()
                        } else {
                            val nextIndex = index + 1
                            // The next photo's start value comes from its index, not from the
                            // progress carried along, e.g. index 2 of 4 starts at 50.0.
                            downloadPhotos(list, nextIndex, nextIndex == list.size - 1, nextIndex * 100.0 / list.size,mService)
                        }
                    }



                }
            },1)
        }

    }
    /**
     * Posts a failure event with the current type and stops the given service; with a null service
     * it only posts.
     */
    fun reportFailure(mService: Service?) {
        Timber.INSTANCE.a("下载失败")
        val event = PhotoServiceDownloadStatusEvent()
        event.setFail(true)
        event.setType(downloadType)
        EventBus.getDefault().post(event)
        mService?.stopSelf()
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a file named after the current time in
     * milliseconds, then broadcasts a media scan for it; it returns the compress result, or false
     * on IOException.
     */
    fun saveBitmap(context: Context, bmp: Bitmap, fileNames: String): Boolean {
        val dirPath = File(FileStorage.instance.getPicturesDirectory() + File.separator + fileNames)
        // mkdir creates only this last folder, so the pictures directory itself has to exist
        // already.
        if (!dirPath.exists()) dirPath.mkdir()
        val prefix = System.currentTimeMillis().toString()
        val fileName = "$prefix.jpg"

        try {
            val file = File(dirPath, fileName)
            if (!file.exists()) file.createNewFile()
            val result = FileOutputStream(file).use { out ->
                val compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                compressed
            }

            val uri = Uri.fromFile(file);
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);


            return result;
        } catch (e: IOException) {
            e.printStackTrace();
        }
        return false;
    }

    override fun invoke(p1: NetworkStateData) {
        // Any report of a disconnected network ends the run as failed, even in the middle of a
        // download.
        onNetworkChanged(p1)
    }
    fun onNetworkChanged(networkStateData: NetworkStateData) {
        if (!networkStateData.isConnected) {
            reportFailure(this)
        }
    }
}
