/*
 * Shows the detail of one show or activity, chosen by the "type" extra: "show" picks the show
 * endpoints and event names, and any other value picks the activity ones. start packs the id,
 * type, list position and optional date into the intent, and retriveIntent reads them back.
 * requestData then fetches the detail as request 0, and setupView stores it in showData, writes a
 * browsing-history row and calls updateContent to refill the banner header and the grid adapter.
 * The like button submits request 1, and submitSucess flips the stored favourite flag and the
 * icon, then posts the new state. Scroll and layout callbacks fade the title-bar background and
 * start or stop banner autoplay depending on where the header sits.
 */
package com.torbetix.app.facility

import android.content.Context
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.facility.model.GridsShowModelUtil
import com.torbetix.app.facility.model.ShowActivityDetailResponse
import com.torbetix.app.facility.widget.PerformActivityDetailDialog
import com.torbetix.app.facility.widget.ShowHeaderView
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.operation.widget.ShowFavouriteBean
import com.torbetix.app.share.activity.DineShopShareActivity
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDetailBannerViewPager
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import app.alarm.ToastUtils
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.facility.adapter.GridsShowAdapter
import app.login2.LoginManager
import app.network.ApiClient
import app.util.DateHelper
import app.util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class ShowDetailActivity : NetworkTempleteActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private var headerView: ShowHeaderView? = null
    private var adapter: GridsShowAdapter? = null

    /**
     * Null until setupView stores a detail response; most listeners read it with safe calls, so
     * taps before the first load send analytics with null titles.
     */
    private var showData: ShowActivityDetailResponse.ShowData? = null
    private var showId: String = ""
    /**
     * Only used for activities: when non-empty, requestData switches to the by-date endpoint.
     */
    private var optimizeDate = ""
    // 演出或者活动
    private var contentType: String = ""
    /**
     * Defaults to -1 when start was called without a position; it is forwarded unchanged in the
     * ShowFavouriteBean posted after a favourite toggle.
     */
    val fromListPosition: Int by lazy {
        intent.getIntExtra("FROM_LIST_POSITION",-1)
    }

    /**
     * Several lookups here depend on initView having already run: the header must exist for the
     * page listener, and the list must already have its LinearLayoutManager, or the cast below
     * throws.
     */
    override fun initListener() {
        findViewById<TitleBar>(R.id.show_detail_tb)?.setBackClickListener {
            AnalyticsTracker.onEvent(
                "click_show_detail_return",
                mapOf(
                    Pair("ID", showId),
                    Pair("title", showData?.detail?.title)
                )
            )
            finish()
        }
        findViewById<TitleBar>(R.id.show_detail_tb)?.setShowShareClickListener {
            if (contentType == "show") {
                AnalyticsTracker.onEvent(
                    "click_show_detail_share",
                    mapOf(
                        Pair("ID", showId),
                        Pair("title", showData?.detail?.title)
                    )
                )
            } else {
                AnalyticsTracker.onEvent(
                    "click_activity_detail_share",
                    mapOf(
                        Pair("ID", showId),
                        Pair("title", showData?.detail?.title)
                    )
                )
            }


            ShareDialog.companion.apply {
                onShareTitle(showId, showData?.detail?.title ?: "")
                // The callback receives the picked share target; its name is passed on as the
                // share channel, and the share screen opens only once a detail has been loaded.
                show(this@ShowDetailActivity){
                    trackShareClick(showId,it)
                    showData?.detail?.let { detailMode ->
                        val shareInfo = showData?.share_info
                        DineShopShareActivity.launch(
                            this@ShowDetailActivity,
                            contentType,
                            it.name,
                            detailMode.cover_slides?.firstOrNull()?.image_url ?: "",
                            detailMode.title ?: "",
                            "",
                            0,
                            getTimeText(),
                            detailMode.position?.address ?: "",
                            detailMode.introduction,
                            shareInfo = shareInfo
                        )
                    }
                }
            }
        }
        findViewById<TitleBar>(R.id.show_detail_tb)?.setShowLikeClickListener {
            // Returns without doing anything until a response with an extra block has arrived, so
            // the toggle always starts from a known state.
            val isFavourited = showData?.extra?.favourited ?: return@setShowLikeClickListener
            if (LoginManager.getInstance().isLoggedIn()) {
                if (contentType == "show") {
                    AnalyticsTracker.onEvent(
                        if (!isFavourited) {
                            "click_show_detail_collect"
                        } else "click_show_detail_uncollect",
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("land", showData?.detail?.area)
                        )
                    )
                } else {
                    AnalyticsTracker.onEvent(
                        if (!isFavourited) {
                            "click_activity_detail_collect"
                        } else "click_activity_detail_uncollect",
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("land", showData?.detail?.area)
                        )
                    )
                }

                // Request type 1 is what submitSucess matches on to flip the icon; the request
                // sends the opposite of the current flag, and showData is changed only after the
                // server accepts it.
                submitData(
                    1,
                    when (contentType) {
                        "show" -> ApiClient.getApi()
                            .setShowFavorite(showId, !isFavourited)

                        else -> ApiClient.getApi()
                            .setEventFavorite(showId, !isFavourited)
                    }
                )
            } else {
                LoginActivity.start(this@ShowDetailActivity)
            }
        }
        // Pull-to-refresh reloads the whole detail through requestData.
        mRecyclerView?.setHeaderRefreshListener {
            requestData(true)
        }
        // 切换banner
        headerView?.setOnPageChangedListener { position ->
                if (contentType == "show") {
                    // For shows the 1-based slide number goes in the event label (page 0 gives
                    // "1"); activities send an empty label and put the same number in "index".
                    AnalyticsTracker.trackEvent(
                        "show_detail_slides",
                        (position + 1).toString(),
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("material_type", showData?.detail?.cover_slides?.get(position)?.media_type),
                            Pair("media_title", showData?.detail?.cover_slides?.get(position)?.title)
                        )
                    )
                } else {
                    AnalyticsTracker.trackEvent(
                        "show_activity_detail_slides",
                        "",
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("media_type", showData?.detail?.cover_slides?.get(position)?.media_type),
                            Pair("media_title", showData?.detail?.cover_slides?.get(position)?.title),
                            Pair("index", (position + 1).toString())
                        )
                    )
                }


            // Keeps the title-bar background in step with the banner by loading the image of the
            // slide now showing.
            findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(showData?.detail?.cover_slides?.get(position)?.image_url,25)
        }

        // Captured once here and reused on every scroll, so the list must keep this same manager.
        val layoutManager = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.detail_recycler_view)
            .layoutManager as LinearLayoutManager

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateTitleAlpha()

                    // Autoplay runs only while the header item is laid out with its top exactly at
                    // 0. A header scrolled off screen gives null, which falls back to -1 and stops
                    // playback.
                    val headerViewItem = layoutManager.findViewByPosition(0)
                    val top = headerViewItem?.top ?: -1
                    if (top == 0) {
                        headerView?.startAutoPlay()
                    } else {
                        headerView?.stopAutoPlay()
                    }
                }
            })
        // Also recomputes the title alpha after each layout pass, not just on scroll; onDestroy
        // removes this registration.
        mRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById(R.id.show_detail_tb))
        mLoadingView = findViewById(R.id.show_detail_loading)

        mRecyclerView = this.findViewById(R.id.detail_recycler_view)
        // The click callback gets the slide index and logs it in the same shape as the page-change
        // events.
        headerView = ShowHeaderView(this,
            {
                if (contentType == "show") {
                    AnalyticsTracker.trackEvent(
                        "click_show_detail_slides",
                        (it + 1).toString(),
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("material_type", showData?.detail?.cover_slides?.get(it)?.media_type),
                            Pair("media_title", showData?.detail?.cover_slides?.get(it)?.title)
                        )
                    )
                } else {
                    AnalyticsTracker.trackEvent(
                        "click_activity_detail_slides",
                        "",
                        mapOf(
                            Pair("ID", showId),
                            Pair("title", showData?.detail?.title),
                            Pair("media_type", showData?.detail?.cover_slides?.get(it)?.media_type),
                            Pair("media_title", showData?.detail?.cover_slides?.get(it)?.title),
                            Pair("index", (it + 1).toString())
                        )
                    )
                }
            },
            null,
            0,
            showId
        )

        // The introduction title is chosen from contentType at this point, so the type must
        // already be read from the intent when initView runs.
        adapter =
            GridsShowAdapter(
                if (contentType == "show") R.string.show_introduction_title else R.string.activity_introduction_title,
                findViewById(R.id.detail_recycler_view)
            )
        // The header view is wrapped in as the first item, which is why position 0 is treated as
        // the banner by the scroll and alpha logic.
        val finalAdapter = WrapperAdapter(adapter!!)
        finalAdapter.addHeaderView(headerView)
        mRecyclerView?.apply {
            setAdapter(LoadMoreAdapter2(finalAdapter, false, false))
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = manager
        }
    }

    /**
     * Builds the time line passed to the share screen. Shows join every start time followed by two
     * spaces, so ["10:00","14:00"] gives "10:00  14:00  " inside show_next_open. Activities need
     * both service dates non-empty, otherwise the result is "".
     */
    public fun getTimeText(): String {
        return if (contentType == "show") {
            var showTime = ""
            showData?.detail?.start_time?.let {
                it.forEach {
                    showTime += (it)+"  "
                }
            }
            getString(R.string.show_next_open, showTime)
        } else {
            var startTime = showData?.detail?.service_date?.start
            var endTime = showData?.detail?.service_date?.end
            var dateTime = ""
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                dateTime = getString(R.string.activity_date_open, startTime, endTime)
            }
            dateTime
        }
    }

    /**
     * Clears the grid first, so when a response carries no detail the list is left empty rather
     * than showing the previous content.
     */
    fun updateContent() {
        adapter?.clearItems()
        adapter?.notifyDataSetChanged()

        showData?.detail?.let {

            // The first cover slide gives the title-bar background and the loading view's share
            // background; with no slides both keep whatever they had.
            if (!it.cover_slides.isNullOrEmpty()) {

                findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(
                    showData?.detail?.cover_slides?.get(0)?.image_url,25
                )
                mLoadingView?.setShowShareBackground(
                    showData?.detail?.cover_slides?.get(0)?.image_url
                )
            }

            // The flag tells the header whether meeting details exist; its callback opens the
            // dialog with that same meeting list.
            headerView?.bind(contentType, it, !showData?.meeting_detail.isNullOrEmpty()
            ) {
                PerformActivityDetailDialog.Companion().show4(this, showData?.meeting_detail)
            }

            // The adapter callbacks only send analytics; they are set again on every refresh along
            // with the new rows.
            adapter?.apply {
                //点击文章
                setOnThemeEvent {
                    AnalyticsTracker.onEvent(
                        if (contentType == "show") {
                            "click_show_detail_article"
                        } else "click_activity_detail_article",
                        mapOf(Pair("ID", showId), Pair("title", it.title))
                    )
                }
                //活动
                setOnSpecialEvent {
                    AnalyticsTracker.onEvent(
                        "click_show_detail_activities",
                        mapOf(Pair("ID", showId), Pair("title", it.title))
                    )
                }
                //点击不适合观看人群
                setOnGotoDetailEvent {
                    AnalyticsTracker.onEvent(
                        if (contentType == "show") {
                            "click_show_detail_unsuitable"
                        } else "click_activity_detail_unsuitable",
                        mapOf(Pair("ID", showId), Pair("title", it.title))
                    )
                }
                //演出详情 展开  收缩
                setOnIntroductionEvent { spread ->

                    if (contentType == "show") {
                        AnalyticsTracker.onEvent(
                            if (spread) {
                                "click_show_detail_spread"
                            } else "click_show_detail_retract",
                            mapOf(Pair("ID", showId), Pair("title", it.title))
                        )
                    } else {
                        AnalyticsTracker.onEvent(

                            if (spread) {
                                "click_activity_detail_spread"
                            } else "click_activity_detail_retract",
                            mapOf(Pair("ID", showId), Pair("title", it.title))
                        )
                    }

                }
                // The rows are built from the detail and the content type, then
                // notifyDataSetChanged redraws the list.
                setData(GridsShowModelUtil.INSTANCE.getShowModelData(it, contentType))
                notifyDataSetChanged()

            }
        }
        // 更新收藏状态
        showData?.extra?.let {
            // A missing favourited value is shown as not liked.
            findViewById<TitleBar>(R.id.show_detail_tb)?.setLikeIcon(it.favourited ?: false)
        }

        // 完成刷新，关闭动画
        mRecyclerView?.finishRefresh()
    }

    /**
     * Unregisters the global layout listener added in initListener, so the tree observer no longer
     * calls back into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        updateTitleAlpha()
    }

    /**
     * Autoplay is stopped before the page-end event; onStop stops it again.
     */
    override fun onPause() {
        headerView?.stopAutoPlay()
        super.onPause()
        if (contentType == "show") {
            AnalyticsTracker.onPageEnd(this, "arrive_show_detail")
        } else {
            AnalyticsTracker.onPageEnd(this, "arrive_activity_details")
        }
    }

    /**
     * Restarts autoplay only if the banner is fully at the top; when it is scrolled away, playback
     * stays stopped until the scroll listener sees top 0 again.
     */
    override fun onResume() {
        val layoutManager = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.detail_recycler_view)
            .layoutManager as LinearLayoutManager
        val headerViewItem = layoutManager.findViewByPosition(0)
        val top = headerViewItem?.top ?: -1
        if (top == 0) {
            headerView?.startAutoPlay()
        }
        super.onResume()
        if (contentType == "show") {
            AnalyticsTracker.onPageStart(this, "arrive_show_detail")
        } else {
            AnalyticsTracker.onPageStart(this, "arrive_activity_details")
        }
    }

    override fun onStop() {
        headerView?.stopAutoPlay()
        super.onStop()
    }

    /**
     * The background alpha grows with how far the header has scrolled, relative to 280/375 of the
     * banner height minus DensityUtils.a(48). For example, if that threshold is 400 and the header
     * top is -200, alpha is 0.5; at -400 or beyond it is clamped to 1. Once the header is no
     * longer the first visible item, the background is fully opaque.
     */
    fun updateTitleAlpha() {
        val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.findViewByPosition(0)?.let {
                val vp = headerView?.findViewById<CommonDetailBannerViewPager>(R.id.view_pager)
                // Falls back to a height of 1 when the banner pager is missing. A threshold of 0
                // makes the division give Infinity or NaN, neither of which is below 1, so the
                // background goes opaque.
                val vpHeight = if (headerView != null && vp != null) vp.height else 1
                val maxAlphaThreshold =
                    vpHeight * 280.0f / 375.0f - DensityUtils.a(48)
                val alpha = abs(it.top) / abs(maxAlphaThreshold)
                if (alpha < 1) {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha =
                        alpha
                } else {
                    findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = 1F
                }
            }
        } else {
            findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = 1F
        }
    }

    /**
     * A retry always reloads the detail, not the last favourite submission.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * isHeaderRefresh is not used: every load goes out as request type 0 with the same flag. Shows
     * use the perform detail endpoint; activities use the date endpoint only when optimizeDate was
     * passed to start.
     */
    override fun requestData(isHeaderRefresh: Boolean) {
        val result = when (contentType) {
            "show" -> ApiClient.getApi().getPerformDetail(showId, "meeting",1)
            else -> if(optimizeDate.isNullOrEmpty()){
                ApiClient.getApi().getParkActivityDetail(showId, "meeting", 1)
            }else{
                ApiClient.getApi().getParkActivityDetailByDate(showId, "meeting", optimizeDate, 1)
            }
        }

        fetchData(0, true, result)
    }

    /**
     * Each extra falls back to "" so the string fields never become null.
     */
    override fun retriveIntent() {
        // NetworkTempleteActivity.onCreate registers this screen with the EventBus.

        showId = IntentUtil.getStringExtra(intent, "id", "") ?: ""
        contentType = IntentUtil.getStringExtra(intent, "type", "") ?: ""
        optimizeDate =  IntentUtil.getStringExtra(intent, "param_optimize_date", "") ?: ""
    }

    override fun setupView(requestType: Int, isFirstRequest: Boolean, baseResponse: BaseResponse) {
        // The favourite's answer (another type) comes here too: it leaves the shown detail as it is.
        val response = baseResponse as? ShowActivityDetailResponse ?: return
        showData = response.data

        // Every loaded detail is saved as a browsing-history entry keyed by showId, stamped with
        // the dates DateHelper.instance.b returns for the two patterns. The type is the Chinese
        // label for show or activity, matching contentType.
        showData?.detail?.let {
            DbController.getInstance(this).run {
                val browsingHistoryEntity = BrowsingHistoryEntity()
                browsingHistoryEntity.detail_id=showId
                browsingHistoryEntity.image = it.map_image
                browsingHistoryEntity.title = it.title
                browsingHistoryEntity.date=DateHelper.instance.b("yyyy-MM-dd")
                browsingHistoryEntity.month=DateHelper.instance.b("yyyy-MM")
                if(contentType=="show"){
                    browsingHistoryEntity.typeName = BrowsingHistpryType.getName("演出")
                    browsingHistoryEntity.type = "演出"
                }else{
                    browsingHistoryEntity.typeName = BrowsingHistpryType.getName("活动")
                    browsingHistoryEntity.type = "活动"
                }
                insertOrReplace(browsingHistoryEntity)
            }
        }



        // Runs even when the response has no detail, so the list is cleared and the refresh
        // animation ends.
        updateContent()
    }

    override fun submitSucess(requestType: Int, baseResponse: BaseResponse) {
        when (requestType) {
            1 -> {
                // Reads the flag as it was before the toggle. If the data is gone, nothing changes
                // and no toast is shown.
                val isLiked = showData?.extra?.favourited ?: return
                ToastUtils.show(
                    if (isLiked) R.string.favorite_cancel_success
                    else R.string.favorite_success
                )
                findViewById<TitleBar>(R.id.show_detail_tb)?.setLikeIcon(!isLiked)
                showData?.extra?.favourited = !isLiked
                // Posts the new state with the list position from the intent, so other subscribers
                // can learn which row changed.
                EventBus.getDefault().post(ShowFavouriteBean(!isLiked,fromListPosition))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_show_detail
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
    }

    companion object {
        /**
         * A null context makes this a silent no-op; the extras written here are exactly the keys
         * read by retriveIntent and fromListPosition.
         */
        fun start(context: Context?, id: String, type: String,fromListPosition:Int = -1,optimizeDate:String="") {
            if (context == null) return
            Intent(context, ShowDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("type", type)
                putExtra("param_optimize_date", optimizeDate)
                putExtra("FROM_LIST_POSITION",fromListPosition)
            }.run(context::startActivity)
        }

    }

}
