/*
 * Shows the home screen: a list with a banner and navigation header, a loading animation and an
 * error panel, driven by network LiveData and EventBus events. loadData shows the loading layout
 * and requests the home payload. A successful payload is stored in homeData, and a main-thread
 * Handler message leads to refreshHomeData, which fills the adapter and calls loadRecommend;
 * replaceTravelsModel then merges its result into the list. Errors become handler messages that
 * show the error panel once showLoadingThen has taken the animation down. Scroll state sets the
 * banner cover alpha and whether the header's view pagers and touch pass-through are on. The
 * fragment registers with EventBus when its view is created and unregisters in onDestroy.
 */
package com.torbetix.app.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.extensions.PreferenceFactoryKt.create
import app.extensions.isLoggedIn
import app.extensions.onClick
import app.extensions.requireLogin
import app.lib.core.ext.sendWhat
import app.home.recommend.HomeMainAdapter
import app.state.holder.BannerHolder
import app.state.holder.EmptyStateHolder
import app.state.holder.EnabledHolder
import app.state.holder.ErrorHolder
import app.lib.core.home.event.LoadFailedHolder
import app.state.holder.Marker2
import app.state.holder.Placeholder
import app.state.holder.RefreshingHolder
import app.state.holder.SelectableHolder
import app.state.holder.ToggleStateHolder
import app.network.ApiClient
import app.alarm.ToastUtils
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.lib.core.ui.click.ClickWrapper
import app.util.CodeUtil
import app.network.ApiService
import com.tendcloud.tenddata.TCAgent
import com.torbetix.app.setting.CurrencyActivity
import app.device.DisplayUtils
import app.util.DrawableFactory
import app.util.NetworkUtil
import app.util.OrderedFoodCache
import app.util.VisibleItemTracker
import app.lib.core.utils.tracker.HomeVisitTracker
import com.google.gson.Gson
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.ai.AiScanActivity
import com.torbetix.app.badge.dialog.BadgeHomeDialog
import com.torbetix.app.badge.dialog.BadgePopDialog
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.home.model.HomeBargeTipModel
import com.torbetix.app.home.model.HomeModelUtil
import com.torbetix.app.home.model.HomeRecommendBean
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.home.model.HomeResponse
import com.torbetix.app.home.widget.HomeBannerView
import com.torbetix.app.home.widget.HomeNavigationView
import com.torbetix.app.home.widget.HomeRecyclerView
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.message.MessageActivity
import com.torbetix.app.mine.model.ItineraryModel
import com.torbetix.app.search.SearchActivity
import com.torbetix.app.search.model.SearchFromType
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import kotlin.math.abs
import lib.common.core.event.home.MainLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainHomeFragment : ImmersionFragment<MainActivity>() {

    /**
     * Values for Message.what on the main-thread handler; for MSG_HOME_ERROR_CODE, arg1 carries
     * the error code.
     */
    companion object {
        private const val MSG_HOME_REFRESH_FINISH = 1
        private const val MSG_HOME_ERROR_CODE = 2
        private const val MSG_HOME_NO_DATA_ERROR = 3
        private const val MSG_HOME_NO_NETWORK = 4
        private const val MSG_SHOW_HOME_LOADING = 5
        private const val MSG_HOME_LOAD_FAILED = 8
        private const val MSG_REFRESH_HOME_RECOMMEND = 11
    }

    /**
     * Held so loadHomeData can remove the observers of the previous request before starting a new
     * one.
     */
    private var homeLiveData: LiveData<ApiResponse<HomeResponse>>? = null
    /**
     * Stays null until a home request returns data. refreshHomeData shows default content while it
     * is null, and onVisibilityChanged reloads recommendations only once it is set.
     */
    private var homeData: HomeResponse.HomeData? = null
    private var homeAdapter: HomeMainAdapter? = null
    /**
     * Set once the badge popup request is made, so that request happens at most once per fragment
     * instance.
     */
    private var bargeDialogShown = false
    /**
     * Reset at the start of each checkBadgeAndBargeTip call and set when the badge-list branch is
     * taken, which skips the popup branch in that same call.
     */
    private var badgeDialogPending = false
    private lateinit var homeBannerStub: ViewStub
    private var bannerView: View? = null
    private var homeBannerView: HomeBannerView? = null
    /**
     * Last status-bar font choice, reapplied by initImmersionBar whenever the fragment becomes
     * visible.
     */
    private var statusBarDarkFont = false
    private var recommendLiveData: LiveData<ApiResponse<HomeRecommendResponse>>? = null
    /**
     * Reused list: loadRecommend clears and refills it, and replaceTravelsModel reads it.
     */
    private var recommendList = arrayListOf<HomeRecommendResponse.HomeRecommendData>()
    /**
     * Runs every UI step of the load flow on the main thread; a message that arrives after the
     * activity is inactive returns false and changes nothing.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        Timber.INSTANCE.a("home msg.what -->> " + msg.what)
        if (!isActivityActive()) {
            return@Handler false
        }
        // Every branch except MSG_SHOW_HOME_LOADING goes through showLoadingThen, so its result
        // appears only after the loading animation is taken down, which is 2000 ms later when
        // fullScreen is set.
        when (msg.what) {
            MSG_HOME_REFRESH_FINISH -> showLoadingThen(true) {
                refreshHomeData()
            }
            // arg1 holds the code passed to sendErrorMessage, and the common error panel shows it.
            MSG_HOME_ERROR_CODE -> msg.arg1.let { code -> showLoadingThen {
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)?.visibility =
                    View.VISIBLE
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)
                    ?.showCommonError("", code, false)
            } }
            MSG_HOME_NO_DATA_ERROR -> showLoadingThen {
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)?.visibility =
                    View.VISIBLE
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)
                    ?.showNoData(getString(R.string.no_data))
            }
            MSG_SHOW_HOME_LOADING -> showHomeLoading()
            // LoadFailedHolder(true) is posted before the network-error panel is shown.
            MSG_HOME_LOAD_FAILED -> showLoadingThen {
                EventBus.getDefault().post(LoadFailedHolder(true))
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)?.visibility =
                    View.VISIBLE
                view?.findViewById<LoadingView>(R.id.fragment_home_loading)?.showNetError()
            }
            // Reached from loadRecommend: hides the loading layout, then rebuilds the travels item
            // from recommendList.
            MSG_REFRESH_HOME_RECOMMEND -> showLoadingThen(true) {
                view?.findViewById<ConstraintLayout>(R.id.home_loading)?.visibility = View.GONE
                replaceTravelsModel()
            }
        }
        true
    }
    /**
     * Set by adjustLoadingLayout from the GPS permission flag; while it is true, showLoadingThen
     * waits 2000 ms before acting.
     */
    private var fullScreen = true

    @Subscribe
    fun changeBarState(event: EnabledHolder?) {
        // A null event selects dark font.
        statusBarDarkFont = event?.enabled ?: true
        getImmersionBar()?.statusBarDarkFont(statusBarDarkFont)?.init()
    }

    /** The unread count comes in on OkHttp's thread; the dot is shown on the main thread. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPushMsg(event: SelectableHolder) {
        setMessageNumVisible(event.selectable)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun eventRefresh(refresh: RefreshingHolder) {
        // Runs on the posting thread; refreshing true also shows the loading screen and reports
        // errors on screen.
        loadData(refresh.refreshing)
    }

    /** The main screen's start-up data came in after a reload: the home loads again, as its own retry does. */
    @Subscribe
    fun onMainLoaded(event: MainLoadedEvent) {
        if (event.loaded) {
            loadData(true)
        }
    }

    /**
     * Stored preference with the time of the last badge-list check; its default of 0 lets the
     * first check pass.
     */
    private var badgeUnreadTS: Long by create("key_badge_unread_ts", 0L, "sp_badge_unread_ts")

    private fun checkBadgeAndBargeTip() {
        badgeDialogPending = false
        // Runs only while the fragment is not yet resumed (as from onStart), the user is logged in
        // and more than 600000 ms (10 minutes) have passed since badgeUnreadTS. For example, a
        // stamp 5 minutes old skips the request.
        if (!isResumed && isLoggedIn() && System.currentTimeMillis() - badgeUnreadTS > 10 * 60 * 1000) {
            // show badge home dialog first
            badgeDialogPending = true
            // After 300 ms the badge list is fetched; the dialog opens only if the list is
            // non-empty and the fragment is still shown and logged in.
            handler.postDelayed({
                ApiClient.getApi().getBadgeUnReadMessageList("APP")
                    .observe(this@MainHomeFragment, {
                        if (it is ApiSuccessResponse) {
                            if (it.body.data != null) {
                                val datas = it.body.data
                                if (datas != null && datas.size > 0 && !isHidden && isLoggedIn()
                                ) {
                                    badgeDialogPending = true
                                    BadgeHomeDialog.launch(requireContext())
                                }
                            }
                        }
                    })
                // The stamp is written when the request is made, not when it succeeds, so a failed
                // request also waits the full 10 minutes.
                badgeUnreadTS = System.currentTimeMillis()
            }, 300)
        }
        // If either dialog is already showing, the check ends here.
        if (TORBETIXApplication.getTopActivity() is BadgePopDialog) {
            return
        }
        if (HomeBargeTipModel.INSTANCE.hasOpenBargeTipDialog()) {
            return
        }
        // The popup step runs only when no badge dialog was scheduled in this call and the step
        // has not run before in this fragment.
        if (!badgeDialogPending && !bargeDialogShown) {
            HomeBargeTipModel.INSTANCE.performCloseBargeTip()
            handler.postDelayed({
                HomeBargeTipModel.INSTANCE.performCloseBargeTip()

                // Clears the barge-tip close flag in the MMKV cache before the popup request is
                // made.
                val mmkv = OrderedFoodCache.instance.getCacheMmkv()
                mmkv?.putBoolean("home_close_barge_tip_dialog", false)

                // The popup request is made only while the fragment is visible and logged in;
                // otherwise bargeDialogShown stays false and a later call tries again.
                if (this.isVisible && this.isLoggedIn()) {
                    ApiClient.getApi().getBadgePopup(1, "APP").observe(
                        this.getHostActivity(),
                        {
                            if (it is ApiSuccessResponse) {
                                if (it.body.data != null) {
                                    val datas = it.body.data
                                    if (datas != null && datas.size > 0 && !isHidden && isLoggedIn()
                                    ) {
                                        BadgePopDialog.launch(this.getHostActivity())
                                    }
                                }
                            }
                        })
                    bargeDialogShown = true
                }
            }, 600)
        }
    }

    /**
     * Sets fullScreen from the GPS permission flag, then sizes the loading layout. With the flag
     * off and a connection, the layout is stretched to the real screen height. With the flag on
     * and a connection, the flag is cleared, so the next load gets fullScreen false. Offline, the
     * layout is left as it is.
     */
    private fun adjustLoadingLayout() {
        val homeLoading = view?.findViewById<ConstraintLayout>(R.id.home_loading)
        homeLoading?.apply {
            val networkDisconnected = NetworkUtil.isNetworkDisconnected()
            fullScreen = TORBETIXApplication.openGpsPermission
            if (!TORBETIXApplication.openGpsPermission && !networkDisconnected) {
                val screenHeight = DisplayUtils.getRealDisplayMetrics(requireActivity()).heightPixels
                layoutParams.height = screenHeight
                // Reassigning layoutParams makes the view apply the changed height.
                layoutParams = layoutParams
            } else if (TORBETIXApplication.openGpsPermission && !networkDisconnected) {
                TORBETIXApplication.openGpsPermission = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_home, container, false)
    }

    /**
     * Paired with the register call in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onHomeBannerSwitchEvent(event: BannerHolder?) { // banner 切换监听 映射主页面顶部蒙板效果
        if (event == null) {
            return
        }
        // Loads the banner's back image and rebuilds both masks from its theme_color, passing 0
        // for the top mask and 1 for the bottom mask.
        view?.findViewById<AsyncImageView>(R.id.fragment_home_banner_img)
            ?.loadUrl(event.banner.back_img, 25)
        view?.findViewById<View>(R.id.fragment_home_banner_top_mask)?.background =
            DrawableFactory.INSTANCE.createInvertedGradient(event.banner.theme_color, 0)
        view?.findViewById<View>(R.id.fragment_home_banner_bottom_mask)?.background =
            DrawableFactory.INSTANCE.createInvertedGradient(event.banner.theme_color, 1)
    }

    @Subscribe
    fun onHomeTopEvent(p1: Marker2?) {
        // canScrollVertically(-1) is true when the list is not at its top; otherwise only a log
        // entry is written.
        if (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.canScrollVertically(-1) == true
        ) {
            view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.smoothScrollToPosition(0)
        } else {
            BuglyLog.e(
                "main",
                "onHomeTopEvent：已经在顶部"
            )
        }
    }

    @Subscribe
    fun onMainHomeClickEvent(event: ErrorHolder) {
        // An ErrorHolder event with error true shows the loading layout, reloads with errors
        // reported on screen and checks the dialogs again.
        if (event.error) {
            view?.findViewById<ConstraintLayout>(R.id.home_loading)?.visibility =
                View.VISIBLE
            loadData(true)
            checkBadgeAndBargeTip()
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(context, "arrive_home")
    }

    @Subscribe
    fun onReLogin(event: LoginEvent) {
        // Hides the error panel; requireView throws if the fragment has no view.
        requireView().findViewById<LoadingView>(R.id.fragment_home_loading).hide()
    }

    override fun onStart() {
        super.onStart()
        // isResumed is still false here, so the badge-list branch of checkBadgeAndBargeTip can
        // run.
        checkBadgeAndBargeTip()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before the first load, so events posted during that load reach this
        // fragment.
        EventBus.getDefault().register(this)
        Analytics.INSTANCE.a(context, "arrive_home")
        // initRecyclerView must run before bindClickListeners. The scroll listener reads the
        // list's LinearLayoutManager when it is built, and initRecyclerView is what sets that
        // manager.
        initRecyclerView()
        bindClickListeners()
        // homeData is still null here, so this shows the default banners and list before the
        // request returns.
        refreshHomeData()

        loadData(true)
        // Sends the user report; BaseCallback leaves its reply unhandled.
        ApiService.DefaultImpls.`reportUser$default`(ApiClient.getApi(), null, null, null, null, null, 31, null).enqueue(BaseCallback())

        // Read only by initBannerView, which runs later from a handler message after a successful
        // load.
        homeBannerStub = view.findViewById(R.id.fragment_home_stub)
    }

    /**
     * Drops every item of view type 3, then appends one model from createTravels(recommendList),
     * redraws the whole list and turns off the footer's load-more.
     */
    private fun replaceTravelsModel() {
        homeAdapter?.items?.removeAll { model -> model.type == 3 }
        homeAdapter?.addItems(
            arrayListOf(
                HomeModelUtil.INSTANCE.createTravels(
                    recommendList
                )
            )
        )
        homeAdapter?.notifyDataSetChanged()
        view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
            ?.setFootViewAddMore(false)
    }

    private fun bindClickListeners() {
        view?.findViewById<AppTextView>(R.id.fragment_home_search_txt)
            ?.onClick {
                Analytics.INSTANCE.onEvent("click_home_search", null)
                SearchActivity.start(activity, SearchFromType.FROM_HOME)
            }
        view?.findViewById<ImageView>(R.id.fragment_home_search_scan)?.onClick {
            AiScanActivity.start(activity, "ai_scan_type_home")
        }
        // The message button first requires a login, then opens the notification settings.
        view?.findViewById<ImageView>(R.id.fragment_home_message)?.onClick {
            context?.requireLogin {
                MessageActivity.openNotificationSettings(activity)
            }
        }

        view?.findViewById<View>(R.id.fragment_home_banner_top_mask)
            ?.onClick { }

        // Through ClickWrapper and ClickListener, a click posts Marker2, and onHomeTopEvent then
        // scrolls the list to the top.
        view?.findViewById<ConstraintLayout>(R.id.fragment_home_search_container)
            ?.setOnClickListener(ClickWrapper(ClickListener()))

        view?.findViewById<LoadingView>(R.id.fragment_home_loading)?.setRetryListener {
            loadData(true)
        }
        view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Resolved once, when the listener is constructed; the cast fails if the list has
                // no LinearLayoutManager.
                private val layoutManager = requireView().findViewById<RecyclerView>(
                    R.id.home_recycler_view
                )?.layoutManager as LinearLayoutManager
                private var scrolledDistance = 0
                // While the list is dragged, the banner and navigation pagers are hidden and
                // pass-through is off. Once the list is idle, pass-through and the banner pager
                // come back only if item 0 sits exactly at top 0.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        homeBannerView?.setViewPagerVisible(
                            false
                        )
                        view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                            ?.setPenetrate(false)
                        setNavigationViewPagerVisible(false)
                    } else {
                        setNavigationViewPagerVisible(true)
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Parsed as (top ?: -1) == 0, so when item 0 is not laid out, -1 makes the
                        // result false.
                        val isPenetrate = layoutManager.findViewByPosition(0)?.top ?: -1 == 0
                        view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                            ?.setPenetrate(
                                isPenetrate
                            )
                        homeBannerView?.setViewPagerVisible(
                            isPenetrate
                        )
                    }
                }

                // Fades the banner cover by how far item 0 has moved, using alpha = |top| / 300.
                // For example, top -150 gives 0.5. Beyond 300, or when item 0 is not laid out
                // (310), alpha is 1; at 0 it is 0. Nothing changes unless item 0 is the first
                // visible position.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrolledDistance = abs(
                        layoutManager.findViewByPosition(
                            0
                        )?.top ?: 310
                    )
                    if (layoutManager.findFirstVisibleItemPosition() == 0) run {
                        if (scrolledDistance > 300) {
                            view?.findViewById<ConstraintLayout>(
                                R.id.fragment_home_banner_cover
                            )?.alpha = 1.0f
                        } else if (scrolledDistance == 0) {
                            view?.findViewById<ConstraintLayout>(
                                R.id.fragment_home_banner_cover
                            )?.alpha = 0.0f
                        } else {

                            view?.findViewById<ConstraintLayout>(
                                R.id.fragment_home_banner_cover
                            )?.alpha = abs(
                                layoutManager.findViewByPosition(
                                    0
                                )?.top ?: 0
                            ) / 300.0f
                        }
                    }
                }
            })
    }

    /**
     * Shows the loading animation first, then builds the adapter chain and list settings.
     */
    private fun initRecyclerView() {
        showHomeLoading()
        val recycleView = requireView().findViewById<HomeRecyclerView>(R.id.home_recycler_view)
        homeAdapter = HomeMainAdapter(recycleView)
        // Code 20001 from an item shows a login panel that cannot be closed, whose button opens
        // LoginActivity; other codes are ignored.
        homeAdapter?.setItemClickListener { code: Int, msg: String? ->
            if (code == 20001) {
                requireView().findViewById<LoadingView>(R.id.fragment_home_loading).showLoginError(
                    msg.orEmpty(),
                    CodeUtil.getStringFromResource(R.string.re_login),
                    isClosable = false
                ) {
                    LoginActivity.start(context)
                }
            }
        }
        recycleView?.apply {
            // homeAdapter was assigned just above, so the !! holds here.
            adapter = LoadMoreAdapter2(homeAdapter!!, false, true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Keeps up to 200 off-screen item views cached instead of recycling them.
            setItemViewCacheSize(200)
            setHasFixedSize(true)

            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    loadData(true)
                }

                override fun onLoading() {
                    ToastUtils.show("Loading")
                }
            })
            // When range[1] is a valid index whose item has view type 3, a sticky Placeholder is
            // posted, so subscribers that register later still receive it.
            VisibleItemTracker().trackVisibleItems(this) { range ->
                if (homeAdapter != null) {
                    val size = homeAdapter?.items?.size ?: 0
                    if (size > range[1] && homeAdapter?.getItemViewType(range[1]) == 3) {
                        EventBus.getDefault().postSticky(Placeholder())
                    }
                }
            }
        }
    }

    /**
     * Requests recommendations, sending the device id, the stored recommendation JSON from the
     * cache and a flag from CurrencyActivity.
     */
    private fun loadRecommend() {
        val mmkv = OrderedFoodCache.instance.getCacheMmkv()
        val cache = mmkv?.getString("home_recommend", "")

        recommendLiveData = ApiClient.getApi()
            .getHomeRecommend(TCAgent.getDeviceId(context), cache ?: "", CurrencyActivity.getShowRecommendFlag())
        recommendLiveData?.observe(this.viewLifecycleOwner, {
            if (it is ApiSuccessResponse) {
                val datas = it.body.data

                // A null list leaves recommendList and the screen unchanged; an empty list still
                // triggers the rebuild.
                if (datas != null) {
                    recommendList.clear()
                    recommendList.addAll(datas)

                    // Only for the first result after the flag is set: saves each item's type and
                    // id, expanding a "ticket" item into one entry per element of its list, then
                    // clears the flag, so later requests send this saved JSON.
                    if (TORBETIXApplication.openOnceHomeRecommend) {
                        val bs = arrayListOf<HomeRecommendBean>()
                        recommendList.forEach {
                            when (it.material_type) {
                                "ticket" -> {
                                    it.list?.forEach {
                                        bs.add(HomeRecommendBean(it.material_type, it.material_id))
                                    }
                                }
                                else -> {
                                    bs.add(HomeRecommendBean(it.material_type, it.material_id))
                                }
                            }
                        }

                        OrderedFoodCache.instance.getCacheMmkv()?.putString("home_recommend", Gson().toJson(bs))
                        TORBETIXApplication.openOnceHomeRecommend = false
                    }
                    handler.sendWhat(MSG_REFRESH_HOME_RECOMMEND)
                }
            }
        })
    }

    private fun refreshHomeData() {
        // While the once-flag is set, the stored recommendation JSON is deleted, so the next
        // recommendation request goes out without a saved list.
        if (TORBETIXApplication.openOnceHomeRecommend) {
            val mmkv = OrderedFoodCache.instance.getCacheMmkv()
            if (mmkv != null && mmkv.contains("home_recommend")) {
                OrderedFoodCache.instance.getCacheMmkv()?.removeValueForKey("home_recommend")
            }
        }

        // With no payload, this shows the placeholder image, gradients built from the fixed list
        // and the default list. With a payload, it inflates the banner, fills the search hint,
        // banners and list, then fetches recommendations.
        if (homeData == null) {
            context?.let {
                view?.findViewById<AsyncImageView>(R.id.fragment_home_banner_img)
                    ?.setPlaceholderRes(R.drawable.bg_home_default, true)
                view?.findViewById<View>(R.id.fragment_home_banner_top_mask)
                    ?.setBackground(
                        DrawableFactory.INSTANCE.createInvertedGradient(
                            arrayListOf(
                                3,
                                104,
                                217
                            ),
                            0
                        )
                    )
                view?.findViewById<View>(R.id.fragment_home_banner_bottom_mask)
                    ?.setBackground(
                        DrawableFactory.INSTANCE.createInvertedGradient(
                            arrayListOf(
                                3,
                                104,
                                217
                            ),
                            1
                        )
                    )
            }
            // homeBannerView is set only by initBannerView, so before the first payload this call
            // does nothing.
            homeBannerView?.showDefaultBanners()
            homeAdapter?.setData(HomeModelUtil.INSTANCE.getHomeListDataDefault())
            homeAdapter?.notifyDataSetChanged()
        } else {
            initBannerView()
            view?.findViewById<AppTextView>(R.id.fragment_home_search_txt)?.text =
                homeData?.search_tips
            homeBannerView?.setData(homeData?.banner)
            refreshNavigationState()
            homeAdapter?.setData(HomeModelUtil.INSTANCE.getHomeListData(homeData))
            homeAdapter?.notifyDataSetChanged()
            view?.findViewById<PullToRefreshRecyclerView>(R.id.home_recycler_view)
                ?.setFootViewAddMore(false)
            // Its reply is merged into the list through MSG_REFRESH_HOME_RECOMMEND.
            loadRecommend()
        }
    }

    /**
     * Uses the activity as lifecycle owner. A non-empty itinerary list leads to a detail request
     * for the id that ItineraryModel picks; anything else clears the header's itinerary.
     */
    private fun loadItinerary() {
        activity?.let {
            ApiClient.getApi().getStrokeList().observe(it,
                {
                    if (it is ApiSuccessResponse) {
                        val body = it.body
                        if ((body.data?.size ?: 0) > 0) {
                            val id: String = ItineraryModel.getStrokeJourneyMaterialId(body)
                            loadStrokeDetail(id)
                        } else {
                            clearItineraryData()
                        }
                    } else {
                        clearItineraryData()
                    }
                })
        }
    }

    private fun clearItineraryData() {
        // getChildAt(0) is the list's first attached child, so the header is updated only while it
        // is that child; the same test guards every header update in this fragment.
        if (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.getChildAt(
                    0
                ) is HomeNavigationView
        ) {
            (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.getChildAt(0) as? HomeNavigationView)?.setItineraryData(
                null
            )
        }
    }

    private fun initBannerView() {
        // ViewStub.inflate works once, and later calls throw because the stub has left its parent.
        // The catch then only sets the stub visible, and bannerView keeps the view from the first
        // inflation.
        try {
            bannerView = homeBannerStub.inflate()
        } catch (e: Exception) {
            homeBannerStub.visibility = View.VISIBLE
        }
        // Stays null until the first inflate succeeds.
        homeBannerView = bannerView?.findViewById<HomeBannerView>(R.id.fragment_home_banner)
    }

    /**
     * Uses the same test as the idle scroll state: the banner pager, navigation pager and
     * pass-through are all on only when item 0's top is exactly 0.
     */
    private fun refreshNavigationState() {
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.home_recycler_view)
            .layoutManager as LinearLayoutManager
        val isVisible = layoutManager.findViewByPosition(0)?.top ?: -1 == 0
        homeBannerView?.setViewPagerVisible(isVisible)
        setNavigationViewPagerVisible(isVisible)
        view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
            ?.setPenetrate(
                isVisible
            )
    }

    /**
     * Hides the error panel and shows the loading layout. Progress is reset to 0 on every call,
     * and playAnimation runs only when the animation is not already playing.
     */
    private fun showHomeLoading() {
        view?.findViewById<FrameLayout>(R.id.fragment_home_loading)?.visibility =
            View.GONE
        view?.findViewById<ConstraintLayout>(R.id.home_loading)?.visibility = View.VISIBLE
        view?.findViewById<LottieAnimView>(R.id.lottie_home_loading)?.apply {
            progress = 0f
            if (!isAnimating) {
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(statusBarDarkFont)?.init()
    }

    override fun onVisible() {
        super.onVisible()
        initImmersionBar()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops recommendation replies from rebuilding the list while the fragment is hidden;
        // onVisibilityChanged requests them again when it returns.
        recommendLiveData?.removeObservers(viewLifecycleOwner)
    }

    override fun onVisibilityChanged(be: Boolean) {
        BuglyLog.e("main", "onFragmentVisible:执行几次")
        // On show, this logs location and network type, resyncs the pager state and loads the
        // itinerary only when logged in and in the park. It reloads recommendations only once
        // homeData exists; before that, refreshHomeData fetches them. On hide, both pagers are
        // turned off.
        if (be) {
            Analytics.INSTANCE.onEvent(
                "user_location_and_net",
                mapOf(
                    "position" to LocationTools.getIsInParkStr(),
                    "network_type" to NetworkUtil.getNetworkTypeName()
                )
            )
            refreshNavigationState()

            if (isLoggedIn() && LocationTools.inPark()) {
                loadItinerary()
            } else {
                clearItineraryData()
            }

            if (homeData != null) {
                loadRecommend()
            }
            initImmersionBar()
            HomeVisitTracker.onHomeVisible()
        } else {
            homeBannerView?.setViewPagerVisible(be)
            setNavigationViewPagerVisible(be)
        }
    }

    // 20001, 120001 and 10010 are shown with their code, other codes as a load failure
    @Synchronized
    private fun sendErrorMessage(integer: Int?) {
        val message = Message()
        // A null code matches none of the three and is sent as a load failure with arg1 0. Code
        // 120001 reaches this method only from a successful reply without data; an
        // ApiErrorResponse carrying it opens StopServingActivity instead.
        if (integer != 20001 && integer != 120001 && integer != 10010) {
            message.what = MSG_HOME_LOAD_FAILED
            message.arg1 = integer ?: 0
            handler.sendMessage(message)
        } else {
            message.what = MSG_HOME_ERROR_CODE
            message.arg1 = integer ?: 0
            handler.sendMessage(message)
        }
    }

    /**
     * Sets the itinerary on the header when the header is the first attached child; a failed reply
     * clears it.
     */
    private fun loadStrokeDetail(id: String?) {
        activity?.let {
            ApiClient.getApi().getStrokeDetail(id).observe(
                it,
                { liveRes ->
                    run {
                        if (liveRes is ApiSuccessResponse) {
                            if (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                                    ?.getChildAt(
                                        0
                                    ) is HomeNavigationView
                            ) {
                                (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                                    ?.getChildAt(0) as? HomeNavigationView)?.setItineraryData(
                                    liveRes.body.data
                                )
                            }
                        } else {
                            clearItineraryData()
                        }
                    }
                })
        }
    }

    private fun showLoadingThen(f: Boolean? = false, e: () -> Unit) {
        // Waits 2000 ms when fullScreen is set, otherwise posts at once. It then hides the loading
        // layout, stops the animation if it is running, runs e and posts ToggleStateHolder(true,
        // f). e runs only when the animation view is found, because it is called inside apply on
        // that view.
        val l1 = if (fullScreen) 2000L else 0L

        // A new main-looper Handler, separate from handler, so these callbacks skip its
        // isActivityActive test.
        Handler(Looper.getMainLooper()).postDelayed({
            view?.findViewById<ConstraintLayout>(R.id.home_loading)?.visibility = View.GONE
            view?.findViewById<LottieAnimView>(R.id.lottie_home_loading)?.apply {
                if (isAnimating) {
                    visibility = View.GONE
                    cancelAnimation()
                }
                e()
                EventBus.getDefault().post(ToggleStateHolder(true, f))
            }
        }, l1)
    }

    private fun setNavigationViewPagerVisible(b: Boolean) {
        if (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.getChildAt(
                    0
                ) is HomeNavigationView
        ) {
            (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                ?.getChildAt(0) as? HomeNavigationView)?.setViewPagerVisible(
                b
            )
        }
    }

    private fun setMessageNumVisible(b: Boolean) {
        requireView().findViewById<AsyncImageView>(R.id.fragment_home_message_num).visibility =
            if (b) View.VISIBLE else View.GONE
    }

    /**
     * With b true, failures are shown on screen. With b false, the refresh is silent and only
     * success changes anything, though a 120001 error still opens StopServingActivity.
     */
    private fun loadHomeData(b: Boolean) {
        // Removes the previous request's observer, so only the newest reply is applied.
        homeLiveData?.let { it.removeObservers(this.viewLifecycleOwner) }
        homeLiveData = ApiClient.getApi().getNewHome(1)
        homeLiveData?.observe(this.viewLifecycleOwner, {
            if (it is ApiSuccessResponse) {
                val mainData = it.body.data
                if (mainData == null) {
                    if (b) {
                        val code = it.body.errorcode ?: 0
                        sendErrorMessage(code)
                    }
                } else {
                    homeData = mainData
                    // The appcore data goes straight to the header; the rest of the screen waits
                    // for MSG_HOME_REFRESH_FINISH.
                    if (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                            ?.getChildAt(
                                0
                            ) is HomeNavigationView
                    ) {
                        (view?.findViewById<HomeRecyclerView>(R.id.home_recycler_view)
                            ?.getChildAt(0) as? HomeNavigationView)?.setAppcoreData(
                            mainData.appcore
                        )
                    }
                    handler.sendWhat(MSG_HOME_REFRESH_FINISH)
                }
            } else if (it is ApiErrorResponse) {
                val code = it.errorCode
                if (code == 120001) {
                    StopServingActivity.launch(context)
                } else if (b) {
                    sendErrorMessage(it.errorCode)
                }
            } else if (it is ApiNotNetworkResponse) {
                if (b) {
                    EventBus.getDefault().post(EmptyStateHolder(true))
                    handler.sendWhat(MSG_HOME_NO_NETWORK)
                }
            }
        })
    }

    /**
     * Entry point for reloads from the retry button, refresh events, error events and the footer.
     * With b true, the loading layout is sized and shown first.
     */
    fun loadData(b: Boolean) {
        if (b) {
            adjustLoadingLayout()
            handler.sendWhat(MSG_SHOW_HOME_LOADING)
        }
        // loadHomeData observes with viewLifecycleOwner, which throws when the fragment has no
        // view, so the request is skipped in that case.
        if (view != null) {
            loadHomeData(b)
        }
    }

}
