/*
 * Shows a full-screen bottom sheet that pages through badge cards fetched from the server, and
 * lets the user open a badge's detail page, follow its configured link, or claim it by location
 * check-in or QR scan. After the screen is set up, requestData loads the list into badgeList and
 * showBadge binds the first card; each later page swipe rebinds the text views through bindBadge,
 * so mCurrentData always tracks the visible page. Location and scan events arriving on the main
 * thread start the claim flows, and a scan's result comes back through onActivityResult. Every
 * claim outcome shows a toast and closes the screen through finishDelayed.
 */
package com.torbetix.app.badge.dialog

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.badge.ui.BadgePopBannerAdapter
import app.event.badge.LocationEvent
import app.share.data.ShareFields
import app.share.util.LocationChecker
import app.event.badge.ScanEvent
import app.share.util.ShareUtils
import app.util.DateHelper
import app.util.UrlRouter
import app.extensions.ActivityLauncher
import app.extensions.isLoggedIn
import app.login2.LoginManager
import app.network.ApiClient
import f.g.a.g.h.h.ClickTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.AiScanActivity
import com.torbetix.app.badge.BadgeDetailActivity
import com.torbetix.app.badge.model.BadgePopResponse.BadgeResp
import com.torbetix.app.badge.model.BadgeReadMessageResponse
import com.torbetix.app.badge.util.BadgeLocationUtils
import com.torbetix.app.badge.widget.BadgeExpandTextView
import com.torbetix.app.badge.widget.BadgeLoadingView
import com.torbetix.app.badge.widget.indicator.BadgeScaleCircleNavigator
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.widget.AsyncImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class drives setup: initListener creates the handler, initView wires the views and the
 * adapter, and requestData starts the network load; both the adapter and the page callback read
 * the same badgeList.
 */
class BadgePopDialog : NetworkTempleteActivity() {

    private var cornerImage: AsyncImageView? = null
    private var badgeNameView: AppCompatTextView? = null
    private var descView: BadgeExpandTextView? = null
    private var dateView: AppCompatTextView? = null
    private var viewNowButton: AppCompatButton? = null
    private var closeButton: AppCompatImageView? = null
    private var mNavigator: BadgeScaleCircleNavigator? = null
    private var mAdapter: BadgePopBannerAdapter? = null
    /**
     * The badge whose text is on screen; set by showBadge and by every page change, and read by
     * the view-now button.
     */
    private var mCurrentData: BadgeResp? = null
    private var backgroundImage: AsyncImageView? = null
    private var viewPager: ViewPager2? = null
    private var toastView: View? = null
    private var loadingView: BadgeLoadingView? = null
    /**
     * Created in initListener on the main looper; finishDelayed does nothing while this is still
     * null.
     */
    private var handler: Handler? = null
    /**
     * One instance shared across calls, so every margin transformer added in showBadge stays in
     * it.
     */
    private val pageTransformer = CompositePageTransformer()

    /**
     * Plays the slide-out animation on every close path, since all of them end up here.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.bottom_silent,
            R.anim.bottom_out
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_badge_home_pop_window
    }

    /**
     * The handler is bound to the main looper, so delayed finish calls run on the UI thread.
     */
    override fun initListener() {
        handler = Handler(mainLooper)
    }

    override fun initView() {
        setTransparentImmersionBar(null)

        // 设置弹窗窗口属性
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Together with the full-size window this anchors the sheet at the bottom while the dimmed
        // background covers the whole screen.
        window.setGravity(Gravity.BOTTOM)

        loadingView =
            findViewById<BadgeLoadingView>(R.id.activity_badge_home_pop_window_badge_loading)

        backgroundImage = findViewById<AsyncImageView>(R.id.activity_badge_home_pop_window_bg)
        backgroundImage?.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.black_alpha_80
            )
        )

        // 初始化导航器并设置样式
        mNavigator =
            findViewById<BadgeScaleCircleNavigator>(R.id.activity_badge_home_pop_window_navigator)
        mNavigator?.apply {
            setNormalCircleColor(ContextCompat.getColor(this@BadgePopDialog, R.color.color_c2c2c2_30))
            setSelectedCircleColor(
                ContextCompat.getColor(
                    this@BadgePopDialog,
                    R.color.color_c2c2c2
                )
            )
        }

        viewPager = findViewById<ViewPager2>(R.id.activity_badge_home_pop_window_vp)
        // Forwards scroll state to the dot navigator and rebinds the text views for the page the
        // user lands on; position indexes badgeList, which the adapter also shows.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                mNavigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                val data = badgeList[position]
                bindBadge(data)
                mNavigator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mNavigator?.onPageScrollStateChanged(state)
            }
        })

        // The adapter gets the same list object, so later clear and addAll calls in requestBadges
        // are seen by both the adapter and onPageSelected.
        mAdapter = BadgePopBannerAdapter(this, badgeList)
        viewPager?.adapter = mAdapter

        cornerImage = findViewById<AsyncImageView>(R.id.activity_badge_home_pop_window_corner)
        badgeNameView =
            findViewById<AppCompatTextView>(R.id.activity_badge_home_pop_window_badge_name)
        descView =
            findViewById<BadgeExpandTextView>(R.id.activity_badge_home_pop_window_badge_desc_short)
        descView?.apply {
            // The description folds to four lines, with the fold and unfold strings as toggle
            // labels.
            setMaxLineCollapse(4)
            setCollapseText(getString(R.string.fold))
            setExpandText(getString(R.string.unfold))
            setupViews()
            setTextColor(ContextCompat.getColor(this@BadgePopDialog, R.color.color_9E9E9E))
            setMoreTextColor(ContextCompat.getColor(this@BadgePopDialog, R.color.white))
        }

        dateView = findViewById<AppCompatTextView>(R.id.activity_badge_home_pop_window_badge_date)
        viewNowButton =
            findViewById<AppCompatButton>(R.id.activity_badge_home_pop_window_view_now)?.apply {
                // Starts blank until bindBadge picks either the badge's own tip or the default
                // view-now text.
                text = ""
            }

        viewNowButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.track(this, view)

                // A badge with no id does nothing; an unearned badge with both a tip and a target
                // URL opens that URL; any other badge logs the click and opens its detail page by
                // id.
                mCurrentData?.run {
                    val badgeId = badgeId
                    if (badgeId.isNullOrEmpty()) {
                        return@run
                    }

                    // 未获得徽章且配置了跳转地址时直接跳转
                    val badgeTargetTip = badgeTargetTip
                    val webUrl = badgeTargetAppUrl
                    if (isGetBadge == 0 && !badgeTargetTip.isNullOrEmpty() && !webUrl.isNullOrEmpty()) {
                        UrlRouter.INSTANCE.openUrl(this@BadgePopDialog, webUrl, false)
                        return@run
                    }

                    val userInfo = LoginManager.getInstance().getUser()
                    AnalyticsTracker.onEvent(
                        "click_badge_detail",
                        mapOf(
                            "ciam_uuid" to userInfo?.ciam_id,
                            "nickname" to userInfo?.nickname,
                            "membership_level" to "", //会员等级(传空字符串)
                            "badge_title" to badgeName, //徽章名称
                            "badge_id" to badgeId//徽章id
                        )
                    )
                    BadgeDetailActivity.startBadgeDetail(this@BadgePopDialog, badgeId)
                }
            }
        })

        closeButton = findViewById<AppCompatImageView>(R.id.activity_badge_home_pop_window_close)
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.track(this, view)
                finish()
            }
        })

        // Inflated once and reused by every showToast call, which only swaps the text.
        toastView = LayoutInflater.from(this)
            .inflate(R.layout.view_badge_toast, null)

        // NetworkTempleteActivity registers the screen on EventBus once the views are set up
        // (registering the same subscriber twice makes EventBus throw).
    }

    /**
     * Ignores the flag and always refetches the popup list.
     */
    override fun requestData(ignored: Boolean) {
        requestBadges()
    }

    /**
     * Only a successful response with a non-empty list replaces badgeList; errors and empty lists
     * leave the sheet unchanged, with no card bound.
     */
    fun requestBadges() {
        val responses = ApiClient.getApi().getBadgePopup(1, "APP")
        responses.observe(this) { result ->
            if (result is ApiSuccessResponse) {
                result.body.data?.run {
                    if (size > 0) {
                        // Clearing before addAll keeps the list equal to the server's list instead
                        // of appending to earlier results.
                        badgeList.clear()
                        badgeList.addAll(this)
                        mAdapter?.setBadges(badgeList)
                        // The first badge is bound directly, because registering the page callback
                        // does not by itself produce a selection event for page 0.
                        showBadge(badgeList[0])
                    }
                }
            }
        }
    }

    /**
     * Sets the slide-in animation when the screen opens, paired with the exit animation in finish.
     */
    override fun retriveIntent() {
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    /**
     * Only a BadgeReadMessageResponse whose data.result is true closes the screen; any other
     * response type, or a null or false result, leaves it open.
     */
    override fun setupView(
        requestCode: Int,
        restore: Boolean,
        response: BaseResponse,
    ) {
        val temp = response as? BadgeReadMessageResponse
        val readRet = temp?.data
        if (readRet?.result == true) {
            finish()
        }
    }

    /**
     * Sets up the peeking carousel once data exists, then binds the given badge and sizes the dot
     * navigator to the list.
     */
    fun showBadge(resp: BadgeResp) {
        mCurrentData = resp
        // ViewPager2's first child is its internal RecyclerView; padding that view, rather than
        // the pager, lets neighbouring pages show at the sides.
        val v = viewPager?.getChildAt(0) as RecyclerView
        // With 70dp on each side, a 360dp-wide screen leaves a 220dp page, and the next and
        // previous cards peek into the padding.
        v.setPadding(
            ShareUtils.dp2px(this, 70f), 0,
            ShareUtils.dp2px(this, 70f), 0
        )
        v.setClipToPadding(false) //设置可以展示内容到padding区域

        //添加一个PageTransformer
        pageTransformer.addTransformer(MarginPageTransformer(ShareUtils.dp2px(this, 12f)))
        viewPager?.setPageTransformer(pageTransformer)
        viewPager?.setOffscreenPageLimit(1) //设置预加载的页面数

        bindBadge(mCurrentData!!)

        // The dots appear only for two or more badges; a single badge hides the navigator.
        if (badgeList.size > 1) {
            mNavigator?.run {
                setCircleCount(badgeList.size)
                refresh()
                visibility = View.VISIBLE
            }
        } else {
            mNavigator?.run {
                visibility = View.GONE
            }
        }

        // The date keeps only the part before the first space and swaps dashes for slashes, so
        // "Y-M-D h:m" becomes "Y/M/D" followed by the earned suffix string.
        if (mCurrentData?.isGetBadge == 1 && !mCurrentData?.badgeTime.isNullOrEmpty()) {
            dateView?.text =
                mCurrentData?.badgeTime!!.split(" ").first().replace("-", "/") +
                        getString(R.string.text_badge_detail_got)
        } else if (mCurrentData?.isGetBadge == 0 || mCurrentData?.badgeTime.isNullOrEmpty()) {
            dateView?.visibility = View.GONE
        }
    }

    /**
     * Called for the first badge and again on every page change, so each field it sets must also
     * be reset when the new badge lacks it.
     */
    fun bindBadge(resp: BadgeResp) {
        mCurrentData = resp
        badgeNameView?.text = resp.badgeName
        // When there is no corner image URL, the pending Glide load is cleared and the drawable
        // removed, so a recycled image from the previous badge does not stay visible.
        if (!resp.badgeImagePrompt.isNullOrEmpty()) {
            Glide.with(this)
                .load(resp.badgeImagePrompt)
                .dontAnimate()
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(false)
                )
                .placeholder(R.drawable.ic_badge_default)
                .into(cornerImage!!)
        } else {
            cornerImage?.let {
                Glide.with(this).clear(it)
                it.setImageDrawable(null)
            }
        }

        val badgeRemark = resp.badgeRemark
        descView?.run {
            // A response with no remark shows an empty description.
            setText(badgeRemark ?: "")
            visibility = View.VISIBLE
        }

        val viewNowText = resp.badgeTargetTip
        // The badge's own tip text is used only for unearned badges, matching the click rule that
        // opens the target URL.
        if (resp.isGetBadge == 0 && !viewNowText.isNullOrEmpty()) {
            viewNowButton?.text = viewNowText
        } else {
            viewNowButton?.text = getString(R.string.text_badge_home_view_pop_view_now)
        }

        // The date row shows only for an earned badge that has a time, and is hidden for unearned
        // badges or a missing time; when isGetBadge is any value other than 0 or 1 and a time
        // exists, neither branch runs and the row keeps its previous state.
        if (resp.isGetBadge == 1 && !resp.badgeTime.isNullOrEmpty()) {
            dateView?.text =
                resp.badgeTime!!.split(" ").first().replace("-", "/") +
                        getString(R.string.text_badge_detail_got)
            dateView?.visibility = View.VISIBLE
        } else if (resp.isGetBadge == 0 || resp.badgeTime.isNullOrEmpty()) {
            dateView?.visibility = View.GONE
        }
    }

    /**
     * A null message sets the text to null, which shows an empty toast.
     */
    fun showToast(message: String?) {
        toastView?.let { view ->
            view.findViewById<AppCompatTextView>(R.id.view_badge_toast_tv)?.text = message
        }

        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    }

    /**
     * The visibility change comes before the animation starts, and hideLoading undoes the two
     * steps in reverse order.
     */
    fun showLoading2() {
        loadingView?.visibility = View.VISIBLE
        loadingView?.showLoading()
    }

    fun hideLoading() {
        loadingView?.hide()
        loadingView?.visibility = View.GONE
    }

    /**
     * The request code is not checked; a non-empty scan code from an OK result starts the server
     * claim, and a missing intent, a non-OK result or an empty code each close the screen at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == RESULT_OK) {
                val qrCode = data.getStringExtra("param_badge_detail_scan")
                if (!qrCode.isNullOrEmpty()) {
                    showLoading2()
                    // Success shows the server message, an error shows its error text, any other
                    // result type shows nothing; all three hide the spinner and close after 100ms.
                    ApiClient.getApi().scanBadgeQrCode(qrCode)
                        .observe(this) { result ->
                            if (result is ApiSuccessResponse) {
                                hideLoading()
                                val msg = result.body.msg
                                showToast(msg)
                                finishDelayed(100L)
                            } else if (result is ApiErrorResponse) {
                                hideLoading()
                                showToast(result.errorMessage)
                                finishDelayed(100L)
                            } else {
                                hideLoading()
                                finishDelayed(100L)
                            }
                        }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Unregisters only when registered, so this is harmless when the screen was never subscribed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With no start and end time the location check-in runs at once; with both, it runs only
     * inside the window, and otherwise shows the overtime toast and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeLocationEvent(locationEvent: LocationEvent) {
        var startTime = ""
        var endTime = ""
        // Both times must be present to use the window; if only one is given, both stay empty and
        // the event is treated as having no time limit.
        if (!locationEvent.startTime.isNullOrEmpty() && !locationEvent.endTime.isNullOrEmpty()) {
            startTime = locationEvent.startTime!!
            endTime = locationEvent.endTime!!
        }

        if (startTime.isEmpty() || endTime.isEmpty()) {
            // Granted permission locates the user and then posts the check-in for the event's
            // location id and anniversary type; denied permission starts the locate step with an
            // empty callback and closes the screen straight away.
            LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) {
                if (it) {
                    BadgeLocationUtils(this).checkPermissionAndLocate {
                        showLoading2()
                        ApiClient.getApi().clockInBadge(
                            locationEvent.locationId,
                            locationEvent.anniversaryType,
                        ).observe(this@BadgePopDialog) { result ->
                            if (result is ApiSuccessResponse) {
                                hideLoading()
                                val msg = result.body.msg
                                showToast(msg)
                                finishDelayed(100L)
                            } else if (result is ApiErrorResponse) {
                                hideLoading()
                                showToast(result.errorMessage)
                                finishDelayed(100L)
                            } else {
                                hideLoading()
                                finishDelayed(100L)
                            }
                        }
                    }
                } else {
                    BadgeLocationUtils(this).checkPermissionAndLocate {
                    }
                    finish()
                }
            }
        } else {
            // The time is 0 when b returns null, so a missing start value never blocks, while a
            // missing end value makes the end 0 and the badge counts as expired.
            val parse = (DateHelper.instance.b(startTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val parse2 = (DateHelper.instance.b(endTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val currentTimeMillis = System.currentTimeMillis()

            // 不在活动时间内则提示并关闭
            if (parse > currentTimeMillis || parse2 <= currentTimeMillis) {
                showToastById(R.string.text_badge_overtime)
                finishDelayed(100L)
            } else {
                LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) {
                    if (it) {
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            showLoading2()
                            ApiClient.getApi().clockInBadge(
                                locationEvent.locationId,
                                locationEvent.anniversaryType,
                            ).observe(this@BadgePopDialog) { result ->
                                if (result is ApiSuccessResponse) {
                                    hideLoading()
                                    val msg = result.body.msg
                                    showToast(msg)
                                    finishDelayed(100L)
                                } else if (result is ApiErrorResponse) {
                                    hideLoading()
                                    showToast(result.errorMessage)
                                    finishDelayed(100L)
                                } else {
                                    hideLoading()
                                    finishDelayed(90L)
                                }
                            }
                        }
                    } else {
                        // On this path the close waits for the locate callback instead of
                        // happening right away.
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the scanner with request code 1 and the badge scan type; the scanned code comes back
     * in onActivityResult. When needGps is "y", the location permission and a position fix come
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeQREvent(qrEvent: ScanEvent) {
        var startTime = ""
        var endTime = ""
        if (!qrEvent.startTime.isNullOrEmpty() && !qrEvent.endTime.isNullOrEmpty()) {
            startTime = qrEvent.startTime!!
            endTime = qrEvent.endTime!!
        }

        // Same time-window rule as the location event: a missing start or end means no limit, and
        // both present means the scan is only allowed inside the window.
        if (startTime.isEmpty() || endTime.isEmpty()) {
            // 为 "y" 时扫码前先校验定位
            if ("y" == qrEvent.needGps) {
                LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) {
                    if (it) {
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            val intent = Intent(this, AiScanActivity::class.java)
                            intent.putExtra("type", "ai_scan_type_badge")
                            startActivityForResult(intent, 1)
                        }
                    } else {
                        // A denied location permission closes the screen once the locate helper
                        // calls back, so the scanner is never opened.
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            finish()
                        }
                    }
                }
            } else {
                val intent = Intent(this, AiScanActivity::class.java)
                intent.putExtra("type", "ai_scan_type_badge")
                startActivityForResult(intent, 1)
            }
        } else {
            val parse = (DateHelper.instance.b(startTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val parse2 = (DateHelper.instance.b(endTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // The same bounds as the location event apply: start <= now < end, and a time that b
            // cannot turn into a value counts as 0.
            if (parse > currentTimeMillis || parse2 <= currentTimeMillis) {
                showToastById(R.string.text_badge_overtime)
                finishDelayed(100L)
            } else {
                if ("y" == qrEvent.needGps) {
                    LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) {
                        if (it) {
                            BadgeLocationUtils(this).checkPermissionAndLocate {
                                val intent = Intent(this, AiScanActivity::class.java)
                                intent.putExtra("type", "ai_scan_type_badge")
                                startActivityForResult(intent, 1)
                            }
                        } else {
                            BadgeLocationUtils(this).checkPermissionAndLocate {
                                finish()
                            }
                        }
                    }
                } else {
                    val intent = Intent(this, AiScanActivity::class.java)
                    intent.putExtra("type", "ai_scan_type_badge")
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            // Starts the screen with no extras; all of its data comes from requestBadges and the
            // subscribed events.
            ActivityLauncher.launch(context, BadgePopDialog::class.java, arrayOf())
        }
    }

    /**
     * Posts the close to the main-looper handler after the given milliseconds; if initListener has
     * not run yet, the handler is null and nothing is posted.
     */
    fun finishDelayed(delay: Long) {
        handler?.postDelayed({ finish() }, delay)
    }

    fun showToastById(id: Int) {
        val message = getString(id)
        showToast(message)
    }

    /**
     * Declared last, but as a property initializer it is still filled in during construction,
     * before any lifecycle callback reads it.
     */
    private val badgeList = ArrayList<BadgeResp>()
}
