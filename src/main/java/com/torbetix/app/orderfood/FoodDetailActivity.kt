/*
 * Shows the detail page for one catering venue, identified by the "id" extra, and keeps its views
 * in step with the loaded data and the scroll position. requestData fetches the detail under tag
 * 0. setupView stores the result in mData and calls bindData, which writes a browsing-history row
 * and fills the banner, info, recommendation, introduction and order button. The toolbar listeners
 * send favourite changes through submitData, and submitSucess then flips the local flag and the
 * icon. The scroll listener drives banner autoplay, the toolbar background alpha and
 * toggleDetailPanel, which slides the bottom order panel in and out using two state flags.
 * orderFood logs analytics and opens ordering only when all three business flags allow it.
 */
package com.torbetix.app.orderfood

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.catering.model.CateringDetailResponse
import com.torbetix.app.orderfood.model.FoodCDP
import com.torbetix.app.share.activity.DineShopShareActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.ShareDialog
import app.util.DensityUtils
import app.util.DateHelper
import app.util.AppNative
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.location.LocationLabel
import app.alarm.ToastUtils
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.extensions.onClick
import app.media.storage.ScreenUtil
import kotlinx.android.synthetic.main.activity_food_detail.*

class FoodDetailActivity : NetworkTempleteActivity() {
    // Last loaded payload, null until setupView handles tag 0; every reader uses safe calls, so
    // clicks made before loading finishes do nothing.
    private var mData: CateringDetailResponse.CateringData? = null

    // Read from the intent extra "id", the same key start() writes, defaulting to "" when it is
    // absent.
    val mId by ExtraUtils.extraOfDefault("id", "")

    override fun getLayoutId(): Int {
        return R.layout.activity_food_detail
    }

    override fun retriveIntent() {
    }

    override fun initView() {
        this.setTransparentImmersionBar(catering_detail_tb)
        mLoadingView = this.catering_detail_loading
        catering_detail_banner_viewpager?.apply {
            setShowIndicator(true)
            setAutoPlay(true)
            setDurationTime(1000)
            setIntervalTime(3000)
            // The banner height follows the screen width; for example, a 1080 px wide screen gives
            // 1080 / 1.3392857 ≈ 806 px.
            layoutParams.height = (ScreenUtil.getScreenWidth() / 1.3392857F).toInt()
        }

        // Posted so it runs after the toolbar has been laid out; before then its bottom would be 0
        // and the background view would collapse.
        catering_detail_tb?.post {
            val barHeight = catering_detail_tb?.bottom ?: 0
            detail_tb_bg?.run {
                val p = layoutParams
                p.height = barHeight
                layoutParams = p
            }
        }
    }

    override fun onPause() {
        // Autoplay is released here and in onStop, and restarted in onResume, so the banner only
        // cycles while the page is in the foreground.
        catering_detail_banner_viewpager?.release()
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_restaurant_detail")
    }

    override fun onResume() {
        catering_detail_banner_viewpager?.resumeAutoPlay()
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_restaurant_detail")
    }

    override fun onStop() {
        catering_detail_banner_viewpager?.release()
        super.onStop()
    }

    override fun reSubmitData() {
        requestData(true)
    }

    // isShowLoading is ignored and true is always passed; tag 0 is the only case setupView
    // handles.
    override fun requestData(isShowLoading: Boolean) {
        fetchData(
            0
            , true, ApiClient.getApi().getCateringDetail(mId, LocationLabel.INSTANCE.getLocationKey())
        )
    }

    override fun setupView(tag: Int, isSuccess: Boolean, response: BaseResponse) {
        when (tag) {
            0 -> {
                // A response of any other type leaves mData null, so bindData binds nothing and
                // the coupon entry is hidden.
                mData = (response as? CateringDetailResponse)?.data
                bindData()
                catering_detail_info?.run {
                    showCouponEntry(
                        mData?.detail?.has_coupon ?: false
                        , mData?.detail?.group_id
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A null context is silently ignored; the id travels under the "id" key that mId reads.
         */
        fun start(context: Context?, id: String) {
            if (context != null) {
                ActivityLauncher.start(
                    context,
                    FoodDetailActivity::class.java,
                    "id" to id
                )
            }
        }
    }

    override fun initListener() {
        catering_detail_tb?.setShowLikeClickListener {
            // Acts only once the favourite state is known. It requests the opposite of the current
            // flag, but the local flag changes only in submitSucess after the call succeeds.
            mData?.extra?.favourited?.let { it ->
                requireLogin(this) {
                    submitData(
                        0,
                        ApiClient.getApi().setFavorite(
                            "catering",
                            mId,
                            !it
                        )
                    )

                    // Chosen from the old value: when it is false the user is adding a favourite,
                    // so the collect event is sent.
                    trackClickEvent(
                        if (!it) "click_restaurant_detail_collect"
                        else
                            "click_restaurant_detail_uncollect"
                    )
                }
            }
        }

        catering_detail_tb.setBackClickListener {
            trackClickEvent("click_restaurant_detail_return")

            finish()
        }

        catering_detail_tb?.setShowShareClickListener {
            trackClickEvent("click_restaurant_detail_share")

            // The share title is set before the dialog opens and falls back to "" when nothing has
            // loaded yet.
            ShareDialog.companion.onShareTitle(mId, mData?.detail?.title ?: "")
            ShareDialog.companion.show(this) { channel ->
                ShareDialog.companion.trackShareClick(mId, channel)

                // Sharing starts only after the detail has loaded; it passes the first cover slide
                // image and the opening and closing times formatted into catering_detail_time.
                mData?.detail?.let {
                    DineShopShareActivity.launch(
                        this@FoodDetailActivity,
                        "dine",
                        channel.name,
                        it.cover_slides?.firstOrNull()?.image_url,
                        it.title,
                        it.price,
                        0,
                        getString(
                            R.string.catering_detail_time,
                            it.service_time?.open ?: "",
                            it.service_time?.close ?: ""
                        ),
                        it.position?.address,
                        it.introduction,
                        it.hot_products,
                        mData?.share_info
                    )
                }

            }
        }

        detail_nested_scroll_view?.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY == 0) {
                catering_detail_banner_viewpager?.resumeAutoPlay()
            } else {
                catering_detail_banner_viewpager?.release()
            }
            // The background fades in over the first 280 px of scroll; for example, scrollY 140
            // gives alpha 0.5, and anything above 280 stays at 1.
            detail_tb_bg?.alpha = if (scrollY.toFloat() > 280F) 1F else (scrollY.toFloat() / 280F)
            // The bottom panel is driven only when the booking button is shown; otherwise it stays
            // in its initial hidden state.
            if (mData?.detail?.is_show_book_button == true) {

                // These are child containers inside the info view, so their tops are relative to
                // catering_detail_info rather than to the scroll content.
                val infoTop = catering_detail_info.findViewById<ConstraintLayout>(
                    R.id.view_catering_info_con
                ).top
                val orderTvHeight =
                    catering_detail_info.findViewById<ConstraintLayout>(
                        R.id.view_catering_info_order
                    ).let { (it?.bottom ?: 0) - (it?.top ?: 0) }

                val foodInfoTop = catering_detail_info.top
                val foodInfoBottom = catering_detail_tb?.bottom ?: 0
                // Scroll position at which the order row slides under the title bar
                val viewInfoOrder =
                    foodInfoTop + infoTop + orderTvHeight - foodInfoBottom - DensityUtils.a(15)

                Timber.INSTANCE.a(
                    "scrollY --->> $scrollY,infoTop---》$viewInfoOrder" +
                            ",foodInfoTop ---》$foodInfoTop, " +
                            "titleBarHeight --->> $foodInfoBottom" +
                            " , viewInfoOrderBottom --->> $infoTop"
                )
                // This runs on every scroll event. Repeat calls in the same direction are no-ops
                // because of the flags in toggleDetailPanel, so the panel animates only when
                // scrollY crosses the threshold.
                if (scrollY < viewInfoOrder) {
                    toggleDetailPanel(
                        false
                    )
                } else {
                    toggleDetailPanel(
                        true
                    )
                }
            }
        }

        catering_detail_banner_viewpager?.setOnClickListener {
            // The lambda argument is the clicked slide index, used to look up that slide's media
            // details for the event.
            val option = mData?.detail?.cover_slides?.get(it)
            AnalyticsTracker.onEvent(
                "click_restaurant_detail_banner",
                mapOf(
                    "material_id" to mId,
                    "title" to (mData?.detail?.title ?: ""),
                    "media_type" to option?.media_type,
                    "media_title" to (option?.title)
                )
            )


        }

        catering_detail_banner_viewpager?.setOnPageChangedListener {
            // Each page change swaps the toolbar background to the current slide's image, using
            // the same 25 argument as bindData.
            detail_tb_bg?.loadUrl(mData?.detail?.cover_slides?.get(it)?.image_url, 25)
        }

        // Both the inline order entry and the bottom button lead to the same orderFood path.
        catering_detail_info?.setOrderingFoodClick {
            orderFood()
        }

        catering_detail_order?.onClick {
            orderFood()
        }

    }

    // Both analytics events are always sent with an identical payload. OrderingFoodActivity opens
    // only when is_business is 1, the booking button is shown and business hours are true;
    // otherwise the tap does nothing further.
    fun orderFood() {
        val isBusinessHours = mData?.detail?.is_business_hours == true
        val isBusiness = mData?.detail?.is_business == 1
        AnalyticsTracker.trackEvent(
            "click_restaurant_detail_order", "", mapOf(
                "restaurant_id" to mId,
                "restaurant_title" to mData?.detail?.title,
                "status" to FoodCDP.INSTANCE.getStatusText(
                    isBusinessHours,
                    isBusiness
                ),
                "land_title" to mData?.detail?.land_name
            )
        )
        AnalyticsTracker.trackEvent(
            "order_online_click_order_a", "", mapOf(
                "restaurant_id" to mId,
                "restaurant_title" to mData?.detail?.title,
                "status" to FoodCDP.INSTANCE.getStatusText(
                    isBusinessHours,
                    isBusiness
                ),
                "land_title" to mData?.detail?.land_name
            )
        )
        if (mData?.detail?.is_business == 1) {
            if (mData?.detail?.is_show_book_button == true) {
                if (mData?.detail?.is_business_hours == true) {
                    OrderingFoodActivity.launch(this, mId, null)
                }
            }
        }
    }

    // When detail is null, only the like icon below can still be updated.
    fun bindData() {


        mData?.detail?.let { data ->

            val db = DbController.getInstance(this)

            // A history row keyed by mId is written through insertOrReplace on each successful
            // load of this page.
            val browsingHistoryEntity = BrowsingHistoryEntity()

            browsingHistoryEntity.detail_id = mId
            browsingHistoryEntity.title = data.title
            browsingHistoryEntity.date = DateHelper.instance.b("yyyy-MM-dd")
            browsingHistoryEntity.month = DateHelper.instance.b("yyyy-MM")
            browsingHistoryEntity.typeName =
                BrowsingHistpryType.getName("\u9910\u5385")
            browsingHistoryEntity.type = "\u9910\u5385"
            // map_image takes priority, and the first cover slide image is the fallback.
            browsingHistoryEntity.image = data.map_image ?: data.cover_slides?.firstOrNull()?.image_url
            db.insertOrReplace(browsingHistoryEntity)

            detail_tb_bg?.loadUrl(data.cover_slides?.firstOrNull()?.image_url, 25)

            mLoadingView?.setShowShareBackground(data.cover_slides?.firstOrNull()?.image_url)

            catering_detail_banner_viewpager?.setData(mData?.detail?.cover_slides)

            catering_detail_info?.bindData(mId, data)

            catering_detail_recommend?.showRecommend(
                this@FoodDetailActivity.getString(R.string.catering_detail_recommend_title),
                mData?.detail?.hot_products,
                "restaurant"
            )

            catering_detail_introduction?.showTitledText(
                R.string.catering_detail_introduction_title,
                data.introduction ?: ""
            )

            tv_detail_tips?.text = data.button_copy



            // The button looks active (blue background, white text) only when the venue is both in
            // business hours and has is_business equal to 1. Any other combination gets the grey
            // style, while the text stays the same.
            catering_detail_order?.run {
                val isShow = data.is_business_hours == true
                val isBuss = data.is_business == 1
                setBackgroundResource(
                    when {
                        isShow && isBuss -> R.drawable.bg_blue_radius_24
                        else -> R.drawable.bg_ececec_radius_24
                    }
                )
                setTextColor(
                    AppNative.getColor(
                        when {
                            isShow && isBuss -> R.color.color_text_ffffff
                            else -> R.color.color_text_c2c2c2
                        }
                    )
                )
                text = AppNative.getString(R.string.catering_detail_order)
            }

        }



        mData?.extra?.let {
            // A null favourited value shows as not liked.
            catering_detail_tb?.setLikeIcon(it.favourited == true, false)
        }


    }

    fun trackClickEvent(event: String) {
        AnalyticsTracker.trackEvent(
            event, "", mapOf(
                "material_id" to mId,
                "title" to (mData?.detail?.title ?: "")
            )
        )
    }


    // These two flags are always set as opposites. Starting hidden makes the first hide request a
    // no-op and lets the first show request animate.
    private var detailShown = false

    private var detailHidden = true
    // Measured once on first use and reused by every later animation, so the panel must already be
    // laid out the first time it is toggled.
    val layoutHeightLazy by lazy {
        catering_detail_layout.height.toFloat()
    }

    // Show places the panel one panel-height below its resting spot, makes it visible and slides
    // it to 0 over 300 ms, revealing the placeholder at the end. Hide slides it back down, then
    // sets both the panel and the placeholder to GONE.
    fun toggleDetailPanel(isShow: Boolean) {

        if (isShow && !detailShown) {
            catering_detail_layout.run {
                translationY = layoutHeightLazy
                visibility = View.VISIBLE
            }
            val animatorShow = ObjectAnimator.ofFloat(
                catering_detail_layout,
                "translationY",
                layoutHeightLazy, 0f
            )
            animatorShow.addListener(object : AnimatorListenerAdapter() {


                override fun onAnimationEnd(animation: Animator?) {
                    catering_detail_placeholder.visibility = View.VISIBLE
                }
            })
            animatorShow.duration = 300
            animatorShow.start()
            // The flags flip when the animation starts, not when it ends, so a reverse request
            // during an animation starts the opposite animation immediately.
            detailShown = true
            detailHidden = false
        } else if (!isShow && !detailHidden) {
            catering_detail_layout.run {
                translationY = 0f
            }
            val animatorHide = ObjectAnimator.ofFloat(
                catering_detail_layout,
                "translationY",
                0f, layoutHeightLazy
            )
            animatorHide.addListener(object : AnimatorListenerAdapter() {


                override fun onAnimationEnd(animation: Animator?) {
                    catering_detail_layout.run {
                        translationY = layoutHeightLazy
                        visibility = View.GONE
                    }
                    catering_detail_placeholder.visibility = View.GONE
                }
            })
            animatorHide.duration = 300
            animatorHide.start()
            detailShown = false
            detailHidden = true
        }
    }

    // Only the favourite request goes through submitData here, so the tag is not checked. The
    // toast is picked from the old value (true means the favourite was removed), and then the icon
    // and the stored flag are both inverted.
    override fun submitSucess(tag: Int, response: BaseResponse) {
        if (mData?.extra?.favourited != null) {
            ToastUtils.show(
                when (mData?.extra?.favourited ?: false) {
                    true -> R.string.favorite_cancel_success
                    else -> R.string.favorite_success
                }
            )
            catering_detail_tb?.setLikeIcon(!mData?.extra?.favourited!!, false)
            if (mData?.extra != null) {
                val extra = mData?.extra
                extra?.favourited = !mData?.extra?.favourited!!
            }
        }
    }
}
