/*
 * Runs a checkout screen for renewing a pass for one guest: it shows the ticket, guest and price
 * passed in through intent extras, lets the user pick coupons, recalculates the total and submits
 * the order. Each network call goes through submitData with an integer request type, and
 * submitSucess branches on that type: 10 loads the coupon count when the view is built, 1 returns
 * a new cart calculation after coupons are chosen, 18 answers whether a captcha is needed, and 0
 * returns the created order. Pressing the pay button sends request 18, and setPayContent then
 * sends request 0, either at once or after the captcha view returns its values. A successful order
 * opens PaymentActivity and closes this screen, and a FinishOrderEdit event on the event bus also
 * closes it.
 */
package com.torbetix.app.member.pass

import android.content.Context
import android.content.Intent
import android.view.View
import app.alarm.ToastUtils
import app.extensions.extra
import app.extensions.launchActivity
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.pass.analytics.PassEventTracker
import app.util.AppNative
import app.util.crypto.CipherUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.UsercouponCountRequest
import com.torbetix.app.couponmall.model.UsercouponCountResponse
import com.torbetix.app.guest.widget.SelectGuestNumView
import com.torbetix.app.order.edit.ChooseCouponActivity
import com.torbetix.app.order.edit.model.OrderRequest
import com.torbetix.app.order.edit.model.OrderResponse
import com.torbetix.app.order.edit.model.UsercouponTicketResponse
import com.torbetix.app.order.edit.widget.ChooseCouponView
import com.torbetix.app.order.edit.widget.OrderTicketView
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishOrderEdit
import com.torbetix.app.ticket.model.CalcCouponBean
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RenewalOrderEditActivity : NetworkTempleteActivity() {
    /**
     * These keys must match the ones written by launch in the companion object; when a key is
     * absent, the delegate falls back to the given default or null.
     */
    private val guestInfo by extra<TicketDetailResponse.CardGuestInfo?>("guestInfo")
    private val ticketId by extra("ticketId", "")
    private val ticketName by extra("ticketName", "")
    private val mTicketLists by extra<ArrayList<Ticket>?>("PARAM_TICKETS")
    /**
     * This is the calculation made before the screen opened; cartData starts as a copy of it and
     * is replaced by each later calculation result, and the price display and order request read
     * cartData.
     */
    val mCartCalculationData by extra<CartCalculationResponse.CartCalculationData?>("cartCalculationData")
    /**
     * Decides the ticket type handed to PaymentActivity: the year ticket type when true, the
     * seasonal ticket type otherwise.
     */
    val isYear by extra("isYear", true)
    val oldTicketCode by extra("oldTicketCode", "")
    private val titleDetailData by extra<TicketDetailResponse.TicketTypesInfo?>("titleDetailData")
    /**
     * Copied from titleDetailData in initView and sent with the coupon count and calculation
     * requests; it stays null when no title detail was passed.
     */
    private var bizId: String? = null
    /**
     * Set from the answer to request 18; setPayContent reads it to decide whether the order goes
     * out directly or only after the captcha view completes.
     */
    private var needCaptcha = false

    private val expirationDate by extra("expirationDate", "")

    private var cartData: CartCalculationResponse.CartCalculationData? = null
    private var netDateUsercouponCountResponse: UsercouponCountResponse.UsercouponCountData? = null
    /**
     * cbTicket and randStr keep the values from the last captcha callback for the life of the
     * screen; an order request attaches them only when both are non-empty.
     */
    private var cbTicket = ""
    private var randStr = ""

    /**
     * Rebuilt from mChooseCoupon each time the coupon page returns, and sent in both the
     * calculation request and the order request.
     */
    private val calcCoupons = ArrayList<CalcCouponBean>() //发起试算的优惠券集合

    //已选的优惠券集合
    private var mChooseCoupon: ArrayList<UsercouponTicketResponse.UsercouponTicketModel> =
        ArrayList<UsercouponTicketResponse.UsercouponTicketModel>()


    override fun getLayoutId(): Int = R.layout.activity_renewal_order_edit

    override fun initView() {
        setWhiteImmersionBar(findViewById<TitleBar>(R.id.order_edit_tb))
        mLoadingView = findViewById(R.id.order_loading)
        // cartData must be set before initDetailMenu runs below, because that method reads it for
        // the total price.
        cartData = mCartCalculationData
        bizId = titleDetailData?.bizId

        //标题行
        findViewById<TitleBar>(R.id.order_edit_tb).apply {
            setBackIconBlack()
            setServiceIcon(false) {}
        }

        //日期行
        findViewById<OrderTicketView>(R.id.order_ticket_view_info).bindValidTickets(
            ticketName, mTicketLists, AppNative.getString(R.string.under_order_valid_tip)
        )

        //初始化底部栏和详情栏
        initDetailMenu()

        // The guest type picks which one of the three counts is set to 1: the first for "child",
        // the second for "adult" and the third for "senior".
        guestInfo?.let { guestBean ->
            when (guestBean.guest_type) {
                "adult" -> {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                        0, 1, 0,
                    )
                }

                "child" -> {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                        1, 0, 0,
                    )
                }

                "senior" -> {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                        0, 0, 1,
                    )
                }

                "guest" -> {
                    // "guest" sets all three counts to zero; any other guest_type leaves the count
                    // view as laid out, while the name and id below are still filled.
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                        0, 0, 0,
                    )
                }
            }
            findViewById<AppTextView>(R.id.item_guest_vertical_name).text = guestBean.name
            // The id number is shown only after passing through CipherUtils.mask, not as the raw
            // id_card value.
            findViewById<AppTextView>(R.id.item_guest_vertical_id).text =
                CipherUtils.mask(guestBean.id_card, "YOUR_ID_CARD_KEY")
        }

        // Request type 10; its result fills netDateUsercouponCountResponse, which the coupon view
        // shows and whose hasNeedGovIdCoupon flag is passed to the coupon page.
        submitData(
            10, ApiClient.getApi().getUsercouponCount(buildCouponCountRequest())
        )
    }

    override fun initListener() {
        // The request is rebuilt on every tap, and the current selection is passed along; the
        // chosen coupons come back through onActivityResult.
        findViewById<ChooseCouponView>(R.id.choose_coupon_view).setGotoCouponAction {
            ChooseCouponActivity.start(
                this,
                buildCouponCountRequest(),
                mChooseCoupon,
                netDateUsercouponCountResponse?.hasNeedGovIdCoupon
            )
        }

        // 绑定 bottomTotalView 监听

        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.apply {
            // Expanding binds the latest cartData into the detail menu, and collapsing closes it;
            // if cartData is null, the menu is not bound but the bottom view is still marked
            // expanded.
            setDetailClickListener { expanded ->
                this@RenewalOrderEditActivity.findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(
                    expanded
                )
                if (expanded) {
                    cartData?.let { data ->
                        this@RenewalOrderEditActivity.findViewById<TicketDetailMenuView>(R.id.order_edit_detail).bindCartData(data)
                    }
                } else {
                    this@RenewalOrderEditActivity.findViewById<TicketDetailMenuView>(R.id.order_edit_detail).closeMenu()
                }
            }
        }

        // 绑定 bottomTotalView 监听
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setSureClickWithLogin {
            verifyAndSubmit()
        }
    }

    /**
     * Called from initView and again after every calculation result, so the bottom total follows
     * the newest cartData; each call sets the menu's state listener again.
     */
    private fun initDetailMenu() {
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.apply {
            setSureEnable(true)
            setSureText(getString(R.string.order_edit_pay))
            // A null total_price shows "0.00"; when cartData itself is null, totalPrice is left as
            // it was, and verifyAndSubmit later reads that value.
            cartData?.let { totalPrice = it.total_price ?: "0.00" }
        }

        findViewById<TicketDetailMenuView>(R.id.order_edit_detail).setOnStateChangeListener(
            object : TicketDetailMenuView.OnStateChangeListener {
                // Opening hides the keyboard, marks the bottom bar expanded, makes the title bar
                // transparent and hides the pay line; onClose reverses each of these, so the bar
                // and the menu stay in step when the menu closes by itself.
                override fun onOpen() {
                    AppNative.hideKeyboard(this@RenewalOrderEditActivity)
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(
                        true
                    )
                    setTransparentImmersionBar(findViewById<TitleBar>(R.id.order_edit_tb))
                    findViewById<View>(R.id.order_pay_line).visibility = View.GONE
                }

                override fun onClose() {
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(
                        false
                    )
                    findViewById<View>(R.id.order_pay_line).visibility = View.VISIBLE
                    setWhiteImmersionBar(findViewById<TitleBar>(R.id.order_edit_tb))
                    setKeyboardMode()
                }
            })
    }

    /**
     * 1.验证价格,价格为0时,不请求校验接口,提示价格错误
     * 2.请求校验接口(是否需要验证码),再请求订单提交接口或弹出验证码
     */
    private fun verifyAndSubmit() {
        // Only the exact strings "0.00" and "0" count as zero: "0.00" shows the price error toast
        // and sends nothing, while "12.50" starts the captcha check as request type 18.
        val price = findViewById<TicketBottomTotalView>(R.id.bottom_total_view).totalPrice
        if (price != "0.00" && price != "0") {
            val openCaptchaList =
                OpenCaptchaList().apply { rc_list = buildCaptchaList() }
            submitData(
                18, ApiClient.getApi().checkOpenCaptcha(openCaptchaList)
            )
        } else {
            ToastUtils.show(AppNative.getString(R.string.error_price_tips))
        }
    }

    //优惠券页面回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10000 with data is handled; any other result leaves the current coupon
        // selection and total unchanged.
        if (resultCode == 10000 && data != null) {
            //选中优惠券的回调
            data.getBundleExtra("bundle")?.let {
                mChooseCoupon = it.getSerializable("data") as ArrayList<UsercouponTicketResponse.UsercouponTicketModel>
                // Both branches clear calcCoupons first, and the calculation below runs even for
                // an empty selection, so removing every coupon recalculates the total with no
                // coupons.
                if (mChooseCoupon.isEmpty()) {                                          //无优惠券
                    calcCoupons.clear()
                } else {                                                                //转换参数结构
                    calcCoupons.clear()
                    mChooseCoupon.forEach {
                        // Each selected coupon becomes one CalcCouponBean, with receiveDate taken
                        // from create_time; for example, two chosen coupons give a list of two
                        // beans in the same order.
                        calcCoupons.add(CalcCouponBean().apply {
                            code = it.code
                            unique_code = it.unique_code
                            receiveDate = it.create_time
                        })
                    }
                }
                //发起试算
                requestCalculation(calcCoupons)
            }
        }
    }

    /**
     * 收到结束订单编辑事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail(event: FinishOrderEdit?) {
        finish()
    }

    override fun setupView(requestType: Int, pageLoad: Boolean, response: BaseResponse) {
    }

    // 请求参数
    private fun buildCouponCountRequest(): UsercouponCountRequest {
        return UsercouponCountRequest().apply {
            // This loop also changes the shared Ticket objects: each one's guest_ids is replaced
            // by a one-item list holding the guest id, or "" when there is no guest. The
            // calculation request later sends these same tickets.
            mTicketLists?.forEach { ticket ->
                this.ticket_type_ids.add(ticket.id ?: "")
                ticket.guest_ids = arrayListOf()
                ticket.guest_ids?.add(guestInfo?.id ?: "")
            }
            ticket = mTicketLists
            old_ticket_code = oldTicketCode
            bizId = this@RenewalOrderEditActivity.bizId
        }
    }

    override fun requestData(pageLoad: Boolean) {

    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Request type 1 sends the same ticket list, old ticket code and bizId as the coupon count,
     * together with the given coupons.
     */
    private fun requestCalculation(coupons: ArrayList<CalcCouponBean>?) {
        submitData(
            1, ApiClient.getApi().getCartCalculation(Calculation().apply {
                ticket = mTicketLists
                coupon = coupons
                old_ticket_code = oldTicketCode
                bizId = this@RenewalOrderEditActivity.bizId
            })
        )
    }

    private fun buildCaptchaList(): List<OpenCaptcha> {
        // Only the first ticket's id is used, and it is null when the list is null or empty; the
        // result always holds exactly one entry, tagged "ticket".
        val ticketId = mTicketLists?.firstOrNull()?.id
        return arrayListOf(
            OpenCaptcha(0, null, null, null, ticketId, "ticket"),
        )
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)
        when (requestType) {
            0 -> {
                // If the response is not an OrderResponse or has no data, nothing happens and the
                // screen stays open.
                val orderResponse = response as? OrderResponse
                orderResponse?.data?.let {
                    PaymentActivity.Companion.start(
                        this,
                        it.data,
                        if (isYear) {
                            TicketType2.YEAR_TICKET.type
                        } else {
                            TicketType2.SEASONAL_TICKET.type
                        },
                        false, false, true,
                        null
                    )
                    finish()
                }
            }

            1 -> {
                (response as CartCalculationResponse).data?.let {
                    cartData = it
                    initDetailMenu()
                    findViewById<ChooseCouponView>(R.id.choose_coupon_view)?.updateCouponInfo(
                        netDateUsercouponCountResponse,
                        calcCoupons,
                        it.coupon_discounts
                    )
                }
            }

            10 -> {
                // At this point calcCoupons is usually empty, and no discounts are passed, so the
                // view shows only the available coupon count.
                netDateUsercouponCountResponse = (response as UsercouponCountResponse).data
                findViewById<ChooseCouponView>(R.id.choose_coupon_view)?.updateCouponInfo(
                    netDateUsercouponCountResponse,
                    calcCoupons, null
                )
            }

            18 -> {
                val data = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                // A captcha is required only when the returned value equals 1; any other value
                // lets setPayContent submit the order directly.
                needCaptcha = data.data == 1
                setPayContent()
            }
        }
    }

    fun setPayContent() {
        // The order detail holds a single entry built from the first ticket alone, with guest_ids
        // set to the guest id or "".
        val detailData = arrayListOf<OrderRequest.OrderDetailData>()
        val tmp = OrderRequest.OrderDetailData().apply {
            guest_ids = arrayListOf(guestInfo?.id ?: "")
            id = mTicketLists?.firstOrNull()?.id
            name = mTicketLists?.firstOrNull()?.name
            price = mTicketLists?.firstOrNull()?.price
            quantity = mTicketLists?.firstOrNull()?.quantity
            ticket_type = mTicketLists?.firstOrNull()?.ticket_type
            visit_start_time = mTicketLists?.firstOrNull()?.visit_start_time
            visit_end_time = mTicketLists?.firstOrNull()?.visit_end_time
        }
        detailData.add(tmp)

        // Two tracking events with the same product and discount fields, differing only in event
        // name, are sent before submission, whether or not a captcha follows.
        PassEventTracker.INSTANCE.trackPassDiscount("click_pass_renew_order_submit",
            titleDetailData?.product_code,
            titleDetailData?.ticket_type_name,
            cartData?.order_discounts,
            cartData?.total_price,
            cartData?.total_discounts)

        PassEventTracker.INSTANCE.trackPassDiscount("click_pass_renew_order_submit_f",
            titleDetailData?.product_code,
            titleDetailData?.ticket_type_name,
            cartData?.order_discounts,
            cartData?.total_price,
            cartData?.total_discounts)

        // The direct path still attaches cbTicket and randStr when an earlier captcha round left
        // both non-empty.
        if (!needCaptcha) {
            submitData(
                0, ApiClient.getApi().submitOrder(OrderRequest().apply {
                    coupon = calcCoupons
                    ticket = detailData
                    total_price = cartData?.total_price ?: "0.00"
                    ticket_id = this@RenewalOrderEditActivity.ticketId
                    renewal_equity_id = cartData?.renewal_equity_id
                    old_ticket_code = oldTicketCode
                    rc_list = buildCaptchaList()
                    if (cbTicket.isNotEmpty() && randStr.isNotEmpty()) {
                        cbticket = cbTicket
                        randstr = randStr
                    }
                })
            )
        } else {
            // The success callback stores the captcha values in the fields and then sends the same
            // order request as the direct path; the second callback is empty, so dismissing the
            // captcha submits nothing and leaves the screen open.
            findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_edit_pay2)?.show(
                this,
                { tickets, randStr ->
                    cbTicket = tickets
                    this.randStr = randStr
                    submitData(
                        0, ApiClient.getApi().submitOrder(OrderRequest().apply {
                            coupon = calcCoupons
                            this.ticket = detailData
                            total_price = cartData?.total_price ?: "0.00"
                            ticket_id = this@RenewalOrderEditActivity.ticketId
                            renewal_equity_id = cartData?.renewal_equity_id
                            old_ticket_code = oldTicketCode
                            rc_list = buildCaptchaList()
                            if (cbTicket.isNotEmpty() && randStr.isNotEmpty()) {
                                cbticket = cbTicket
                                this.randstr = randStr
                            }

                        })
                    )
                },
                {},
                true, true, true
            )
        }
    }

    companion object {
        fun launch(
            context: Context?,
            ticketId: String?,
            ticketName: String?,
            guestInfo: TicketDetailResponse.CardGuestInfo?,
                                ticketList: ArrayList<Ticket>?,
                                cartCalculationData: CartCalculationResponse.CartCalculationData?,
                                isYear:Boolean,
            oldTicketCode: String?,
            titleDetailData: TicketDetailResponse.TicketTypesInfo?,
            expirationDate: String?,
        ) {
            // With a null context nothing is launched; each key written here is read back by a
            // matching extra delegate at the top of the class.
            if (context != null) {
                launchActivity(
                    context,
                    RenewalOrderEditActivity::class.java,
                    "ticketId" to ticketId,
                    "ticketName" to ticketName,
                    "guestInfo" to guestInfo,
                    "PARAM_TICKETS" to ticketList,
                    "cartCalculationData" to cartCalculationData,
                    "isYear" to isYear,
                    "oldTicketCode" to oldTicketCode,
                    "titleDetailData" to titleDetailData,
                    "expirationDate" to expirationDate
                )
            }
        }
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_pass_renew_order_submit"
    }
}
