/*
 * Checks the server for a newer app version and, when one is offered, downloads and installs it
 * from a foreground service. onStartCommand posts the progress notification at once and then
 * requests the Android app info through ApiClient. With no version it calls DialogQueue.show(null)
 * and stops; otherwise it keeps the version info and opens AshVersionDialogHolderActivity. The
 * download starts only when a bound client calls startDownload through LocalBinder, after which
 * the handler given to AppUpdater feeds updateProgress. Installation waits for installReady and
 * for the app being in front, and is retried when the "apk_download_app_front" broadcast arrives.
 */
package com.torbetix.app.version

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.alarm.ToastUtils
import app.download.AppUpdater
import app.download.IntWrapper
import app.login2.ResponseCallback
import app.network.ApiClient
import app.network.UrlWhiteList
import app.util.AppNative
import app.util.DialogQueue
import app.util.FileStorage
import com.torbetix.app.R
import com.torbetix.app.network.model.AppInfoResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.Timber
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.io.File

@SuppressLint("Registered")
class AshVersionService : Service() {
    private val downloader = AppUpdater()
    /**
     * Returned by onBind so that a bound component can reach startDownload on this instance.
     */
    private val binder = LocalBinder()



    /**
     * Filled from the server response in onStartCommand; startDownload, installApk and handler
     * message 1 all read it and do nothing while it is null.
     */
    var versionInfo: AppInfoResponse.VersionInfo? = null
    private var remoteViews: RemoteViews? = null
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and stays true after the
         * service stops, until the process ends; it is set when progress reaches 100.
         */
        var installReady = false
        /**
         * No version info is passed in; the service fetches it itself.
         */
        fun start(context: Context?) {
            val intent = Intent(context, AshVersionService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(intent)
            } else {
                context?.startService(intent)
            }
        }
    }

    /**
     * The app-front action retries installation; any other registered action checks connectivity
     * to resume the download or mark it failed, and a missing ConnectivityManager stops the
     * service.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "apk_download_app_front" -> installApk()
                else -> {
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    if (connectivityManager != null) {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null && networkInfo.isConnected) {
                            downloader.startDownload()
                        } else {
                            downloader.markFailed()
                        }
                    } else {
                        stopDownload()
                    }

                }
            }
        }
    }

    /**
     * Returns the same binder on every bind, which gives clients getService.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before the first start command so that connectivity and app-front events are
        // caught during a later download.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("apk_download_app_front")
        registerReceiver(downloadReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopDownload may already have unregistered the receiver; the exception from the second
        // call is swallowed.
        runCatching {
            unregisterReceiver(downloadReceiver)
        }
        // Clears pending handler messages so that none of them updates the notification after the
        // service is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("DialogQueue","onStartCommand")

        // Posted before the network call so that startForeground runs promptly, as a service
        // started with startForegroundService must do.
        createNotification()
        val api = ApiClient.getApi()
        // The request is asynchronous; this method returns at once and the callbacks decide
        // whether the service stops.
        api.getAppInfo("android").enqueue(object : ResponseCallback<AppInfoResponse>() {
            override fun onSuccessCallback(
                call: Call<AppInfoResponse>,
                response: Response<AppInfoResponse>
            ) {
                // A missing body and missing data end the check the same way: DialogQueue gets
                // null and the service stops, which also removes its foreground notification.
                val info = response.body() ?: run { DialogQueue.instance.show(null); this@AshVersionService.stopSelf(); return }
                val data = info.data ?: run { DialogQueue.instance.show(null); this@AshVersionService.stopSelf(); return }
                val versionInfo = data.version
                // A version whose no is null or empty counts as no update.
                if (versionInfo == null || versionInfo?.no.isNullOrEmpty()) {
                    Log.e("DialogQueue","return")
                    DialogQueue.instance.show(null)
                    this@AshVersionService.stopSelf()
                } else {
                    Log.e("DialogQueue","AshVersionDialogHolderActivity")
                    // The local versionInfo shadows the field, so the qualified this is needed to
                    // store it for startDownload and installApk.
                    this@AshVersionService.versionInfo = versionInfo
                    (AshVersionDialogHolderActivity.Companion).start(TORBETIXApplication.getContext(), versionInfo)
                }
            }

            override fun onFailureCallback(
                call: Call<AppInfoResponse>,
                response: Response<AppInfoResponse>?
            ) {
                // DialogQueue.show(null) is called as on the empty paths, but without stopSelf.
                super.onFailureCallback(call, response)
                DialogQueue.instance.show(null)
            }
        })
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Called from outside through the binder. It does nothing if the info is missing or invalid,
     * if the URL is not allowed, or if a download is already running; otherwise it shows a tip and
     * starts AppUpdater with the hashed file path.
     */
    fun startDownload() {
        val info = versionInfo
        if (info != null && info.isLegal() && !downloader.isDownloading()) {
            val url = info.file_url.orEmpty()
            if (UrlWhiteList.INSTANCE.isUrlAllowed(url)) {
                ToastUtils.show(R.string.version_update_tips)
                downloader.init(baseContext, handler, info, getApkPath(url))
                downloader.startDownload()
            }
        }
    }


    /**
     * Requires the app in front and installReady; otherwise it waits for the app-front broadcast.
     * An install error posts message 1 so the download URL is opened, and after the attempt the
     * service stops whether the install succeeded or not.
     */
    private fun installApk() {
        if (TORBETIXApplication.isAppFront() && installReady) {
            versionInfo?.let {
                try {
                    AppNative.installApk(this, getApkPath(it.file_url.orEmpty()))
                } catch (e: Exception) {
                    Timber.INSTANCE.a(e)
                    handler.sendEmptyMessage(1)
                }
            }
            stopDownload()
        }
    }

    /**
     * Unregisters the receiver, cancels notification 48 and leaves the foreground before stopSelf;
     * below API 24 STOP_FOREGROUND_REMOVE is unavailable, so only stopSelf runs.
     */
    private fun stopDownload() {
        runCatching {
            unregisterReceiver(downloadReceiver)
        }
        notificationManager?.cancel(48)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            stopSelf()
        }
    }

    /**
     * Example: arg1 55 shows 55, sets the bar to 55/100 and reposts id 48; arg1 100 also sets
     * installReady, resets the updater so that startDownload can pass its check again, swaps in
     * the finished text and calls installApk.
     */
    private fun updateProgress(progress: Int) {
        remoteViews?.apply {
            setTextViewText(R.id.version_progress, getString(R.string.version_progress,progress))
            setProgressBar(R.id.down_progress, 100, progress, false)
        }
        notificationManager?.notify(48, notification)
        if (progress >= 100) {
            installReady = true
            remoteViews?.apply {
                setProgressBar(R.id.down_progress, 100, 100, false)
                setTextViewText(R.id.version_progress, getString(R.string.version_progress,100))
            }
            notificationManager?.notify(48, notification)
            downloader.resetStatus()
            remoteViews?.setTextViewText(
                R.id.version_progress,
                getString(R.string.app_update_finished)
            )
            notificationManager?.notify(48, notification)
            installApk()
        }
    }

    // 0: download progress, 1: install failed so open the download url, 2: storage error
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // arg1 carries the percentage, which goes to EventBus subscribers as an IntWrapper and
            // to the notification.
            0 -> {
                EventBus.getDefault().post(IntWrapper(msg.arg1))
                updateProgress(msg.arg1)
            }
            1 -> {
                // No info means no URL to open; returning true still marks the message as handled.
                val info = versionInfo ?: return@Callback true
                if (info.isLegal()) {
                    AppNative.openDownloadUrl(this@AshVersionService, info.file_url)
                }
            }
            2 -> ToastUtils.show(R.string.sdcard_error)
        }
        // Every message, known or not, counts as handled.
        true
    })

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createNotification() {
        // Empty when no title is available; the text is used as the ticker and as the layout
        // title.
        val versionTitle = AppNative.getVersionTitle(baseContext).orEmpty()
        notificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).also { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O on; the id matches the one given to the
                // builder below.
                val channel = NotificationChannel(
                    "torbetix",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                manager.createNotificationChannel(channel)
            }
        }

        val builder = NotificationCompat.Builder(applicationContext, "torbetix")
        builder.priority = NotificationCompat.PRIORITY_MAX
        notification = builder
            .build()
            .apply {
                tickerText = versionTitle
                icon = android.R.drawable.stat_sys_download
                flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONGOING_EVENT
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // FLAG_IMMUTABLE needs API 23, so older versions use FLAG_UPDATE_CURRENT alone; a
                // tap opens the app's launch activity.
                contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(this@AshVersionService, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(this@AshVersionService, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            }

        remoteViews = RemoteViews(packageName, R.layout.layout_notification_version).apply {
            setTextViewText(R.id.version_title, versionTitle)
            setTextViewText(R.id.version_progress, getString(R.string.version_progress,0))
            setProgressBar(R.id.down_progress, 100, 0, false)
        }
        // The custom layout replaces the standard content; updateProgress edits remoteViews and
        // reposts this same object under id 48.
        notification?.contentView = remoteViews
        startForeground(
            48, notification!!
        )
    }

    /**
     * The MD5 of the URL names the file, so startDownload and installApk compute the same path
     * from versionInfo, under the download directory's torbetix folder.
     */
    private fun getApkPath(url: String): String {
        val directory: String = FileStorage.instance.getDownloadDirPath() + File.separator + "torbetix"
        return directory + File.separator + AppNative.md5(url) + ".apk"
    }

    inner class LocalBinder : Binder() {
        /**
         * Gives the bound client this exact instance, whose versionInfo was set in onStartCommand.
         */
        fun getService(): AshVersionService = this@AshVersionService
    }

}
