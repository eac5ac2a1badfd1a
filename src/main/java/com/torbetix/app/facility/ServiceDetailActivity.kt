/*
 * Shows the detail screen for one item, given by the "id" extra, with a banner header above a list
 * of content blocks, and lets the user share it and toggle it as a favourite. initView builds the
 * adapter chain; initListener then wires the title bar, the banner and the scroll handling. A load
 * runs requestData, which asks for location first, then fetchData, setupView and finally
 * refreshView, which redraws everything from mData. A favourite toggle runs submitData, then
 * submitSucess, which flips the cached flag in mData without reloading the page.
 */
package com.torbetix.app.facility

import android.content.Context
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.alarm.cycle.OnCyclePageChangedListener
import app.common.adapter.HeaderRefreshListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.facility.adapter.ServiceDetailAdapter
import app.login2.UserSession
import app.network.ApiClient
import app.util.DateHelper
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.facility.model.ServiceDetailResponse
import com.torbetix.app.facility.widget.ServiceHeaderView
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.share.activity.ServiceShareActivity
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDetailBannerViewPager
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe

class ServiceDetailActivity : NetworkTempleteActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * A null context is ignored and nothing is launched; the "id" key here must match the key
         * that mId reads.
         */
        fun start(context: Context?, id: String) {
            if (context != null) {
                ActivityLauncher.launch(context, ServiceDetailActivity::class.java,
                        Pair("id", id))
            }
        }
    }

    /**
     * Falls back to an empty string when the extra is absent, so every API call and analytics
     * event still gets a non-null id.
     */
    val mId by ExtraUtils.extraOfDefault("id", "")
    /**
     * Holds the last detail response and is shared by every listener; it stays null until the
     * first response arrives, so clicks before then do nothing.
     */
    private var mData: ServiceDetailResponse.ServiceData? = null
    private var mServiceHeaderView: ServiceHeaderView? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_service_detail
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById(R.id.service_detail_tb))
        mLoadingView = findViewById(R.id.service_detail_loading)
        mRecyclerView = findViewById(R.id.service_detail_recycler_view)
        mServiceHeaderView = ServiceHeaderView(this, null)
        // The list is nested three deep: ServiceDetailAdapter is wrapped by WrapperAdapter, which
        // carries the banner header, and that is wrapped by LoadMoreAdapter2. The scroll and alpha
        // code treat list position 0 as that header.
        val mAdapter = ServiceDetailAdapter(findViewById<RecyclerView>(R.id.service_detail_recycler_view))
        // This assignment goes to the activity's own adapter property declared further down, not
        // to the RecyclerView; refreshView fills items through it.
        adapter = mAdapter
        val wrapperAdapter = WrapperAdapter(mAdapter)
        wrapperAdapter.addHeaderView(mServiceHeaderView)
        mRecyclerView?.apply {
            val mLoadMoreAdapter2 = LoadMoreAdapter2(wrapperAdapter, false, false)
            adapter = mLoadMoreAdapter2
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.service_detail_tb)?.setShowShareClickListener {
            val data = mData?.detail?.title
            AnalyticsTracker.trackEvent("click_tourists_detail_share", "", mapOf<String, String?>(
                    "ID" to mId, "title" to data))
            ShareDialog.companion.onShareTitle(mId, mData?.detail?.title?:"")
            ShareDialog.companion.show(this) { shareMediaType ->
                ShareDialog.companion.trackShareClick(mId, shareMediaType)
                // Nothing is launched if the share dialog returns before detail data exists.
                mData?.detail?.apply {
                    (ServiceShareActivity.Companion).launch(this@ServiceDetailActivity, shareMediaType.name,
                            map_image,
                            title,
                            position?.address,
                            share_str,
                            mData?.share_info)
                }
            }
        }
        findViewById<TitleBar>(R.id.service_detail_tb)?.setShowLikeClickListener {
            mData?.apply {
                // The click does nothing while favourited is null. A logged-out user is sent to
                // login, and the toggle is not retried afterwards.
                extra?.favourited?.let { like ->
                    if (UserSession.getInstance().isLogin()) {
                        AnalyticsTracker.trackEvent(if (like) "click_tourists_detail_uncollect" else
                            "click_tourists_detail_collect", "", mapOf(
                                "ID" to mId,
                                "title" to mData?.detail?.title,
                                "land" to mData?.detail?.area
                        ))
                        // Sends the inverse of the current flag. Request type 0 is answered in
                        // submitSucess, which flips the local flag once the call succeeds.
                        submitData(0, ApiClient.getApi().setServiceFavorite(mId, !like))
                    } else {
                        LoginActivity.start(this@ServiceDetailActivity)
                    }
                }
            }
        }

        mRecyclerView?.setHeaderRefreshListener(object : HeaderRefreshListener {
            override fun onRefresh() {
                requestData(true)
            }
        })

        mServiceHeaderView?.setOnPageChangedListener(object : OnCyclePageChangedListener{
            override fun onPageSelected(position: Int) {
                val data = mData?.detail?.title
                val mediaType = mData?.detail?.cover_slides?.get(position)?.media_type
                val title = mData?.detail?.cover_slides?.get(position)?.title
                AnalyticsTracker.trackEvent("show_tourists_detail_slides", "", mapOf(
                        "ID" to mId,
                        "title" to data,
                        "media_type" to mediaType,
                        "media_title" to title,
                        "index" to position.toString()
                ))
                // Each page change puts that slide's image behind the title bar, so the bar always
                // matches the visible slide.
                findViewById<AsyncImageView>(R.id.service_detail_tb_bg)?.loadUrl(mData?.detail
                        ?.cover_slides?.get(position)?.image_url, 25)
            }
        })

        mServiceHeaderView?.setOnBannerClickListener { position: Int ->
            AnalyticsTracker.trackEvent("click_tourists_detail_slides", "", mapOf(
                    "ID" to mId,
                    "title" to mData?.detail?.title,
                    "media_type" to mData?.detail?.cover_slides?.get(position)?.media_type,
                    "media_title" to mData?.detail?.cover_slides?.get(position)?.title,
                    "index" to position.toString()))
        }

        val recyclerView = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id
                .service_detail_recycler_view)
        // This cast needs the LinearLayoutManager set in initView to be in place already. It is
        // captured once and reused by the scroll listener.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTitleAlpha()
                // Auto-play stops only while the header sits with its top exactly at 0. When the
                // header has scrolled off, findViewByPosition returns null and the else branch
                // runs.
                if (layoutManager.findViewByPosition(0)?.top == 0) {
                    mServiceHeaderView?.stopAutoPlay()
                } else {
                    mServiceHeaderView?.startAutoPlay()
                }
            }
        })

        // Layout passes also recompute the title alpha, so the bar is correct after data binds
        // without any scrolling. This listener is removed in onDestroy.
        mRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun refreshView() {

//        加载封面
        adapter?.apply {
            // Items are cleared first, so a response without detail leaves an empty list instead
            // of stale content.
            clearItems()
            notifyDataSetChanged()
        }
        mData?.detail?.apply {
            // The toolbar background and the loading view's share background change only when at
            // least one slide exists; otherwise they keep their previous images.
            if (!cover_slides.isNullOrEmpty()) {
                val url = cover_slides?.get(0)?.image_url
                findViewById<AsyncImageView>(R.id.service_detail_tb_bg)?.loadUrl(url, 25)
                mLoadingView?.setShowShareBackground(url)
            }
            // 绑定header数据
            mServiceHeaderView?.bindData(this, mId)
            // 绑定详细信息数据
            adapter?.apply {
                setServiceInfo(mId, title, isLocker())
                replaceItems(service_content)
                notifyDataSetChanged()
            }
        }
        mData?.extra?.let {
            // A missing favourited flag shows as not liked.
            findViewById<TitleBar>(R.id.service_detail_tb)?.setLikeIcon(it.favourited
                    ?: false)
        }
        // Runs on every redraw, which also ends a pull-to-refresh started by the header listener.
        mRecyclerView?.finishRefresh()
    }
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // The isRefresh argument is not used; every load first requests location and calls the
        // detail API only inside the callback.
        LocationUtils(this).requestLocation(true) {
            fetchData(0, true, ApiClient.getApi().getServiceDetail(mId))
        }
    }

    override fun setupView(type: Int, isCache: Boolean, response: BaseResponse) {
        // The favourite's answer (another type) comes here too: it leaves the shown detail as it is.
        mData = (response as? ServiceDetailResponse ?: return).data

        // Each loaded detail, whether cached or fresh, writes a history row keyed by mId through
        // insertOrReplace before the view is redrawn.
        mData?.detail?.apply {
            val historyManager = DbController.getInstance(this@ServiceDetailActivity)
            val historyEntity = BrowsingHistoryEntity()
            historyEntity.detail_id = mId
            historyEntity.image = map_image//封面图
            historyEntity.title = title
            historyEntity.date = DateHelper.instance.b("yyyy-MM-dd")

            historyEntity.month = DateHelper.instance.b("yyyy-MM")
            historyEntity.typeName = BrowsingHistpryType.getName("服务设施")

            historyEntity.type = "服务设施"
            historyManager.insertOrReplace(historyEntity)
        }
        refreshView()
    }

    override fun submitSucess(type: Int, response: BaseResponse) {
        // The toast is chosen from the flag before it flips: true shows the cancel message, then
        // the icon and flag become false. Later taps then send the new inverse.
        mData?.extra?.favourited?.let {
            ToastUtils.showToast(if (it) R.string.favorite_cancel_success else
                R.string.favorite_success)
            findViewById<TitleBar>(R.id.service_detail_tb)?.setLikeIcon(!it)
            mData?.extra?.favourited = !it
        }
    }


    @Subscribe
    fun onLogin(event: LoginEvent) {
    }

    override fun onPause() {
        mServiceHeaderView?.startAutoPlay()
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_tourists_details")
    }

    override fun onResume() {
        // Before resuming, auto-play is stopped if the header is still at rest at the top,
        // matching the scroll listener's rule.
        val recyclerView = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id
                .service_detail_recycler_view)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.findViewByPosition(0)?.top?.let {
            if (it == 0) {
                mServiceHeaderView?.stopAutoPlay()
            }
        }


        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_tourists_details")
    }

    override fun onStop() {
        mServiceHeaderView?.startAutoPlay()
        super.onStop()
    }

    /**
     * Separate from the RecyclerView's own adapter, which is the outer LoadMoreAdapter2; this one
     * is the inner adapter that receives the items.
     */
    private var adapter: ServiceDetailAdapter? = null
    /**
     * 获取当前的LinearLayoutManager的第一项，根据item top距离计算alpha，第一项自动归位就为1
     */
    fun updateTitleAlpha() {
        // The first item is the banner header, and its top is 0 or negative as it scrolls up.
        // Alpha is that distance divided by scopeHeight, which is 280/375 of the pager height
        // minus DensityUtils.a(48). For example, with a scopeHeight of 200 and top -100, alpha is
        // 0.5; at top -250 it would be 1.25 and is clamped to 1.
        val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.findViewByPosition(0)?.let {
                val viewPager = mServiceHeaderView?.findViewById<CommonDetailBannerViewPager>(R.id.header_detail_banner)
                // If the pager is not found, a height of 1 keeps the divisor defined.
                val viewPagerHeight = viewPager?.height ?: 1
                val scopeHeight = (viewPagerHeight * 280f / 375f -
                        DensityUtils.a(48))
                val alpha = abs(it.top) / abs(scopeHeight)
                if (alpha < 1) {
                    findViewById<AsyncImageView>(R.id.service_detail_tb_bg)?.alpha = alpha
                } else {
                    findViewById<AsyncImageView>(R.id.service_detail_tb_bg)?.alpha = 1f
                }
            }

        } else {
            // Once the header is off screen, the background stays fully opaque.
            findViewById<AsyncImageView>(R.id.service_detail_tb_bg)?.alpha = 1f
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {

        updateTitleAlpha()

    }
}
