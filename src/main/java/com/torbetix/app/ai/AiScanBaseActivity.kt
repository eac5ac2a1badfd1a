/*
 * Base camera scanner screen with three modes kept in scanMode. Modes change either through a
 * two-way toggle (toggleScene, QR versus scenery) or through a carousel (switchMode) that rotates
 * three mode icons. Each switch turns the torch off and redraws the icons, then sets the tip and
 * label texts and shows the Lottie loading animation for every mode except QR. The views are
 * nullable fields that must be assigned from outside this class; every call on them is null-safe,
 * so an unset view is skipped. The torch helpers depend on the camera manager from
 * ZxingScanActivity.
 */
package com.torbetix.app.ai

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.torbetix.app.R
import com.torbetix.app.ai.model.AiScanModel
import com.torbetix.app.ai.model.AiUtils
import com.torbetix.app.utils.qrcode.zxing.ZxingScanActivity
import com.torbetix.app.utils.qrcode.zxing.view.ScanViewfinderView
import app.util.AppNative
import com.torbetix.app.utils.permission.PermissionUtils2
import app.lib.common.util.qrcode.scanner.decode.ScanDecoder
import app.lib.common.util.qrcode.scanner.decode.ScanEvent
import app.lib.common.util.qrcode.scanner.decode.ScanMessageHandler

abstract class AiScanBaseActivity : ZxingScanActivity() {

    var loadingAnimation: LottieAnimationView? = null
    var tipsText: TextView? = null
    var labelText: TextView? = null
    var pending = false
    /**
     * Compared with the argument of switchMode to pick the direction of the carousel animation.
     */
    var animationMode = 0

    // 扫描模式：1 二维码，2 花卉，3 风景
    var scanMode = 1
    var defaultScanMode = 1
        private set
    var modeCount = 3
    /**
     * Flipped only by toggleScene; true means the QR side of the toggle.
     */
    var codeMode = true
        private set
    /**
     * While true, toggleScene and switchMode return at once, leaving the mode and icons unchanged.
     */
    var switchLocked = false

    var leftImage: AppCompatImageView? = null
    var centerImage: AppCompatImageView? = null
    var rightImage: AppCompatImageView? = null
    var flashlightIcon: AppCompatImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 打开相册
     */
    fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The picked image comes back to onActivityResult with request code 256.
        startActivityForResult(intent, 256)
    }

    fun toggleScene() {
        if (switchLocked) return
        // Flips first, so the branch below describes the new state: starting from true leads to
        // scenery mode 3 with the loading animation running.
        codeMode = !codeMode
        AiUtils.INSTANCE.startAnimation(centerImage, rightImage)
        // Turns the torch off and resets its icon, but only if it was on.
        switchFlashLight(false)
        if (codeMode) {
            // code mode
            scanMode = 1
            centerImage?.setImageResource(R.drawable.ic_scan_scenery)
            rightImage?.setImageResource(R.drawable.ic_scan_code)
            tipsText?.setText(AppNative.getString(R.string.ai_scan_tips))
            labelText?.setText(AppNative.getString(R.string.ai_scan_qr))
            closeLoadingAnimation()
        } else {
            // scenery mode
            scanMode = 3
            centerImage?.setImageResource(R.drawable.ic_scan_code)
            rightImage?.setImageResource(R.drawable.ic_scan_scenery)
            tipsText?.setText(AppNative.getString(R.string.ai_scan_scenery_tips))
            labelText?.setText(AppNative.getString(R.string.ai_scan_scenery))
            startLoadingAnimation()
        }
    }

    /**
     * 切换模式
     * @param mode 与 animationMode 相同时向右切换，否则向左切换
     */
    fun switchMode(mode: Int) {
        if (switchLocked) return
        switchFlashLight(false)

        // 在动画之前修改leftView rightView
        when(scanMode){
            1 -> {
                leftImage?.setImageResource(R.drawable.ic_flower_big)
                centerImage?.setImageResource(R.drawable.ic_scan_code)
                rightImage?.setImageResource(R.drawable.ic_scan_scenery)
            }
            2 -> {
                leftImage?.setImageResource(R.drawable.ic_scan_scenery)
                centerImage?.setImageResource(R.drawable.ic_flower_big)
                rightImage?.setImageResource(R.drawable.ic_scan_code)
            }
            3 -> {
                leftImage?.setImageResource(R.drawable.ic_scan_code)
                centerImage?.setImageResource(R.drawable.ic_scan_scenery)
                rightImage?.setImageResource(R.drawable.ic_flower_big)
            }
        }

        // Equal values rotate right, moving scanMode one step forward through 1, 2, 3 and back to
        // 1. Other values rotate left, moving one step back, so 1 becomes 3.
        if (mode == animationMode) {
            // scanMode changes only inside this completion block, so until the animation ends it
            // still holds the old mode.
            AiScanModel.INSTANCE.startToRightAnimation(leftImage, centerImage, rightImage) {
                when (scanMode) {
                    1 -> {
                        // In both directions, the left hook receives the mode after the new one
                        // and the right hook the mode before it; for example, arriving at 2 gives
                        // left 3 and right 1.
                        onLeftModeChanged(3)
                        scanMode = 2
                        onRightModeChanged(1)
                    }
                    2 -> {
                        onLeftModeChanged(1)
                        scanMode = 3
                        onRightModeChanged(2)
                    }
                    3 -> {
                        onLeftModeChanged(2)
                        scanMode = 1
                        onRightModeChanged(3)
                    }
                }
                updateTips()
            }
        } else {
            // This path animates the views looked up by id, not leftImage, centerImage and
            // rightImage; the two sets match only if those fields point at these same views.
            val leftView = findViewById<AppCompatImageView>(R.id.activity_ai_scan_flower)
            val centerView = findViewById<AppCompatImageView>(R.id.activity_ai_scan_qr)
            val rightView = findViewById<AppCompatImageView>(R.id.activity_ai_scan_scenery)
            AiScanModel.INSTANCE.startToLeftAnimation(leftView, centerView, rightView) {
                when (scanMode) {
                    1 -> {
                        onLeftModeChanged(1)
                        scanMode = 3
                        onRightModeChanged(2)
                    }
                    2 -> {
                        onLeftModeChanged(2)
                        scanMode = 1
                        onRightModeChanged(3)
                    }
                    3 -> {
                        onLeftModeChanged(3)
                        scanMode = 2
                        onRightModeChanged(1)
                    }
                }
                updateTips()
            }
        }
    }

    /**
     * 动画结束后左侧视图对应的模式
     */
    fun onLeftModeChanged(mode: Int) {}

    /**
     * 动画结束后右侧视图对应的模式
     */
    fun onRightModeChanged(mode: Int) {}

    /**
     * 检查当前权限
     */
    fun getCurrentPermission(): Boolean {
        // Both storage write and camera must be granted; the first missing one makes the method
        // return false.
        val list = listOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        )
        list.forEach {
            if (!PermissionUtils2.hasPermission(it)) {
                return false
            }
        }
        return true
    }

    fun handleScanEvent(event: ScanEvent) {}

    fun handleSurface(holder: SurfaceView) {}

    fun getFlashLightStatus(): Boolean {
        // Also false when no camera manager is available.
        return getCameraManager()?.isTorchOn() == true
    }

    fun updateTips() {
        when (scanMode) {
            2 -> {
                tipsText?.setText(AppNative.getString(R.string.ai_scan_flower_tips))
                labelText?.setText(AppNative.getString(R.string.ai_scan_flower))
                // Both non-QR modes show the loading animation, while QR mode hides it.
                startLoadingAnimation()
            }
            1 -> {
                tipsText?.setText(AppNative.getString(R.string.ai_scan_tips))
                labelText?.setText(AppNative.getString(R.string.ai_scan_qr))
                closeLoadingAnimation()
            }
            3 -> {
                tipsText?.setText(AppNative.getString(R.string.ai_scan_scenery_tips))
                labelText?.setText(AppNative.getString(R.string.ai_scan_scenery))
                startLoadingAnimation()
            }
        }
    }

    fun closeLoadingAnimation() {
        loadingAnimation?.cancelAnimation()
        loadingAnimation?.visibility = View.GONE
    }

    fun startLoadingAnimation() {
        // Avoids restarting an animation that is already running, so repeated updateTips calls do
        // not rewind it. With no view set, the check passes but the calls below do nothing.
        if (loadingAnimation?.isAnimating != true) {
            loadingAnimation?.visibility = View.VISIBLE
            loadingAnimation?.playAnimation()
        }
    }

    /**
     * 不传递值就关闭闪光灯，传递值就按照此开启/关闭
     */
    fun switchFlashLight(isOpenFlashLight: Boolean = false) {
        getCameraManager()?.let {
            // Acts only when the requested state differs from the current torch state, so the icon
            // changes only together with the torch; without a camera manager nothing happens.
            if (isOpenFlashLight != it.isTorchOn()) {
                it.setTorch(isOpenFlashLight)
                flashlightIcon?.setImageDrawable(
                    AppNative.getDrawable(
                        if (isOpenFlashLight) {
                            R.drawable.ic_flashlight_on
                        } else {
                            R.drawable.ic_flashlight_off
                        }
                    )
                )
            }
        }
    }

    /**
     * Plain holders for the viewfinder and decoding setup; nothing in this class reads them, and
     * hints can be assigned only from inside this class.
     */
    var scanViewfinderView: ScanViewfinderView? = null

    var decoder: ScanDecoder? = null
    var formats: Collection<BarcodeFormat>? = null
    var hints: Map<DecodeHintType, *>? = null
        private set
    var characterSet: String? = null
    var decodeEnabled = false
    var resultCallback: ScanMessageHandler? = null
}
