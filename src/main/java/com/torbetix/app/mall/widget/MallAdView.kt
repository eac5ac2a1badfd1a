/*
 * Floating mall advertisement that positions itself through WindowManager layout params, shows a
 * static image or a downloaded GIF from an Advertising record, and reports shows and clicks to
 * PassEventTracker. The constructor inflates the layout, measures the screen and places the window
 * near the right edge at 70% of the screen height. setData then decides visibility from the ad and
 * MallStateHolder.enabled, which close sets to true, so later setData calls keep the view gone.
 * GIFs are fetched into a cache folder by loadCachedFile and reused by file name. Dragging moves
 * the window and snaps it to the nearer side, but init turns dragging off.
 */
package com.torbetix.app.mall.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.onClick2
import app.extensions.onClickView
import app.mall.state.MallStateHolder
import app.pass.analytics.PassEventTracker
import app.util.AppNative
import app.device.DisplayUtils
import app.util.DownloadListener
import app.util.FileDownloader
import app.util.FileStorage
import app.util.WebPageOpener
import com.torbetix.app.R
import com.torbetix.app.network.model.Advertising
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import java.io.File

class MallAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Latest ad passed to setData, kept so the close button can report it; when it is null, null
     * values are tracked.
     */
    private var advertising: Advertising? = null

    private var viewCache: HashMap<Int, View?>? = null

    private val windowManager: WindowManager
    private val layoutParams: WindowManager.LayoutParams
    /**
     * Side length in pixels chosen from the density bucket; it sets the right-edge x, the bottom
     * dock and the drag threshold.
     */
    private val viewSize: Int

    private val screenWidth: Int
    private val screenHeight: Int

    private var rawX: Float = 0f
    private var rawY: Float = 0f
    /**
     * Touch position inside this view recorded at ACTION_DOWN, so the grab point stays under the
     * finger while the window moves.
     */
    private var touchOffsetX: Float = 0f
    private var touchOffsetY: Float = 0f
    /**
     * Set on the first ACTION_MOVE and cleared on ACTION_UP; it decides whether a release snaps to
     * an edge.
     */
    private var dragged: Boolean = false
    private var draggable: Boolean = true

    companion object {}

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_mall_ad,
            this
        )

        // Assigned before readDisplayMetrics because its API 30+ branch reads this windowManager.
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val metrics = DisplayMetrics()
        readDisplayMetrics(context, metrics)

        // Example: densityDpi 420 is above DENSITY_XHIGH (320), so viewSize is 108.
        viewSize = metrics.densityDpi.sizeForDensity()

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        val activity = context as Activity
        screenWidth = DisplayUtils.getRealScreenWidth(activity)
        screenHeight = DisplayUtils.getRealScreenHeight(activity)

        layoutParams = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            format = PixelFormat.RGBA_8888
            gravity = Gravity.TOP or Gravity.START
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // width is still WRAP_CONTENT (a negative constant) here, so x is placed using the
            // density-bucketed viewSize, matching the right-side dock position.
            x = screenWidth - viewSize
            // Example: screenHeight 2400 puts the window top at y 1680; with screenWidth 1080 and
            // viewSize 108, x is 972.
            y = (screenHeight * 0.7).toInt()
        }

        // 广告关闭
        findCachedView<AppCompatImageView?>(R.id.view_mall_ad_close)?.onClickView {
            PassEventTracker.INSTANCE.trackCoverEvent("click_mall_ad_close", advertising?.jump_url, advertising?.image)
            close()
        }

        // As constructed, onTouchEvent consumes every touch without moving the window, because
        // draggable is false.
        disableDragging()
    }

    private fun getZoom(): Float {
        // Scale factor relative to a 1080-pixel-wide screen; for example, a 1440-pixel screen
        // gives 1.333.
        return DisplayUtils.getScreenWidth().toFloat() / 1080
    }

    private fun showGif(path: String) {
        try {
            // A missing or undecodable file throws here; the exception is printed and visibility
            // is left unchanged, so a GIF ad from setData stays GONE.
            val drawable = GifDrawable(path)
            // Example: a zoom of 1.333 turns a 150 by 90 GIF into 200 by 120, though only the
            // width reaches the layout params.
            val w = (getZoom() * drawable.intrinsicWidth).toInt()
            val h = (getZoom() * drawable.intrinsicHeight).toInt()
            findCachedView<GifImageView>(R.id.view_mall_ad_gif_iv).setViewWidth(w, h)
            findCachedView<GifImageView>(R.id.view_mall_ad_gif_iv).setImageDrawable(drawable)
            drawable.start()
            visibility = View.VISIBLE
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun snapToEdge() {
        val position = IntArray(2)
        getLocationOnScreen(position)
        // Compares the left edge with a centred position. With screenWidth 1080 and width 200 the
        // threshold is 440, so a left edge at 300 docks left (0) and one at 600 docks right (1).
        val containerCenterX = screenWidth / 2 - width / 2
        if (position[0] < containerCenterX) {
            setDockPosition(0)
        } else {
            setDockPosition(1)
        }
    }

    fun close() {
        // hideIfDismissed runs before the flag is set, so it hides the view only if
        // MallStateHolder.enabled was still false; afterwards setData returns early with the view
        // gone.
        hideIfDismissed()
        MallStateHolder.enabled = true
    }

    fun hideIfDismissed() {
        // Hides only while MallStateHolder.enabled is false; when it is true the view keeps its
        // current visibility.
        if (MallStateHolder.enabled) {
            return
        }
        visibility = GONE
    }

    fun disableDragging() {
        draggable = false
    }

    private fun updateWindowPosition() {
        // x keeps the grab point under the finger; y is raised by a further screenHeight / 25 in
        // integer division, for example 96 pixels on a 2400-pixel screen.
        layoutParams.x = (rawX - touchOffsetX).toInt()
        layoutParams.y = (rawY - touchOffsetY - screenHeight / 25).toInt()
        // updateViewLayout requires this view to have been added through the same WindowManager.
        windowManager.updateViewLayout(this, layoutParams)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true even with dragging off consumes the gesture instead of leaving it to the
        // parent.
        if (!draggable) {
            return true
        }

        rawX = event.rawX
        rawY = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = event.x
                touchOffsetY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragged) {
                    updateWindowPosition()
                } else {
                    // This threshold only matters for the first ACTION_MOVE, because dragged
                    // becomes true afterwards either way; with viewSize 108, that first move must
                    // exceed 36 pixels on either axis to shift the window.
                    if (Math.abs(
                            touchOffsetX - event.x
                        ) > viewSize / 3
                        || Math.abs(
                            touchOffsetY - event.y
                        ) > viewSize / 3
                    ) {
                        updateWindowPosition()
                    }
                }
                dragged = true
            }
            MotionEvent.ACTION_UP -> {
                if (dragged) {
                    // Only a gesture with at least one ACTION_MOVE snaps; a plain tap leaves the
                    // window where it is.
                    snapToEdge()
                }
                dragged = false
                touchOffsetX = 0f
                touchOffsetY = touchOffsetX
            }
        }
        return true
    }

    fun setData(ad: Advertising?) {
        advertising = ad
        // A null ad, or MallStateHolder.enabled being true, hides the view before anything is
        // tracked; the ad is still stored first for the close button.
        if (ad == null || MallStateHolder.enabled) {
            visibility = GONE
            return
        }
        if (ad.is_show) {
            PassEventTracker.INSTANCE.trackCoverEvent("show_mall_ad", ad.jump_url, ad.image)
            // Any URL containing "gif" anywhere takes the download path. The view stays GONE until
            // showGif decodes the cached file, and the click listener is attached only then.
            if (ad.image.contains("gif")) {
                visibility = GONE
                // 下载
                loadCachedFile(ad.image) {
                    // 加载GIF
                    showGif(it)
                    // 广告跳转
                    findCachedView<GifImageView>(R.id.view_mall_ad_gif_iv)?.onClick2 {
                        PassEventTracker.INSTANCE.trackCoverEvent("click_mall_ad", ad.jump_url, ad.image)
                        WebPageOpener.openUrl(context, ad.jump_url)
                    }
                }
            } else {
                // Static images become visible at once, before AsyncImageView finishes loading.
                visibility = VISIBLE
                val imageView = findCachedView<AsyncImageView>(R.id.view_mall_ad_iv)
                imageView.loadUrlWithOptions(ad.image)
                findCachedView<AsyncImageView>(R.id.view_mall_ad_iv)?.onClick2 {
                    PassEventTracker.INSTANCE.trackCoverEvent("click_mall_ad", ad.jump_url, ad.image)

                    WebPageOpener.openUrl(context, ad.jump_url)
                }
            }
        } else {
            // Reached only while MallStateHolder.enabled is false, so hideIfDismissed always hides
            // here.
            hideIfDismissed()
        }
    }

    // 0 左, 1 右, 3 上, 4 下
    fun setDockPosition(dock: Int) {
        // Codes 0 and 1 move only x, and 3 and 4 move only y; any other value changes nothing but
        // still calls updateViewLayout. For example, dock 4 with screenHeight 2400 and viewSize
        // 108 sets y to 2292.
        when (dock) {
            0 -> {
                layoutParams.x = 0
            }

            1 -> {
                layoutParams.x = screenWidth - viewSize
            }

            3 -> {
                layoutParams.y = 0
            }

            4 -> {
                layoutParams.y = screenHeight - viewSize
            }
        }
        windowManager.updateViewLayout(this, layoutParams)
    }

    fun loadCachedFile(url: String, callback: (String) -> Unit) {
        // The file name comes from AppNative.cacheKey(url), so the same URL maps to the same .temp
        // and .ok pair.
        val path = FileStorage.instance.getCacheRootPath(context) + File.separator + "ad" + File.separator + AppNative.cacheKey(url)
        val downloadFile = File("$path.temp")
        // The .ok file only appears when a finished download is renamed, so a partial .temp file
        // is never handed to the callback.
        val completedFile = File("$path.ok")

        if (completedFile.exists()) {
            // In the cached case the callback runs synchronously, before this method returns.
            return callback.invoke(completedFile.absolutePath)
        } else {
            if (!downloadFile.parentFile.exists()) {
                downloadFile.parentFile.mkdirs()
            }
            // A new download starts on each call while no .ok file exists.
            FileDownloader.instance.download(url,
                downloadFile,
                object : DownloadListener {
                    // Failure only logs; the callback is not invoked, so a GIF ad stays hidden.
                    override fun onFailure() {
                        Timber.INSTANCE.a(">>>下载失败")
                    }

                    override fun onSuccess(saveFile: File) {
                        Timber.INSTANCE.a(">>>下载完成")
                        // Swaps the .temp suffix for .ok to mark the download complete; if the
                        // rename fails, the callback is skipped.
                        val newFileName = saveFile.absolutePath.replace(".temp", ".ok")
                        val newFile = File(newFileName)
                        val result = FileStorage.instance.renameFile(
                            saveFile.absolutePath,
                            newFile.absolutePath
                        )
                        if (result) {
                            callback.invoke(newFile.absolutePath)
                        }
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
        }
    }

    private fun View.setViewWidth(
        width: Int,
        height: Int,
    ) {
        // Only the width of the existing layout params changes; the height keeps its current
        // value.
        val layoutParams = this.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = width
        this.layoutParams = layoutParams
    }

    private fun <T : View?> findCachedView(viewId: Int): T {
        // Builds the id-to-view map on first use. A null lookup result is not remembered, so a
        // missing id is searched again on each call, and the unchecked cast means a wrong T fails
        // only where the caller uses the view.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var find = viewCache!![viewId]
        if (find == null) {
            find = findViewById(viewId)
            viewCache!![viewId] = find
        }
        return find as T
    }

    private fun Int.sizeForDensity(): Int {
        return when {
            // Buckets by densityDpi: up to 120 gives 36, up to 160 gives 48, up to 240 gives 72,
            // up to 320 gives 96, and anything above gives 108.
            this <= DisplayMetrics.DENSITY_LOW -> 36
            this <= DisplayMetrics.DENSITY_MEDIUM -> 48
            this <= DisplayMetrics.DENSITY_HIGH -> 72
            this <= DisplayMetrics.DENSITY_XHIGH -> 96
            else -> 108
        }
    }

    private fun readDisplayMetrics(
        context: Context,
        outMetrics: DisplayMetrics,
    ) {
        // API 30+ reads the real metrics of the window manager's display (a plain context has no
        // display of its own); older versions require an Activity and read non-real metrics.
        if (Build.VERSION.SDK_INT >= 30) {
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
        } else {
            val activity = context as Activity
            activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        }
    }
}
