/*
 * Runs the screen that redeems a coupon as a ticket order: the coupon and its ids arrive as intent
 * extras, and the user picks a visit date, a guest and contact details. Pressing exchange
 * validates these and sends a captcha check (request code 18). Its success sets needCaptcha and
 * calls submitOrderRequest, which either shows the captcha view first or submits the order at once
 * (code 0). A successful order is reported through NativeOrderBridge, posts RefreshDataEvent,
 * opens the pay-result screen and finishes. Calendar amounts are fetched under codes 1 and 2 and
 * shared through the TicketCalendarManager singleton, which retriveIntent clears.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView

import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse
import com.torbetix.app.coupon.model.CouponTicketAmountRequest
import com.torbetix.app.coupon.widget.CouponExchangeDateView
import com.torbetix.app.coupon.widget.CouponExchangeTitleView
import com.torbetix.app.order.edit.model.ContactUtil
import com.torbetix.app.order.edit.model.GuestListResponse
import com.torbetix.app.order.edit.model.OrderRequest
import com.torbetix.app.order.edit.model.OrderResponse
import com.torbetix.app.order.edit.model.getOrderRequest
import com.torbetix.app.order.edit.widget.OrderContactsView
import com.torbetix.app.order.edit.widget.OrderCouponGuestView
import com.torbetix.app.order.pay.PayResultSuccessActivity
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.widget.TicketDatePickerMenuView
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

import app.util.NativeOrderBridge
import app.util.KeyboardUtils
import app.util.AppNative
import app.util.DateHelper
import app.analytics.Analytics
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import com.torbetix.app.coupon.RefreshDataEvent
import app.alarm.calendar.data.AppAlarmDates
import app.alarm.ticket.calendar.TicketCalendarManager
import app.alarm.ToastUtils
import app.extensions.ExtraUtils
import app.extensions.DelegateFactory
import app.extensions.launch
import app.extensions.onClick2
import app.extensions.onClickView
import app.model.guest.GuestDataHolder
import app.model.guest.TokenHolder as GuestDeleteEvent
import app.login2.LoginManager

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponExchangeOrderActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Packs the three values as extras under the keys the delegated properties below read. A
         * null context skips the launch because of the safe call. Both ids default to an empty
         * string.
         */
        fun start(
            context: Context?,
            coupon: CouponCodeExchangeableResponse.CouponCodeExchangeableData?,
            detail_id: String? = "",
            coupon_type: String? = ""
        ) {
            context?.launch<CouponExchangeOrderActivity>(
                "coupon" to coupon,
                "detail_id" to detail_id,
                "coupon_type" to coupon_type
            )
        }
    }

    /**
     * The keys here must stay the same as those written in start.
     */
    private val mCoupon: CouponCodeExchangeableResponse.CouponCodeExchangeableData? by DelegateFactory.extra("coupon")
    private val mCouponType: String? by DelegateFactory.extra("coupon_type")
    private val detailId: String? by DelegateFactory.extra("detail_id")

    /**
     * Set by the date view's onDateChosen and by the picker's onConfirm. Null means no date has
     * been picked, which blocks the exchange for isNoDate coupons.
     */
    private var visitDate: Date? = null
    /**
     * Written only from the code 18 response and read in submitOrderRequest, so it reflects the
     * latest captcha check.
     */
    private var needCaptcha = false

    /**
     * Read from the guest view on every access, so it always reflects the current selection. It is
     * null when the view is missing or no guest is chosen.
     */
    private val selectedGuest: GuestListResponse.GuestListData?
        get(){
            return findViewById<OrderCouponGuestView>(R.id.order_guest_view)?.getCurrentGuestInfo()
        }

    /**
     * With no visit_start_time and no chosen date, the coupon's admission_date is used, or "" if
     * that is null. Otherwise a chosen visitDate wins and is passed with the yyyy-MM-dd pattern.
     * With no chosen date, visit_start_time goes to the other DateHelper call with the same
     * pattern.
     */
    private val playDate:String
        get(){
            return if (mCoupon?.visit_start_time.isNullOrEmpty() && visitDate == null){
                mCoupon?.admission_date?:""
            } else {
                visitDate?.let {
                    DateHelper.instance.a(it.time, "yyyy-MM-dd")
                } ?: run {
                    DateHelper.instance.e(
                        "yyyy-MM-dd", mCoupon?.visit_start_time ?: DateHelper.instance.a(
                            visitDate, "yyyy-MM-dd"
                        )
                    )
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_exchange_order
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        setKeyboardMode()
        findViewById<TitleBar>(R.id.titleBar).updateCenterTypeface()
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        findViewById<CouponExchangeTitleView>(R.id.exchange_title_view).setTitleData(mCoupon)
        findViewById<OrderCouponGuestView>(R.id.order_guest_view)?.apply {
            setData(mCoupon)
            // Passes an empty callback, so adding a guest triggers nothing extra here.
            setupAddButton(this@CouponExchangeOrderActivity, {})
            // A fixed guest is preselected from the coupon
            if (mCoupon?.isSureGuest() == true){
                // Only the first guest's id is copied into a fresh GuestListData; its other fields
                // keep their defaults.
                mCoupon?.guest_info?.firstOrNull()?.let {
                    findViewById<OrderCouponGuestView>(R.id.order_guest_view)?.apply {
                        currentGuestInfo=GuestListResponse.GuestListData().apply {
                            id=it.id
                        }
                    }
                }
            }
        }
        findViewById<OrderContactsView>(R.id.order_edit_contacts).setEmailStr(AppNative.getString(R.string.feedback_contact_edit_email))
        // Scroll the contacts into view when the keyboard opens
        KeyboardUtils.listenSoftKeyboard(this) { isOpen, keyboardHeight ->
                if (isOpen) {
                    // Posting defers the scroll until after the pending layout, so top reflects
                    // the contacts view's final position.
                    findViewById<OrderContactsView>(R.id.order_edit_contacts).post {
                        findViewById<NestedScrollView>(R.id.order_edit_nested_scroll_view).scrollY =
                            findViewById<OrderContactsView>(R.id.order_edit_contacts).top
                    }
                }
            }

        findViewById<TicketDatePickerMenuView>(R.id.date_picker).setNotApplicableVisible(true)
        // The date view is given the coupon so it can show its own date options.
        findViewById<CouponExchangeDateView>(R.id.exchange_specify_date_view).setData(mCoupon)
    }

    override fun initListener() {
        findViewById<CouponExchangeDateView>(R.id.exchange_specify_date_view)?.setOnChooseDateListener(object :
                CouponExchangeDateView.OnChooseDateListener {
                // A null date clears the earlier choice.
                override fun onDateChosen(date: Date?) {
                    visitDate =date
                }

                override fun onMoreDate() {
                    // The current choice, if any, is converted to an int array so the picker opens
                    // on it; with none, the picker gets null.
                    var mDateInts: IntArray? = null
                    visitDate?.let {
                        mDateInts = AppAlarmDates.toArray(it)
               }
                    findViewById<TicketDatePickerMenuView>(R.id.date_picker).show(mDateInts, false,
                 false, null, null)
                }
            })

        // Opens customer service and logs exactly one event. Express is checked before pass, and
        // anything else gets the generic event.
        findViewById<AppCompatImageView>(R.id.ai_service).onClick2 {
            (CustomerServiceActivity.Companion).start(this)
            if (mCoupon?.isExpressType()==true){
                Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_express_ai_customer", null)
            } else if (mCoupon?.isPassType()==true){
                Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_pass_ai_customer", null)
            }else{
                Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_ai_customer", null)
            }
        }

        findViewById<TicketDatePickerMenuView>(R.id.date_picker)
            .setOnConfirmClickListener(object :
                TicketDatePickerMenuView.OnDatePickerListener {
                override fun onConfirm(date: IntArray) {
                    // Joins the first three array elements with hyphens and parses the result with
                    // the yyyy-MM-dd pattern. The date view is then updated, so both views show
                    // the same choice.
                    visitDate = DateHelper.instance.b(
                       date[0].toString() + "-" + date[1] + "-" + date[2], "yyyy-MM-dd"
                    )
                    findViewById<CouponExchangeDateView>(R.id.exchange_specify_date_view)?.setDateViewChoose(visitDate)
                }

                override fun onDateChanged(date: IntArray) {
                       // Uses request code 1, so setupView stores the month's amounts and
                       // refreshes the picker's marks.
                       requestTicketAmount(
                           1,
                           TicketModeUtils.Companion.getNowMonth(date, 0),
                           TicketModeUtils.Companion.getNowYear(date, 0)
                       )
                }

                override fun onOpen() {
                               // The picker overlays the title bar, so the keyboard is hidden and
                               // the bar made transparent while it is open.
                               AppNative.hideKeyboard(this@CouponExchangeOrderActivity)
                               setTransparentImmersionBar(findViewById(R.id.titleBar))
                               }

                override fun onClose() {
                    // Restores the same bar style and keyboard mode that initView sets.
                    setWhiteImmersionBar(findViewById(R.id.titleBar))
                    setKeyboardMode()
                }
            })

        findViewById<AppTextView>(R.id.exchange).onClickView {
           // Checks run in this order: date (only for isNoDate coupons), then guest, then
           // contacts. Only when all pass is the captcha check sent.
           if (mCoupon?.isNoDate()==true&&visitDate==null){
                       ToastUtils.showRes(R.string.choose_visit_date)
               return@onClickView
           }
          if (selectedGuest==null){
              ToastUtils.showRes(R.string.choose_visit_guest)
              return@onClickView
          }
            if (ContactUtil.isCanSaveOrder(findViewById<OrderContactsView>(R.id.order_edit_contacts))) {
                submitCaptchaList()
            }
        }
    }

    /**
     * Requests the ticket amounts of the given month; [type] is the request code.
     */
    private fun requestTicketAmount(type:Int,month: String,year:String){
        BuglyLog.e("\u65e5\u5386\u6708\u4efd", "month:$month - year:$year")
        val p = CouponTicketAmountRequest()
        p.id = mCoupon?.ticket_id ?:""
        p.user_coupon_id = detailId
        p.month = month
        p.year = year
        // The request's own type stays 3 whatever request code is passed; the parameter only
        // routes the response.
        p.type = 3
        p.visitation_date = mCoupon?.visitation_date
        p.type_code = mCoupon?.code
        p.unique_code =mCoupon?.unique_code
        p.receive_date = mCoupon?.receiveDate
        // The response returns to setupView under the same request code.
        fetchData(type,false, ApiClient.getApi().getCouponTicketAmount(p))
    }

    /**
     * Builds a new single-entry list with detailId and the "ticket" kind on each call. The same
     * shape goes into both the captcha check and the order request.
     */
    private fun buildRcList(): MutableList<OpenCaptcha> {
        val list: MutableList<OpenCaptcha> = ArrayList()
        list.add(
            OpenCaptcha(
                0,
                null, null, null,
                detailId,
                "ticket"
            )
        )
        return list
    }

    private fun submitCaptchaList() {
        val rcList = OpenCaptchaList()
        rcList.rc_list = buildRcList()
        // Code 18 routes the answer to the matching branch of submitSucess.
        submitData(18, ApiClient.getApi().checkOpenCaptcha(rcList))
    }

    /**
     * Filled by the captcha view's callback. They stay "" when no captcha is needed and are sent
     * as they are.
     */
    private var captchaTicket: String = ""
    private var captchaRandStr: String = ""
    /**
     * Kept after submission so submitSucess can read the total price and tickets for reporting.
     */
    private var orderRequest: OrderRequest? = null
    /**
     * Both branches build the same request. In the captcha branch it is built only inside the
     * success callback, so the ticket and rand string just received are included. The guest id
     * falls back to "" when no guest is selected. The order goes out under code 0.
     */
    private fun submitOrderRequest() {
        if (needCaptcha) {
            findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_edit_pay1)?.show(this, { ticket, randStr ->
                    this@CouponExchangeOrderActivity.captchaTicket = ticket
                    this@CouponExchangeOrderActivity.captchaRandStr = randStr
                orderRequest = getOrderRequest(
                    mCoupon,
                    playDate,
                    arrayListOf(selectedGuest?.id ?:""),
                    findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactName(),
                    findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactPhone(),
                    findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactEmail(),
                    buildRcList(),
                    captchaTicket,
                    captchaRandStr
                )
                orderRequest?.let {
                    // Submission happens only once the captcha callback fires; the empty second
                    // lambda does nothing.
                    submitData(0, ApiClient.getApi().submitOrder(it))
                }
                },
                {},
                true, false, true
            )
        } else {
            orderRequest = getOrderRequest(
                mCoupon,
                playDate,
                arrayListOf(selectedGuest?.id ?:""),
                findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactName(),
                findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactPhone(),
                findViewById<OrderContactsView>(R.id.order_edit_contacts).getOrderContactEmail(),
                buildRcList(),
                captchaTicket,
                captchaRandStr
            )
            orderRequest?.let {
                submitData(0, ApiClient.getApi().submitOrder(it))
            }
        }
    }

    override fun setupView(requestCode: Int, isEmptyData: Boolean, response: BaseResponse) {
        when (requestCode) {
            // Code 1 comes from picker month changes and touches the manager and picker only when
            // data is present.
            1 -> {
                val resp = response as? TicketAmountResponse
                resp?.data?.let {
                    TicketCalendarManager.getInstance().setAmountData(it)
                    findViewById<TicketDatePickerMenuView>(R.id.date_picker).refreshSchemeDate()
                }
            }

            // Code 2 comes from the initial load. It stores the data even when null, then
            // re-applies visitDate so the date view redraws against the new amounts.
            2 -> {
                 TicketCalendarManager.getInstance().setAmountData(
                     (response as? TicketAmountResponse)?.data
                 )
                findViewById<CouponExchangeDateView>(R.id.exchange_specify_date_view)?.setDateViewChoose(visitDate)
            }
        }
    }

    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        super.submitSucess(requestCode, response)
        when (requestCode) {
            // The whole success path runs only when the order response has data.
            0 -> (response as OrderResponse).data?.let {
                trackExchangeConfirm(true)
                // Reporting to NativeOrderBridge is skipped entirely when no request was built.
                if (orderRequest!=null) {
                    val value = NativeOrderBridge.instance.d(orderRequest!!.total_price)
                    val order = NativeOrderBridge.instance.a(it.data, value, "CNY")
                    if (orderRequest!=null) {
                        for (ticket in orderRequest!!.ticket ?: emptyList()) {
                            // Each ticket's category is derived from the coupon type and the
                            // ticket's own type, each defaulting to "".
                            val ta: String = NativeOrderBridge.instance.b(mCouponType?:"")
                            val ti: String = NativeOrderBridge.instance.b(ticket.ticket_type?:"")
                            val category: String = NativeOrderBridge.instance.a(ta, ti)
                            NativeOrderBridge.instance.a(
                                order,
                                ticket.id?:"",
                                category,
                                ticket.name?:"",
                                NativeOrderBridge.instance.d(ticket.price),
                                NativeOrderBridge.instance.a(ticket.quantity)
                            )
                        }
                    }
                    // A missing ciam_id is passed as "".
                    val ciam_id = LoginManager.getInstance().getUserInfo().ciam_id?:""
                    NativeOrderBridge.instance.a(ciam_id, order)
                }
                // Posted before leaving so other subscribers can reload their coupon data.
                EventBus.getDefault().post(RefreshDataEvent())

                ToastUtils.showRes(R.string.coupon_exchange_success)
                PayResultSuccessActivity.start(
                    this,
                    it.data,
                    "0",
                    TicketType2.COUPONEXCHANGE.getType()
                )
                // Closes this screen so going back does not return to an already submitted form.
                finish()
            }

            18 -> {
                // A returned data value of 1 means a captcha must be solved before the order is
                // sent. If the response is not a BaseResponse2, or its data is not an OpenCaptcha,
                // the cast throws.
                needCaptcha = ((response as? BaseResponse2<*>)?.data as OpenCaptcha).data == 1
                // The order is submitted whatever the captcha flag is; the flag only decides
                // whether the captcha view comes first.
                submitOrderRequest()
            }
        }
    }

    /**
     * Delivered on the main thread and forwarded to the guest view, which owns the guest list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestUpdateEvent(event: GuestDataHolder?) {
        findViewById<OrderCouponGuestView>(R.id.order_guest_view)?.updateGuest(event)
    }

    /**
     * GuestDeleteEvent is an import alias of TokenHolder, so that is the event type this receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestDeleteEvent(event: GuestDeleteEvent?) {
        findViewById<OrderCouponGuestView>(R.id.order_guest_view)?.onGuestRemoved(event)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 200 with data is handled, and requestCode is ignored. Any screen
        // returning 200 with a "requestResult" list therefore feeds the guest view.
        when (resultCode) {
            200 -> if (data != null) {
                val requestResult: ArrayList<GuestListResponse.GuestListData> =
                    data.getSerializableExtra("requestResult") as ArrayList<GuestListResponse.GuestListData>
                findViewById<OrderCouponGuestView>(R.id.order_guest_view).onGuestsSelected(
                    requestResult,{})
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open date picker first; only a second press leaves the screen.
        if (findViewById<TicketDatePickerMenuView>(R.id.date_picker).isOpened()) {
            findViewById<TicketDatePickerMenuView>(R.id.date_picker).hide()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause(){
        super.onPause()
        // Paired with the call in onResume, so each visit logs an appear and a disappear.
        trackArrive(false)
    }

    override fun onResume(){
        super.onResume()
        // Reset the scroll position once the layout has settled
        findViewById<NestedScrollView>(R.id.order_edit_nested_scroll_view)?.let { view ->
            view.postDelayed({ view.scrollTo(0, 0) }, 100)
        }

        trackArrive(true)
    }

    private fun trackArrive(appear:Boolean) {
        // Uses the same express, then pass, then generic order as the customer-service click.
        if (mCoupon?.isExpressType() == true) {
             Analytics.INSTANCE.a(
                this,
                "arrive_gift_coupon_exchange_express",
                appear
            )
        } else if (mCoupon?.isPassType() == true) {
           Analytics.INSTANCE.a(
                this,
                "arrive_gift_coupon_exchange_pass",
                 appear)
        } else {
            Analytics.INSTANCE.a(
                this,
                "arrive_gift_coupon_exchange",
                appear)
        }
    }

    /**
     * The express and pass checks are separate ifs, and the generic event is always sent. An
     * express coupon therefore logs two events, and a coupon matching both checks logs three. Pass
     * events use the key "title" and the generic one uses "ticket_type" where the others use
     * "ticket_title" or "order_type". It is called with true on order success and false on an
     * order error.
     */
    private fun trackExchangeConfirm(isSuccess:Boolean) {
        if (mCoupon?.isExpressType() == true) {
            Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_express_confirm", "",
                 mapOf(
                    "ticket_title" to mCoupon?.ticket_age_type_name,
                    "play_date" to playDate,
                    "order_type" to mCoupon?.ticket_type_name,
                    "id_card" to selectedGuest?.id,
                    "exchange_result" to if(isSuccess) "\u5151\u6362\u6210\u529f" else "\u5151\u6362\u5931\u8d25",
                ), false, false)
        }
        if (mCoupon?.isPassType() == true) {
            Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_pass_confirm", "",
                 mapOf(
                    "title" to mCoupon?.ticket_age_type_name,
                    "play_date" to playDate,
                    "order_type" to mCoupon?.ticket_type_name,
                    "id_card" to selectedGuest?.id,
                     "exchange_result" to if(isSuccess) "\u5151\u6362\u6210\u529f" else "\u5151\u6362\u5931\u8d25",
                ), false, false)
        }
            Analytics.INSTANCE.onEvent("click_gift_coupon_exchange_confirm", "",
                 mapOf(
                    "ticket_title" to mCoupon?.ticket_age_type_name,
                    "play_date" to playDate,
                    "ticket_type" to mCoupon?.ticket_type_name,
                    "id_card" to selectedGuest?.id,
                     "exchange_result" to if(isSuccess) "\u5151\u6362\u6210\u529f" else "\u5151\u6362\u5931\u8d25",
                ), false, false)
    }


    /**
     * This runs for every request code; only a failed order submission is recorded as a failed
     * exchange.
     */
    override fun netError2(needChooseSene: Boolean, requestCode: Int, code: Int, errorMessage: String) {
        super.netError2(needChooseSene, requestCode, code, errorMessage)

        if (requestCode == 0) trackExchangeConfirm(false)
        // Every failed request shows its server message, including calendar loads and the captcha
        // check.
        ToastUtils.showMessage(errorMessage)
    }

    override fun requestData(showLoading:Boolean) {
        // Only isNoDate coupons need calendar amounts up front; this loads the current month under
        // code 2.
        if (mCoupon?.isNoDate()==true){
                requestTicketAmount(2, TicketModeUtils.Companion.getNowMonth(0), TicketModeUtils.Companion.getNowYear(0))
        }
    }


    override fun retriveIntent() {
        // Clears amounts left in the shared singleton by a previous screen before this one loads
        // its own.
        TicketCalendarManager.getInstance().clear()
    }

    override fun reSubmitData() {
        // A retry reloads the data rather than resending the last submission.
        requestData(true)
    }
}
