/*
 * Kotlin extensions for Android views: click listeners that drop repeat clicks within a delay, a
 * larger touch area, a small bubble view pinned to a corner of a view, navigation bar styling for
 * dialogs, and sizing an ImageView from an image already in Glide's disk cache. The click helpers
 * differ in where the last-click time lives: per listener for onClickView, onClick and onClick2,
 * and in one file-level field shared by every globalOnClick view. The scroll check builds on the
 * private scrollBottom and viewportHeight properties. The layout-dependent work in expandedArea
 * and addBubbleView is posted so it runs after layout.
 */
@file:JvmName("ViewUtilsKt")

package app.extensions

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.EmptySignature
import com.gyf.immersionbar.ImmersionBar
import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.R
import com.torbetix.app.ticket.model.DataCacheKey
import com.torbetix.app.widget.AppTextView
import f.g.a.g.h.h.ClickTracker
import app.util.AppNative
import app.util.ThemeHelper
import app.extensions.dpToPx
import java.io.File

/**
 * 内容超出可视高度时，处于顶部或仍可向下滚动则返回true
 */
val NestedScrollView.isComputeBottom: Boolean
    get() {
        // Positive only when the content, including any overscroll, reaches past the view's
        // height, e.g. a content bottom of 1500 against a height of 1000 gives 500.
        val diff = scrollBottom - viewportHeight
        BuglyLog.e("isComputeBottom", "range >>>>>> $diff")
        if (diff <= 0) {
            return false
        }
        // Once the content is known to overflow, being exactly at the top counts as true;
        // otherwise the result is whether downward scrolling is still possible.
        return if (scrollY == 0) { //处于顶部
            true
        } else {
            canScrollVertically(1)
        }
    }

/**
 * Each listener keeps its own last-click time, set only after method returns, so a slow method
 * widens the blocked window; with delay 1000, clicks at 0 and 1200 ms run and one at 800 ms is
 * dropped, and because the check is strict a click exactly 1000 ms later is dropped too.
 */
fun View.onClickView(delay:Long = 1000L, method: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            // Every click is reported to ClickTracker, including the ones the delay check then
            // drops.
            ClickTracker.track(this, v)
            if (System.currentTimeMillis() - lastClickTime > delay) {
                method(v!!)
                lastClickTime = System.currentTimeMillis()
            }
        }
    })
}

/**
 * Same timing as onClickView, but method receives no view.
 */
fun View.onClick(delay:Long = 1000L, method: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            ClickTracker.track(this, v)
            if (System.currentTimeMillis() - lastClickTime > delay) {
                method()
                lastClickTime = System.currentTimeMillis()
            }
        }
    })
}

/**
 * Like onClick, but the click time is taken before method runs, so clicks within delay ms of the
 * last accepted one are dropped however long method takes.
 */
fun View.onClick2(delay: Long = 1000L, method: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            ClickTracker.track(this, v)
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                method()
            }
        }
    })
}

/**
 * Shared by every listener set through globalOnClick, so an accepted click on any such view blocks
 * clicks on all of them for delay ms.
 */
private var globalClickTime:Long = 0
fun View.globalOnClick(delay: Long = 1000L, method: () -> Unit){
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickTracker.track(this, v)
            if (System.currentTimeMillis() - globalClickTime > delay) {
                method()
                globalClickTime = System.currentTimeMillis()
            }
        }

    })
}

/** 当前ScrollView移动到的范围。如果小于{@link #getViewportHeight}，则不需要滑动也可以显示完全部block */
private val NestedScrollView.scrollBottom: Int
    get() {
        val contentHeight = height - paddingBottom - paddingTop
        if (childCount == 0) {
            return contentHeight
        } else {
            // Only the first child is measured, and its params must be FrameLayout.LayoutParams or
            // the cast throws.
            val child = getChildAt(0)
            val lp = child.layoutParams as FrameLayout.LayoutParams
            var bottom = child.bottom + lp.bottomMargin
            val scrollY = scrollY
            // scrollRange is how far the child can scroll and is never negative; when scrollY lies
            // outside 0..scrollRange the overshoot is added to bottom, e.g. child bottom 1500,
            // content height 1000 and scrollY 600 give a range of 500 and a bottom of 1600.
            val delta = bottom - contentHeight
            val scrollRange = Math.max(0, delta)
            if (scrollY < 0) {
                bottom -= scrollY //到头部了
            } else if (scrollY > scrollRange) {
                bottom += scrollY - scrollRange
            }
            return bottom
        }
    }

/**
 * The full height, padding included, unlike contentHeight in scrollBottom.
 */
private val NestedScrollView.viewportHeight: Int
    get() = height

/**
 * 通过增加touch区域来扩大view的可点击范围
 */
fun View.expandedArea(touchPadding:Int = 10.toPixelsInt()) {
    // Posted so getHitRect reads the bounds after layout; a padding of 0 or less leaves the touch
    // area unchanged.
    post {
        if (touchPadding > 0) {
            val bounds = Rect()
            this.getHitRect(bounds)
            bounds.left -= touchPadding
            bounds.top -= touchPadding
            bounds.right += touchPadding
            bounds.bottom += touchPadding
            val p = this.parent
            if (View::class.java.isInstance(p)) {
                val parentView = p as? View
                // A parent holds one TouchDelegate, so calling this on two children of the same
                // parent leaves only the last one enlarged.
                parentView?.touchDelegate = TouchDelegate(bounds, this)
            }
        }
    }
}

//显示圆点框
@Synchronized
fun View.addBubbleView(
    rootView: ViewGroup,
    gravity: CornerPosition,
    verticalRatio: Float = 0.5f,
    horizontalRatio: Float = 0.5f,
    visibile: Boolean = true,
): AppTextView {
    // With visibile true, the bubble's top margin is set to this view's top minus translateY times
    // verticalRatio, e.g. top 0, translateY 60 and ratio 0.5 give -30, except for BOTTOM_RIGHT,
    // whose top margin is set when the bubble is placed; with visibile false, rootView's own top
    // margin grows by that amount instead.
    fun verticalMove(
        translateY: Int, bubbleView: View,
    ) {
        if (visibile) {
            val layoutParams: FrameLayout.LayoutParams =
                bubbleView.layoutParams as FrameLayout.LayoutParams
            when (gravity) {
                CornerPosition.BOTTOM_RIGHT -> {
                }

                else -> {
                    layoutParams.topMargin = this.top - (translateY * verticalRatio).toInt()
                }
            }

            bubbleView.layoutParams = layoutParams
        } else {
            val layoutParams: FrameLayout.LayoutParams =
                rootView.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin += (translateY * verticalRatio).toInt()
            rootView.layoutParams = layoutParams
        }
    }

    val padding = 20.dpToPx()
    // The lookup runs in rootView's parent; after the first call that parent is the wrapping
    // FrameLayout, so a later call finds the same bubble and only shows it again.
    val parentLayout = rootView.parent as ViewGroup
    val existingView: View? = parentLayout.findViewById(R.id.bubbleView)
    if (existingView != null) {
        if (existingView.visibility != View.VISIBLE) {
            // The offset is applied again only when the bubble was hidden, so repeated calls on a
            // visible bubble do not shift it further.
            verticalMove(padding, existingView)
        }
        existingView.visibility = View.VISIBLE
        return existingView as AppTextView
    }

    // rootView moves into a new FrameLayout that takes its place and layout params, so the bubble
    // can be laid over it by margins.
    val placeholderView = FrameLayout(this.context)
    val bubbleView =
        LayoutInflater.from(this.context).inflate(R.layout.view_common_bubble, placeholderView, false) as AppTextView
    parentLayout.removeView(rootView)
    parentLayout.addView(placeholderView, rootView.layoutParams)
    placeholderView.addView(
        rootView,
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
    // Runs after layout so this view's left, right and bottom are known, and the returned bubble
    // is attached only once this block runs; the bubble is a padding-sized square shifted back
    // from the chosen edge by the ratios, and a gravity not listed here leaves its left margin at
    // zero.
    post {
        val layoutParams =
            FrameLayout.LayoutParams(padding, padding)
        when (gravity) {
            CornerPosition.TOP_LEFT -> {
                layoutParams.leftMargin =
                    left - (padding * horizontalRatio).toInt()
            }

            CornerPosition.TOP_RIGHT -> {
                layoutParams.leftMargin =
                    right - (padding * horizontalRatio).toInt()
            }

            CornerPosition.BOTTOM_RIGHT -> {
                layoutParams.leftMargin =
                    right - (padding * horizontalRatio).toInt()
                layoutParams.topMargin =
                    bottom - (padding * verticalRatio).toInt()
            }

            else -> {
            }
        }
        placeholderView.addView(bubbleView, layoutParams)
        verticalMove(padding, bubbleView)
    }
    return bubbleView
}


/**
 * Dark mode gives the dark navigation bar colour with light icons; otherwise the bar is white with
 * dark icons.
 */
fun DialogFragment.navigationBarEnable() {
    ImmersionBar.with(this).navigationBarEnable(true).navigationBarColor(
        if (ThemeHelper.instance.isDarkMode(
                requireContext()
            )
        ) {
            R.color.color_151515
        } else {
            R.color.white
        }
    ).navigationBarDarkIcon(
        !ThemeHelper.instance.isDarkMode(requireContext()),1f
    ).init();
}

/**
 * 计算文本行数
 */
fun TextView.getLines(width: Int) : Int {
    // The count comes only from AppNative.countLines for this view at the given width.
    return AppNative.countLines(this, width)
}

fun ImageView.setupImageHeight(imageWidth: Float, url: String) {
    if (TextUtils.isEmpty(url)) return
    // Rebuilds the key Glide stores the URL's source data under, with an empty signature, so a
    // file is found only if it was cached under that same key.
    val glideUrl = GlideUrl(url)
    val dataCacheKey = DataCacheKey(glideUrl, EmptySignature.obtain())
    val safeKeyGenerator = SafeKeyGenerator()
    val cacheKey = safeKeyGenerator.getSafeKey(dataCacheKey)
    // 从Glide的磁盘缓存中查找图片文件，按其尺寸设置高度
    // No size limit, so closing the cache below trims none of Glide's cached files.
    val diskLruCache = DiskLruCache.open(
        File(context.cacheDir, "image_manager_disk_cache"),
        1,
        1,
        Long.MAX_VALUE
    )
    // Only the entry's file path is needed, so the cache is closed straight after the lookup.
    val value = try {
        diskLruCache[cacheKey]
    } finally {
        diskLruCache.close()
    }

    // A missing entry leaves value null, so getFile throws; the exception is caught and the method
    // returns without changing the height.
    val cachedFile: String? = try {
        value.getFile(0).absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    if (cachedFile.isNullOrEmpty()) return
    val boundsOptions = BitmapFactory.Options()
    // Reads only the image size from the file, without decoding pixels.
    boundsOptions.inJustDecodeBounds = true
    BitmapFactory.decodeFile(cachedFile, boundsOptions)

    val p = this.layoutParams as ViewGroup.LayoutParams
    // Keeps the image's aspect ratio at the given width, e.g. a width of 1080 for an 800 by 600
    // image gives a height of 810.
    p.height = (imageWidth / boundsOptions.outWidth * boundsOptions.outHeight).toInt()
    this.layoutParams = p
}
