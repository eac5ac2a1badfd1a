/*
 * Shows one badge, or a swipeable group of related badges, with its artwork, progress, reward
 * coupons and share actions, and runs the clock-in and QR-scan tasks that can earn it. requestData
 * loads the share count, worn badges and badge list. loadBadgeDetail fills badgeList, picks a page
 * and badgeDetail, then refreshBadgeViews draws that badge and loadCoupons fetches coupons for
 * every badge id into couponMap. After a clock-in or scan succeeds, scheduleTimer posts message 1
 * to timerHandler, whose callback reloads the count and list every 3 s until the badge shows as
 * obtained or five rounds pass. lastGetBadgeState and lastPlanFinishedNum hold the last seen
 * state, so reloads redraw and stop polling only on a change, and free coupons pass a captcha
 * check (method 18) before being received (method 2).
 */
package com.torbetix.app.badge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.AiScanActivity
import com.torbetix.app.badge.dialog.BadgeCouponPopupDialog
import com.torbetix.app.badge.dialog.BadgeDarkShareDialog
import com.torbetix.app.badge.model.BadgeCouponListRequest
import com.torbetix.app.badge.model.BadgeCouponListResponse
import com.torbetix.app.badge.model.BadgeCouponReceiveRequest
import com.torbetix.app.badge.model.BadgeCouponReceiveResponse
import com.torbetix.app.badge.model.BadgeHomeResponse
import com.torbetix.app.badge.model.BadgeQrCodeScanResponse
import com.torbetix.app.badge.model.BadgeUserWearDetailResponse
import com.torbetix.app.badge.util.BadgeLocationUtils
import com.torbetix.app.badge.widget.BadgeExpandTextView
import com.torbetix.app.badge.widget.BadgeLoadingView
import com.torbetix.app.badge.widget.BadgeNestedScrollView
import com.torbetix.app.badge.widget.BadgeTitleBar
import com.torbetix.app.badge.widget.indicator.BadgeIndicatorView
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.utils.Timber
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.alarm.ToastUtils
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.AnalyticsTracker
import app.badge.ui.BadgeBannerAdapter
import app.badge.ui.BadgeCouponAdapter
import app.event.badge.LocationEvent
import app.share.data.ShareFields
import app.share.util.DrawableBitmapUtil
import app.share.util.LocationChecker
import app.share.util.ShareUtils
import app.ui.widget.ScalePageTransformer
import app.extensions.ActivityLauncher
import app.extensions.isLoggedIn
import app.login2.LoginManager
import app.network.ApiClient
import app.share2.WeChatShareHelper
import app.util.DateHelper
import app.util.UrlRouter
import app.util.StatusBarUtils
import com.gyf.immersionbar.ImmersionBar
import app.event.badge.ScanEvent

/**
 * Bound to activity_badge_detail. It extends NetworkTempleteActivity, so results of fetchData and
 * submitData come back through setupView and submitSucess, keyed by the method number passed with
 * each call.
 */
class BadgeDetailActivity : NetworkTempleteActivity() {

    /**
     * Read once, on first access. A missing extra gives an empty id, and that empty id is still
     * passed to getBadgeDetail.
     */
    private val badgeIdLazy by lazy { intent?.getStringExtra("badge_id") ?: "" }
    private val badgeId: String get() = badgeIdLazy

    override fun getLayoutId(): Int = R.layout.activity_badge_detail

    companion object {
        /**
         * Passes the id under the "badge_id" key that badgeIdLazy reads, so the two keys must stay
         * the same.
         */
        fun startBadgeDetail(context: Context, badgeId: String) {
            ActivityLauncher.launch(context, BadgeDetailActivity::class.java, "badge_id" to badgeId)
        }
    }

    /**
     * Inflated once in initView and reused by every showToast call. The label inside it is
     * overwritten each time a toast is shown.
     */
    private var toastView: View? = null
    /**
     * Created in initListener on the current looper. It also carries plain delayed runnables, so
     * onDestroy clears all of its callbacks, not just message 1. Posts made while it is still null
     * are skipped by the safe call.
     */
    var timerHandler: Handler? = null
    /**
     * Polling rounds done since the last clearTimer, which resets it to 0. The callback stops
     * polling once it reaches 5.
     */
    private var timerCount: Int = 0
    /**
     * True while the scroll offset is past 200 px. While it is true, refreshBadgeViews leaves the
     * achievement text in the title bar alone.
     */
    private var isScrollUp: Boolean = false
    /**
     * Set by refreshBadgeViews. Once it is true, the next timer message stops polling instead of
     * reloading.
     */
    private var isGetBadgeShown: Boolean = false
    /**
     * Id of the badge whose clock-in or scan just went through; isBadgeAchieved looks for it in a
     * multi-badge group. clearTimer empties it, while clearTimerKeepMission keeps it.
     */
    private var missionBadgeId: String = ""
    private var loadingView: BadgeLoadingView? = null
    private var scrollView: BadgeNestedScrollView? = null
    /**
     * Shows the badge's place in its group, as group index / group size, for grouped badges only.
     */
    private var processView: AppCompatTextView? = null
    private var titleBar: BadgeTitleBar? = null


    // =========================
    // Lifecycle & Initialization
    // =========================
    override fun initListener() {
        // Polls the badge state every 3 s, at most 5 times, until the badge is obtained
        timerHandler = Handler(Looper.myLooper()!!, Handler.Callback { msg ->
            if (msg.what == 1) {
                // Checked before each round. A badge already shown as obtained, or a fifth round,
                // ends polling, and clearTimer also hides the loading view.
                if (!isGetBadgeShown && timerCount < 5) {
                    timerCount += 1
                    // The share count is reloaded first. The badge list reload is posted 50 ms
                    // later with isInit false, so loadBadgeDetail keeps the current page unless
                    // the target index moves.
                    loadUserCount()
                    timerHandler?.postDelayed({ loadBadgeDetail(false) }, 50)
                    Timber.INSTANCE.a("timer execute $timerCount")
                    // Re-arms the loop 3000 ms out. Message 1 is the only what value acted on, so
                    // removeMessages(1) in clearTimer is enough to break the loop.
                    scheduleTimer(3000)
                } else {
                    clearTimer()
                }
            }
            // Returns true, so the Handler treats every message as consumed, including ones with
            // other what values.
            true
        })
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        // A transparent status bar is requested twice: once through the base class and once
        // directly through ImmersionBar.
        StatusBarUtils.setTransparentBar(ImmersionBar.with(this), null)
        loadingView = findViewById(R.id.badge_detail_loading)
        // Stretches the window to the full screen and anchors its content to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        // NetworkTempleteActivity registers the screen on EventBus once the views are set up.

        toastView = LayoutInflater.from(this).inflate(R.layout.view_badge_toast, null)

        scrollView = findViewById(R.id.activity_badge_detail_scroll)
        // Switches the title bar between two modes at a 200 px threshold. Past it, the cover and
        // title turn solid color_151515 and show the badge name. At or below it, both are
        // transparent and the avatar and achievement text come back. The lambda reads titleBar
        // only when a scroll happens, so it sees the value assigned further down.
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 200) {
                isScrollUp = true
                findViewById<View>(R.id.activity_badge_detail_cover).setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515))
                titleBar?.findViewById<ConstraintLayout>(R.id.badge_title_container)?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515))
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_text)?.apply {
                    visibility = View.VISIBLE
                    text = badgeDetail?.badgeName
                }
                // In solid mode the QR share icon appears only for an obtained badge (isGetBadge
                // 1). A null or 0 flag hides it.
                if (badgeDetail?.isGetBadge != 1) {
                    titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.GONE
                } else {
                    titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.VISIBLE
                }
                titleBar?.findViewById<AsyncImageView>(R.id.badge_title_avatar)?.visibility = View.GONE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_text_achieved)?.visibility = View.GONE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_qrcode_hint)?.visibility = View.GONE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_qrcode_hint_mask)?.visibility = View.GONE
            } else {
                isScrollUp = false
                isScrollUp = false
                findViewById<View>(R.id.activity_badge_detail_cover).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                titleBar?.findViewById<ConstraintLayout>(R.id.badge_title_container)?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_text)?.visibility = View.GONE
                titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.GONE
                titleBar?.findViewById<AsyncImageView>(R.id.badge_title_avatar)?.visibility = View.VISIBLE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_text_achieved)?.visibility = View.VISIBLE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_qrcode_hint)?.visibility = View.GONE
                titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_qrcode_hint_mask)?.visibility = View.GONE
            }
        })

        titleBar = findViewById(R.id.activity_badge_detail_title)
        val qrcodeView: AppCompatImageView? = titleBar?.findViewById(R.id.badge_title_qrcode)
        // Hidden at start. refreshBadgeViews and the scroll listener show it again only for an
        // obtained badge. Tapping it opens the same share dialog as the share button, but without
        // the shareCount check.
        qrcodeView?.run {
            visibility = View.GONE
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (BadgeDarkShareDialog.Companion).show(this@BadgeDetailActivity) { shareType -> handleShareType(shareType) }
                }
            })
        }
        val closeView: AppCompatImageView? = titleBar?.findViewById(R.id.badge_title_close)
        closeView?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Stops polling and hides the loading view before the screen closes.
                    clearTimer()
                    finish()
                }
            })
        }
        // Sets the avatar from the logged-in user. requestData sets it again on every data
        // request.
        titleBar?.apply {
            val user = LoginManager.getInstance().user
            setBadgeAvatar(user.avatar?.url)
        }
        titleBar?.findViewById<AsyncImageView>(R.id.badge_title_avatar)?.visibility = View.VISIBLE
        cornerImg = findViewById(R.id.activity_badge_detail_corner)
        processView = findViewById(R.id.activity_badge_detail_process)
        indicatorsLayout = findViewById(R.id.activity_badge_detail_indicators)
        indicatorView = findViewById(R.id.activity_badge_detail_indicator)
        // badgeList is still empty at this point. loadBadgeDetail passes the filled list once it
        // arrives.
        indicatorView?.setBadges(badgeList)
        lockView = findViewById(R.id.activity_badge_detail_lock)
        lockLottieView = findViewById(R.id.activity_badge_detail_lottie_lock)
        lockWaveLottieView = findViewById(R.id.activity_badge_detail_lottie_lock_wave)
        val bannerPager = findViewById<ViewPager2>(R.id.activity_badge_detail_banner)
        // The scale effect is added first and the 2 dp margin second. CompositePageTransformer
        // applies them to each page in the order they were added.
        pageTransformer.addTransformer(ScalePageTransformer(0.5f))
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0. A 65 dp side padding
        // with clipToPadding false lets the neighbouring badges show at both edges.
        var view: RecyclerView = bannerPager?.getChildAt(0) as RecyclerView
        view.setPadding(ShareUtils.dp2px(this, 65F), 0, ShareUtils.dp2px(this, 65F), 0)
        view.clipToPadding = false
        val pageMargin2 = ShareUtils.dp2px(this, 2F)
        pageTransformer.addTransformer(MarginPageTransformer(pageMargin2))
        bannerPager.setPageTransformer(pageTransformer)
        // Keeps one page bound on each side, so the neighbours that show at the edges are already
        // laid out.
        bannerPager.offscreenPageLimit = 1
        bannerAdapter = BadgeBannerAdapter(this, badgeList)
        bannerPager.adapter = bannerAdapter
        bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicatorView?.setPosition(position, positionOffset)
                // The lock icon and both lock animations fade with the swipe. Alpha is 1 at offset
                // 0, 0.5 at offset 0.5, and nears 0 as the next page settles.
                lockView?.alpha = 1f * (1f - positionOffset)
                lockLottieView?.alpha = 1f * (1f - positionOffset)
                lockWaveLottieView?.alpha = 1f * (1f - positionOffset)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                // Deferred 100 ms on timerHandler. badgeDetail switches to the selected page. Any
                // change in owned state or finished count against the last seen values stops
                // polling, and then the views are redrawn.
                timerHandler?.postDelayed({
                    bannerAdapter?.setSelectedPosition(position)
                    badgeDetail = badgeList.get(position)
                    if (lastGetBadgeState != badgeDetail?.isGetBadge
                        || lastPlanFinishedNum != badgeDetail?.badgePlanFinishedNum
                    ) clearTimer()
                    // A null state and an empty count are not stored, so the previous values stay
                    // in place for the next comparison.
                    if (badgeDetail?.isGetBadge != null) lastGetBadgeState = badgeDetail?.isGetBadge!!
                    if (!TextUtils.isEmpty(badgeDetail?.badgePlanFinishedNum)) lastPlanFinishedNum = badgeDetail?.badgePlanFinishedNum!!
                    refreshBadgeViews()
                }, 100)
            }

        })
        this.bannerPager = bannerPager
        badgeImg = findViewById(R.id.activity_badge_detail_img)
        // All three image views start hidden. loadBadgeDetail and refreshBadgeViews then decide,
        // per badge, which of them is shown.
        badgeImg?.visibility = View.GONE
        coverImg = findViewById(R.id.activity_badge_detail_cover_img)
        coverImg?.visibility = View.GONE
        lottieView = findViewById(R.id.activity_badge_detail_lottie)
        lottieView?.visibility = View.GONE
        badgeNameView = findViewById(R.id.activity_badge_detail_badge_name)
        descView = findViewById(R.id.activity_badge_detail_badge_desc_short)
        descView?.visibility = View.VISIBLE
        // Collapses the description to 4 lines, with fold and unfold labels. setupViews is called
        // only after the labels and line limit are set.
        descView?.setMaxLineCollapse(4)
        descView?.setCollapseText(resources.getString(R.string.fold))
        descView?.setExpandText(resources.getString(R.string.unfold))
        descView?.setupViews()
        descView?.setTextColor(ContextCompat.getColor(this, R.color.color_9E9E9E))
        descView?.setMoreTextColor(ContextCompat.getColor(this, R.color.white))
        requireDateView = findViewById(R.id.activity_badge_detail_badge_require_date)
        buttonsLayout = findViewById(R.id.activity_badge_detail_badge_require_buttons)
        // The view variable is reused here for the reward list RecyclerView that the coupon
        // adapter is built on.
        view = findViewById(R.id.activity_badge_detail_badge_require_rewards_reward)
        rewardAdapter = BadgeCouponAdapter(view)
        rewardAdapter?.setInfoListener(object : BadgeCouponAdapter.CouponInfoClickListener {
            override fun onInfoClick(position: Int) {
                // Coupons are looked up by the current badge's id in couponMap. The adapter
                // position indexes that same list. Paid coupons open the popup with their price
                // fields, while free ones (is_free 1) open it without them.
                val item = couponMap.get(badgeDetail!!.badgeId)!!.get(position)
                if (item.is_free != 1) BadgeCouponPopupDialog.startWithPrice(this@BadgeDetailActivity, badgeDetail?.badgeId, item.price, item.skuId, item.id, item.status, item.available, item.base_price, "1", badgeDetail?.isGetBadge, item.is_free)
                else BadgeCouponPopupDialog.startWithBadge(this@BadgeDetailActivity, badgeDetail?.badgeId, item.skuId, item.id, item.status, item.available, badgeDetail?.isGetBadge, item.is_free)
            }
        })
        rewardAdapter?.setReceiveListener(object : BadgeCouponAdapter.CouponReceiveClickListener {
            override fun onReceiveClick(position: Int) {
                // Stored so that couponReceive, which runs only after the captcha check, reads the
                // same coupon.
                selectedCouponIndex = position
                val item = couponMap.get(badgeDetail!!.badgeId)!!.get(position)
                // A free coupon can be claimed whether or not the badge is obtained, and it goes
                // through submitCaptchaCoupon. A paid coupon opens the purchase screen only when
                // the badge is obtained; otherwise the tap does nothing.
                if (item.is_free == 1) {
                    // Both branches log the same click event, and membership_level is always sent
                    // as an empty string.
                    AnalyticsTracker.onEvent(
                        "click_badge_claim_coupon", mapOf(
                            "ciam_uuid" to LoginManager.getInstance().user?.ciam_id,
                            "nickname" to LoginManager.getInstance().user?.nickname,
                            "membership_level" to "",
                            "badge_title" to badgeDetail?.badgeName,
                            "badge_id" to badgeDetail?.badgeId,
                            "coupon_id" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).id,
                            "coupon_title" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).title,
                            "coupon_type" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).type
                        )
                    )
                    // If skuId is null, the claim is skipped after the event has been logged.
                    couponMap.get(badgeDetail!!.badgeId)!!.get(selectedCouponIndex).skuId?.let { skuId -> submitCaptchaCoupon(skuId) }
                } else if (badgeDetail?.isGetBadge == 1) {
                    AnalyticsTracker.onEvent(
                        "click_badge_claim_coupon", mapOf(
                            "ciam_uuid" to LoginManager.getInstance().user?.ciam_id,
                            "nickname" to LoginManager.getInstance().user?.nickname,
                            "membership_level" to "",
                            "badge_title" to badgeDetail?.badgeName,
                            "badge_id" to badgeDetail?.badgeId,
                            "coupon_id" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).id,
                            "coupon_title" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).title,
                            "coupon_type" to couponMap.get(badgeDetail!!.badgeId)!!.get(position).type
                        )
                    )
                    BadgeBuyCouponDetailActivity.start(this@BadgeDetailActivity, badgeDetail?.badgeId, couponMap.get(badgeDetail!!.badgeId)!!.get(position).id, couponMap.get(badgeDetail!!.badgeId)!!.get(position).skuId, couponMap.get(badgeDetail!!.badgeId)!!.get(position).status, "1")

                }
            }

        })
        // The reward list is wrapped twice: first in WrapperAdapter, then in LoadMoreAdapter2 with
        // both flags false. rewardAdapter stays the object fed by setCoupons and setOwned.
        val wrapper = WrapperAdapter(rewardAdapter!!)
        val loadMoreAdapter = LoadMoreAdapter2(wrapper, false, false)
        view.adapter = loadMoreAdapter
        view.layoutManager = LinearLayoutManager(this)
        shareButton = findViewById(R.id.activity_badge_detail_share)
        shareButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // shareCount stays null until loadUserCount succeeds, so taps before then do
                // nothing. A count of 0 shows a toast, and any positive count opens the share
                // dialog.
                if (null != shareCount && shareCount!! > 0) {
                    (BadgeDarkShareDialog.Companion).show(this@BadgeDetailActivity) { shareType -> handleShareType(shareType) }
                } else if (null != shareCount && shareCount == 0) {
                    showToastRes(R.string.text_badge_home_share_toast)
                }
            }
        })
        configButton = findViewById(R.id.activity_badge_detail_config)
        configButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the badge's target link. The button is visible only for an unobtained
                // badge that has a badgeTargetTip.
                UrlRouter.INSTANCE.openUrl(this@BadgeDetailActivity, badgeDetail?.badgeTargetAppUrl, false)
            }
        })
        wearStateView = findViewById(R.id.activity_badge_detail_wear_state)
        progressView = findViewById(R.id.activity_badge_detail_badge_process)

        rewardsTitleView = findViewById(R.id.activity_badge_detail_badge_require_rewards_title)
        couponListContainer = findViewById(R.id.activity_badge_detail_badge_require_rewards)
    }

    // =========================
    // Views
    // =========================
    private var indicatorsLayout: RelativeLayout? = null
    private var indicatorView: BadgeIndicatorView? = null
    private var lockView: AppCompatImageView? = null
    private var lockLottieView: LottieAnimationView? = null
    private var lockWaveLottieView: LottieAnimationView? = null
    /**
     * Shown only when the loaded group has more than one badge.
     */
    private var bannerPager: ViewPager2? = null
    private var badgeImg: AsyncImageView? = null
    private var coverImg: AsyncImageView? = null
    private var lottieView: LottieAnimationView? = null
    private var badgeNameView: AppTextView? = null
    private var descView: BadgeExpandTextView? = null
    private var requireDateView: AppCompatTextView? = null
    private var progressView: AppCompatTextView? = null
    private var shareButton: AppCompatButton? = null
    private var configButton: AppCompatButton? = null
    private var cornerImg: AsyncImageView? = null
    private var wearStateView: AppCompatTextView? = null
    private var buttonsLayout: RelativeLayout? = null
    private var rewardsTitleView: AppCompatTextView? = null
    private var couponListContainer: RelativeLayout? = null

    // =========================
    // Logic: Badge & Coupons
    // =========================
    private var badgeDetail: BadgeHomeResponse.BadgeDetailResp? = null
    private var bannerAdapter: BadgeBannerAdapter? = null
    private var rewardAdapter: BadgeCouponAdapter? = null
    /**
     * Holds up to three worn badge ids from getBadgeUserWearDetail. It stays null until that call
     * succeeds, and while it is null no badge is marked as worn.
     */
    private var wearDetail: BadgeUserWearDetailResponse.BadgeUserWearDetailResp? = null
    /**
     * Count from getBadgeUserCount. It is formatted into the achievement title and decides what
     * the share button does.
     */
    private var shareCount: Int? = null
    /**
     * Result of the method 18 check. A data value of 1 means a captcha must be passed before
     * couponReceive runs.
     */
    private var needCaptcha: Boolean = false
    /**
     * Ticket and random string from CaptchaView, sent as cbticket and randstr. They stay empty
     * when no captcha was needed.
     */
    private var smsTicketCode: String = ""
    private var smsRandStr: String = ""
    /**
     * Ids sent in the batch coupon request. The list is rebuilt on every successful
     * loadBadgeDetail.
     */
    private var badgeIds: MutableList<String> = mutableListOf()
    /**
     * Set to -1 until the first group load. On reloads it is compared with the target index to
     * tell a state refresh from a page jump.
     */
    private var currentPageIndex: Int = -1
    /**
     * Coupons per badge id, replaced as a whole on each batch response. A missing key counts as no
     * coupons and hides the reward section.
     */
    private val couponMap: HashMap<String?, List<BadgeCouponListResponse.CouponListVO>> = hashMapOf()
    private val badgeList: MutableList<BadgeHomeResponse.BadgeDetailResp> = mutableListOf()
    /**
     * -1 means no state has been seen yet, so the first real state (0 or 1) always counts as a
     * change.
     */
    private var lastGetBadgeState: Int = -1
    /**
     * Stays empty until a non-empty finished count is seen.
     */
    private var lastPlanFinishedNum: String = ""
    private val pageTransformer: CompositePageTransformer = CompositePageTransformer()
    /**
     * Index into the current badge's coupon list, set on a receive tap and read by couponReceive.
     */
    private var selectedCouponIndex: Int = 0

    // =========================
    // Network & Loading States
    // =========================
    override fun requestData(isRefresh: Boolean) {
        // The avatar is reset only when a user is logged in.
        LoginManager.getInstance().user?.let { user ->
            titleBar?.setBadgeAvatar(user.avatar?.url)
        }
        // The share count is fetched at once. The wear detail is posted 100 ms later and the badge
        // list 300 ms later, so the wear detail usually arrives before refreshBadgeViews calls
        // isBadgeWorn. Nothing enforces that order.
        loadUserCount()
        timerHandler?.postDelayed({
            ApiClient.getApi().getBadgeUserWearDetail().observe(this, Observer { resp ->
                when (resp) {
                    is ApiSuccessResponse -> if (null != resp.body.data) wearDetail = resp.body.data
                    is ApiErrorResponse -> clearTimer()
                    else -> clearTimer()
                }
            })
        }, 100)
        timerHandler?.postDelayed({
            // isInit true tells loadBadgeDetail to position the pager as for a first load.
            loadBadgeDetail(true)
        }, 300)
    }

    /**
     * Does nothing until loadBadgeDetail has filled badgeIds. One request covers every badge in
     * the group, so swiping needs no further fetch.
     */
    fun loadCoupons() {
        if (badgeIds.size > 0) {
            val request = BadgeCouponListRequest()
            request.badgeIds = badgeIds
            ApiClient.getApi().getBadgeCouponBatchList(request).observe(this, Observer { resp ->
                when (resp) {
                    is ApiSuccessResponse -> if (null != resp.body.data) if (null != resp.body.data!!.list) {
                        couponMap.clear()
                        resp.body.data!!.list!!.forEach { info -> couponMap.put(info.key, info.value) }
                        // When the map is empty, the reward section keeps whatever visibility it
                        // had. Otherwise it shows only if the current badge has a non-empty list.
                        if (couponMap.size > 0) {
                            buttonsLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515))
                            if (null != couponMap.get(badgeDetail?.badgeId) && couponMap.get(badgeDetail?.badgeId)!!.size > 0) {
                                couponListContainer?.visibility = View.VISIBLE
                            } else if (null == couponMap.get(badgeDetail?.badgeId) || couponMap.get(badgeDetail?.badgeId)!!.size == 0) {
                                couponListContainer?.visibility = View.GONE
                            }
                        }
                        // The owned flag reaches the adapter before the coupon list does. A null
                        // flag counts as not owned.
                        if (badgeDetail?.isGetBadge != null) rewardAdapter?.setOwned(badgeDetail?.isGetBadge!!) else rewardAdapter?.setOwned(0)
                        // An empty badge id skips setCoupons, leaving the adapter's previous list
                        // in place.
                        if (!TextUtils.isEmpty(badgeDetail?.badgeId)) rewardAdapter?.setCoupons(couponMap.get(badgeDetail?.badgeId))
                    }
                    else -> findViewById<RelativeLayout>(R.id.activity_badge_detail_badge_require_rewards)?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Draws badgeDetail into the artwork, progress, buttons, description and coupon views, and
     * sets isGetBadgeShown. Grouped badges (badgeIsJjhzbs "Y") use the banner with the lock
     * overlay; all others use the single image or the Lottie view.
     */
    private fun refreshBadgeViews() {
        // The achievement text is rebuilt only while the title bar is in its transparent mode.
        // shareCount fills the format string and may still be null if loadUserCount has not
        // returned yet.
        if (!isScrollUp) titleBar?.findViewById<AppCompatTextView>(R.id.badge_title_text_achieved)?.let { achievedView ->
            achievedView.visibility = View.VISIBLE
            val format = achievedView.context.resources.getString(R.string.text_badge_title_achievement)
            // Html.fromHtml with a flags argument exists from API 24 (N). Older releases use the
            // one-argument form.
            val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(String.format(format, shareCount), Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(String.format(format, shareCount))
            }
            achievedView.text = spanned
        }

        when {
            "Y" == badgeDetail?.badgeIsJjhzbs -> {
                // Builds a label such as 2/5: badgeGroupIndex as given, a slash, then the group
                // size.
                processView?.text = badgeDetail?.badgeGroupIndex + "/" + badgeList.size
                processView?.visibility = View.VISIBLE

                // An empty string counts as 0. A non-numeric value would throw from toInt.
                val current = if (!TextUtils.isEmpty(badgeDetail?.badgePlanFinishedNum)) badgeDetail?.badgePlanFinishedNum?.toInt()!! else 0
                val total = if (!TextUtils.isEmpty(badgeDetail?.badgePlanShowCondition)) badgeDetail?.badgePlanShowCondition?.toInt()!! else 0

                // A total of 0 hides the progress. An obtained badge shows total/total, for
                // example 5/5, whatever the finished count says.
                if (total >= 1) {
                    if (badgeDetail?.isGetBadge == 1) {
                        progressView?.text = resources.getString(R.string.text_badge_detail_current) + total + "/" + total
                    } else progressView?.text = resources.getString(R.string.text_badge_detail_current) + current + "/" + total
                    progressView?.visibility = View.VISIBLE
                } else progressView?.visibility = View.GONE

                // Not obtained (0): the static lock icon shows and both animations are stopped and
                // hidden. Obtained (1): the icon hides and both Lottie lock views play, starting
                // only if they are not already running. Any other value leaves the lock views as
                // they were.
                if (null != badgeDetail?.isGetBadge && badgeDetail?.isGetBadge == 0) {
                    lockView?.setImageResource(R.drawable.ic_badge_lock)
                    lockView?.visibility = View.VISIBLE
                    if (true == lockLottieView?.isAnimating) {
                        lockLottieView?.cancelAnimation()
                        lockWaveLottieView?.cancelAnimation()
                    }
                    lockLottieView?.visibility = View.GONE
                    lockWaveLottieView?.visibility = View.GONE
                } else {
                    if (null != badgeDetail?.isGetBadge && badgeDetail?.isGetBadge == 1) {
                        lockView?.visibility = View.GONE
                        lockLottieView?.visibility = View.VISIBLE
                        lockWaveLottieView?.visibility = View.VISIBLE
                        if (false == lockLottieView?.isAnimating) {
                            lockLottieView?.playAnimation()
                            lockWaveLottieView?.playAnimation()
                        }
                    }
                }
                // For a group, polling ends only once the badge from the last clock-in or scan is
                // obtained; see isBadgeAchieved.
                isGetBadgeShown = isBadgeAchieved()
            }
            else ->
                if (badgeDetail?.isGetBadge != 1) {
                    badgeImg?.visibility = View.VISIBLE
                    lottieView?.visibility = View.GONE
                    isGetBadgeShown = false
                    val current = if (!TextUtils.isEmpty(badgeDetail?.badgePlanFinishedNum)) badgeDetail?.badgePlanFinishedNum?.toInt()!! else 0
                    val total = if (!TextUtils.isEmpty(badgeDetail?.badgePlanShowCondition)) badgeDetail?.badgePlanShowCondition?.toInt()!! else 0
                    if (total > 1) {
                        // The preload warms Glide's cache at 239 dp. The target load below asks
                        // for the same URL without that size.
                        Glide.with(this).load(badgeDetail?.badgeDImageUrlY).apply(RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().override(ShareUtils.dp2px(this, 239F), ShareUtils.dp2px(this, 239F)).placeholder(R.drawable.ic_badge_default).preload()
                        val target = object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // With current at 0, nothing is drawn over the base image.
                                // Example: current 2 and total 5 give a percent of 0.4, which is
                                // passed to cropToRatio.
                                if (current.toFloat() > 0) {
                                    // Cover shows only the completed share of the badge
                                    val percent = current.toFloat() / total
                                    coverImg?.setImageDrawable(resource)
                                    coverImg?.setImageBitmap(DrawableBitmapUtil.cropToRatio(resource, percent))
                                    coverImg?.visibility = View.VISIBLE
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        }
                        Glide.with(this).load(badgeDetail?.badgeDImageUrlY).into(target)
                        badgeImg?.let { badgeImg ->
                            Glide.with(this).load(badgeDetail?.badgeDImageUrlW).apply(RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().override(ShareUtils.dp2px(this, 240F), ShareUtils.dp2px(this, 240F)).placeholder(R.drawable.ic_badge_default).into(badgeImg)
                        }
                        progressView?.text = resources.getString(R.string.text_badge_detail_current) + current + "/" + total
                        progressView?.visibility = View.VISIBLE
                    } else {
                        // A total of 0 or 1 shows only the base image, with no progress text and
                        // no cover.
                        Glide.with(this).load(badgeDetail?.badgeDImageUrlW).apply(RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().override(ShareUtils.dp2px(this, 240F), ShareUtils.dp2px(this, 240F)).placeholder(R.drawable.ic_badge_default).into(badgeImg!!)
                    }
                } else {
                    // Obtained badge: a Lottie URL that is empty or ends in .txt falls back to the
                    // static badgeDImageUrlY image. Otherwise the animation is fetched and plays
                    // once its composition arrives.
                    processView?.visibility = View.GONE
                    val lottieUrl = badgeDetail?.badgeLottieUrl
                    if (TextUtils.isEmpty(lottieUrl) || lottieUrl?.endsWith(".txt") == true) {
                        badgeImg?.visibility = View.VISIBLE
                        Glide.with(this).load(badgeDetail?.badgeDImageUrlY).apply(RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate().override(ShareUtils.dp2px(this, 240F), ShareUtils.dp2px(this, 240F)).placeholder(R.drawable.ic_badge_default).preload()
                        Glide.with(this).load(badgeDetail?.badgeDImageUrlY).into(badgeImg!!)
                    } else {
                        LottieCompositionFactory.fromUrl(this, badgeDetail?.badgeLottieUrl).addListener(LottieListener<LottieComposition?> { composition ->
                            if (null != composition) {
                                lottieView?.setComposition(composition)
                                lottieView?.playAnimation()
                            }
                        })
                    }
                    // An obtained single badge always counts as shown, so the next timer message
                    // stops polling.
                    isGetBadgeShown = true
                }
        }

        // Obtained badges show share and QR, plus the date they were obtained. Unobtained ones
        // show the target button only when badgeTargetTip is set; otherwise the whole button row
        // is hidden.
        buttonsLayout?.visibility = View.VISIBLE
        if (badgeDetail?.isGetBadge == 1) {
            configButton?.visibility = View.GONE
            shareButton?.visibility = View.VISIBLE
            titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(badgeDetail?.badgeTime)) {
                // Keeps the part before the first space and swaps dashes for slashes. For example,
                // YYYY-MM-DD hh:mm:ss becomes YYYY/MM/DD, followed by the got text.
                requireDateView?.text = (badgeDetail?.badgeTime!!.split(" "))[0].replace("-", "/") + resources.getString(R.string.text_badge_detail_got)
                requireDateView?.visibility = View.VISIBLE
            }
            // The worn marker shows when the badge id matches any of the three worn slots in
            // wearDetail.
            if (!TextUtils.isEmpty(badgeDetail?.badgeId) && isBadgeWorn(badgeDetail?.badgeId!!)) wearStateView?.visibility = View.VISIBLE else wearStateView?.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(badgeDetail?.badgeTargetTip)) {
                configButton?.visibility = View.VISIBLE
                configButton?.text = badgeDetail?.badgeTargetTip
                shareButton?.visibility = View.GONE
                titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.GONE
            } else {
                configButton?.visibility = View.GONE
                shareButton?.visibility = View.GONE
                titleBar?.findViewById<AppCompatImageView>(R.id.badge_title_qrcode)?.visibility = View.GONE
                buttonsLayout?.visibility = View.GONE
            }
            requireDateView?.visibility = View.GONE
        }

        // The preload runs even when badgeImagePrompt is empty. The corner image is loaded and
        // shown only when that field is set.
        Glide.with(this).load(badgeDetail?.badgeImagePrompt).apply(RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()).preload()
        if (!TextUtils.isEmpty(badgeDetail?.badgeImagePrompt)) {
            Glide.with(this).load(badgeDetail?.badgeImagePrompt).dontAnimate().apply(RequestOptions().skipMemoryCache(false).dontAnimate()).placeholder(R.drawable.ic_badge_default).into(cornerImg!!)
            cornerImg?.visibility = View.VISIBLE
        } else cornerImg?.visibility = View.GONE
        badgeNameView?.text = badgeDetail?.badgeName
        // The description uses badgeRemark for an obtained badge and badgeNotRemark otherwise. An
        // empty text leaves the previous description on screen.
        if (badgeDetail?.isGetBadge == 1) {
            if (!TextUtils.isEmpty(badgeDetail?.badgeRemark)) {
                descView?.setText(badgeDetail?.badgeRemark!!)
                descView?.visibility = View.VISIBLE
            }
        } else {
            if (!TextUtils.isEmpty(badgeDetail?.badgeNotRemark)) {
                descView?.setText(badgeDetail?.badgeNotRemark!!)
                descView?.visibility = View.VISIBLE
            }
        }
        if (badgeDetail?.isGetBadge != 1) rewardsTitleView?.text = resources.getString(R.string.text_badge_detail_rewards_title2)
        else rewardsTitleView?.text = resources.getString(R.string.text_badge_detail_rewards_title3)
        // badgeDetail is force-unwrapped here, so this method must not run before a badge has been
        // selected.
        if (null != couponMap.get(badgeDetail!!.badgeId) && couponMap.get(badgeDetail!!.badgeId)!!.size > 0) {
            couponListContainer?.visibility = View.VISIBLE
        } else if (null == couponMap.get(badgeDetail!!.badgeId) || couponMap.get(badgeDetail!!.badgeId)!!.size == 0) {
            couponListContainer?.visibility = View.GONE
        }
        // A badge with no owned flag is treated as not owned.
        rewardAdapter?.setOwned(badgeDetail?.isGetBadge ?: 0)
        // The coupon list is set 110 ms later and reads badgeDetail at that moment. After a quick
        // swipe it therefore shows the coupons of the newer page.
        timerHandler?.postDelayed({ rewardAdapter?.setCoupons(couponMap.get(badgeDetail!!.badgeId)) }, 110)
    }

    // =========================
    // Toast & Timer Helpers
    // =========================
    private fun showToastRes(id: Int) {
        showToast(resources.getString(id))
    }

    /**
     * Reuses the single toastView, shown centred vertically for the short duration. A null text
     * leaves the label empty.
     */
    fun showToast(text: String?) {
        toastView?.findViewById<AppCompatTextView>(R.id.view_badge_toast_tv)?.text = text
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()

    }

    /**
     * True when the id matches any of the three worn slots. Always false while wearDetail is null.
     */
    private fun isBadgeWorn(badgeId: String): Boolean {
        return if (null == wearDetail) false else wearDetail?.badgeIdFirst == badgeId || wearDetail?.badgeIdSecond == badgeId || wearDetail?.badgeIdThird == badgeId
    }

    /**
     * Fetches the badge, or its whole group, for the id from the intent. isInit is true for the
     * first load from requestData and false for timer rounds.
     */
    private fun loadBadgeDetail(isInit: Boolean) {
        ApiClient.getApi().getBadgeDetail(badgeId).observe(this, Observer { resp ->
            when (resp) {
                is ApiSuccessResponse -> if (null != resp.body.data) {
                    // The list and ids are replaced on each success. A success with null data
                    // changes nothing, including the timer.
                    badgeList.clear()
                    badgeList.addAll(resp.body.data!!)
                    badgeIds.clear()
                    // More than one entry switches to banner mode, with the single-badge views
                    // hidden.
                    if (badgeList.size > 1) {
                        collectBadgeIds()
                        lottieView?.visibility = View.GONE
                        badgeImg?.visibility = View.GONE
                        indicatorsLayout?.visibility = View.VISIBLE
                        indicatorView?.setBadges(badgeList)
                        bannerPager?.visibility = View.VISIBLE
                        // Example: owned flags [1,1,0,0] give a target of 1 on the first load and
                        // 2 on reloads.
                        val targetIndex = findInitialIndex(isInit)
                        bannerAdapter?.setSelectedPosition(targetIndex)
                        badgeDetail = badgeList[targetIndex]
                        // The first load jumps to the target without animation and records the
                        // page. This branch does not call refreshBadgeViews itself.
                        if (isInit) {
                            bannerAdapter?.updateBadges(badgeList)
                            bannerPager?.setCurrentItem(targetIndex, false)
                            currentPageIndex = targetIndex
                        } else {
                            bannerAdapter?.setBadges(badgeList)
                            // Reload on the same page: redraw and stop polling only if the owned
                            // state or finished count changed.
                            if (currentPageIndex == targetIndex) {
                                if (lastGetBadgeState != badgeDetail?.isGetBadge || (lastPlanFinishedNum != badgeDetail?.badgePlanFinishedNum)) {
                                    bannerAdapter?.notifyItemChanged(targetIndex)
                                    clearTimer()
                                    refreshBadgeViews()
                                }
                                if (badgeDetail?.isGetBadge != null) lastGetBadgeState = badgeDetail?.isGetBadge!!
                                if (!TextUtils.isEmpty(badgeDetail?.badgePlanFinishedNum)) lastPlanFinishedNum = badgeDetail?.badgePlanFinishedNum!!
                            } else {
                                // The target moved, so the pager jumps. If the badge just before
                                // the target has a state different from the last seen one, polling
                                // stops and the views redraw.
                                bannerPager?.setCurrentItem(targetIndex, false)
                                currentPageIndex = targetIndex
                                if (targetIndex >= 1 && null != badgeList.get(targetIndex - 1).isGetBadge && lastGetBadgeState != badgeList.get(targetIndex - 1).isGetBadge) {
                                    clearTimer()
                                    refreshBadgeViews()
                                }
                                if (null != badgeDetail?.isGetBadge) lastGetBadgeState = badgeDetail?.isGetBadge!!
                            }
                        }
                    } else if (badgeList.size == 1) {
                        lottieView?.visibility = View.VISIBLE
                        badgeImg?.visibility = View.GONE
                        indicatorsLayout?.visibility = View.GONE
                        bannerPager?.visibility = View.GONE
                        val detail = resp.body.data!![0]
                        badgeDetail = detail
                        badgeIds.add(this.badgeDetail!!.badgeId!!)
                        if (badgeDetail?.isGetBadge != null && lastGetBadgeState != badgeDetail?.isGetBadge) clearTimer()
                        if (badgeDetail?.isGetBadge != null) lastGetBadgeState = badgeDetail?.isGetBadge!!
                        refreshBadgeViews()
                    }
                    // Coupons reload after every successful response. With an empty list, badgeIds
                    // stays empty and loadCoupons does nothing.
                    loadCoupons()
                }
                is ApiErrorResponse -> clearTimer()
                else -> clearTimer()
            }
        })
    }

    /**
     * Ends polling: resets the round count, clears missionBadgeId, drops any pending message 1 and
     * hides the loading view. Runnables posted with postDelayed are not removed.
     */
    fun clearTimer() {
        Timber.INSTANCE.a("clean timer")
        timerCount = 0
        missionBadgeId = ""
        timerHandler?.removeMessages(1)
        loadingView?.hide()
        loadingView?.visibility = View.GONE
    }

    /**
     * Used when a clock-in or scan starts a new polling run, so the target badge id survives the
     * reset.
     */
    private fun clearTimerKeepMission() {
        val id = missionBadgeId
        clearTimer()
        missionBadgeId = id
    }

    private fun collectBadgeIds() {
        if (badgeList.size > 0) {
            for (detail in badgeList) {
                // Every entry must carry a non-null badgeId, or the force-unwrap throws.
                badgeIds.add(detail.badgeId!!)
            }
        }
    }

    /**
     * Shows the loading view for the whole polling run. The first round fires after interval ms:
     * 300 after a task, 3000 between rounds.
     */
    private fun scheduleTimer(interval: Long) {
        loadingView?.visibility = View.VISIBLE
        loadingView?.showLoading()
        timerHandler?.sendMessageDelayed(timerHandler?.obtainMessage(1)!!, interval)
    }

    /**
     * Returns the index of the first badge with owned flag 0; null flags are skipped. It returns 0
     * when there is no such badge or the group has one entry. On the first load it steps back to
     * the entry before that badge.
     */
    private fun findInitialIndex(isInit: Boolean): Int {
        var currentIndex = 0
        if (badgeList.size > 1) {
            for (i in 0 until badgeList.size) {
                if (null != badgeList.get(i).isGetBadge && badgeList.get(i).isGetBadge == 0) {
                    currentIndex = if (isInit) if (i != 0) i - 1 else 0 else i
                    break
                }
            }
        }
        return currentIndex
    }

    // =========================
    // Events (EventBus)
    // =========================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeLocationEvent(locationEvent: LocationEvent) {
        // With no time window on the event, it goes straight to the permission check. With both
        // times set, clock-in is allowed only while start <= now < end; otherwise the overtime
        // toast shows.
        if (TextUtils.isEmpty(locationEvent.startTime) || TextUtils.isEmpty(locationEvent.endTime)) {
            // Once permission is granted and the locate callback runs, the current badge is
            // recorded as the mission and the clock-in request is sent. Without permission, the
            // locate helper is called with an empty callback, so no clock-in follows.
            LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) { hasPermission ->
                if (hasPermission) {
                    BadgeLocationUtils(this).checkPermissionAndLocate {
                        missionBadgeId = badgeDetail?.badgeId!!
                        ApiClient.getApi().clockInBadge(locationEvent.locationId, locationEvent.anniversaryType).observe(this, Observer { resp ->
                            when (resp) {
                                is ApiSuccessResponse -> {
                                    // A success shows the server message and starts a new polling
                                    // run, with the first round after 300 ms.
                                    showToast(resp.body.msg)
                                    clearTimerKeepMission()
                                    scheduleTimer(300)
                                }

                                is ApiErrorResponse -> {
                                    showToast(resp.errorMessage)
                                    val errorMsg = resp.errorMessage
                                    // An error whose message contains one of three success phrases
                                    // is handled like a success. Any other error ends polling.
                                    if (errorMsg.contains("打卡成功") || errorMsg.contains("success") || errorMsg.contains("Success")) {
                                        clearTimerKeepMission()
                                        scheduleTimer(300)
                                    } else clearTimer()
                                }

                                else -> clearTimer()
                            }
                        })
                    }
                } else {
                    BadgeLocationUtils(this).checkPermissionAndLocate { }
                }
            }
        } else {
            // A null result counts as 0. A start of 0 always passes the window check, and an end
            // of 0 always fails it.
            val startTime = (DateHelper.instance.b(locationEvent.startTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val endTime = (DateHelper.instance.b(locationEvent.endTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val currentTimeMillis = System.currentTimeMillis()
            if (startTime <= currentTimeMillis && endTime > currentTimeMillis) {
                LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) { hasPermission ->
                    if (hasPermission) {
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            missionBadgeId = badgeDetail?.badgeId!!
                            ApiClient.getApi().clockInBadge(locationEvent.locationId, locationEvent.anniversaryType).observe(this, Observer { resp ->
                                when (resp) {
                                    is ApiSuccessResponse -> {
                                        showToast(resp.body.msg)
                                        clearTimerKeepMission()
                                        scheduleTimer(300)
                                    }

                                    is ApiErrorResponse -> {
                                        showToast(resp.errorMessage)
                                        val errorMsg = resp.errorMessage
                                        if (errorMsg.contains("打卡成功") || errorMsg.contains("success") || errorMsg.contains("Success")) {
                                            clearTimerKeepMission()
                                            scheduleTimer(300)
                                        } else clearTimer()
                                    }

                                    else -> clearTimer()
                                }
                            })
                        }
                    } else {
                        BadgeLocationUtils(this).checkPermissionAndLocate { }
                    }
                }
            } else showToastRes(R.string.text_badge_overtime)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeQREvent(qrEvent: ScanEvent) {
        // Same window rule as clock-in. When needGps is "y" (lower case only), location permission
        // and the locate callback come before the scanner opens; otherwise the scanner opens at
        // once.
        if (TextUtils.isEmpty(qrEvent.startTime) || TextUtils.isEmpty(qrEvent.endTime)) {
            if ("y" == qrEvent.needGps) {
                LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) { hasPermission ->
                    if (hasPermission) {
                        BadgeLocationUtils(this).checkPermissionAndLocate {
                            val intent = Intent(this, AiScanActivity::class.java)
                            intent.putExtra("type", "ai_scan_type_badge")
                            // Request code 1. The result arrives in onActivityResult, which does
                            // not check the code.
                            startActivityForResult(intent, 1)
                        }
                    } else {
                        BadgeLocationUtils(this).checkPermissionAndLocate { }
                    }
                }
            } else {
                val intent = Intent(this, AiScanActivity::class.java)
                intent.putExtra("type", "ai_scan_type_badge")
                startActivityForResult(intent, 1)
            }
        } else {
            val startTime = (DateHelper.instance.b(qrEvent.startTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val endTime = (DateHelper.instance.b(qrEvent.endTime, "yyyyMMddHHmmss")?.time ?: 0L)
            val currentTimeMillis = System.currentTimeMillis()
            if (startTime <= currentTimeMillis && endTime > currentTimeMillis) {
                if ("y" == qrEvent.needGps) {
                    LocationChecker.instance.checkLocationPermission(this, isLoggedIn(), null) { hasPermission ->
                        if (hasPermission) {
                            BadgeLocationUtils(this).checkPermissionAndLocate {
                                val intent = Intent(this, AiScanActivity::class.java)
                                intent.putExtra("type", "ai_scan_type_badge")
                                startActivityForResult(intent, 1)
                            }
                        } else {
                            BadgeLocationUtils(this).checkPermissionAndLocate { }
                        }
                    }
                } else {
                    val intent = Intent(this, AiScanActivity::class.java)
                    intent.putExtra("type", "ai_scan_type_badge")
                    startActivityForResult(intent, 1)
                }
            } else showToastRes(R.string.text_badge_overtime)
        }
    }

    // =========================
    // Activity result & lifecycle
    // =========================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with a non-empty scan string triggers scanBadgeQrCode.
        if (null != data && resultCode == Activity.RESULT_OK) {
            val result = data.getStringExtra("param_badge_detail_scan")
            if (!TextUtils.isEmpty(result)) {
                // The current badge becomes the mission, so polling can end once it turns
                // obtained.
                missionBadgeId = badgeDetail?.badgeId!!
                ApiClient.getApi().scanBadgeQrCode(result!!).observe(this, Observer { resp ->
                    when (resp) {
                        is ApiSuccessResponse -> {
                            showToast(resp.body.msg)
                            clearTimerKeepMission()
                            scheduleTimer(300)
                        }

                        is ApiErrorResponse -> {
                            showToast(resp.errorMessage)
                            val errorMsg = resp.errorMessage
                            // Same success-phrase rule as for clock-in errors.
                            if (errorMsg.contains("打卡成功") || errorMsg.contains("success") || errorMsg.contains("Success")) {
                                clearTimerKeepMission()
                                scheduleTimer(300)
                            } else clearTimer()
                        }

                        else -> clearTimer()
                    }

                })
            }
        }
    }

    override fun onDestroy() {
        // Polling stops and the EventBus registration is dropped if present. Every pending
        // callback and message on timerHandler is then removed, so delayed loads no longer fire.
        super.onDestroy()
        clearTimer()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        timerHandler?.removeCallbacksAndMessages(null)
    }

    // =========================
    // Utils
    // =========================
    private fun loadUserCount() {
        // shareCount changes only when both data and count are present. Failures stop polling,
        // because this call also runs in each timer round.
        ApiClient.getApi().getBadgeUserCount().observe(this, Observer { resp ->
            when (resp) {
                is ApiSuccessResponse -> if (null != resp.body.data) if (null != resp.body.data?.count) shareCount = resp.body.data?.count!!
                is ApiErrorResponse -> clearTimer()
                else -> clearTimer()
            }

        })
    }

    fun loadCouponById(Id: String) {
        // Called after a free coupon is received. An empty id does nothing. A success reloads the
        // whole coupon batch so the claimed state shows; anything else shows the collect-failed
        // toast.
        if (!TextUtils.isEmpty(Id)) ApiClient.getApi().getBadgeCouponStatus(Id).observe(this, Observer { resp ->
            if (resp is ApiSuccessResponse) loadCoupons() else showToastRes(R.string.text_badge_toast_collect_failed)
        })
    }

    // =========================
    // Coupons & Captcha
    // =========================
    private fun submitCaptchaCoupon(skuId: String) {
        // Builds a one-item free_coupon list and sends it as method 18. The answer comes back in
        // submitSucess.
        val request = OpenCaptchaList()
        request.rc_list = buildCaptchaList(skuId)
        submitData(18, ApiClient.getApi().checkOpenCaptcha(request))
    }

    fun couponReceive() {
        val request = BadgeCouponReceiveRequest()
        request.badgeId = badgeDetail?.badgeId
        request.receiveSource = "APP"
        val coupons = mutableListOf<BadgeCouponReceiveRequest.BadgeCoupon>()
        val coupon = BadgeCouponReceiveRequest.BadgeCoupon()
        // Reads the coupon at selectedCouponIndex from the current badge's list, so badgeDetail
        // must still point to that badge when the captcha completes.
        coupon.badgeCouponId = couponMap.get(badgeDetail!!.badgeId)!!.get(selectedCouponIndex).id.toString()
        coupon.skuId = couponMap.get(badgeDetail!!.badgeId)!!.get(selectedCouponIndex).skuId
        coupon.skuType = "1"
        coupons.add(coupon)
        request.coupons?.clear()
        request.coupons = coupons
        // The captcha list uses the same skuId as the check. A null skuId throws here through the
        // force-unwrap.
        request.rc_list = couponMap.get(badgeDetail!!.badgeId)!!.get(selectedCouponIndex).skuId?.let { buildCaptchaList(it) }!!
        request.cbticket = smsTicketCode
        request.randstr = smsRandStr
        // Sent as method 2. setupView then reads the result as a BadgeCouponReceiveResponse.
        fetchData(2, true, ApiClient.getApi().receiveBadgeFreeCoupon(request))
    }

    private fun buildCaptchaList(skuId: String): MutableList<OpenCaptcha> {
        // The list holds one OpenCaptcha with the skuId and the type free_coupon. Its other fields
        // are left as 0 or null.
        return mutableListOf(OpenCaptcha(0, null, null, null, skuId, "free_coupon"))
    }

    /**
     * Only method 18 is handled here. A data value of 1 shows the CaptchaView, whose ticket and
     * random string then feed couponReceive. Any other value claims the coupon directly.
     */
    override fun submitSucess(method: Int, response: BaseResponse) {
        super.submitSucess(method, response)
        if (method == 18) {
            needCaptcha = ((response as? BaseResponse2<*>)?.data as OpenCaptcha).data == 1
            if (needCaptcha) {
                val captchaView = findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_huizhang_yanzhengma)
                captchaView?.show(this, { ticket, randStr ->
                    smsTicketCode = ticket
                    smsRandStr = randStr
                    couponReceive()
                }, { }, true, false, true)
            } else couponReceive()
        }
    }

    override fun setupView(method: Int, refresh: Boolean, response: BaseResponse) {
        when (method) {
            // Method 2: a returned coupon id leads to a status reload. A missing id shows the
            // collect-failed toast.
            2 -> {
                val couponInfo = (response as? BadgeCouponReceiveResponse)?.data
                if (null != couponInfo && !TextUtils.isEmpty(couponInfo.id)) loadCouponById(couponInfo.id!!) else showToastRes(R.string.text_badge_toast_collect_failed)
            }

            // Method 3 shows a scan toast based on the result flag. A null flag counts as failure.
            3 -> {
                val scanInfo = (response as? BadgeQrCodeScanResponse)?.data
                if (scanInfo?.result == true) showToastRes(R.string.text_badge_toast_scan_success) else showToastRes(R.string.text_badge_toast_scan_failed)
            }

            else -> {}
        }
    }

    // =========================
    // Sharing & Callbacks
    // =========================
    private fun isBadgeAchieved(): Boolean {
        // True only for a group of more than one badge whose entry matching missionBadgeId has
        // owned flag 1. An empty mission id or a single badge gives false, so single badges rely
        // on the obtained branch of refreshBadgeViews.
        var hasAchieved = false
        if (!TextUtils.isEmpty(missionBadgeId) && badgeList.size > 1) {
            val detail: BadgeHomeResponse.BadgeDetailResp? = badgeList.firstOrNull { it.badgeId == missionBadgeId }
            hasAchieved = null != detail && detail.isGetBadge == 1
        }
        return hasAchieved
    }

    override fun onCdpArriveEventId(): String = "arrive_member_badge_detail"

    fun sendWXMiniForBadge(context: Context, shareInfoBean: ShareInfo?) {
        // Shares only when WeChat is installed, passing 2000 and 1600 to shareWebPageSized.
        // Otherwise a toast shows.
        if (WeChatShareHelper(context).isInstalled) WeChatShareHelper(context).shareWebPageSized(shareInfoBean, 2000, 1600) else ToastUtils.showToast(R.string.share_no_wx)
    }

    private fun handleShareType(shareType: ShareDialog.ShareType) {
        // WeChat sends a mini-program page path with the badge id, plus the name and
        // badgeZImageUrlY. Every other share type reports the click and opens the poster screen,
        // which needs a non-null badge id.
        if (shareType == ShareDialog.ShareType.WECHAT) {
            val path = "/pages/member/badge/detail?badgeId=" + badgeDetail?.badgeId
            val title = badgeDetail?.badgeName
            val imgUrl = badgeDetail?.badgeZImageUrlY
            sendWXMiniForBadge(this@BadgeDetailActivity, ShareUtils.buildShareInfo(path, title, imgUrl))
        } else {
            (BadgeDarkShareDialog.Companion).reportShareClick("", shareType)
            BadgeSharePosterActivity.start(this@BadgeDetailActivity, shareType.name, badgeDetail?.badgeId!!)
        }
    }

}
