/*
 * Drives the park reservation home screen, which offers two ways to reserve: by picking one of the
 * user's orders, or by looking up purchases with an ID card number. Requests go out through
 * fetchData or submitData with an integer tag. Their results come back into setupView or
 * submitSucess, which branch on that tag to update HomepageOrderView, HomepageIdcardView or a
 * calendar dialog. Fields such as selectedOrder, selectedDate, currentTab and
 * submitReservationOrder carry state from a user action to the response it triggers. Submitting
 * from either tab first asks getLandOrderTime about the chosen guests, and ReservationActivity
 * opens only when that answer lists at least one entry.
 */
package com.torbetix.app.reservation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.guest.model.CardOptionsBean
import com.torbetix.app.guest.model.GuestOptionsResponse
import com.torbetix.app.login.model.LoginEvent
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.reservation.model.Guest
import com.torbetix.app.reservation.model.ReservationCalendar
import com.torbetix.app.reservation.model.ReservationCalendarListResp
import com.torbetix.app.reservation.model.ReservationIdRequest
import com.torbetix.app.reservation.model.ReservationIdResp
import com.torbetix.app.reservation.model.ReservationListResp
import com.torbetix.app.reservation.model.ReservationOrderListResp
import com.torbetix.app.reservation.model.ReservationOrderResp
import com.torbetix.app.reservation.model.ReservationTimeBeanResp
import com.torbetix.app.reservation.model.ReservationTimeRequest
import com.torbetix.app.reservation.widget.HomepageIdcardView
import com.torbetix.app.reservation.widget.HomepageOrderView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import androidx.core.view.isVisible
import org.greenrobot.eventbus.Subscribe
import app.network.ApiClient
import app.extensions.launchActivity
import app.extensions.onDebouncedClick
import app.reservation.model.TypeFlags
import app.reservation.util.DateFormatter
import app.reservation.util.ReservationUtils
import app.reservation.util.TrackingHelper
import app.analytics.Analytics
import app.util.AppNative
import app.util.DateHelper
import app.alarm.ToastUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * orderId is lateinit and is set in retriveIntent and onNewIntent; every path that reads it, such
 * as the order-list response, must run after that or it throws.
 */
class ReservationHomeNewActivity : NetworkTempleteActivity() {
    private lateinit var orderId: String
    /**
     * Card type options for the ID tab; this stays null until the guest options response arrives,
     * which lets the ID tab fetch them only once.
     */
    private var cardTypeList: java.util.ArrayList<CardOptionsBean>? = null
    /**
     * After an order-list response this is the same list object as allOrders, so it also holds the
     * unreservable orders appended after the reservable ones.
     */
    private var orderList: List<ReservationOrderResp>? = null
    /**
     * The order whose details and guests the order tab submits; it is replaced by selectOrderById,
     * by each single-order response and in submitOrderReservation.
     */
    private var selectedOrder: ReservationOrderResp? = null
    /**
     * startDate and endDate mirror the travel range of the order the order view last reported, and
     * markTravelDates highlights them.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Visit date picked in the order tab; when set, it overrides the order's travel range on
     * submit.
     */
    private var selectedDate: String? = null
    private var reservationList: java.util.ArrayList<ReservationListResp.ListBean>? = null
    /**
     * Set once the order passed in by id has been selected, so later order-list responses fall
     * back to matching the order shown in the view.
     */
    private var orderAutoSelected: Boolean = false
    /**
     * Copy of the last picked date, reused when the reservation type is switched from the
     * confirmation dialog.
     */
    private var pendingDate: String? = null
    /**
     * Ticket code chosen in the type-change dialog, handed to the order view with the next
     * single-order response.
     */
    private var clickChangeTicketCode: String? = null
    /**
     * Schedule code from the order view's calendar callback, passed to the dialog built for
     * TAG_ORDER_CALENDAR_DATA.
     */
    private var noCanTicketName: String? = null
    /**
     * True when an ID-card query is re-run from the result list; the submit button clears it
     * before a fresh query.
     */
    private var isTypeChange: Boolean = false
    private var selectItemData: ReservationOrderResp? = null
    /**
     * submitReservationOrder and submitType are stored before the guest availability request so
     * its response can open ReservationActivity with them.
     */
    private var submitReservationOrder: ReservationOrderResp? = null
    private var submitType: String? = null
    /**
     * Stops a second card options request from starting while one is pending.
     */
    private var cardOptionsLoading: Boolean? = false
    /**
     * Order last reported by the order view; markTravelDates reads its is_calendar flag, and the
     * empty default carries no flag before the first report.
     */
    private var selectedOrderRespCur: ReservationOrderResp? = ReservationOrderResp()
    /**
     * Holds the reservable orders first, each marked is_reservation = 1, then the unreservable
     * ones; it is cleared and refilled on every order-list response.
     */
    private val allOrders: MutableList<ReservationOrderResp> = mutableListOf()
    
    companion object {
        
        // Intent参数的键名常量
        const val ORDER_ID = "order_id"
        const val TYPE_NAME = "type_name"

        // 查询请求标识
        private const val TAG_RESERVATION_TYPE = 0

        private const val TAG_CARD_OPTIONS = 1

        // 提交请求标识
        private const val TAG_IDCARD_RESERVATION = 0

        // Submit tags are matched only in submitSucess and query tags only in setupView; the two
        // sets share the values 0 and 1.
        private const val TAG_ORDER_CALENDAR = 1

        // The response is the whole order list, split into reservable and unreservable orders.
        private const val TAG_ORDER_RESERVATION_DATA = 2

        // The response tells whether the chosen guests can be reserved, and it decides whether
        // ReservationActivity opens from either tab.
        private const val TAG_AVAILABLE_GUEST_DATA = 3

        // Calendar for the order tab's date picker, with the order's travel dates marked.
        private const val TAG_LAND_ORDER_CALENDAR = 4

        // Calendar for the type-change flow, shown in MemberCalendarDialog.
        private const val TAG_ORDER_CALENDAR_DATA = 5

        private const val REQUEST_CODE_SWITCH = 10
        
        // Tab类型常量
        private const val TAB_ORDER = "order"

        private const val TAB_ID_CARD = "id_card"
        
        /**
         * 启动预约首页
         * 
         * @param context 上下文对象
         * @param orderId 订单ID，默认为空字符串
         * @param typeFlag 预约类型，默认为"1"
         * @param typeName 类型名称
         */
        fun launch(context: Context?, orderId: String = "", typeFlag: String = "1", typeName: String) {
            // The type is stored before the screen starts, so later reads of
            // ReservationUtils.INSTANCE.getType() see the requested type.
            ReservationUtils.INSTANCE.setType(typeFlag, true, true)

            // With a null context the type is still set, but no screen is launched.
            context?.let {
                launchActivity(
                    it,
                    ReservationHomeNewActivity::class.java,
                    arrayOf(
                        // 传递订单ID
                        ORDER_ID to orderId,
                        // 传递类型名称
                        TYPE_NAME to typeName
                    )
                )
            }
        }
    }



    /**
     * Re-runs the reservation type query with the loading view shown.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Every branch reads its payload out of BaseResponse2, except the guest availability branch,
     * which takes the response object itself.
     */
    override fun submitSucess(tag: Int, response: BaseResponse) {
        when (tag) {
            TAG_IDCARD_RESERVATION -> {
                val idData = (response as? BaseResponse2<*>)?.data as ReservationIdResp?
                idData?.let { reservationId ->
                    if (reservationId.list.isNotEmpty()) {
                        // After a reselect, the item the user picked is marked checked again in
                        // the fresh list by matching order_id.
                        selectItemData?.let { selectItem ->
                            reservationId.list.forEach {
                                if (selectItem.order_id == it.order_id) {
                                    it.isChecked = true
                                }
                            }
                        }
                        
                        // The first callback re-runs the ID-card query for a picked item; the
                        // second stores the item, switches to ID-tab mode and asks
                        // getLandOrderTime, whose answer arrives as TAG_AVAILABLE_GUEST_DATA.
                        findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView)
                            .setCallbacks(
                                reservationId.list,
                                { item ->  // 重新提交点击回调
                                    this.selectItemData = item
                                    this.isTypeChange = true
                                    submitIdCardReservation()
                                },
                                { request, item ->  // 预约提交回调
                                    this.submitReservationOrder = item
                                    this.currentTab = TAB_ID_CARD
                                    this.submitType = TAB_ID_CARD
                                    
                                    request?.let {
                                        ApiClient.getApi().getLandOrderTime(it)?.let { liveData ->
                                            submitData(TAG_AVAILABLE_GUEST_DATA, liveData)
                                        }
                                    }
                                },
                                isTypeChange,
                            )
                    } else {
                        // An empty result list shows only a toast; a null payload shows nothing.
                        ToastUtils.showText(AppNative.getString(R.string.park_no_purchase_record_on_the_chosen_date))
                    }
                }
            }

            TAG_AVAILABLE_GUEST_DATA -> {
                // 是否有可预约的客人
                val guestData = response as ReservationTimeBeanResp
                // With a null or empty data list nothing happens and the user stays on this
                // screen.
                if((guestData.data?.size ?: 0) > 0) {
                    when (currentTab) {
                        TAB_ORDER -> {
                            // The order tab passes a null date; the dates sent with the request
                            // came from submitReservationOrder's travel range or selectedDate.
                            ReservationActivity.start(
                                this@ReservationHomeNewActivity,
                                submitReservationOrder,
                                submitType ?: "", null,
                            )
                        }
                        else -> {
                            // The ID tab passes the view's selected date; if the view has none,
                            // ReservationActivity is not opened.
                            findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).getSelectedDate()?.let { selectedDate ->
                                ReservationActivity.start(
                                    this@ReservationHomeNewActivity,
                                    submitReservationOrder,
                                    submitType ?: "",
                                    selectedDate
                                )
                            }
                        }
                    }
                }
            }

            TAG_LAND_ORDER_CALENDAR -> {
                // 当前售票状态的日历 标红数据
                val calendarData = (response as? BaseResponse2<*>)?.data as ReservationCalendarListResp?
                calendarData?.let {
                    val orderView = findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)
                    // A null list from markTravelDates is replaced by an empty one, so the dialog
                    // always receives a list.
                    orderView?.showCalendarDialog(markTravelDates(it.list) ?: arrayListOf())
                }
            }

            TAG_ORDER_CALENDAR_DATA -> {
                // 改签售票状态的日历 标红数据
                val calendarData = (response as? BaseResponse2<*>)?.data as ReservationCalendarListResp?
                calendarData?.let {
                    // noCanTicketName holds the schedule code the order view reported through its
                    // calendar callback.
                    MemberCalendarDialog.FACTORY.a(supportFragmentManager, "", it.list, "", "", noCanTicketName)
                }
            }

            TAG_ORDER_RESERVATION_DATA -> {
                // 大订单
                val orderListData = (response as? BaseResponse2<*>)?.data as ReservationOrderListResp?

                if (orderListData == null) {

                    // A null payload clears the order view.
                    val orderView = findViewById<HomepageOrderView>(
                        com.torbetix.app.R.id.tabOrderView
                    )
                    orderView.setData(null)
                    
                } else {

                    // 处理2个接口数据 清楚老数据
                    allOrders.clear()
                    // 可预约的数据
                    if (orderListData.reservable.isNotEmpty() && orderListData.reservable.size > 0) {
                        // Only reservable orders get is_reservation = 1; unreservable ones keep
                        // the value they arrived with.
                        orderListData.reservable.forEach {
                            it.is_reservation = 1
                            allOrders.add(it)
                        }
                        // orderList points at allOrders itself, not at a copy; when there are no
                        // reservable orders it keeps its previous value.
                        orderList = allOrders
                    }

                    if (orderListData.unreservable.isNotEmpty() && orderListData.unreservable.size > 0) {
                        orderListData.unreservable.forEach {
                            allOrders.add(it)
                        }
                    }

                    // 有订单ID且尚未自动选中时，选中该订单
                    if (orderId.isNotEmpty() && !orderAutoSelected) {
                        // In this branch the list is not passed to the order view; only the order
                        // whose id came with the intent is selected and shown.
                        selectOrderById()
                    } else {
                        // 更新订单选中状态
                        orderList?.forEach { order ->
                            val orderIdUi = findViewById<HomepageOrderView>(
                                com.torbetix.app.R.id.tabOrderView
                            )?.findViewById<AppTextView>(
                                com.torbetix.app.R.id.orderId
                            )?.text.toString()

                            // The checked state follows the order id text the order view shows:
                            // with text A12, only the order whose order_id is A12 is checked, and
                            // every other order is unchecked.
                            order.isChecked = order.order_id == orderIdUi
                        }

                        // The view receives every order, reservable ones first.
                        findViewById<HomepageOrderView>(
                            com.torbetix.app.R.id.tabOrderView
                        ).setData(allOrders)

                        findViewById<HomepageOrderView>(
                            com.torbetix.app.R.id.tabOrderView
                        ).setCalendarsCallback { currentTicketCode, currentScheduleCode ->

                            queryCalendarData(currentTicketCode)
                            // The response to queryCalendarData opens the calendar dialog with the
                            // schedule code stored here.
                            noCanTicketName = currentScheduleCode
                        }
                    }
                }
            }

            TAG_ORDER_CALENDAR -> {
                // 单个订单
                val getOrderDetailData = (response as? BaseResponse2<*>)?.data as ReservationOrderResp? ?: return

                findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)
                    ?.updateOrderInfo(getOrderDetailData, false, clickChangeTicketCode)
                // submitOrderReservation later submits this detail, with its guest_group and
                // travel_date.
                selectedOrder = getOrderDetailData
            }
        }
    }

    /**
     * mLoadingView is assigned here so that onLogin can hide it.
     */
    override fun initView() {
        setWhiteImmersionBar(findViewById<TitleBar>(com.torbetix.app.R.id.titleBar))
        findViewById<TitleBar>(com.torbetix.app.R.id.titleBar).setBackIconBlack()
        mLoadingView = findViewById<LoadingView>(com.torbetix.app.R.id.loadingView)
    }

    override fun getLayoutId(): Int = com.torbetix.app.R.layout.activity_reservation_homepage

    /**
     * Wires both tabs, the submit button and the order view callbacks; the screen starts on the
     * order tab.
     */
    override fun initListener() {
        // 设置默认状态
        currentTab = TAB_ORDER
        setOrderTabSelected(true)
        setIdCardTabSelected(false)
        setSubmitEnabled(true)
        
        // Tab切换
        findViewById<AppTextView>(com.torbetix.app.R.id.tabOrder)?.onDebouncedClick {
            currentTab = TAB_ORDER
            setOrderTabSelected(true)
            setIdCardTabSelected(false)

            setSubmitEnabled(findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).submitStatus)
        }

        // 证件号操作
        findViewById<AppTextView>(com.torbetix.app.R.id.tabId)?.onDebouncedClick {
            currentTab = TAB_ID_CARD
            setOrderTabSelected(false)
            setIdCardTabSelected(true)

            setSubmitEnabled(findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).getSubmitStatus())

            // Card options load lazily the first time the ID tab is opened, and cardOptionsLoading
            // blocks repeat requests while the first one is pending.
            if (cardTypeList == null && cardOptionsLoading == false) {
                cardOptionsLoading = true
                fetchData(TAG_CARD_OPTIONS, false, ApiClient.getApi().getGuestOptions())
            }
        }

        // 根据日历选择对应的日期 获取对应门票列表
        findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).setReservationTimeListener { ticketCode, selectedDate ->
            this.selectedDate = selectedDate
            // Both date fields take the new value; the query runs only when the ticket code and
            // the date are both non-empty.
            pendingDate = selectedDate

            if (!ticketCode.isNullOrEmpty() && !selectedDate.isNullOrEmpty()) {
                // The single-order response is handled under TAG_ORDER_CALENDAR and replaces
                // selectedOrder.
                submitData(TAG_ORDER_CALENDAR, ApiClient.getApi().getLandOrderByDate(ticketCode, selectedDate))
            }
        }
        
        // 切换订单类型选择监听
        findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).setTypeChangeListeners(
            { ticketCode, changeTicketCode ->
                (CommonDialog.Companion as CommonDialog.Companion).show(
                    this,
                    AppNative.getString(R.string.update_reservation_type_order_tips),
                    AppNative.getString(R.string.not_now),
                    AppNative.getString(R.string.sure),
                    null as CommonDialog.CancelCallback?
                ) {
                    // Stored before the query so the TAG_ORDER_CALENDAR response can pass it to
                    // the order view.
                    clickChangeTicketCode = changeTicketCode
                    
                    if (!ticketCode.isNullOrEmpty() && !pendingDate.isNullOrEmpty()) {
                        // Toggles the type: 1 becomes 2, and any other value becomes 1.
                        val newType = if (ReservationUtils.INSTANCE.getTypeAsInt() == 1) "2" else "1"
                        ReservationUtils.INSTANCE.setType(newType, false, false)
                        
                        // Re-queries the order for the last picked date under the new type.
                        submitData(TAG_ORDER_CALENDAR, ApiClient.getApi().getLandOrderByDate(ticketCode, pendingDate!!))
                    }
                }
            }, 
            {
                // Shown when a guest's reservation type does not match the others; only the left
                // button acts, by closing the dialog.
                CommonDialog().apply {
                    arguments = android.os.Bundle().apply {
                        putString("content", getString(R.string.reservation_type_of_this_guest_does_not_match_others))
                        putString("left", getString(R.string.cancel))
                        putString("right", getString(R.string.sure))
                        putBoolean("single", true)
                    }
                    // Inside apply, this is the CommonDialog itself, so the listener closes this
                    // same dialog.
                    setCallback(ReservationMismatchDialogListener(this))
                }.show(supportFragmentManager, "CommonDialog")
            })
        
        val submitView = findViewById<AppTextView>(com.torbetix.app.R.id.submit)
        // The submit and order listeners below are wired only when the layout contains the submit
        // button.
        if (submitView != null) {
            // 订单选中监听
            findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).setOrderListeners(
                { status ->
                    // 更新guest_group中的选中状态
                    if (findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).visibility == View.VISIBLE) {
                        // Copies each guest's checked state from the order view onto
                        // selectedOrder's reservable guests, matched by id; guests missing from
                        // the view keep their state.
                        selectedOrder?.guest_group?.reservable?.forEach { guest ->
                            findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).guestData?.forEach {
                                if (guest.id == it.id) {
                                    guest.isChecked = it.isChecked == true
                                }
                            }
                        }
                        
                        setSubmitEnabled(status)
                    }
                },
                {
                    // Keeps the reported order and its travel range for markTravelDates.
                    selectedOrderRespCur = it
                
                    startDate = it?.travel_date?.start
                    endDate = it?.travel_date?.end
                }
            )

            findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).setSubmitListener {
                // A status reported while this tab is hidden is ignored.
                if (findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).visibility == View.VISIBLE) {
                    setSubmitEnabled(it)
                }
            }

            // 提交按钮点击事件
            submitView.onDebouncedClick {
                // The order tab submits the checked order; the ID tab runs a fresh ID-card query,
                // so it clears the reselect state first.
                when (currentTab) {
                    TAB_ORDER -> submitOrderReservation()
                    TAB_ID_CARD -> {
                        isTypeChange = false
                        selectItemData = null
                        submitIdCardReservation()
                    }
                }
            }
        }

        // 订单记录点击事件
        findViewById<AppTextView>(com.torbetix.app.R.id.reservation_record)?.onDebouncedClick {
            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_history")
            ReservationRecordActivity.start(this@ReservationHomeNewActivity)
        }

        // 选择订单 加载订单列表
        findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)?.setOnSelectOrderClickListener {
            // Reloads the order list for the current type, and the response fills the order view
            // under TAG_ORDER_RESERVATION_DATA.
            submitData(TAG_ORDER_RESERVATION_DATA, ApiClient.getApi().getLandOrderList(ReservationUtils.INSTANCE.getType()))
        }

        // 切换订单状态的日历日期操作
        findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)?.setOnSelectedDateClickListener { calendar, ticketCode ->
            selectedDate = DateHelper.instance.a(
                calendar?.year,
                calendar?.month,
                calendar?.day,
                SimpleDateFormat("yyyy-MM-dd"),
                SimpleDateFormat("yyyy-MM-dd")
            )
            // Both date fields are updated, and the order is queried for that date only when a
            // ticket code exists.
            pendingDate = selectedDate

            if (ticketCode != null && !selectedDate.isNullOrEmpty()) {
                submitData(TAG_ORDER_CALENDAR, ApiClient.getApi().getLandOrderByDate(ticketCode, selectedDate!!))
            }
        }

        // 切换订单预约日期 点击日历跳转
        findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)?.setOnCalendarClickListener {
            // A null ticket code sends nothing.
            it?.let { submitData(TAG_LAND_ORDER_CALENDAR, ApiClient.getApi().getReservationAppointmentTime(it)) }
        }
    }

    /**
     * Handles responses from fetchData, branching on the query tag.
     */
    override fun setupView(tag: Int, isShowLoading: Boolean, response: BaseResponse) {
        when (tag) {
            TAG_RESERVATION_TYPE -> {
                val data = (response as? BaseResponse2<*>)?.data as ReservationListResp?
                data?.let {
                    findViewById<AppTextView>(com.torbetix.app.R.id.tips).text = it.desc

                    // The type list is kept so that later type events can look up titles without a
                    // new request.
                    reservationList = it.list
                    updateReservationType(ReservationUtils.INSTANCE.getType())
                }
            }

            TAG_CARD_OPTIONS -> {
                val getOrderOptionListData = response as? GuestOptionsResponse

                getOrderOptionListData?.data?.let {
                    // This flag is cleared only when data is present; with no data it stays true
                    // and the ID tab does not request again.
                    cardOptionsLoading = false
                    cardTypeList = it.card_options
                    findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView)
                        ?.setCardTypeList(cardTypeList)
                }
            }
        }
    }

    /**
     * Shows or hides the order tab content and restyles its label; initListener always pairs this
     * call with setIdCardTabSelected given the opposite value.
     */
    private fun setOrderTabSelected(selected: Boolean) {
        if (selected) {
            findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).visibility = View.VISIBLE
            findViewById<AppTextView>(com.torbetix.app.R.id.tabOrder).setBackgroundResource(com.torbetix.app.R.drawable.bg_reservation_order_id_checked)
            findViewById<AppTextView>(com.torbetix.app.R.id.tabOrder).setTextColor(AppNative.getColor(R.color.white))
        } else {
            findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView).visibility = View.GONE
            findViewById<AppTextView>(com.torbetix.app.R.id.tabOrder).setBackgroundResource(com.torbetix.app.R.drawable.bg_reservation_order_id_normal)
            findViewById<AppTextView>(com.torbetix.app.R.id.tabOrder).setTextColor(ContextCompat.getColor(this, com.torbetix.app.R.color.color_text_333333))
        }
    }

    /**
     * Does the same as setOrderTabSelected for the ID-card tab content and label.
     */
    private fun setIdCardTabSelected(selected: Boolean) {
        if (selected) {
            findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).visibility = View.VISIBLE
            findViewById<AppTextView>(com.torbetix.app.R.id.tabId).setBackgroundResource(com.torbetix.app.R.drawable.bg_reservation_id_checked)
            findViewById<AppTextView>(com.torbetix.app.R.id.tabId).setTextColor(AppNative.getColor(R.color.white))
        } else {
            findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).visibility = View.GONE
            findViewById<AppTextView>(com.torbetix.app.R.id.tabId).setBackgroundResource(com.torbetix.app.R.drawable.bg_reservation_id_normal)
            findViewById<AppTextView>(com.torbetix.app.R.id.tabId).setTextColor(ContextCompat.getColor(this, com.torbetix.app.R.color.color_text_333333))
        }
    }
    
    private fun setSubmitEnabled(enabled: Boolean) {
        findViewById<AppTextView>(com.torbetix.app.R.id.submit)?.apply {
            this.isEnabled = true
            this.background = ContextCompat.getDrawable(context, com.torbetix.app.R.drawable.bg_0368d9_radius_25)
            this.setTextColor(AppNative.getColor(R.color.white))
        }
    }

    /**
     * 根据ID选择指定的订单并更新UI
     * 此方法遍历订单列表，找到与当前ID匹配的订单并进行选中操作
     * 选中后会更新订单视图并显示订单信息
     */
    private fun selectOrderById() {
        // The return inside forEach leaves the method at the first match; orders that don't match
        // keep their checked state, and when nothing matches nothing changes.
        orderList?.forEach { order ->
            
            if (orderId == order.order_id) {
                order.isChecked = true
                selectedOrder = order

                findViewById<HomepageOrderView>(
                    com.torbetix.app.R.id.tabOrderView
                )?.updateOrderInfo(order)
                
                // 设置标志表示已经选择了默认订单
                orderAutoSelected = true
                return
            }
        }
    }

    /**
     * 提交订单预约请求
     * 收集用户选择的订单信息并发送预约请求
     */
    private fun submitOrderReservation() {
        // 查找当前选中的订单
        val checkedOrder = orderList?.find { it.isChecked }
        
        // 验证是否选择了有效订单
        if (checkedOrder == null) {
            // find takes the first checked order in orderList; without one a toast is shown and
            // nothing is sent.
            ToastUtils.show(R.string.park_please_choose_available_product)
            return
        }
        
        // 保存选中的订单信息
        if (checkedOrder.is_calendar != 1) {
            // A non-calendar order becomes selectedOrder but takes the guests of the previous
            // selectedOrder; for a calendar order, selectedOrder stays the detail from the last
            // single-order response.
            checkedOrder.guest_group = selectedOrder?.guest_group
            selectedOrder = checkedOrder
        }

        // 从UI中获取选择的日期信息
        val dateText = findViewById<AppTextView>(com.torbetix.app.R.id.atv_date).text ?: ""

        // 验证是否选择了访问日期
        if (dateText.isEmpty()) {
            // The date is read from the atv_date label, so an empty label blocks submit even when
            // selectedDate is set.
            ToastUtils.show(R.string.park_please_choose_visiting_date)
            return
        }
        
        // 处理日期格式并发送预约请求
        selectedOrder?.let { order ->
            // 更新订单的日期信息
            if (selectedDate != null) {
                // This writes into the order object itself, so the picked date stays in its
                // travel_date afterwards.
                order.travel_date?.start = selectedDate
                order.travel_date?.end = selectedDate
            }

            val orderId = order.order_id ?: ""
            // Start and end are joined only for the tracking event below.
            val date = DateFormatter.INSTANCE.joinDatePair(order.travel_date?.start, order.travel_date?.end)
            val orderNo = checkedOrder.ticket_name ?: ""
            
            TrackingHelper.INSTANCE.trackReservationEvent("click_parkreservation_confirm", orderId, date, "certificateno", orderNo)

            // The picked date is passed as both start and end; without one, the order's travel range is used.
            fetchReservationTime(selectedDate ?: order.travel_date?.start, selectedDate ?: order.travel_date?.end, order, TAB_ORDER)
        }
    }
    
    /**
     * Checks the ID number, then the ticketDate label, and sends an ID-card lookup for the current
     * type; the result list comes back as TAG_IDCARD_RESERVATION.
     */
    private fun submitIdCardReservation() {
        // 从UI获取证件信息和预约时间
        val date = findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).getTicketDate()
        val cardTypeId = findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).getIdCardType()
        val cardNumber = findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).getIdCard()
        
        // 验证证件信息是否完整
        if (cardNumber.isNullOrEmpty()) {
            ToastUtils.show(R.string.park_please_input_id_number)
            return
        }
        
        val reservationTime = findViewById<AppTextView>(com.torbetix.app.R.id.ticketDate).text
        // 验证是否选择了预约日期
        if (reservationTime.isNullOrEmpty()) {
            ToastUtils.show(R.string.park_please_choose_visiting_date)
            return
        }
        
        // 创建证件预约请求并提交
        val request = ReservationIdRequest(date, cardTypeId, cardNumber, ReservationUtils.INSTANCE.getType())

        submitData(TAG_IDCARD_RESERVATION, ApiClient.getApi().getLandGuests(request))
    }

    override fun onPause() {
        super.onPause()

        Analytics.INSTANCE.b(this, "arrive_parkreservation")
    }
    
    override fun onResume() {
        super.onResume()
        
        Analytics.INSTANCE.a(this, "arrive_parkreservation")
    }
    
    @Subscribe
    fun onLogin(event: LoginEvent) {
        // After login the loading view is hidden and the type list is requested again with loading
        // shown.
        mLoadingView?.let { it.isVisible = false }
        requestData(true)
    }

    override fun requestData(isShowLoading: Boolean) {
        fetchData(TAG_RESERVATION_TYPE, isShowLoading, ApiClient.getApi().getReservationType())
    }

    /**
     * With no orderId nothing loads; with no cached orders the list is requested and selection
     * happens in its response; otherwise the cached list is searched right away.
     */
    private fun loadOrdersIfNeeded() {
        // 参数验证：如果已有数据则不重新加载，如果ID为空则不加载数据
        if (orderId.isEmpty()) {
            return
        }
        // 重新加载数据
        if (orderList.isNullOrEmpty()) {
            submitData(TAG_ORDER_RESERVATION_DATA, ApiClient.getApi().getLandOrderList((ReservationUtils.INSTANCE.getType())))
        } else {
            selectOrderById()
        }
    }

    /**
     * Sets the lateinit orderId, using an empty string when the extra is missing, before anything
     * reads it.
     */
    override fun retriveIntent() {
        // 从Intent中获取传递的订单ID和名称
        orderId = intent.getStringExtra(ORDER_ID).orEmpty()
        intent.getStringExtra(TYPE_NAME)

        loadOrdersIfNeeded()

    }

    override fun onNewIntent(intent: Intent?) {
        // Only orderId is replaced here; orderAutoSelected and the cached orders stay as they are,
        // and nothing is reloaded.
        orderId = intent?.getStringExtra(ORDER_ID) ?: ""
        super.onNewIntent(intent)
    }

    /**
     * 更新UI中显示的预约类型信息以及订单刷新
     * 
     * 此方法根据当前的预约类型更新UI中显示的预约类型信息
     * 同时按需重置订单视图和证件视图的数据
     */
    @Subscribe
    fun updateReservationTypeEvent(typeFlags: TypeFlags) {
        // Called through EventBus with a TypeFlags event; showHeader clears the order view's order
        // info and showFooter resets the ID view.
        updateReservationType(typeFlags.getType())

        if(typeFlags.showHeader) {
            findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)?.updateOrderInfo(null)
        }

        if(typeFlags.showFooter) {
            findViewById<HomepageIdcardView>(com.torbetix.app.R.id.tabIdView).reset()
        }
    }

    /**
     * Sets the type title from the cached list; with several matches the last one wins, and with
     * no match or no list yet the title stays unchanged.
     */
    private fun updateReservationType(typeFlag: String?) {
        reservationList?.forEach {
            if(typeFlag == it.type) {
                findViewById<AppTextView>(com.torbetix.app.R.id.reservation_type_tv).text = it.title
            }
        }
    }

    /**
     * The response is handled under TAG_ORDER_CALENDAR_DATA; a null code sends nothing.
     */
    private fun queryCalendarData(ticketCode: String?) {
        ticketCode?.let {
            submitData(TAG_ORDER_CALENDAR_DATA, ApiClient.getApi().getReservationAppointmentTime(it))
        }
    }

    /**
     * Marks the current order's start and end dates with status 1, unless the order has
     * is_calendar 1 or its start equals its end. Example: start S, end E and list [S:0, M:0, E:0]
     * become [S:1, M:0, E:1]. An empty list gains two entries, S:1 and E:1, while a null list is
     * returned as null. The list is changed in place and returned.
     */
    fun markTravelDates(travelDates: ArrayList<ReservationCalendar>?): ArrayList<ReservationCalendar>? {
        val resp = selectedOrderRespCur

        val isCalendarValue = resp?.is_calendar
        
        if (isCalendarValue != 1 && startDate != endDate) {
            
            if (travelDates.isNullOrEmpty()) {

                travelDates?.add(ReservationCalendar(startDate, 1))
                travelDates?.add(ReservationCalendar(endDate, 1))

            } else {

                travelDates.forEach {
                    if(it.date == startDate) {
                        it.status = 1
                    }

                    if(it.date == endDate) {
                        it.status = 1
                    }
                }
            }

        }

        return travelDates
    }
    
    private var currentTab: String = TAB_ORDER

    /**
     * Stores the order and the tab type first, so the TAG_AVAILABLE_GUEST_DATA response can open
     * ReservationActivity with them.
     */
    private fun fetchReservationTime(startDate: String?, endDate: String?, data: ReservationOrderResp, type: String) {
        submitReservationOrder = data
        submitType = type
        
        // Every adapter item is cast to Guest; only checked guests are sent, serialized by Gson
        // into one JSON string, and none checked means a toast and no request.
        val checkedGuestList = findViewById<HomepageOrderView>(com.torbetix.app.R.id.tabOrderView)
            ?.canAdapter?.getItems()?.filter { (it as Guest).isChecked == true }
        val checkedGuestCount = checkedGuestList?.size ?: 0
        
        // 检查是否有选中的客人
        if (checkedGuestCount == 0) {
            ToastUtils.showText(AppNative.getString(R.string.reservation_please_choose_available_guest))
            return
        }
        val checkedGuestData = Gson().toJson(checkedGuestList)
        // 构建预约请求参数
        val request = ReservationTimeRequest(
            checkedGuestData,
            startDate ?: "",
            endDate ?: "",
            checkedGuestCount,
            data.order_id.orEmpty(),
            data.vl_order_type.orEmpty()
        )
        // 提交预约请求
        submitData(TAG_AVAILABLE_GUEST_DATA,  ApiClient.getApi().getLandOrderTime(request))
    }

}
