/*
 * Hosts the bottom-tab shell. It shows one of four lazily created tab fragments in a single
 * container, hiding the previous one, and keeps the navigation bar's selection in step with it. It
 * also routes intent extras and deep links to a URL or a tab. onCreate registers with EventBus,
 * the global network listener and a configuration-change receiver, and onDestroy undoes all three.
 * Startup data loaded in observeAppData drives a loading overlay through a main-thread Handler
 * keyed by message codes, while the policy, version-update and advertising stages are chained
 * through the shared DialogQueue, whose show call releases the next stage. currentTab,
 * currentFragment and pendingMapType are the state that tab clicks, new intents and restores all
 * update.
 */
package com.torbetix.app.ui

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.GlobalNetworkChangeManager
import com.tencent.wltsdk.base.network.NetworkStateData
import com.tencent.wltsdk.base.util.AppExecutors
import com.tencent.wltsdk.base.util.AppExit
import com.torbetix.app.DarkModeReceiver
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.base.BaseFragment
import com.torbetix.app.fragment.BaseHomeFragment
import com.torbetix.app.home.MainHomeFragment
import com.torbetix.app.home.model.HomeBargeTipModel
import com.torbetix.app.mall.MainMallFragment
import com.torbetix.app.map.MainMapFragment
import com.torbetix.app.mine.MainMineFragment
import com.torbetix.app.network.model.Advertising
import com.torbetix.app.network.model.AdvertisingResponse
import com.torbetix.app.network.model.AppInfoResponse
import com.torbetix.app.network.model.CountryResponse
import com.torbetix.app.network.model.RegisterAgreementResponse
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ui.dialog.MainGifAdDialog
import com.torbetix.app.widget.NavigationBar
import com.torbetix.app.widget.VersionUpdateDialog
import com.torbetix.app.ticket.model.HolidayResponse
import com.torbetix.app.network.model.CommonTipResponse
import com.torbetix.app.utils.unimp.UniMpSdkUtils

import kotlinx.android.synthetic.main.activity_main.*

import lib.common.core.analytics.EventTracker
import lib.common.core.api.CertChecker
import lib.common.core.api.PolicyChecker
import app.util.CodeUtil
import app.network.api.RepositoryProvider
import lib.common.core.component.ThemeManager
import app.alarm.calendar.holiday.HolidayManager as HolidayStore
import lib.common.core.event.home.HomeTabEvent
import lib.common.core.event.home.MainLoadedEvent
import lib.common.core.event.home.MallTabEvent
import lib.common.core.event.home.MineNetworkEvent
import lib.common.core.event.home.NavigationHomeChangeEvent
import lib.common.core.event.home.NetErrorEvent
import lib.common.core.event.home.NetworkStateEvent
import lib.common.core.event.home.NoNetErrorEvent
import lib.common.core.event.home.OpenPhotoNoticeEvent
import lib.common.core.event.home.OpenTicketNoticeEvent
import lib.common.core.event.home.UnloadErrorEvent
import lib.common.core.ext.TimeLogger
import app.extensions.intentExtra
import lib.common.core.ext.sendMessageWhat
import lib.common.core.map.event.MapTypeEvent
import app.guide.ad.AdPopupHelper
import lib.common.core.popup.tip.CommonTipManager
import lib.common.core.setup.task.SetupTask
import lib.common.core.skin.model.CommonSkinResponse
import lib.common.core.skin.model.SkinUseRequest
import lib.common.core.skin.store.SkinCache
import app.skin.repo.SkinConstants as SkinUseEvent
import lib.common.core.startup.StartupHelper
import app.storage.SpUtils
import lib.common.core.ticket.notice.TicketNoticeHelper
import lib.common.core.user.JsonHelper
import app.login2.LoginManager
import lib.common.core.util.DarkModeUtils
import lib.common.core.util.DeviceIdFactory
import app.util.DialogQueue
import lib.common.core.util.LinkHelper
import lib.common.core.util.PreloadHelper
import app.util.ResourceUtils as ResUtils
import app.util.UrlRouter
import lib.common.core.util.VersionUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class implements the function type (NetworkStateData) -> Unit so it can pass itself to
 * GlobalNetworkChangeManager as the listener, and it implements NavigationBar.OnNavigationListener
 * so the bar reports tab clicks to it.
 */
class MainActivity : BaseActivity(), (NetworkStateData) -> Unit, NavigationBar.OnNavigationListener {

    /**
     * Stays null until onCreate calls ThemeManager.create, so the safe calls before that point and
     * in onPause do nothing while it is unset.
     */
    private var themeManager: ThemeManager? = null
    /**
     * Index of the selected tab. It is written before the delayed fragment switch in
     * setCurrentItem, saved under KEY_LAST_POS, and lets onOnNavigationBarClick ignore a click on
     * the tab already shown.
     */
    private var currentTab: Int = 0
    /**
     * Fragment that gets the first chance at back presses; showFragment always sets it to the same
     * fragment as currentFragment.
     */
    private var backFragment: BaseHomeFragment? = null
    private var skipResume = false
    /**
     * Armed by the error codes 2, 4 and 8. Code 1 only acts while this is true, so a success that
     * comes after an error both hides the overlay and posts MainLoadedEvent once, then disarms it.
     */
    private var loadingPending = false
    /**
     * Map list type taken from a deep-link scheme, waiting for the map tab to appear. Whichever
     * path delivers it as a MapTypeEvent then clears it, so it is delivered at most once.
     */
    private var pendingMapType: Int? = null
    private var currentFragment: BaseHomeFragment? = null
    /**
     * Set by the CertChecker callback; onResume clears it and runs the check again once.
     */
    private var isRefreshCert = false
    /**
     * Makes the cold-start bookkeeping in onStart run only on this instance's first start.
     */
    private var appStarted = false
    /**
     * Phone number stored with the cached skin. loadSkinData compares it with the logged-in user's
     * number to decide whether the cached skin belongs to that user.
     */
    private var skinMobile: String? = null
    /**
     * Keeps registration paired: the receiver is registered at most once, and unregisterReceiver
     * is only called after a matching register.
     */
    private var darkModeRegistered = false

    private lateinit var darkModeReceiver: DarkModeReceiver

    /**
     * Filled by the extra that startWithUrl puts on the intent; handleLaunchUri opens it when it
     * is non-empty.
     */
    private val url: String? by intentExtra("url_str")

    /**
     * Each fragment is created on first access and reused from then on, so showFragment toggles
     * the same instances and identity checks such as fragment == getMineFragment() stay
     * meaningful.
     */
    private val homeFragment by lazy { MainHomeFragment() }
    private val mallFragment by lazy { MainMallFragment() }
    private val mineFragment by lazy { MainMineFragment() }
    private val mapFragment by lazy { MainMapFragment() }

    /**
     * Processes the overlay codes on the main looper and returns true to mark each message
     * handled. Example: a failed country request sends 4, which arms loadingPending and shows the
     * network error; after a retry, a success sends 1, which posts MainLoadedEvent(true) and hides
     * the overlay.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                if (loadingPending) {
                    EventBus.getDefault().post(MainLoadedEvent(true))
                    loadingPending = false
                    main_loading?.visibility = View.GONE
                }
            }
            // Codes 2 and 4 show the same network-error view; only code 8 shows the unload view.
            2 -> {
                loadingPending = true
                main_loading?.showNetError()
            }
            4 -> {
                loadingPending = true
                main_loading?.showNetError()
            }
            8 -> {
                loadingPending = true
                main_loading?.showUnloadError()
            }
        }
        true
    })

    init {
        // Runs in the constructor, so vector compat is switched on before setContentView inflates
        // any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * The network callback can arrive off the main thread, so the body runs on
     * AppExecutors.mainThread before it touches views. On the mine tab the banner is hidden and
     * the state is forwarded as MineNetworkEvent. On the map tab the banner is only hidden. On
     * every other tab the banner tracks the connection and a NetworkStateEvent is posted.
     */
    override fun invoke(networkStateData: NetworkStateData) {
        AppExecutors.mainThread.execute {
            val fragment = currentFragment
            if (fragment == getMineFragment()) {
                app_no_net_main.visibility = View.GONE
                val noNetwork = !networkStateData.isConnected()
                EventBus.getDefault().post(MineNetworkEvent(noNetwork))
            } else if (fragment == getMapFragment()) {
                app_no_net_main.visibility = View.GONE
            } else {
                app_no_net_main.visibility = if (networkStateData.isConnected()) View.GONE else View.VISIBLE
                val noNetwork = !networkStateData.isConnected()
                EventBus.getDefault().post(NetworkStateEvent(noNetwork))
            }
        }
    }

    override fun finish() {
        // Closes with the same empty animation that onCreate uses on entry, so neither transition
        // animates.
        super.finish()
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    fun getSkinMobile(): String? {
        return this.skinMobile
    }

    override fun isDarkManagerSkin(): Boolean {
        return true
    }

    override fun isEnableImmersionMode(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // The current tab fragment handles the press first. Only when it returns false does
        // AppExit decide whether to leave, with the lambda showing the hint toast.
        if (backFragment?.handleBackPressed() == true) return
        AppExit.onBackPressed(this, {
            Toast.makeText(this, ResUtils.getString(R.string.click_again_to_exit_the_application), Toast.LENGTH_SHORT).show()
        })
    }

    override fun onCreate(bundle: Bundle?) {
        // The order matters here. The layout must be set before initView touches the synthetic
        // views, EventBus registration precedes any tab setup, and the receiver must be assigned
        // before registerDarkModeReceiver reads the lateinit property, which otherwise throws.
        super.onCreate(bundle)
        // Both preference flags are rewritten to fixed values each time the activity is created.
        SpUtils.put("sp_common_system", "message_check_push_switch_status", true)
        SpUtils.put("sp_common_system", "key_per_member_bottom", false)
        themeManager?.reset()
        TimeLogger.log("onCreate start")
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
        setContentView(R.layout.activity_main)
        EventBus.getDefault().register(this)
        TimeLogger.log("initView start")
        initView()
        TimeLogger.log("initView end")
        handleLaunchUri()
        themeManager = ThemeManager.create(this)
        themeManager?.start()
        StartupHelper.init(this)
        observeAppData()
        // Paired with the unregister call in onDestroy so the manager drops its reference to the
        // activity.
        GlobalNetworkChangeManager.registerNetworkChangeListener(this)
        SetupTask.run(this)
        LinkHelper.init(this)
        PreloadHelper.preload()
        // The startup config result is observed with an empty Observer, so nothing is read from it
        // here.
        RepositoryProvider.get().loadStartupConfig().observe(this, Observer { })


        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. For example,
        // UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES masks down to UI_MODE_NIGHT_YES, which sends
        // "dark", and any other result sends "light".
        this.darkModeReceiver = object : DarkModeReceiver() {
            override fun onReceive(receiverContext: Context, receiverIntent: Intent) {
                Log.d("", "")
                // Only the configuration-changed action is acted on, matching the single action in
                // the filter that registerDarkModeReceiver builds.
                if(receiverIntent.action != null && receiverIntent.action == "android.intent.action.CONFIGURATION_CHANGED") {
                    val configuration = receiverContext.resources.configuration
                    val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    Log.d("暗黑模式监听", "configuration.uiMode="+ configuration.uiMode + "Configuration.UI_MODE_NIGHT_MASK=" + Configuration.UI_MODE_NIGHT_MASK + "currentNightMode=" + currentNightMode + DarkModeUtils.describe(receiverContext))
                    if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                        Log.d("暗黑模式监听", "暗黑")
                        UniMpSdkUtils.sendUniMPThemeChangeEvent("dark")
                    } else {
                        Log.d("暗黑模式监听", "日间")
                        UniMpSdkUtils.sendUniMPThemeChangeEvent("light")
                    }
                }
            }
        }
        registerDarkModeReceiver()
    }

    override fun onDestroy() {
        // Undoes each of the three registrations made in onCreate.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        GlobalNetworkChangeManager.unRegisterNetworkChangeListener(this)
        unregisterDarkModeReceiver()
    }

    private fun getReportUseSkinData(skin: CommonSkinResponse.CommonSkin) {
        // Only logs the skin id returned by the skin report.
        Log.i("--0403--", "it.skinId=" + skin.skinId)
    }

    @Subscribe
    fun onEventAdvertising(data: Advertising) {
        MainGifAdDialog.newInstance(data).showDialog(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventNavigationHomeChange(event: NavigationHomeChangeEvent) {
        if (event.changed) {
            main_navigation_bar.setSelectedStatus(currentTab)
            if (event.transparent == true){
                main_navigation_bar.setBackgroundColor(ResUtils.getColor(R.color.transparent))//改为透明
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventNetError(event: NetErrorEvent) {
        if (event.isError) {
            main_navigation_bar.setBackgroundColor(ResUtils.getColor(R.color.color_0368D9))
            handler.sendMessageWhat(4)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventNoNetError(event: NoNetErrorEvent) {
        if (event.isError) {
            main_navigation_bar.setBackgroundColor(ResUtils.getColor(R.color.color_0368D9))
            app_no_net_main.visibility = View.VISIBLE
        } else {
            app_no_net_main.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEventOpenPhotoNotice(event: OpenPhotoNoticeEvent?) {
        if (event != null) {
            PhotoPassServiceDialog.show6(this, event.notice, ResUtils.getText(R.string.ticket_book_tips))
        }
    }

    @Subscribe
    fun onEventOpenTicketNotice(event: OpenTicketNoticeEvent?) {
        if (event != null) {
            TicketNoticeHelper.show(this, null, event.notice)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventUnloadError(event: UnloadErrorEvent) {
        if (event.isError) {
            main_navigation_bar.setBackgroundColor(ResUtils.getColor(R.color.color_0368D9))
            handler.sendMessageWhat(8)
        }
    }

    /**
     * A "position" extra selects a tab; -1 stands for "absent". Example: position 3 calls
     * setCurrentItem(3), which shows the mine tab after 200 ms. Only without a position does the
     * new intent replace the old one, so handleLaunchUri reads the new data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val sel= intent?.getIntExtra("position",-1)
        if (sel != null && sel != -1) {
            setCurrentItem(sel)
        } else {
            setIntent(intent)
            handleLaunchUri()
        }
    }

    /**
     * The early return stops a click on the current tab from re-running the switch and re-posting
     * events. For a new tab, the order is: track the click, switch fragments, notify the fragment,
     * hide the banner, broadcast the tab flags, then hand a waiting map type to the map tab.
     */
    override fun onOnNavigationBarClick(position: Int) {
        if (currentTab == position) return
        currentTab = position
        when (position) {
            0 -> EventTracker.track("click_home")
            1 -> EventTracker.track("click_map")
            2 -> EventTracker.track("click_shop")
            3 -> EventTracker.track("click_my")
        }
        val fragment = showFragment(position)
        if (fragment is BaseHomeFragment) {
            fragment.onTabSelected()
        }
        app_no_net_main.visibility = View.GONE
        EventBus.getDefault().post(HomeTabEvent(position == 0))
        EventBus.getDefault().post(MallTabEvent(position == 2))
        if (position == 1 && pendingMapType != null) {
            EventBus.getDefault().post(MapTypeEvent(pendingMapType))
            pendingMapType = null
        }

        // In release builds position 2 also resolves to the mine fragment, so this event fires for
        // either position that shows it.
        if (fragment == getMineFragment()) EventTracker.track("click_my_member_bottom_entry")

        // Every tab except home triggers the barge tip.
        if (position == 0){
            return
        } else {
            HomeBargeTipModel.INSTANCE.performOpenBargeTip()
        }
    }

    override fun onPause() {
        super.onPause()
        themeManager?.pause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Bundle.getInt returns 0 when the key is missing, so a bundle saved without the key falls
        // back to the home tab. setCurrentItem then re-shows the matching fragment after its
        // delay.
        super.onRestoreInstanceState(savedInstanceState)
        this.currentTab = savedInstanceState.getInt(KEY_LAST_POS)
        main_navigation_bar.setSelectedStatus(currentTab)
        setCurrentItem(currentTab)
    }

    /**
     * The certificate is re-checked at most once per flagged callback, while the skin report runs
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (skipResume){
            return
        }
        if (isRefreshCert) {
            isRefreshCert = false
            registerCertCallback()
        }
        loadSkinData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the selected tab so onRestoreInstanceState can bring it back.
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAST_POS, currentTab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSkinUseEventReceived(event: SkinUseEvent) {
        // 主线程中处理接收到的事件
        main_navigation_bar.refreshSkin()
        Log.i("--0403--", "onSkinUseEventReceived")
        getMineFragment()?.applyThemeStyle()

        getMapFragment()?.applyTheme()
    }

    override fun onStart() {
        // isColdStart takes the application's first-open flag, and that flag is then cleared, so
        // any later activity start reads false. The speed-pass preferences are cleared on every
        // start while needClearSpeedPass stays true.
        super.onStart()
        if (!appStarted) {
            TORBETIXApplication.isColdStart = TORBETIXApplication.isFirstOpen
            TORBETIXApplication.isFirstOpen = false
            appStarted = true
        }
        if (TORBETIXApplication.needClearSpeedPass) {
            SpUtils.clear("sp_common_speed_pass")
        }
    }

    private fun handleLaunchUri() {
        if (!url.isNullOrEmpty()) {
            UrlRouter.INSTANCE.openUrl(this, url, false)
        }
        if (intent != null) {
            intent.data?.let { uri ->
                val mapUrl = uri.toString()
                LinkHelper.saveLink(mapUrl)
                val startIndex = mapUrl.indexOf("?") + 1
                val originUrl = mapUrl.substring(0, startIndex)
                val cmsUrl = mapUrl.replace(originUrl, "")
                UrlRouter.INSTANCE.openUrl(this, cmsUrl, false)
                val paramsIndex = cmsUrl.indexOf("?")
                val targetUrl = if (paramsIndex != -1) {
                    cmsUrl.substring(0, paramsIndex)
                } else {
                    cmsUrl
                }
                if (isMapListScheme(targetUrl)) {
                    setCurrentItem(1, targetUrl)
                    return
                }
            }
        }
    }

    /**
     * Lists exactly the eight schemes that resolveMapType maps to a number.
     */
    private fun isMapListScheme(scheme: String) =
            when (scheme) {
                "torbetix://mapAttractionList", "torbetix://mapShowList", "torbetix://mapEventList", "torbetix://mapStoreList", "torbetix://mapCateringList", "torbetix://mapRestroomList", "torbetix://mapServeList", "torbetix://mapHotelList" -> true
                else -> false
            }

    /**
     * Any scheme not listed, including the default empty one, sets the field to null. As a result,
     * every setCurrentItem call made without a scheme drops a map type that is still waiting.
     */
    private fun resolveMapType(scheme: String) {
        pendingMapType = when (scheme) {
            "torbetix://mapCateringList" -> 4
            "torbetix://mapShowList" -> 1
            "torbetix://mapStoreList" -> 5
            "torbetix://mapAttractionList" -> 2
            "torbetix://mapRestroomList" -> 6
            "torbetix://mapHotelList" -> 8
            "torbetix://mapServeList" -> 7
            "torbetix://mapEventList" -> 3
            else -> null
        }
    }

    /**
     * Positions outside 0..4 are ignored, although resolveMapType has already run by then.
     * currentTab changes at once, but the switch itself waits 200 ms on the handler. Position 4
     * falls through to the home fragment in showFragment. When the map tab is shown with a type
     * waiting, that type is posted and cleared. In every other case the bar's clicks are
     * re-enabled, and the map's switch mode is set only while the bar is shifted down
     * (translationY > 0).
     */
    fun setCurrentItem(position: Int, scheme: String = "") {
        resolveMapType(scheme)
        if (position in 0..4) {
            this.currentTab = position
            handler.postDelayed({
                showFragment(position)
                main_navigation_bar.setSelectedStatus(position)
                if (position == 1 && currentFragment == getMapFragment() && pendingMapType != null) {
                    EventBus.getDefault().post(MapTypeEvent(pendingMapType))
                    pendingMapType = null
                } else {
                    main_navigation_bar?.takeIf {
                        it.mClickEnabled = true
                        it.translationY > 0.0f
                    }?.let { getMapFragment().setMapSwitchMode() }
                }
            }, 200)
        }
    }

    /**
     * Lets other code set the mobile number compared against the user's, although loadSkinData
     * overwrites it whenever the skin cache is not empty.
     */
    fun setSkinMobile(mobile: String?) {
        this.skinMobile = mobile

    }

    /**
     * Shows the home tab first. Retry hides the overlay and re-runs the whole observeAppData
     * sequence.
     */
    fun initView() {
        showFragment(0)
        main_navigation_bar.setOnNavigationListener(this)
        main_loading?.setRetryListener {
            main_loading?.visibility = View.GONE
            observeAppData()
        }
    }

    /**
     * Runs only for a logged-in user. When the cached skin's mobile matches the user's, its id and
     * status are reported; otherwise, or with an empty cache, status "0" is reported with no id.
     * On success, the returned skin is refreshed and logged.
     */
    private fun loadSkinData() {
        val isLogin = LoginManager.getInstance().isLogin()
        if (isLogin) {
            val skins = SkinCache.getSkinJson()
            var status: String? = null
            val skinId: String?
            if (skins.isNotEmpty()) {
                val skin = SkinCache.parse(skins)
                skinMobile = skin.data?.mobile
                if (this.skinMobile == LoginManager.getInstance().getUserInfo().mobile) {
                    skinId = skin.data?.skinId.toString()
                    status = skin.data?.status
                } else {
                    status = "0"
                    skinId = ""
                }
            } else {
                status = "0"
                skinId = ""
            }
            RepositoryProvider.get().reportSkinUse(
                SkinUseRequest(
                    skinId = skinId ?: "",
                    status = status ?: "0",
                    deviceId = DeviceIdFactory(this).getDeviceId().toString()
                )
            ).observe(this, Observer { response ->
                when (response) {
                    is ApiSuccessResponse<*> ->
                        (response.body as? CommonSkinResponse)?.data?.let { commonSkin ->
                            commonSkin.refresh()
                            getReportUseSkinData(commonSkin)
                        }
                }
            })
        }
    }

    /**
     * Of all these requests, only the country list drives the loading overlay: data sends 1, a
     * null body sends 2, and no network sends 4. The other results are cached or ignored. The
     * later stages are skipped on a reboot launch.
     */
    private fun observeAppData() {
        RepositoryProvider.get().getCountryList().observe(
                this,
                Observer {
                    when (it) {
                        is ApiSuccessResponse -> {
                            val data = (it.body as CountryResponse).data
                            if (data != null) {
                                SpUtils.put("sp_common_system", "common_country_list", JsonHelper.toJson(data))
                                handler.sendMessageWhat(1)
                            } else {
                                handler.sendMessageWhat(2)
                            }
                        }
                        is ApiNotNetworkResponse -> {
                            handler.sendMessageWhat(4)
                        }
                    }

                })

        RepositoryProvider.get().getRegisterAgreement().observe(
            this,
            Observer {
                when (it) {
                    is ApiSuccessResponse<*> -> {
                        val data = (it.body as RegisterAgreementResponse).data
                        if (data != null) {
                            // The key is rewritten even when data is null, so no previously stored
                            // agreement remains.
                            SpUtils.put("sp_common_system", "common_register_agreement", JsonHelper.toJson(data))
                        } else {
                            SpUtils.put("sp_common_system", "common_register_agreement", "")
                        }
                    }
                }

            })

        RepositoryProvider.get().getCommonConfig().observe(this, Observer {  })
        RepositoryProvider.get().loadParkConfig().observe(this, Observer {  })
        RepositoryProvider.get().getHolidayCalendar().observe(this, Observer { response ->
            if (response is ApiSuccessResponse<*>) {
                val data = (response.body as HolidayResponse).data
                if (data != null) {
                    // Holidays and common tips are handed to their stores only when the success
                    // body has data.
                    HolidayStore.getInstance().setHolidays(data)
                }
            }
        })

        RepositoryProvider.get().getCommonTips().observe(this, Observer { response ->
            if (response is ApiSuccessResponse<*>) {
                val data = (response.body as CommonTipResponse).data
                if (data != null) {
                    CommonTipManager.save(data)
                }
            }
        })


        // startReboot, and therefore start, sets IS_REBOOT. Such launches skip the dialog stages,
        // the mine-user request and the certificate check.
        if(null != intent && intent.getBooleanExtra("IS_REBOOT",false)){
            return
        }

        // First stage: the policy check is reset and run, and its callback calls show to release
        // the next stage.
        DialogQueue.instance.add {
            PolicyChecker.reset()
            PolicyChecker.check(this, true) {
                DialogQueue.instance.show(null)
            }
        }

        // Every path except an available update calls show(null) to move on. Example: installed
        // code 120 with server "121" gives 120 < 121, so the queue is disabled and the update
        // dialog is shown. A value such as "abc" fails toIntOrNull and simply advances the queue.
        DialogQueue.instance.add {
            //检查更新
            RepositoryProvider.get().getVersion("android").observe(this, Observer { res ->
                DialogQueue.instance.setShowUpdate(true)
                when(res) {
                    is ApiSuccessResponse<*> -> {
                        val data = (res.body as AppInfoResponse).data
                        val version = data?.getVersion()
                        if (data == null) {
                            DialogQueue.instance.show(null)
                        } else if (version == null) {
                            DialogQueue.instance.show(null)
                        } else {
                            val no = version.no
                            if(no.isNullOrEmpty()) {
                                DialogQueue.instance.show(null)
                            } else {
                                val echoNo = no.toIntOrNull()
                                if (echoNo == null) {
                                    DialogQueue.instance.show(null)
                                } else if (VersionUtils.getVersionCode(this) < echoNo.toInt()) {
                                    DialogQueue.instance.setShowUpdate(false)
                                    DialogQueue.instance.setEnabled(false)
                                    val dialog = VersionUpdateDialog.newInstance(version)
                                    // The dialog's own onDismiss re-enables the queue and shows the next one.
                                    dialog.showSafely(supportFragmentManager)
                                } else {
                                    DialogQueue.instance.show(null)
                                }
                            }
                        }
                    }
                    else -> {
                        DialogQueue.instance.show(null)
                    }
                }
            })
        }

        // On success the ad data goes to AdPopupHelper; any other response advances the queue at
        // once.
        DialogQueue.instance.add {
            //开屏广告
            RepositoryProvider.get().getAdvertising().observe(this, Observer { res ->
                when(res) {
                    is ApiSuccessResponse -> {
                        AdPopupHelper.show((res.body as AdvertisingResponse).data, this)
                    }
                    else -> {
                        DialogQueue.instance.show(null)
                    }
                }
            })
        }

        RepositoryProvider.get().getMineUser().observe(this, Observer {  })

        // Its callback can set isRefreshCert, which makes the next onResume run the check again.
        registerCertCallback()
    }

    private fun registerCertCallback() {
        CertChecker.check { status ->
            this.isRefreshCert = status
        }
    }

    private fun registerDarkModeReceiver() {
        if (!darkModeRegistered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
            registerReceiver(darkModeReceiver, intentFilter)
            darkModeRegistered = true
        }
    }

    private fun unregisterDarkModeReceiver() {
        if (darkModeRegistered) {
            unregisterReceiver(darkModeReceiver)
            darkModeRegistered = false
        }
    }

    /**
     * Refreshes the bar skin and posts HomeTabEvent(true) whatever tab is currently selected.
     */
    public override fun updateView() {
        super.updateView()
        main_navigation_bar.refreshSkin()
        EventBus.getDefault().post(HomeTabEvent(true))
    }

    /**
     * Maps position to a fragment: 1 is map, 2 is mine in release and mall otherwise, 3 is mine,
     * and anything else is home. The fragment is added only once and then shown, while the
     * previous one is hidden. commit is asynchronous, so for the map tab with a type waiting, the
     * transaction is applied at once, ahead of the MapTypeEvent that follows.
     */
    private fun showFragment(position: Int): BaseFragment {
        val fragment = when (position) {
            1 -> getMapFragment()
            // In release builds the bar has three tabs and the mine tab is the third (NavigationBar).
            2 -> if (CodeUtil.getVersionEnvRelease()) getMineFragment() else getMallFragment()
            3 -> getMineFragment()
            else -> getHomeFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(R.id.replace_layout, fragment)
        }
        currentFragment?.let { transaction.hide(it) }
        transaction.show(fragment)
        this.currentFragment = fragment
        this.backFragment = fragment
        transaction.commit()
        if (fragment == getMapFragment() && pendingMapType != null) {
            supportFragmentManager.executePendingTransactions()
        }
        return fragment
    }

    companion object {
        const val KEY_LAST_POS = "key_last_pos"

        /**
         * Replaces all of the intent's flags with the given combination and marks the launch as a
         * reboot, so observeAppData skips its dialog stages.
         */
        fun startReboot(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = 32768 or 268435456
            intent.putExtra("IS_REBOOT",true)
            context.startActivity(intent)
        }

        /**
         * Reuses the caller's intent, pointing it at this class and replacing its flags; a null
         * intent starts nothing.
         */
        fun startWithIntent(context: Context, intent: Intent?) {
            intent?.let {
                it.setClass(context, MainActivity::class.java)
                it.flags = 67108864
                context.startActivity(it)
            }
        }


        fun start(context: Context) {
            // Delegates to startReboot, so a plain start also carries IS_REBOOT.
            this.startReboot(context)
        }

        /**
         * Sets no flags. handleLaunchUri opens the url_str extra once the activity is created.
         */
        fun startWithUrl(context: Context, url_str: String?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply { putExtra("url_str", url_str) })
        }
    }

    private class UpdateDismissListener : () -> Unit {
        /**
         * Releases the next queued dialog when it is invoked.
         */
        override fun invoke() {
            DialogQueue.instance.show(null)
        }
    }

    @SuppressLint("Registered")
    class UploadService : IntentService("UploadService") {

        /**
         * IntentService runs onHandleIntent on its own worker thread, so the upload call made here
         * stays off the main thread.
         */
        override fun onHandleIntent(intent: Intent?) {
            RepositoryProvider.get().upload().execute()
        }
    }


    /**
     * Each accessor returns the lazy instance, so calling one for a comparison also creates that
     * fragment if it does not exist yet.
     */
    @JvmName("currentHomeFragment") // the lazy property's getter already has the name getHomeFragment
    private fun getHomeFragment() = homeFragment

    @JvmName("currentMallFragment") // the lazy property's getter already has the name getMallFragment
    private fun getMallFragment() = mallFragment

    @JvmName("currentMapFragment") // the lazy property's getter already has the name getMapFragment
    private fun getMapFragment() = mapFragment

    @JvmName("currentMineFragment") // the lazy property's getter already has the name getMineFragment
    private fun getMineFragment() = mineFragment
}
