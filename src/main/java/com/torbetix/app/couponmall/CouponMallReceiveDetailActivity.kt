/*
 * Shows one coupon's detail and lets the user claim it. The detail loads under request code 0 and
 * fills the card, the labels, the notice sections and the claim button. Tapping the button, once
 * logged in, opens a confirm dialog for designee coupons; for other coupons it asks under request
 * code 18 whether a captcha is needed. The captcha answer is kept in fields and sent with the
 * claim, and a StringPair event from EventBus also starts a claim. A claim result updates the
 * button, shows a message, may post CouponEventMarker and records the outcome; the optional
 * calendar row uses request code 2.
 */
package com.torbetix.app.couponmall

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.widget.CouponDetailLableView
import com.torbetix.app.couponmall.model.CouponCalendarRequest
import com.torbetix.app.couponmall.model.CouponCalendarResponse
import com.torbetix.app.couponmall.model.CouponMallDetailResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.model.CouponReceiveRequest
import com.torbetix.app.couponmall.model.CouponReceiveResponse
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.member.widget.dialog.YesBirthDialog
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics.Analytics
import app.network.ApiClient
import f.l.a.couponmall.callback.CalendarCallback
import f.l.a.couponmall.callback.CouponEventMarker
import f.l.a.coupon.calendar.CouponCalendarHelper
import f.l.a.coupon.dialog.CouponDialogHelper
import f.l.a.coupon.dialog.StringPair
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.ActivityLauncher
import app.extensions.extraOfDefault
import app.extensions.onClick
import app.extensions.onClickView
import app.extensions.requireLogin
import app.member.birthday.BirthdayPopupHelper
import app.alarm.ToastUtils
import app.login2.UserSession
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.NativeOrderBridge
import app.util.TextFormatter
import app.util.TypefaceHelper

/**
 * Request codes link calls to handlers: code 0 replies reach setupView, and codes 2 and 18 reach
 * submitSucess. Any other code is ignored by this class.
 */
class CouponMallReceiveDetailActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Does nothing when context is null; the id travels as the "id" extra that mId reads back.
         */
        fun start(context: Context?, id: String?) {
            context?.let {
                ActivityLauncher.launch(
                    it,
                    CouponMallReceiveDetailActivity::class.java,
                    arrayOf(Pair("id", id))
                )
            }
        }
    }

    /**
     * Falls back to an empty string when the extra is absent, and that value goes unchanged into
     * the detail request.
     */
    val mId: String by extraOfDefault("id", "")
    private var mData: CouponMallDetailResponse.CouponData? = null
    /**
     * Ticket and random string from the last solved captcha. They stay empty unless a captcha was
     * solved on this screen, and every claim request sends them.
     */
    private var smsTicketCode: String = ""
    private var smsRandStr: String = ""
    /**
     * Set from the code 18 reply, and only read right after it is set.
     */
    private var captchaRequired: Boolean = false
    /**
     * Empty until the detail loads, so captchaList carries an empty sku id before then.
     */
    private var skuId: String = ""
    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))

        findViewById<TitleBar>(R.id.titleBar).apply {
            setBackIconBlack()
            setServiceIcon(false) { Analytics.INSTANCE.onEvent("click_coupon_detail_ai_customer", null) }
        }

        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        TypefaceHelper.INSTANCE.a(findViewById<AppTextView>(R.id.button1))

    }

    override fun initListener() {
    }

    /**
     * Rebuilt from the current skuId on each read. The same single-entry list goes to both the
     * captcha check and the claim request.
     */
    val captchaList: List<OpenCaptcha>
        get() = listOf(OpenCaptcha(0, "", "", "", skuId, "free_coupon"))

    fun submitOpenCaptchaList() {
        val request = OpenCaptchaList()
        request.rc_list = captchaList
        // Code 18 sends the reply to submitSucess, which decides whether a captcha comes before
        // the claim.
        submitData(18, ApiClient.getApi().checkOpenCaptcha(request))
    }

    override fun onCdpArriveEventId(): String? {
        return "arrive_coupon_detail"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_mall_receive_detail
    }

    override fun requestData(isRefresh: Boolean) {
        // isRefresh is ignored; every load asks for the detail of mId under request code 0.
        fetchData(0, true, ApiClient.getApi().getCouponDetail(mId))
    }


    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        // Only the detail reply is handled here; a null data body ends in the no-data view below.
        if (requestCode == 0) {
            (response as CouponMallDetailResponse).data?.let {
                mData = it
                // Stored before the claim button gets its handler, so captchaList and the claim
                // use this coupon's sku id and id.
                skuId = it.sku_id
                Analytics.INSTANCE.onEvent("arrive_coupon_detail_c", null)
                findViewById<TitleBar>(R.id.titleBar).centerTxt?.let { tv ->
                    tv.text = when (it.type) {
                        "online_voucher" -> {
                            CodeUtil.getStringFromResource(R.string.coupon_mall_detail_voucher_title)
                        }
                        else -> {
                            CodeUtil.getStringFromResource(R.string.coupon_mall_detail_title)
                        }
                    }
                }
                findViewById<AppTextView>(R.id.item_coupon_label).text = it.type_name
                findViewById<AutoResizeTextView>(R.id.item_coupon_title).apply {
                    text = TextFormatter.replaceSymbolTokens(it.title)
                    // Compact mode allows 2 title lines, otherwise 3.
                    maxLines = if (LocaleUtils.isCompactMode()) 2 else 3
                }


                findViewById<AppTextView>(R.id.item_coupon_desc).text = it.sub_title

                val bg = findViewById<View>(R.id.item_coupon_bottom_bg)
                val params = bg.layoutParams
                // The bottom strip gets 50 in compact mode and 60 otherwise, passed through
                // DensityUtils.a before it is set as the height.
                params.height =
                    DensityUtils.a(if (LocaleUtils.isCompactMode()) 50 else 60)
                bg.layoutParams = params
                NativeOrderBridge.instance.a(it)
                // Both card backgrounds are picked by coupon type through CouponMallType and
                // loaded with the scroll view's context.
                findViewById<View>(R.id.item_coupon_top_bg).background =
                    ContextCompat.getDrawable(
                        findViewById<NestedScrollView>(R.id.recyclerView).context, CouponMallType.getCouponTopBg(
                            it.type
                        )
                    )
                findViewById<ImageView>(R.id.item_coupon_card).background =
                    ContextCompat.getDrawable(
                        findViewById<NestedScrollView>(R.id.recyclerView).context, CouponMallType.getCouponCardImg(
                            it.type
                        )
                    )

                findViewById<AppTextView>(R.id.item_coupon_date).apply {
                    text = CodeUtil.getFormattedString(R.string.coupon_mall_validity_date, it.validity_name.orEmpty())
                    setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                    visibility = View.VISIBLE
                }

                // 适用档期
                if (it.is_applicable == 1) {
                    // Only is_applicable equal to 1 shows the calendar row. Its click logs the sku
                    // id and requests the calendar under code 2 with the coupon id and sku id;
                    // submitSucess turns the reply into the calendar dialog.
                    findViewById<LinearLayout>(R.id.ll_available_calendars)?.visibility = View.VISIBLE
                    findViewById<View>(R.id.fl_available_calendars)?.onClick {
                        Analytics.INSTANCE.onEvent("click_coupon_details_blockdate", "", mapOf("sku_id" to it.sku_id), false, false)
                        val request = CouponCalendarRequest().apply {
                            coupon_id = it.id
                            type_code = it.sku_id
                        }
                        submitData(2, ApiClient.getApi().getCouponCalendar(request), CalendarCallback.INSTANCE)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_available_calendars)?.visibility = View.GONE
                }
                // 线上限制
                findViewById<CouponDetailLableView>(R.id.online_use_limits)?.bindNotices(
                    getString(R.string.coupon_detail_online_use_limits),
                    it.online_use_limits,
                    false
                )
                // 线下限制
                findViewById<CouponDetailLableView>(R.id.offline_use_limits)?.bindNotices(
                    getString(R.string.coupon_detail_offline_use_limits),
                    it.offline_use_limits,
                    findViewById<CouponDetailLableView>(R.id.online_use_limits) != null
                )
                // 使用规则
                findViewById<CouponDetailLableView>(R.id.use_rules)?.bindNotices(
                    getString(R.string.coupon_detail_use_rules),
                    it.use_rules,
                    findViewById<CouponDetailLableView>(R.id.offline_use_limits) != null
                )

                // A coupon already claimed shows the greyed, unclickable state at once. Otherwise
                // the button layout appears and the claim handler is attached.
                if (it.is_receive == true) {
                    showReceivedState(findViewById<AppTextView>(R.id.button1))
                } else {
                    findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
                    findViewById<AppTextView>(R.id.button1).onClickView { _ ->
                        requireLogin {
                            // Designee coupons go through a confirm dialog with their tips, age
                            // type and id, instead of the captcha check.
                            if (it.isDesigneeCoupon) {
                                CouponDialogHelper.showConfirmDialog(this, it.designee_tips, it.age_type, it.id, null)
                            } else {
                                submitOpenCaptchaList()
                            }
                        }
                    }
                }
            } ?: run {
                // Reached when the detail reply has no data body.
                mLoadingView.showNoData(CodeUtil.getString(R.string.no_data))
            }
        }
    }

    /**
     * Reruns the captcha check whenever the base class calls for a resubmit.
     */
    override fun reSubmitData() {
        submitOpenCaptchaList()
    }

    /**
     * Any StringPair posted on the default EventBus starts a claim. Its second value goes into the
     * request, and the captcha fields keep whatever the last captcha left.
     */
    @Subscribe
    fun onBackGuestId(event: StringPair) {
        receiveCoupon(event)
    }

    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        when (requestCode) {
            18 -> {
                val open = (response as? BaseResponse2<OpenCaptcha>)?.data as OpenCaptcha
                // A data value of 1 means a captcha must be solved first; any other value claims
                // straight away.
                captchaRequired = open.data == 1
                if (captchaRequired) {
                    // The first callback stores the ticket and random string before receiveCoupon
                    // reads them. The second callback does nothing, so closing the captcha leaves
                    // the button unchanged.
                    findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_miandui)?.show(
                        this,
                        { ticketCode, randstr ->
                            smsTicketCode = ticketCode
                            smsRandStr = randstr
                            receiveCoupon()
                        },
                        {

                        },
                        true, false, true
                    )
                } else {
                    receiveCoupon()
                }
            }
            2 -> {
                (response as? CouponCalendarResponse)?.data?.let {
                    val calendars = (response as CouponCalendarResponse).data?.list
                    CouponCalendarHelper.showCalendarDialog(this, calendars, mData?.unapplicable_data)
                }
            }
        }
    }

    /**
     * Sends one claim with the loaded coupon id (empty if the detail never loaded), the optional
     * StringPair second value, the stored captcha answer and captchaList. It observes the LiveData
     * result against this activity's lifecycle, and the loading dialog closes before any branch
     * runs.
     */
    fun receiveCoupon(stringPair: StringPair? = null) {
        showLoadingDialog()
        ApiClient.getApi().receiveCoupon(
            CouponReceiveRequest(
                mData?.id.orEmpty(),
                stringPair?.second.orEmpty(),
                smsTicketCode,
                smsRandStr,
                captchaList,
                null
            )
        ).observe(this, Observer<ApiResponse<CouponReceiveResponse>> { response ->
            dismissLoadingDialog()
            when (response) {
                is ApiSuccessResponse -> {
                    val resp = response.body
                    // Birthday coupons show the returned text in YesBirthDialog, and other coupons
                    // show it as a toast. A body without data skips the message but still marks
                    // the coupon received.
                    resp.data?.let {
                        if (mData?.isBirthdayCoupon == true) {
                            YesBirthDialog.show(this, it.data ?: "")
                        } else {
                            ToastUtils.show(it.data)
                        }
                    }
                    showReceivedState(findViewById<AppTextView>(R.id.button1))

                    // Lets other EventBus subscribers react to a claim. It is posted on success
                    // and on codes 80001 and 80002.
                    EventBus.getDefault().post(CouponEventMarker())
                    trackReceiveResult(true)
                }
                is ApiErrorResponse -> {
                    when (response.errorCode) {
                        // cookie 过期，登录失效
                        20001 -> {
                            // Code 20001 clears the stored login and offers a re-login action on
                            // the loading view. This branch leaves the button unchanged and tracks
                            // nothing.
                            UserSession.getInstance().clearLoginInfo()
                            mLoadingView.showLoginError(response.errorMessage,CodeUtil.getStringFromResource(R.string.re_login)) {
                                LoginActivity.start(this)
                            }
                        }
                        80001 -> {
                            // Code 80001 shows the server message and marks the button received as
                            // on success, but records the claim as failed.
                            ToastUtils.show(response.errorMessage)
                            showReceivedState(findViewById<AppTextView>(R.id.button1))
                            EventBus.getDefault().post(CouponEventMarker())
                            trackReceiveResult(false)
                        }
                        80002 -> {
                            ToastUtils.show(response.errorMessage)
                            // Code 80002 follows the 80001 path, but the sold-out text is set
                            // after showReceivedState so it replaces the received label.
                            findViewById<AppTextView>(R.id.button1).apply {
                                showReceivedState(this)
                                text = CodeUtil.getStringFromResource(R.string.coupon_mall_sold_out)
                            }
                            EventBus.getDefault().post(CouponEventMarker())
                            trackReceiveResult(false)
                        }
                        120001 -> {
                            // Code 120001 opens the stop-serving screen and leaves the button as
                            // it was.
                            StopServingActivity.start(this)
                            trackReceiveResult(false)
                        }
                        else -> {
                            // Every other error code and message goes to BirthdayPopupHelper, and
                            // the claim is logged as failed.
                            BirthdayPopupHelper.INSTANCE.showBirthdayPopup(this, response.errorCode, response.errorMessage, null)
                            trackReceiveResult(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * 上报领取结果
     */
    fun trackReceiveResult(isSccess : Boolean){
        // The success or failure label is sent as get_result. The other fields come from mData and
        // are null if the detail never loaded.
        val resultDescribe = if (isSccess) "领取成功" else "领取失败"
        Analytics.INSTANCE.onEvent("click_coupon_detail_get", "", mapOf(
            "coupon_id" to mData?.id,
            "coupon_title" to mData?.title,
            "coupon_type" to mData?.cdp_type_name,
            "is_birthday_coupon" to CouponMallTracker.toYesNo(mData?.isBirthdayCoupon),
            "is_designate" to CouponMallTracker.toYesNo(mData?.isDesigneeCoupon),
            "get_result" to resultDescribe
        ), false, false)
    }

    /**
     * Besides the grey look, removing the click listener stops this button from starting another
     * claim.
     */
    fun showReceivedState(btn: TextView) {
        btn.apply {
            text = CodeUtil.getStringFromResource(R.string.coupon_received)
            setBackgroundResource(R.drawable.bg_ececec_radius_25)
            setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2))
            setOnClickListener(null);
        }
    }

}
