/*
 * Runs a screen that translates text in a photo, taken with the live camera or picked from the
 * gallery. A camera shot goes through cameraCallback and a gallery pick through onActivityResult;
 * both stop the camera, prepare the file and a drawable on the disk executor, then call
 * translateImage on the main thread. translateImage uploads the file with a source and target
 * language built from reversionLang and languageType, and on success showResultState,
 * showOriginalImage and drawTextOverlays lay the translated text views over the photo.
 * showingResult switches the photo button between sharing the result and opening the gallery, and
 * it blocks language changes; maskVisible controls whether the overlay hides the plain photo.
 */
package com.torbetix.app.translate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.wltsdk.cameraview.CameraView
import com.torbetix.app.R
import com.torbetix.app.ai.model.AiUtils
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.translate.model.ExchangeLanguageUtil
import com.torbetix.app.translate.model.TranslateImageResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CameraLoadingView

import app.translate.popup.LanguagePopup
import app.translate.popup.PopupCallback
import app.util.UriPathResolver
import app.util.AppResources
import app.util.PhotoHelper
import app.util.BitmapUtils
import app.util.ImageLoader
import app.util.LocaleUtils
import app.util.AppNative
import app.util.TypefaceHelper
import app.share.ShareManager
import app.share.bitmap.ShareData
import app.share.bitmap.callback.ShareCallback
import app.network.ApiClient
import app.alarm.ToastUtils
import app.alarm.TipsToast
import app.extensions.launch
import app.extensions.onClick2
import app.extensions.onClickView

import java.io.File
import kotlin.math.PI

class TranslateCameraActivity : BaseActivity() {
    /**
     * Sets the translation direction: true sends the chosen language as source and "zh" as target,
     * false sends "zh" as source and the chosen language as target. It also decides which label
     * the language popup updates.
     */
    private var reversionLang = false
    /**
     * Set to true just before each start attempt; stopCamera calls stop() only when it is true.
     */
    var cameraStarted = false
    /**
     * Both values are view coordinates measured once layout has run (see adjustLanguageTextSize).
     * drawTextOverlays uses them to skip text outside the band between the top bar and the bottom
     * panel. They stay 0 until the posted measurement runs.
     */
    private var backBottom = 0
    private var bottomContainerTop = 0
    private var showingResult = false //判断是否正在展示结果，还是选择图片或者拍照
    /**
     * Replaced in onCreate by the "param_language" extra when present, and by each popup
     * selection; passed to ExchangeLanguageUtil.getMsgFromType for names and language codes.
     */
    private var languageType = 1 //默认语言
    /**
     * Starts true, so the first tap on the look-old button hides the overlay; the continue-take
     * handler sets it back to true.
     */
    private var maskVisible = true // 初始为显示状态

    companion object {
        var TAG = "TranslateCameraActivity"

        /**
         * A null context does nothing because of the safe call. The extra key must match the one
         * onCreate reads.
         */
        fun start(context: Context?, languageType: Int) {
            context?.launch(TranslateCameraActivity::class.java, "param_language" to languageType)
        }
    }

    private fun initView() {
        // The camera starts here only once the permission callback runs.
        AiUtils.INSTANCE.listenerPermission(this) {
            startCamera() //首先判断权限
        }

        adjustLanguageTextSize()

        setTransparentImmersionBar(null)

        updatePhotoButtonIcon()

        // Show the name of the selected language
        findViewById<AppTextView>(R.id.translate_language_other).setText(
            ExchangeLanguageUtil.getMsgFromType(
                languageType
            ).languageName
        )
    }

    /**
     * 切换mask图片的显示/隐藏
     */
    private fun toggleMaskVisibility() {
        // The flag is flipped before it is read, so each branch shows the state that is now
        // current.
        maskVisible = !maskVisible

        if (maskVisible) {
            findViewById<AsyncImageView>(R.id.translate_image_mask_iv).visibility = View.VISIBLE
            findViewById<View>(R.id.translate_image_mask_bg_color).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.activity_translate_camera_container).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.translate_bottom_look_old).text =
                AppResources.getString(R.string.translate_look_old) // 显示原图
        } else {
            findViewById<AsyncImageView>(R.id.translate_image_mask_iv).visibility = View.GONE
            findViewById<View>(R.id.translate_image_mask_bg_color).visibility = View.GONE
            findViewById<LinearLayout>(R.id.activity_translate_camera_container).visibility =
                View.GONE
            findViewById<TextView>(R.id.translate_bottom_look_old).text =
                AppResources.getString(R.string.translate_look_translate) // 显示译文
        }
    }

    private fun initListener() {

        findViewById<AppTextView>(R.id.activity_translate_back).onClick2 {
            onBackPressed()
        }

        findViewById<AppCompatImageView>(R.id.activity_translate_photo).onClick2 {
            // The same button has two jobs: while a result shows it shares the result container,
            // otherwise it asks for permission and opens the gallery.
            if (showingResult) {
                (ShareManager.getInstanceLazy().value as ShareManager).share(
                    this,
                    findViewById(R.id.activity_translate_camera_container),
                    object : ShareCallback {
                        override fun onShared(shareData: ShareData?) {
                            // The toast is posted through the main-thread executor, so it does not
                            // matter which thread delivers the share callback; a null ShareData
                            // counts as a failed save.
                            AppExecutors.mainThread.execute {
                                if (null != shareData) {
                                    TipsToast.INSTANCE.showSaveSuccess()
                                } else {
                                    TipsToast.INSTANCE.showSaveError()
                                }
                            }
                        }
                    })

            } else {
                AiUtils.INSTANCE.listenerPermission(this) {
                    pickImageFromGallery()
                }
            }
        }

        findViewById<LinearLayout>(R.id.activity_translate_exchange_language).onClick2 {
            // Taps are ignored while a result shows, so the overlay on screen keeps the language
            // pair it was translated with.
            if (showingResult) return@onClick2

            findViewById<TextView>(R.id.activity_translate_camera_tips).visibility =
                View.GONE
            // Declared before it is assigned so the callback can dismiss it; it is only read when
            // an option is chosen, after createPopup has returned.
            var popupWindow: PopupWindow? = null

            popupWindow = LanguagePopup.createPopup(
                this,
                findViewById<ConstraintLayout>(R.id.activity_translate_title_rl),
                languageType,
                object : PopupCallback {
                    // Example: with reversionLang false, choosing option 3 puts the name for type
                    // 3 in translate_language_other, and the next upload sends source "zh" and the
                    // image language code for type 3 as target.
                    override fun onOptionSelected(option: Int) {
                        languageType = option
                        val isOn = reversionLang

                        if (isOn) {
                            findViewById<AppTextView>(R.id.translate_language_cn).text =
                                ExchangeLanguageUtil.getMsgFromType(languageType).languageName
                        } else {
                            findViewById<AppTextView>(R.id.translate_language_other).text =
                                ExchangeLanguageUtil.getMsgFromType(languageType).languageName
                        }

                        findViewById<TextView>(R.id.activity_translate_camera_tips).visibility =
                            View.VISIBLE
                        popupWindow?.dismiss()

                    }

                    // Runs on every dismissal, so the tips come back even when the popup closes
                    // with no selection.
                    override fun onDismiss() {

                        findViewById<TextView>(R.id.activity_translate_camera_tips).visibility =
                            View.VISIBLE
                    }

                })
        }


        // Registered in onCreate, before onResume first starts the camera, so no capture result
        // can arrive without this callback.
        findViewById<CameraView>(R.id.activity_translate_camera_view).addCallback(cameraCallback)

        findViewById<AppCompatImageView>(R.id.activity_translate_take).onClick2 {
            findViewById<CameraView>(R.id.activity_translate_camera_view).takePicture()
        }

        // 点击“查看原图/查看译文” 切换mask的显示和隐藏
        findViewById<TextView>(R.id.translate_bottom_look_old).onClick2 {
            toggleMaskVisibility()
        }
    }

    private val cameraCallback = object : CameraView.Callback() {

        override fun onCameraOpened(cameraView: CameraView?) {
        }

        override fun onPreviewFrame(data: ByteArray, camera: Camera) {

        }

        // The loader is shown and the camera stopped before the heavy work starts, so the preview
        // freezes while the photo is processed.
        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            super.onPictureTaken(cameraView, data)
            findViewById<CameraLoadingView>(R.id.translate_camera_loading).visibility = View.VISIBLE
            findViewById<CameraLoadingView>(R.id.translate_camera_loading).showLoading()
            findViewById<TextView>(R.id.activity_translate_camera_tips).visibility = View.GONE
            stopCamera()

            // Decoding, rotating and saving run on the disk executor; the millisecond timestamp is
            // used as the saved file's name.
            AppExecutors.diskIO.execute {
                val time = System.currentTimeMillis()
                val name = time.toString()
                // One rotation value from the JPEG bytes is passed both to the saved file and to
                // the decoded bitmap, so the uploaded file and the image shown on screen are
                // turned by the same angle.
                val photoAngle = ImageLoader.INSTANCE.readRotation(data)

                BuglyLog.e(TAG, "获取到的图片角度：${photoAngle}")
                val path = ImageLoader.INSTANCE.saveCroppedPhoto(this@TranslateCameraActivity, name, data, photoAngle)
                val rotatedBitmap = ImageLoader.INSTANCE.decodeAndRotate(data, photoAngle)
                val croppedBitmap = ImageLoader.INSTANCE.cropToScreenWidth(this@TranslateCameraActivity, rotatedBitmap)
                val drawable = BitmapUtils.toDrawable(croppedBitmap)
                // translateImage changes views and registers an observer with this activity as
                // owner, so it is posted back to the main thread.
                AppExecutors.mainThread.execute {
                    translateImage(path, drawable)
                }
            }
        }
    }

    private fun translateImage(
        path: String,
        drawable: Drawable
    ) {

        // Example: reversionLang false with a type whose image code is "en" gives source "zh",
        // target "en", mode "paragraph".
        val params = mapOf(
            "source" to if (reversionLang) {
                ExchangeLanguageUtil.getMsgFromType(languageType).languageLangImage
            } else {
                "zh"
            },
            "target" to if (!reversionLang) {
                ExchangeLanguageUtil.getMsgFromType(languageType).languageLangImage
            } else {
                "zh"
            },
            "mode" to "paragraph"
        )

        // 上传图片请求翻译
        val response = ApiClient.getApi().translateImage(
            ApiClient.uploadFile(File(path), params)
        )

        // Each response hides the loader. A success with a null or empty record list and an error
        // response all restart the camera and show the tips again.
        response.observe(this) {
            findViewById<CameraLoadingView>(R.id.translate_camera_loading).hideLoading()

            // Any other response type only hides the loader, leaving the camera stopped and the
            // tips hidden.
            when (it) {
                is ApiSuccessResponse -> {
                    val imageRecords = it.body.data?.imageRecords
                    if (imageRecords != null) {
                        if (imageRecords.size > 0) {
                            // The order matters: showOriginalImage makes the mask image visible
                            // before drawTextOverlays reads its width and height to scale the
                            // boxes.
                            showResultState()
                            showOriginalImage(drawable)
                            drawTextOverlays(path, imageRecords)
                        } else {
                            ToastUtils.show(R.string.unrecognized)
                            restartCameraWithTips()
                        }
                    } else {
                        ToastUtils.show(R.string.unrecognized)
                        restartCameraWithTips()
                    }
                }

                is ApiErrorResponse -> {
                    ToastUtils.show(R.string.translate_failure)
                    restartCameraWithTips()
                }

                else -> {}
            }
        }
    }

    /**
     * Request code 256 must match the branch in onActivityResult.
     */
    private fun pickImageFromGallery() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ),
            256
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored here, so a cancelled pick changes nothing in
        // this method.
        if (resultCode == Activity.RESULT_OK) {
            BuglyLog.e(TAG, "$requestCode，$data")

            when (requestCode) {
                256 -> {
                    if (null != data && null != data.data) {
                        findViewById<CameraLoadingView>(R.id.translate_camera_loading).visibility =
                            View.VISIBLE
                        findViewById<CameraLoadingView>(R.id.translate_camera_loading).showLoading()
                        findViewById<TextView>(R.id.activity_translate_camera_tips).visibility =
                            View.GONE
                        stopCamera()

                        AppExecutors.diskIO.execute {
                            // The Uri is resolved to a file path and compressed on the disk
                            // executor, so the main thread is not blocked.
                            val realPathFromUri = UriPathResolver.resolvePath(this@TranslateCameraActivity, data.data)
                            BuglyLog.e(TAG, realPathFromUri)

                            PhotoHelper.compressImage(
                                this@TranslateCameraActivity,
                                realPathFromUri,
                                100,
                                object : PhotoHelper.PhotoCallback() {
                                    override fun onSuccess(file: File) {
                                        val bitmap = BitmapFactory.decodeFile(file.path)
                                        // The angle passed here is 0, while the camera path uses
                                        // the rotation read from the JPEG bytes.
                                        val rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, 0)
                                        val drawable = BitmapUtils.toDrawable(rotatedBitmap)
                                        AppExecutors.mainThread.execute {
                                            translateImage(file.path, drawable)
                                        }
                                    }

                                    // Restores capture mode: hides the loader, shows the tips
                                    // again and restarts the camera.
                                    override fun onFailure(error: Throwable) {
                                        ToastUtils.show(AppNative.getString(R.string.pic_error))
                                        findViewById<CameraLoadingView>(R.id.translate_camera_loading).hideLoading()
                                        findViewById<TextView>(R.id.activity_translate_camera_tips).visibility =
                                            View.VISIBLE
                                        startCamera()
                                    }
                                })
                        }
                    } else {
                        // Reached when the result has no Uri; the loader was never shown in this
                        // case, so only the toast is needed.
                        ToastUtils.show(AppNative.getString(R.string.pic_error))
                    }
                }
            }
        }

    }

    private fun updatePhotoButtonIcon() {
        // 展示结果时使用下载图标，否则使用相册图标
        if (showingResult) {
            findViewById<AppCompatImageView>(R.id.activity_translate_photo).setImageResource(R.drawable.ic_download)
        } else {
            findViewById<AppCompatImageView>(R.id.activity_translate_photo).setImageResource(R.drawable.ic_photo)
        }
    }

    /**
     * Any exception from start() is logged and closes the screen; cameraStarted is already true by
     * then.
     */
    private fun startCamera() {
        try {
            cameraStarted = true
            findViewById<CameraView>(R.id.activity_translate_camera_view).start()
        } catch (exception: Exception) {
            Timber.INSTANCE.a(TAG, exception)
            finish()
        }
    }

    /**
     * Stops only after a start attempt; an error here is logged and the activity stays open.
     */
    private fun stopCamera() {
        try {
            if (cameraStarted) {
                findViewById<CameraView>(R.id.activity_translate_camera_view).stop()
            }
        } catch (exception: Exception) {
            Timber.INSTANCE.a(TAG, exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_camera)
        // Without the extra, languageType keeps its default of 1.
        if (intent.hasExtra("param_language")) {
            languageType = intent.getIntExtra("param_language", 1)
        }
        initView()

        initListener()
    }

    override fun onPause() {
        super.onPause()
        // The camera is tied to the activity's visibility, stopped on pause and started again on
        // resume.
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    private fun adjustLanguageTextSize() {
        // post runs after layout, so right, left, bottom and top hold real positions instead of 0;
        // the two saved edges are used later when placing overlay text.
        findViewById<AppTextView>(R.id.activity_translate_back)?.post {
            val right = findViewById<AppTextView>(R.id.activity_translate_back).right
            backBottom = findViewById<AppTextView>(R.id.activity_translate_back).bottom
            bottomContainerTop = findViewById<LinearLayout>(R.id.translate_bottom_container).top
            val left =
                findViewById<LinearLayout>(R.id.activity_translate_exchange_language).left
            BuglyLog.e(TAG, "右边坐标：$right" + "   左边坐标" + left + "  顶部坐标" + backBottom + "  顶部坐标" + bottomContainerTop)

            // Example: back button right edge 200 and exchange button left edge 240 gives 16 sp; a
            // right edge of 260 overlaps the button and gives 14 sp.
            val languageTextSize = if (right <= left) {
                16f
            } else {
                14f
            }
            findViewById<AppTextView>(R.id.translate_language_cn).textSize = languageTextSize
            findViewById<AppTextView>(R.id.translate_language_other).textSize = languageTextSize

        }
    }

    /**
     * Shared by every failed or empty translation: the camera runs again and the hint comes back.
     */
    private fun restartCameraWithTips() {
        startCamera()
        findViewById<TextView>(R.id.activity_translate_camera_tips).visibility = View.VISIBLE
    }

    /**
     * Enters result mode; the photo icon switches to download and the shutter is made INVISIBLE,
     * so it keeps its space in the layout.
     */
    private fun showResultState() {
        showingResult = true
        updatePhotoButtonIcon()

        findViewById<LinearLayout>(R.id.translate_bottom_container).visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.activity_translate_take).visibility = View.INVISIBLE

        // Continue-take undoes result mode: it restarts the camera, resets both flags, hides every
        // result view and shows the shutter and tips again.
        findViewById<TextView>(R.id.translate_bottom_continue_take).onClickView {
            startCamera()
            showingResult = false
            maskVisible = true
            findViewById<TextView>(R.id.translate_bottom_look_old).text =
                AppResources.getString(R.string.translate_look_old)
            findViewById<AsyncImageView>(R.id.translate_image_iv).visibility = View.GONE
            findViewById<AsyncImageView>(R.id.translate_image_mask_iv).visibility = View.GONE
            findViewById<View>(R.id.translate_image_mask_bg_color).visibility = View.GONE
            findViewById<LinearLayout>(R.id.activity_translate_camera_container).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.translate_bottom_container).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.activity_translate_take).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_translate_camera_tips).visibility = View.VISIBLE

            // 切换照片icon
            updatePhotoButtonIcon()
        }
    }

    private fun showOriginalImage(drawable: Drawable) {
        findViewById<AsyncImageView>(R.id.translate_image_iv).visibility = View.VISIBLE
        findViewById<AsyncImageView>(R.id.translate_image_iv).setImageDrawable(drawable)
        findViewById<AsyncImageView>(R.id.translate_image_mask_iv).visibility = View.VISIBLE
        findViewById<View>(R.id.translate_image_mask_bg_color).visibility = View.VISIBLE
        // The mask view gets the same drawable, loaded through loadDrawable with the argument 15.
        findViewById<AsyncImageView>(R.id.translate_image_mask_iv).loadDrawable(drawable, 15)
    }

    private fun drawTextOverlays(
        path: String,
        msg: ArrayList<TranslateImageResponse.TextInfo>?
    ) {

        // The result frame is cleared, then the mask image and colour views are added first, so
        // the text views added after them draw on top.
        findViewById<LinearLayout>(R.id.activity_translate_camera_container).visibility =
            View.VISIBLE
        var maxYValue = 0f
        // height of the last text view added
        var itemHeight = 0
        val maskImage = findViewById<AsyncImageView>(R.id.translate_image_mask_iv)
        val maskColor = findViewById<View>(R.id.translate_image_mask_bg_color)
        findViewById<FrameLayout>(R.id.activity_translate_camera_result).removeAllViews()
        findViewById<FrameLayout>(R.id.activity_translate_camera_result).addView(maskImage)
        findViewById<FrameLayout>(R.id.activity_translate_camera_result).addView(maskColor)

        // Gives the image's pixel size at path (outWidth and outHeight), used as the scale from
        // server coordinates to the mask view's size.
        val dm = BitmapUtils.getBitmapOptions(path)

        if (null != msg) {
            for (text in msg) {
                val tv = TextView(this)
                tv.gravity = Gravity.CENTER_HORIZONTAL
                tv.setTextColor(AppNative.getColor(R.color.white))
                val typedFace: Typeface

                if (LocaleUtils.useSystemFont()) {
                    typedFace = Typeface.DEFAULT
                } else {
                    typedFace = TypefaceHelper.getRegularTypeface(tv.context)
                }
                tv.typeface = typedFace

                tv.text = text.targetText

                tv.rotation = convertTextRotation(text.angle).toFloat()
                TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

                try {
                    // Below 8 the auto-size range is 8 to 9 sp, otherwise 8 to fontSize with step
                    // 2. A fontSize of exactly 8 gives an equal maximum and minimum, which the
                    // auto-size configuration rejects, so the catch falls back to a fixed 8 sp.
                    if (text.fontSize < 8) {
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 8, 9, 2, TypedValue.COMPLEX_UNIT_SP)
                    } else {
                        text.fontSize.let { it1 -> TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 8, it1, 2, TypedValue.COMPLEX_UNIT_SP) }
                    }
                } catch (e: Exception) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                }

                // Example: text.x 540, mask width 1080, image width 2160 gives x = 540 × 1080 /
                // 2160 = 270.
                val x = text.x.toFloat() * findViewById<AsyncImageView>(R.id.translate_image_mask_iv).width / dm.outWidth
                val y =
                    text.y.toFloat() * findViewById<AsyncImageView>(R.id.translate_image_mask_iv).height / dm.outHeight
                tv.x = x
                tv.y = y

                BuglyLog.e(TAG, "返回文字的y坐标：" + text.y.toFloat())

                // Example: with backBottom 120 and bottomContainerTop 1500, text at y 180 or less,
                // or above 1500, is skipped and does not change maxYValue or itemHeight.
                if (tv.y <= (backBottom + 60) || tv.y > bottomContainerTop) {
                    BuglyLog.e(TAG, "$backBottom 和 $bottomContainerTop 跳过一个：${tv.y}")
                    continue
                }

                if (tv.y > maxYValue) {
                    maxYValue = tv.y
                }

                // Integer math that truncates: h 100, mask height 1600, image height 3200 gives
                // 100 × 1600 / 3200 + 30 = 80 px, the extra 30 making room under each box.
                val width =
                    text.w * findViewById<AsyncImageView>(R.id.translate_image_mask_iv).width / dm.outWidth
                itemHeight =
                    text.h * findViewById<AsyncImageView>(R.id.translate_image_mask_iv).height / dm.outHeight + 30

                findViewById<FrameLayout>(R.id.activity_translate_camera_result).addView(
                    tv,
                    width,
                    itemHeight
                )
            }
        }

        // The frame height is the larger of the mask height and the lowest placed y, plus the
        // height of the last added box; example: mask 1600, max y 1500, itemHeight 80 gives 1680.
        // The cast requires the frame's parent to be a LinearLayout.
        val M = if (maxYValue < findViewById<AsyncImageView>(R.id.translate_image_mask_iv).height.toFloat()) {
            findViewById<AsyncImageView>(R.id.translate_image_mask_iv).height.toFloat()
        } else {
            maxYValue
        }
        findViewById<FrameLayout>(R.id.activity_translate_camera_result).layoutParams =
            (findViewById<FrameLayout>(R.id.activity_translate_camera_result).layoutParams as LinearLayout.LayoutParams).apply {
                height = M.toInt() + itemHeight
            }


    }

    // 打印文字旋转的角度，原样返回
    private fun convertTextRotation(rotation: Double): Double {
        // The value is returned unchanged and used as View.rotation in degrees; example: 30
        // rotates the text 30 degrees clockwise, while the log prints 30 / (π/2) × −90 ≈ −1718.9.
        BuglyLog.e(TAG, "文字旋转的角度：" + rotation / (PI / 2.0) * -90)

        return rotation
    }
}
