/*
 * Shows a non-cancelable app update prompt built from the VersionInfo that newInstance stores in
 * the arguments. The confirm button first checks that the download directory can be written to by
 * creating a probe file. If that works, it starts ApkDownloadService at once; if not, it asks for
 * storage permission and starts the download only when nothing is denied. Download progress
 * arrives as IntWrapper events on the default EventBus, which the fragment registers for in
 * onCreate and leaves in onDestroy. UpdateCallback hears about cancel and download start, and
 * every dismissal re-enables DialogQueue.
 */
package com.torbetix.app.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.torbetix.app.R
import com.torbetix.app.fragment.SafeDialogFragment
import com.torbetix.app.network.model.AppInfoResponse.VersionInfo
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.version.ApkDownloadService

import app.util.DialogQueue
import app.device.DisplayUtils
import app.util.FileStorage
import app.util.ResourceUtils as ResUtils
import com.torbetix.app.utils.permission.PermissionUtils2
import app.download.IntWrapper
import app.alarm.ToastUtils
import app.extensions.isComputeBottom
import app.extensions.onClick

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.IOException

class VersionUpdateDialog : SafeDialogFragment() {

    companion object {
        /**
         * The arguments key "VersionInfo" must match the one read by versionInfo. Creating the
         * dialog any other way leaves the arguments null, so the forced cast fails on first
         * access.
         */
        fun newInstance(data: VersionInfo): VersionUpdateDialog {
            val fragment = VersionUpdateDialog()
            val args = Bundle()
            args.putParcelable("VersionInfo", data)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This list is index-matched with storagePermissionNames, and both are passed together to
     * PermissionUtils2.
     */
    private val storagePermissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE")

    private val storagePermissionNames = listOf(ResUtils.getString(R.string.permission_access_storage))

    private val versionInfo by lazy { arguments?.getParcelable<VersionInfo>("VersionInfo") as VersionInfo }

    interface UpdateCallback {
        fun onDownloadStarted(apkFilePath: String)
        fun onCancel()
    }

    /**
     * The callback is held only in this instance and not in the arguments, so a recreated fragment
     * has none until setCallback is called again. While it is null, the notifications are skipped.
     */
    private var callback :UpdateCallback? = null

    fun setCallback(callback: UpdateCallback){
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so progress events can arrive while no
        // view exists. setProgress uses view?. so those events change nothing.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here and not in onViewCreated.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.widget_version_update_dialog, container, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogQueue.enabled = true
        DialogQueue.instance.show(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so only the buttons below close the
        // dialog.
        isCancelable = false
        val versionImage = view.findViewById<AsyncImageView>(R.id.version_update_image)
        versionImage.loadUrlWithCallback(versionInfo.image)
        view.findViewById<AppTextView?>(R.id.version_update_characteristic_detail_tv)?.text = versionInfo.log
        // The cancel button is hidden only when must_update is exactly true; false or null shows
        // it.
        view.findViewById<TextView?>(R.id.version_update_cancel_tv)?.visibility = if (versionInfo.must_update == true) View.GONE else View.VISIBLE
        view.findViewById<TextView?>(R.id.version_update_next_tv)?.onClick {
            downloadApk()
        }
        view.findViewById<TextView?>(R.id.version_update_cancel_tv)?.onClick {
            callback?.onCancel()
            dismiss()
        }
        // The window spans the full screen width, wraps its height, sits centered and dims what is
        // behind it to 0.4.
        requireDialog().window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0.4f)
            setLayout(
                DisplayUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
        // This closes the dialog without telling the callback. The service already started keeps
        // downloading.
        view.findViewById<AppTextView?>(R.id.background_download)?.onClick {
            dismiss()
        }
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        // After every scroll change, the gradient's visibility follows isComputeBottom. Until the
        // first scroll, it keeps its layout default.
        scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            view.findViewById<View>(R.id.gradient).visibility = if (scrollView.isComputeBottom) View.VISIBLE else View.GONE
        }
    }

    /**
     * Under EventBus's default mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    fun updateProgress(data: IntWrapper) {
        setProgress(data.value)
    }

    /**
     * One value drives both bars. For example, 42 sets both to 42 and shows the text "42%".
     */
    private fun setProgress(progress: Int) {
        view?.findViewById<TextProgressBar>(R.id.text_progressbar)?.updateProgress(progress)
        view?.findViewById<TextProgressBar>(R.id.text_progressbar)?.setProgressText("$progress%")
        view?.findViewById<ProgressBar>(R.id.progress)?.progress = progress
    }

    private fun downloadApk() {
        // Each attempt empties the download directory first and then recreates it, so old files
        // never survive.
        val apkDirectory = FileStorage.instance.appDownloadDir
        FileStorage.instance.deleteFilesInDir(apkDirectory.absolutePath)
        apkDirectory.mkdirs()
        //新建一个空文件，检测存储读写权限
        val bootFile = File(apkDirectory, "apk.temp")
        // A creation that returns false or throws IOException is treated as missing write access.
        val created = try {
            bootFile.createNewFile()
        } catch (e: IOException) {
            false
        }
        if (created) {
            // The probe file is removed so that it never sits beside the downloaded APK.
            FileStorage.instance.deleteSingleFile(bootFile.absolutePath)
            startDownload()
        } else {
            // The application is told a permission dialog is showing before the request is made.
            TORBETIXApplication.setPermissionDialogShown(true)
            // A denial finishes the activity. The download starts only when the denied list comes
            // back empty.
            PermissionUtils2.requestPermissions(
                requireContext(),
                storagePermissions,
                storagePermissionNames,
                needFinishActivityWhenDenied = true
            ) { _, deniedPermissions ->
                if (deniedPermissions.isEmpty()) {
                    startDownload()
                }
            }
        }
    }

    private fun startDownload() {
        // The service is started before the UI changes. The callback gets an empty path because
        // the file location is decided by the service, not here.
        ApkDownloadService.start(context, versionInfo)
        TORBETIXApplication.setDownloading(true)
        ToastUtils.show(R.string.version_update_tips)
        callback?.onDownloadStarted("")
        // When must_update is false, the background button shows and the updating label hides;
        // when it is true, the reverse happens. When it is null, both stay hidden.
        requireView().findViewById<AppTextView>(R.id.background_download).visibility = if (versionInfo.must_update == false) View.VISIBLE else View.GONE
        requireView().findViewById<AppTextView>(R.id.app_updating).visibility = if (versionInfo.must_update == true) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.update_layout).visibility = View.VISIBLE
        // Progress is reset to 0% before the first event arrives.
        setProgress(0)
    }
}
