/*
 * Runs the "mine" tab: it renders the login header, the member card, the badges, the trip card and
 * a promotion picture from several repository calls. Each call returns LiveData observed on
 * viewLifecycleOwner, and its observer writes straight into views found by id. Network outcomes go
 * through one main-thread Handler whose messages 0x01, 0x04 and 0x05 reveal content, switch to the
 * no-network state or show loading. The fields vipLevel, loadCount, needsRefresh and darkStatusBar
 * carry state between these observers. onLazyInit registers for EventBus and builds the views,
 * onUserVisible resets the counters and calls reloadAll, and onDestroyView unregisters.
 */
package com.torbetix.app.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.badge.BadgeHomeActivity
import com.torbetix.app.bean.LoginCompletedLoadingBean
import com.torbetix.app.bean.PicJumpUrlBea
import com.torbetix.app.browsinghistory.BrowsingHistoryActivity
import com.torbetix.app.collect.MyCollectActivity
import com.torbetix.app.fragment.ImmersionFragment
import com.torbetix.app.helpfeedback.HelpFeedbackActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.login.model.LogoutEvent
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.memberCenter.MemberCenterNewActivity
import com.torbetix.app.message.MessageActivity
import com.torbetix.app.mine.fragment.MemberCardFragment
import com.torbetix.app.mine.model.MineResponse
import com.torbetix.app.mine.widget.MineCardView
import com.torbetix.app.mine.widget.MineItemButton
import com.torbetix.app.mine.widget.MineLoginView
import com.torbetix.app.mine.widget.MineOrderView
import com.torbetix.app.setting.SettingActivity
import com.torbetix.app.setting.SettingUserInfoActivity
import com.torbetix.app.skin.widget.SkinRingView
import com.torbetix.app.system.DevSettingsActivity
import com.torbetix.app.trip.model.StrokeDetailResponse
import com.torbetix.app.trip.model.StrokeJourneyResponse
import com.torbetix.app.trip.model.TripPlanResponse
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.Timber
import com.torbetix.app.vip.VipJoinMemberActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView
import app.util.DateHelper
import app.util.UrlRouter
import app.deeplink.FontHelper
import app.util.ImageLoader
import app.deeplink.LanguageUtils
import app.util.CodeUtil
import lib.common.core.util.PreloadHelper
import app.deeplink.RingColorUtils
import app.device.DisplayUtils
import app.deeplink.DarkUtil
import app.network.api.RepositoryProvider
import app.skin.model.SkinContentResponse
import app.skin.repo.SkinRepository
import app.analytics.AnalyticsTracker
import app.common.DpUtils
import app.common.LoginChecker
import app.extensions.singleClick
import app.storage.SpUtils
import app.login2.LoginManager
import app.event.model.BarStateEvent
import app.event.model.StatusBarEvent
import app.event.model.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Date

/**
 * Uses the ImmersionFragment hooks onLazyInit, onUserVisible, onUserInvisible and
 * onVisibilityChanged to decide when to load and when to reset the page.
 */
class MainMineFragment : ImmersionFragment<MainActivity>() {

    /**
     * Network callbacks and the retry listener change layout state only through this handler.
     * Returning false from the callback means the message is not handled here, so no view is
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (!isViewInitialized()){
            return@Handler false
        }
        if (!isUserVisible()){
            return@Handler false
        }
        when (msg.what) {
            // Sent after every successful stroke-list and mine-data answer. The loading view is
            // hidden only while needsRefresh is true.
            0x01 -> {
                val mainMineLayout = requireView().findViewById<ConstraintLayout>(R.id.main_mine_layout)
                mainMineLayout.visibility = View.VISIBLE
                if (needsRefresh) view?.findViewById<LoadingView>(R.id.mine_loading_view)?.hideLoadingView()
            }

            // No-network state. The banner shrinks to zero height, the content is hidden, a
            // StatusBarEvent with false is posted, and the page is scrolled to the top before the
            // loading view is hidden.
            0x04 -> {
                val appNoNetView = requireView().findViewById<FrameLayout>(R.id.app_no_net)
                val layoutNetParams = appNoNetView.layoutParams
                layoutNetParams.height = 0
                appNoNetView.layoutParams = layoutNetParams

                val mainMineLayout = requireView().findViewById<ConstraintLayout>(R.id.main_mine_layout)
                mainMineLayout.visibility = View.GONE
                EventBus.getDefault().post(StatusBarEvent(false))
                resetLayout(null)
                requireView().findViewById<LoadingView>(R.id.mine_loading_view).hideLoadingView()
            }
            0x05 -> {
                // start refresh
                view?.findViewById<LoadingView>(R.id.mine_loading_view)?.showLoading()

            }
        }

        true
    }


    /**
     * A null event or a null darkFont counts as true. The value is stored in darkStatusBar for
     * applyThemeStyle, applied to the immersion bar and forwarded as a StatusBarEvent. It also
     * sizes the no-network banner: 40dp high when true and zero height when false, screen-wide in
     * both cases.
     */
    @Subscribe
    fun changeBarState(isDarkFont: BarStateEvent?) {
        darkStatusBar = isDarkFont?.darkFont?:true
        getImmersionBar()?.statusBarDarkFont(darkStatusBar)
            ?.init()
        EventBus.getDefault().post(StatusBarEvent(isDarkFont?.darkFont?:true))
        if (isDarkFont?.darkFont == true){
            val appNoNetView = requireView().findViewById<FrameLayout>(R.id.app_no_net)
            val layoutNetParams = appNoNetView.layoutParams
            layoutNetParams.height = DpUtils.dpToPx(40)
            layoutNetParams.width = DisplayUtils.getScreenWidth()
            appNoNetView.layoutParams = layoutNetParams

        }else{
            val appNoNetView = requireView().findViewById<FrameLayout>(R.id.app_no_net)
            val layoutNetParams = appNoNetView.layoutParams
            layoutNetParams.height = 0
            layoutNetParams.width = DisplayUtils.getScreenWidth()
            appNoNetView.layoutParams = layoutNetParams

        }
    }
    /**
     * Passes the event's message value to the login view's new-message marker. Nothing happens
     * when the view is gone.
     */
    @Subscribe
    fun eventPushMsg(event: LoginStateEvent) {
        view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.setNewMsgVisible(event.message)
    }

    /**
     * One MemberCardFragment serves the whole life of this fragment, including view re-creation.
     * addMemberCard checks isAdded, so the child manager receives it only once.
     */
    private val memberCardLazy by lazy { MemberCardFragment() }
    /**
     * Written only by PicJumpObserver from isMember. It is read by updateMemberBottomView, by the
     * badge click in refreshUserInfo and by the card binding in observeMineData, so those see the
     * last picture-jump answer, or 0 before one arrives.
     */
    var vipLevel = 0  //0-普通用户，1-会员
    /**
     * Hides the card container for logged-out users but still makes sure the card fragment is
     * attached in that container. observeMineData shows the container again once member data
     * arrives.
     */
    fun addMemberCard(){
        if (!LoginChecker.isLogin()){
            requireView().findViewById<FrameLayout>(R.id.fragment_mine_member_card).visibility = View.GONE
        }
        if (!getMemberCardFragment().isAdded) {
            childFragmentManager.beginTransaction().run {
                add(requireView().findViewById<FrameLayout>(R.id.fragment_mine_member_card).id, getMemberCardFragment())
                // Added at once: showMineData fills the card's views right after this call.
                commitNow()
            }
        }
    }

    /**
     * Counts member-info answers in the current visible cycle. onResume and onUserVisible reset it
     * to 0, and LoginCompletedObserver adds one on success, error and no-network. While it is
     * above 0, loadMemberInfo sends no request.
     */
    private var loadCount = 0
    /**
     * Fetches the trip list and decides what the order view's itinerary card shows. A non-empty
     * list is used only inside the park: a single entry is loaded if it starts within three days,
     * and for several entries the earliest start inside that window is loaded. Outside the park,
     * on errors, and for a single entry outside the window, the card gets null.
     */
    fun observeStrokeJourney() {
        if (view == null) return
        activity?.let { ctx ->
            RepositoryProvider.getRepository().getStrokeList().observe(viewLifecycleOwner) {
                // Observed against viewLifecycleOwner, so delivery stops once the view is
                // destroyed.
                if (it is ApiSuccessResponse) {
                    val response = it.body as StrokeJourneyResponse
                    if ((response.data?.size ?: 0) > 0) {
                        if (LocationTools.inPark()) {
                            // todayMs comes from passing the current Date through
                            // DateHelper.instance.a and then b with the "yyyyMMdd" pattern, or 0
                            // when b yields null. Journey starts go through b with the same
                            // pattern, and the window test below compares the two.
                            val todayMs = DateHelper.instance.b(DateHelper.instance.a(Date(), "yyyyMMdd"), "yyyyMMdd")?.time ?: 0L
                            if (response.data != null && response.data!!.size == 1) {
                                val journeyMs = DateHelper.instance.b(response.data!![0].start_date.toString(), "yyyyMMdd")?.time ?: 0L
                                // 259200000 ms is 3 × 24 × 3600 × 1000, and until excludes the
                                // end. A start equal to todayMs (diff 0) is loaded, a start
                                // exactly three days later is not, and any earlier start gives a
                                // negative diff and clears the card.
                                val diff = journeyMs - todayMs
                                // within the next three days
                                if (diff in 0 until 259200000L) {
                                    //load details
                                    loadStrokeDetail(response.data!![0].material_id)
                                } else {
                                    //清空其他状态的行程卡片, clear other journey card
                                    requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
                                }
                            } else {
                                // Example: entries start at todayMs plus 2 days, plus 1 day and
                                // plus 5 days. The first sets rJourneyMs, the second is smaller
                                // and replaces it, and the third is outside the window, so the
                                // plus-1-day entry is loaded.
                                var firstJourney: TripPlanResponse.TripPlanJourneyList? = null
                                var rJourneyMs: Long = 0//0 means todo item hasn't been chose yet
                                response.data?.forEach {
                                    val journeyMs = DateHelper.instance.b(it.start_date.toString(), "yyyyMMdd")?.time ?: 0L
                                    val diff = journeyMs - todayMs
                                    if (diff in 0 until 259200000L) {
                                        if (rJourneyMs == 0L || journeyMs < rJourneyMs) {
                                            firstJourney = it
                                            rJourneyMs = journeyMs
                                        }
                                    }
                                }
                                // When no entry falls in the window, firstJourney stays null and
                                // an empty string is passed on as the material id.
                                loadStrokeDetail(firstJourney?.material_id ?: "")
                            }
                        } else {
                            requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
                        }
                    } else {
                        // An empty or null list passes false as bindItinerary's second argument,
                        // unlike the other calls that clear the card.
                        requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null, false)
                    }
                    // Runs for every successful answer, whichever card branch was taken, so the
                    // content layout is always revealed after a success.
                    handler.sendEmptyMessage(0x01)
                } else if (it is ApiErrorResponse) {
                    requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
                    // In every error case the card is cleared first. Then 120001 opens
                    // StopServingActivity and 20001 logs out, with no token comparison and no
                    // LoginActivity here, unlike observeMineData.
                    when (it.errorCode) {
                        120001 -> {
                            StopServingActivity.start(context)
                        }
                        20001 -> {
                            LoginManager.getInstance().logout()
                        }
                    }
                } else if (it is ApiNotNetworkResponse) {
                    // No-network answers switch the page to the no-network state through message
                    // 0x04.
                    handler.sendEmptyMessage(0x04)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_main_mine with attachToRoot false; the fragment manager attaches the
        // returned view itself.
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_main_mine, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onLazyInit. After this, the @Subscribe methods, which
        // reach into the view, receive no more events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Login and logout both rerun refreshUserInfo, which picks its branch from
        // LoginChecker.isLogin at the moment it runs.
        refreshUserInfo()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        refreshUserInfo()
    }

    override fun onPause() {
        super.onPause()
        // Ends the "arrive_my" page span that onResume starts under the same key.
        AnalyticsTracker.onPageEnd(context,"arrive_my")
    }

    override fun onResume() {
        super.onResume()
        // Resetting loadCount lets the next refreshUserInfo request member info again.
        loadCount = 0
        AnalyticsTracker.onPageStart(context,"arrive_my")
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Attaches the click handlers of the list rows and the login header. Favourites, profile
     * editing and messages go through LoginChecker.checkLogin, which receives the target as a
     * callback. Feedback, history and settings open directly.
     */
    private fun bindClicks() {
        //我的收藏
        view?.findViewById<MineItemButton>(R.id.fragment_mine_favorite_view)?.singleClick {
            AnalyticsTracker.onEvent("click_my_my_collection")
            context?.let { LoginChecker.checkLogin(it) { MyCollectActivity.start(context) } }
        }

        //意见反馈
        view?.findViewById<MineItemButton>(R.id.fragment_mine_feedback_view)?.singleClick {
            AnalyticsTracker.onEvent("click_my_my_feedback")
            HelpFeedbackActivity.start(context)
        }

        //浏览历史
        view?.findViewById<MineItemButton>(R.id.fragment_mine_history_view)?.singleClick {
            AnalyticsTracker.onEvent("click_my_browsing_hisroty")
            BrowsingHistoryActivity.start(context)
        }

        //设置
        view?.findViewById<MineItemButton>(R.id.fragment_mine_setting_view)?.singleClick {
            AnalyticsTracker.onEvent("click_my_user_setting")
            (SettingActivity.Companion).start(context)
        }
        // The developer settings row is shown only when CodeUtil.isDebugMode returns true for this
        // context. Its click handler is set either way.
        view?.findViewById<MineItemButton>(R.id.fragment_mine_dev_setting_view)?.isVisible =
            CodeUtil.isDebugMode(context)
        view?.findViewById<MineItemButton>(R.id.fragment_mine_dev_setting_view)?.singleClick {
            DevSettingsActivity.start(context)
        }

        //登录
        view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.singleClick {
            AnalyticsTracker.onEvent("click_my_avatar_and_account")
            context?.let { LoginChecker.checkLogin(it) { SettingUserInfoActivity.start(context)
            AnalyticsTracker.onEvent("click_my_profile_edit")
            } }
        }

        view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.setOnMsgListener(object :MineLoginView.MsgListener{
            override fun onMsgClick() {
                context?.let { LoginChecker.checkLogin(it) { MessageActivity.start(context) } }
            }
        })

        //下拉刷新
        view?.findViewById<LoadingView>(R.id.mine_loading_view)?.setRetryListener {
            // On retry, the loading view is shown through the handler, the page scrolls to the top
            // and everything is requested again. Message 0x05 is ignored if the fragment is not
            // visible at that moment.
            handler.sendEmptyMessage(0x05)
            this.resetLayout(null)
            reloadAll()
        }


    }

    /**
     * Renders the header for the current login state. A logged-in user stored in LoginManager gets
     * avatar, ring colour and nickname, and then member info and, inside the park, the trip card
     * are requested. Logged out, the header shows hint texts, the default avatar, no ring, no
     * itinerary, no member flag and no badge views. Logged in without a stored user, the views
     * stay unchanged.
     */
    private fun refreshUserInfo() {
        if (LoginChecker.isLogin()) {
            val user = LoginManager.getInstance().user
            if (user != null) {
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)
                    ?.findViewById<AsyncImageView>(R.id.view_mine_login_avatar)
                    ?.setUrl(user.avatar?.url)
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<SkinRingView>(R.id.view_mine_login_round)?.visibility=View.VISIBLE
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)
                    ?.findViewById<SkinRingView>(R.id.view_mine_login_round)
                    ?.setFillColor(
                        RingColorUtils.parseColor(
                            user.avatar?.head_portrait_ring_background_color
                        )
                    )
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_nickname)?.text = user.nickname
                // The secondary text is filled and then hidden a few lines below. loadMemberInfo
                // returns at once when loadCount is above 0, so calling this method repeatedly
                // does not resend the member request.
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_more)?.text = CodeUtil.getString(R.string.mine_login_success)
                //查询会员信息
                loadMemberInfo("1","APP")
                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_more)?.visibility=View.GONE
                //徽章跳转
                requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).setOnClickListener {
                    if (vipLevel == 0) {
                        UrlRouter.INSTANCE.openUrl(activity, "torbetix://memberintroduction", false)
                    } else {
                        (BadgeHomeActivity.Companion).launch(context)
                    }
                }
                requireView().findViewById<AsyncImageView>(R.id.aiv_level1).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                    }
                })
                //查询行程卡片，only query when in the park
                if (LocationTools.inPark()) {
                    observeStrokeJourney()
                }
            }
        } else {

            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_nickname)?.text = CodeUtil.getString(R.string.mine_login_hint)
            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_more)?.text = CodeUtil.getString(R.string.mine_login_more)
            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<AsyncImageView>(R.id.view_mine_login_avatar)?.setDrawableRes(
                R.drawable.bg_default_avatar
            )
            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<SkinRingView>(R.id.view_mine_login_round)?.visibility=View.GONE

            // Uses requireView, so this branch needs the view to exist, unlike the view?. calls
            // around it.
            requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.setMemberFlag(null, false)
            // Because the user is logged out, addMemberCard hides the card container here.
            addMemberCard()
            view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.findViewById<TextView>(R.id.view_mine_login_more)?.visibility=View.VISIBLE
            // The level icon, badge picture, badge row and arrow are hidden. For a logged-in user,
            // LoginCompletedObserver decides their visibility again.
            requireView().findViewById<AsyncImageView>(R.id.aiv_level1).visibility = View.GONE
            requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.jiantou).visibility = View.GONE
        }
    }

    /**
     * Called from onLazyInit before refreshUserInfo and bindClicks. It sizes the loading view to
     * cover the whole screen, requests the user tag and wires the badge, join and close clicks.
     */
    private fun initViews(){
        val boldTools = requireView().findViewById<AppTextView>(R.id.fragment_mine_tools)
        FontHelper.applyBold(boldTools, 5, 5)
        //全屏高度
        val screenHeight = DisplayUtils.getScreenHeight()
        val loadingView = requireView().findViewById<LoadingView>(R.id.mine_loading_view)
        val paramsView = loadingView.layoutParams
        paramsView.width = DisplayUtils.getScreenWidth()
        paramsView.height  = screenHeight
        loadingView.layoutParams = paramsView

        // Requests the member level tag; UserTagObserver writes it into the login view.
        loadUserTag("APP")
        // Every badge view and the badge row open BadgeHomeActivity. Only aiv_badge11 also records
        // the click_my_badge event.
        requireView().findViewById<AsyncImageView>(R.id.aiv_badge11).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                (BadgeHomeActivity.Companion).launch(context)
                AnalyticsTracker.onEvent("click_my_badge")

            }
        })

        requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                (BadgeHomeActivity.Companion).launch(context)
            }
        })

        requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                (BadgeHomeActivity.Companion).launch(context)
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                (BadgeHomeActivity.Companion).launch(context)
            }
        })
        //加入会员
        requireView().findViewById<AppTextView>(R.id.atv_join).singleClick {
            // Joining hides the member promotion area, opens the member introduction link and
            // stores key_per_member_bottom as true. updateMemberBottomView reads that flag and
            // keeps the area hidden from then on.
            requireView().findViewById<ConstraintLayout>(R.id.cl_member).visibility  = View.GONE
            requireView().findViewById<AsyncImageView>(R.id.aiv_bottom_pic).visibility  = View.GONE
            UrlRouter.INSTANCE.openUrl(activity, "torbetix://memberintroduction", false)
            SpUtils.putBoolean("sp_common_system", "key_per_member_bottom", true)
            AnalyticsTracker.onEvent("click_my_member_center")
        }
        //移除底部图片
        requireView().findViewById<ImageView>(R.id.iv_member_bottom_close).singleClick {
            // Closing stores the same flag without opening anything, so the area also stays hidden
            // on later refreshes.
            requireView().findViewById<ConstraintLayout>(R.id.cl_member).visibility  = View.GONE
            requireView().findViewById<AsyncImageView>(R.id.aiv_bottom_pic).visibility  = View.GONE
            SpUtils.putBoolean("sp_common_system", "key_per_member_bottom", true)
        }

        // Top padding equal to the status-bar height keeps the header content below the status
        // bar.
        requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0)

    }
    /**
     * Holds the last value from changeBarState and is true until an event arrives. applyThemeStyle
     * uses it only when a skin is in use.
     */
    private var darkStatusBar = true
    /**
     * Set true in onUserVisible. Message 0x01 hides the loading view only while it is true.
     */
    private var needsRefresh = true
    /**
     * Fetches the profile summary. It reveals the content, updates the bottom promotion and the
     * card view, and refreshes the stored user with the server's avatar, ring colour, nickname and
     * member state. It then rebuilds the header and the member card.
     */
    private fun observeMineData() {
        if (view == null) return
        // The sign-in the request goes with: a "not logged in" answer ends that one only, not a later one.
        val token = LoginManager.getInstance().token
        RepositoryProvider.getRepository().getMineUser().observe(viewLifecycleOwner) {
            if (it is ApiSuccessResponse) {
                handler.sendEmptyMessage(0x01)
                val data = (it.body as MineResponse).data
                if (data != null) {
                    updateMemberBottomView()
                    view?.findViewById<MineCardView>(R.id.fragment_mine_card_view)
                        ?.bindHq(data.my_hq, vipLevel)
                    //更新用户信息
                    if (!(data.user == null || data.user?.avatar == null)) {
                        // Both the avatar URL and nick must be non-empty; otherwise the stored
                        // user and the member card are left as they were.
                        if (!(data.user?.avatar?.url.isNullOrEmpty() || data.user?.nick.isNullOrEmpty())) {
                            val user = LoginManager.getInstance().user
                            if (user != null) {
                                user.avatar?.url = data.user?.avatar?.url
                                user.avatar?.head_portrait_ring_background_color =
                                    data.user?.avatar?.head_portrait_ring_background_color
                                user.nickname = data.user?.nick ?: ""
                                user.isMember = data.isMember
                                // The user is saved before refreshUserInfo, which reads it back
                                // from LoginManager.
                                LoginManager.getInstance().saveUser(user)

                                // Calling refreshUserInfo here also asks for member info again,
                                // which loadCount limits, and for the trip card when the user is
                                // inside the park.
                                refreshUserInfo()
                                view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)?.setMemberFlag(data.memberLabel,data.isMember)
                                addMemberCard()
                                // After the member data arrives, the card container shows.
                                requireView().findViewById<FrameLayout>(R.id.fragment_mine_member_card).visibility = View.VISIBLE
                                getMemberCardFragment().showMineData(data)
                            }
                        }
                    }
                }
            } else if (it is ApiErrorResponse) {
                // Same error codes as the other observers. Here 20001 also opens LoginActivity
                // after the logout, but only when the token still matches.
                when (it.errorCode) {
                    120001 -> {
                        StopServingActivity.start(context)
                    }
                    20001 -> if (token == LoginManager.getInstance().token) {
                        LoginManager.getInstance().logout()
                        //退出登录
                        LoginActivity.start(context)
                    }
                }
            } else if (it is ApiNotNetworkResponse) {
                // No network is handled by message 0x04, which hides the content and scrolls to
                // the top.
                handler.sendEmptyMessage(0x04)
            }
        }
    }
    /**
     * 更新底部区域相关显示
     */
    fun updateMemberBottomView(){
        // A non-member who has not dismissed the area sees the promotion layout and picture only
        // while logged in. A dismissed flag, or any vipLevel other than 0, hides both.
        if (vipLevel==0){//非会员用户
            if(!SpUtils.getBoolean("sp_common_system", "key_per_member_bottom", false)) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_member).visibility = if (LoginChecker.isLogin()) View.VISIBLE else View.GONE
                requireView().findViewById<AsyncImageView>(R.id.aiv_bottom_pic).visibility = if (LoginChecker.isLogin()) View.VISIBLE else View.GONE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.cl_member).visibility  = View.GONE
                requireView().findViewById<AsyncImageView>(R.id.aiv_bottom_pic).visibility  = View.GONE
            }
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.cl_member).visibility  = View.GONE
            requireView().findViewById<AsyncImageView>(R.id.aiv_bottom_pic).visibility  = View.GONE
        }
    }

    /**
     * 应用皮肤
     * */
    fun applyThemeStyle(){
        // With a skin in use, the status bar font follows darkStatusBar, the header image is
        // shown, and the backgrounds come from the skin's Dark or Light images depending on
        // DarkUtil.isDarkMode. Without a skin, the status bar font is not dark, default nickname
        // colour and icons are set, the header image is hidden and the page background is white.
        if (SkinRepository.INSTANCE.isSkinUsed()){
            getImmersionBar()?.statusBarDarkFont(darkStatusBar)?.init()

            val themeConfig = SkinRepository.INSTANCE.getSkinContent()
            val content: SkinContentResponse = SkinRepository.INSTANCE.parseSkinContent(themeConfig)
            val comMineTopUrl = content.data?.myHeaderBackgroundImageUrlLight

            requireView().findViewById<AsyncImageView>(R.id.img_back).visibility = View.VISIBLE

            // Icons from the skin are applied only when loadSkinImage returns a drawable, while
            // the two backgrounds take whatever it returns, including null.
            context?.let { mContext ->
                // 获取Drawable对象
                //上部区域
                SkinRepository.INSTANCE.loadSkinImage(mContext, "arrowImageUrl")?.let {
                    requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setJiantouIcon(it)
                }
                SkinRepository.INSTANCE.loadSkinImage(mContext, "messageImageUrl")?.let {
                    requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setMessageIcon(it)
                }
                if (DarkUtil.isDarkMode(mContext)){
                    requireView().findViewById<AsyncImageView>(R.id.img_back).background =
                        SkinRepository.INSTANCE.loadSkinImage(mContext, "myHeaderBackgroundImageUrlDark")
                    requireView().findViewById<NestedScrollView>(R.id.main_mine_nested_scroll).background =
                        SkinRepository.INSTANCE.loadSkinImage(mContext, "memberCenterBackgroundImageUrlDark")
                }else{
                    requireView().findViewById<AsyncImageView>(R.id.img_back).background =
                        SkinRepository.INSTANCE.loadSkinImage(mContext, "myHeaderBackgroundImageUrlLight")
                    requireView().findViewById<NestedScrollView>(R.id.main_mine_nested_scroll).background =
                        SkinRepository.INSTANCE.loadSkinImage(mContext, "memberCenterBackgroundImageUrlLight")
                }
            }
        }else{
            getImmersionBar()?.statusBarDarkFont(false)?.init()
            requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setNickNameTextColor(CodeUtil.getColor(R.color.color_text_333333))
            requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setMessageImageResource(R.drawable.ic_mine_msg)
            requireView().findViewById<MineLoginView>(R.id.fragment_mine_login_view).setJiantouImageResource(R.drawable.arrow_black)

            requireView().findViewById<AsyncImageView>(R.id.img_back).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.main_mine_nested_scroll).background = (resources.getDrawable(R.color.bg_white))
        }
    }
    /**
     * 重新加载所有内容
     */
    fun reloadAll() {
        // Order of work: the picture is hidden for logged-out users and the header is redrawn.
        // Then mine data, the picture jump and, when logged in, the trip list are requested,
        // before preloading and applying the theme. Without login, the itinerary card is cleared
        // instead.
        if (!LoginChecker.isLogin()) {
            // PicJumpObserver can show this picture again when its answer arrives.
            requireView().findViewById<ImageView>(R.id.ly_thatperson).visibility = View.GONE
        }
        refreshUserInfo()
        observeMineData()
        loadPicJump("1","APP")
        if (LoginChecker.isLogin()) {
            // For a logged-in user inside the park, refreshUserInfo above has already requested
            // the trip list as well.
            observeStrokeJourney()
        } else {
            requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
        }
        PreloadHelper.Default.load()
        applyThemeStyle()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Leaving the page scrolls it back to the top, as onVisibilityChanged does when it turns
        // false.
        updateLayout(null)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each time the page becomes visible, the loading view may be hidden again and member info
        // may be requested again; then everything reloads.
        needsRefresh = true
        loadCount = 0
        reloadAll()
    }


    override fun onVisibilityChanged(isNow: Boolean) {
        super.onVisibilityChanged(isNow)
        if (!isNow) {
            updateLayout(null)
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Registration here pairs with the unregister call in onDestroyView. The views, header and
        // clicks are set up right after it.
        EventBus.getDefault().register(this)
        initViews()
        refreshUserInfo()
        bindClicks()
    }

    /**
     * 用户标签
     */
    fun loadUserTag(token:String) {
        // Needs both the view and the activity. The answer goes to UserTagObserver, which keeps a
        // reference to this fragment and writes through its view.
        if (view == null || activity == null) return
        RepositoryProvider.getRepository().getLoginCompletedLoading("1", token).observe(
            viewLifecycleOwner, UserTagObserver(this)
        )
    }

    /**
     * 行程卡片详情
     */
    fun loadStrokeDetail(mid: String) {
        // Success binds the detail to the itinerary card and an error clears it. A no-network
        // answer leaves the card as it is.
        if (view == null) return
        activity?.let { ctx ->
            RepositoryProvider.getRepository().getTravelStrokeDetail(mid).observe(
                viewLifecycleOwner
            ) {
                if (it is ApiSuccessResponse) {
                    val response = it.body as StrokeDetailResponse
                    requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(response.data)
                } else if (it is ApiErrorResponse) {
                    requireView().findViewById<MineOrderView>(R.id.fragment_mine_order_view).bindItinerary(null)
                }
            }
        }
    }

    //查询会员信息，只查询一次
    fun loadMemberInfo(token:String,type: String) {
        if (view == null) return
        // A loadCount above 0 means an answer has already been handled in this visible cycle, so
        // no new request is sent.
        if (loadCount > 0) return

        RepositoryProvider.getRepository().getLoginCompletedLoading(token,type).observe(
            viewLifecycleOwner, LoginCompletedObserver()
        )
    }

    /**
     * The token defaults to the one current when loadMemberInfo creates the observer, so a 20001
     * answer logs out only if the login has not changed in between. On success the observer shows
     * the level icon and the worn badges, and every outcome adds to loadCount.
     */
    inner class LoginCompletedObserver(private val token: String = LoginManager.getInstance().token) :

        Observer<ApiResponse<LoginCompletedLoadingBean>> {
        override fun onChanged(t: ApiResponse<LoginCompletedLoadingBean>?) {
            if (t is ApiSuccessResponse) {
                val data = t.body.data
                Timber.INSTANCE.a("数据:" + data?.member?.levelIconUrl)
                val member = data?.member
                // A non-empty level icon URL makes aiv_level1 visible. The bitmap is loaded only
                // for the first answer of the cycle, and LevelIconLoadedCallback sets it when it
                // is ready.
                if (!member?.levelIconUrl.isNullOrEmpty()) {
                    if (loadCount == 0) {
                        context?.let { context ->
                            if (member != null) {
                                member.levelIconUrl?.let { url ->
                                    ImageLoader.INSTANCE.loadBitmap(context, url, LevelIconLoadedCallback(context,member,this@LoginCompletedObserver))
                                }
                            }
                        }
                    }
                    requireView().findViewById<AsyncImageView>(R.id.aiv_level1).visibility=View.VISIBLE
                }
                else{
                    requireView().findViewById<AsyncImageView>(R.id.aiv_level1).visibility=View.GONE
                }
                // Counted after the icon check above, so the loadCount == 0 test only sees answers
                // that came before this one.
                loadCount += 1
                val wearBadge = member?.wearBadge
                // With no first, second or third Z image, the static my-badge picture is shown in
                // place of the badge row and the arrow.
                if (wearBadge?.badgeZImageUrlYFirst.isNullOrEmpty() && wearBadge?.badgeZImageUrlYSecond.isNullOrEmpty() && wearBadge?.badgeZImageUrlYThird.isNullOrEmpty()){//会员但是没有一个徽章佩戴
                    val params = requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).layoutParams
                    // Height is 20dp and width follows the picture's ratio, multiplying before the
                    // integer division. If dpToPxFloat(20f) gives 40, the Chinese width is 40 ×
                    // 237 / 60 = 158 px and other languages get 40 × 188 / 40 = 188 px.
                    params.height = DpUtils.dpToPxFloat(20f).toInt()
                    if (LanguageUtils.isChinese()){
                        params.width = DpUtils.dpToPxFloat(20f).toInt() * 237 /60
                        view?.findViewById<AsyncImageView>(R.id.aiv_my_badge1)?.background = context?.getDrawable(R.drawable.icon_member_center_my_badge)
                    }else{
                        params.width = DpUtils.dpToPxFloat(20f).toInt() * 188 /40
                        requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).background = context?.getDrawable(R.drawable.icon_member_center_my_badge_en)
                    }
                    requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).visibility=View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).visibility=View.GONE
                    requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.GONE
                }else{
                    // At least one Z image exists. An empty first Z image still hides the row and
                    // the arrow, and then the second and third are not looked at.
                    requireView().findViewById<AsyncImageView>(R.id.aiv_my_badge1).visibility=View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).visibility=View.VISIBLE
                    if (wearBadge?.badgeZImageUrlYFirst.isNullOrEmpty()){
                        requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).visibility=View.GONE
                        requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.GONE
                    }else{
                        requireView().findViewById<ConstraintLayout>(R.id.cl_my_badge1).visibility=View.VISIBLE
                        // getDefaultNightMode() returning 2 is AppCompatDelegate.MODE_NIGHT_YES,
                        // which selects the W images; otherwise the Y images are used. Visibility
                        // follows the Z URLs while the images come from the X URLs.
                        if (AppCompatDelegate.getDefaultNightMode() == 2){
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge11).setUrl(wearBadge?.badgeXImageUrlWFirst)
                            requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                        }else{
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge11).setUrl(wearBadge?.badgeXImageUrlYFirst)
                            requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                        }
                        if (!wearBadge?.badgeZImageUrlYSecond.isNullOrEmpty() ){
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).visibility=View.VISIBLE
                            if (AppCompatDelegate.getDefaultNightMode() == 2){
                                requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).setUrl(wearBadge?.badgeXImageUrlWSecond)
                                requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                            }else{
                                requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).setUrl(wearBadge?.badgeXImageUrlYSecond)
                                requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                            }
                        }else{
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge21).visibility=View.GONE
                        }
                        if (!wearBadge?.badgeZImageUrlYThird.isNullOrEmpty()){
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge31).visibility=View.VISIBLE
                            if (AppCompatDelegate.getDefaultNightMode() == 2){
                                requireView().findViewById<AsyncImageView>(R.id.aiv_badge31).setUrl(wearBadge?.badgeXImageUrlWThird)
                                requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                            }else{
                                requireView().findViewById<AsyncImageView>(R.id.aiv_badge31).setUrl(wearBadge?.badgeXImageUrlYThird)
                                requireView().findViewById<ImageView>(R.id.jiantou).visibility=View.VISIBLE
                            }
                        }else{
                            requireView().findViewById<AsyncImageView>(R.id.aiv_badge31).visibility=View.GONE
                        }
                    }
                }
            } else if (t is ApiErrorResponse) {
                // Errors also count toward loadCount, so no new request is sent until onResume or
                // onUserVisible resets it.
                loadCount += 1
                when (t.errorCode) {
                    120001 -> {
                        StopServingActivity.start(context)
                    }
                    20001 -> if (token == LoginManager.getInstance().token) {
                        LoginManager.getInstance().logout()
                        //退出登录
                        LoginActivity.start(context)
                    }
                }
            } else if (t is ApiNotNetworkResponse) {
                // A no-network answer counts as well, and message 0x04 then switches the page to
                // its no-network state.
                loadCount += 1
                handler.sendEmptyMessage(0x04)
            }
        }

    }

    /**
     * 查询跳转逻辑
     */
    fun loadPicJump(token:String,type: String) {
        // Returns when the view is gone; PicJumpObserver handles the answer.
        if (view == null) return
        RepositoryProvider.getRepository().getPicJumpUrl(token,type).observe(
            viewLifecycleOwner, PicJumpObserver()
        )
    }

    /**
     * Sets vipLevel from isMember and refreshes the bottom area before showing the picture. For
     * non-members, only appJumpUrl "2" adds a click that opens the member introduction; "1" or any
     * other value adds no listener. For members, the picture opens MemberCenterNewActivity. Error
     * answers are ignored.
     */
    inner class PicJumpObserver() :

        Observer<ApiResponse<PicJumpUrlBea>> {
        override fun onChanged(t: ApiResponse<PicJumpUrlBea>?) {
            if (t is ApiSuccessResponse) {
                val data = t.body.data
                data?.let {bea->
                    vipLevel = bea.isMember
                    //更新底部区域显示内容
                    updateMemberBottomView()
                    if (bea.isMember==0){
                        view?.findViewById<AsyncImageView>(R.id.ly_thatperson)?.setUrl(bea.picUrl)
                        requireView().findViewById<AsyncImageView>(R.id.ly_thatperson).visibility = View.VISIBLE

                        when(bea.appJumpUrl){
                            "1" -> {
                            }

                            "2" -> {
                                requireView().findViewById<AsyncImageView>(R.id.ly_thatperson).setOnClickListener (object :
                                    View.OnClickListener{
                                    override fun onClick(view: View) {
                                        UrlRouter.INSTANCE.openUrl(activity, "torbetix://memberintroduction", false)
                                    }
                                })
                            }
                        }
                    }else{
                        view?.findViewById<AsyncImageView>(R.id.ly_thatperson)?.setUrl(bea.picUrl)
                        requireView().findViewById<AsyncImageView>(R.id.ly_thatperson).visibility = View.VISIBLE
                        requireView().findViewById<AsyncImageView>(R.id.ly_thatperson).singleClick {
                            // context is read when the picture is clicked and cast to
                            // FragmentActivity for the start call.
                            MemberCenterNewActivity.start(context as FragmentActivity)
                        }
                    }
                }
            } else if (t is ApiNotNetworkResponse) {
                handler.sendEmptyMessage(0x04)
            }
        }

    }

    fun getMemberCardFragment():MemberCardFragment{
        // Returns the same instance on every call; the lazy delegate creates it on first use.
        return memberCardLazy
    }
    private fun isViewInitialized(): Boolean = view != null

    /**
     * Fragment.isVisible is true only when the fragment is added, not hidden, and its view is
     * attached and visible.
     */
    private fun isUserVisible(): Boolean = isVisible

    /** Puts the page back at its top, the header fully shown. */
    private fun resetLayout(target: View?) {
        (target ?: view?.findViewById<NestedScrollView>(R.id.main_mine_nested_scroll))?.scrollTo(0, 0)
    }

    private fun updateLayout(target: View?) {
        // Only delegates to resetLayout; used when the page is left.
        resetLayout(target)
    }

    /** The member level of the user, shown as the tag beside the nickname. */
    class UserTagObserver(private val fragment: MainMineFragment) :
        Observer<ApiResponse<LoginCompletedLoadingBean>> {
        override fun onChanged(t: ApiResponse<LoginCompletedLoadingBean>?) {
            if (t is ApiSuccessResponse) {
                // A success without member data returns here. An empty levelName leaves the flag
                // untouched, and errors or no-network answers change nothing.
                val member = t.body.data?.member ?: return
                if (member.levelName.isNotEmpty()) {
                    fragment.view?.findViewById<MineLoginView>(R.id.fragment_mine_login_view)
                        ?.setMemberFlag(member.levelName, member.isMember)
                }
            }
        }
    }

    /** Shows the loaded level icon of the member. */
    inner class LevelIconLoadedCallback(
        val context: Context,
        val member: LoginCompletedLoadingBean.member,
        val observer: LoginCompletedObserver
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            // Does nothing if the view has been destroyed by the time the bitmap arrives.
            view?.findViewById<AsyncImageView>(R.id.aiv_level1)?.setImageBitmap(bitmap)
        }
    }
    private fun setWindowAlpha(alpha: Float) {
        // Returns when there is no activity or window. Otherwise alpha is written into the window
        // attributes, FLAG_DIM_BEHIND is added, and the attributes are assigned back so they take
        // effect.
        val lp: WindowManager.LayoutParams = activity?.window?.attributes?:return
        //参数范围0-1，1表示完全不透明
        lp.alpha = alpha; // 0.0-1.0
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)//弹窗部分透明
        activity?.window?.attributes = lp  //0.0-1.0
    }
    companion object{
        fun startJoinMember(context: Context?) {
            // A null context is ignored; otherwise VipJoinMemberActivity is started from the given
            // context.
            if (context == null) return

            context.startActivity(Intent(context,VipJoinMemberActivity::class.java))
        }

    }
}
