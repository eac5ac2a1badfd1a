/*
 * Shows a full-screen, swipeable preview of a PhotoItem list that arrives through intent extras,
 * opening at a given index. start() puts the index and list into the intent, and onCreate reads
 * them back in retriveIntent before initView hands them to the pager view and sets the page
 * counter. A swipe dismiss, an image tap and the cancel button all go through onBackPressed, which
 * closes the screen. The confirm button posts a SureEvent on EventBus and then closes the screen.
 */
package com.torbetix.app.photoselect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.utils.Timber
import app.util.AppNative
import kotlinx.android.synthetic.main.activity_photo_preview.*
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class PhotoPreviewActivity : BaseActivity() {

    private var index: Int = 0
    private var mData: ArrayList<PhotoItem> = arrayListOf()

    private var backHandled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preview)
        setTransparentImmersionBar(null)
        // This must run before initView, because initView reads index and mData to fill the pager
        // and the counter.
        retriveIntent()
        initView()
    }

    private fun initView() {
        video_picture_preview_viewpager?.showPhotos(index, mData)
        video_picture_preview_viewpager?.setLayoutScrollListener(object :
            PhotoPreviewView.LayoutScrollListener {
            override fun onDismiss() {
                onBackPressed()
            }
        })

        video_picture_preview_viewpager?.setImageOnClickListener(object :
            PhotoPreviewView.ImageClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        cancle?.setOnClickListener {
            onBackPressed()
        }
        video_picture_preview_viewpager?.setOnCyclePageChangedListener {
            // A position past the end of mData leaves the counter unchanged. With 3 photos,
            // position 2 formats number_indicator with 3 and 3.
            if (it < mData.size) {
                video_picture_preview_indicator?.text =
                    getString(R.string.number_indicator, it + 1, mData.size)
            }
        }
        // Sets the counter for the starting page directly instead of waiting for a page-change
        // callback. Index 0 of 5 photos gives the arguments 1 and 5.
        video_picture_preview_indicator?.text =
            getString(R.string.number_indicator, index + 1, mData.size)
        // Locale.US keeps the count in ASCII digits on every device locale, producing the label
        // followed by the count in parentheses.
        mActivityPhotoSelectConfirm?.text = String.format(Locale.US,
            "%s(%d)", AppNative.getString(R.string.sure_2), mData.size)
        mActivityPhotoSelectConfirm?.setOnClickListener {
            // Any subscriber on the default bus gets the SureEvent before this preview finishes.
            EventBus.getDefault().post(PhotoSelectActivity.SureEvent())
            finish()
        }
    }

    override fun onBackPressed() {
        try {
            if (!backHandled)
                backHandled = true
        } catch (t: Exception) {
            Timber.INSTANCE.a(t)
        }
        // Finishes directly and never calls super.onBackPressed.
        finish()
    }

    companion object {
        fun start(context: Context?, index: Int, bannerList: ArrayList<PhotoItem>)  {
            context?.let {
                val intent = Intent(context, PhotoPreviewActivity::class.java)
                intent.putExtra("index",index)
                intent.putExtra("list", bannerList)
                it.startActivity(intent)
                try {
                    (it as AppCompatActivity).overridePendingTransition(0, 0)
                } catch (t: Exception) {
                    Timber.INSTANCE.a(t)
                }
            }
        }
    }

    private fun retriveIntent() {
        index = intent?.getIntExtra("index", 0) ?: 0
        mData = intent?.getSerializableExtra("list") as ArrayList<PhotoItem>
    }

}
