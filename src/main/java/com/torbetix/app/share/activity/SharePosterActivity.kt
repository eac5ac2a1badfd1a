/*
 * Builds a share-poster screen. A subclass supplies a layout through shareView, which is inflated
 * into the content area. The scroll view that holds it is then captured into a bitmap by
 * ShareManager and shown over a blurred copy of itself. initView reads the shareType extra to
 * choose the bottom button's label, icon and share target, and closes the screen on an unknown
 * value. Capture waits until loadImage has been called the expected number of times, unless a
 * subclass intercepts it. shareTo either passes a given image URL straight on, or first saves the
 * captured bitmap and then shares the saved path.
 */
package com.torbetix.app.share.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog.ShareType
import app.alarm.ToastUtils
import app.extensions.extraOf
import app.extensions.onClick2
import app.share.ShareManager
import app.share.bitmap.ShareData
import app.share.bitmap.callback.ShareCallback
import app.share.save.ImageSaver
import app.share.detail.ShareHelper
import app.share2.SystemShareHelper
import app.share2.WeChatShareHelper
import app.share2.WeiboShareHelper
import app.util.AppNative
import app.device.DisplayUtils
import kotlinx.android.synthetic.main.activity_share_poster.*
import kotlinx.android.synthetic.main.view_loading.view.loading_share

/** 生成分享分享海报相关 */
abstract class SharePosterActivity : BaseActivity() {
    /**
     * Filled by generatePoster or setCouponShare. If it is still null and shareImgUrl is unset,
     * shareTo does nothing.
     */
    private var shareResult: ShareData? = null                  // 根据显示的图片获得bitmap
    /**
     * When non-null, shareTo shares this URL directly and never saves the captured bitmap.
     */
    private var shareImgUrl: String? = null                     // 用户自己指定海报图片url
    var isCoupon = false                                        // 优惠券分享
    /**
     * Passed on to ImageSaver.saveWithPermission in shareTo.
     */
    private var couponShared = false                           // 优惠券分享完成之后数值就为true

    /**
     * Counts loadImage calls in the current batch and is reset to zero once it reaches the
     * expected count.
     */
    private var loadedImageCount = 0
    /**
     * Read in onCreate before initView can force day mode, and put back in onPause when the screen
     * finishes.
     */
    private var defaultNightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
    /**
     * Used by initView for the content background and the share code text color, so it must be set
     * before onCreate runs initView.
     */
    var bgColor = Color.parseColor("#f9f9f9")
    /** 是否启用蒙版背景颜色 */
    var isShowMask = true

    /**延时显示图片时间*/
    var showTime: Long = 100

    /**微博分享的回调返回*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the Weibo helper receives the outcome of the share it started.
        WeiboShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Must be read before initView, because initView may overwrite the local night mode.
        defaultNightMode = delegate.localNightMode
        setContentView(R.layout.activity_share_poster)
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Undo the forced day mode from initView once the screen is finishing; without this the
        // override would stay on the delegate after leaving the screen.
        if (isFinishing) delegate.localNightMode = defaultNightMode
    }

    private fun initView() {
        setTransparentImmersionBar(title_tv)
        share_content_ll.setBackgroundColor(bgColor)
        view_share_code.updateTextColor(bgColor)
        title_close?.onClick2 { finish() }
        // Reads the intent extra once for the whole when.
        val shareType = shareType
        when (shareType) {
            ShareType.POSTER.name -> {
                bottom_text.text = AppNative.getString(R.string.share_save_album)
                bottom_img.setImageResource(R.drawable.ic_share_photo)
                bottom_ll.onClick2 { shareTo(ShareType.POSTER) }
            }
            ShareType.WECHAT.name -> {
                bottom_ll.visibility = View.GONE
            }
            ShareType.FRIEND.name -> {
                bottom_text.text = AppNative.getString(R.string.share_to_moment)
                bottom_img.setImageResource(R.drawable.ic_share_moment2)
                bottom_ll.onClick2 {
                    if (WeChatShareHelper(this).isInstalled) {
                        shareTo(ShareType.FRIEND)
                    } else ToastUtils.showToast(R.string.share_no_wx)
                }
            }
            ShareType.SINA.name -> {
                bottom_text.text = AppNative.getString(R.string.share_to_weibo)
                bottom_img.setImageResource(R.drawable.ic_share_wb)
                bottom_ll.onClick2 {
                    if (WeiboShareHelper.INSTANCE.isInstalled()) shareTo(ShareType.SINA)
                    else ToastUtils.showToast(R.string.share_no_wb)
                }
            }
            ShareType.MORE.name -> {
                // MORE hides the button because sharing starts by itself after capture, through
                // autoShareMore or setShareImg.
                bottom_ll.visibility = View.GONE
            }
            else -> {
                // Any other value, including a missing extra, is logged and the screen closes.
                BuglyLog.e("SharePosterActivity", "必须赋值这个类型shareType")
                finish()
            }
        }
        // A layout id of zero means there is no custom poster; delayShowImage then only hides the
        // loading view. Otherwise day mode is forced before inflating, so the poster uses day
        // resources.
        if (shareView != 0) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            LayoutInflater.from(this).inflate(shareView, share_content_layout)
        }

        // When a subclass intercepts, it must start generation itself. Here only the loading view
        // is shown, and never twice.
        if (!interceptGeneratePicture()) {
            delayShowImage()
        } else {
            if (share_loading?.loading_share?.visibility == View.VISIBLE) return
            share_loading.showLoadingShare()
        }
    }

    /** 延时显示图片 */
    open fun delayShowImage() {
        // Coupon screens get their bitmap from setCouponShare instead of a capture.
        if (isCoupon || shareView == 0) {
            share_loading.hide()
        } else {
            if (share_loading?.loading_share?.visibility != View.VISIBLE)
                share_loading.showLoadingShare()
            // Capture runs showTime ms later (100 by default), after the inflated views have been
            // posted to the scroll view.
            share_scroll_view.postDelayed({ generatePoster() }, showTime)
        }
    }

    /**
     * 加载图片后回调
     */
    open fun loadImage(count: Int,
                       view: AsyncImageView?,
                       iconUrl: String?,
                       bitmap: Bitmap? = null,
                       bitBlur: Int? = 0) {
        when {
            // A given bitmap takes priority over iconUrl. With a null view nothing is loaded, but
            // the call still counts.
            bitmap != null && view != null -> { view.loadBitmap(bitmap, bitBlur?: 0) }
            view != null -> {
                view.loadUrlWithOptions(iconUrl)
            }
        }
        loadedImageCount++
        Timber.INSTANCE.a("图片加载数量 : $loadedImageCount");
        // Example: with count 3, the third call triggers delayShowImage and resets the counter. A
        // count of 0 never matches, so capture is never triggered.
        if (loadedImageCount == count) {
            delayShowImage()
            loadedImageCount = 0
        }
    }

    /** 是否需要拦截主动实现图片生成 */
    open fun interceptGeneratePicture() = false

    /** 填充子图片View, 用于生成个性化分享图片*/
    abstract val shareView : Int

    fun adjustLayoutGravity(shareResult: ShareData?) {
        val scrollLl = share_scroll_ll as? LinearLayout
        scrollLl?.let {
            // The cast throws if the parent layout is not a FrameLayout.
            var frameLayoutParams = it.layoutParams as FrameLayout.LayoutParams
            val bitmapHeight = shareResult?.bitmap?.height ?: 0
            // Example: a bitmap 2400 pixels tall on a 1920-pixel screen gets START, so it can
            // scroll from the top; shorter bitmaps are centered.
            if (bitmapHeight > DisplayUtils.getScreenHeight()) {
                frameLayoutParams.gravity = Gravity.START
            } else {
                frameLayoutParams.gravity = Gravity.CENTER
            }
            share_scroll_ll.layoutParams = frameLayoutParams
        }

    }

    /**
     * Read lazily from the intent extra and compared with ShareType names.
     */
    val shareType by extraOf<String>("param_share_type")

    fun showShareResult(shareResult: ShareData?) {
        adjustLayoutGravity(shareResult)
        share_image.setImageBitmap(shareResult?.bitmap)
    }

    fun showBlurredBackground() {        // 用截屏得到的bitmap显示带模糊的背景
        // Runs 10 ms later and does nothing if no capture is stored. It hides the live layout, so
        // only the blurred background and the captured bitmap remain visible.
        share_scroll_ll?.postDelayed({
            shareResult?.let { data ->
                share_scroll_view.visibility = View.GONE
                share_bg.setBitmap(data.bitmap, 25)
                fadeIn(share_bg)
                showShareResult(data)
            }
        },10)
    }

    fun fadeIn(view: View) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 800
        alphaAnimation.fillAfter = true
        alphaAnimation.repeatCount = 0
        view.startAnimation(alphaAnimation)
    }

    fun autoShareMore() {
        // Only MORE opens sharing automatically, 100 ms after the capture is shown.
        if (shareType == ShareType.MORE.name)
            share_content_ll.postDelayed({ shareTo(ShareType.MORE) }, 100)
    }

    fun setShareImg(contentUrl: String) {
        // Recording the URL makes shareTo skip saving. In MORE mode the system share sheet opens
        // at once.
        shareImgUrl = contentUrl
        share_bg.loadUrl(contentUrl, 25)
        share_bg_color.visibility = if (isShowMask) View.VISIBLE else View.GONE
        share_image.setSDPath(contentUrl)
        share_scroll_view.visibility = View.GONE
        if (shareType == ShareType.MORE.name)
            SystemShareHelper.INSTANCE.shareImage(this@SharePosterActivity, contentUrl)
    }

    fun setCouponShare(shareData: ShareData?) {
        // Marks the coupon as shared, so the later save in shareTo passes true.
        couponShared = true
        shareResult = shareData
        share_scroll_view.visibility = View.GONE
        share_bg.setBackgroundColor(Color.WHITE)
        share_bg_color.visibility = View.VISIBLE
        bottom_ll.setBackgroundColor(ContextCompat.getColor(this, R.color.foreground_color_F9F9F9))
        showShareResult(shareData)
    }

    fun shareTo(shareType: ShareType) {
        val url = shareImgUrl
        if (url != null) app.share2.ShareManager.INSTANCE.shareToType(this, url, shareType)
        else {
            shareResult?.let { result ->
                ImageSaver.saveWithPermission(this, result.bitmap, object : ShareCallback {
                    override fun onShared(shareData: ShareData?) {
                        AppExecutors.mainThread.execute(Runnable {
                            val localImgPath = shareData?.path
                            app.share2.ShareManager.INSTANCE.shareToType(this@SharePosterActivity, localImgPath, shareType)                    // 接下来会去读取刚才保存的图片地址
                        })
                    }
                }, couponShared, false)
            }
        }
    }

    fun generatePoster() {
        // Captures share_scroll_view without saving it. The callback's UI work is posted to the
        // main thread. A null result only hides the loading view and logs, so no poster is shown.
        ShareManager.Companion().getInstance().shareWithoutSaving(this, share_scroll_view, object : ShareCallback {
            override fun onShared(shareData: ShareData?) {
                AppExecutors.mainThread.execute(Runnable {
                    share_loading.hide()
                    if (shareData != null) {
                        shareResult = shareData
                        showBlurredBackground()
                        autoShareMore()
                    } else {
                        BuglyLog.e("分享功能","bitmap为空了")
                    }
                })
            }
        })
    }
}
