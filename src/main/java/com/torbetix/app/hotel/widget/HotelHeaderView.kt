/*
 * Shows the hotel detail header: a swipeable cover banner, an image-count badge or a video play
 * button for the current slide, a page indicator, and child info and table views. setHotelData
 * drives it. It stores the detail data, builds one image view per slide that has an image URL,
 * hands those views to the pager adapter, and picks the pager's stretch model. Page changes report
 * analytics and swap the badge and play button. The stretch callbacks, handled only for model 16,
 * move those controls with the pull, update the pull hint's text and arrow, and open the atlas
 * screen once the pull is far enough. Pager positions and slides stay aligned because
 * addBannerViews and slideAt both skip slides with an empty image URL.
 */
package com.torbetix.app.hotel.widget

import android.app.Activity
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.tencent.bugly.crashreport.BuglyLog
import com.torbetix.app.R
import app.analytics.AnalyticsTracker
import com.torbetix.app.hotel.HotelAtlasActivity
import app.hotel.adapter.ViewPagerAdapter as RoomOrderAdapter
import com.torbetix.app.hotel.model.HotelDetailResponse
import app.listener.ValueListener
import com.torbetix.app.hotel.widget.stretch.IndicatorView
import com.torbetix.app.hotel.widget.stretch.StretchPager
import app.media.storage.ScreenUtil
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.ui.VideoPicturePreviewActivity
import app.util.AppNative
import app.util.DensityUtils
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.h_2

/**
 * The view needs an Activity so it can start the atlas and preview screens. It is the click
 * listener for every banner image and the pager's stretch listener, which is why it implements
 * ValueListener.
 */
class HotelHeaderView(
    private val activity: Activity, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(activity, attrs, defStyleAttr), View.OnClickListener, ValueListener {
    // 0: below the threshold, 1: release to open the atlas, 2: beyond the max pull distance
    private var pullState = 0
    /**
     * Set only when setHotelData gets non-null data, so a later null call keeps the previous id
     * and title.
     */
    private var hotelId: String? = null
    private var hotelTitle: String? = null
    private var detailData: HotelDetailResponse.HotelDetailData? = null
    /**
     * Holds one view per slide with a non-empty image URL, in slide order, so index i is pager
     * page i.
     */
    private val bannerViews: MutableList<View?> = ArrayList()
    /**
     * Pull distances in pixels. With 24dp and 34dp, a pull up to 24dp is state 0, past 34dp is
     * state 2, and anything between is state 1.
     */
    private var pullThreshold: Int = DensityUtils.dpToPx(24)
    private var maxPullDistance: Int = DensityUtils.dpToPx(34)
    /**
     * A copy of the current cover slides, refilled on each setHotelData call and read only by
     * addBannerViews.
     */
    private val banners: MutableList<CommonModelBanner> = ArrayList()
    /**
     * A single LayoutParams instance shared by every banner image view.
     */
    private val bannerLP = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
    )
    /**
     * Inflated without a parent. It becomes the pager's stretch header in setHotelData, and the
     * pull callbacks update its text and arrow.
     */
    private var pullHeaderView: View? = null
    private var pagerAdapter: RoomOrderAdapter? = RoomOrderAdapter()
    /**
     * The image-count badge's and play button's own RelativeLayout params, cached in init.
     * Changing their rightMargin and then calling requestLayout moves those controls.
     */
    private var lp1: RelativeLayout.LayoutParams? = null
    private var lp2: RelativeLayout.LayoutParams? = null

    fun getContextActivity(): Activity {
        return activity
    }

    /**
     * Handles taps on banner images. The Int tag set in addBannerViews identifies the page for
     * analytics. Any tap opens the atlas with request code 4097 when the hotel has at least one
     * image.
     */
    override fun onClick(v: View?) {
        h_2.a(this, v)
        if (v != null) {
            if (v.getTag(R.string.hotel_point) is Int) {
                val tag =
                v.getTag(R.string.hotel_point)
                val position = tag as Int

                // slideAt filters the slides again on each call, so its result depends on
                // detailData at click time.
                val mediaType = slideAt(position)?.media_type
                val mediaTitle = slideAt(position)?.title
                AnalyticsTracker.trackEvent(
                    "click_hotel_detail_banner", "", mapOf(
                        "ID" to hotelId,
                        "title" to hotelTitle,
                        "media_type" to mediaType,
                        "media_title" to mediaTitle,
                    )
                )
                BuglyLog.e(
                    "CDP上报日志",
                    "click_hotel_detail_banner".plus("点击的").plus(mediaTitle)
                )
            }
        }
        // A tap with no Int tag still reaches this step, so the atlas opens whenever image_count
        // is positive.
        if (detailData != null && detailData!!.image_count > 0) {
            HotelAtlasActivity.start(activity, hotelId, hotelTitle, 4097)
        }
    }

    init {
        LayoutInflater.from(activity).inflate(R.layout.view_hotel_header, this, true)
        setOrientation(VERTICAL)
        pullHeaderView = LayoutInflater.from(activity).inflate(R.layout.item_hotel_pager_right, null)

        // banner height follows a fixed ratio of the screen width
        run {
            val params = findViewById<RelativeLayout?>(R.id.hotel_header_banner_viewpager_layout)
                ?.getLayoutParams()
            if (params != null) {
                params.height = (ScreenUtil.screenWidth().toFloat() / (375 / 280f)).toInt()
            }
        }

        run {
            val params =
                findViewById<View?>(R.id.hotel_header_banner_viewpager_mack)?.getLayoutParams()
            // The mask height is screen width / 3.75, or 288 px on a 1080 px screen. Both views
            // are resized only if they exist in the layout.
            if (params != null) {
                params.height =
                    (ScreenUtil.screenWidth().toFloat() / 3.75f).toInt()
            }
        }

        val viewPager = findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
        viewPager.setAdapter(pagerAdapter)
        // Stretch events from the pager arrive at onSizeChanged, onOffsetChanged and
        // onIndexChanged.
        findViewById<StretchPager>(R.id.hotel_header_banner_viewpager).setOnStretchListener(this)
        val imageCountLayout = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
        if (imageCountLayout != null) {
            imageCountLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    h_2.a(this, v)
                    if (detailData != null && detailData!!.image_count > 0) {
                        HotelAtlasActivity.start(
                            getContextActivity(), hotelId, hotelTitle, 4097
                        )
                    }
                }
            })
        }
        val bannerPlay = findViewById<ImageView?>(R.id.hotel_header_banner_play)
        if (bannerPlay != null) {
            // The preview opens with a list of at most one item, the slide on the current page,
            // starting at index 0. With no data, or no matching slide, the list is empty.
            bannerPlay.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    h_2.a(this, v)
                    val play: ArrayList<CommonModelBanner> =
                        ArrayList<CommonModelBanner>()
                    if (detailData != null) {
                        val pager =
                            findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
                        val currentItem = pager.getCurrentItem()
                        // The current pager item indexes the slides that have an image URL.
                        slideAt(currentItem)?.let { play.add(it) }
                    }
                    VideoPicturePreviewActivity.open(getContextActivity(), v, 0, play)
                }
            })
        }
        findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Every selected page sends a tracking event. The badge and play button are
                // updated only once data has been set.
                override fun onPageSelected(position: Int) {
                    BuglyLog.e("CDP上报日志", "click_hotel_detail_banner自动滚动")
                    val mediaType = slideAt(position)?.media_type
                    val mediaTitle = slideAt(position)?.title
                    AnalyticsTracker.trackEvent(
                        "click_hotel_detail_banner", "", mapOf(
                            "ID" to hotelId,
                            "title" to hotelTitle,
                            "media_type" to mediaType,
                            "media_title" to mediaTitle,
                        )
                    )
                    if (detailData != null) {
                        setCoverControlsPriority(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        val findViewById = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
        // The casts assume both controls are direct children of a RelativeLayout. These params are
        // the same objects the views hold, so later edits to them take effect.
        lp1 = (if (findViewById == null) null else findViewById.getLayoutParams()) as RelativeLayout.LayoutParams?
        val imageIcon = findViewById<ImageView?>(R.id.hotel_header_banner_play)
        lp2 = (if (imageIcon == null) null else imageIcon.getLayoutParams()) as RelativeLayout.LayoutParams?
    }


    /**
     * A slide with media_type "video" shows the play button and hides the count badge. Any other
     * type shows the badge and hides the button, and so does a null slide, because a null String's
     * equals returns false. If image_count is 0, both controls are hidden whatever the media type.
     */
    private fun setCoverControlsPriority(position: Int) {
        if (detailData != null) {
            val mediaType = slideAt(position)?.media_type
            if (mediaType.equals("video")) {
                findViewById<ImageView>(R.id.hotel_header_banner_play).setVisibility(VISIBLE)
                findViewById<LinearLayout>(R.id.hotel_image_count_layout).setVisibility(GONE)
            } else {
                findViewById<ImageView>(R.id.hotel_header_banner_play).setVisibility(GONE)
                findViewById<LinearLayout>(R.id.hotel_image_count_layout).setVisibility(VISIBLE)
            }

            if (detailData!!.image_count == 0) {
                findViewById<ImageView>(R.id.hotel_header_banner_play).setVisibility(GONE)
                findViewById<LinearLayout>(R.id.hotel_image_count_layout).setVisibility(GONE)

            }

        }
    }

    // Maps a pager page index to its slide; slides without an image URL have no page.
    private fun slideAt(position: Int) =
        detailData?.cover_slides?.filter { !TextUtils.isEmpty(it?.image_url) }?.getOrNull(position)

    /**
     * Adds the listener alongside the internal page listener set in init instead of replacing it.
     */
    fun setOnPageChangedListener(listener: ViewPager.OnPageChangeListener) {
        val viewPager = findViewById<StretchPager?>(R.id.hotel_header_banner_viewpager)
        viewPager?.addOnPageChangeListener(listener)
    }

    fun setSelected(position: Int) {
        val table = findViewById<HotelTableView?>(R.id.hotel_header_detail_table)
        table?.setSelected(position)
    }

    /**
     * Called with the live pull offset. While the offset is negative, each visible control's right
     * margin becomes 14dp minus the offset, so it moves left by the pull amount. For example, at
     * 3x density with an offset of -30 px, the margin is 42 + 30 = 72 px. A zero or positive
     * offset restores 14dp. Hidden controls are left alone.
     */
    private fun setBannerAndMapMargin(offset: Int) {
        val countLayout = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
        if (countLayout != null && countLayout.getVisibility() == VISIBLE) {
            if (offset < 0) {
                if (lp1 != null) {
                    lp1!!.rightMargin = (DensityUtils.dpToPx(14f) - offset).toInt()
                }
            } else {
                if (lp1 != null) {
                    lp1!!.rightMargin = DensityUtils.dpToPx(14f).toInt()
                }
            }
            val layout = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
            layout?.requestLayout()
        }
        val bannerPlay = findViewById<ImageView?>(R.id.hotel_header_banner_play)
        if (bannerPlay != null && bannerPlay.getVisibility() == VISIBLE) {
            if (offset < 0) {
                if (lp2 != null) {
                    lp2!!.rightMargin = (DensityUtils.dpToPx(14f) - offset).toInt()
                }
            } else {
                if (lp2 != null) {
                    lp2!!.rightMargin = DensityUtils.dpToPx(14f).toInt()
                }
            }
            val findViewById = findViewById<ImageView?>(R.id.hotel_header_banner_play)
            findViewById?.requestLayout()
        }
    }

    /**
     * Null data clears detailData but leaves the views as they are. If cover_slides is null, the
     * whole header is hidden.
     */
    fun setHotelData(id: String?, data: HotelDetailResponse.HotelDetailData?) {
        detailData = data
        if (data != null) {
            hotelId = id
            hotelTitle = data.title
            val info = findViewById<HotelInfoView?>(R.id.hotel_header_detail_info)
            info?.bindHotelInfo(hotelId, data)
            if (data.cover_slides != null) {
                setVisibility(VISIBLE)
                // Both lists are cleared before rebuilding, so calling this again replaces the
                // pages and does not append to them.
                banners.clear()
                bannerViews.clear()
                data.cover_slides?.let {
                    banners.addAll(it)
                    addBannerViews()
                }
                // With images present, the pull header is attached and model 16 is set. The
                // stretch callbacks react only to index 16, so with model 0 pulling never opens
                // the atlas.
                if (data.image_count > 0) {
                    val imageCountText = findViewById<TextView>(R.id.hotel_image_count)
                    imageCountText.setText(data.image_count.toString())
                    findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
                        .setHeaderView(null, pullHeaderView)
                    // model 16 enables pulling the last page to open the atlas
                    findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
                        .setStretchModel(16)
                } else {
                    findViewById<StretchPager>(R.id.hotel_header_banner_viewpager)
                        .setStretchModel(0)
                }
                // The indicator gets the page count, not the slide count. It shows only with two
                // or more pages, and INVISIBLE keeps its space in the layout.
                val hotel_indicator = findViewById<IndicatorView>(R.id.hotel_indicator)
                hotel_indicator.bindPager(
                    bannerViews.size, findViewById<StretchPager?>(
                        R.id.hotel_header_banner_viewpager
                    )
                )
                findViewById<IndicatorView>(R.id.hotel_indicator)
                    .setVisibility(if (bannerViews.size > 1) VISIBLE else INVISIBLE)
                // Resets to the first page and sets the controls for page 0 directly, since
                // setting the current item may not fire onPageSelected.
                pagerAdapter?.setViews(bannerViews as MutableList<View>?)
                pagerAdapter?.notifyDataSetChanged()
                (findViewById<StretchPager?>(R.id.hotel_header_banner_viewpager))?.setCurrentItem(0)
                setCoverControlsPriority(0)
            } else {
                setVisibility(GONE)
            }
        }
    }

    /**
     * count counts only slides that produce a view. If slides 0 and 2 have URLs and slide 1 does
     * not, the views get tags 0 and 1, which matches the indices slideAt uses.
     */
    private fun addBannerViews() {
        var count = 0
        for (banner in banners) {
            if (!TextUtils.isEmpty(banner.image_url)) {
                count++
                val imageView = AsyncImageView(activity)
                imageView.setOnClickListener(this)
                // page index read back in onClick
                imageView.setTag(R.string.hotel_point, count - 1)
                imageView.setLayoutParams(bannerLP)
                imageView.loadUrlWithOptions(banner.image_url)
                bannerViews.add(imageView)
            }
        }
    }

    /**
     * Called as the pull offset changes. It moves the controls, then sorts abs(offset) into a pull
     * state. With a 72 px threshold and a 102 px maximum (3x density), an offset of -90 gives
     * state 1 and -110 gives state 2. The second test only catches distances over the maximum,
     * because the first test already took every distance up to the threshold.
     */
    override fun onSizeChanged(index: Int, offset: Int) {
        if (16 == index) {
            Log.e("onScrolled", offset.toString())
            setBannerAndMapMargin(offset)
            val state: Int = if (Math.abs(offset) <= pullThreshold) {
                0
            } else if (pullThreshold + 1 > Math.abs(offset) || maxPullDistance < Math.abs(offset)) {
                2
            } else {
                1
            }
            // The hint views are updated only when the state changes. The arrow returns to 0° only
            // when going from state 1 to state 0. State 1 gives 90°, and every other change gives
            // 180°.
            if (state != pullState) {
                val tvText = pullHeaderView!!.findViewById<TextView>(R.id.tv_pull)
                val ivPull = pullHeaderView!!.findViewById<ImageView>(R.id.iv_pull)
                when (state) {
                    0 -> tvText.setText(AppNative.getString(R.string.hotel_slide_to_view_atlas))
                    1, 2 -> tvText.setText(AppNative.getString(R.string.hotel_release_view_atlas))
                }
                if (state == 0 && 1 == pullState) {
                    ivPull.setRotation(0f)
                } else if (1 == state) {
                    ivPull.setRotation(90f)
                } else {
                    ivPull.setRotation(180f)
                }
            }
            // Stored on every call, so the next call compares against the latest state.
            pullState = state
        }
    }

    /**
     * Called when the pull offset settles. Both visible controls get their 14dp right margin back.
     * A signed offset at or above the threshold opens the atlas with request code 4097.
     */
    override fun onOffsetChanged(index: Int, offset: Int) {
        if (16 == index) {
            val countLayout = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
            if (countLayout != null && countLayout.getVisibility() == VISIBLE) {
                if (lp1 != null) {
                    lp1!!.rightMargin = DensityUtils.dpToPx(14f).toInt()
                }
                val layout = findViewById<LinearLayout?>(R.id.hotel_image_count_layout)
                layout?.requestLayout()
            }
            val bannerPlay = findViewById<ImageView?>(R.id.hotel_header_banner_play)
            if (bannerPlay != null && bannerPlay.getVisibility() == VISIBLE) {
                if (lp2 != null) {
                    lp2!!.rightMargin = DensityUtils.dpToPx(14f).toInt()
                }
                val findViewById = findViewById<ImageView?>(R.id.hotel_header_banner_play)
                findViewById?.requestLayout()
            }

            if (offset >= pullThreshold) {
                HotelAtlasActivity.start(activity, hotelId, hotelTitle, 4097)
            }
        }
    }

    /**
     * Restores the pull hint's default text and clears any animation on its arrow. The adapter is
     * then refreshed so the pager rebuilds its pages. pullState is not reset here.
     */
    override fun onIndexChanged(index: Int) {
        if (16 == index) {
            val tvText = pullHeaderView!!.findViewById<TextView>(R.id.tv_pull)
            val ivPull = pullHeaderView!!.findViewById<ImageView>(R.id.iv_pull)
            ivPull.clearAnimation()
            tvText.setText(AppNative.getString(R.string.hotel_slide_to_view_atlas))
            pagerAdapter?.notifyDataSetChanged()
        }
    }
}
