/*
 * Shows one attraction's detail screen: a slide banner header above a sectioned list, under a
 * title bar with back, share and favourite actions. Data flows from requestData, which fetches the
 * detail from inside a location request's callback, into setupView, which stores it in mData,
 * writes a browsing-history entry and calls refreshContent to rebuild the header and sections.
 * mData is the state every click and analytics listener reads, so they report nothing useful until
 * a detail has loaded. Scroll and global-layout callbacks fade the title bar background and start
 * or stop the banner's autoplay depending on where the header sits.
 */
package com.torbetix.app.facility

import android.content.Context
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.extensions.extraOf
import app.facility.adapter.GridsShowAdapter
import app.login2.LoginManager
import app.network.ApiClient
import app.util.DateHelper
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.facility.model.GridsDetailResponse
import com.torbetix.app.facility.model.GridsShowModelUtil
import com.torbetix.app.facility.widget.GridsHeaderView
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.share.activity.DineShopShareActivity
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.CommonDetailBannerViewPager
import com.torbetix.app.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_grids_detail.*
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class GridsDetailActivity : NetworkTempleteActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The id that start() puts under the "id" extra; it keys every request, the history entry and
     * each analytics map.
     */
    val mId by extraOf("id", "")
    private var sectionAdapter: GridsShowAdapter? = null
    private var mData: GridsDetailResponse.GridsData? = null
    private var mGridsHeaderView: GridsHeaderView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_grids_detail
    }

    override fun initView() {
        setTransparentImmersionBar(grids_detail_tb)
        mLoadingView = grids_detail_loading
        mRecyclerView = detail_recycler_view
        // The callback gets a zero-based slide index and reports it one-based, so the first slide
        // is sent as "1".
        mGridsHeaderView = GridsHeaderView(this, null, 0, mId) {
            AnalyticsTracker.trackEvent("click_redis_detail_slides", (it + 1).toString(),
                    mapOf(
                            "ID" to mId,
                            "title" to mData?.detail?.title,
                            "material_type" to mData?.detail?.cover_slides?.get(it)?.media_type,
                            "media_title" to mData?.detail?.cover_slides?.get(it)?.title))
        }
        sectionAdapter = GridsShowAdapter(R.string.grids_introduction_title, detail_recycler_view)
        // The wrapper places the banner header above the section items, and the load-more adapter
        // wraps both.
        val wapperAdapter = WrapperAdapter(sectionAdapter!!)
        wapperAdapter.addHeaderView(mGridsHeaderView)
        mRecyclerView?.run {
            adapter = LoadMoreAdapter2(wapperAdapter, false, false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initListener() {
        grids_detail_tb.setBackClickListener {
            AnalyticsTracker.onEvent("click_redis_detail_return", mapOf("ID" to mId, "title" to mData?.detail?.title))
            finish()
        }
        grids_detail_tb?.setShowShareClickListener {
            AnalyticsTracker.onEvent("click_redis_detail_share", mapOf("ID" to mId, "title" to mData?.detail?.title))
            ShareDialog.companion.onShareTitle(mId, mData?.detail?.title ?: "")
            ShareDialog.companion.show(this) {
                ShareDialog.companion.trackShareClick(mId, it)
                mData?.detail?.let { detail ->
                    DineShopShareActivity.launch(this, "ride", it.name,
                            detail.cover_slides?.firstOrNull()?.image_url, detail.title, "", 0, getEquipmentStatusText() + detail.equipment_status?.content, detail.position?.address, detail.introduction, shareInfo = mData?.share_info)
                }
            }
        }
        grids_detail_tb?.setShowLikeClickListener {
            // Nothing happens until the loaded detail carries a favourited flag; the request sends
            // the inverted flag, but the local flag only flips in submitSucess.
            mData?.extra?.favourited?.let {
                if (LoginManager.getInstance().isLogin()) {
                    AnalyticsTracker.onEvent(if (!it) "click_redis_detail_collect" else "click_redis_detail_uncollect", mapOf("ID" to mId, "title" to mData?.detail?.title, "land" to mData?.detail?.area))
                    submitData(0, ApiClient.getApi().setAttractionFavorite(mId, !it))
                } else {
                    LoginActivity.start(this@GridsDetailActivity)
                }
            }
        }
        mRecyclerView?.setHeaderRefreshListener {
            requestData(true)
        }

        mGridsHeaderView?.setOnPageChangedListener {
            AnalyticsTracker.onEvent("show_redis_detail_slides", mapOf(
                    "ID" to mId,
                    "title" to mData?.detail?.title,
                    "material_type" to mData?.detail?.cover_slides?.get(it)?.media_type,
                    "media_title" to mData?.detail?.cover_slides?.get(it)?.title
            ))
            // The title bar background follows whichever slide is showing.
            detail_tb_bg?.loadUrl(mData?.detail?.cover_slides?.get(it)?.image_url, 25)
        }
        val rv = detail_recycler_view
        val layoutManager = rv.layoutManager as LinearLayoutManager
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTitleAlpha()
                // A top of exactly 0 means the header is flush with the list top; a missing header
                // view yields -1, which counts as scrolled away.
                if ((layoutManager.findViewByPosition(0)?.top ?: -1) == 0) {
                    mGridsHeaderView?.stopAutoPlay()
                } else {
                    mGridsHeaderView?.startAutoPlay()
                }
            }
        })
        // Recomputes the title alpha after layout passes that happen without scrolling; onDestroy
        // removes this listener.
        mRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    // Fades the title bar background in while the header banner scrolls out of view
    fun updateTitleAlpha() {
        val layoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            val view = layoutManager.findViewByPosition(0)
            view?.let {
                // Falls back to a height of 1 when the banner view cannot be found.
                val slidShowHeight = mGridsHeaderView?.findViewById<CommonDetailBannerViewPager>(R.id.mSlidShowCustomViewPager)?.height ?: 1
                val criticalY = slidShowHeight * 280f / 375f - DensityUtils.a(48)
                // Alpha grows with how far the header has moved up; for example, with criticalY at
                // 400, a top of -200 gives 0.5, and -400 or beyond gives 1. A criticalY of 0
                // yields NaN or infinity, both of which fall to the opaque branch.
                val alpha = abs(it.top) / abs(criticalY)
                if (alpha < 1.0f) {
                    detail_tb_bg?.alpha = alpha
                } else {
                    detail_tb_bg?.alpha = 1.0f
                }
            }
        } else {
            // Once any later item is the first visible, the bar is fully opaque.
            detail_tb_bg?.alpha = 1.0f
        }
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // The detail fetch is issued from the location callback, so it always follows the location
        // request.
        LocationUtils(this)
                .requestLocation(true) {
                    fetchData(0, true, ApiClient.getApi().getAttractionDetail(mId))
                }
    }

    override fun setupView(type: Int, isCache: Boolean, response: BaseResponse) {
        // The favourite's answer (another type) comes here too: it leaves the shown detail as it is.
        // A detail answer with no data leaves mData null; every listener reads mData, so share,
        // favourite and slide events then do nothing or report null fields.
        mData = (response as? GridsDetailResponse ?: return).data
        // Every loaded detail, refreshes included, writes a history entry for mId with the map
        // image, title, date and month.
        mData?.detail?.let {
            DbController.getInstance(this).insertOrReplace(BrowsingHistoryEntity().apply {
                detail_id = mId
                image = it.map_image
                title = it.title
                date = DateHelper.instance.b("yyyy-MM-dd")
                month = DateHelper.instance.b("yyyy-MM")
                typeName = BrowsingHistpryType.getName("游乐设施")
                this.type = "游乐设施"
            })
        }
        refreshContent()
    }

    fun refreshContent() {
        sectionAdapter?.run {
            // Clearing first means a response without a detail leaves an empty list instead of the
            // previous sections.
            clearItems()
            notifyDataSetChanged()
        }

        mData?.detail?.let { detail ->
            if (detail.cover_slides?.isNotEmpty() == true) {
                detail_tb_bg?.loadUrl(detail.cover_slides?.get(0)?.image_url, 25)
                mLoadingView?.setShowShareBackground(detail.cover_slides?.get(0)?.image_url)
            }
            mGridsHeaderView?.setData(detail)
            sectionAdapter?.run {
                // These analytics hooks are re-registered on each refresh so they capture the
                // current detail's title.
                setOnThemeEvent { AnalyticsTracker.onEvent("click_redis_detail_article", mapOf("ID" to mId, "title" to detail.title)) }
                setOnSpecialEvent { AnalyticsTracker.onEvent("click_redis_detail_activities", mapOf("ID" to mId, "title" to detail.title)) }
                setOnGotoDetailEvent { AnalyticsTracker.onEvent("click_redis_detail_unsuitable", mapOf("ID" to mId, "title" to detail.title)) }
                setOnIntroductionEvent { isShow ->
                    AnalyticsTracker.onEvent(if (isShow) "click_redis_detail_spread" else "click_redis_detail_retract",
                            mapOf("ID" to mId,
                                    "title" to detail.title))
                }
                replaceItems(GridsShowModelUtil.INSTANCE.getGridsModelData(detail))
                notifyDataSetChanged()
            }
        }
        mData?.extra?.run {
            // A missing favourited flag shows the icon as not liked.
            grids_detail_tb?.setLikeIcon(this.favourited ?: false)
        }
        // Runs even when no detail arrived, so pull-to-refresh always ends.
        mRecyclerView?.finishRefresh()
    }

    /**
     * Maps the status code to a label; a null or unknown code falls back to the open label. The
     * share action joins it directly with the status content.
     */
    fun getEquipmentStatusText(): String {
        return when (mData?.detail?.equipment_status?.status) {
            "1" -> getString(R.string.wait_status_open)
            "4" -> getString(R.string.wait_status_maintain)
            "5" -> getString(R.string.wait_status_pause)
            "3" -> getString(R.string.wait_status_closed)
            "2" -> getString(R.string.wait_status_rest)
            else -> getString(R.string.wait_status_open)
        }
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
    }

    /**
     * Only the favourite toggle submits data here. The toast reflects the old value (previously
     * favourited shows the cancel message), then the icon and flag flip so the next click sends
     * the opposite state. A null flag changes nothing.
     */
    override fun submitSucess(type: Int, response: BaseResponse) {
        mData?.extra?.favourited?.let {
            ToastUtils.show(if (it) R.string.favorite_cancel_success else R.string.favorite_success)
            grids_detail_tb?.setLikeIcon(!it)
            mData?.extra?.favourited = !it
        }
    }

    override fun retriveIntent() {

    }

    override fun onGlobalLayout() {
        updateTitleAlpha()
    }


    override fun onPause() {
        // Leaving the screen turns autoplay on; onResume turns it off again only when the header
        // is flush with the top.
        mGridsHeaderView?.startAutoPlay()
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_redis_detail")
    }

    override fun onResume() {

        val rv = detail_recycler_view
        val layoutManager = rv.layoutManager as LinearLayoutManager
        if ((layoutManager.findViewByPosition(0)?.top ?: -1) == 0) {
            mGridsHeaderView?.stopAutoPlay()
        }
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_redis_detail")
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onStop() {
        mGridsHeaderView?.startAutoPlay()
        super.onStop()
    }

    companion object {
        /**
         * A null context starts nothing; the id travels under the same "id" key that mId reads.
         */
        fun start(context: Context?, id: String) {
            context?.startActivity(Intent(context, GridsDetailActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }
}
