/*
 * Shows the detail page for a paid badge coupon and runs the purchase flow from choosing a
 * quantity through to payment. requestData loads the detail under request code 0, and setupView
 * fills in the header, the price and the grouped rules. The plus and minus buttons call
 * changeCouponNum, which sends the new count to the server and keeps the returned pricing in
 * changeNumData. The pay button then runs a captcha check under code 18; submitSucess may show a
 * CaptchaView, and then couponReceive saves the order and opens PaymentActivity. EventBus events
 * reset the page after an order and repeat the count request after a re-login.
 */
package com.torbetix.app.badge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.badge.model.BadgeCouponDetailResponse
import com.torbetix.app.badge.model.BadgePaidCouponChangeNumRequest
import com.torbetix.app.badge.model.BadgePaidCouponChangeNumResponse
import com.torbetix.app.badge.model.BadgePaidCouponSaveOrderRequest
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.CouponMallActivity
import com.torbetix.app.couponmall.model.CouponCalendarRequest
import com.torbetix.app.couponmall.model.CouponCalendarResponse
import com.torbetix.app.couponmall.model.CouponChangeNumRequest
import com.torbetix.app.couponmall.model.CouponChangeNumResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.model.UsercouponCountResponse
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

import androidx.core.view.isVisible

import app.member.calendar.CalendarDismissAction
import app.share.util.ShareUtils
import app.util.CodeUtil
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.alarm.ToastUtils
import f.l.a.coupon.calendar.CouponCalendarHelper
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.PreferenceFactoryKt.create
import app.extensions.onSingleClick
import app.extensions.requireLogin

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BadgeBuyCouponDetailActivity : NetworkTempleteActivity() {

    /**
     * Read from the intent extra "id", defaulting to 0. It is the id for the detail request, and
     * its string form is sent as badgeCouponId and as the order id.
     */
    val mId: Int by ExtraUtils.extraOfDefault("id", 0)
    /**
     * Sent as the id of the change-count request and as the id inside the captcha check's rc_list.
     */
    private val mSkuId: String by ExtraUtils.extraOfDefault("skuId", "")
    private val mBadgeId: String by ExtraUtils.extraOfDefault("badgeId", "")
    /**
     * After the detail loads, this decides whether the pay button is enabled. An empty status
     * disables it, and a value other than the three handled ones leaves the button's state
     * unchanged.
     */
    private val mStatus: String by ExtraUtils.extraOfDefault("status", "")
    private val mSkuType: String by ExtraUtils.extraOfDefault("sku_type", "")
    /**
     * Boolean preference "key_dark_mode" from the "sp_common_system" store, default false. It is
     * passed to the title bar when the back and service icons are set up.
     */
    private val darkMode by create("key_dark_mode", false, "sp_common_system")

    /**
     * Set only by a successful detail load with non-null data. The pay button reads its id.
     */
    private var mCouponDetailData: BadgeCouponDetailResponse.CouponDetail? = null

    /**
     * Upper bound for couponNum in changeCouponNum. A code 3 response replaces it, and a null
     * count there makes it 0.
     */
    private var maxCouponNum = 3 // 最多选择几张券
    /**
     * Number of coupons selected. It is changed before the server confirms it and is rolled back
     * by one on an ApiErrorResponse.
     */
    private var couponNum = 0
    /**
     * Pricing from the last successful change-count response, and null before one arrives. The
     * pay-details toggles do nothing while it is null, and the pay button reads total_price from
     * it.
     */
    private var changeNumData: BadgePaidCouponChangeNumResponse.BadgePaidCouponChangeNum? = null

    /**
     * Rules grouped by category for renderRules. Key 0 always gets the validity rule that
     * setupView adds. HashMap keeps no insertion order, so the order of category sections follows
     * the map's own ordering.
     */
    private var rulesByCategory : HashMap<Int, MutableList<BadgeCouponDetailResponse.Rule>> = HashMap()

    /**
     * Direction of the last changeCouponNum call. onReLoginSuccess reads it to decide which way to
     * roll back when its request fails.
     */
    private var mIsAdd = false

    private var mTitleBar: TitleBar? = null
    private var topBg: View? = null
    private var cardImage: AppCompatImageView? = null
    private var couponTitle: AutoResizeTextView? = null
    private var couponDesc: AppTextView? = null
    private var couponLabel: AppTextView? = null
    private var couponPrice: AppTextView? = null
    private var couponBasePrice: AppTextView? = null

    private var ticketNumber: AppTextView? = null
    private var ticketCut: AppCompatImageView? = null
    private var ticketAdd: AppCompatImageView? = null

    private var mPayTotal: AppTextView? = null
    private var mPayDetails: AppTextView? = null
    private var mPayDetailsIcon: AppCompatImageView? = null
    private var mPaySure: AppTextView? = null
    private var mPayDetailView: CouponPayDetailMenuView? = null

    private var loadingView: LoadingView? = null
    private var ruleList: LinearLayout? = null

    private var applicableLayout: LinearLayout? = null
    private var applicableFrame: FrameLayout? = null

    /**
     * Set by the pay button before the captcha check. couponReceive only checks that it is
     * non-null and builds its order request from mId and couponNum.
     */
    var body: CouponChangeNumRequest? = null

    /**
     * True when the code 18 response reports a data value of 1.
     */
    private var needCaptcha = false
    /**
     * smsTicketCode and smsRandStr start empty, are filled by the CaptchaView callback and are
     * sent as cbticket and randstr. When no captcha is needed they keep whatever values they held
     * before.
     */
    private var smsTicketCode = ""
    private var smsRandStr = ""
    private var inflater: LayoutInflater? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_badge_buy_coupon_detail
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_coupon_detail"
    }

    /**
     * Binds every view, styles the title bar and sets the empty state (total 0.00, count 0). It
     * must run before initListener and any response handling, since those only touch views through
     * these nullable fields.
     */
    override fun initView() {
        mTitleBar = findViewById(R.id.badge_pay_coupon_detail_titleBar)
        topBg = findViewById(R.id.badge_pay_coupon_detail_top_bg)
        cardImage = findViewById(R.id.badge_pay_coupon_detail_card)
        couponTitle = findViewById(R.id.badge_pay_coupon_detail_coupon_title)
        couponDesc = findViewById(R.id.badge_pay_coupon_detail_coupon_desc)
        couponLabel = findViewById(R.id.badge_pay_coupon_detail_coupon_label)
        couponPrice = findViewById(R.id.badge_pay_coupon_detail_coupon_price)
        couponBasePrice = findViewById(R.id.badge_pay_coupon_detail_coupon_base_price)
        ticketNumber = findViewById(R.id.badge_pay_coupon_detail_ticket_number)
        ticketCut = findViewById(R.id.badge_pay_coupon_detail_ticket_cut)
        ticketAdd = findViewById(R.id.badge_pay_coupon_detail_ticket_add)
        mPayTotal = findViewById(R.id.badge_pay_coupon_detail_pay_total)
        mPayDetails = findViewById(R.id.badge_pay_coupon_detail_pay_details)
        mPayDetailsIcon = findViewById(R.id.badge_pay_coupon_detail_pay_details_icon)
        mPaySure = findViewById(R.id.badge_pay_coupon_detail_pay_sure)
        mPayDetailView = findViewById(R.id.badge_pay_coupon_detail_pay_detail_view)
        loadingView = findViewById(R.id.badge_pay_coupon_detail_loadingView)
        ruleList = findViewById(R.id.badge_pay_coupon_detail_rule_list)
        applicableLayout = findViewById(R.id.llLayout)
        applicableFrame = findViewById(R.id.fmFrame)

        inflater = LayoutInflater.from(this)
        // Strike-through is added to the other paint flags, anti-aliasing included.
        couponBasePrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        setWhiteImmersionBar(mTitleBar)

        mTitleBar?.setBackIv(darkMode)
        // The back icon closes the activity without any confirmation.
        mTitleBar?.backIv?.onSingleClick {
            finish()
        }

        // The service icon's callback only records an analytics event here.
        mTitleBar?.setServiceIcon(darkMode) {
            AnalyticsTracker.track("click_coupon_detail_ai_customer")
        }
        mTitleBar?.centerTxt?.text = CodeUtil.getText(R.string.coupon_mall_detail_title)
        // The !! throws if the layout lacks the loading view. The base class field mLoadingView is
        // what setupView later uses for showNoData.
        mLoadingView = loadingView!!

        mPayTotal?.text = CodeUtil.formatString(R.string.coupon_mall_price,"0.00")
        ticketNumber?.text = couponNum.toString()
    }

    /**
     * 初始化点击事件：票数增减、支付明细、确认支付
     */
    override fun initListener() {
        // Both buttons go through changeCouponNum, which does its own bounds checks, so a tap at a
        // limit only shows a toast or resets locally.
        ticketCut?.onSingleClick {
            changeCouponNum(false)
        }

        ticketAdd?.onSingleClick {
            changeCouponNum(true)
        }

        // Keeps the arrow icon and the status-bar style in step with the detail panel whether it
        // is opened or closed.
        mPayDetailView?.setOnStateChangeListener(object :
            CouponPayDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                mPayDetailsIcon?.setImageResource(R.drawable.ic_arrow_down)
                setTransparentImmersionBar(mTitleBar)
            }

            override fun onClose() {
                mPayDetailsIcon?.setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(mTitleBar)
            }
        })

        // The tag on both pay-details views records whether the panel is open, and each click
        // handler updates both tags so either view can close what the other opened. Until
        // changeNumData exists, clicks are ignored.
        mPayDetailsIcon?.onSingleClick {
            if (changeNumData != null) {
                if (mPayDetailsIcon?.tag == true) {
                    mPayDetailView?.close()
                    mPayDetailsIcon?.tag = false
                    mPayDetails?.tag = false
                } else {
                    mPayDetailsIcon?.tag = true
                    mPayDetails?.tag = true
                    updatePayDetails()
                }
            }
        }

        mPayDetails?.onSingleClick {
            if (changeNumData != null) {
                if (mPayDetails?.tag == true) {
                    mPayDetailView?.close()
                    mPayDetails?.tag = false
                    mPayDetailsIcon?.tag = false
                } else {
                    mPayDetails?.tag = true
                    mPayDetailsIcon?.tag = true
                    updatePayDetails()
                }
            }
        }

        // The order goes ahead only when total_price is neither "0.00" nor "0". For example, a
        // null changeNumData gives "0.00" and only shows the price-error toast. Otherwise the
        // detail panel is closed and a captcha check is started.
        mPaySure?.onSingleClick {
            val subTotal = changeNumData?.total_price ?: "0.00"
            if (subTotal == "0.00" || subTotal.equals("0")) {
                ToastUtils.show(CodeUtil.getString(R.string.error_price_tips))
            } else {
                mPayDetailView?.close()
                mPayDetailsIcon?.tag = false
                mPayDetails?.tag = false

                val body = CouponChangeNumRequest()
                body.id = mCouponDetailData?.id.toString()
                body.coupon_num = couponNum.toString()
                this.body = body

                requestCaptcha(mSkuId)
            }
        }

        // Sets the starting disabled look; a successful change-count response makes the button
        // clickable and blue again.
        mPaySure?.let {
            it.setClickable(false)
            it.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
            it.setBackgroundResource(R.drawable.bg_grey_radius_20)
        }
        mPayDetails?.visibility = View.GONE
        mPayDetailsIcon?.visibility = View.GONE
    }


    /**
     * 点击购买&下订单
     */
    private fun requestCaptcha(skuId:String?) {
        // Wraps a single entry for skuId in an OpenCaptchaList and submits it under request code
        // 18. The answer arrives in submitSucess, which continues the purchase.
        var openCaptchaList = OpenCaptchaList()
        openCaptchaList.rc_list = buildRcList(skuId)

        submitData(18, ApiClient.getApi().checkOpenCaptcha(openCaptchaList))
    }

    private fun buildRcList(skuId: String?): MutableList<OpenCaptcha> {
        // Builds a one-element list holding the given id and the tag "paid_coupon". couponReceive
        // calls it with mId rather than mSkuId.
        var openCaptcha = OpenCaptcha(0,"","","",skuId,"paid_coupon")
        return mutableListOf<OpenCaptcha>(openCaptcha)
    }

    /**
     * Last step of the purchase, reached from submitSucess either directly or from the captcha
     * callback. It does nothing if the pay button has not set body. The request sends fixed
     * channel, source and member values with the captcha results, and a success passes the
     * returned data to PaymentActivity as a coupon-type payment.
     */
    fun couponReceive() {
        if(this.body != null) {
            var body = BadgePaidCouponSaveOrderRequest()
            body.id = mId.toString()
            body.coupon_num = couponNum.toString()
            body.sale_channel = "App"
            body.theme_id = ""
            body.picture_num = ""
            body.badgeId = mBadgeId
            body.badgeCouponId = mId.toString()
            body.cbticket = smsTicketCode
            body.randstr = smsRandStr
            body.rc_list = buildRcList(mId.toString())
            body.skuType = "1"
            body.source = "APP"
            body.is_member = "1"

            ApiClient.getApi().saveBadgePaidCouponOrder(body).observe(this, Observer
            { response ->
                if(response is ApiSuccessResponse) {
                    // The !! throws if a success response carries no data. Only a success opens
                    // PaymentActivity; errors show their message.
                    val platform = response.body.data!!
                    (PaymentActivity.Companion).start(this@BadgeBuyCouponDetailActivity, platform.data, TicketType2.COUPON.type, false, false,
                        false, false)
                } else if (response is ApiErrorResponse) {
                    // Errors leave couponNum and the pay button as they are, so the user can tap
                    // pay again.
                    Toast.makeText(this@BadgeBuyCouponDetailActivity, response.errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * On a RefreshGoodsDetail event, delivered on the main thread, the count, icons, total and pay
     * button go back to their initial state and the detail is fetched again. Buttons and totals
     * change at once, before the reload finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail( detail: RefreshGoodsDetail) {
        couponNum = 0
        ticketNumber?.text = couponNum.toString()
        ticketAdd?.setImageResource(R.drawable.ic_ticket_add)
        ticketCut?.setImageResource(R.drawable.ic_ticket_cut_disable)
        mPayTotal?.text = CodeUtil.formatString(R.string.coupon_mall_price,"0.00")

        mPaySure?.let {
            it.setClickable(false)
            it.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
            it.setBackgroundResource(R.drawable.bg_grey_radius_20)
        }
        mPayDetails?.visibility = View.GONE
        mPayDetailsIcon?.visibility = View.GONE

        requestData(true)
    }


    /**
     * No threadMode is given, so EventBus delivers this on the posting thread. After a login it
     * repeats the change-count request for the current count, with an empty is_member. It rolls
     * back using the stored mIsAdd because no isAdd argument is available here; for example, a
     * count of 2 reached by adding drops to 1 on an error.
     */
    @Subscribe
    fun onReLoginSuccess(event: LoginEvent) {
        if(couponNum> 0) {
            requireLogin(this) {
                val body = BadgePaidCouponChangeNumRequest()
                body.id = mSkuId
                body.badgeCouponId = mId.toString()
                body.badgeId = mBadgeId
                body.data_type = ""
                body.coupon_num = couponNum.toString()
                body.is_member = ""
                body.skuType = mSkuType
                body.source = "APP"
                ApiClient.getApi().changeBadgePaidCouponNum(body).observe(this, Observer { response ->
                    if (response is ApiSuccessResponse) {
                        changeNumData = response.body.data
                        refreshTicketCount()
                        mPayTotal?.let {
                            val subTotal = (response.body.data?.sub_total)  ?: "0.00"
                            it.text = CodeUtil.formatString(R.string.ticket_ticket_amount,subTotal)
                        }
                        mPaySure?.let {
                            it.setClickable(true)
                            it.setTextColor(CodeUtil.getColor(R.color.white))
                            it.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                        }
                        mPayDetails?.visibility = View.VISIBLE
                        mPayDetailsIcon?.visibility = View.VISIBLE
                    } else {
                        if (response is ApiErrorResponse) {
                            if (mIsAdd) {
                                couponNum -= 1
                            } else if (couponNum != 0) {
                                couponNum += 1
                            }
                            Toast.makeText(this@BadgeBuyCouponDetailActivity, response.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }
    }

    /**
     * Handles the submitData request codes. Code 2 shows the usable-date calendar if the response
     * has data. Code 18 decides between showing the captcha and placing the order straight away.
     */
    override fun submitSucess(url: Int, obj: BaseResponse) {
        if (url == 2) {
            val data = obj as? CouponCalendarResponse
            if (data?.data != null) {
                val list = data.data?.list
                CouponCalendarHelper.showCalendarDialog(this, list, "")
            }
        } else if (url == 18) { // 请求验证码
            // The as OpenCaptcha cast is unchecked, so the data must be an OpenCaptcha.
            val data = (obj as? BaseResponse2<*>)?.data as OpenCaptcha

            needCaptcha = data.data == 1

            if (needCaptcha) {
                // On success the captcha callback stores the ticket and the random string and then
                // places the order. The empty lambda is passed as the second callback, and the
                // three flags are passed unchanged.
                findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_hui_quanyi_fufeiquan)?.show(this, { ticket: String, randStr: String ->
                    smsTicketCode = ticket
                    smsRandStr = randStr
                    couponReceive()
                }, {}, true, false, true)
            } else {
                couponReceive()
            }
        }
    }

    /**
     * Code 0 renders the coupon detail, and code 3 sets the purchase limit from the user's coupon
     * count.
     */
    override fun setupView(url: Int, isEmpty: Boolean, obj: BaseResponse) {
        when (url) {
            0 -> {
                val data = (obj as BadgeCouponDetailResponse).data
                if(data != null) {
                    mCouponDetailData = data
                    val defaultTitle = resources.getString(R.string.text_badge_detail_default)
                    // The label shows type_name when it is non-empty, otherwise nothing.
                    val back = if (!TextUtils.isEmpty(data.type_name)) {
                        data.title!!
                        data.type_name ?: ""
                    } else {
                        ""
                    }
                    couponLabel?.text = back
                    // Both background drawables are chosen by turning the coupon type into a path
                    // and then looking up a drawable resource for that path.
                    topBg?.background = ContextCompat.getDrawable(this@BadgeBuyCouponDetailActivity,
                        CouponMallType.getCouponTopBg(ShareUtils.couponTypeToPath(data.type)))
                    cardImage?.background = ContextCompat.getDrawable(this@BadgeBuyCouponDetailActivity,
                        CouponMallType.getCouponCardImg(ShareUtils.couponTypeToPath(data.type)))
                    couponTitle?.text = data.title
                    couponDesc?.text = data.sub_title
                    // The validity text is turned into a category 0 rule with code 1, so
                    // renderRules shows it as an unnumbered title with its divider line.
                    val validityRule = BadgeCouponDetailResponse.Rule()
                    validityRule.category = 0
                    validityRule.code = 1
                    validityRule.content = data.validity_name
                    var validityRules = ArrayList<BadgeCouponDetailResponse.Rule>()
                    validityRules.add(validityRule)
                    // Clearing first stops a reload, such as after RefreshGoodsDetail, from adding
                    // the rules twice. Server rules in category 0 are added after the validity
                    // rule.
                    rulesByCategory.clear()
                    rulesByCategory.put(0, validityRules)

                    // Prices are shown only when non-empty and not "0", "0.0" or "0.00". A value
                    // such as "0.000" would still be displayed. The base price gets the
                    // strike-through set in initView.
                    if (!TextUtils.isEmpty(data.price) && data.price != "0" && data.price != "0.0" && data.price != "0.00") {
                        couponPrice?.text = "¥ " + data.price
                    }
                    if (!TextUtils.isEmpty(data.base_price) && data.base_price != "0" && data.base_price != "0.0" && data.base_price != "0.00") {
                        couponBasePrice?.text = "¥" + data.base_price
                    }

                    // Server rules are grouped by category in the order they arrive. For example,
                    // categories [1, 3, 1] give {0: [validity], 1: [first, third], 3: [second]}.
                    var hasData = false
                    val ruleList = data.ruleList
                    if (ruleList != null && ruleList.size > 0) {
                        hasData = true
                        for (rule in ruleList) {
                            val category = rule.category!!
                            if (!rulesByCategory.containsKey(category)) {
                                var rules = ArrayList<BadgeCouponDetailResponse.Rule>()
                                rules.add(rule)
                                rulesByCategory.put(category, rules)
                            } else {
                                rulesByCategory.get(category)?.add(rule);
                                rulesByCategory.get(category)?.let {
                                    rulesByCategory.put(category, it);
                                }
                            }
                        }
                        renderRules()
                    }
                    // With no server rules, renderRules is not called and the whole rule list
                    // stays hidden, even though the validity rule was added to the map.
                    if (!hasData) {
                        this@BadgeBuyCouponDetailActivity.ruleList?.visibility = View.GONE
                    }

                    // "ENABLED" enables the pay button, and "EXPIRED" and "RECEIVED" disable it.
                    if (TextUtils.isEmpty(mStatus)) {
                        mPaySure?.setEnabled(false)
                    } else {
                        when (mStatus) {
                            "ENABLED" -> {
                                mPaySure?.setEnabled(true)
                            }
                            "EXPIRED" -> {
                                mPaySure?.setEnabled(false)
                            }
                            "RECEIVED" -> {
                                mPaySure?.setEnabled(false)
                            }
                        }
                    }

                    // 是否展示可用日期日历入口
                    val applicable = if (data.is_applicable == null || data.is_applicable != 1) {
                        applicableLayout?.let {
                            it.isVisible = false
                        }
                        Unit
                    } else {
                        applicableLayout?.let {
                            it.isVisible = true
                        }
                        // The calendar entry submits request code 2 with the coupon id and skuId.
                        // CalendarDismissAction.instance is passed along, and submitSucess shows
                        // the dialog.
                        applicableFrame?.onSingleClick {
                            submitData(2, ApiClient.getApi().getCouponCalendar(CouponCalendarRequest().apply {
                                coupon_id = data.id.toString()
                                type_code = data.skuId
                            }), CalendarDismissAction.instance)
                        }
                    }

                    // 日历入口控件缺失时按无数据处理
                    if (applicable != null) {
                        // A normal render returns here. applicable is Unit when the entry is
                        // hidden and is the click setup's result when it is shown, which is null
                        // only when applicableFrame is null.
                        return
                    }
                }

                // Reached when the detail data is null or applicable is null. The page then shows
                // no data and leaveOffShelf sends the user to the coupon mall.
                mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                leaveOffShelf()
            }
            3 -> {
                ((obj as? UsercouponCountResponse)?.data)?.let {
                    maxCouponNum = it.count ?: 0
                }
            }
        }
    }

    /**
     * Always fetches the detail under code 0 with forceUpdate passed as true, whatever the
     * argument is.
     */
    override fun requestData(forceUpdate: Boolean) {
        fetchData(0, true, ApiClient.getApi().getBadgeCouponDetail(mId.toString()))

    }

    /**
     * A network failure on code 0 treats the coupon as gone. Code 1 runs the decrease path of
     * changeCouponNum.
     */
    override fun netError(forceUpdate: Boolean, what: Int, cause: String) {
        when (what) {
            0 -> leaveOffShelf()
            1 -> changeCouponNum(false)
        }
    }

    /**
     * Retrying loads the detail again rather than repeating any earlier submission.
     */
    override fun reSubmitData() {
        requestData(true)
    }


    /**
     * Maps a rule category to its section title. Categories 0 to 4 have strings; any other
     * category gets an empty header.
     */
    private fun getRuleTitle(category: Int): String {
        when (category) {
            0 -> return resources.getString(R.string.card_order_valid_date)
            1 -> return resources.getString(R.string.coupon_detail_online_use_limits)
            2 -> return resources.getString(R.string.coupon_detail_offline_use_limits)
            3 -> return resources.getString(R.string.coupon_detail_use_rules)
            4 -> return resources.getString(R.string.order_detail_rule)
            else -> return ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderRules() {
        ruleList?.removeAllViews()
        for (category in rulesByCategory.entries) {
            val categoryView = inflater?.inflate(R.layout.view_badge_coupon_detail_category_white, null)
            val categoryTextView =
                categoryView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_category_white_text)
            categoryTextView?.text = getRuleTitle(category.key)
            ruleList?.addView(categoryView)


            var index = 0
            for ((idx, rule) in category.value.withIndex()) {
                if (rule.code == 1) {
                    index++
                    val ruleTitleView =
                        inflater?.inflate(R.layout.view_badge_coupon_detail_title_white, null)
                    if(rule.category != 0) {
                        ruleTitleView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_title_white_text)
                            ?.let {
                                it.text = index.toString() + ". " + rule.content
                            }
                    } else {
                        ruleTitleView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_title_white_text)
                            ?.text = rule.content
                        ruleTitleView?.findViewById<View>(R.id.badge_coupon_detail_title_white_line)?.visibility = View.VISIBLE
                    }

                    ruleList?.addView(ruleTitleView)
                } else {
                    if (rule.code == 0) {
                        val ruleContentView = inflater?.inflate(R.layout.view_badge_coupon_detail_content_white, null)
                        ruleContentView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_content_white_text)?.text = rule.content
                        if(idx == category.value.size-1) {
                            ruleContentView?.findViewById<View>(R.id.badge_coupon_detail_content_white_line)?.visibility = View.VISIBLE
                        }
                        ruleList?.addView(ruleContentView)
                    }
                }
            }
        }

        ruleList?.visibility = View.VISIBLE
    }

    /**
     * Copies changeNumData into the CouponChangeNumData type that the detail panel accepts and
     * opens the panel with it. Null fields are copied as null.
     */
    private fun updatePayDetails() {
        val payDetails = CouponChangeNumResponse.CouponChangeNumData()
        payDetails.total_price = changeNumData?.total_price
        payDetails.total_discounts = changeNumData?.total_discounts
        payDetails.coupon_discounts = changeNumData?.coupon_discounts
        payDetails.coupon_num = changeNumData?.coupon_num
        payDetails.title = changeNumData?.title
        payDetails.promotion_discounts = changeNumData?.promotion_discounts
        payDetails.sub_total = changeNumData?.sub_total
        payDetails.price = changeNumData?.price

        mPayDetailView?.show(payDetails)
    }

    /**
     * Updates the count text and the icons. The minus icon looks disabled at zero or below, and
     * the plus icon is the same in every branch.
     */
    private fun refreshTicketCount() {
        ticketNumber?.text = couponNum.toString()
        if (couponNum <= 0) {
            ticketAdd?.setImageResource(R.drawable.ic_ticket_add)
            ticketCut?.setImageResource(R.drawable.ic_ticket_cut_disable)
        } else if (couponNum >= maxCouponNum) {
            ticketAdd?.setImageResource(R.drawable.ic_ticket_add)
            ticketCut?.setImageResource(R.drawable.ic_ticket_cut)
        } else {
            ticketAdd?.setImageResource(R.drawable.ic_ticket_add)
            ticketCut?.setImageResource(R.drawable.ic_ticket_cut)
        }
    }

    /**
     *  优惠券已下架
     */
    private fun leaveOffShelf() {
        ToastUtils.show(R.string.coupon_off_shelf)
        CouponMallActivity.Companion.launch(this, "all")
        finish()
    }

    /**
     * Changes couponNum before the server answers. Adding at the limit keeps the count and shows
     * the limit, so with a max of 3 and a count of 3 the count stays 3. Subtracting never goes
     * below 0. A positive count requires login and then prices the new count; an ApiErrorResponse
     * undoes the step, so adding from 1 to 2 falls back to 1. A count of 0 resets the totals and
     * the pay button locally, with no request.
     */
    private fun changeCouponNum(isAdd: Boolean) {
        // Stored so that onReLoginSuccess can roll back in the same direction later.
        this@BadgeBuyCouponDetailActivity.mIsAdd = isAdd
        if (isAdd) {
            if (couponNum >= maxCouponNum) {
                couponNum = maxCouponNum
                ToastUtils.show(CodeUtil.formatString(R.string.coupon_buy_most_num, couponNum))
                return
            }
            couponNum += 1
        } else {
            if (couponNum > 0) {
                couponNum -= 1
            } else {
                couponNum = 0
            }
        }

        if (couponNum > 0) {
            requireLogin(this@BadgeBuyCouponDetailActivity) {
                val body = BadgePaidCouponChangeNumRequest()
                body.id = mSkuId
                body.badgeCouponId = mId.toString()
                body.badgeId = mBadgeId
                body.data_type = ""
                body.coupon_num = couponNum.toString()
                body.is_member = "1"
                body.skuType = mSkuType
                body.source = "APP"
                ApiClient.getApi().changeBadgePaidCouponNum(body).observe(this, Observer { response ->
                    if (response is ApiSuccessResponse) {
                        changeNumData = response.body.data
                        refreshTicketCount()
                        mPayTotal?.let {
                            val subTotal = (response.body.data?.sub_total)  ?: "0.00"
                            it.text = CodeUtil.formatString(R.string.ticket_ticket_amount,subTotal)
                        }
                        mPaySure?.let {
                            it.setClickable(true)
                            it.setTextColor(CodeUtil.getColor(R.color.white))
                            it.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                        }
                        mPayDetails?.visibility = View.VISIBLE
                        mPayDetailsIcon?.visibility = View.VISIBLE
                    } else {
                        if (response is ApiErrorResponse) {
                            if (isAdd) {
                                couponNum -= 1
                            } else if (couponNum != 0) {
                                couponNum += 1
                            }
                            Toast.makeText(this@BadgeBuyCouponDetailActivity, response.errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        } else {
            refreshTicketCount()
            mPayTotal?.let {
                it.text = CodeUtil.formatString(R.string.coupon_mall_price,"0.00")
            }
            mPaySure?.let {
                it.setClickable(false)
                it.setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
                it.setBackgroundResource(R.drawable.bg_grey_radius_20)
            }
            mPayDetails?.visibility = View.GONE
            mPayDetailsIcon?.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The extra keys must match the names read by the ExtraUtils delegates at the top of the
         * class; a missing extra falls back to 0 or an empty string.
         */
        fun start( context:Context, badgeId: String?,id: Int?, skuId: String?, status: String?, skuType: String?) {
            ActivityLauncher.launch(context, BadgeBuyCouponDetailActivity::class.java, arrayOf(
                "badgeId" to badgeId,
                "id" to id,
                "skuId" to skuId,
                "status" to status,
                "sku_type" to skuType
            ))
        }
    }
}
