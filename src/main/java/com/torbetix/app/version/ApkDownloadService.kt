/*
 * Downloads an update APK in a foreground service and hands it to the installer once the app is in
 * front. A caller starts it through start with a VersionInfo extra. onStartCommand checks the info
 * and the URL, shows a progress notification and starts the AppUpdater, which is given the handler
 * so that progress messages reach updateProgress. Notification id 48, remoteViews and
 * notificationManager are shared by createNotification, updateProgress and stopDownload, so
 * createNotification must run before the others have anything to update. Installation waits for
 * both a finished download and the app being in front, and is retried when the
 * "apk_download_app_front" broadcast arrives.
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
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.alarm.ToastUtils
import app.download.AppUpdater
import app.download.IntWrapper
import app.network.UrlWhiteList
import app.util.AppNative
import app.util.FileStorage
import com.torbetix.app.R
import com.torbetix.app.network.model.AppInfoResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.Timber
import org.greenrobot.eventbus.EventBus
import java.io.File

@SuppressLint("Registered")
class ApkDownloadService : Service() {
    /**
     * One updater per service instance; its isDownloading state is what stops a second start
     * command from beginning a parallel download.
     */
    private val downloader = AppUpdater()

    /**
     * Set only once a download is started; installApk and handler message 1 read file_url from it,
     * so before that both do nothing.
     */
    var versionInfo: AppInfoResponse.VersionInfo? = null
    private var remoteViews: RemoteViews? = null
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Becomes true when progress reaches 100 and stays true for the life of the service;
     * installApk does nothing until then.
     */
    private var isDownloaded = false


    /**
     * Handles the two actions registered in onCreate: the app-front action retries installation,
     * and any other action, here a connectivity change, resumes the download when a network is
     * connected or marks it failed when not.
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
                        // Without a ConnectivityManager the network can't be checked, so the
                        // service gives up and stops itself.
                        stopDownload()
                    }

                }
            }
        }
    }

    // 0: download progress, 1: install failed so open the download url, 2: storage error
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            // The progress percentage arrives in arg1 and goes both to EventBus subscribers as an
            // IntWrapper and to the notification.
            0 -> {
                EventBus.getDefault().post(IntWrapper(msg.arg1))
                updateProgress(msg.arg1)
            }
            1 -> {
                // Without version info there is no URL to open; returning true still marks the
                // message as handled.
                val info = versionInfo ?: return@Callback true
                if (info.isLegal()) {
                    AppNative.openDownloadUrl(this@ApkDownloadService, info.file_url)
                }
            }
            2 -> ToastUtils.show(R.string.sdcard_error)
        }
        // Every message, including unknown what values, is reported as handled.
        true
    })

    override fun onCreate() {
        super.onCreate()
        // Registered here, before any start command, so connectivity changes and the app-front
        // signal are heard for the whole download.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("apk_download_app_front")
        registerReceiver(downloadReceiver, intentFilter)
    }


    override fun onDestroy() {
        super.onDestroy()
        // stopDownload may already have unregistered the receiver, and a second unregister throws
        // IllegalArgumentException, so that failure is swallowed.
        runCatching {
            unregisterReceiver(downloadReceiver)
        }
        // Drops pending progress and failure messages so that none of them touches the
        // notification after the service is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // The extra is read as a plain Parcelable and then cast, so a missing or differently
            // typed extra yields null and takes the stop branch.
            val info = it.getParcelableExtra<Parcelable>("data") as? AppInfoResponse.VersionInfo

            // A start that arrives while a download is running changes nothing and keeps the
            // existing versionInfo and file.
            if (info != null && info.isLegal() && !downloader.isDownloading()) {
                val url = info.file_url.orEmpty()
                if (UrlWhiteList.INSTANCE.isUrlAllowed(url)) {
                    downloader.init(baseContext, handler, info, getApkPath(url))
                    versionInfo = info
                    // Called before startDownload so that remoteViews and the notification exist
                    // when the first progress message arrives.
                    createNotification()

                    downloader.startDownload()
                } else {
                    // The notification is still posted before stopping, because a service started
                    // with startForegroundService must call startForeground or the system raises
                    // an error.
                    createNotification()
                    stopDownload()
                }
            } else if (!downloader.isDownloading()) {
                createNotification()
                stopDownload()
            }
        }
        // Returns the default Service start mode; a null intent does nothing.
        return super.onStartCommand(intent, flags, startId)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createNotification() {
        // Empty when no title is available; the same text is used as the ticker and in the custom
        // layout.
        val versionTitle = AppNative.getVersionTitle(baseContext).orEmpty()
        notificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).also { manager ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O on, and creating a channel whose id already
                // exists does not add a second one, so repeated calls leave a single channel.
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
                // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the
                // download runs.
                flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONGOING_EVENT
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // FLAG_IMMUTABLE exists only from API 23, so older versions get a PendingIntent
                // without it; either way a tap opens the app's launch activity.
                contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(this@ApkDownloadService, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                } else {
                    PendingIntent.getActivity(this@ApkDownloadService, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            }

        remoteViews = RemoteViews(packageName, R.layout.layout_notification_version).apply {
            setTextViewText(R.id.version_title, versionTitle)
            setTextViewText(R.id.version_progress, getString(R.string.version_progress,0))
            setProgressBar(R.id.down_progress, 100, 0, false)
        }
        // The custom layout replaces the standard content, so updateProgress edits remoteViews and
        // reposts this same Notification object.
        notification?.contentView = remoteViews
        // Id 48 is reused by notify and cancel, so every update replaces this one notification.
        startForeground(
            48, notification!!
        )
    }

    /**
     * Writes the percentage into the layout and reposts it. At 100 or more it marks the file
     * complete, resets the updater, shows the finished text and tries to install. Example: arg1 40
     * shows 40 with the bar at 40/100; arg1 100 goes through every step down to installApk.
     */
    private fun updateProgress(progress: Int) {
        remoteViews?.apply {
            setTextViewText(R.id.version_progress,getString(R.string.version_progress, progress))
            setProgressBar(R.id.down_progress, 100, progress, false)
        }
        notificationManager?.notify(48, notification)
        if (progress >= 100) {
            isDownloaded = true
            remoteViews?.apply {
                setProgressBar(R.id.down_progress, 100, 100, false)
                setTextViewText(R.id.version_progress, getString(R.string.version_progress,100))
            }
            notificationManager?.notify(48, notification)
            // Resetting the updater lets a later start command pass the isDownloading check.
            downloader.resetStatus()
            remoteViews?.setTextViewText(
                R.id.version_progress,
                getString(R.string.app_update_finished)
            )
            notificationManager?.notify(48, notification)
            installApk()
        }
    }


    /**
     * The file is named by the MD5 of the URL, so the same URL always maps to the same file and
     * installApk can rebuild the path from versionInfo alone: download dir + /torbetix/ + hash +
     * .apk.
     */
    private fun getApkPath(url: String): String {
        val directory = FileStorage.instance.getDownloadDirPath() + File.separator + "torbetix"
        return directory + File.separator + AppNative.md5(url) + ".apk"
    }

    /**
     * Not bindable; the service is controlled only through start commands and broadcasts.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs only when the app is in front and the download is done; otherwise it waits for the
     * app-front broadcast. On an install error it posts message 1 so the download URL is opened
     * instead. Whenever the check passes, the service stops afterwards.
     */
    private fun installApk() {
        if (TORBETIXApplication.isAppFront() && isDownloaded) {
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
     * Unregisters the receiver, removes notification 48 and leaves the foreground before stopping;
     * runCatching covers a receiver that is already unregistered.
     */
    private fun stopDownload() {
        runCatching {
            unregisterReceiver(downloadReceiver)
        }
        notificationManager?.cancel(48)
        // STOP_FOREGROUND_REMOVE needs API 24; below that only stopSelf is called, and the
        // foreground notification goes away when the service ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            stopSelf()
        }
    }

    companion object {
        /**
         * From Android O, a start from the background must use startForegroundService, which is
         * why onStartCommand calls createNotification on every path that stops. A null context
         * makes this call do nothing.
         */
        fun start(context: Context?, info: AppInfoResponse.VersionInfo?) {
            val intent = Intent(context, ApkDownloadService::class.java)
            intent.putExtra("data", info)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(intent)
            } else {
                context?.startService(intent)
            }
        }

    }
}
