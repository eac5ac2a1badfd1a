/*
 * Hosts the hotel booking confirmation screen. It receives a priced room selection through its
 * launch intent and lists the rooms between a header and a contact/service footer. Changing a
 * room's guest count re-prices the whole selection. Each server call goes through submitData with
 * a request type (2 for price, 18 for the captcha check, 0 for the order), and submitSucess routes
 * each reply by that type. Paying runs validation, then the captcha check, then optionally a
 * captcha dialog, then order submission, and a successful order opens the payment screen.
 */
package com.torbetix.app.hotel

import android.content.Context
import android.content.Intent
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.ExtraUtils
import app.login2.SecureStrings.isValidEmail as isEmailValid
import app.login2.SecureStrings.isValidPhone as isPhoneValid
import app.extensions.onClick2
import app.extensions.setupRecyclerView
import app.hotel.HotelRoomOrderAdapter
import app.hotel.roomorder.ItemMarker
import app.hotel.roomorder.OrderData
import app.login2.LoginManager
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.util.AppNative
import app.util.NativeOrderBridge
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.model.HotelPriceRequest
import com.torbetix.app.hotel.model.HotelPriceResponse
import com.torbetix.app.hotel.model.HotelRoomOrderRequest
import com.torbetix.app.hotel.model.HotelRoomOrderResponse
import com.torbetix.app.hotel.model.ProductInfo
import com.torbetix.app.hotel.model.Service
import com.torbetix.app.hotel.model.UserInfo
import com.torbetix.app.hotel.widget.RoomOrderFooterView
import com.torbetix.app.hotel.widget.RoomOrderHeaderView
import com.torbetix.app.hotel.widget.dialog.HotelGuestsNumberDialog
import com.torbetix.app.hotel.widget.dialogView.RoomOrderDialogView
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishOrderEdit
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import kotlinx.android.synthetic.main.activity_room_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomOrderActivity : NetworkTempleteActivity(), ItemMarker {

    /**
     * Priced selection from the launch intent; it stays fixed for the screen's life, and
     * buildCaptchaList reads from it.
     */
    private lateinit var orderData: HotelPriceResponse//订单数据
    /**
     * Starts as the same object as orderData and is replaced by showPriceDetail on each price
     * reply; the detail panel, the pay button check and the order request all read it.
     */
    private lateinit var nowOrderData: HotelPriceResponse//当前订单数据（随着选择和用户操作会有变化）
    private lateinit var checkIn: String//入住时间
    private lateinit var checkOut: String//结束时间
    private lateinit var hotelName: String//酒店名称
    private lateinit var hotelCode: String//酒店编码
    private lateinit var hotelId: String//酒店Id
    private var fromSearch = false//是否从搜索结果跳转过来
    /**
     * Read from the launch extras through ExtraUtils with an empty-string default; start puts
     * possibly null values under these same keys.
     */
    val levelType: String by ExtraUtils.extraOfDefault("level_type", "")//权益的type
    val levelId: String by ExtraUtils.extraOfDefault("level_id", "")//权益id
    val ticketCode: String by ExtraUtils.extraOfDefault("ticket_code", "")//票务编码
    /**
     * Kept in step by the panel's open and close callbacks, so a tap on orderDetail toggles the
     * panel instead of reopening it.
     */
    private var detailOpen = false//详情是否打开
    override fun retriveIntent() {
        // The base activity registers this screen with EventBus (after requestData), so
        // FinishOrderEdit events close it for as long as it exists.
        // Every launch must carry this extra through start(); a missing value fails this cast and
        // the screen cannot open.
        orderData = intent.getSerializableExtra("HOTEL_ROOM_AN_ORDER") as HotelPriceResponse
        // Missing string extras become empty strings rather than null, so later requests and
        // analytics get "" in their place.
        checkIn = intent.getStringExtra("HOTEL_ROOM_AN_ORDER_CHECK_IN").orEmpty()
        checkOut = intent.getStringExtra("HOTEL_ROOM_AN_ORDER_CHECK_OUT").orEmpty()
        hotelName = intent.getStringExtra("HOTEL_ROOM_AN_ORDER_HOTEL_NAME").orEmpty()
        hotelCode = intent.getStringExtra("HOTEL_ROOM_AN_ORDER_HOTEL_CODE").orEmpty()
        hotelId = intent.getStringExtra("HOTEL_ROOM_AN_ORDER_HOTEL_ID").orEmpty()
        fromSearch = intent.getBooleanExtra("from_search", false)
        nowOrderData = orderData
    }


    /**
     * Runs on the main thread for each FinishOrderEdit posted to the default bus while this screen
     * is registered, and closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail(edit: FinishOrderEdit) {
        finish()
    }

    override fun showBlackBack(show: Boolean) {
        mLoadingView?.setLoginBackVisible(show)
    }

    /**
     * Records which request failed so reSubmitData knows what to repeat. A failed order (type 0)
     * maps to stateSuccess, which reSubmitData ignores, and a failed price request (type 2) maps
     * to statePrice, which makes it resend priceRequest. A failed captcha check (type 18) leaves
     * the state unchanged, and showBack and errorMessage are not read here.
     */
    override fun netError(showBack: Boolean, requestState: Int, errorMessage: String) {
        when (requestState) {
            0 -> {
                this.requestState = stateSuccess
            }

            2 -> {
                this.requestState = statePrice
            }
        }
    }

    /**
     * These are the two values requestState can hold. It starts at statePrice, but priceRequest is
     * null until requestPrice runs, so an early retry sends nothing.
     */
    private val statePrice = 1
    private val stateSuccess = 2
    private var requestState = statePrice

    /**
     * Makes a response the current order and rebuilds the room list from it. Each detail is copied
     * before it goes into the adapter, so guest counts the dialog writes into adapter items change
     * the copies, not the response's own objects. A null detail list shows an empty list. The
     * total shows as the currency symbol, a space and total_price, e.g. symbol followed by "
     * 128.00".
     */
    fun showPriceDetail(response: HotelPriceResponse) {
        nowOrderData = response
        val detailEntries =
            response.detail?.let {
                it.map { detail -> return@map detail.copy() }.toMutableList()
            } ?: mutableListOf()

        mAdapter.data = detailEntries.toMutableList<OrderData>()
        mAdapter.notifyDataSetChanged()
        changeMoney.text = AppNative.getString(R.string.hotel_money_symbol) +" "+ response.total_price
    }

    /**
     * Stores the request before sending so reSubmitData can resend it after a failed price call;
     * the reply comes back as type 2 in submitSucess.
     */
    @Synchronized
    fun requestPrice(request: HotelPriceRequest) {
        this.priceRequest = request
        submitData(2, ApiClient.getApi().getHotelPrice(request))
    }

    private var priceRequest: HotelPriceRequest? = null

    /**
     * Creates the adapter, header and footer that initListener, showPriceDetail and the order
     * methods reach through lateinit fields, so it must run before them. It must also run after
     * retriveIntent has filled hotelName, the dates and orderData.
     */
    override fun initView() {
        setWhiteImmersionBar(titleBar)
        mLoadingView = hotel_order_loading
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        titleBar.setServiceIcon()
        mHeaderView = RoomOrderHeaderView(this, null)
        mFooterView = RoomOrderFooterView(this, null)
        mAdapter = HotelRoomOrderAdapter(recyclerView)

        // The header and footer are attached to the value setupRecyclerView returns, not to the
        // adapter directly.
        val nestedScrollView = recyclerView.setupRecyclerView(mAdapter)
        nestedScrollView.addHeaderView(mHeaderView)
        nestedScrollView.addFooterView(mFooterView)
        mHeaderView.setHotelName(hotelName)
        mHeaderView.updateDates(checkIn, checkOut)
        showPriceDetail(orderData)
    }

    override fun initListener() {
        // Toggles the detail panel by detailOpen. The panel is always given nowOrderData, so it
        // shows the latest price reply.
        orderDetail.onClick2 {
            AnalyticsTracker.trackEvent(
                "click_hotel_order_submit_detail",
                "",
                mapOf(
                    "ID" to hotelId,
                    "title" to hotelName
                )
            )
            if (detailOpen) {
                detail.hide()
            } else {
                detail.show(nowOrderData)
            }
        }
        // These callbacks keep detailOpen, the orderDetail arrow icon and the status bar style in
        // step with the panel.
        detail?.setOnStateChangeListener(object : RoomOrderDialogView.OnStateChangeListener {
            override fun onOpen() {
                detailOpen = true
                orderDetail?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, AppNative.getDrawable(R.drawable.ic_arrow_down),
                    null
                )
                setTransparentImmersionBar(null)
            }

            override fun onClose() {
                detailOpen = false
                orderDetail?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, AppNative.getDrawable(R.drawable.ic_ticket_details),
                    null
                )
                setWhiteImmersionBar(titleBar)
            }
        })
        confirmView.onClick2 {
            // A null total counts as "0.00". Only a total other than "0.00" and "0" starts
            // payment: "128.00" calls onClickPay, while null or "0" shows the price error toast.
            val totalPrice = nowOrderData.total_price ?: "0.00"
            if (totalPrice != "0.00" && totalPrice != "0") {
                onClickPay()
            } else {
                ToastUtils.show(AppNative.getString(R.string.error_price_tips))
            }
        }
        // A row tap opens the guest dialog, capped by that room's maximum occupancy, adults and
        // children.
        mAdapter.setOnItemClickListener { _, item, _, _ ->
            AnalyticsTracker.trackEvent(
                "click_hotel_order_submit_guest_num",
                "",
                mapOf(
                    "ID" to hotelId,
                    "title" to hotelName,
                    "room_title" to item.roomTitle,
                    "guest_num" to item.adultNumber + item.childNumber
                )
            )
            HotelGuestsNumberDialog.newInstance(
                adultCount = item.adultNumber,
                childrenCount = item.childNumber,
                maxAdultChild = item.maxOccupancy,
                maxAdultNum = item.maxAdult,
                maxChildNum = item.maxChild
            ).apply {
                // On confirm, two events are sent. The second carries the room's guest count from
                // before the edit, because the new counts are written into the item only
                // afterwards. The whole adapter list, this item included, then becomes a new price
                // request, and its reply replaces the shown prices through submitSucess type 2.
                onGuestsChangeListener = { adultCount, childrenCount ->
                    AnalyticsTracker.trackEvent(
                        "click_hotel_order_submit_guset_num_pop_up_yes",
                        "",
                        mapOf(
                            "ID" to hotelId,
                            "title" to hotelName,
                            "room_title" to item.roomTitle,
                            "guest_num" to adultCount + childrenCount
                        )
                    )
                    AnalyticsTracker.trackEvent(
                        "book_hotel_re_edit_guset_num_d", "",
                        mapOf(
                            "ID" to hotelId,
                            "title" to hotelName,
                            "room_type_id" to item.roomId,
                            "room_type_title" to item.orderTitle,
                            "room_title" to item.roomTitle,
                            "guest_num" to (item.adultNumber + item.childNumber),
                        )
                    )

                    item.adultNumber = adultCount
                    item.childNumber = childrenCount
                    requestPrice(buildPriceRequest(mAdapter.data))
                }
            }.show(supportFragmentManager)
        }

        // Focusing any of the three contact fields sends the same contact-edit event, once per
        // focus gain.
        mFooterView.nameEditView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackContactEdit()
            }
        }
        mFooterView.phoneEditView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackContactEdit()
            }
        }
        mFooterView.emailEditView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackContactEdit()
            }
        }

    }



    fun trackContactEdit() {
        AnalyticsTracker.trackEvent(
            "book_hotel_edit_contact_e", "",
            mapOf(
                "ID" to hotelId,
                "title" to hotelName
            )
        )
    }

    /**
     * Requires a name and at least one contact that is present and passes its check; the footer's
     * area code feeds the phone check. For example, an empty phone with a passing email goes
     * ahead, while a failing phone and an empty email show the tips toast. Passing starts the
     * captcha check as request type 18 rather than ordering directly.
     */
    fun validateAndSubmit() {
        val name = mFooterView.getUserName()
        val phone = mFooterView.getUserPhone()
        val email = mFooterView.getUserEmail()
        if (name.isEmpty()) {
            ToastUtils.show(AppNative.getString(R.string.hotel_order_submit_tips))
            return
        }
        val phoneError = !isPhoneValid(phone, mFooterView.getUserPhoneArea())
        val emailError = !isEmailValid(email)
        if ((phone.isNotEmpty() && !phoneError) || (email.isNotEmpty() && !emailError)) {
            // 先openCaptcha接口，再拉验证码弹框，成功后再调用酒店下单接口
            val requestList = OpenCaptchaList().apply { rc_list = buildCaptchaList() }
            submitData(18, ApiClient.getApi().checkOpenCaptcha(requestList))
            return
        }
        ToastUtils.show(AppNative.getString(R.string.hotel_order_submit_tips))
    }

    /**
     * Builds the order from the footer's contact and service inputs and from nowOrderData, with
     * one product per detail entry of the latest price reply. It also carries the captcha ticket
     * and random string from the last captcha step, which are empty when no captcha was needed.
     */
    fun submitOrderRequest() {
        val name = mFooterView.getUserName()
        val phone = mFooterView.getUserPhone()
        val email = mFooterView.getUserEmail()
        val userInfo = UserInfo(name, phone, email)
        val productInfos = mutableListOf<ProductInfo>()
        nowOrderData.detail?.forEach { productInfos.add(ProductInfo.init(it)) }
        val service = Service(
            pickup = mFooterView.getAirPortPickUpValue(),
            smokeless = mFooterView.getSmokelessLayerValue(),
            high_floor = mFooterView.getHighFloorValue(),
            comment = mFooterView.otherEditText.text.toString()
        )
        val request = HotelRoomOrderRequest(
            hotel_code = hotelCode,
            hotel_id = hotelId,
            user_info = userInfo,
            product_info = productInfos,
            check_in_date = checkIn,
            check_out_date = checkOut,
            price = nowOrderData.total_price,
            service = service,
            levelId = levelId,
            levelType = levelType,
            randstr = smsRandStr,
            cbticket = smsTicketCode,
            rc_list = buildCaptchaList(),
            ticketCode = ticketCode
        )
        // Kept so the type 0 success branch can read the sent price and products after the reply
        // arrives.
        pendingRequest = request
        trackPayClick(request)
        submitData(0, ApiClient.getApi().submitHotelRoomOrder(request))
    }

    /**
     * Set from each captcha check reply. The two strings below are filled by the captcha dialog
     * and cleared when no captcha is needed, and submitOrderRequest sends whatever they hold.
     */
    private var captchaRequired = false
    private var smsTicketCode = ""
    private var smsRandStr = ""

    /**
     * This screen puts no load results into views, and requestData starts no request; its data
     * comes from the intent and from submitData replies.
     */
    override fun setupView(type: Int, refresh: Boolean, response: BaseResponse) {
    }

    override fun requestData(refresh: Boolean) = Unit

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        when (requestType) {
            //下单接口
            0 -> {
                (response as BaseResponse2<HotelRoomOrderResponse>).data?.let {
                    // The reply goes to NativeOrderBridge only while the sent request is still
                    // held, together with the sent total and each sent product. The payment screen
                    // opens whenever the reply has data.
                    pendingRequest?.let { pending ->
                        val totalPriceYuan = NativeOrderBridge.instance.d(pending.price)
                        val nativeOrder = NativeOrderBridge.instance.a(it.data, totalPriceYuan, "CNY")
                        pending.product_info?.forEach { p ->
                            val priceYuan = NativeOrderBridge.instance.d(p.price)
                            NativeOrderBridge.instance.a(
                                nativeOrder, p.room_id, "酒店", p.name, priceYuan, 1
                            )
                        }
                        NativeOrderBridge.instance.a(
                            LoginManager.getInstance().userInfo.ciam_id.orEmpty(), nativeOrder
                        )
                    }
                    // Opens payment for the returned data as a hotel order and passes fromSearch
                    // on.
                    PaymentActivity.Companion.start(
                        this, it.data, TicketType2.HOTEL.type, false, fromSearch, false, null
                    )
                }
            }

            2 -> {
                (response as BaseResponse2<HotelPriceResponse>).data?.let {
                    keepResponse(it)
                    showPriceDetail(it)
                }
            }

            18 -> {
                // Only a data value of 1 opens the captcha dialog, whose success callback stores
                // the ticket and random string before ordering. Any other value clears both and
                // orders at once.
                val captcha = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                captchaRequired = captcha.data == 1
                if (captchaRequired) {
                    cv_sms_code_open_view_order_jiu?.show(
                        this,
                        { ticket, randStr ->
                            smsTicketCode = ticket
                            smsRandStr = randStr
                            submitOrderRequest()
                        },
                        {}, true, false, true
                    )
                } else {
                    smsTicketCode = ""
                    smsRandStr = ""
                    submitOrderRequest()
                }
            }

            else -> {}
        }
    }

    fun keepResponse(response: HotelPriceResponse) = response

    /**
     * Prices the given room entries for this hotel and stay dates. It is called with the whole
     * adapter list, so every room is re-priced together.
     */
    fun buildPriceRequest(list: List<OrderData>): HotelPriceRequest {
        return HotelPriceRequest.init(hotelCode, checkIn, checkOut, list)
    }

    /**
     * Flattens the request into one map with 1-based per-room keys, so two products give
     * room_title_1 and room_id_1 up to room_title_2 and room_id_2. period joins the dates with a
     * slash, as checkIn/checkOut, and a null price becomes an empty string. The same map goes out
     * under two event names.
     */
    fun trackPayClick(request: HotelRoomOrderRequest) {
        val params = mutableListOf<Pair<String, Any?>>(
            "ID" to (request.hotel_id.orEmpty()),
            "title" to hotelName
        )
        request.product_info?.forEachIndexed { index, p ->
            val i = index + 1
            params.add("room_title_$i" to p.name)
            params.add("room_id_$i" to p.room_id)
            params.add("room_children_num_$i" to p.child_number)
            params.add("room_adult_num_$i" to p.adult_number)
        }
        params.add("period" to "${request.check_in_date}/${request.check_out_date}")
        params.add("total_money" to (request.price ?: ""))
        AnalyticsTracker.trackEvent("click_hotel_order_submit_pay", "", params.toMap())
        AnalyticsTracker.trackEvent("book_hotel_click_pay_f", "", params.toMap())
    }

    private var pendingRequest: HotelRoomOrderRequest? = null

    /**
     * Makes one captcha entry per room in orderData, the launch-time selection rather than
     * nowOrderData. Each is keyed hotelCode_roomTypeCode_productCode, so H1, R2 and P3 give
     * "H1_R2_P3". The same list is sent in both the captcha check and the order request.
     */
    fun buildCaptchaList(): MutableList<OpenCaptcha> {
        val list = mutableListOf<OpenCaptcha>()
        orderData.detail?.forEach { o ->
            list.add(
                OpenCaptcha(
                    0, null, null, null, "${hotelCode}_${o.room_type_code}_${o.product_code}", "hotel_room"
                )
            )
        }
        return list
    }

    fun onClickPay() {
        validateAndSubmit()
    }

    /**
     * Resends the last stored price request only while requestState is statePrice; after a failed
     * order nothing is resent.
     */
    override fun reSubmitData() {
        if (requestState == statePrice) {
            priceRequest?.let { requestPrice(it) }
        }
    }

    override fun getLayoutId() = R.layout.activity_room_order

    /**
     * The same page name opens and closes each visible period for analytics.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onResume(this, "arrive_hotel_order_submit")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPause(this, "arrive_hotel_order_submit")
    }

    /**
     * Stops FinishOrderEdit delivery once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Assigned in initView; reading them before then throws.
     */
    private lateinit var mAdapter: HotelRoomOrderAdapter
    private lateinit var mHeaderView: RoomOrderHeaderView
    private lateinit var mFooterView: RoomOrderFooterView

    companion object {
        /**
         * Launches the screen with every extra that retriveIntent and the delegated properties
         * read. A null context starts nothing, and levelId, levelType and ticketCode may be null.
         */
        fun start(
            context: Context?,
            data: HotelPriceResponse,
            hotelName: String,
            checkIn: String,
            checkOut: String,
            hotelCode: String,
            hotelId: String,
            levelId: String?,
            levelType: String?,
            ticketCode: String?,
            fromSearch: Boolean
        ) {
            context?.let {
                val intent = Intent(context, RoomOrderActivity::class.java)
                intent.putExtra("HOTEL_ROOM_AN_ORDER", data)
                intent.putExtra("HOTEL_ROOM_AN_ORDER_CHECK_IN", checkIn)
                intent.putExtra("HOTEL_ROOM_AN_ORDER_CHECK_OUT", checkOut)
                intent.putExtra("HOTEL_ROOM_AN_ORDER_HOTEL_NAME", hotelName)
                intent.putExtra("HOTEL_ROOM_AN_ORDER_HOTEL_CODE", hotelCode)
                intent.putExtra("HOTEL_ROOM_AN_ORDER_HOTEL_ID", hotelId)
                intent.putExtra("from_search", fromSearch)
                intent.putExtra("level_type", levelType)
                intent.putExtra("level_id", levelId)
                intent.putExtra("ticket_code", ticketCode)
                context.startActivity(intent)
            }
        }
    }
}
