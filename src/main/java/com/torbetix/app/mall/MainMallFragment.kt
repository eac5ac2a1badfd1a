/*
 * Shows the mall tab: a vertical list with a paging banner header, crossfading background images
 * behind the banner, an ad view and a search bar. initData builds the adapter and banner, wires
 * listeners, registers on EventBus and starts the first load. loadMall observes an API LiveData
 * and never touches views itself; it stores the result in mallData and posts a message code to
 * handler, whose callback does all view updates on the main looper. A refresh replaces the list
 * through renderMall, while a footer load requests the page after mallData's current_page and
 * appends it through appendMallData.
 */
package com.torbetix.app.mall

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.mall.model.MallModelUtil
import com.torbetix.app.mall.model.MallResponse
import com.torbetix.app.mall.widget.MallAdView
import com.torbetix.app.mall.widget.MallBannerBackGroundImageView
import com.torbetix.app.mall.widget.MallBannerView
import com.torbetix.app.search.SearchActivity
import com.torbetix.app.search.model.SearchFromType
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import f.g.a.g.h.h.ClickTracker
import app.util.GpsPermissionHelper
import app.util.ViewAnimationHelper
import app.analytics.Analytics
import app.network.ApiClient
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.state.holder.HiddenHolder
import base.app.core.event.main.MainMallClickEvent
import app.mall.adapter.MallModelAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class MainMallFragment : ImmersionFragment<MainActivity>() {
    /**
     * Holds only the latest response, whether from the home call or from one page call, so
     * pagination and banner always describe the last page received.
     */
    private var mallData: MallResponse.MallData? = null
    private var adapter: MallModelAdapter? = null

    /**
     * Created in initAdapter and added as the list header; stays null if context was null at that
     * point, and every use is null-safe.
     */
    private var bannerView: MallBannerView? = null

    /**
     * Every UI change triggered by a network result goes through here, so it runs on the main
     * thread; when isActivityActive is false the callback returns false without handling the
     * message.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (!isActivityActive) {
            return@Callback false
        }

        when (msg.what) {
            // A full refresh: ends the pull-to-refresh, hides the loading view, jumps the list to
            // position 1 and rebuilds content from mallData.
            INVALIDATE_LIST -> {
                onInvisible(null)
                view?.findViewById<PullToRefreshRecyclerView>(R.id.mall_recycler_view)?.finishRefresh()
                view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.hide()
                view?.findViewById<RecyclerView>(R.id.mall_recycler_view)?.scrollToPosition(1)
                renderMall()
            }
            // arg1 carries the error code and obj the message text; a non-String obj falls back to
            // an empty message.
            ERROR -> {
                view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.showCommonError(msg.obj as? String ?: "", msg.arg1, false)
            }
            EMPTY -> {
                view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.showNoData(getString(R.string.no_data))
            }
            // Posts HiddenHolder(false) and calls onVisible before the no-network state is shown.
            NETWORKSETTING -> {
                EventBus.getDefault().post(HiddenHolder(false))
                onVisible(null)
                view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.showNoNetWork(false)
            }
            LOADING -> {
                view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.showLoading()
            }
            APPEND_LIST -> {
                appendMallData()
            }
            // Sent for an empty page, an error or no network during a footer load; only turns off
            // the load-more footer.
            APPEND_LIST_FINISH_EMPTY -> {
                view?.findViewById<PullToRefreshRecyclerView>(R.id.mall_recycler_view)?.setFootViewAddMore(false)
            }
        }
        true
    })

    /**
     * Replaces the search hint, banner, background stack and list with what mallData holds; a null
     * mallData yields an empty hint and no backgrounds.
     */
    @SuppressLint("InflateParams")
    private fun renderMall() {
        view?.findViewById<AppTextView>(R.id.fragment_mall_search_txt)?.hint = mallData?.search_tips ?: ""

        // 填充banner内容至banner view
        bannerView?.setData(mallData?.banner)

        val backgroundContainer = view?.findViewById<FrameLayout>(R.id.fragment_mall_frameLayout)
        backgroundContainer?.removeAllViews()
        // One background view per banner, tagged with its banner index so onPageScrolled can find
        // it with findViewWithTag; only index 0 starts opaque, so the first banner's image shows
        // before any page change.
        mallData?.banner?.forEachIndexed { index, banner ->
            val backgroundViewContainer = LayoutInflater.from(context).inflate(R.layout.item_mall_banner_background, null, false)
            backgroundViewContainer.tag = index

            val backgroundImageView = backgroundViewContainer.findViewById<MallBannerBackGroundImageView>(R.id.item_mall_banner_background_bg)
            backgroundImageView.loadUrl(banner.back_img, 25)
            if (index == 0) {
                ViewAnimationHelper.instance.setAlphaRecursive(backgroundViewContainer, 1f)
            } else {
                ViewAnimationHelper.instance.setAlphaRecursive(backgroundViewContainer, 0f)
            }
            backgroundContainer?.addView(backgroundViewContainer)
        }

        adapter?.setData(MallModelUtil.getMallListData(mallData))
        adapter?.notifyDataSetChanged()
        // The footer offers more only while the page numbers differ: total_page 3 and current_page
        // 2 keep it on, 3 and 3 turn it off, and both missing give 0 == 0 and turn it off.
        view?.findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.mall_recycler_view)?.setFootViewAddMore((mallData?.pagination?.total_page ?: 0) != (mallData?.pagination?.current_page ?: 0))
    }

    /**
     * Needs initAdapter to have run first, because the scroll listener reads the list's
     * layoutManager when it is created and the banner listener needs bannerView.
     */
    private fun setListeners() {
        // 设置搜索点击跳转
        view?.findViewById<AppTextView>(R.id.fragment_mall_search_txt)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickTracker.onClick(this, v)
                Analytics.INSTANCE.onEvent("click_mall_search", null)
                SearchActivity.start(activity, SearchFromType.FROM_MALL)
            }
        })
        view?.findViewById<ImageView>(R.id.fragment_mall_search_service)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickTracker.onClick(this, v)
                (CustomerServiceActivity.Companion).start(context)
            }
        })


        // loadingView添加重试按钮
        view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.let {
            // Retry always does a full refresh, never a page load.
            it.setRetryListener {
                loadMall(true)
            }
        }

        // recyclerView
        view?.findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.mall_recycler_view)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Cast once when the listener is created; a null or non-linear layout manager would
            // throw here.
            private val layoutManager: LinearLayoutManager = view?.findViewById<RecyclerView>(R.id.mall_recycler_view)?.layoutManager as LinearLayoutManager

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    bannerView?.setViewPagerVisible(false) // 手指触摸滑动
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 列表停在顶部时才显示banner
                    val view = layoutManager.findViewByPosition(0)
                    // The banner pager is made visible only when item 0 exists and its top is
                    // exactly 0; a missing view gives -1, so the comparison fails.
                    bannerView?.setViewPagerVisible(view?.top ?: -1 == 0)
                }
            }

            // Fades in the search bar mask as the first item scrolls up: a top of -100 gives alpha
            // 100 / 200 = 0.5, and once item 0 is no longer first the mask is fully opaque.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val mask = view?.findViewById<View>(R.id.fragment_mall_search_container_mask)
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (mask != null) {
                        val view = layoutManager.findViewByPosition(0)
                        mask.alpha = abs(view?.top ?: 0) / 200f
                    }
                } else {
                    mask?.alpha = 1f
                }
            }
        }
        )


        // banner翻页时切换背景并上报曝光
        bannerView?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only during an actual swipe, when offset is above 0, are the two backgrounds
                // crossfaded.
                if (positionOffset > 0) {
                    // The pager position is reduced modulo the banner count, and the next index
                    // wraps too: with 3 banners, position 5 at offset 0.3 gives index 2 at alpha
                    // 0.7 and index 0 at alpha 0.3. A missing banner list uses 1 to avoid division
                    // by zero.
                    val index = position % (mallData?.banner?.size ?: 1)
                    val currentView = view?.findViewById<FrameLayout>(R.id.fragment_mall_frameLayout)?.findViewWithTag<View>(index)
                    val nextView = view?.findViewById<FrameLayout>(R.id.fragment_mall_frameLayout)?.findViewWithTag<View>((index + 1) % (mallData?.banner?.size ?: 1))
                    ViewAnimationHelper.instance.setAlphaRecursive(currentView, 1 - positionOffset)
                    ViewAnimationHelper.instance.setAlphaRecursive(nextView, positionOffset)
                }
            }

            // Reports an exposure for each selected banner with a 1-based index; a missing
            // jump_url is sent as a fixed placeholder.
            override fun onPageSelected(position: Int) {
                val index = position % (mallData?.banner?.size ?: 1)
                val bannerItem = mallData?.banner?.get(index)
                val params = mapOf(
                        Pair("material_id", bannerItem?.material_id),
                        Pair("material_title", bannerItem?.title),
                        Pair("index", (index + 1).toString()),
                        Pair("url", bannerItem?.back_img),
                        Pair("link", bannerItem?.jump_url ?: "无")
                )
                Analytics.INSTANCE.onEvent("show_mall_banner", "", params, false, false)
            }

        })
    }

    /**
     * Adds the list items built from the latest page to the adapter's existing items, then updates
     * the footer with the same page rule as renderMall.
     */
    private fun appendMallData() {
        adapter?.addData(MallModelUtil.getMallListData(mallData))
        adapter?.notifyDataSetChanged()
        view?.findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.mall_recycler_view)?.setFootViewAddMore((mallData?.pagination?.total_page ?: 0) != (mallData?.pagination?.current_page ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return LayoutInflater.from(context).inflate(R.layout.fragment_main_mall, container, false)
    }

    /**
     * The ad view is asked to hide itself while the view still exists, before the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        view?.findViewById<MallAdView>(R.id.adView)?.hideIfDismissed()
        super.onDestroyView()
    }

    /**
     * Pairs with the register call in initData, so events arrive for the whole fragment lifetime,
     * including periods with no view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    @Subscribe
    fun onMainMallClickEvent(event: MainMallClickEvent) {
        if (event.needRefresh && view != null) {
            loadMall(true)
        }
    }

    /**
     * Order matters: the banner is created before the wrapper so it can be added as the header,
     * and the wrapped adapter goes into LoadMoreAdapter2 before the layout manager and footer
     * listener are set.
     */
    private fun initAdapter() {
        val recyclerView = view?.findViewById<BetterHorizontalPullToRefreshRecyclerView>(R.id.mall_recycler_view)
        // Throws if the layout has no list with this id or the view is null.
        adapter = MallModelAdapter(recyclerView!!)

        context?.let {
            bannerView = MallBannerView(it)
        }

        // 包装header的adapter
        val mWrapperAdapter = WrapperAdapter(adapter!!)
        mWrapperAdapter.addHeaderView(bannerView)

        recyclerView?.let {
            it.adapter = LoadMoreAdapter2(mWrapperAdapter, false, true)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            // Both footer callbacks end in loadMall(false), so they request the next page.
            it.setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    onLoading()
                }

                override fun onLoading() {
                    loadMall(false)
                }
            })
        }

    }

    /**
     * isRefresh true reloads the home data with a loading state; false requests page current_page
     * + 1 with a page size of 10, so a null mallData requests page 1.
     */
    private fun loadMall(isRefresh: Boolean) {
        if (isRefresh) {
            // Before showing the loading state, sets the loading view's inner layout to the white
            // background color.
            view?.findViewById<LoadingView>(R.id.fragment_mall_loading)?.findViewById<ConstraintLayout>(com.taobao.weex.R.id.loading)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_white))
            handler.sendEmptyMessage(LOADING)
        }

        if (isRefresh) {
            // Observed with viewLifecycleOwner, so results stop arriving once the view is
            // destroyed.
            ApiClient.getApi().getMallHome().observe(viewLifecycleOwner) { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        val result = response.body.data
                        if (result != null) {
                            mallData = result
                            // 刷新广告
                            view?.findViewById<MallAdView>(R.id.adView)?.setData(result.advertising)
                            // 显示数据
                            handler.sendEmptyMessage(INVALIDATE_LIST)
                        } else if (isRefresh) {
                            // 商城数据是null
                            val message = Message.obtain()
                            message.what = ERROR
                            message.obj = response.body.msg
                            message.arg1 = response.body.errorcode ?: 0
                            handler.sendMessage(message)
                        }
                    }
                    is ApiErrorResponse -> {
                        if (isRefresh) {
                            val message = Message.obtain()
                            message.what = ERROR
                            message.obj = response.errorMessage
                            message.arg1 = response.errorCode
                            handler.sendMessage(message)
                        }
                    }
                    is ApiNotNetworkResponse -> {
                        if (isRefresh) {
                            handler.sendEmptyMessage(NETWORKSETTING)
                        }
                    }
                }
            }
        } else {
            // current_page comes from the last response stored in mallData, so each successful
            // page advances the next request by one.
            ApiClient.getApi().getMallPage((mallData?.pagination?.current_page ?: 0) + 1, 10).observe(viewLifecycleOwner) { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        val result = response.body.data
                        if (result != null) {
                            // Overwrites mallData with this page alone; APPEND_LIST then adds only
                            // this page's items to what the adapter already holds.
                            mallData = result
                            // 追加数据
                            handler.sendEmptyMessage(APPEND_LIST)
                        } else {
                            handler.sendEmptyMessage(APPEND_LIST_FINISH_EMPTY)
                        }
                    }
                    is ApiErrorResponse -> {
                        handler.sendEmptyMessage(APPEND_LIST_FINISH_EMPTY)
                    }
                    is ApiNotNetworkResponse -> {
                        handler.sendEmptyMessage(APPEND_LIST_FINISH_EMPTY)
                    }
                }
            }
        }
    }

    /**
     * Registration happens before the first load, so a refresh event that arrives while that load
     * is pending is still received.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        setListeners()
        EventBus.getDefault().register(this)
        loadMall(true)
    }


    override fun onVisibilityChanged(visible: Boolean) {
        // On becoming visible, asks for GPS permission and passes LocationStarter.startLocation as
        // the callback that receives the result.
        if (visible) {
            GpsPermissionHelper.requestGpsPermission(context, callback = LocationStarter::startLocation)
            if (bannerView != null) {
                // 列表停在顶部时才显示banner
                val layoutManager = view?.findViewById<RecyclerView>(R.id.mall_recycler_view)?.layoutManager as LinearLayoutManager
                val top = layoutManager.findViewByPosition(0)
                // Repeats the scroll listener's rule: the banner pager is shown only if item 0
                // sits exactly at the top.
                bannerView?.setViewPagerVisible(top?.top ?: -1 == 0)
            }
        } else {
            // visible is false here, so the banner pager is always hidden when the tab is hidden.
            bannerView?.setViewPagerVisible(visible)
        }
    }

    override fun onRefreshData() {
        // Calls onInvisible after the base class refresh.
        super.onRefreshData()
        onInvisible(null)
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
        // Only the footer text color is updated when the theme changes; other colors are left as
        // they are.
        view?.findViewById<PullToRefreshRecyclerView>(R.id.mall_recycler_view)?.setFootViewTextViewColor(ContextCompat.getColor(requireContext(),R.color.color_text_757575))
    }

    /**
     * Message codes for handler; each message tells the callback which view update to make.
     */
    companion object {
        private const val INVALIDATE_LIST = 1
        private const val ERROR = 2
        private const val EMPTY = 3
        private const val NETWORKSETTING = 4
        private const val LOADING = 5
        private const val APPEND_LIST = 6
        private const val APPEND_LIST_FINISH_EMPTY = 7
    }

    object LocationStarter {
        /**
         * state is the permission result; nothing starts unless it is true, and then one single
         * location request is made.
         */
        fun startLocation(state: Boolean) {
            if (!state) {
                return
            }

            LocationManager.startLocationOnce(EmptyLocationCallback())
        }

        /**
         * Satisfies the LocationCallback interface only; the returned location is ignored.
         */
        class EmptyLocationCallback : LocationCallback {
            override fun locationInfo(success: Boolean, location: TencentLocation) {
                // 定位结果在此不做处理
            }
        }
    }
}
