/*
 * Runs a screen where the guests of an existing ticket order move to another ticket type, choosing
 * a new visit date and a VIP service time where the type needs them, and then submits the change.
 * Startup loads the upgradeable types (request 0). Choosing a type either prices the change at
 * once without a date, or first loads calendar prices (request 2); after that, picking a date
 * requests VIP times (request 5) or the price calculation (request 1). Every network result comes
 * back through setupView or submitSucess, keyed by these request codes. The calculation kept in
 * mCartCalculationData is what the confirm button turns into a cancel-order call: request 4 when
 * the total is "0.00" and request 3 otherwise.
 */
package com.torbetix.app.order.update

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.pay.commen.FinishUpdateChange
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.pay.model.CashierPromotionResponse
import com.torbetix.app.order.refund.RefundPaymentActivity
import com.torbetix.app.order.refund.RefundResultSuccessActivity
import com.torbetix.app.order.refund.model.RefundablePriceResponse.RefundablePriceData
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse
import com.torbetix.app.order.update.model.TicketAmountRequest
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse.TicketTypeList
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse.TicketUpgradeableProductData
import com.torbetix.app.order.update.model.TicketorderUpgradeResponse
import com.torbetix.app.order.update.model.UpgradeProductRequest
import com.torbetix.app.order.update.model.UpgradeRequest
import com.torbetix.app.order.update.model.UpgradeRequest.GuestInfo
import com.torbetix.app.order.update.widget.UpdateDetailMenuView
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TicketAmountResponse.TicketAmountData
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.model.TicketVipServiceTimeRequest
import com.torbetix.app.ticket.model.VIPServiceTimeResponse
import com.torbetix.app.ticket.model.VIPServiceTimeResponse.ServiceTimeData
import com.torbetix.app.ticket.model.getVipServiceTimeRequest
import com.torbetix.app.ticket.widget.TicketDateType
import com.torbetix.app.ticket.widget.TicketDateView
import com.torbetix.app.ticket.widget.VipServerTimeView
import com.torbetix.app.ticket.widget.dialog.ScrollLimitTicketCalendarDialog
import com.torbetix.app.widget.calendarview2.Calendar

import kotlinx.android.synthetic.main.activity_update_change.*

import org.greenrobot.eventbus.EventBus

import app.ticket.adapter3.calendar.CalendarSelectListener
import app.util.DateHelper
import app.util.ExpressIconRes
import app.util.NativeOrderBridge
import app.login2.LoginManager
import app.util.TextFormatter
import app.util.AppNative
import app.cart.list.TicketUpgradeAdapter
import app.common.adapter.BaseRecyclerAdapter
import app.alarm.ticket.calendar.TicketCalendarManager
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.extensions.onClick2
import app.extensions.onClickView
import app.alarm.calendar.CalendarUtils
import app.alarm.ToastUtils

import java.util.Date

/**
 * 门票升级/改签页面
 */
class UpdateChangeActivity : NetworkTempleteActivity(), CalendarSelectListener{
    companion object {
        /**
         * Does nothing when context is null. The extra keys must match the ones read back below:
         * "id" feeds mId, "data" carries the order id into mOrderId, and "title" holds the guest
         * list read in retriveIntent. "type", "orderType", "orderTypeName" and "book_notice" feed
         * the delegates of the same names.
         */
        fun start(context: Context?, id: String, orderId: String, choose: java.util.ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData>, type: Int, orderType: Int?, orderTypeName: String?, bookNotice: java.util.ArrayList<BookNotice>?){
            context?.let {
                val intent = Intent(it, UpdateChangeActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("data", orderId)
                intent.putParcelableArrayListExtra("title", choose)
                intent.putExtra("type", type)
                intent.putExtra("book_notice", bookNotice)
                intent.putExtra("orderType", orderType)
                intent.putExtra("orderTypeName", orderTypeName)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Guests being changed, taken from the intent. Its size is the head count used for VIP
     * minimums and for the header, and its first entry supplies the old ticket type id and the
     * header name.
     */
    private var guests = arrayListOf<OrderUpgradeGuestResponse.OrderUpgradeGuestData>()
    /** 旧门票类型 */
    private var mTicketId = ""
    /** 新门票的 new_ticket_age_type_id */
    private var newTicketAgeTypeId: String? = null
    /** 新门票类型id */
    private var mTicketIdNew: String? = null
    /**
     * Upgradeable-product response from request 0, kept after setupView reads its
     * ticket_type_list.
     */
    var mNetData: TicketUpgradeableProductData? = null
    private var typeAdapter: TicketUpgradeAdapter? = null
    /**
     * Ticket type the change targets. It must be set before applyTicketType runs, because
     * applyTicketType reads show_price_list from this field rather than from its argument.
     */
    private var selectTicketSku: TicketTypeList? = null
    /**
     * Guest list rebuilt by requestTicketAmount and sent with the VIP time request and with the
     * calendar dialog's price request; it stays empty until the first calendar price load.
     */
    private var guestInfo = arrayListOf<GuestInfo>()
    /**
     * Adapter position of the chosen type, or -1 when no list item is chosen. Both the single-type
     * layout and a first item that fails the VIP minimum leave it at -1.
     */
    private var selectedIndex = -1
    /**
     * Calendar form of the chosen day. onSelectedCalendar compares against it to ignore a repeated
     * pick, and more_date hands it to the date dialog as the preset.
     */
    private var calendar: Calendar? = null  //日历中的日期
    private var selectedDate: Date? = null  //选中的日期

    /** 价格数据 */
    private var priceData: ArrayList<TicketAmountData>? = null
    /**
     * Records whether the last upgrade calculation was requested with a visit date;
     * onSureConfirmed leaves start_visit_time empty when it is false.
     */
    private var needStartDateParameter = true
    /** vip服务时间列表 */
    private var serviceTimeList: ArrayList<ServiceTimeData>? = null

    /** 点中的vip服务时间 */
    private var selectedServiceTime: ServiceTimeData? = null

    /** 退款计算后的数据 */
    private var mCartCalculationData: RefundablePriceData? = null

    /** 是否需要vip时间 */
    private var vip = false

    /** 明细面板是否展开 */
    private var detailOpen = false

    /** 提交订单的bean */
    private var orderRequest: OrderCancelRequest? = null

    /**
     * mId is the id in the product, upgrade and paid cancel-order calls and on the payment screen.
     * mOrderId is used by analytics, by the price and VIP-time requests, and as the order_id of
     * the zero-total cancel request.
     */
    val mId: String by ExtraUtils.extraOfDefault("id", "")
    val mOrderId: String by ExtraUtils.extraOfDefault("data", "")
    /**
     * An mType of 2 makes initView show the title_type icon when there are guests; any other value
     * hides it.
     */
    val mType: Int by ExtraUtils.extraOfDefault("type", 1)
    /**
     * An mOrderType of 4 adds the extra viptickets_* analytics events, both on load and on
     * confirm.
     */
    val mOrderType: Int? by ExtraUtils.extraOfDefault("orderType", 1)

    val originalOrderTypeName: String by ExtraUtils.extraOfDefault("orderTypeName", "")

    val mBookNotice: ArrayList<BookNotice>? by ExtraUtils.extraOf<ArrayList<BookNotice>?>("book_notice")

    /**
     * 修改支付金额UI
     */
    fun setTicketAmount(price: String? = null) {
        // A null price, as on first show or after requestTicketAmount clears the calculation,
        // shows "0.00".
        val amount = price ?: "0.00"
        ticket_total.text = AppNative.getString(R.string.ticket_ticket_amount, amount)
    }

    fun setVipTimeVisible(isShow: Boolean){
        // vip gates the VIP-time checks in choose_time, ticket_sure and requestData. Hiding the
        // picker also drops any chosen time, so a stale time is not sent with a non-VIP type.
        vip = isShow
        if (isShow){
            choose_time.visibility = View.VISIBLE
            choose_vip_time_tv.visibility = View.VISIBLE
        } else {
            choose_time.visibility = View.GONE
            choose_vip_time_tv.visibility = View.GONE
            resetVipTime()
        }
    }

    override fun initListener() {
        // Opening the time panel needs a chosen date. For a VIP type it also needs a non-empty
        // list from request 5, otherwise a toast is shown instead. A non-VIP type opens the panel
        // without the list check.
        choose_time.onClick2 {
            if (selectedDate == null) {
                ToastUtils.show(R.string.choose_change_date)
            } else if (!vip || !serviceTimeList.isNullOrEmpty()) {
                service_time_view.open(selectedServiceTime)
            } else {
                ToastUtils.show(R.string.vip_detail_no_time)
            }
        }

        service_time_view.setOnStateChangeListener(object : VipServerTimeView.OnStateChangeListener {
            override fun onOpen() {

            }

            // A null timeData means the panel closed without a pick, and nothing changes. A pick
            // updates the label and reprices, so the upgrade request includes selectedServiceTime.
            override fun onClosed(timeData: ServiceTimeData?) {
                if (timeData != null) {
                    selectedServiceTime = timeData
                    setChooseTime(AppNative.getText(R.string.order_server_time_str) + " " + selectedServiceTime?.service_time)
                    submitUpgradeRequest()
                }
            }
        })

        title_rule.onClick2{
            AnalyticsTracker.track("click_tickets_change_upgrade_choose_date_rules", "", mapOf("order_id" to mOrderId))
            OrderNoticeMenuDialog.showNoticeDialog(this, null, noticeL = mBookNotice)
        }
        ai_service.onClick2 {
            AnalyticsTracker.track("click_tickets_change_upgrade_choose_date_customer", "", mapOf("order_id" to mOrderId))
            CustomerServiceActivity.Companion().start(this)
        }

        // The status bar follows the detail panel: transparent while it is open, white with the
        // title bar when it is closed. detailOpen is kept in sync here as well.
        detail.setOnStateChangeListener(object : UpdateDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                detailOpen = true
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_arrow_down)
                setTransparentImmersionBar(null)
            }

            override fun onClose() {
                detailOpen = false
                ticket_ticket_details_icon.setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(titleBar)
            }
        })

        ticket_ticket_details.onClickView {
            // The open state is shared by the text and the icon and follows the panel's own state.
            // Opening with no calculation yet shows nothing and leaves the state closed.
            if (detailOpen) {
                detail.hide()
                detailOpen = false
            } else {
                mCartCalculationData?.let { data ->
                    detailOpen = true
                    detail.showRefundData(data)
                }
            }
            AnalyticsTracker.track("click_tickets_change_upgrade_choose_date_details", "", mapOf("order_id" to mOrderId))
        }
        // Same toggle as the text, so a tap on either the text or the icon opens or closes the
        // panel. The click is logged even when no calculation exists and nothing opens.
        ticket_ticket_details_icon.onClickView {
            if (detailOpen) {
                detail.hide()
                detailOpen = false
            } else {
                mCartCalculationData?.let { data ->
                    detailOpen = true
                    detail.showRefundData(data)
                }
            }
            AnalyticsTracker.track("click_tickets_change_upgrade_choose_date_details", "", mapOf("order_id" to mOrderId))
        }
        // Each date tab stores its own date, marks itself as the only chosen tab and reprices
        // through requestData(false), which asks for VIP times first when vip is set.
        today.onClick2 {
            selectedDate = today.viewDate
            today.setChosen(true)
            tomorrow.setChosen(false)
            the_day_after_tomorrow.setChosen(false)
            requestData(false)
        }
        tomorrow.onClick2 {
            selectedDate = tomorrow.viewDate
            today.setChosen(false)
            tomorrow.setChosen(true)
            the_day_after_tomorrow.setChosen(false)
            requestData(false)
        }
        the_day_after_tomorrow.onClick2 {
            selectedDate = the_day_after_tomorrow.viewDate
            today.setChosen(false)
            tomorrow.setChosen(false)
            the_day_after_tomorrow.setChosen(true)
            requestData(false)
        }
        // The dialog's preset comes from selectedDate when one exists. Otherwise the previous
        // calendar value is passed, which is null after requestTicketAmount.
        more_date.onClick2 {
            if (selectedDate != null) {
                //如果有选中的时间，需要改成选中状态
                val googleCalendar = java.util.Calendar.getInstance()
                googleCalendar.time = selectedDate!!
                //选中的时间
                calendar = CalendarUtils.newCalendar()
                calendar?.year = googleCalendar[java.util.Calendar.YEAR]
                // java.util.Calendar months start at 0, so March arrives as 2 and is stored as 3
                // in the app's Calendar.
                calendar?.month = googleCalendar[java.util.Calendar.MONTH] + 1
                calendar?.day = googleCalendar[java.util.Calendar.DAY_OF_MONTH]
            }
            // The dialog gets the cached month prices, the type's tips text, a rolling flag and a
            // request built like requestTicketAmount's, so the same new type and guests are used
            // for any month it loads.
            val id = selectTicketSku?.id ?: ""
            val mCalendar = calendar
            val monthPriceData = priceData
            val monthTips = selectTicketSku?.price_list_show_content
            val isRoll = selectTicketSku?.type == "ROLLING_MULTIPLE"
            val request = TicketAmountRequest().apply {
                this.id = mTicketIdNew ?: mTicketId
                this.month = TicketModeUtils.Companion.getNowMonth(0)
                this.year = TicketModeUtils.Companion.getNowYear(0)
                this.type = 2
                this.order_id = mOrderId
                this.ticket_type_id = mTicketId
                this.guest_info = guestInfo
            }
            val dialog = ScrollLimitTicketCalendarDialog.newInstance(
                id,
                mCalendar,
                monthPriceData,
                monthTips,
                true,
                isRoll,
                request,
            )
            dialog.show(supportFragmentManager, null)
        }
        // Confirm checks run in order. A date is required only while the date section is visible,
        // and in that case the view scrolls down to it. Next, a VIP type needs a service time.
        // Only then is onSureConfirmed handed to requireLogin.
        ticket_sure.onClick2 {
            if (ll_choose_data.visibility == View.VISIBLE && selectedDate == null) {
                scroll_view?.fullScroll(View.FOCUS_DOWN)
                ToastUtils.show(R.string.choose_change_date)
            } else if (vip && selectedServiceTime == null) {
                ToastUtils.show(R.string.choose_vip_ticket_server)
            } else {
                requireLogin(this) { onSureConfirmed() }
            }
        }
        // This listener is attached only if typeAdapter already exists, so initView has to run
        // before initListener for type taps to reach onTicketTypeSelected.
        typeAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<TicketTypeList> {
            override fun onItemClick(view: View, itemData: TicketTypeList, position: Int, viewType: Int) {
                onTicketTypeSelected(position, itemData)
            }
        })
    }

    /**
     * Turns the stored calculation into a cancel-order submission. It first shows the calculated
     * total, then writes the old type id and the visit date onto mCartCalculationData, so both
     * request branches and trackChangeConfirm read the same values.
     */
    private fun onSureConfirmed(){
        mCartCalculationData?.let {
            setTicketAmount(it.total_price)
        }
        mCartCalculationData?.let {
            it.old_ticket_type_id = mTicketId
            // The visit date is filled only when the last calculation was dated and a date is
            // still chosen. A type priced without the calendar sends an empty string.
            it.start_visit_time = if (needStartDateParameter && selectedDate != null) {
                 DateHelper.instance.a(selectedDate, "yyyy-MM-dd")
            } else ""
        }

        // Only the exact text "0.00" takes the zero-total path. That path is submitted as request
        // 4 and kept in orderRequest, because submitSucess reads its total afterwards. Any other
        // total goes through request 3 and the payment screen.
        if (mCartCalculationData?.total_price == "0.00"){
            orderRequest = OrderCancelRequest().apply {
                order_id = mOrderId
                total_amount = mCartCalculationData?.total_price
                total_service_fee = mCartCalculationData?.total_service_fee
                ticket_info = mCartCalculationData?.ticket_info
                option_type = mCartCalculationData?.option_type
                start_visit_time = mCartCalculationData?.start_visit_time // 选时后，使用选中的时间
                old_ticket_type_id = mCartCalculationData?.old_ticket_type_id
                new_ticket_type_id = mCartCalculationData?.new_ticket_id
                service_time = selectedServiceTime?.service_time
            }
            orderRequest?.let {
                submitData(4, ApiClient.getApi().cancelOrder(mId, it))
            }
        } else {
            // On this path the native order is built and tracked with mId before submitting. The
            // zero-total path does the same work in submitSucess, using the new order id from the
            // response.
            val totalPrice = NativeOrderBridge.instance.d(mCartCalculationData?.total_price)
            val nativeOrder = NativeOrderBridge.instance.a(mId, totalPrice, "CNY")
            selectTicketSku?.let { type ->
                NativeOrderBridge.instance.a(
                    nativeOrder,
                    type.id ?: "",
                    originalOrderTypeName,
                    type.name ?: "",
                    totalPrice,
                    1
                )
            }
            NativeOrderBridge.instance.a(LoginManager.getInstance().getUser().ciam_id ?: "", nativeOrder)
            // Fixed change-type label for the paid path; the zero-total path passes a different
            // label together with the new order id.
            trackChangeConfirm("\u5347\u7ea7")
            val request = OrderCancelRequest().apply {
                order_id = mId
                total_amount = mCartCalculationData?.total_price
                total_service_fee = mCartCalculationData?.total_service_fee
                refund_reason = ""
                ticket_info = mCartCalculationData?.ticket_info
                option_type = mCartCalculationData?.option_type
                start_visit_time = mCartCalculationData?.start_visit_time// 选时后，使用选中的时间
                old_ticket_type_id = mCartCalculationData?.old_ticket_type_id
                new_ticket_type_id = mCartCalculationData?.new_ticket_id
                service_time = selectedServiceTime?.service_time
            }
            submitData(3, ApiClient.getApi().cancelOrder(mId, request))
        }
    }
    fun showToast(text: String?){
        ToastUtils.showText(text)
    }

    /**
     * Sets the date tabs to the normal look before any prices load, and builds the type list as a
     * two-column vertical staggered grid.
     */
    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = loadingView
        today.applyType(TicketDateType.TYPE_Normal, false)
        tomorrow.applyType(TicketDateType.TYPE_Normal, false)
        the_day_after_tomorrow.applyType(TicketDateType.TYPE_Normal, false)
        more_date.applyType(TicketDateType.TYPE_More, false)
        // The header shows the first guest's ticket name and the guest count; for example, 3
        // guests give a count of 3.
        if (guests.size > 0){
            val name = TextFormatter.replaceSymbolTokens(guests.firstOrNull()?.ticket_name)
            title_tv.text = AppNative.getString(R.string.order_detail_ticket_info, name, guests.size)
        }
        // The icon choice keys on the first guest's type text: only the exact "Unlimited Re-Entry"
        // gets the unlimited icon, and any other value gets the single icon.
        if (mType == 2 && guests.size > 0){
             title_type.visibility = View.VISIBLE
            when(guests.firstOrNull()?.type){
                "Unlimited Re-Entry" ->{ title_type.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true)) }
                else -> { title_type.setImageResource(ExpressIconRes.instance.getOneIcon(true)) }
            }
        } else {
            title_type.visibility = View.GONE
        }
        val list = rv_type
        if (list != null){
            // Change animations are turned off so that toggling isChoose through notifyItemChanged
            // redraws an item without a cross-fade.
            list.itemAnimator.also {
                (it as? DefaultItemAnimator)?.supportsChangeAnimations = false
            }
            list.itemAnimator.also {
                (it as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }

            typeAdapter = TicketUpgradeAdapter(list)
            list.adapter = typeAdapter
            list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        setTicketAmount()
    }

    /**
     * Clears both the fetched VIP time list and the chosen time and resets the label. For a VIP
     * type, choose_time then refuses to open the panel until request 5 returns again.
     */
    fun resetVipTime(){
        serviceTimeList = null
        selectedServiceTime = null
        setChooseTime(null)
    }

    override fun onPause() {
        super.onPause()
        trackArrival(false)
    }

    /**
     * Arrival tracking is flagged true on resume and false on pause, bracketing each visible
     * period of the screen.
     */
    override fun onResume() {
        super.onResume()
        trackArrival(true)
    }
    /**
     * Handles a day picked in the calendar. A repeat of the same Calendar returns early. Otherwise
     * the tabs are recentred on the day before the availability check, so a rejected day still
     * moves the tabs but leaves selectedDate null and sends no request.
     */
    override fun onSelectedCalendar(calendar: Calendar) {
        if (this.calendar == calendar) return
        this.calendar = calendar
        selectedDate = DateHelper.instance.b(calendar.toString("-"), "yyyy-MM-dd")
        updateDateTabs(selectedDate)
        // 只有可售(0)或库存紧张(1)的日期可选
        if (TicketCalendarManager.get().getStatus(selectedDate) != 0 && TicketCalendarManager.get().getStatus(selectedDate) != 1) {
            selectedDate = null
        } else {
            requestData(false)
        }
    }

    /**
     * A retry restarts the whole flow from the product list rather than repeating only the failed
     * call.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * With isFirst, the upgradeable types for the guests' ticket codes are fetched as request 0,
     * with a null code sent as "". Otherwise the chosen date is priced, and nothing happens when
     * there is no date.
     */
    override fun requestData(isFirst: Boolean) {
        if (isFirst) {
            val codeList = arrayListOf<String>()
            for (i in guests) {
                codeList.add(i.ticket_code ?: "")
            }
            val id = mId
            val request = UpgradeProductRequest().apply {
                this.id = id
                this.ticket_type_id = mTicketId
                this.ticket_code = codeList
            }
            fetchData(0, true, ApiClient.getApi().getTicketUpgradeableProducts(request))
        } else {
            if (selectedDate == null) return
            // Rolling-multiple types show the tips that TicketCalendarManager holds for the chosen
            // day.
            if (selectTicketSku?.type == "ROLLING_MULTIPLE") {
                if (selectedDate == null) {
                    updateCalendarTips(null)
                } else {
                    updateCalendarTips(TicketCalendarManager.get().getAmount(selectedDate))
                }
            }
            // For a VIP type, the old time is cleared and times for the date are fetched (request
            // 5); pricing then waits until a time is picked in service_time_view. Non-VIP types
            // are priced at once.
            if (vip) {
                resetVipTime()
                val request: TicketVipServiceTimeRequest = getVipServiceTimeRequest(
                    newTicketAgeTypeId,
                    selectedDate,
                    guests.size,
                    mOrderId,
                    mTicketId,
                    guestInfo
                )
                submitData(5, ApiClient.getApi().getVipServiceTime(request))
            } else {
                submitUpgradeRequest()
            }
        }
    }

    /**
     * An empty guest list finishes the screen, but this method still runs on and sets mTicketId to
     * "" because there is no first guest.
     */
    override fun retriveIntent() {
        guests = intent.getParcelableArrayListExtra<OrderUpgradeGuestResponse.OrderUpgradeGuestData>("title") as ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData>
        if (guests.isEmpty()){
            finish()
        }
        mTicketId = guests.firstOrNull()?.ticket_type_id ?: ""
    }
    /**
     * Starts the dated flow for a newly chosen type. The previous calculation, date, calendar pick
     * and cached calendar data are dropped, the total shows 0.00, and guestInfo is rebuilt from
     * guests before month prices are requested (request 2). The id falls back to the old type when
     * mTicketIdNew is null.
     */
    fun requestTicketAmount() {
        mCartCalculationData = null
        selectedDate = null
        calendar = null
        setTicketAmount()
        TicketCalendarManager.get().clear()
        guestInfo.clear()
        for (i in guests) {
            guestInfo.add(GuestInfo().apply {
                name = i.name
                guest_id = i.user_id
                ticket_code = i.ticket_code
                ticket_type_id = i.ticket_type_id
            })
        }
        val request = TicketAmountRequest().apply {
            this.id = mTicketIdNew ?: mTicketId
            this.month = TicketModeUtils.Companion.getNowMonth(0)
            this.year = TicketModeUtils.Companion.getNowYear(0)
            this.type = 2
            this.order_id = mOrderId
            this.ticket_type_id = mTicketId
            this.guest_info = guestInfo
        }
        submitData(2, ApiClient.getApi().getTicketAmount(request))
    }

    /**
     * A null time restores the default prompt text.
     */
    fun setChooseTime(time: String?) {
        choose_time.text = time ?: getString(R.string.vip_ticket_choose_server_time)
    }
    /**
     * Only request 0 is handled here. One returned type is shown in the single ticket_sku_1 view
     * with the grid hidden, two or more fill the grid, and an empty list changes nothing.
     */
    override fun setupView(request: Int, isFrist: Boolean, bean: BaseResponse) {
        if (request == 0) {
            mNetData = (bean as TicketUpgradeableProductResponse).data
            mNetData?.ticket_type_list?.also { data ->
                when(data.size){
                    0 -> {}
                    1 -> {
                        rv_type?.visibility = View.GONE
                        val view = ticket_sku_1
                        if (view != null) {
                            view.visibility = View.VISIBLE

                            data.firstOrNull()?.let { ticket ->
                                view.setMsg(ticket)
                                // Decides whether the sole type is selectable. A VipTour needs
                                // enough guests according to meetsMinNum, while AnnualPass and
                                // every other eco_type qualify; each case applies its own look to
                                // the view.
                                val canChoose = when(ticket.eco_type){
                                    "VipTour" -> {
                                        val meets = meetsMinNum(ticket)
                                        view.applyVipState(meets)
                                        meets
                                    }
                                    "AnnualPass" ->{
                                        view.applyPurpleState(true)
                                        true
                                    }
                                    else -> {
                                        view.applyBlueState(true)
                                        true
                                    }
                                }
                                // A selectable type is stored as selectTicketSku before
                                // applyTicketType, which reads it. Otherwise the date section is
                                // hidden, and a VIP shortfall shows the type's tip.
                                if (canChoose){
                                    //选中状态
                                    selectTicketSku = ticket
                                    applyTicketType(ticket)
                                } else {
                                    //未选中
                                    setChooseDateVisible(false)
                                    if (ticket.eco_type == "VipTour") {
                                        // 人数不满足vip要求时提示
                                        showToast(ticket.vip_min_tips)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        rv_type?.visibility = View.VISIBLE
                        ticket_sku_1.visibility = View.GONE
                        // Only the first item can start chosen, and a VipTour first item only when
                        // the guest count meets its minimum. For example, 2 guests with min_num 3
                        // leave every item unchosen.
                        data.forEachIndexed { index, ticket ->
                            ticket.isChoose = if (index == 0){
                                if (ticket.eco_type == "VipTour") meetsMinNum(ticket) else true
                            } else {
                                false
                            }
                        }
                        typeAdapter?.replaceItems(data)
                        //默认选中第一个，如果符合条件
                        data.firstOrNull()?.also { ticket ->
                            if (ticket.isChoose){
                                selectTicketSku = ticket
                                // selectedIndex becomes 0 only when the first item was chosen, so
                                // a later tap in onTicketTypeSelected unchooses the right item.
                                selectedIndex = 0
                                applyTicketType(ticket)
                            } else {
                                setChooseDateVisible(false)
                                if (ticket.eco_type == "VipTour") {
                                    // 人数不满足vip要求时提示
                                    showToast(ticket.vip_min_tips)
                                }
                            }
                        }
                    }
                }
            }
            if (mOrderType ==4){
                AnalyticsTracker.trackEvent("viptickets_change_upgrade_arrive_change_upgrade_choose_date_a")
            }
        }
    }

    /**
     * Handles submit results by request code. Every cast is a safe cast, so a response of an
     * unexpected class leaves the matching field null or skips the step.
     */
    override fun submitSucess(request: Int, bean: BaseResponse) {
        when (request) {
            // Request 1: the calculation becomes the source for the total text, the detail panel
            // and the confirm step.
            1 -> {
                mCartCalculationData = (bean as? TicketorderUpgradeResponse)?.data
                mCartCalculationData?.let {
                    setTicketAmount(it.total_price)
                }
            }
            // Request 2: month prices go to priceData and TicketCalendarManager, and the tabs are
            // redrawn for a null date. requestTicketAmount clears selectedDate before sending, so
            // pricing continues only if a day was picked while this request was in flight.
            // Otherwise the tips are hidden and the loading dialog is closed here.
            2 -> {
                priceData = (bean as? TicketAmountResponse)?.data
                priceData?.let { TicketCalendarManager.get().update(it) }
                updateDateTabs(null)
                if (selectedDate != null) {
                    requestData(false)
                } else {//未选日期时隐藏tips
                    updateCalendarTips(null)
                    dismissLoadingDialog()
                }
            }
            // Request 3: the payment screen opens with the returned data, FinishUpdateChange and
            // RefreshOrderDetail are posted on EventBus, and this screen finishes. With no data,
            // nothing happens.
            3 -> {
                (bean as? CashierPromotionResponse)?.data?.let { data ->
                    RefundPaymentActivity.Companion.start(this,mId,data)
                    EventBus.getDefault().post(FinishUpdateChange())
                    EventBus.getDefault().post(RefreshOrderDetail())
                    finish()
                }
            }
            // Request 4: the native order is keyed by the new order id from the response ("" if
            // absent) and priced from orderRequest's total. Then the same two events are posted
            // and the success screen opens before this screen finishes.
            4 -> {
                val orderId = (bean as? CashierPromotionResponse)?.data?.order_detail?.order_id ?: ""
                val totalPrice = NativeOrderBridge.instance.d(orderRequest?.total_amount)
                val nativeOrder = NativeOrderBridge.instance.a(orderId, totalPrice, "CNY")
                selectTicketSku?.let { type ->
                    NativeOrderBridge.instance.a(
                        nativeOrder,
                        type.id ?: "",
                        originalOrderTypeName,
                        type.name ?: "",
                        totalPrice,
                        1
                    )
                }
                NativeOrderBridge.instance.a(LoginManager.getInstance().getUser().ciam_id ?: "", nativeOrder)
                trackChangeConfirm("\u6539\u7b7e", orderId)
                EventBus.getDefault().post(FinishUpdateChange())
                EventBus.getDefault().post(RefreshOrderDetail())
                RefundResultSuccessActivity.Companion.start(this, (bean as? CashierPromotionResponse)?.data?.order_detail, "")
                finish()
            }
            // Request 5: the time list feeds both the choose_time guard and the options in
            // service_time_view.
            5 -> {
                (bean as? VIPServiceTimeResponse)?.data?.let { res ->
                    serviceTimeList = res
                    service_time_view?.setTimeListData(res)
                }
            }
        }
    }
    /**
     * 提交升级请求，isSkip为true时不带游玩日期
     */
    fun submitUpgradeRequest(isSkip: Boolean = false) {
        // needStartDateParameter records whether this calculation carries a date, for
        // onSureConfirmed to read later.
        needStartDateParameter = !isSkip
        val request = UpgradeRequest().apply {
            id = mId
            old_ticket_type_id = mTicketId
            // isSkip or a missing date sends an empty start_visit_date.
            start_visit_date = if (!isSkip && selectedDate != null) DateHelper.instance.a(selectedDate, "yyyy-MM-dd") else ""
            new_ticket_age_type_id = newTicketAgeTypeId
            // new_ticket_id falls back to the old type id when no new type id has been stored.
            new_ticket_id = mTicketIdNew ?: mTicketId
        }
        // Guest info is rebuilt from guests on every call, one entry per guest, separately from
        // the guestInfo field.
        request.guest_info = arrayListOf()
        for (i in guests) {
            request.guest_info?.add(GuestInfo().apply {
                name = i.name
                guest_id = i.user_id
                ticket_code = i.ticket_code
                ticket_type_id = i.ticket_type_id
            })
        }
        // selectedServiceTime is sent when set, so repricing after a VIP pick includes the chosen
        // time.
        request.service_time = selectedServiceTime?.service_time
        submitData(1, ApiClient.getApi().upgradeTicketOrder(request))
    }

    /**
     * ticket_sure checks the visibility of ll_choose_data to decide whether a date is required.
     */
    fun setChooseDateVisible(isShow: Boolean) {
        if (!isShow) {
            choose_data.visibility = View.GONE
            ll_choose_data.visibility = View.GONE
        } else {
            choose_data.visibility = View.VISIBLE
            ll_choose_data.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the confirm event with the current calculation, service time and type. When mOrderType
     * is 4, the same properties are logged a second time under the VIP event name.
     */
    fun trackChangeConfirm(changeType: String, newOrderId: String = ""){
        val eventName = "click_tickets_change_upgrade_choose_date_confirm"
        val props = mapOf(
            "order_id" to mOrderId,
            "choose_date" to mCartCalculationData?.start_visit_time,
            "admissiontime" to (selectedServiceTime?.service_time?:""),
            "total_money" to mCartCalculationData?.total_price,
            "sku_id" to selectTicketSku?.eco_sku,
            "title" to selectTicketSku?.name,
            "order_type" to originalOrderTypeName,
            "change_type" to changeType,
            "new_order_id" to newOrderId
        )
        AnalyticsTracker.track(eventName, "", props)
        if (mOrderType == 4){
            val eventName = "viptickets_change_upgrade_click_pay_b"
            val props = mapOf(
                "order_id" to mOrderId,
                "choose_date" to mCartCalculationData?.start_visit_time,
                "admissiontime" to (selectedServiceTime?.service_time?:""),
                "total_money" to mCartCalculationData?.total_price,
                "sku_id" to selectTicketSku?.eco_sku,
                "title" to selectTicketSku?.name,
                "order_type" to originalOrderTypeName,
                "change_type" to changeType,
                "new_order_id" to newOrderId
            )
            AnalyticsTracker.track(eventName, "", props)
        }
    }

    /**
     * 根据所选日期更新三个日期tab
     */
    fun updateDateTabs(currentSelectedDate: Date?) {
        // When the two DateHelper results match, the tabs show offsets 0, 1 and 2 from the given
        // date, with the today, tomorrow and day-after labels. Otherwise they show offsets -1, 0
        // and 1, which puts the given date in the middle tab.
        val today = DateHelper.instance.b()
        val dayTomorrow = DateHelper.instance.b(0, currentSelectedDate)
        if (today == dayTomorrow) {
            this.today.setTime(AppNative.getString(R.string.ticket_today,DateHelper.instance.b(0, currentSelectedDate)))
            tomorrow.setTime(AppNative.getString(R.string.ticket_tomorrow,DateHelper.instance.b(1, currentSelectedDate)))
            the_day_after_tomorrow.setTime(AppNative.getString(R.string.ticket_the_day_after_tomorrow,DateHelper.instance.b(2, currentSelectedDate)))
            this.today.setDate(DateHelper.instance.a(0, currentSelectedDate))
            tomorrow.setDate(DateHelper.instance.a(1, currentSelectedDate))
            the_day_after_tomorrow.setDate(DateHelper.instance.a(2, currentSelectedDate))
            this.today.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(0, currentSelectedDate, 0)))
            tomorrow.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(1, currentSelectedDate, 0)))
            the_day_after_tomorrow.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(2, currentSelectedDate, 0)))
            // Only the tab holding the given date can be marked chosen, and only while
            // selectedDate is set; applyDateStatus then unchooses it for statuses other than 0 and
            // 1.
            applyDateStatus(R.id.today, TicketCalendarManager.get().getStatus(DateHelper.instance.a(0, currentSelectedDate)), selectedDate != null)
            applyDateStatus(R.id.tomorrow, TicketCalendarManager.get().getStatus(DateHelper.instance.a(1, currentSelectedDate)), false)
            applyDateStatus(R.id.the_day_after_tomorrow, TicketCalendarManager.get().getStatus(DateHelper.instance.a(2, currentSelectedDate)), false)
        } else {
            this.today.setTime(DateHelper.instance.b(-1, currentSelectedDate))
            tomorrow.setTime(DateHelper.instance.b(0, currentSelectedDate))
            the_day_after_tomorrow.setTime(DateHelper.instance.b(1, currentSelectedDate))
            this.today.setDate(DateHelper.instance.a(-1, currentSelectedDate))
            tomorrow.setDate(DateHelper.instance.a(0, currentSelectedDate))
            the_day_after_tomorrow.setDate(DateHelper.instance.a(1, currentSelectedDate))
            this.today.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(-1, currentSelectedDate, 0)))
            tomorrow.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(0, currentSelectedDate, 0)))
            the_day_after_tomorrow.setMsg(TicketCalendarManager.get().getMessage(DateHelper.instance.a(1, currentSelectedDate, 0)))
            applyDateStatus(R.id.today, TicketCalendarManager.get().getStatus(DateHelper.instance.a(-1, currentSelectedDate)), false)
            applyDateStatus(R.id.tomorrow, TicketCalendarManager.get().getStatus(DateHelper.instance.a(0, currentSelectedDate)), selectedDate != null)
            applyDateStatus(R.id.the_day_after_tomorrow, TicketCalendarManager.get().getStatus(DateHelper.instance.a(1, currentSelectedDate)), false)
        }
    }

    /**
     * Maps a calendar status to the tab look. Only statuses 0 and 1 keep the requested chosen
     * state, while 2, 3 and any other value are forced unchosen.
     */
    private fun applyDateStatus(viewId: Int, status: Int, isSelected: Boolean) {
        val view = findViewById<TicketDateView>(viewId)
        when (status) {
            0 -> {
                view.applyType(TicketDateType.TYPE_Normal, false)
                view.setChosen(isSelected)
            }
            1 -> {
                view.applyType(TicketDateType.TYPE_LowStock, false)
                view.setChosen(isSelected)
            }
            2 -> {
                view.applyType(TicketDateType.TYPE_Null, false)
                view.setChosen(false)
            }
            3 -> {
                view.applyType(TicketDateType.TYPE_Close, false)
                view.setChosen(false)
            }
            else -> {
                view.applyType(TicketDateType.TYPE_Disabled, false)
                view.setChosen(false)
            }
        }
    }

    fun trackArrival(isIn: Boolean){
        Analytics.INSTANCE.a(this, "arrive_tickets_change_upgrade_choose_date", isIn)
    }

    /**
     * 选择门票类型, position为点击的位置
     */
    fun onTicketTypeSelected(position: Int, data: TicketTypeList) {
        // Tapping the item that is already chosen does nothing. A VipTour with too few guests
        // shows its tip and returns before any selection state changes.
        if (selectedIndex == position) return
        if (data.eco_type == "VipTour"){
            if (meetsMinNum(data)) {
                // The VIP picker is shown and cleared here; applyTicketType repeats the visibility
                // call for the same type.
                setVipTimeVisible(true)
                resetVipTime()
            } else {
                showToast(data.vip_min_tips)
                return
            }
        }

        // The previous item is unchosen and both positions are refreshed. Only then are
        // selectTicketSku set and applyTicketType run, which relies on that field. The list must
        // be non-empty.
        typeAdapter?.getData()?.let { list ->
            if (list.isNotEmpty()){
                if (selectedIndex >= 0){
                    list[selectedIndex].isChoose = false
                    typeAdapter?.notifyItemChanged(selectedIndex)
                }
                data.isChoose = true
                typeAdapter?.notifyItemChanged(position)
                selectedIndex = position
                selectTicketSku = data
                applyTicketType(data)
            }
        }
    }

    /**
     * Switches pricing to a type. vip follows eco_type, and the new ids are stored for later
     * requests. A show_price_list of "0" skips the calendar and prices without a date; any other
     * value shows the date section and loads month prices.
     */
    fun applyTicketType(data: TicketTypeList){
        setVipTimeVisible(data.eco_type == "VipTour")
        mTicketIdNew = data.id ?: ""
        newTicketAgeTypeId = data.new_ticket_age_type_id
        if (selectTicketSku?.show_price_list == "0") {
            setChooseDateVisible(false)
            submitUpgradeRequest(true)
            updateCalendarTips(null)
        } else {
            setChooseDateVisible(true)
            requestTicketAmount()
        }
    }
    /**
     * Compares the guest count with the type's min_num. A null minimum counts as 0 and always
     * passes; for example, 2 guests pass min_num 2 and fail min_num 3.
     */
    fun meetsMinNum(data: TicketTypeList): Boolean {
        return guests.size >= (data.min_num ?: 0)
    }
    /**
     * The tips view is shown only when the amount data has a non-null tipsContent; null data hides
     * it.
     */
    fun updateCalendarTips(data: TicketAmountData?) {
        val tipsContent = data?.tipsContent
        if (tipsContent != null) {
            calendar_tips.setupData(tipsContent)
            calendar_tips.visibility = View.VISIBLE
        } else {
            calendar_tips.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.activity_update_change
}
