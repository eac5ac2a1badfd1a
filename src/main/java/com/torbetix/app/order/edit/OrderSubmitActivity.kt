/*
 * Collects what a packaged-product order needs and submits it. The package, its products, dates
 * and starting price all come from intent extras. It shows the products and builds a Ticket per
 * ticket-type product, and guest pickers, coupon picks and contacts then feed one shared
 * OrderSubmitRequest. Network calls go through submitData with an integer key (10 coupon count, 1
 * repricing, 18 captcha check, 2 order submit), and submitSucess switches on the same key to
 * continue the flow. Paying runs a fixed order: zero-price check, guest collection, contact
 * validation, captcha check, optional captcha, then submission and the payment screen.
 */
package com.torbetix.app.order.edit

import android.content.Intent
import android.view.View
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.UsercouponCountRequest
import com.torbetix.app.couponmall.model.UsercouponCountResponse
import com.torbetix.app.order.edit.model.ContactUtil
import com.torbetix.app.order.edit.model.DatesInfo
import com.torbetix.app.order.edit.model.GuestIdsInfo
import com.torbetix.app.order.edit.model.GuestListResponse.GuestListData
import com.torbetix.app.order.edit.model.OrderSubmitRequest
import com.torbetix.app.order.edit.model.OrderSubmitResponse
import com.torbetix.app.order.edit.model.UsercouponTicketResponse.UsercouponTicketModel
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishOrderEdit
import com.torbetix.app.packet.model.PackagePriceResponse
import com.torbetix.app.packet.model.PacketDetailResponse
import com.torbetix.app.ticket.model.CalcCouponBean
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketType
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.login2.LoginManager
import app.model.guest.GuestDataHolder
import app.model.guest.TokenHolder
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.packet.format.PackageOrderTracker
import app.packet.format.PackageTypes
import app.util.AppNative
import app.util.DateHelper
import app.util.KeyboardUtils
import app.util.NativeOrderBridge
import kotlinx.android.synthetic.main.activity_order_submit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 打包商品——订单提交 Activity
 */
class OrderSubmitActivity : NetworkTempleteActivity() {
    /** 订单详情页面不需要自己请求网络数据 **/
    override fun requestData(force: Boolean) {}
    override fun setupView(type: Int, force: Boolean, response: BaseResponse) {}
    override fun onCdpArriveEventId(): String? = "arrive_package_order_submit"

    override fun getLayoutId(): Int {
        return R.layout.activity_order_submit
    }

    /**
     * Coupon-count result from request 10; it is passed to every coupon view update and supplies
     * hasNeedGovIdCoupon to the coupon picker.
     */
    private var netDateUsercouponCountResponse: UsercouponCountResponse.UsercouponCountData? = null
    /**
     * Starts as the detail passed in by the caller and is replaced by each repricing response, so
     * the submitted price and the detail panel follow the latest coupon choice.
     */
    private var mCurrentTicketDetail: CartCalculationResponse.CartCalculationData? = null

    private val mName by extraOf<String>("PARAM_NAME")
    private val mTicketID by extraOf<String>("id")
    private val mPackageID by extraOf<String>("param_package_id")
    private val mTicketType by extraOf<String>("PARAM_TICKET_TYPE")
    private val mProducts by extraOf<ArrayList<PacketDetailResponse.ProductInfoItem>>("PARAM_PRODUCTION_INFO")
    private val mCheckInDate by extraOf<String>("PARAM_CHECK_IN_DATE")
    private val mVisitStartDate by extraOf<String>("PARAM_VISIT_START_TIME")
    private val mPackageCode by extraOf<String>("param_package_code")
    private val mDatesInfo by extraOf<ArrayList<DatesInfo>>("PARAM_DATES_INFO")
    private val mTicketDetail by extraOf<CartCalculationResponse.CartCalculationData>("PARAM_TICKET_DETAIL")
    private val isFromSearch by extraOfDefault("from_search", false)


    /**
     * Set when any product is a hotel; it changes contact validation and lets contact edits enable
     * the pay button.
     */
    private var hasOptionalContacts = false
    /**
     * Set when any product is a ticket; it shows the guest picker, starts the pay button disabled
     * and makes paying collect guests first.
     */
    private var haveTicket = false
    private var needCaptcha = false
    /**
     * Captcha values stay empty unless the captcha step supplies them in submitSucess; they are
     * copied into the request in submitOrder.
     */
    private var smsTicketCode = ""
    private var smsRandStr = ""
    /**
     * Filled in stages: ids and dates in initView, guest ids on pay, the rest in submitOrder.
     */
    private val submitRequest = OrderSubmitRequest()
    /**
     * Coupon codes sent for repricing and submission, rebuilt from mChooseCoupon whenever the
     * coupon picker returns.
     */
    private val calcCoupons = ArrayList<CalcCouponBean>()
    private var mChooseCoupon = ArrayList<UsercouponTicketModel>()
    /**
     * Tickets built from the ticket products in initView; buildCouponCountRequest also writes
     * selected guest ids into them.
     */
    private var tickets = ArrayList<Ticket>()


    override fun initView() {

        this.setWhiteImmersionBar(order_submit_tb)
        mLoadingView = this.order_loading
        setKeyboardMode()

        order_submit_tb.setServiceIcon(false, null)
        order_submit_tb.setBackIconBlack()

        order_submit_detail.setPacketName(mName)
        order_submit_packet.showPacketInfo(mName, mProducts, mDatesInfo)

        KeyboardUtils.listenSoftKeyboard(this) { opened, keyboardHeight ->
            if (opened) {
                order_submit_contacts.post {
                    //展开键盘时，滚至联系人信息
                    order_submit_nested_scroll_view.scrollY = order_submit_contacts.top
                }
            }
        }

        // Seeds the live price detail so the detail panel and submitted price work before any
        // repricing.
        mCurrentTicketDetail = mTicketDetail

        // One pass both builds tickets and sets the hotel/ticket flags; the flags must be final
        // before the guest view, contacts and bottom bar are set up below.
        mProducts?.forEach {
            if (PackageTypes.INSTANCE.isTicket(it.type)) {//过滤出门票
                val ticket = Ticket()
                // product_num is turned into a string because Ticket holds quantity as text.
                ticket.quantity = it.product_num.toString()
                ticket.id = it.product_code
                ticket.ticket_type = it.type

                //门票、快速票的子类型取自 product_briefing 下的 ticket_day
                if (it.type == "ticket") {
                    ticket.ticket_sub_type = it.product_briefing?.ticket_day
                }

                if (it.type == "express_ticket") {
                    ticket.ticket_sub_type = it.product_briefing?.ticket_day
                }

                // age_type is copied only when non-empty, so an empty value leaves the Ticket's
                // own default.
                if (!it.product_briefing?.age_type.isNullOrEmpty()) {
                    ticket.ticket_age_type = it.product_briefing?.age_type
                }



                tickets.add(ticket)

            }
            if (PackageTypes.INSTANCE.isHotel(it.type)) {
                //packages 有酒店需要出现联系人
                hasOptionalContacts = true
            }

            if (PackageTypes.INSTANCE.isTicket(it.type)) {
                haveTicket = true
            }

        }

        order_guest_view.visibility = if (haveTicket) View.VISIBLE else View.GONE

        // The first callback enables or disables the pay button as guest selection becomes valid;
        // the second rechecks government-id coupons against a newly chosen guest.
        if (haveTicket) {
            order_guest_view.bindData(mTicketType, tickets, { isEnable ->
                bottom_total_view.setSureEnable(isEnable)
            }) { guest ->
                handleGuestSelection(guest)
            }
        }

        if (hasOptionalContacts) {
            order_submit_contacts.setShowOptional(false)
        }

        //组装数据，提交订单时需要用到数据
        submitRequest.id = mTicketID
        submitRequest.product_id = mPackageID
        submitRequest.check_in_date = mCheckInDate?:""
        submitRequest.visit_start_time = mVisitStartDate?:""

        // Must run after the ticket loop because the pay button's initial state depends on
        // haveTicket.
        setupBottomTotal()

        val requestData = buildCouponCountRequest()
        // Initial coupon count uses whatever guests are selected at this point; its result only
        // updates the coupon view.
        submitData(10, ApiClient.getApi().getUsercouponCount(requestData))

    }

    /**
     * Each GuestIdsInfo pairs a ticket's product code with the selected guests' ids, and a guest
     * with a null id is sent as an empty string. Example: two tickets and guests A and B selected
     * give two entries, each with guests [A, B]. Called both at start-up and each time the coupon
     * picker opens, so the count follows the current guests.
     */
    fun buildCouponCountRequest(): UsercouponCountRequest {
        val request = UsercouponCountRequest()
        val mGuestIdsInfoList = ArrayList<GuestIdsInfo>()
        // Each ticket gets its own guestIds list, and a ticket's own guest_ids only gains ids it
        // does not already hold.
        tickets.forEach { item ->
            val guestIds = ArrayList<String>()
            order_guest_view?.selectGuestList?.forEach { guest ->
                val guestId = guest.id ?: ""
                if (item.guest_ids?.contains(guestId) != true) item.guest_ids?.add(guestId)
                guestIds.add(guestId)
            }
            val mGuestIdsInfo = GuestIdsInfo()
            mGuestIdsInfo.product_code = item.id
            // This assigns the per-ticket guestIds list.
            mGuestIdsInfo.guests = guestIds
            mGuestIdsInfoList.add(mGuestIdsInfo)
        }
        request.guest_ids = mGuestIdsInfoList
        // The request also carries the package code, name and dates from the intent extras.
        request.type = "2"
        request.check_in_date = mCheckInDate
        request.code = mPackageCode
        request.visit_start_time = mVisitStartDate
        request.name = mName
        return request
    }

    private fun setupBottomTotal() {
        //门票底部的 订单总价 相关绑定
        bottom_total_view?.run {
            //更新 结算按钮BUTTON 的文字
            setSureText(getString(R.string.order_edit_pay))

            //设置总价
            val priceInfo = mTicketDetail
            // The bottom bar starts from the caller's price; later refreshes use
            // mCurrentTicketDetail instead.
            setTotalPrice(priceInfo?.total_price ?: "0.00")


            // With tickets the button stays disabled until the guest view reports a valid
            // selection; without tickets it is usable at once.
            this.setSureEnable(!haveTicket)
        }

        //门票明细展开、收起时切换状态栏与分割线
        order_submit_detail.setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                AppNative.closeKeyboardAsync(this@OrderSubmitActivity)
                this@OrderSubmitActivity.setTransparentImmersionBar(order_submit_tb)
                order_pay_line.visibility = View.GONE
            }

            override fun onClose() {
                order_pay_line.visibility = View.VISIBLE
                this@OrderSubmitActivity.setWhiteImmersionBar(order_submit_tb)
                this@OrderSubmitActivity.setKeyboardMode()
            }

        })
    }

    /**
     * Called after each repricing; a response with no total shows "0.00".
     */
    private fun refreshTotalPrice() {
        bottom_total_view?.run {
            setSureText(getString(R.string.order_edit_pay))
            setTotalPrice(mCurrentTicketDetail?.total_price ?: "0.00")
        }
    }

    override fun initListener() {
        choose_coupon_view.setGotoCouponAction {
            // Passes the current coupon selection so the picker can show it, and a fresh guest
            // request so available coupons match the chosen guests.
            ChooseCouponActivity.start(this,buildCouponCountRequest(),mChooseCoupon,netDateUsercouponCountResponse?.hasNeedGovIdCoupon)
        }

        order_guest_view.setupAddGuestButton(this,  {
            PackageOrderTracker.INSTANCE.trackChooseVisitorsSubmit()
            // Passing null rechecks coupons against the whole selected guest list, not a single
            // guest.
            handleGuestSelection(null)
        })

        //有酒店时，联系人信息变化后可点击结算
        if (hasOptionalContacts) {
            order_submit_contacts?.setPayListener { _ ->
                bottom_total_view?.setSureEnable(true)
            }
        }

        // The detail panel opening also expands the bottom bar and hides the keyboard, then
        // closing restores the white status bar and keyboard mode.
        order_submit_detail.setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                bottom_total_view?.setDetailsExpanded(true)
                AppNative.closeKeyboardAsync(this@OrderSubmitActivity)
                this@OrderSubmitActivity.setTransparentImmersionBar(order_submit_tb)
                order_pay_line.visibility = View.GONE
            }

            override fun onClose() {
                bottom_total_view?.setDetailsExpanded(false)
                order_pay_line.visibility = View.VISIBLE
                this@OrderSubmitActivity.setWhiteImmersionBar(order_submit_tb)
                this@OrderSubmitActivity.setKeyboardMode()
            }
        })

        // The detail toggle binds the latest price detail only when opening; with no detail yet
        // the panel is opened without new data.
        bottom_total_view?.run {
            // 切换门票明细面板
            setDetailClickListener { isShow ->
                this.setDetailsExpanded(isShow)
                if (isShow) {
                    mCurrentTicketDetail?.let {
                        order_submit_detail.bindCartData(it)
                    }
                }else{
                    order_submit_detail.closeMenu()
                }
            }

            // 点击结算
            setSureClickWithLogin {
                val totalPriceStr = bottom_total_view.getTotalPrice()
                // Only the exact strings "0.00" and "0" block payment with a toast; any other
                // total goes on.
                if ((totalPriceStr.equals("0.00")) || (totalPriceStr.equals("0"))) {
                    ToastUtils.show(AppNative.getString(R.string.error_price_tips))
                }else{
                    if(haveTicket) {
                        //有门票时先收集购票人
                        order_guest_view?.saveOrder { list ->
                            val mGuestIdsInfoList = ArrayList<GuestIdsInfo>()
                            // Tickets with no guest ids are left out, so only tickets that have
                            // guests reach the request.
                            list.forEach {
                                val mGuest_ids = it.guest_ids
                                if (!mGuest_ids.isNullOrEmpty()) {
                                    val mGuestIdsInfo = GuestIdsInfo()
                                    mGuestIdsInfo.product_code = it.id
                                    mGuestIdsInfo.guests = it.guest_ids
                                    mGuestIdsInfoList.add(mGuestIdsInfo)
                                }
                            }
                            submitRequest.guest_ids = mGuestIdsInfoList

                            // Runs inside the saveOrder callback, so submission waits until the
                            // guest view hands back its list.
                            checkAndSubmitOrder()
                        }
                    }else{
                        //无门票直接提交订单
                        this@OrderSubmitActivity.checkAndSubmitOrder()
                    }
                }
            }
        }
    }

    /** 提交订单前校验联系人信息 **/
    fun checkAndSubmitOrder() {

        // Returns with no request when the contact form fails; hasOptionalContacts changes what
        // the check requires.
        if (!ContactUtil.isCanSaveOrder(order_submit_contacts, hasOptionalContacts)) {
            //表单验证未通过
            return
        }

        val requestData = OpenCaptchaList()
        // The captcha check sends the same single entry that submitOrder later puts into rc_list.
        requestData.rc_list = buildOpenCaptchas()
        submitData(18, ApiClient.getApi().checkOpenCaptcha(requestData))
    }

    /**
     * Reached only from the captcha step in submitSucess, either right away or after the captcha
     * callback has stored its ticket and random string.
     */
    fun submitOrder() {

        //快速票的 type 提交时转换为 express
        val mList = ArrayList<DatesInfo>()
        mDatesInfo?.forEach {
            // The type is changed on the DatesInfo objects from the intent extras themselves, so a
            // repeat submission finds "express" already set.
            if (it.type.equals("express_ticket")) {
                it.type = "express"
            }
             mList.add(it)
        }

        //组装数据，提交订单时需要用到数据
        submitRequest.cbticket = smsTicketCode
        submitRequest.randstr = smsRandStr
        submitRequest.rc_list = buildOpenCaptchas()
        submitRequest.coupon = calcCoupons
        // The submitted price is the latest repriced total, not the one shown at launch, and falls
        // back to "0.00".
        submitRequest.price = mCurrentTicketDetail?.total_price ?: "0.00"
        submitRequest.dates_info = mList
        submitRequest.user_info = OrderSubmitRequest.UserInfo(order_submit_contacts.orderContactName, order_submit_contacts.orderContactPhone, order_submit_contacts.orderContactEmail)

        submitData(2, ApiClient.getApi().submitPackageOrder(submitRequest))
    }

    /**
     * Clears all chosen coupons when the government-id match rule finds a conflict. Example: with
     * one guest whose id card is "X1" and a chosen coupon whose gov_id is "X1", needRefresh
     * becomes true, so coupons are dropped, a toast is shown and the price is requested again with
     * an empty coupon list. With no coupons chosen it returns at once.
     */
    private fun checkGuestIdCoupons(guest: GuestListData?) {

        if (mChooseCoupon.isEmpty()) {
            return
        }
        var needRefresh = false
        val guestCardIds = ArrayList<String>()

        if (guest == null) {
            order_guest_view?.selectGuestList?.forEach { guestInfo ->
                guestCardIds.add(guestInfo.id_card?.lowercase() ?: "")
            }
        } else {
            // For a single guest the id card is taken as is, while the list path above lower-cases
            // each one.
            guestCardIds.add(guest.id_card?: "" )
        }

        mChooseCoupon.forEach { couponItem ->
            if (couponItem.gov_id?.isNotBlank() == true) {
                if (guest == null) {
                    // Any coupon with a gov_id can set needRefresh. With no guest, the refresh
                    // fires when some coupon's gov_id matches none of the selected guests'
                    // lower-cased id cards.
                    needRefresh = needRefresh || !(guestCardIds.contains(couponItem.gov_id ?: ""))
                } else {
                    needRefresh = needRefresh || (guestCardIds.contains(couponItem.gov_id ?: ""))
                }
            }
        }

        if (needRefresh) {

            // Both lists are cleared together so the view and the repricing request agree that no
            // coupon is applied.
            mChooseCoupon.clear()
            calcCoupons.clear()

            choose_coupon_view?.updateCouponInfo(netDateUsercouponCountResponse, calcCoupons, null)
            ToastUtils.showRes(R.string.order_edit_no_guest_coupon)

            requestCouponPrice(calcCoupons)
        }

    }


    override fun submitSucess(type: Int, response: BaseResponse) {

        when (type) {
            18 -> { //反作弊
                // A response that is not a BaseResponse2 carrying an OpenCaptcha fails the cast
                // and throws here.
                val openCaptcha = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                // An OpenCaptcha data value of 1 means a captcha must be passed before submission;
                // any other value submits straight away.
                needCaptcha = (openCaptcha.data == 1)
                if (needCaptcha) {
                    cv_sms_code_open_view_order_tao?.show(
                        this,
                        { ticket, randStr ->
                            smsTicketCode = ticket
                            smsRandStr = randStr
                            // Submission happens only in the success callback; the second callback
                            // is empty, so that path leaves the order unsubmitted.
                            submitOrder()
                        },
                        {

                        },
                        true, false, true
                    )
                }else{
                    submitOrder()
                }
            }
            2 -> { //提交订单
                val data = (response as OrderSubmitResponse).data
                // A null payload logs a failed analytics event and stays on this screen.
                if (data != null) {

                    Analytics.INSTANCE.onEvent(
                        "buy_package_click_pay_d",
                        hashMapOf(
                            "order_id" to data.data,
                            "order_type" to "打包商品",
                            "status" to "成功",
                            "total_money" to bottom_total_view?.getTotalPrice(),
                            "period" to DateHelper.instance.e("yyyy/MM/dd", mCheckInDate),
                            "admissiontime" to DateHelper.instance.e("yyyy/MM/dd", mVisitStartDate)
                        )
                    )

                    val mPrice = NativeOrderBridge.instance.d(submitRequest.price)
                    val mOrder = NativeOrderBridge.instance.a(data.data, mPrice, "CNY")
                    NativeOrderBridge.instance.a(mOrder, submitRequest.id?:"", "打包商品", mName ?: "", mPrice, 1)
                    NativeOrderBridge.instance.a(LoginManager.getInstance().getUser().ciam_id ?: "", mOrder)

                    PackageOrderTracker.INSTANCE.trackPay("", bottom_total_view?.getTotalPrice())

                    // Opens payment with the new order id and the packet ticket type, and passes
                    // on whether the user came from search.
                    PaymentActivity.Companion.start(
                        this,
                        data.data,
                        TicketType2.PACKET.getValue(),
                        false, this.isFromSearch, false, false
                    )
                } else {
                    Analytics.INSTANCE.onEvent(
                        "buy_package_click_pay_d",
                        hashMapOf(
                            "order_id" to "",
                            "order_type" to "打包商品",
                            "status" to "失败",
                            "total_money" to bottom_total_view?.getTotalPrice()
                        )
                    )
                }

            }

            10 -> { //获取优惠券
                val data = (response as UsercouponCountResponse).data
                // Stored so later coupon updates and the coupon picker reuse the same count data.
                netDateUsercouponCountResponse = data
                //更新优惠券数据到视图
                choose_coupon_view?.updateCouponInfo(netDateUsercouponCountResponse, calcCoupons, null)
            }

            1 -> { //计算门票价格
                // A response with no data returns early and keeps the previous price and coupon
                // detail.
                val data = (response as CartCalculationResponse).data ?: return
                mCurrentTicketDetail = data
                refreshTotalPrice()
                //更新优惠券价格明细
                choose_coupon_view?.updateCouponInfo(netDateUsercouponCountResponse, calcCoupons, mCurrentTicketDetail?.coupon_discounts)
            }
            else -> {

            }

        }

    }

    private fun buildOpenCaptchas(): MutableList<OpenCaptcha> {
        val result = ArrayList<OpenCaptcha>()
        // One entry built from the ticket id and the ticket type mapped by
        // changeTicketTypeCaptcha; the other fields are left zero or null.
        val openCaptcha = OpenCaptcha(0, null, null, null, mTicketID, TicketType.INSTANCE.changeTicketTypeCaptcha(mTicketType))

        result.add(openCaptcha)
        return result
    }

    /**
     * Single entry point for guest changes from the view, the add button, activity results and
     * events, so coupon checks run the same way everywhere.
     */
    fun handleGuestSelection(guest: GuestListData? = null) {
        checkGuestIdCoupons(guest)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 200 carries a serialized guest list under "requestResult"; it replaces the
        // view's selection, enables paying and rechecks coupons.
        if (resultCode == 200) {
            data?.let {
                @Suppress("UNCHECKED_CAST")
                val userList = data.getSerializableExtra("requestResult") as ArrayList<GuestListData>
                order_guest_view.applyGuestList(userList)
                bottom_total_view.setSureEnable(true)
                handleGuestSelection(null)
            }
        } else if (resultCode == 10000 && data != null) {
            val bundle = data.getBundleExtra("bundle")
            if (bundle != null) {
                @Suppress("UNCHECKED_CAST")
                val list = bundle.getSerializable("data") as ArrayList<UsercouponTicketModel>
                this.mChooseCoupon = list
                // Both branches clear calcCoupons, so an empty selection still triggers repricing
                // with no coupons.
                if (this.mChooseCoupon.isEmpty()) {
                    this.calcCoupons.clear()
                } else {
                    this.calcCoupons.clear()
                    this.mChooseCoupon.forEach { couponItem ->
                        val bean = CalcCouponBean()
                        // Each chosen coupon becomes a CalcCouponBean with its code, unique code
                        // and creation time as receive date.
                        bean.code = couponItem.code
                        bean.unique_code = couponItem.unique_code
                        bean.receiveDate = couponItem.create_time
                        this@OrderSubmitActivity.calcCoupons.add(bean)
                    }
                }
                requestCouponPrice(calcCoupons)
            }
        }
    }

    /**
     * Sends the package's dates, code and name with the given coupons; the answer arrives as
     * request 1 and updates the total and coupon view.
     */
    private fun requestCouponPrice(calcCoupons: ArrayList<CalcCouponBean>) {
        //请求价格
        val requestCouponPrice = PackagePriceResponse(
            mCheckInDate,
            mVisitStartDate,
            mPackageCode,
            mName,
            coupon = calcCoupons
        )
        submitData(1, ApiClient.getApi().getPackagePrice(requestCouponPrice))
    }


    /**
     * Any FinishOrderEdit event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderEdit(cfOrderEdit: FinishOrderEdit?) {
        this@OrderSubmitActivity.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestDeleteEvent(tokenHolder: TokenHolder?) {
        // After a guest is deleted the view reports whether the selection is still valid; that
        // sets the pay button and coupons are rechecked against the remaining guests.
        order_guest_view?.updateGuestById(tokenHolder) { canSelect ->
            bottom_total_view.setSureEnable(canSelect)
            handleGuestSelection(null)
        }

    }

    /** 购票人信息更新后同步购票人列表 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuestUpdateEvent(guestHolder: GuestDataHolder?) {
        // Same as deletion: the edited guest is synced into the list, the pay button follows
        // validity and coupons are rechecked.
        order_guest_view?.updateGuestFromCard(guestHolder) { canSelect ->
            bottom_total_view.setSureEnable(canSelect)
            handleGuestSelection(null)
        }
    }

    override fun reSubmitData() {
        requestData(force = true)
    }


}
