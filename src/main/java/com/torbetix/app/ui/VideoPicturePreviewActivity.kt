/*
 * Shows a list of banner items (images or videos) in a full-screen pager that grows out of, and
 * shrinks back toward, the on-screen bounds of the view that was tapped. The companion's
 * openWithOptions posts the list as a sticky EventBus event and puts the index, the view's screen
 * position and size, and the save and photo flags into the intent. onCreate registers with
 * EventBus, which hands the sticky list to receiveSticky; it reads the extras and calls initView,
 * which wires the pager listeners, fills the captions and starts the enter animation. A long press
 * on a URL item can start PhotoDownloadService, whose status events come back through
 * eventPhotoServiceDownloadStatusEvent and drive the download_loading overlay. The enter and exit
 * animations share widthRatio, heightRatio and the offsets worked out from the intent extras.
 */
package com.torbetix.app.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.photoservice.PhotoDownloadService
import com.torbetix.app.photoservice.model.PhotoServiceDownloadStatusEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.ui.widget.SavePicDialog
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.VideoPicturePreviewView
import kotlinx.android.synthetic.main.activity_video_picture_preview.*
import f.g.a.g.h.h.ClickTracker
import app.util.CodeUtil
import app.util.TextFormatter
import com.torbetix.app.utils.permission.PermissionUtils2
import app.analytics.AnalyticsTracker
import app.alarm.cycle.OnCyclePageChangedListener
import app.login2.LoginManager
import app.media.storage.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPicturePreviewActivity : BaseActivity() {
    /**
     * Holds nothing until receiveSticky replaces it with the posted list; the page listener and
     * the captions index into it.
     */
    private var mData = arrayListOf<CommonModelBanner>()
    /**
     * Comes from the "index" extra; receiveSticky closes the screen when it is negative or past
     * the end of the list.
     */
    private var currentIndex = 0
    /**
     * Set to ScreenUtil.getScreenSize() divided by the source view's width, so 1 / widthRatio is
     * the scale that makes the pager as wide as that view; for example a value of 1080 and a width
     * of 270 give 4, and the enter animation starts at scale 0.25.
     */
    private var widthRatio = 0.toFloat()
    private var heightRatio = 0.toFloat()
    /**
     * onBackPressed starts the exit animation only while this is false, and sets it to true first
     * so that a second back press cannot start it again.
     */
    private var backAnimationDone = true
    /**
     * Starts as true but is overwritten from the "canSave" extra, which defaults to false. It
     * gates both long-press save dialogs and picks the analytics page name.
     */
    private var canSave = true
    /**
     * Read from the "isPhoto" extra; it turns on the analytics page timing, the save-dialog text
     * and stopping the download service in onDestroy.
     */
    private var isPhotoPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_picture_preview)
        setTransparentImmersionBar(null)
        // Comes after setContentView because registering delivers the sticky banner list at once,
        // and receiveSticky goes straight into initView, which touches the views.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()

        // Uses the same page name that onPause passes to onPageEnd, so every start is matched by
        // an end with the same name.
        if (isPhotoPage) {
            AnalyticsTracker.onPageStart(this,
                    if (canSave)
                        "arrive_photo_exchange_photograph_details"
                    else "arrive_photo_unconverted_photograph_details"
            )
        }
    }

    override fun onPause() {
        // Pauses the pager's playback before the activity leaves the foreground.
        video_picture_preview_viewpager?.pause()
        super.onPause()

        if (isPhotoPage) {
            AnalyticsTracker.onPageEnd(this,
                    if (canSave)
                        "arrive_photo_exchange_photograph_details"
                    else "arrive_photo_unconverted_photograph_details"
            )
        }
    }

    override fun onDestroy() {
        video_picture_preview_viewpager?.release()
        if (isPhotoPage)
            PhotoDownloadService.stopDownloadService(this)
        // Removes every sticky event on the default bus, including the posted banner list, so a
        // later instance does not pick up this list.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A full-screen video only leaves full screen, and the press is used up. Otherwise the exit
     * animation may start, and finish() runs in every other case, including after a logged
     * exception.
     */
    override fun onBackPressed() {
        try {
            if (video_picture_preview_viewpager?.mediaPlayerView?.isFullScreen() == true) {
                video_picture_preview_viewpager?.mediaPlayerView?.exitFullScreen()
                return
            }
            if (!backAnimationDone) {
                backAnimationDone = true
                startExitAnimation()
            }
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
        finish()
    }


    /**
     * Expects mData to hold the list and currentIndex to be within it; receiveSticky calls it only
     * after checking both.
     */
    fun initView() {
        video_picture_preview_viewpager.setAnimView(rootView)
        video_picture_preview_viewpager?.setData(currentIndex, mData)


        //开启左右滑动返回效果
        video_picture_preview_viewpager?.setLayoutScrollListener(object : VideoPicturePreviewView.OnLayoutScrollListener {
            // A sideways swipe-back gesture takes the same path as the back key.
            override fun onScrollBack() {
                onBackPressed()
            }
        })

        //  点击
        video_picture_preview_viewpager?.setImageOnClickListener(object : VideoPicturePreviewView.OnImageClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        //  长按
        video_picture_preview_viewpager?.setImageOnLongClickListener(object : VideoPicturePreviewView.OnImageLongClickListener {
            // For a bitmap the dialog's action block is empty, so whatever SavePicDialog does with
            // the bitmap is all that happens.
            override fun onLongClickBitmap(bitmap: Bitmap) {
                if (canSave) {
                    val text = if (isPhotoPage)
                        CodeUtil.getStringFromResource(R.string.photo_service_save_pic)
                    else ""
                    (SavePicDialog.Companion).show(this@VideoPicturePreviewActivity, bitmap, text, isPhotoPage) {

                    }
                }
            }

            // For a URL the dialog's action asks for storage permission, and it tracks and
            // downloads only when every requested permission is granted and none is denied.
            override fun onLongClickUrl(url: String?) {
                if (canSave) {
                    val text = if (isPhotoPage)
                        CodeUtil.getStringFromResource(R.string.photo_service_save_pic)
                    else ""
                    (SavePicDialog.Companion).show(this@VideoPicturePreviewActivity, null, text, isPhotoPage) {
                        PermissionUtils2.requestPermissions(this@VideoPicturePreviewActivity,
                                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                listOf(CodeUtil.getStringFromResource(R.string.permission_access_external_storage)),

                                callback = { granted, denied ->
                                    if (granted.isNotEmpty() && denied.isEmpty()) {
                                        val user = LoginManager.getInstance().getUser()
                                        AnalyticsTracker.trackEvent("click_photo_exchange_photograph_details_download", "", mapOf(
                                                "ciam_uuid" to user?.ciam_id
                                        ))

                                        // Builds a one-item download list with an empty first
                                        // field and the long-pressed URL. The
                                        // "photo_service_picture" tag passed below is the same
                                        // type that eventPhotoServiceDownloadStatusEvent filters
                                        // on.
                                        val list = arrayListOf<PhotoServiceResponse.PhotoServiceDownloadModel>()
                                        list.add(PhotoServiceResponse.PhotoServiceDownloadModel("", url))
                                        PhotoDownloadService.startDownloadService(
                                                this@VideoPicturePreviewActivity,
                                                "photo_service_picture",
                                                list
                                        )
                                    }
                                })
                    }
                }
            }
        })

        //返回按键
        video_picture_preview_close?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackViewClick(this, view)
                onBackPressed()
            }
        })
        // Refreshes the captions on each page change. The time titles use GONE, while the main
        // title uses INVISIBLE so it keeps its space; each is shown only for "image" items that
        // have the text.
        video_picture_preview_viewpager?.setOnCyclePageChangedListener(object : OnCyclePageChangedListener {
            override fun onPageSelected(position: Int) {
                if (position < mData.size) {
                    video_picture_time_title?.text = mData[position].time_title
                    video_picture_download_time_title?.text = mData[position].download_time_title
                    video_picture_time_title?.visibility = if (!mData[position].time_title.isNullOrEmpty() && mData[position].media_type == "image") View.VISIBLE else View.GONE
                    video_picture_download_time_title?.visibility = if (!mData[position].download_time_title.isNullOrEmpty() && mData[position].media_type == "image") View.VISIBLE else View.GONE
                    video_picture_preview_title?.text = TextFormatter.replaceSymbolTokens(mData[position].title)
                    video_picture_preview_title?.visibility = if (!mData[position].title.isNullOrEmpty() && mData[position].media_type == "image") View.VISIBLE else View.INVISIBLE
                    // The indicator is 1-based: position 0 in a list of 5 passes 1 and 5 to
                    // number_indicator.
                    video_picture_preview_indicator?.text = getString(R.string.number_indicator, position + 1, mData.size)

                }
            }
        })
        // Sets the captions for the starting page directly, because these lines do not depend on
        // the page listener firing for it.
        if (!mData.isNullOrEmpty()) {
            if (!mData[currentIndex].title.isNullOrEmpty() && mData[currentIndex].media_type == "image") {
                video_picture_preview_title?.text = TextFormatter.replaceSymbolTokens(mData[currentIndex].title)
            }
            if (!mData[currentIndex].time_title.isNullOrEmpty() && mData[currentIndex].media_type == "image") {
                video_picture_time_title?.text = mData[currentIndex].time_title
                video_picture_time_title.visibility = View.VISIBLE
            } else {
                video_picture_time_title.visibility = View.GONE
            }
            if (!mData[currentIndex].download_time_title.isNullOrEmpty() && mData[currentIndex].media_type == "image") {
                video_picture_download_time_title?.text = mData[currentIndex].download_time_title
                video_picture_download_time_title.visibility = View.VISIBLE
            } else {
                video_picture_download_time_title.visibility = View.GONE
            }
        }

        video_picture_preview_title?.visibility = if (!mData[currentIndex].title.isNullOrEmpty() && mData[currentIndex].media_type == "image") View.VISIBLE else View.INVISIBLE
        // Uses the same 1-based format as the page listener, here from currentIndex.
        video_picture_preview_indicator?.text = getString(R.string.number_indicator, currentIndex + 1, mData.size)
        // Starts only after the data and captions are set, so the first frame the animation shows
        // is the correct page.
        startEnterAnimation()
    }

    /**
     * Stops the service, shows the failure tip and error state, then hides the overlay after 1000
     * ms.
     */
    fun showDownloadFailed() {
        PhotoDownloadService.stopDownloadService(this@VideoPicturePreviewActivity)
        download_loading.visibility = View.VISIBLE
        download_loading?.let {
            it.setTipText(CodeUtil.getStringFromResource(R.string.photo_service_download_fail))
        }
        download_loading?.showCommonError("")
        download_loading?.postDelayed(
                { download_loading.hideLoading() }, 1000
        )
    }

    /**
     * Shows the success tip, then hides the overlay after 1000 ms, in the same way as the failure
     * path.
     */
    fun showDownloadSuccess() {
        download_loading.visibility = View.VISIBLE
        download_loading.setTipText(CodeUtil.getStringFromResource(R.string.photo_service_save_success))
        download_loading?.showSuccess()
        download_loading?.postDelayed(
                { download_loading.hideLoading() }, 1000
        )
    }

    /**
     * Handles only events of type "photo_service_picture"; when several flags are set, failure
     * wins over success and success wins over running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPhotoServiceDownloadStatusEvent(eventBean: PhotoServiceDownloadStatusEvent) {
        if (eventBean.type == "photo_service_picture") {
            if (eventBean.isFail == true) {
                showDownloadFailed()
            } else if (eventBean.isSuccess == true) {
                showDownloadSuccess()
            } else if (eventBean.isRunning == true) {
                //  图片存储 开始下载
                if (download_loading.isLoadingHidden() || download_loading.visibility == View.GONE) {
                    download_loading.visibility = View.VISIBLE
                    download_loading.showLoading()
                }
                // A progress value of 42 is passed to the progress string as "42%".
                download_loading.setDownLoadText(CodeUtil.getStringFromResource(R.string.photo_service_download_progress, eventBean.progress.toString() + "%"))
            }
        }
    }

    /**
     * Delivered while onCreate registers. retriveIntent runs first because the bounds check needs
     * currentIndex: with a list of 3, an index of 3 finishes the activity without building the
     * view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveSticky(bannerList: ArrayList<CommonModelBanner>) {
        retriveIntent()

        if (bannerList.isEmpty() || currentIndex < 0 || bannerList.size <= currentIndex) {
            finish()
        } else {
            mData = bannerList

            initView()
        }
    }

    /**
     * Loads the index, the two scale ratios and the two flags from the extras that openWithOptions
     * wrote.
     */
    fun retriveIntent() {
        currentIndex = intent?.getIntExtra("index", 0) ?: 0
        widthRatio = ScreenUtil.getScreenSize() / (intent?.getIntExtra("width", 0) ?: 0)
        heightRatio = ScreenUtil.getScreenSize() / (intent?.getIntExtra("height", 0) ?: 0)
        canSave = intent.getBooleanExtra("canSave", false)
        isPhotoPage = intent.getBooleanExtra("isPhoto", false)
    }

    /**
     * Returns the source view's screen x minus the pager's current screen x; a source at 200 and a
     * pager at 0 give 200, the x that puts the pager over the source.
     */
    fun getOffsetX(): Float {
        var originX = intent.getIntExtra("x", 0).toFloat()
        val array = IntArray(2)
        video_picture_preview_viewpager?.getLocationOnScreen(array)
        var localX = array[0].toFloat()
        return originX - localX
    }

    /**
     * Same as getOffsetX but for the vertical screen coordinate, taken from the "y" extra.
     */
    fun getOffsetY(): Float {
        val originY = intent.getIntExtra("y", 0).toFloat()
        val array = IntArray(2)
        video_picture_preview_viewpager?.getLocationOnScreen(array)
        val localY = array[1].toFloat()
        return originY - localY
    }

    /**
     * Shrinks the pager to the source view's size and moves it over the source's position, which
     * is where the enter animation starts.
     */
    fun resetTransform() {
        video_picture_preview_viewpager?.scaleX = 1 / widthRatio
        video_picture_preview_viewpager?.scaleY = 1 / heightRatio
        val tranX = getOffsetX()
        val tranY = getOffsetY()
        video_picture_preview_viewpager?.x = tranX
        video_picture_preview_viewpager?.y = tranY
    }

    /**
     * Runs all five animators at once for 350 ms, so they all end together.
     */
    fun playTogether(translateXAnim: ValueAnimator, translateYAnim: ValueAnimator, scaleYAnim: ValueAnimator,
                     scaleXAnim: ValueAnimator, alphaAnim: ValueAnimator) {
        val set = AnimatorSet()
        set.playTogether(translateXAnim, translateYAnim, scaleYAnim, scaleXAnim, alphaAnim)
        set.duration = 350
        set.start()
    }

    /**
     * Animates from the source view's bounds to full size at x and y 0, while alpha goes from 0 to
     * 1.
     */
    fun startEnterAnimation() {
        resetTransform()
        val translateXAnim = createTranslateXAnimator(video_picture_preview_viewpager?.x
                ?: 0f, 0f)
        val translateYAnim = createTranslateYAnimator(video_picture_preview_viewpager?.y
                ?: 0f, 0f)
        val scaleYAnim = createScaleYAnimator(1 / heightRatio, 1f, false)
        val scaleXAnim = createScaleXAnimator(1 / widthRatio, 1f, false)
        val alphaAnim = createAlphaAnimator(0f, 1f)
        playTogether(translateXAnim, translateYAnim, scaleYAnim, scaleXAnim, alphaAnim)
    }

    /**
     * Scales back toward the source view's size and fades to 0.5. The finish listener is attached
     * to the vertical translation, which ends together with the rest of the set.
     */
    fun startExitAnimation() {
        val tranX = getOffsetX()
        val tranY = getOffsetY()
        val translateXAnim = createTranslateXAnimator(video_picture_preview_viewpager?.x
                ?: 0f, video_picture_preview_viewpager?.x ?: (tranX + 0f))
        val translateYAnim = createTranslateYAnimator(video_picture_preview_viewpager?.y
                ?: 0f, video_picture_preview_viewpager?.y ?: (tranY + 0f))
        val scaleYAnim = createScaleYAnimator(1f, 1 / heightRatio, true)
        val scaleXAnim = createScaleXAnimator(1f, 1 / widthRatio, true)
        val alphaAnim = createAlphaAnimator(1f, 0.5f)
        addFinishListener(translateYAnim)
        playTogether(translateXAnim, translateYAnim, scaleYAnim, scaleXAnim, alphaAnim)
    }

    /**
     * When pivot is true, sets the pager's pivotY to start before building an animator that writes
     * each value into scaleX.
     */
    fun createScaleXAnimator(start: Float, end: Float, pivot: Boolean): ValueAnimator {
        if (pivot) {
            video_picture_preview_viewpager?.pivotY = start
        }
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val scale = it.animatedValue as Float
            video_picture_preview_viewpager?.scaleX = scale
        }

        return anim
    }

    /**
     * When pivot is true, sets the pager's pivotX to start before building an animator that writes
     * each value into scaleY.
     */
    fun createScaleYAnimator(start: Float, end: Float, pivot: Boolean): ValueAnimator {
        if (pivot) {
            video_picture_preview_viewpager?.pivotX = start
        }
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val scale = it.animatedValue as Float
            video_picture_preview_viewpager?.scaleY = scale


        }

        return anim
    }

    /**
     * Writes the absolute x position on every frame, not a translation offset.
     */
    fun createTranslateXAnimator(start: Float, end: Float): ValueAnimator {
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val tranX = it.animatedValue as Float
            video_picture_preview_viewpager?.x = tranX
        }

        return anim
    }

    /**
     * Writes the absolute y position on every frame, in the same way as the x animator.
     */
    fun createTranslateYAnimator(start: Float, end: Float): ValueAnimator {
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val tranY = it.animatedValue as Float
            video_picture_preview_viewpager?.y = tranY
        }

        return anim
    }

    /**
     * Writes each animated value into the pager's alpha.
     */
    fun createAlphaAnimator(start: Float, end: Float): ValueAnimator {
        val anim = ValueAnimator.ofFloat(start, end)
        anim.addUpdateListener {
            val alpha = it.animatedValue as Float
            video_picture_preview_viewpager?.alpha = alpha
        }

        return anim
    }

    /**
     * Finishes with no window transition once the animation ends, so only the shrink is seen.
     */
    fun addFinishListener(translateYAnim: ValueAnimator) {
        translateYAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(0, 0)
            }
        })
    }

    companion object {
        /**
         * Opens the preview with saving on and the photo-page behaviour off.
         */
        fun open(context: Context?, view: View, index: Int, bannerList: ArrayList<CommonModelBanner>) {
            openWithOptions(context, view, index, bannerList, true, false)
        }

        /**
         * Does nothing when context is null. The view's screen position and size become the extras
         * that the animations scale and offset from.
         */
        fun openWithOptions(context: Context?, view: View, index: Int, bannerList: ArrayList<CommonModelBanner>, canSave: Boolean, isPhoto: Boolean) {
            context?.let {
                // Posted before startActivity so the list is waiting when the new activity
                // registers in onCreate.
                EventBus.getDefault().postSticky(bannerList)
                val intent = Intent(context, VideoPicturePreviewActivity::class.java)
                intent.putExtra("index", index)
                val array = IntArray(2)
                view.getLocationOnScreen(array)
                intent.putExtra("x", array[0])
                intent.putExtra("y", array[1])
                intent.putExtra("width", view.width)
                intent.putExtra("height", view.height)
                intent.putExtra("canSave", canSave)
                intent.putExtra("isPhoto", isPhoto)
                context.startActivity(intent)
                // The cast throws when the context is not an AppCompatActivity; the exception is
                // logged, and the activity has already been started.
                try {
                    (context as AppCompatActivity).overridePendingTransition(0, 0) // 不要启动转场动画
                } catch (e: Exception) {
                    Timber.INSTANCE.a(e)
                }
            }
        }
    }
}
