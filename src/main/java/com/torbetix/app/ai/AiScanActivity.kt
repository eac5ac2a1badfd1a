/*
 * Runs a camera scanning screen that either decodes QR and bar codes, live or from a captured or
 * gallery image, or uploads an image for flower or scenery recognition, depending on scanMode. The
 * lifecycle drives the camera: onResume calls setupCamera, which either starts the preview at once
 * or waits for surfaceCreated, and onPause and several result paths call releaseCamera. Decoded
 * text goes through handleScanResult, which sends it to an allowed H5 scan URL, a badge result or
 * a server lookup whose type picks photo-service binding, verification or Unity. switchLocked is
 * set by showLoading and cleared when a result or error is handled; while it is set, further
 * decodes and button taps are ignored. decodeEnabled is set in surfaceCreated and cleared in
 * surfaceDestroyed, so it tells whether the preview surface exists.
 */
package com.torbetix.app.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.Observer
import com.google.zxing.Result
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.ai.model.AiScanModel
import com.torbetix.app.ai.model.AiUtils
import com.torbetix.app.ai.model.FlowerResponse
import com.torbetix.app.ai.model.ScenicResponse
import com.torbetix.app.ai.model.FormatResultKt.flowerFormatBean
import com.torbetix.app.ai.model.FormatResultKt.scenicFormatBean
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.order.verification.OrderVerificationActivity
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity
import com.torbetix.app.photoservice.model.CloseNoPhotoServiceEvent
import com.torbetix.app.photoservice.model.ClosePhotoDescServiceEvent
import com.torbetix.app.photoservice.model.PhotoServiceBindRefreshEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.utils.Timber
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView
import app.login2.LoginManager
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.intentExtra
import app.extensions.onClick2
import app.network.ApiClient
import app.util.ActivityStackUtil
import app.util.AppSessionHelper
import app.util.BitmapUtils
import app.util.CodeUtil
import app.util.GpsPermissionChecker
import app.util.LocaleUtils
import app.util.LocationPermissionHelper
import app.util.PhotoHelper
import app.util.RealPathFromUriUtils
import app.util.UrlRouter
import core.common.app.util.qrcode.QrCodeAnalyzer.AnalyzeCallback
import core.common.app.util.qrcode.QrCodeAnalyzer.Companion as ImageAnalyzer
import app.camera.preview.CameraManager
import app.camera.preview.FocusCapture
import app.lib.common.util.qrcode.scanner.decode.ScanDecoder
import app.lib.common.util.qrcode.scanner.decode.ScanEvent
import app.lib.common.util.qrcode.scanner.decode.ScanMessageHandler
import app.alarm.ToastUtils
import kotlinx.android.synthetic.main.activity_ai_scan.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException
import kotlin.math.abs

class AiScanActivity : AiScanBaseActivity(), SurfaceHolder.Callback {

    companion object {
        /**
         * Ignores a null context; otherwise launches with the type string as the "type" extra that
         * the type property reads back.
         */
        fun start(context: Context?, type: String) {
            if (context == null) {
                return
            }
            ActivityLauncher.start(context, AiScanActivity::class.java, "type" to type)
        }
    }

    /**
     * Read from the launch intent and compared with "ai_scan_type_photo", "ai_scan_type_home" and
     * "ai_scan_type_badge"; any other value just skips those branches.
     */
    val type: String? by intentExtra("type")

    /**
     * Created on demand by obtainHandler and cleared by releaseCamera, so each new preview gets a
     * fresh handler.
     */
    private var captureHandler: ScanMessageHandler? = null

    //扫码地址
    private val allowedScanUrls = listOf(
        "https://test.cdn.example/h5/scan/dist/index.html",
        "https://uat.cdn.example/h5/scan/dist/index.html",
        "https://preprod.cdn.example/h5/scan/dist/index.html",
        "https://cdn.example/h5/scan/dist/index.html"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_scan)

        setTransparentImmersionBar(null)

        gestureDetector = GestureDetector(this, gestureListener)

        // The Chinese locale gets three modes and swipe switching. Other locales get two, and
        // initListener hides the flower button for them.
        modeCount = if (LocaleUtils.isChinese()) 3 else 2
        // Cleared here so that the first setupCamera registers for surfaceCreated instead of
        // starting a preview directly.
        decodeEnabled = false

        decoder = ScanDecoder(this)
        handleSurface(preview_view)

        leftImage = activity_ai_scan_flower
        centerImage = activity_ai_scan_qr
        rightImage = activity_ai_scan_scenery
        flashlightIcon = activity_ai_flashlight
        loadingAnimation = activity_ai_loading_anim
        tipsText = activity_ai_tips
        labelText = activity_ai_current_state

        initListener()

        // Paired with the unregister in onDestroy; without it onFinishAiScanEvent receives
        // nothing.
        EventBus.getDefault().register(this)

        // The brightness observer is registered here and removed in onDestroy.
        registerBrightnessObserver()
    }

    override fun onDestroy() {
        //相机
        releaseCamera()
        decodeEnabled = false
        decoder?.release()
        unregisterBrightnessObserver()

        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    @Subscribe
    fun onFinishAiScanEvent(event: CloseNoPhotoServiceEvent) {
        // Only the photo-entry variant closes on this event; home and badge scans stay open.
        if (type == "ai_scan_type_photo") {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()

        //相机
        releaseCamera()

        // Ends the analytics page that onResume started for the same type; other types record
        // nothing.
        when (type) {
            "ai_scan_type_photo" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_photo_scan")
            }

            "ai_scan_type_home" -> {
                AnalyticsTracker.onPageEnd(this, "arrive_home_scan")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        setupCamera()

        when (type) {
            "ai_scan_type_photo" -> {
                AnalyticsTracker.onPageStart(this, "arrive_photo_scan")
            }

            "ai_scan_type_home" -> {
                AnalyticsTracker.onPageStart(this, "arrive_home_scan")
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Sends every touch to the fling detector; returns false while the detector has not been
        // built.
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    private var gestureDetector: GestureDetector? = null

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {

            // Swipe switching runs only in the Chinese locale, where three modes exist. A
            // right-to-left fling of more than 50px and faster than 100px/s selects defaultScanMode,
            // and any other large fling selects animationMode. Other locales toggle between two
            // scenes on any fling.
            if (LocaleUtils.isChinese()) {

                // Positive when the finger moves from right to left. For example, a start x of 400
                // and an end x of 300 give 100. A missing event counts as x 0.
                val distanceX = (e1?.x ?: 0f) - (e2?.x ?: 0f)

                // Example: a distance of 100 with a velocity of -800 picks defaultScanMode. A
                // distance of -100 fails this test and reaches the next one.
                if (distanceX > 50 && abs(velocityX) > 100) {
                    switchMode(defaultScanMode)
                } else if (abs(distanceX) > 50 && abs(velocityX) > 100) {
                    switchMode(animationMode)
                }

            } else {
                toggleScene()
            }

            // Returning false leaves the fling unconsumed.
            return false
        }
    }

    /**
     * Runs the GPS check, then asks for location permission with an explanation string, and the
     * callback receives whether permission was granted. Only a grant sends the user to the
     * ordering deep link, but both outcomes unlock the screen and close it one second later.
     */
    fun handleScanUrl(url: String) {
        GpsPermissionChecker.INSTANCE.checkGpsPermission()
        LocationPermissionHelper.INSTANCE.requestLocationPermission(
            this,
            getString(R.string.ai_get_gps_desc)
        ) {
            if (it) {
                val uri = Uri.parse(url)
                val propertyObjNum = uri.getQueryParameter("propertyObjNum")
                val rvc = uri.getQueryParameter("rvc")
                val tableId = uri.getQueryParameter("tableid")
                val urlScan =
                    "torbetix://uniScanQrcodeOrder?rvc=${rvc?.let { v -> Uri.encode(v) }}" +
                            "&propertyObjNum=${propertyObjNum?.let { v -> Uri.encode(v) }}" +
                            "&tableId=${tableId?.let { v -> Uri.encode(v) }}"
                UrlRouter.INSTANCE.handleUrl(this, urlScan, false)
            }
            switchLocked = false
            // After one second, posted on the loading view, the camera is released, the flash is
            // turned off and this activity finishes.
            activity_ai_loading?.postDelayed({
                releaseCamera()
                activity_ai_loading.hideLoading()
                switchFlashLight(false)
                finish()
            }, 1000)
        }
    }

    /**
     * 绑定快照服务
     */
    fun bindPhotoService(code: String) {
        // Sends the code from a type "1" scan result to the bind endpoint and observes the
        // LiveData with this activity as owner.
        ApiClient.getApi().bindPhoto(PhotoServiceResponse.PhotoBindRequest(code))
            .observe(this, Observer {
                // On success the screen unlocks and scanning restarts before the code decides
                // where to go next.
                if (it is ApiSuccessResponse) {
                    switchLocked = false
                    activity_ai_loading.hideLoading()
                    restartScan()

                    // If the exchange screen is already in the activity stack, EventBus tells it
                    // to refresh and tells the description screen to close, and this scanner
                    // finishes. Otherwise the exchange screen is started and this screen stays
                    // open.
                    if (ActivityStackUtil.hasActivity(
                            TORBETIXApplication.getInstance(),
                            PhotoServiceExchangeActivity::class.java
                        )
                    ) {

                        EventBus.getDefault().post(PhotoServiceBindRefreshEvent(true))
                        EventBus.getDefault().post(ClosePhotoDescServiceEvent())
                        finish()
                    } else {

                        PhotoServiceExchangeActivity.start(this)
                    }
                } else if (it is ApiErrorResponse) {
                    // Error code 20001 is handled like a missing login: it toasts the server
                    // message, unlocks, restarts scanning and opens LoginActivity without the
                    // error overlay.
                    if (it.errorCode == 20001) {
                        ToastUtils.show(it.errorMessage)
                        activity_ai_loading.hideLoading()
                        switchLocked = false
                        restartScan()
                        LoginActivity.start(this)
                        return@Observer
                    } else {
                        // Other errors show the server message after one second.
                        activity_ai_loading.postDelayed({
                            showScanError(it.errorMessage)
                        }, 1000)
                    }
                }
            })
    }

    /**
     * Every decoded text enters here. showLoading runs first and sets switchLocked, so decodes
     * that arrive while this request is pending are ignored.
     */
    fun handleScanResult(contents: String) {
        showLoading()

        try {
            val uri = Uri.parse(contents)
            // An allowed H5 scan URL skips the login check and the server lookup.
            if (isAllowedScanUrl(uri)) {
                handleScanUrl(contents)
                return
            }
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }

        val userSession = LoginManager.getInstance()
        // Everything after this point needs a logged-in user. Without one, the lock is released,
        // scanning restarts and LoginActivity opens.
        if (!userSession.isLogin()) {
            activity_ai_loading.hideLoading()
            switchLocked = false
            restartScan()
            LoginActivity.start(this)
            return
        }

        // Badge scans never reach the server: the raw text goes back to the caller as
        // param_badge_detail_scan with RESULT_OK.
        if (type == "ai_scan_type_badge") {
            releaseCamera()
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("param_badge_detail_scan", contents)
            })
            finish()
            return
        }

        // Any other text is looked up on the server, and the type in the response picks the
        // action.
        ApiClient.getApi().scanHomeCode(contents).observe(this) {
            if (it is ApiSuccessResponse) {
                val bean = it.body.data
                if (bean != null) {
                    // bean.type picks the action: "1" binds a photo service, "2" opens offline
                    // photo verification, "3" launches Unity. An unknown type, or a successful
                    // response without data, shows the generic error.
                    when (bean.type) {
                        "1" -> {
                            //绑定快照服务
                            bindPhotoService(bean.code ?: "")
                            return@observe
                        }

                        "2" -> {
                            // Only the part before the first comma is used, so "A1,B2" becomes
                            // "A1" and a null code becomes "".
                            val code = (bean.code ?: "").split(",").first()
                            //快照核销
                            OrderVerificationActivity.Companion.a(
                                this,
                                "offline",
                                "photo",
                                code
                            )
                            // Unlocks now, but keeps the loading view for one second before
                            // restarting the scan.
                            switchLocked = false
                            activity_ai_loading?.postDelayed({
                                activity_ai_loading.hideLoading()
                                restartScan()
                            }, 1000)
                            return@observe
                        }

                        "3"-> {
                            // Passes the code to the Unity launch and then closes the scanner.
                            AppSessionHelper.instance.launchUnity(this, bean.code ?: "")
                            finish()
                            return@observe
                        }
                    }
                }
                // Reached when data is null or the type is unknown: the generic error appears
                // after one second.
                activity_ai_loading.postDelayed({
                    showScanError()
                }, 1000)
            } else if (it is ApiErrorResponse) {
                if (it.errorCode == 20001) {
                    ToastUtils.show(it.errorMessage)
                    activity_ai_loading.hideLoading()
                    switchLocked = false
                    restartScan()
                    LoginActivity.start(this)
                    return@observe
                } else {
                    activity_ai_loading.postDelayed({
                        showScanError(it.errorMessage)
                    }, 1000)
                }
            }
        }
    }

    private fun isAllowedScanUrl(uri: Uri): Boolean {
        return uri.userInfo == null && allowedScanUrls.any {
            val allowed = Uri.parse(it)
            allowed.scheme.equals(uri.scheme, true) &&
                    allowed.host.equals(uri.host, true) &&
                    allowed.port == uri.port &&
                    allowed.path == uri.path
        }
    }

    /**
     * A missing or null message falls back to the ai_scan_error string. The overlay stays for one
     * second; then the camera is released, the flash is switched off and restartScan rebuilds the
     * preview.
     */
    fun showScanError(errorMessage: String? = "") {
        switchLocked = false
        var futureErrorMsg = errorMessage ?: ""
        if (TextUtils.isEmpty(futureErrorMsg)) {
            futureErrorMsg = CodeUtil.getStringFromRes(R.string.ai_scan_error)
        }
        activity_ai_loading?.setTipText(futureErrorMsg)
        activity_ai_loading?.showCommonError("")
        activity_ai_loading?.postDelayed({
            releaseCamera()
            activity_ai_loading.hideLoading()
            switchFlashLight(false)
            restartScan()
        }, 1000)
    }

    /**
     * Synchronized creation of the message handler from the current formats, hints, character set
     * and camera manager. It returns the cached handler until releaseCamera clears it.
     */
    @Synchronized
    fun obtainHandler(): ScanMessageHandler? {
        if (captureHandler == null) {
            captureHandler = ScanMessageHandler(this, formats, hints, characterSet, cameraManager)
        }
        return captureHandler
    }

    /**
     * Returns resultCallback rather than captureHandler, so it is null until startPreview has
     * attached a handler.
     */
    override fun getHandler(): ScanMessageHandler? {
        return resultCallback
    }

    override fun getViewfinderView(): ScanViewfinderView? {
        return scanViewfinderView
    }

    /**
     * Quits and drops the message handler, pauses the decoder and closes the camera driver. The
     * surface callback is removed only when decodeEnabled is false, so a live surface keeps its
     * callback.
     */
    fun releaseCamera() {
        if (resultCallback != null) {
            resultCallback?.quit()
            resultCallback = null
            captureHandler = null
        }

        decoder?.pause()

        cameraManager?.closeDriver()

        if (!decodeEnabled) {
            preview_view.holder.removeCallback(this)
        }
    }

    /**
     * Only the first surfaceCreated sets the flag and starts the preview; later calls while it is
     * set do nothing.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!decodeEnabled) {
            decodeEnabled = true
            startPreview(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Cleared so that the next setupCamera registers for a new surface instead of starting a
     * preview directly.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        decodeEnabled = false
    }

    /**
     * Opens the driver on the holder and installs the picture callback for captured frames, then
     * fetches or creates the message handler and attaches the camera to it. A failure to open is
     * only logged and leaves resultCallback unset; if a surface exists, restartScan responds to
     * that by finishing.
     */
    fun startPreview(holder: SurfaceHolder) {
        try {
            cameraManager?.openDriver(holder)
            cameraManager?.setPictureCallback(object : FocusCapture.OnPictureTakenListener {

                // A taken picture stops scanning and locks the UI before the image is
                // written on a background executor. The analysis runs back on the main thread
                // because it touches views and LiveData observers.
                override fun onPictureTaken(camera: Camera, byteArray: ByteArray) {
                    stopScanning()
                    showLoading()
                    AppExecutors.cpuIO.execute {

                        // The current time in milliseconds names the saved image.
                        val timestamp = "${System.currentTimeMillis()}"
                        val path = AiScanModel.INSTANCE.saveImage(timestamp, byteArray, applicationContext)

                        AppExecutors.mainThread.execute {
                            analyzeImage(path)
                        }
                    }
                }
            })

            resultCallback = obtainHandler()
            resultCallback?.attachCamera(cameraManager)

        } catch (ioe: IOException) {
            Timber.INSTANCE.a("Ai Scan 设备未打开异常")
        } catch (e: RuntimeException) {
            Timber.INSTANCE.a("Ai Scan 设备未打开异常")
        }
    }

    /**
     * Handles an image file from the camera or the gallery according to scanMode: 1 decodes codes
     * locally, 2 uploads the image for flower recognition and 3 uploads it for scenery
     * recognition. Any other value only shows loading.
     */
    fun analyzeImage(path: String) {
        //获取文件大小
        val file = File(path)
        val length = file.length()
        // Logs the size in whole kilobytes, so 204800 bytes shows as 200KB.
        Timber.INSTANCE.a("文件大小 -->> ${length / 1024}KB")

        // showLoading is skipped here when the screen is already locked, but mode 1 calls it again
        // unconditionally.
        if (!switchLocked) {
            showLoading()
        }

        when (scanMode) {
            1 -> {
                switchLocked = true
                showLoading()
                // Decodes the saved file locally. A hit is routed just like a live decode, and a
                // miss shows the generic error.
                ImageAnalyzer.analyze(path, object : AnalyzeCallback {

                    override fun onAnalyzeFailed() {
                        showScanError()
                    }

                    override fun onAnalyzeSuccess(bitmap: Bitmap?, result: String?) {
                        Timber.INSTANCE.a("result: $result")
                        handleScanResult(result ?: "")
                    }
                })
            }

            2 -> {
                // Uploads the file with no extra form fields.
                ApiClient.getApi().getAiFlower(ApiClient.uploadFile(File(path), emptyMap()))
                    .observe(this, Observer {
                        if (it is ApiSuccessResponse) {
                            onFlowerResult(path, it)
                        } else if (it is ApiErrorResponse) {
                            showScanError()
                        }
                    })
            }

            3 -> {
                ApiClient.getApi().getAiScenic(
                    ApiClient.uploadFile(
                        File(path), LocationManager.getLastKnownLocation()?.let {
                            mapOf("lat" to it.latitude.toString(), "lng" to it.longitude.toString())
                        } ?: emptyMap()
                    )
                ).observe(this, Observer {
                    if (it is ApiSuccessResponse) {
                        onScenicResult(path, it)
                    } else if (it is ApiErrorResponse) {
                        showScanError()
                    }
                })
            }
        }
    }

    override fun drawViewfinder() {
        scanViewfinderView?.drawViewfinder()
    }

    /**
     * Resets the decoder, then acts only when the screen is unlocked, a barcode bitmap is present
     * and code mode is active: two modes with codeMode true, or three modes with scanMode 1.
     * Because && binds tighter than ||, three modes with scanMode 2 is rejected.
     */
    override fun handleDecode(rawResult: Result, barcode: Bitmap?, scaleFactor: Float) {
        decoder?.reset()

        if (!switchLocked && barcode != null && (codeMode && modeCount == 2 || modeCount == 3 && scanMode == 1)) {
            releaseCamera()

            val text = rawResult.text
            handleScanResult(text ?: "")
        }
    }

    /**
     * Uses the same gate as handleDecode, where a null barcode bitmap counts as not coming from
     * the live preview. When several codes are found, only the first is used and the lock is set
     * first. An empty or null list releases the camera but routes nothing.
     */
    override fun handleMultipleDecode(rawResultList: List<Result>?, barcode: Bitmap?, scaleFactor: Float) {
        decoder?.reset()

        val fromLiveScan = barcode != null
        Timber.INSTANCE.a("fromLiveScan --->> $fromLiveScan")

        if (!switchLocked && fromLiveScan && (codeMode && modeCount == 2 || modeCount == 3 && scanMode == 1)) {
            releaseCamera()

            if (!rawResultList.isNullOrEmpty()) {
                Timber.INSTANCE.a("rawResult:${rawResultList[0].text}")
                if (rawResultList.size > 1) {
                    switchLocked = true
                    handleScanResult(rawResultList[0].text)
                } else { // only 1 qr/bar code
                    handleScanResult(rawResultList[0].text)
                }
            }
        }
    }

    /**
     * Sets switchLocked before anything else. The tip shows the code-loading text in code mode and
     * the recognition text otherwise.
     */
    fun showLoading() {
        switchLocked = true
        if (codeMode && modeCount == 2 || modeCount == 3 && scanMode == 1) {
            activity_ai_loading.setTipText(CodeUtil.getStringFromRes(R.string.ai_scan_qr_loading))
        } else {
            activity_ai_loading.setTipText(CodeUtil.getStringFromRes(R.string.ai_scan_qr_loading_identify))
        }
        activity_ai_loading.visibility = View.VISIBLE
        activity_ai_loading.showLoading()
    }

    /**
     * Waits two seconds, posted on the album button, then builds a fresh CameraManager and
     * viewfinder, starts the preview on the current holder and registers for surface callbacks.
     */
    fun openCameraDelayed() {
        activity_ai_photo?.postDelayed({
            cameraManager = CameraManager(application)

            cameraManager?.setShutterAction {
                switchFlashLight(false)
            }

            scanViewfinderView = viewfinder_view
            scanViewfinderView?.cameraManager = cameraManager

            //相机
            val surfaceHolder = preview_view.holder
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT)

            resultCallback = null
            startPreview(surfaceHolder)
            surfaceHolder.addCallback(this)

            cameraManager?.startPreview()
        }, 2000)
    }

    fun initListener() {
        // Captured once, before the permission listener is registered, so the callback compares
        // against the state at the time initListener ran.
        val reOpenCameraState = getCurrentPermission()
        AiUtils.INSTANCE.listenerPermission(this) {

            Timber.INSTANCE.a("hasSurface -->> ${decodeEnabled}  , isOpenPermission -->> $reOpenCameraState")
            // The delayed open happens only when no surface exists yet and the captured state was
            // false.
            if (!decodeEnabled && !reOpenCameraState) {
                openCameraDelayed()
            }
        }

        back_btn.setOnClickListener {
            onBackPressed()
        }

        //打开相册
        activity_ai_photo.onClick2 {
            // The album needs storage permission and is ignored while the screen is locked; the
            // flash is turned off before the gallery opens.
            AiUtils.INSTANCE.listenerStoragePermission(this) {
                if (switchLocked) {
                    return@listenerStoragePermission
                }
                switchFlashLight(false)
                openGallery()
            }
        }

        //扫码
        activity_ai_scan_qr.onClick2 {
            // Tapping the code button only triggers autofocus; decoding comes from the preview
            // handler.
            AiUtils.INSTANCE.listenerPermission(this) {
                if (switchLocked) {
                    return@listenerPermission
                }
                cameraManager?.requestAutoFocus()
            }
        }

        // Outside the Chinese locale the flower button is made INVISIBLE, not GONE, so it keeps
        // its layout space.
        if (LocaleUtils.isChinese()) {
            activity_ai_scan_flower.onClick2(500) {
                switchMode(animationMode)
            }
        } else {
            activity_ai_scan_flower.visibility = View.INVISIBLE
        }

        // With three modes the scenery button selects defaultScanMode; with two it toggles scenes,
        // matching the fling handling.
        activity_ai_scan_scenery.onClick2(500) {
            if (modeCount == 3) {
                switchMode(defaultScanMode)
            } else {
                toggleScene()
            }
        }

        //闪光灯
        activity_ai_flashlight.onClick2(500) {
            // Switches the flash to the opposite of its current status.
            val isFlash = !(getFlashLightStatus())
            switchFlashLight(isFlash)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // A result for request code 256 should carry an image URI; if the URI is missing, the
            // error is shown.
            if (requestCode == 256) {

                if (data == null || data.data == null) {
                    showScanError()
                    return
                }

                val path = RealPathFromUriUtils.getRealPathFromUri(this, data.data!!)

                // The EXIF rotation is only logged.
                val degree = BitmapUtils.getExifRotation(path)
                LogUtil.e("degree:$degree")

                // The chosen image is compressed first, and analyzeImage receives the path of the
                // compressed file.
                PhotoHelper.compressImage(this, path, 100, object : PhotoHelper.PhotoCallback() {
                    override fun onSuccess(file: File) {
                        analyzeImage(file.absolutePath)
                    }

                    override fun onFailure(e: Throwable) {
                        showScanError()
                    }

                })
            }
        }
    }

    /**
     * Marks pending, so a later stopScanning knows there is a camera to tear down, then rebuilds
     * the camera through setupCamera. If a surface exists but no handler was attached, the preview
     * failed and the screen finishes; any exception also finishes it.
     */
    fun restartScan() {
        try {
            pending = true

            setupCamera()
            if (decodeEnabled && resultCallback == null) {
                finish()
                return
            }
            cameraManager?.startPreview()
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
            finish()
        }
    }

    /**
     * Does nothing until restartScan has set pending; exceptions are only logged.
     */
    fun stopScanning() {
        try {
            if (pending) {
                releaseCamera()
                closeLoadingAnimation()
            }
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
    }

    /**
     * Starts with releaseCamera, so the previous handler and driver are closed before a new
     * CameraManager replaces them.
     */
    fun setupCamera() {
        releaseCamera()
        cameraManager = CameraManager(application)

        cameraManager?.setShutterAction {
            switchFlashLight(false)
        }

        scanViewfinderView = viewfinder_view

        scanViewfinderView?.cameraManager = cameraManager

        resultCallback = null

        val surfaceHolder = preview_view.holder
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)
        // With a live surface the preview starts right away; otherwise surfaceCreated starts it
        // later.
        if (decodeEnabled) {
            startPreview(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }

        decoder?.resume()

        handleScanEvent(ScanEvent.NONE)

        // These are cleared after startPreview may already have built the handler, so the cleared
        // values take effect the next time obtainHandler creates one.
        formats = null
        characterSet = null

        // Code mode hides the loading animation, and the recognition modes start it.
        if (codeMode && modeCount == 2 || modeCount == 3 && scanMode == 1) {
            closeLoadingAnimation()
        } else {
            startLoadingAnimation()
        }
    }

    /**
     * Set on the first brightness change and never reset in this class, so the override happens at
     * most once per activity.
     */
    private var brightnessChanged = false

    /**
     * Handler() binds to the looper of the thread that builds the activity, so onChange runs on
     * the main thread.
     */
    private val brightnessObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (!brightnessChanged) {
                brightnessChanged = true
                // -1 drops any window override, so the window follows the system brightness.
                changeWindowBrightness(this@AiScanActivity, -1F)
            }
        }
    }

    fun registerBrightnessObserver() {
        // Watches the system brightness setting, and the true flag also covers descendant URIs.
        contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            true,
            brightnessObserver
        )
    }

    fun unregisterBrightnessObserver() {
        contentResolver?.unregisterContentObserver(brightnessObserver)
    }

    /**
     * Returns without effect for a null or finishing activity or one without a window. Otherwise
     * it writes the value into the window attributes, where -1 means follow the system.
     */
    fun changeWindowBrightness(activity: Activity?, screenBrightness: Float) {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (activity.window == null) {
            return
        }

        val window = activity.window
        val attributesParams = window.attributes

        if (screenBrightness == -1f) {
            attributesParams.screenBrightness = -1f
        } else {
            attributesParams.screenBrightness = screenBrightness
        }

        window.attributes = attributesParams
    }

    /**
     * 花卉AI识别结果
     */
    fun onFlowerResult(path: String, it: ApiSuccessResponse<FlowerResponse>) {
        // Unlocks and hides loading before it either opens ResultActivity or shows the error.
        switchLocked = false
        activity_ai_loading.hideLoading()

        val formatInfo = AiScanModel.INSTANCE.dealFlowerTypeInfo(it)
        // The result screen gets the formatted URL or "", the local image path, and the entity, or
        // an empty FlowerInfo when the entity is missing.
        if (formatInfo != null) {
            (ResultActivity.Companion).start(this, flowerFormatBean(formatInfo.url ?: "", path,
                formatInfo.entity ?: FlowerResponse.FlowerInfo()
            )
            )
        } else {
            showScanError()
        }
    }

    /**
     * 景观AI识别结果
     */
    fun onScenicResult(path: String, it: ApiSuccessResponse<ScenicResponse>) {
        switchLocked = false
        activity_ai_loading.hideLoading()

        // showScanError is passed as the model's error callback, and a null result also shows it.
        val info = AiScanModel.INSTANCE.dealScenicDataInfo(it) {
            showScanError()
        }
        // Scenery results pass the URL or "", the local path and the article info list, which may
        // be null.
        if (info != null) {
            (ResultActivity.Companion).start(this, scenicFormatBean(info.url ?: "", path, info.articleInfo?.infoList))
        } else {
            showScanError()
        }
    }
}
