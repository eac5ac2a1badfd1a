/*
 * Shows a single-day trip share poster: a background image, a title and up to six schedule
 * sections taken from one TripDetail. start either shares straight to WeChat or opens this
 * activity with the detail as an extra, which the delegated properties read back. onCreate sets
 * showTime before the base setup and then calls initView. initView binds the header and calls
 * showDetails, which fills each section only when the TripDetail has data for it.
 */
package com.torbetix.app.share.activity.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import app.extensions.extraOf
import app.extensions.setTextWithGone
import app.share2.ShareManager
import app.util.DrawableFactory
import app.util.ImageLoader
import com.torbetix.app.R
import com.torbetix.app.share.activity.SharePosterActivity
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.trip.model.TripDetailResponse
import com.torbetix.app.trip.widget.TripDetailListView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog

/**
 * 行程分享海报
 */
class TripShareActivity : SharePosterActivity() {

    val titleStr by extraOf<String>(PARAM_TITLE)

    val imgUrl by extraOf<String>(PARAM_IMAGE_URL)

    /**
     * Despite its name, this holds a single TripDetail, whose hotel, morning, lunch, afternoon,
     * dinner and night values drive showDetails.
     */
    val listData by extraOf<TripDetailResponse.TripDetail>(PARAM_DATA_LIST)

    override val shareView: Int get() {
        return R.layout.activity_trip_share
    }

    override fun interceptGeneratePicture(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // showTime is set before super.onCreate so the 500 ms value is in place while the base
        // class's onCreate runs.
        showTime = 500L
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        ImageLoader.INSTANCE.loadBitmapSimple(this, imgUrl) {
            loadImage(1, findViewById<AsyncImageView>(R.id.trip_share_bg_img), imgUrl, it)
        }
        findViewById<AsyncImageView>(R.id.trip_share_bg_color).apply {
            background = DrawableFactory.INSTANCE.createColorGradient(intArrayOf())
        }
        findViewById<AppTextView>(R.id.trip_share_title).setTextWithGone(titleStr)
        // The date view is always hidden, so this poster shows no date line whatever start
        // received.
        findViewById<TextView>(R.id.trip_share_date).isVisible = false
        showDetails()
    }

    /**
     * Sets the detail header, then fills one TripDetailListView for each section that is present.
     * Each call passes the section's label, its icon, its data and an index from 0 to 5 in the
     * order hotel, morning, lunch, afternoon, dinner, night. A section whose value is null is
     * skipped, and its view stays as the layout defines it.
     */
    fun showDetails() {
        findViewById<TextView?>(R.id.trip_detail_title)?.apply {
            text = getString(R.string.trip_detail_end)
        }
        // A null check cannot smart-cast a delegated property, so each access below still uses ?.
        // on listData.
        if (listData != null) {
            // Example: a TripDetail with only hotel and dinner set fills trip_detail_view_hotel
            // with index 0 and trip_detail_view_dinner with index 4. The other four views are left
            // untouched.
            listData?.hotel?.apply {
                // Inside apply, this is the section value itself, passed as the third argument.
                findViewById<TripDetailListView>(R.id.trip_detail_view_hotel).showDetail(
                    getString(R.string.trip_detail_hotel), R.drawable.itinerary_hotel_light,
                    this, 0, true
                )
            }
            listData?.morning?.apply {
                findViewById<TripDetailListView>(R.id.trip_detail_view_morning_schedule).showDetail(
                    getString(R.string.trip_detail_morning), R.drawable.itinerary_play_light,
                    this, 1, true
                )
            }
            listData?.lunch?.apply {
                findViewById<TripDetailListView>(R.id.trip_detail_view_lunch).showDetail(
                    getString(R.string.trip_detail_lunch), R.drawable.itinerary_dine_light,
                    this, 2, true
                )
            }
            listData?.afternoon?.apply {
                findViewById<TripDetailListView>(R.id.trip_detail_view_afternoon_schedule).showDetail(
                    getString(R.string.trip_detail_afternoon), R.drawable.itinerary_play_light,
                    this, 3, true
                )
            }
            listData?.dinner?.apply {
                findViewById<TripDetailListView>(R.id.trip_detail_view_dinner).showDetail(
                    getString(R.string.trip_detail_dinner), R.drawable.itinerary_dine_light,
                    this, 4, true
                )
            }
            listData?.night?.apply {
                findViewById<TripDetailListView>(R.id.trip_detail_view_night_schedule).showDetail(
                    getString(R.string.trip_detail_night), R.drawable.itinerary_night_light,
                    this, 5, true
                )
            }
        }
    }

    companion object {
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_IMAGE_URL = "param_image_url"
        private const val PARAM_DATA_LIST = "param_data_list"

        /**
         * 微信渠道直接分享，其余渠道打开海报页
         */
        fun start(
            context: Context?, shareType: String, pageType: Int, titleStr: String, imageUrl: String, dateStr: String,
            listData: TripDetailResponse.TripDetail, shareInfo: ShareInfo?
        ) {
            // A null context, or a WECHAT share without shareInfo, returns silently. A WECHAT
            // share with shareInfo goes straight to ShareManager and never opens this page.
            context ?: return
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                shareInfo ?: return
                ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo)
                return
            }
            // pageType and dateStr are written under literal keys, unlike title, image and detail,
            // which use this class's constants.
            val intent = Intent(context, TripShareActivity::class.java).apply {
                putExtra("param_share_type", shareType)
                putExtra("param_page_type", pageType)
                putExtra("param_share_info", shareInfo)
                putExtra(PARAM_TITLE, titleStr)
                putExtra(PARAM_IMAGE_URL, imageUrl)
                putExtra("param_date", dateStr)
                putExtra(PARAM_DATA_LIST, listData)
            }
            context.startActivity(intent)
        }
    }

}
