/*
 * Shows one store's detail screen. After a location request it fetches the detail for mId and
 * keeps the result in mData. bindData then fills the banner, info, recommendation and introduction
 * views and writes a browsing-history row. The toolbar's share and like actions and the banner
 * events all read that same mData, so they only take effect once a detail has arrived. A like goes
 * out through submitData, and submitSucess then flips the cached favourited flag and the icon.
 * Banner auto-play stops when scrolled away from the top or when the screen pauses or stops, and
 * restarts at the top and on resume.
 */
package com.torbetix.app.store

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.share.activity.DineShopShareActivity
import com.torbetix.app.store.model.StoreDetailResponse
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.ShareDialog
import app.alarm.cycle.OnCyclePageChangedListener
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.extraOfDefault
import app.extensions.requireLogin
import app.media.storage.ScreenUtil
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DateHelper
import kotlinx.android.synthetic.main.activity_store_detail.*

/**
 * 商店
 */
class StoreDetailActivity : NetworkTempleteActivity() {
    // Read from the same "id" extra key that start() writes.
    val mId by extraOfDefault("id", "")
    // Stays null until setupView receives a StoreDetailResponse. Every reader uses safe calls, so
    // actions taken before loading do nothing.
    private var mData: StoreDetailResponse.StoreData? = null

    override fun getLayoutId(): Int = R.layout.activity_store_detail

    override fun retriveIntent() {}

    override fun initListener() {
        store_detail_tb?.setBackClickListener {
            trackEvent("click_shop_detail_return")
            finish()
        }
        store_detail_tb?.setShowShareClickListener {
            trackEvent("click_shop_detail_share")
            // The title is given to the dialog before show, with an empty title if no detail has
            // loaded.
            ShareDialog.companion.onShareTitle(mId, mData?.detail?.title ?: "")
            ShareDialog.companion.show(this) {
                ShareDialog.companion.trackShareClick(mId, it)
                // Here `it` is the share channel the user chose; only its name is passed on.
                // Nothing launches while the detail is null.
                mData?.detail?.run {
                    DineShopShareActivity.launch(
                        this@StoreDetailActivity,
                        "shop",
                        it.name,
                        cover_slides?.firstOrNull()?.image_url,
                        title,
                        price,
                        0,
                        getString(
                            R.string.catering_detail_time,
                            service_time?.open ?: "",
                            service_time?.close ?: ""
                        ),
                        position?.address,
                        introduction,
                        hot_products,
                        mData?.share_info
                    )
                }
            }
        }
        store_detail_tb?.setShowLikeClickListener {
            // Acts only when the server sent a favourited flag. The request asks for the opposite
            // state, and the icon is not changed until submitSucess.
            mData?.extra?.favourited?.run {
                requireLogin(this@StoreDetailActivity) {
                    submitData(0, ApiClient.getApi().setFavorite("store", mId, !this@run))
                    // Tracks "collect" when favouriting and "uncollect" when removing a favourite,
                    // judged by the state before the request.
                    trackEvent(if (!this@run) "click_shop_detail_collect" else "click_shop_detail_uncollect")
                }
            }
        }
        detail_nested_scroll_view?.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY == 0) {
                store_detail_banner_viewpager?.resumeAutoPlay()
            } else {
                store_detail_banner_viewpager?.release()
            }
            // The toolbar background fades in over the first 280 px of scroll, so at scrollY 140
            // the alpha is 0.5.
            detail_tb_bg?.alpha = scrollY / 280f
        }
        // Here `it` is the clicked page index. The `!!` needs the detail and its cover_slides
        // loaded with at least that many entries.
        store_detail_banner_viewpager?.setOnClickListener {
            AnalyticsTracker.onEvent(
                "click_shop_detail_banner", mapOf(
                    Pair("material_id", mId),
                    Pair("title", mData?.detail?.title ?: ""),
                    Pair("media_type", mData?.detail?.cover_slides!![it].media_type),
                    Pair("media_title", mData?.detail?.cover_slides!![it].title)
                )
            )
        }
        store_detail_banner_viewpager?.setOnPageChangedListener(object : OnCyclePageChangedListener {
            override fun onPageSelected(position: Int) {
                detail_tb_bg?.also {
                    // The toolbar background image follows the selected slide, so it matches the
                    // banner.
                    it.loadUrl(mData?.detail?.cover_slides?.get(position)?.image_url, 25)
                }
                AnalyticsTracker.onEvent(
                    "show_banner_detail_shop", mapOf(
                        Pair("material_id", mId),
                        Pair("title", mData?.detail?.title ?: ""),
                        Pair("media_type", mData?.detail?.cover_slides!![position].media_type),
                        Pair("media_title", mData?.detail?.cover_slides!![position].title)
                    )
                )
            }
        })
    }

    override fun initView() {
        setTransparentImmersionBar(store_detail_tb)
        mLoadingView = store_detail_loading
        store_detail_banner_viewpager?.apply {
            setShowIndicator(true)
            setAutoPlay(true)
            setDurationTime(1000)
            setIntervalTime(3000)
            // The banner height keeps a fixed ratio to the screen width, so a 1080 px wide screen
            // gives 1080 / 1.3392857 = 806 px.
            layoutParams.height = (ScreenUtil.screenWidth() / 1.3392857f).toInt()
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isForceRefresh: Boolean) {
        // The detail request starts only inside the location callback, so the fetch waits for the
        // location step to finish.
        LocationUtils(this).requestLocation(true) {
            fetchData(
                0,
                true,
                ApiClient.getApi().getStoreDetail(mId)
            )
        }
    }

    fun bindData() {
        mData?.detail?.also {
            val controller = DbController.getInstance(this)
            val entity = BrowsingHistoryEntity()
            entity.detail_id = mId
            entity.title = it.title
            // The day and month of the visit are stored as formatted strings.
            entity.date = DateHelper.instance.b("yyyy-MM-dd")
            entity.month = DateHelper.instance.b("yyyy-MM")
            // The map image is used when present; otherwise the first cover slide is used, or null
            // if there are no slides.
            entity.image = it.map_image ?: it.cover_slides?.firstOrNull()?.image_url
            entity.typeName = BrowsingHistpryType.getName("商店")
            entity.type = "商店"
            // Each successful load writes the history row again with the current title and image.
            controller.insertOrReplace(entity)
            // This guard keeps get(0) from running on an empty or missing slide list.
            if (!it.cover_slides.isNullOrEmpty()) {
                detail_tb_bg?.loadUrl(it.cover_slides?.get(0)?.image_url, 25)
                mLoadingView?.setShowShareBackground(it.cover_slides?.get(0)?.image_url)
            }
            store_detail_banner_viewpager?.setData(it.cover_slides)
            store_detail_info?.bindStoreDetail(mId, it)
            store_detail_recommend?.also {  recommend ->
                recommend.showRecommend(
                    getString(R.string.store_detail_recommend_title),
                    mData?.detail?.hot_products,
                    "shop"
                )
            }
            store_detail_introduction?.showTitledText(
                R.string.store_detail_introduction_title,
                mData?.detail?.introduction ?: ""
            )
            // In a release environment the recommendation block is filled but then hidden.
            if (CodeUtil.getVersionEnvRelease()) {
                store_detail_recommend?.visibility = View.GONE
            }
        }

        // A missing favourited flag shows the icon as not liked.
        mData?.extra?.also { store_detail_tb?.setLikeIcon(it.favourited ?: false, false) }
    }

    override fun onPause() {
        // Auto-play is stopped before the base pause work runs.
        store_detail_banner_viewpager?.release()
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_shop_detail")
    }

    override fun onStop() {
        // Released here as well, since a stop can follow without a new pause.
        store_detail_banner_viewpager?.release()
        super.onStop()
    }

    override fun onResume() {
        // Auto-play restarts before the base resume work runs.
        store_detail_banner_viewpager?.resumeAutoPlay()
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_shop_detail")
    }

    override fun setupView(submitCode: Int, notCache: Boolean, response: BaseResponse) {
        // The like's answer (another type) comes here too: it leaves the shown detail as it is.
        mData = (response as? StoreDetailResponse ?: return).data
        bindData()
    }

    override fun submitSucess(submtCode: Int, response: BaseResponse) {
        // Any submit result is treated as the like reply. The toast uses the old state, so a store
        // that was favourited shows the cancel message before the flag is flipped to false.
        mData?.extra?.run {
            favourited?.run {
                ToastUtils.show(if (this) R.string.favorite_cancel_success else R.string.favorite_success)
                store_detail_tb?.setLikeIcon(!this, false)
                mData?.extra?.favourited = !this
            }
        }
    }

    // The "land" field takes the detail's area, or null before loading.
    fun trackEvent(eventName: String) {
        AnalyticsTracker.trackEvent(
            eventName,
            "",
            mapOf(
                Pair("material_id", mId),
                Pair("title", mData?.detail?.title ?: ""),
                Pair("land", mData?.detail?.area)
            )
        )
    }

    companion object {
        /**
         * A null context makes this do nothing.
         */
        fun start(context: Context?, id: String) {
            context?.run {
                startActivity(Intent(context, StoreDetailActivity::class.java).apply {
                    putExtra("id", id)
                })
            }
        }
    }
}
