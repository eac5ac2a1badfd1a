/*
 * Shows one restroom's detail screen: it gets the device location, fetches the detail by the id
 * passed in, records a browsing-history entry, and fills a pull-to-refresh list whose first row is
 * a banner header. Favourite toggles go through submitData and are mirrored locally in
 * submitSucess, not by refetching. Scrolling and every global layout pass call updateTitleAlpha,
 * which fades the title-bar background in as the header moves up. The same scroll check, onResume,
 * onPause and onStop call stopBanner or startBanner on the header depending on where the list
 * sits.
 */
package com.torbetix.app.restroom

import android.graphics.Color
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
import app.extensions.extraOfDefault
import app.extensions.launch
import app.login2.LoginManager
import app.network.ApiClient
import app.restroom.adapter.RestRoomDetailAdapter
import app.share2.ShareManager
import app.util.DateHelper
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.restroom.model.RestRoomDetailResponse
import com.torbetix.app.restroom.model.RestRoomShowModelUtil
import com.torbetix.app.restroom.widget.RestRoomHeaderView
import com.torbetix.app.utils.LocationUtils
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDetailBannerViewPager
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import kotlin.math.abs

class RestRoomDetailActivity : NetworkTempleteActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Read from the launching intent's "id" extra, or the empty string when absent; it keys the
     * detail request, the favourite request, the history entry and every tracking call.
     */
    val mId by extraOfDefault("id", "")

    /**
     * Null until the first successful load, so the like and share handlers before then see no
     * data; the like handler returns early in that case.
     */
    private var mData: RestRoomDetailResponse.RestRoomData? = null


    private var mRestRoomHeaderView: RestRoomHeaderView? = null

    private var adapter: RestRoomDetailAdapter? = null

    companion object {
        /**
         * A null context makes this a no-op because of the safe call.
         */
        fun start(context: Context?, id: String) {
            context?.launch<RestRoomDetailActivity>("id" to id)
        }
    }

    /**
     * The fetch waits for the location callback, so the detail request is only sent once the
     * location request has answered; showLoadingView is not passed on.
     */
    override fun requestData(showLoadingView: Boolean) {
        LocationUtils(this).requestLocation(true) {
            // Action 0 is also used by the favourite submit, so setupView cannot tell them apart
            // by action and filters by response type instead.
            fetchData(0, true, ApiClient.getApi().getRestRoomDetail(mId))
        }
    }

    override fun reSubmitData() = requestData(true)


    override fun setupView(action: Int, isLoadMore: Boolean, response: BaseResponse) {
        // The favourite's answer (another type) comes here too: it leaves the shown detail as it is.
        val data = response as? RestRoomDetailResponse ?: return
        mData = data.data
        // Every load, including each pull-to-refresh, writes the history row again;
        // insertOrReplace keeps one row per key rather than adding duplicates, if the entity is
        // keyed on detail_id.
        mData?.detail?.let {
            val dbcontroller = DbController.getInstance(this@RestRoomDetailActivity)
            val entity = BrowsingHistoryEntity()
            entity.detail_id = mId
            entity.image = it.map_image
            entity.title = it.title
            // The date and month fields take the same pattern strings at two granularities, so
            // entries can be grouped by day and by month.
            entity.date = DateHelper.instance.b("yyyy-MM-dd")
            entity.month = DateHelper.instance.b("yyyy-MM")
            // The same fixed string is stored as the raw type and, through
            // BrowsingHistpryType.getName, as the display name.
            val type = "卫生间"
            entity.typeName = BrowsingHistpryType.getName(type)
            entity.type = type
            dbcontroller.insertOrReplace(entity)
        }
        bindData()
    }

    /**
     * Clears the list before refilling it, so a refresh with a null detail leaves an empty list
     * behind the header; finishRefresh runs in every case, ending the pull-to-refresh spinner even
     * when nothing was bound.
     */
    fun bindData() {
        adapter?.clearItems()
        adapter?.notifyDataSetChanged()
        (mData?.detail)?.let {
            // Only the first cover slide drives the title-bar background and the share background;
            // later slides replace the title-bar image through onPageSelected.
            if (!it.cover_slides.isNullOrEmpty()) {
                findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(it.cover_slides?.get(0)?.image_url, 25)
                mLoadingView?.setShowShareBackground(it.cover_slides?.get(0)?.image_url)
            }
            mRestRoomHeaderView?.setData(it)
            adapter?.setRestRoomInfo(mId, mData?.detail?.title)
            adapter?.replaceItems(RestRoomShowModelUtil.INSTANCE.getRestRoomModelData(it))
        }
        mData?.extra?.let {
            findViewById<TitleBar>(R.id.show_detail_tb)?.setLikeIcon(it.favourited ?: false)
        }
        mRecyclerView?.finishRefresh()
    }

    /**
     * Flips the locally held favourited flag rather than reading it from the response, so the icon
     * and toast assume the server accepted the request; a null flag leaves everything unchanged.
     */
    override fun submitSucess(action: Int, response: BaseResponse) {
        mData?.extra?.let {
            val isLove = it.favourited ?: return
            ToastUtils.show(if (isLove) R.string.favorite_cancel_success else R.string.favorite_success)
            findViewById<TitleBar>(R.id.show_detail_tb)?.setLikeIcon(!isLove)
            it.favourited = !isLove
        }
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.show_detail_tb))
        mLoadingView = findViewById<LoadingView>(R.id.show_detail_loading)
        mRecyclerView = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.detail_recycler_view)

        mRestRoomHeaderView = RestRoomHeaderView(this@RestRoomDetailActivity, null)

        // The recycler view is passed to the adapter as well as receiving it, so the adapter holds
        // a reference to its own host.
        adapter = RestRoomDetailAdapter(R.string.rest_room_facility_introduce, findViewById(R.id.detail_recycler_view))

        // The wrapper puts the header view at adapter position 0, which the scroll, resume and
        // alpha code all rely on.
        val wrapperAdapter = WrapperAdapter(adapter!!)
        wrapperAdapter.addHeaderView(mRestRoomHeaderView)

        mRecyclerView?.run {
            adapter = LoadMoreAdapter2(wrapperAdapter, false, false)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }


    override fun initListener() {
        // The share title is set before the dialog opens, so the dialog shares whatever title was
        // loaded at click time, or an empty one before data arrives.
        findViewById<TitleBar>(R.id.show_detail_tb)?.setShowShareClickListener {
            AnalyticsTracker.track("click_restroom_detail_share", "", params = mapOf("ID" to mId, "title" to mData?.detail?.title))
            ShareDialog.companion.onShareTitle(mId, mData?.detail?.title ?: "")
            ShareDialog.companion.show(this@RestRoomDetailActivity) {
                ShareDialog.companion.trackShareClick(mId, it)
                // The non-null assertions require initView to have run, since it assigns both
                // mRecyclerView and mLoadingView.
                ShareManager.INSTANCE.shareFromView(this@RestRoomDetailActivity, mRecyclerView!!, mLoadingView!!, it, mData?.share_info,
                        Color.parseColor("#f9f9f9"), { mRestRoomHeaderView?.startBanner() }, { mRestRoomHeaderView?.stopBanner() })
            }
        }

        findViewById<TitleBar>(R.id.show_detail_tb)?.setShowLikeClickListener {
            // The request sends the inverse of the current flag, e.g. favourited true sends false;
            // without login it opens the login screen instead and sends nothing.
            val isLove = mData?.extra?.favourited ?: return@setShowLikeClickListener
            if (LoginManager.getInstance().isLogin) {
                val isCollecte = mData?.extra?.favourited == true
                val mLand = mData?.detail?.area
                if (isCollecte) {
                    AnalyticsTracker.track("click_restroom_detail_uncollect", "", params = mapOf("ID" to mId, "title" to mData?.detail?.title,
                            "land" to mLand))
                } else {
                    AnalyticsTracker.track("click_restroom_detail_collect", "", params = mapOf("ID" to mId, "title" to mData?.detail?.title,
                            "land" to mLand))
                }
                submitData(0, ApiClient.getApi().setRestroomFavorite(mId, !isLove))
            } else LoginActivity.start(this)
        }

        mRecyclerView?.setHeaderRefreshListener(object : HeaderRefreshListener {
            override fun onRefresh() = requestData(true)
        })

        mRestRoomHeaderView?.setOnPageChangedListener(object : OnCyclePageChangedListener {
            override fun onPageSelected(position: Int) {
                AnalyticsTracker.track("show_restroom_detail_slides", "", params = mapOf("ID" to mId, "title" to mData?.detail?.title,
                        "media_type" to mData?.detail?.cover_slides?.get(position)?.media_type,
                        "media_title" to mData?.detail?.cover_slides?.get(position)?.title,
                        "index" to position.toString()))
                // Position indexes cover_slides directly, so the header's page positions must
                // match the slide list order.
                findViewById<AsyncImageView>(R.id.detail_tb_bg)?.loadUrl(mData?.detail?.cover_slides?.get(position)?.image_url, 25)
            }
        })

        mRestRoomHeaderView?.setOnBannerClickListener {
            AnalyticsTracker.track("click_restroom_detail_slides", "", params = mapOf("ID" to mId, "title" to mData?.detail?.title,
                    "media_type" to mData?.detail?.cover_slides?.get(it)?.media_type,
                    "media_title" to mData?.detail?.cover_slides?.get(it)?.title,
                    "index" to it.toString()))
        }

        // Read once when listeners are set, so initView must already have installed the
        // LinearLayoutManager; a null layout manager makes this cast throw.
        val layoutManager = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.detail_recycler_view).layoutManager as LinearLayoutManager
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTitleAlpha()
                // A missing first row counts as top -1, so scrolled past or not yet laid out both
                // take the startBanner branch; only the header sitting exactly at the top calls
                // stopBanner.
                if ((layoutManager.findViewByPosition(0)?.top ?: -1) == 0) {
                    mRestRoomHeaderView?.stopBanner()
                } else {
                    mRestRoomHeaderView?.startBanner()
                }
            }
        })

        // Registered here and removed in onDestroy, so the alpha is recomputed after every layout
        // pass, not only on scroll.
        mRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun updateTitleAlpha() {
        // The title bar background fades in as the banner header scrolls out of view
        (mRecyclerView?.layoutManager as LinearLayoutManager).let {
            if (it.findFirstVisibleItemPosition() == 0) {
                val top = it.findViewByPosition(0) ?: return
                // Falls back to a height of 1 when the banner view is not found, which makes the
                // fade distance small or negative and the alpha saturate at once.
                val bannerHeight = if (mRestRoomHeaderView != null && mRestRoomHeaderView?.findViewById<CommonDetailBannerViewPager>(R.id.common_show_detail_banner_vp) != null) mRestRoomHeaderView?.findViewById<CommonDetailBannerViewPager>(R.id.common_show_detail_banner_vp)?.height else 1
                // Fade distance is 280/375 of the banner height minus the value from
                // DensityUtils.a(48); a 750-pixel banner gives 560 before that subtraction.
                val titleHeiget: Float = bannerHeight!! * 280f / 375f - DensityUtils.a(48)
                // Alpha is how far the header has moved up over the fade distance; with a distance
                // of 400, a top of -200 gives 0.5 and -400 or beyond gives 1. A zero distance
                // yields Infinity or NaN, both of which fail the check below and end up as 1.
                val alpha = (abs(top.top) / abs(titleHeiget))
                when (alpha < 1) {
                    true -> findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = alpha
                    else -> findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = 1f
                }
            } else {
                // Once the header is no longer the first visible row, the background is kept fully
                // opaque.
                findViewById<AsyncImageView>(R.id.detail_tb_bg)?.alpha = 1f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun getLayoutId() = R.layout.activity_rest_room_detail

    override fun onGlobalLayout() = updateTitleAlpha()


    override fun onStop() {
        mRestRoomHeaderView?.startBanner()
        super.onStop()
    }

    override fun onResume() {
        val layoutManager = findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.detail_recycler_view).layoutManager as LinearLayoutManager
        // Repeats the scroll listener's top check, so the banner state matches the list position
        // on return without waiting for a scroll.
        if ((layoutManager.findViewByPosition(0)?.top ?: -1) == 0) {
            mRestRoomHeaderView?.stopBanner()
        }
        super.onResume()
        AnalyticsTracker.onResume(this, "arrive_restroom_details")
    }

    override fun onPause() {
        mRestRoomHeaderView?.startBanner()
        super.onPause()
        AnalyticsTracker.onPause(this, "arrive_restroom_details")
    }
}
