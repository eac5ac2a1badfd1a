/*
 * Shows a trip share poster built from a title, a date, a background image and a list of selected
 * trip items. start sends WeChat shares straight through ShareManager. Otherwise it passes these
 * values as intent extras to this activity, whose delegated properties read them back. onCreate
 * sets showTime, runs the base setup and then initView. initView binds each view and hands the
 * item list to a vertical RecyclerView.
 */
package com.torbetix.app.share.activity.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.extraOf
import app.extensions.setTextWithGone
import app.share.detail.adapter.trip.TripSelectAdapter
import app.util.DrawableFactory
import app.util.ImageLoader
import com.torbetix.app.R
import com.torbetix.app.share.activity.SharePosterActivity
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.ShareDialog
import app.share2.ShareManager

/**
 * 我的行程分享海报
 */
class MyTripShareActivity : SharePosterActivity() {

    val titleStr by extraOf<String>(PARAM_TITLE)

    val imgUrl by extraOf<String>(PARAM_IMAGE_URL)

    val dateStr by extraOf<String>(PARAM_DATE)

    @Suppress("UNCHECKED_CAST")
    val listData by extraOf<ArrayList<TripSelectItemData>>(PARAM_DATA_LIST)

    override val shareView: Int get() {
        return R.layout.activity_my_trip_share
    }

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // showTime is assigned before super.onCreate, so the 500 ms value is already in place
        // while the base class's onCreate runs.
        showTime = 500L
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        ImageLoader.INSTANCE.loadBitmapSimple(this, imgUrl) {
            // The background image is applied from the load callback, passing the URL together
            // with the loaded bitmap.
            loadImage(1, findViewById<AsyncImageView>(R.id.trip_share_bg_img), imgUrl, it)
        }
        findViewById<AsyncImageView?>(R.id.trip_share_bg_color)?.apply {
            background = DrawableFactory.INSTANCE.createColorGradient(intArrayOf())
        }
        // setTextWithGone is used for both title and date, and the nullable lookups skip any view
        // the layout lacks.
        findViewById<AutoResizeTextView?>(R.id.trip_share_title)?.setTextWithGone(titleStr)
        findViewById<TextView?>(R.id.trip_share_date)?.setTextWithGone(dateStr)
        findViewById<RecyclerView?>(R.id.my_trip_recycler)?.let {
            // The adapter is built from a fresh lookup of the same recycler id rather than from
            // it. It receives listData before the layout manager is attached.
            it.adapter = TripSelectAdapter(findViewById(R.id.my_trip_recycler))
                .apply { setData(listData) }
            // The layout is vertical with reverseLayout false, so items are drawn top to bottom in
            // listData order.
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off for this list.
            it.isNestedScrollingEnabled = false
        }
    }

    companion object {
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_DATE = "param_date"
        private const val PARAM_IMAGE_URL = "param_image_url"
        private const val PARAM_DATA_LIST = "param_data_list"

        /**
         * 微信渠道直接分享，其余渠道打开海报页
         */
        fun start(
            context: Context?, shareType: String, titleStr: String, imageUrl: String, dateStr: String,
            listData: ArrayList<TripSelectItemData>, shareInfo: ShareInfo?
        ) {
            // A null context returns at once. A WECHAT share with a null shareInfo also returns,
            // while a WECHAT share with shareInfo is sent directly without opening this page.
            context ?: return
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                shareInfo ?: return
                ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo)
                return
            }
            // titleStr, imageUrl, dateStr and listData are non-null parameters. shareInfo may be
            // null and is still written into the intent here.
            val intent = Intent(context, MyTripShareActivity::class.java).apply {
                putExtra("param_share_type", shareType)
                putExtra("param_share_info", shareInfo)
                putExtra(PARAM_TITLE, titleStr)
                putExtra(PARAM_IMAGE_URL, imageUrl)
                putExtra(PARAM_DATE, dateStr)
                putExtra(PARAM_DATA_LIST, listData)
            }
            context.startActivity(intent)
        }
    }

}
