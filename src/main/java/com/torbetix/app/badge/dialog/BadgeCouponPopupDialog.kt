/*
 * Shows one badge coupon's details in a bottom-anchored activity and lets the user claim it. The
 * companion starters pass launch extras that fill the read-only fields, and initView copies the
 * available count into remainingCount. requestData fetches the detail as request type 0, and
 * setupView then fills the artwork and texts, groups the rules through ruleMap for renderRules,
 * and sets the action button's label, style and click handling from isGetBadge, status,
 * remainingCount and isFree. A free claim goes submitCaptchaList (type 18), then submitSucess,
 * then an optional captcha, then receiveCoupon, then queryBadgeStatus. StatusObserver re-queries
 * every 5 seconds until the status is UNUSED, then lowers remainingCount and fetches the detail
 * again.
 */
package com.torbetix.app.badge.dialog

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.badge.BadgeBuyCouponDetailActivity
import com.torbetix.app.badge.model.BadgeCouponDetailResponse
import com.torbetix.app.badge.model.BadgeCouponReceiveRequest
import com.torbetix.app.badge.model.BadgeCouponReceiveResponse
import com.torbetix.app.badge.model.BadgeCouponStatusResponse
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.utils.Timber
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView

import app.share.util.ShareUtils
import app.extensions.extraOfDefault
import app.extensions.launchActivity
import app.network.ApiClient
import app.util.CodeUtil

import java.util.ArrayList

class BadgeCouponPopupDialog : NetworkTempleteActivity() {
    /**
     * Each extra is read through extraOfDefault under the key written by the companion starters,
     * so a missing key yields the default shown: an empty string or 0.
     */
    val mBadgeId: String by extraOfDefault("badgeId", "")
    val mSkuId: String by extraOfDefault("skuId", "")
    val mId: Int by extraOfDefault("id", 0)
    val mAvailable: Int by extraOfDefault("available", 0)
    val mStatus: String by extraOfDefault("status", "")
    val mIsGetBadge: Int by extraOfDefault("isGetBadge", 0)
    val mIsFree: Int by extraOfDefault("isFree", 0)
    val mPrice: String by extraOfDefault("price", "")
    val mBasePrice: String by extraOfDefault("base_price", "")
    val mSkuType: String by extraOfDefault("sku_type", "")

    /**
     * Maps a rule category to its rules in arrival order. It is a HashMap, so the order in which
     * renderRules emits category sections follows hash iteration, not the server's list order.
     */
    private val ruleMap = HashMap<Int?, MutableList<BadgeCouponDetailResponse.Rule>>()

    private var inflater: LayoutInflater? = null
    private var ticketContents: LinearLayout? = null

    /**
     * Inflated once in initView and reused by every toast; each show overwrites its text view
     * before attaching it.
     */
    var toastView: View? = null
    /**
     * Created in initListener on the current thread's looper, used only to delay status
     * re-queries, and cleared in onDestroy.
     */
    private var mHandler: Handler? = null

    /**
     * Seeded from the available extra and lowered by one for each UNUSED status. setupView reads
     * it to choose the artwork and the button state.
     */
    private var remainingCount = 0

    companion object {

        /**
         * Sends all ten extras, including price, base_price and sku_type, which only this starter
         * supplies.
         */
        fun startWithPrice(
            context: Context,
            badgeId: String?,
            price: String?,
            skuId: String?,
            id: Int?,
            status: String?,
            available: Int?,
            base_price: String?,
            sku_type: String?,
            isGetBadge: Int?,
            isFree: Int?,
        ) {

            launchActivity(
                context,
                BadgeCouponPopupDialog::class.java,

                "badgeId" to badgeId,
                "price" to price,
                "skuId" to skuId,
                "id" to id,
                "status" to status,
                "available" to available,
                "base_price" to base_price,
                "sku_type" to sku_type,
                "isGetBadge" to isGetBadge,
                "isFree" to isFree
            )

        }

        /**
         * Leaves out price, base_price and sku_type, so in the opened screen those fields read as
         * empty strings.
         */
        fun startWithBadge(
            context: Context,
            badgeId: String?,
            skuId: String?,
            id: Int?,
            status: String?,
            available: Int?,
            isGetBadge: Int?,
            isFree: Int?,
        ) {

            launchActivity(
                context,
                BadgeCouponPopupDialog::class.java,

                "badgeId" to badgeId,
                "skuId" to skuId,
                "id" to id,
                "status" to status,
                "available" to available,
                "isGetBadge" to isGetBadge,
                "isFree" to isFree
            )

        }
    }

    override fun retriveIntent() {
        // The entry animation here pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    override fun getLayoutId(): Int = R.layout.dialog_badge_free_coupon_detail

    override fun initView() {
        setTransparentImmersionBar(null)
        // The window fills the screen and sits at the bottom, so the layout behaves as a sheet
        // rising from below.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        mLoadingView = findViewById(R.id.badge_coupon_detail_loadingView)

        inflater = LayoutInflater.from(this)

        ticketContents = findViewById(R.id.badge_coupon_detail_ticket_contents)
        toastView = LayoutInflater.from(this).inflate(R.layout.view_badge_toast, null)
        findViewById<AppCompatImageView>(R.id.badge_coupon_detail_back).setOnClickListener {
            finish()
        }
        // Seeded only here at view setup, so refetches after a claim keep the decremented count
        // rather than resetting it to the extra.
        remainingCount = mAvailable
    }

    override fun initListener() {
        // Throws NullPointerException if the calling thread has no looper.
        mHandler = Handler(Looper.myLooper() ?: throw NullPointerException());
    }

    override fun requestData(loadAll: Boolean) {
        // Request type 0 is the only type setupView handles. The loadAll flag is not read.
        fetchData(
            0, true, ApiClient.getApi().getBadgeCouponDetail(
                mId.toString()
            )
        )
    }

    override fun setupView(requestType: Int, success: Boolean, result: BaseResponse) {
        when (requestType) {
            0 -> {
                val data = (result as BadgeCouponDetailResponse).data
                data?.let { itData ->
                    val defaultName = resources.getString(R.string.text_badge_detail_default)
                    // A null or empty type_name becomes an empty label.
                    val typeName =
                        if (itData.type_name.isNullOrEmpty()) "" else itData.type_name!!

                    findViewById<AppCompatTextView>(R.id.photo_exchange_title).text =
                        defaultName

                    findViewById<AppCompatTextView>(R.id.badge_coupon_detail_ticket_type).text =
                        typeName

                    // Active artwork needs all three conditions. For example, ENABLED with
                    // remainingCount 0 falls to the else branch and shows the "Un" top and used
                    // card images.
                    if (mIsGetBadge == 1 && mStatus == "ENABLED" && remainingCount > 0) {
                        findViewById<AppCompatImageView>(R.id.badge_coupon_detail_ticket_bg)?.background =
                            ContextCompat.getDrawable(
                                this,
                                CouponMallType.getCouponTopBg(ShareUtils.couponTypeToPath(itData.type))
                            )

                        findViewById<AppCompatImageView>(R.id.badge_coupon_detail_ticket_card)?.background =
                            ContextCompat.getDrawable(
                                this,
                                CouponMallType.getCouponCardImg(ShareUtils.couponTypeToPath(itData.type))
                            )

                    } else {
                        findViewById<AppCompatImageView>(R.id.badge_coupon_detail_ticket_bg)?.background =
                            ContextCompat.getDrawable(
                                this,
                                CouponMallType.getCouponTopBgUn(ShareUtils.couponTypeToPath(itData.type))
                            )

                        findViewById<AppCompatImageView>(R.id.badge_coupon_detail_ticket_card)?.background =
                            ContextCompat.getDrawable(
                                this,
                                CouponMallType.getCouponUsedCardImg(ShareUtils.couponTypeToPath(itData.type))
                            )
                    }

                    findViewById<AppTextView>(R.id.badge_coupon_detail_ticket_title).text =
                        itData.title

                    findViewById<AppCompatTextView>(R.id.badge_coupon_detail_ticket_tip).text =
                        itData.sub_title

                    val validDate =
                        resources.getString(R.string.text_badge_detail_valid_date)
                    findViewById<AppCompatTextView>(R.id.badge_coupon_detail_ticket_date).text =
                        validDate + itData.validity_name

                    // Rules are grouped by category before rendering. For example, categories [1,
                    // 3, 1] give {1: [first, third], 3: [second]}. A rule whose category is null
                    // throws NullPointerException at the put or get.
                    if (itData.ruleList != null && itData.ruleList!!.size > 0) {
                        ruleMap.clear()
                        ticketContents?.removeAllViews()

                        itData.ruleList?.forEach {
                            if (!ruleMap.containsKey(it.category)) {
                                val list = ArrayList<BadgeCouponDetailResponse.Rule>()
                                list.add(it)
                                ruleMap?.put(it.category ?: throw NullPointerException(), list)
                            } else {
                                val list = ruleMap?.get(it.category ?: throw NullPointerException())
                                list?.add(it)
                                ruleMap?.put(
                                    it.category ?: throw NullPointerException(),
                                    list ?: throw NullPointerException()
                                )
                            }

                        }
                        // setupView runs again after each successful claim, so ruleMap and
                        // ticketContents are emptied above before the rules are rendered again.
                        renderRules()
                    } else {
                        // With no rules the container is hidden. renderRules sets it visible again
                        // on a later response that has rules.
                        ticketContents?.visibility = View.GONE
                    }

                    findViewById<AppCompatTextView>(R.id.badge_coupon_detail_sure)?.let { sure ->
                        if (TextUtils.isEmpty(mStatus)) {
                            sure.text =
                                resources.getString(R.string.text_badge_reward_free_not_available) ?: ""

                            sure.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.color_757575
                                )
                            )

                        } else {
                            // Only a user who already holds the badge gets a status-specific
                            // button. Otherwise the label only tells free from paid and uses the
                            // grey style.
                            if (mIsGetBadge == 1) {
                                // Statuses other than these four leave the button as the layout or
                                // a previous render left it.
                                when (mStatus) {
                                    "ENABLED" -> {
                                        if (remainingCount > 0) {
                                            // The chosen string is formatted with remainingCount
                                            // as its argument and then parsed as HTML, so the
                                            // count can carry markup from the resource.
                                            val string = if (mIsFree == 1) {
                                                resources.getString(R.string.text_badge_reward_free_more_available)
                                            } else {
                                                resources.getString(R.string.text_badge_reward_buy_more_available)
                                            }
                                            // The two-argument Html.fromHtml exists from API 24.
                                            // Older devices use the one-argument form.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                sure.text =
                                                    Html.fromHtml(
                                                        String.format(string, remainingCount),
                                                        Html.FROM_HTML_MODE_COMPACT
                                                    )
                                            } else {
                                                sure.text =
                                                    Html.fromHtml(String.format(string, remainingCount))
                                            }

                                            sure.background = ContextCompat.getDrawable(
                                                this,
                                                R.drawable.bg_0368d9_radius_25
                                            )

                                            sure.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    R.color.white
                                                )
                                            )
                                            // A free coupon starts the captcha check and claim
                                            // flow in this screen. A paid one opens
                                            // BadgeBuyCouponDetailActivity with the badge, coupon
                                            // id, SKU, status and SKU type.
                                            sure.setOnClickListener {
                                                if (mIsFree == 1) {
                                                    submitCaptchaList(mSkuId)
                                                } else {
                                                    BadgeBuyCouponDetailActivity.start(
                                                        this,
                                                        mBadgeId,
                                                        mId,
                                                        mSkuId,
                                                        mStatus,
                                                        mSkuType
                                                    )
                                                }
                                            }
                                        } else {
                                            // Clears any listener set by an earlier render, so
                                            // once remainingCount reaches 0 after a claim the
                                            // button stops responding.
                                            sure.setOnClickListener(null)
                                            if (mIsFree == 1) {
                                                sure.text =
                                                    resources.getString(R.string.text_badge_reward_free_not_available)
                                            } else {
                                                sure.text =
                                                    resources.getString(R.string.text_badge_reward_buy_not_available)
                                            }

                                            sure.background = ContextCompat.getDrawable(
                                                this,
                                                R.drawable.bg_333333_radius_25
                                            )

                                            sure.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    R.color.color_757575
                                                )
                                            )
                                        }
                                    }

                                    "EXPIRED" -> {
                                        // An expired coupon gets the grey style with no click
                                        // listener set in this branch.
                                        sure.text =
                                            resources.getString(R.string.text_badge_reward_expired)

                                        sure.background = ContextCompat.getDrawable(
                                            this,
                                            R.drawable.bg_333333_radius_25
                                        )

                                        sure.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                R.color.color_757575
                                            )
                                        )

                                    }

                                    "RECEIVED" -> {
                                        // Received coupons say "collected" when free and
                                        // "purchased" when paid.
                                        if (mIsFree == 1) {
                                            sure.text = resources.getString(
                                                R.string.text_badge_reward_free_collected
                                            )
                                        } else {
                                            sure.text =
                                                resources.getString(R.string.text_badge_reward_buy_purchased)
                                        }
                                        sure.background = ContextCompat.getDrawable(
                                            this,
                                            R.drawable.bg_333333_radius_25
                                        )

                                        sure.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                R.color.color_757575
                                            )
                                        )
                                    }

                                    "NOTACTIVE" -> {
                                        // NOTACTIVE reuses the not-available labels and grey
                                        // style.
                                        if (mIsFree == 1) {
                                            sure.text = resources.getString(
                                                R.string.text_badge_reward_free_not_available
                                            )
                                        } else {
                                            sure.text =
                                                resources.getString(R.string.text_badge_reward_buy_not_available)
                                        }
                                        sure.background = ContextCompat.getDrawable(
                                            this,
                                            R.drawable.bg_333333_radius_25
                                        )

                                        sure.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                R.color.color_757575
                                            )
                                        )
                                    }
                                }
                            } else {
                                if (mIsFree == 1) {
                                    sure.text = resources.getString(
                                        R.string.text_badge_reward_free_not_available
                                    )
                                } else {
                                    sure.text =
                                        resources.getString(R.string.text_badge_reward_buy_not_available)
                                }
                                sure.background = ContextCompat.getDrawable(
                                    this,
                                    R.drawable.bg_333333_radius_25
                                )
                                sure.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.color_757575
                                    )
                                )
                            }
                        }
                    } ?: (mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data)))
                } ?: (mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data)))
            }
        }
    }


    /**
     * Categories 1 to 4 map to section titles. Any other value yields an empty title, so its
     * header is shown blank.
     */
    private fun getCategoryTitle(category: Int): String {
        return if (category == 1) {
            resources.getString(R.string.coupon_detail_online_use_limits)
        } else if (category == 2) {
            resources.getString(R.string.coupon_detail_offline_use_limits)
        } else if (category == 3) {
            resources.getString(R.string.coupon_detail_use_rules)
        } else if (category == 4) {
            resources.getString(R.string.order_detail_rule)
        } else {
            ""
        }
    }

    /**
     * Appends a header view per category, then one view per rule: code 1 becomes a numbered title,
     * code 0 becomes a content row, and any other code adds nothing.
     */
    private fun renderRules() {
        ruleMap.forEach {
            val key = it.key
            val value = it.value
            val categoryView =
                inflater?.inflate(R.layout.view_badge_coupon_detail_category, null)
            categoryView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_category_text)?.text =
                getCategoryTitle(key!!)
            ticketContents?.addView(categoryView)
            // i counts every rule in the category, skipped codes included. It decides whether a
            // content row is the category's last entry.
            var i = 0
            // Title numbering restarts in each category. For example, rules [title, content,
            // title] render as "1. …", content, "2. …".
            var titleCount = 0
            value.forEach { rule ->

                if (rule.code == 1) {
                    titleCount += 1
                    val titleView =
                        inflater?.inflate(R.layout.view_badge_coupon_detail_title, null)
                    titleView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_title_text)?.text =
                        "$titleCount." + " " + rule.content
                    ticketContents?.addView(titleView)
                } else if (rule.code == 0) {
                    val contentView =
                        inflater?.inflate(R.layout.view_badge_coupon_detail_content, null)
                    contentView?.findViewById<AppCompatTextView>(R.id.badge_coupon_detail_content_text)?.text =
                        rule.content
                    // Only a content row that is the final rule of its category shows the divider.
                    // With [title, content, content] the row at i = 2 gets it; with [content,
                    // title] no divider appears.
                    if (i == value.size - 1) {
                        contentView?.findViewById<View>(R.id.badge_coupon_detail_content_line)?.visibility =
                            View.VISIBLE
                    }
                    ticketContents?.addView(contentView)
                }
                i++
            }
        }
        // Set visible after rendering, undoing a GONE left by an earlier response that had no
        // rules.
        ticketContents?.visibility = View.VISIBLE

    }


    /**
     * Asks the server whether this claim needs a captcha, as request type 18. The answer arrives
     * in submitSucess.
     */
    fun submitCaptchaList(skuId: String) {
        val openCaptchaList = OpenCaptchaList()
        openCaptchaList.rc_list = createCaptchaList(skuId)
        submitData(
            18,
            ApiClient.getApi().checkOpenCaptcha(openCaptchaList)
        )
    }

    private fun createCaptchaList(skuId: String): List<OpenCaptcha> {
        // One free_coupon entry for the SKU. The same list is sent again as rc_list in the receive
        // request.
        val cp1 = OpenCaptcha(0, null, null, null, skuId, "free_coupon")
        val openCaptchas = ArrayList<OpenCaptcha>()
        openCaptchas.add(cp1)
        return openCaptchas
    }

    /**
     * Handles only request type 18 here, after the base class runs its own handling.
     */
    override fun submitSucess(requestType: Int, result: BaseResponse) {
        super.submitSucess(requestType, result)
        if (requestType == 18) {
            // The response data is cast to OpenCaptcha, so a result that is not a BaseResponse2,
            // or whose data is null, throws at this cast.
            val data = (result as? BaseResponse2<*>)?.data as OpenCaptcha
            // Captcha is required only when the inner data equals 1.
            captchaEnabled = data.data == 1
            if (captchaEnabled) {
                // On a solved captcha, ticket and randStr are stored and the claim is sent. The
                // failure callback is empty, so closing the captcha claims nothing.
                findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_huizhang_yanzhengma)
                    ?.show(this@BadgeCouponPopupDialog, {ticket, randStr ->
                        smsTicketCode = ticket
                        smsRandStr = randStr
                        receiveCoupon()

                    }, {
                    }, true, false, true)

                // Returning here keeps the claim from being sent before the captcha is solved.
                return
            }
            // Without a captcha the claim goes out with the ticket and random string as they
            // stand, which start as empty strings.
            receiveCoupon()

        }
    }

    /**
     * Set by submitSucess from the captcha check. smsTicketCode and smsRandStr keep the last
     * solved captcha's values and are sent by every later receiveCoupon.
     */
    var captchaEnabled = false
    private var smsTicketCode = ""
    private var smsRandStr = ""

    private fun receiveCoupon() {
        // Builds a claim for exactly one coupon: this screen's coupon id and SKU, with skuType
        // fixed to "1" rather than the sku_type extra, plus the captcha list and captured ticket.
        val api = BadgeCouponReceiveRequest()
        api.badgeId = mBadgeId
        api.receiveSource = "APP"
        val coupons = ArrayList<BadgeCouponReceiveRequest.BadgeCoupon>()
        val coupon = BadgeCouponReceiveRequest.BadgeCoupon()
        coupon.badgeCouponId = mId.toString()
        coupon.skuId = mSkuId
        coupon.skuType = "1"
        coupons.add(coupon)
        api.coupons?.clear()
        api.coupons = coupons
        api.rc_list = createCaptchaList(mSkuId)
        api.cbticket = smsTicketCode
        api.randstr = smsRandStr

        ApiClient.getApi().receiveBadgeFreeCoupon(api)
            .observe(this, Observer {
                // The loading dialog is dismissed on every emitted response before it is
                // inspected.
                dismissLoadingDialog()
                val result = it
                // A success with a non-empty coupon id starts status polling, and an empty id
                // shows the failure toast. A success with null data shows nothing. Any other
                // response is logged and shows the failure toast.
                if (result is ApiSuccessResponse) {
                    (result.body as? BadgeCouponReceiveResponse)?.data?.let { data ->
                        if (!TextUtils.isEmpty(data.id)) {
                            queryBadgeStatus(data.id ?: throw NullPointerException())
                        } else {
                            showToastById(R.string.text_badge_toast_collect_failed)
                        }
                    }
                } else {
                    Timber.INSTANCE.c("badge coupon receive fail with error")
                    showToastById(R.string.text_badge_toast_collect_failed)
                }
            })
    }

    /**
     * Puts the string resource into the shared toastView and shows it as a short custom-view toast
     * centred vertically.
     */
    fun showToastById(textId: Int) {
        toastView
            ?.findViewById<AppCompatTextView>(R.id.view_badge_toast_tv)?.text =
            resources.getString(textId)
                ?: ""

        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    }

    /**
     * Same as showToastById but with literal text. StatusObserver uses it for the server's success
     * message.
     */
    fun showToastText(text: String) {
        toastView
            ?.findViewById<AppCompatTextView>(R.id.view_badge_toast_tv)?.text =
            text
                ?: ""

        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    }

    override fun reSubmitData() {
        // Repeats only the claim request, reusing the captcha ticket and random string already
        // stored, without a new captcha check.
        receiveCoupon()
    }

    private fun queryBadgeStatus(couponId: String) {
        // An empty id does nothing. Each call observes a fresh request with a new StatusObserver
        // tied to this activity's lifecycle.
        if (!TextUtils.isEmpty(couponId)) {
            ApiClient.getApi()
                .getBadgeCouponStatus(couponId).observe(
                    this,
                    StatusObserver(
                        this,
                        couponId
                    )
                )

        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the sheet slides down on every close, including the back
        // button in initView.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending 5-second re-query so it does not run after the activity is destroyed.
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * A nested, not inner, class that holds the activity and coupon id explicitly. It reaches the
     * activity's private members through dialog.
     */
    class StatusObserver(
        val dialog: BadgeCouponPopupDialog,
        val couponId: String
    ) :
        Observer<ApiResponse<BadgeCouponStatusResponse>> {
        override fun onChanged(
            result: ApiResponse<BadgeCouponStatusResponse>
        ) {
            val response = result
            // A failed response or null data ends polling silently, with no retry and no toast.
            if (response is ApiSuccessResponse) {
                response.body.data?.let {
                    data ->
                    if ("UNUSED" == data.status) {
                        dialog.remainingCount = dialog.remainingCount - 1
                        // Request type 0 runs setupView again, which re-renders the button label,
                        // colours and click handling from the decremented remainingCount. When it
                        // reaches 0, the ENABLED branch falls to the not-available style and
                        // clears the click listener.
                        dialog.fetchData(
                            0, true, ApiClient.getApi().getBadgeCouponDetail(
                                dialog.mId.toString()
                            )
                        )
                        // The toast is shown after the refetch has started. A null success_msg
                        // throws NullPointerException at this point.
                        dialog.showToastText(response.body.data?.success_msg ?: throw NullPointerException())
                    } else {
                        // Coupon not issued yet: query the status again after 5 seconds
                        if (null != dialog.mHandler) {
                            // Each retry calls queryBadgeStatus again, creating a new request and
                            // observer. Polling has no attempt limit and continues until UNUSED, a
                            // failed response or null data.
                            dialog.mHandler?.postDelayed({
                                dialog.queryBadgeStatus(couponId)
                            }, 5000)
                        }
                    }
                }

            }
        }
    }
}
