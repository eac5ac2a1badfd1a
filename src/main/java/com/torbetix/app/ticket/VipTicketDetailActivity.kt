/*
 * Shows one VIP ticket product and drives its booking flow, from loading the product to handing a
 * priced ticket to the order-edit screen. requestData(true) loads the detail, setupView binds it
 * and then asks for month amounts, and a chosen date reloads the date-specific detail through
 * refreshOrderData. Inside bindTicketDetail, the guest-count callback asks for service times;
 * picking a time calls fetchCartPrice, whose result enables the confirm path. fetchData results
 * arrive in setupView and submitData results in submitSucess, each routed by an integer request
 * type. visitDate, guestCount, currentTicket, serviceTimeList, selectedServiceTime and
 * cartCalculationData are shared by every handler and cleared by resetOrderState and
 * resetSelection.
 */
package com.torbetix.app.ticket

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import app.alarm.ToastUtils
import app.alarm.locale.MonthNames
import app.alarm.ticket.calendar.TicketCalendarManager
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.network.ApiClient
import app.share.detail.ShareHelper
import app.util.AppNative
import app.util.DateHelper
import app.util.NativeOrderBridge
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.OrderEditActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.order.update.model.TicketAmountRequest
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.model.VIPServiceTimeResponse
import com.torbetix.app.ticket.model.getVipServiceTimeRequest
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.ticket.widget.TicketDatePickerMenuView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.ticket.widget.VipServerTimeView
import com.torbetix.app.ticket.widget.VipTabMsgView
import com.torbetix.app.ticket.widget.VipTicketBugView
import com.torbetix.app.ticket.widget.VipTicketDetailHeaderView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import androidx.core.view.isVisible
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Request types used here: 0 is the full detail, 2 and 3 are month amounts for the header and for
 * the date picker, and 4 is the date-specific detail through fetchData. Through submitData, 1 is
 * the cart price and 4 is the service-time list. That is why setupView and submitSucess can both
 * handle 4 without clashing.
 */
class VipTicketDetailActivity : NetworkTempleteActivity() {

    /**
     * Each delegate reads one launch extra and falls back to false or an empty string when it is
     * absent. The keys match the ones the companion start methods put into the intent.
     */
    private val fromSearchDelegate = ExtraUtils.extraOfDefault("from_search", false)
    private val mIdDelegate = ExtraUtils.extraOfDefault("id", "")
    private val levelTypeDelegate = ExtraUtils.extraOfDefault("level_type", "")
    private val levelIdDelegate = ExtraUtils.extraOfDefault("level_id", "")
    private val ticketCodeDelegate = ExtraUtils.extraOfDefault("ticket_code", "")
    private val cardNameDelegate = ExtraUtils.extraOfDefault("card_name", "")

    /**
     * Callers read these through the delegates, so start, which sets only id and from_search,
     * leaves the level, code and card name empty.
     */
    val isFromSearch: Boolean by fromSearchDelegate
    val mId: String by mIdDelegate
    val levelType: String by levelTypeDelegate
    val levelId: String by levelIdDelegate
    val ticketCode: String by ticketCodeDelegate
    val cardName: String by cardNameDelegate

    private var headerView: VipTicketDetailHeaderView? = null
    /**
     * Null means no date is chosen. The choose-time and confirm handlers both stop with a toast
     * while it is null.
     */
    private var visitDate: Date? = null
    /**
     * Zero means no guests. The ticket view's count callback sets it, and resetOrderState puts it
     * back to 0.
     */
    private var guestCount = 0
    /**
     * Built in bindTicketDetail from the first ticket type only. Its quantity is kept equal to
     * guestCount, and the same object is sent both to the price request and to the order screen.
     */
    private var currentTicket: Ticket? = null
    /**
     * Set by scrollToTab so the scroll listener leaves the tapped tab alone during the smooth
     * scroll. It is cleared on the next finger-down in the scroll view.
     */
    private var userScrolling = false
    private var ticketDetailData: TicketDetailResponse.TicketDetailData? = null
    /**
     * Result of the last price request. While it is null, tapping the bottom bar's detail control
     * does nothing.
     */
    private var cartCalculationData: CartCalculationResponse.CartCalculationData? = null
    /**
     * Null or empty blocks both opening the time sheet and confirming. resetSelection sets it back
     * to null.
     */
    private var serviceTimeList: ArrayList<VIPServiceTimeResponse.ServiceTimeData>? = null
    private var selectedServiceTime: VIPServiceTimeResponse.ServiceTimeData? = null
    /**
     * Normally 0 to 2, one per section tab. getScrollOffset's fallback can lower it to -1.
     */
    private var currentTab = 0
    /**
     * Set at the end of bindTicketDetail and sent in the service-time request.
     */
    private var ticketTypeId: String? = null

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun initListener() {
        headerView?.setOnChooseDateListener(object : VipTicketDetailHeaderView.OnChooseDateListener {
            override fun onDateChosen(date: Date?) {
                // Only a non-null date equal to the current one to the millisecond is ignored. A
                // null date passes through and clears visitDate.
                if (date != null && visitDate != null && date.compareTo(visitDate) == 0) {
                    return
                }
                // The new date is stored before the refresh, because refreshOrderData reads
                // visitDate to build its request.
                trackVisitDateClick()
                visitDate = date
                refreshOrderData()
            }

            override fun onMoreDateClick() {
                val calendarManager = TicketCalendarManager.getInstance()
                // When compareDate answers -1 for the visit date (or for now, when no date is
                // set), that month's amounts are fetched again as type 2 before the picker opens.
                if (calendarManager.compareDate(visitDate ?: Date()) == -1) {
                    val request = TicketAmountRequest()
                    request.setId(mId)
                    request.setMonth(TicketModeUtils.Companion.getNowMonth(visitDate, 0))
                    request.setYear(TicketModeUtils.Companion.getNowYear(visitDate, 0))
                    fetchData(2, false, ApiClient.getApi().getTicketAmount(request))
                }
                val datePicker = findViewById<TicketDatePickerMenuView>(R.id.date_picker)
                // post queues the show on the view's message queue, so the picker opens after this
                // click handler has returned.
                datePicker?.post {
                    // With no visit date the picker gets null instead of a preselected day.
                    val dates = if (visitDate == null) null else MonthNames.toDateArray(visitDate!!)
                    datePicker.show(
                        dates, true, true,
                        ticketDetailData?.vip_head_tips, null
                    )
                }
            }
        })

        val shareView = findViewById<AppCompatImageView>(R.id.share_view)
        shareView.onClick2 {
            // ticketDetailData may still be null here if the detail has not arrived yet.
            ShareHelper.INSTANCE.c(this@VipTicketDetailActivity, mId, ticketDetailData)
        }

        val aiView = findViewById<AppCompatImageView>(R.id.ai_service)
        aiView.onClick2 {
            Analytics.INSTANCE.onEvent(
                "click_viptickets_detail_details_ai_customer",
                mapOf("ID" to mId, "title" to ticketDetailData?.ticket_name)
            )
            // The target screen is named by a class-name string, so no type from that package is
            // referenced here.
            this@VipTicketDetailActivity.startActivity(android.content.Intent().setClassName(this@VipTicketDetailActivity, "com.torbetix.app.ai.CustomerServiceActivity"))
        }

        val chooseTimeView = findViewById<AppTextView>(R.id.choose_time)
        chooseTimeView.onClick2 {
            // The checks run in order: date, guest count, then a non-empty time list. Only when
            // all pass does the sheet open, with the current selection preselected.
            if (visitDate == null) {
                ToastUtils.show(R.string.choose_date)
                return@onClick2
            }
            if (guestCount <= 0) {
                ToastUtils.show(R.string.choose_ticket_num)
                return@onClick2
            }
            val timeList = serviceTimeList
            if (timeList == null || timeList.isEmpty()) {
                ToastUtils.show(R.string.vip_detail_no_time)
                return@onClick2
            }
            findViewById<VipServerTimeView>(R.id.service_time_view).open(selectedServiceTime)
        }

        findViewById<TicketDatePickerMenuView>(R.id.date_picker)
            .setOnConfirmClickListener(object : TicketDatePickerMenuView.OnDatePickerListener {
                override fun onConfirm(dates: IntArray) {
                    // The first three picker values are joined with hyphens and passed with a
                    // yyyy-MM-dd pattern. The result replaces visitDate before the order refresh
                    // and the header update.
                    visitDate = DateHelper.instance.b("${dates[0]}-${dates[1]}-${dates[2]}", "yyyy-MM-dd")
                    refreshOrderData()
                    headerView?.setDate(visitDate)
                }

                // Scrolling the picker to another month fetches that month as type 3. setupView
                // then stores the amounts and redraws the picker's marked days.
                override fun onDateChanged(dates: IntArray) {
                    val request = TicketAmountRequest()
                    request.setId(mId)
                    request.setMonth(TicketModeUtils.Companion.getNowMonth(dates, 0))
                    request.setYear(TicketModeUtils.Companion.getNowYear(dates, 0))
                    fetchData(3, false, ApiClient.getApi().getTicketAmount(request))
                }

                // Opening and closing the picker need no extra handling here.
                override fun onClose() {}
                override fun onOpen() {}
            })

        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setSureClickListener {
            // The cost breakdown is collapsed first, whatever the outcome of the checks below.
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            findViewById<TicketDetailMenuView>(R.id.detail).closeMenu()
            // Validation order: date, guests, available times, chosen time. Each failure shows its
            // own toast and stops the handler.
            if (visitDate == null) {
                ToastUtils.show(R.string.choose_date)
                return@setSureClickListener
            }
            if (guestCount <= 0) {
                ToastUtils.show(R.string.vip_detail_choose_num_person)
                return@setSureClickListener
            }
            val timeList = serviceTimeList
            if (timeList == null || timeList.isEmpty()) {
                ToastUtils.show(R.string.vip_detail_no_time)
                return@setSureClickListener
            }
            if (selectedServiceTime == null) {
                ToastUtils.show(R.string.choose_vip_ticket_server)
                return@setSureClickListener
            }
            val totalPrice = findViewById<TicketBottomTotalView>(R.id.bottom_total_view).getTotalPrice()
            // A total text of 0.00 or 0 skips booking and falls through to the price error toast
            // at the end. Any other text logs two events and goes on to the login gate.
            if (totalPrice != "0.00" && totalPrice != "0") {
                Analytics.INSTANCE.onEvent(
                    "click_viptickets_detail_confirm",
                    mapOf(
                        "ID" to mId,
                        "title" to ticketDetailData?.ticket_name,
                        "viptickets_type_id" to currentTicket?.getId(),
                        "viptickets_type_title" to currentTicket?.getName(),
                        "admission_time" to DateHelper.instance.a(visitDate ?: Date(), "yyyy/MM/dd"),
                        "total_money" to findViewById<TicketBottomTotalView>(R.id.bottom_total_view).getTotalPrice()
                    )
                )
                Analytics.INSTANCE.onEvent(
                    "book_viptickets_click_confirm_c",
                    mapOf(
                        "ID" to mId,
                        "title" to ticketDetailData?.ticket_name,
                        "viptickets_type_id" to currentTicket?.getId(),
                        "viptickets_type_title" to currentTicket?.getName(),
                        "admissiontime" to DateHelper.instance.a(visitDate ?: Date(), "yyyy/MM/dd"),
                        "total_money" to findViewById<TicketBottomTotalView>(R.id.bottom_total_view).getTotalPrice(),
                        "guest_num" to guestCount,
                        "total_discount_amount" to cartCalculationData?.getTotal_discounts()
                    )
                )
                requireLogin(this@VipTicketDetailActivity) {
                    // Without a visit date, the current time is used both as the date argument and
                    // inside the date text.
                    val date = visitDate ?: Date()
                    val ticketName = ticketDetailData?.ticket_name
                    val ticketType = ticketDetailData?.ticket_type
                    val list = ArrayList<Ticket>()
                    val ticket = currentTicket
                    if (ticket != null) {
                        // This sets the visit start on the shared currentTicket itself, not on a
                        // copy.
                        ticket.setVisit_start_time(DateHelper.instance.a(visitDate ?: Date(), "yyyy-MM-dd"))
                        list.add(ticket)
                    }
                    // The arguments are positional. The seven nulls fill unused slots, and the
                    // level and ticket code are passed last, unchanged from the launch extras.
                    OrderEditActivity.Companion.startOrderEdit(
                        this@VipTicketDetailActivity, date,
                        DateHelper.instance.a(visitDate ?: Date(), "yyyy-MM-dd"),
                        ticketName, ticketType, cartCalculationData, list, mId,
                        selectedServiceTime?.getService_time(), isFromSearch,
                        null, null, null, null, null, null, null,
                        ticketCode, levelId, levelType
                    )
                }
                // Returning here keeps the price error toast for the zero-total case only.
                return@setSureClickListener
            }
            ToastUtils.show(AppNative.getString(R.string.error_price_tips))
        }

        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailClickListener {
            // it is the requested expanded state. Without a price result the tap neither logs nor
            // changes the view.
            val cart = cartCalculationData
            if (cart != null) {
                Analytics.INSTANCE.onEvent(
                    "click_viptickets_detail_submit_detail",
                    mapOf("ID" to mId, "title" to ticketDetailData?.ticket_name)
                )
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(it)
                if (it) {
                    findViewById<TicketDetailMenuView>(R.id.detail).bindCartData(cart)
                } else {
                    findViewById<TicketDetailMenuView>(R.id.detail).closeMenu()
                }
            }
        }

        findViewById<TicketDetailMenuView>(R.id.detail)
            .setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
                // Keeps the bottom bar's expanded mark in line with the menu when the menu opens
                // or closes by itself.
                override fun onClose() {
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
                }
                override fun onOpen() {
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(true)
                }
            })

        findViewById<VipServerTimeView>(R.id.service_time_view)
            .setOnStateChangeListener(object : VipServerTimeView.OnStateChangeListener {
                // A null selection on close keeps the previous time and label. A new one rewrites
                // the label as the prompt text, a space and the time.
                override fun onClosed(data: VIPServiceTimeResponse.ServiceTimeData?) {
                    if (data != null) {
                        selectedServiceTime = data
                        val builder = StringBuilder()
                            .append(AppNative.getText(R.string.order_server_time_str))
                            .append(" ")
                        val text = builder.append(selectedServiceTime?.getService_time()).toString()
                        setChooseTime(text)
                        // The price is requested only when at least one guest is set. Otherwise it
                        // waits for the count callback in bindTicketDetail.
                        if (guestCount > 0) {
                            fetchCartPrice()
                        }
                    }
                }
                override fun onOpen() {}
            })

        findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    view: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // The title background fades in over the first 100 pixels of scroll. For
                    // example, a scrollY of 50 gives alpha 0.5.
                    if (scrollY == 0) {
                        findViewById<View>(R.id.title_bg)?.setAlpha(0.0f)
                    } else {
                        findViewById<View>(R.id.title_bg)?.setAlpha(Math.abs(scrollY).toFloat() / 100)
                    }
                    val ticketTabs = findViewById<VipTabMsgView>(R.id.ticketTabMsgView)
                    val top = ticketTabs.top
                    val titleBar = findViewById<TitleBar>(R.id.titleBar)
                    val holdTabs = findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView)
                    // Show the pinned tab bar once the inline one scrolls under the title bar
                    if (top <= scrollY + titleBar.bottom) {
                        holdTabs.visibility = View.VISIBLE
                        // The pinned bar and the inline bar are kept in step, so whichever one is
                        // visible shows the same state.
                        holdTabs.selectTab(ticketTabs.getTabCount(), false)
                    } else {
                        holdTabs.visibility = View.INVISIBLE
                        ticketTabs.selectTab(holdTabs.getTabCount(), false)
                    }
                    val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
                    val scrolledY = scrollView.scrollY
                    val bottomY = scrolledY + scrollView.height
                    // Reaching the bottom forces the last tab in both bars, whatever the section
                    // offsets give.
                    if (bottomY >= (scrollView?.computeVerticalScrollRange() ?: 0)) {
                        BuglyLog.e("bug", "------滚动到最下方------")
                        currentTab = 2
                        ticketTabs.selectTab(2, false)
                        holdTabs.selectTab(2, false)
                    } else if (!userScrolling) {
                        updateTabFromScroll()
                    }
                }
            })

        findViewById<NestedScrollView>(R.id.scrollView)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    // A new touch hands tab picking back to the scroll position. Returning false
                    // lets the scroll view still handle the gesture.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        userScrolling = false
                    }
                    return false
                }
            })

        findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView)
            .setListener(object : VipTabMsgView.OnTabSelectedListener {
                override fun onTabSelected(position: Int?) {
                    val targetPosition = position ?: 0
                    // Both tab bars react the same way: scroll to the tapped section, then update
                    // the other bar.
                    scrollToTab(targetPosition)
                    findViewById<VipTabMsgView>(R.id.ticketTabMsgView)
                        .selectTab(findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView).getTabCount(), false)
                }
            })

        findViewById<VipTabMsgView>(R.id.ticketTabMsgView)
            .setListener(object : VipTabMsgView.OnTabSelectedListener {
                override fun onTabSelected(position: Int?) {
                    val targetPosition = position ?: 0
                    scrollToTab(targetPosition)
                    findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView)
                        .selectTab(findViewById<VipTabMsgView>(R.id.ticketTabMsgView).getTabCount(), false)
                }
            })
    }

    override fun initView() {
        // The title bar's own share icon is hidden. Sharing uses the share_view button wired in
        // initListener.
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).getShareIv().visibility = View.GONE
        // The loading view is handed to the base class through mLoadingView. headerView is cached
        // for the date listener and the binds.
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        headerView = findViewById<VipTicketDetailHeaderView>(R.id.header_view)
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).updateRemindButton()
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setSureEnable(true)
    }

    override fun getLayoutId(): Int = R.layout.activity_vip_ticket_detail

    override fun reSubmitData() {}

    override fun onBackPressed() {
        // Back closes the date picker first, then the service-time sheet. Only when neither is
        // open does it leave the screen.
        if (findViewById<TicketDatePickerMenuView>(R.id.date_picker).isOpened()) {
            findViewById<TicketDatePickerMenuView>(R.id.date_picker).hide()
        } else if (findViewById<VipServerTimeView>(R.id.service_time_view).isOpen()) {
            findViewById<VipServerTimeView>(R.id.service_time_view).close()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_vip_details")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(event: RefreshGoodsDetail) {
        resetOrderState()
        visitDate = null
        refreshOrderData()
        requestData(true)
        findViewById<NestedScrollView>(R.id.scrollView)?.smoothScrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_vip_details")
    }

    override fun requestData(isInit: Boolean) {
        // Only the initial load fetches anything. It shows the loading state (true) and sends the
        // level, code and APP channel values.
        if (isInit) {
            fetchData(
                0,
                true,
                ApiClient.getApi().getTicketDetail(
                    mId, 1, levelType ?: "", levelId ?: "", ticketCode ?: "", "APP"
                )
            )
        }
    }

    override fun retriveIntent() {
        // Empties the shared calendar manager before this page fills it with amounts for this
        // product.
        TicketCalendarManager.getInstance().reset()
    }

    override fun setupView(requestType: Int, isForce: Boolean, response: BaseResponse) {
        // Routing: 0 binds the full detail, 2 stores amounts and redraws the header date, 3 stores
        // amounts and redraws the picker, and 4 rebinds the date-specific detail. Any other type
        // is ignored.
        if (requestType == 0) {
            val response2 = response as? TicketDetailResponse
            if (response2 != null) {
                val data = response2.data
                if (data != null) {
                    ticketDetailData = data
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.let {
                        val ticketId = ticketDetailData?.ticket_id ?: ""
                        it.showRemind(
                            this,
                            this@VipTicketDetailActivity,
                            "VipTour",
                            ticketId,
                            data.pre_sale_description,
                            data.presale_tips,
                            data.is_subscribe,
                            data.ticket_name,
                            null, data.is_pre_sale
                        )
                    }
                    // true shows the ticket-count view and the choose-time button, and false hides
                    // them. The header gets the same flag.
                    val showPreSale: (Boolean) -> Unit = {
                        val v = it
                        findViewById<VipTicketDetailHeaderView>(R.id.header_view)?.setPreSales(v)
                        findViewById<VipTicketBugView>(R.id.view_vip_ticket_bug)?.let { view ->
                            view.isVisible = v
                        }
                        findViewById<AppTextView>(R.id.choose_time)?.let { view ->
                            view.isVisible = v
                        }
                    }
                    // For example, is_pre_sale 1 gives false and hides booking controls, while 0
                    // or any other value shows them.
                    showPreSale(data.is_pre_sale != 1)
                    HistoryRecorder.INSTANCE.saveTicket(this, data)
                    headerView?.bindData(data, visitDate)
                    // Only this first bind passes true as isLoadFromBaseInfo to the ticket-count
                    // view.
                    bindTicketDetail(data, true)
                    Analytics.INSTANCE.onEvent(
                        "book_viptickets_arrive_viptickets_details_a",
                        mapOf(
                            "ID" to mId,
                            "title" to ticketDetailData?.ticket_name,
                            "viptickets_type_id" to currentTicket?.getId(),
                            "viptickets_type_title" to currentTicket?.getName()
                        )
                    )
                    NativeOrderBridge.instance.a(data)
                }
            }
            // The month amounts are asked for once the detail has arrived (fetchData keeps only
            // the latest request observed).
            loadPriceCalendar()
        } else if (requestType != 2) {
            if (requestType != 3) {
                if (requestType == 4) {
                    val response2 = response as? TicketDetailResponse
                    if (response2 != null) {
                        val data = response2.data
                        if (data != null) {
                            ticketDetailData = data
                            // A date change rebinds with the default false, which rebuilds
                            // currentTicket and the count callback.
                            bindTicketDetail(data)
                        }
                    }
                }
            } else {
                val response2 = response as? TicketAmountResponse
                if (response2 != null) {
                    val data = response2.data
                    if (data != null) {
                        TicketCalendarManager.getInstance().setTicketAmounts(data)
                        findViewById<TicketDatePickerMenuView>(R.id.date_picker).refreshSchemeDate()
                    }
                }
            }
        } else {
            val response2 = response as? TicketAmountResponse
            if (response2 != null) {
                val data = response2.data
                if (data != null) {
                    TicketCalendarManager.getInstance().setTicketAmounts(data)
                    headerView?.setDate(visitDate)
                }
            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        // Type 1 stores the price and shows its total. A missing total is shown as 0.00, which the
        // confirm handler treats as zero. Type 4 stores the time list and hands it to the sheet.
        if (requestType == 1) {
            val response2 = response as? CartCalculationResponse
            if (response2 != null) {
                val data = response2.data
                if (data != null) {
                    cartCalculationData = data
                    val totalPrice = data.getTotal_price()
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)
                        .setTotalPrice(totalPrice ?: "0.00")
                }
            }
        } else if (requestType == 4) {
            val response2 = response as? VIPServiceTimeResponse
            if (response2 != null) {
                val data = response2.data
                if (data != null) {
                    serviceTimeList = data
                    findViewById<VipServerTimeView>(R.id.service_time_view)?.setTimeListData(data)
                }
            }
        }
    }

    /**
     * Rebuilds the bookable ticket from the first entry of types_info; any later types are not
     * used. When types_info is null or empty, currentTicket keeps its old value and no count view
     * is bound.
     */
    fun bindTicketDetail(
        data: TicketDetailResponse.TicketDetailData,
        isLoadFromBaseInfo: Boolean = false
    ) {
        // The earlier time choice is dropped first, because the time list depends on the ticket
        // type and the date.
        resetSelection()
        findViewById<VipTabMsgView>(R.id.ticketTabMsgView)
            .bindData(ticketDetailData, true)
        val typesInfo = data.types_info
        if (typesInfo != null) {
            val info = typesInfo.firstOrNull()
            if (info != null) {
                val ticket = Ticket()
                ticket.setId(info.ticket_type_id)
                ticket.setName(info.ticket_type_name)
                // The quantity is taken from guestCount at bind time. The callback below keeps it
                // updated afterwards.
                ticket.setQuantity(guestCount.toString())
                ticket.setTicket_type(ticketDetailData?.ticket_type)
                ticket.setPrice(info.ticket_type_amount)
                currentTicket = ticket

                findViewById<VipTicketBugView>(R.id.view_vip_ticket_bug)?.bindTicket(
                    data,
                    info,
                    isLoadFromBaseInfo,
                    visitDate,
                    cardName,
                    levelId
                ) { isAdd, newCount ->
                    guestCount = newCount
                    currentTicket?.setQuantity(guestCount.toString())
                    if (isAdd) {
                        Analytics.INSTANCE.onEvent(
                            "book_viptickets_add_viptickets_b",
                            mapOf(
                                "ID" to mId,
                                "title" to ticketDetailData?.ticket_name,
                                "viptickets_type_id" to currentTicket?.getId(),
                                "viptickets_type_title" to currentTicket?.getName()
                            )
                        )
                        Analytics.INSTANCE.onEvent(
                            "click_viptickets_detail_add",
                            mapOf(
                                "ID" to mId,
                                "title" to ticketDetailData?.ticket_name,
                                "viptickets_type_id" to currentTicket?.getId(),
                                "viptickets_type_title" to currentTicket?.getName()
                            )
                        )
                        // The old price is dropped along with the time list until a new time is
                        // chosen.
                        requestServiceTimes()
                        cartCalculationData = null
                        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.updateRemindButton()
                    } else {
                        Analytics.INSTANCE.onEvent(
                            "click_viptickets_detail_cut",
                            mapOf(
                                "ID" to mId,
                                "title" to ticketDetailData?.ticket_name,
                                "viptickets_type_id" to currentTicket?.getId(),
                                "viptickets_type_title" to currentTicket?.getName()
                            )
                        )
                    }
                    // For example, going from 1 to 0 clears both the time choice and the order
                    // state, so the price check below finds no selected time.
                    if (guestCount == 0) {
                        resetSelection()
                        resetOrderState()
                    }
                    // For example, going from 2 to 1 with a time still chosen asks for a new
                    // price.
                    if (selectedServiceTime != null) {
                        if (newCount > 0) {
                            fetchCartPrice()
                        } else {
                            resetOrderState()
                        }
                    }
                }
                findViewById<VipTicketBugView>(R.id.view_vip_ticket_bug)
                    ?.setCurrentNum(guestCount)
                // Stored for requestServiceTimes, which the count callback triggers later.
                ticketTypeId = info.ticket_type_id
            }
        }
    }

    /**
     * Marks the scroll as tab-driven so the scroll listener does not reselect a tab during the
     * animation. A missing section gives offset 0, which scrolls to the top. Positions outside 0
     * to 2 scroll nowhere.
     */
    fun scrollToTab(position: Int) {
        currentTab = position
        userScrolling = true
        when (position) {
            0 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    getScrollOffset(
                        findViewById<NestedScrollView>(R.id.scrollView)
                            .findViewById<View>(R.id.tickettab_product_instruction),
                        false
                    ).toInt()
                )
            }
            1 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    getScrollOffset(
                        findViewById<NestedScrollView>(R.id.scrollView)
                            .findViewById<View>(R.id.tickettab_use_instruction),
                        false
                    ).toInt()
                )
            }
            2 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0,
                    getScrollOffset(
                        findViewById<NestedScrollView>(R.id.scrollView)
                            .findViewById<View>(R.id.tickettab_cancellation_rules),
                        false
                    ).toInt()
                )
            }
            else -> {}
        }
    }

    fun trackVisitDateClick() {
        Analytics.INSTANCE.onEvent(
            "click_viptickets_detail_visit_date",
            mapOf("ID" to mId, "title" to ticketDetailData?.ticket_name)
        )
    }

    fun refreshOrderData() {
        // The season detail is fetched only when a date is set.
        visitDate?.let { date ->
            fetchData(
                4,
                false,
                ApiClient.getApi().getTicketDetailSeason(
                    mId,
                    DateHelper.instance.a(date, "yyyy-MM-dd"),
                    null, null, null, levelType ?: "", levelId ?: "", ticketCode ?: "", "APP"
                )
            )
        }
        // The count and price are always cleared, even with no date, and the ticket view is shown
        // the cleared count.
        resetOrderState()
        findViewById<VipTicketBugView>(R.id.view_vip_ticket_bug)?.setCurrentNum(guestCount)
    }

    fun fetchCartPrice() {
        // Prices a one-ticket cart with the chosen service time. With no currentTicket, the list
        // is sent empty.
        val api = ApiClient.getApi()
        val calculation = Calculation()
        val list = ArrayList<Ticket>()
        val ticket = currentTicket
        if (ticket != null) {
            ticket.setVisit_start_time(DateHelper.instance.a(visitDate ?: Date(), "yyyy-MM-dd"))
            list.add(ticket)
        }
        calculation.setTicket(list)
        calculation.setService_time(selectedServiceTime?.getService_time())
        // On failure the server message is shown as a toast, the bottom button is refreshed and
        // the message is logged. Success arrives in submitSucess as type 1.
        submitData(1, api.getCartCalculation(calculation)) { _, _, msg ->
            ToastUtils.show(msg)
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view).updateRemindButton()
            BuglyLog.d("error", "请求价格接口报错了：$msg")
        }
    }

    fun loadPriceCalendar() {
        // When TicketModeUtils gives a control date and DateHelper's check of it against now is
        // positive, that date becomes visitDate and its month is fetched. Otherwise the current
        // month is fetched. Both fetches use type 2, whose handler pushes visitDate into the
        // header.
        val productPriceControlDate = TicketModeUtils.Companion.getProductPriceControlDate()
        if (productPriceControlDate != null && DateHelper.instance.a(productPriceControlDate, Date()) > 0) {
            visitDate = productPriceControlDate
            val request = TicketAmountRequest()
            request.setId(mId)
            request.setMonth(TicketModeUtils.Companion.getNowMonth(productPriceControlDate, 0))
            request.setYear(TicketModeUtils.Companion.getNowYear(productPriceControlDate, 0))
            fetchData(2, false, ApiClient.getApi().getTicketAmount(request))
        } else {
            val request = TicketAmountRequest()
            request.setId(mId)
            request.setMonth(TicketModeUtils.Companion.getNowMonth(0))
            request.setYear(TicketModeUtils.Companion.getNowYear(0))
            fetchData(2, false, ApiClient.getApi().getTicketAmount(request))
        }
    }

    /**
     * Clears only the count and the price. The time list and the chosen time are left for
     * resetSelection.
     */
    fun resetOrderState() {
        guestCount = 0
        cartCalculationData = null
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).updateRemindButton()
    }

    fun resetSelection() {
        // The label goes back to the choose-time prompt, because setChooseTime falls back to it
        // when given null.
        serviceTimeList = null
        selectedServiceTime = null
        setChooseTime(null)
    }

    fun requestServiceTimes() {
        // The old list is cleared before the request, so stale times cannot be opened while it is
        // outstanding. The request carries the current type id, date and count.
        resetSelection()
        submitData(
            4,
            ApiClient.getApi().getVipServiceTime(
                getVipServiceTimeRequest(ticketTypeId, visitDate, guestCount)
            )
        )
    }

    fun setChooseTime(time: String?) {
        val chooseTime = findViewById<AppTextView>(R.id.choose_time)
        chooseTime.setText(time ?: getString(R.string.vip_ticket_choose_server_time))
    }

    /**
     * Checks sections from the last one back, using strict greater-than. For example, with offsets
     * of 1200 for the rules and 600 for use, a scroll of 800 selects tab 1 and a scroll of exactly
     * 600 selects tab 0.
     */
    fun updateTabFromScroll() {
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        if (scrollView != null) {
            val scrollPos = scrollView.scrollY.toFloat()
            if (scrollPos > getScrollOffset(
                    scrollView.findViewById<View>(R.id.tickettab_cancellation_rules),
                    false
                )
            ) {
                currentTab = 2
                findViewById<VipTabMsgView>(R.id.ticketTabMsgView).selectTab(2, false)
                findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(2, false)
            } else if (scrollPos > getScrollOffset(
                    scrollView.findViewById<View>(R.id.tickettab_use_instruction),
                    false
                )
            ) {
                currentTab = 1
                findViewById<VipTabMsgView>(R.id.ticketTabMsgView).selectTab(1, false)
                findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(1, false)
            } else {
                currentTab = 0
                findViewById<VipTabMsgView>(R.id.ticketTabMsgView).selectTab(0, false)
                findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(0, false)
            }
        }
    }

    /**
     * The offset is the section's top plus the tops of all its ViewGroup ancestors, minus the
     * pinned tab bar's bottom, so the section stops just below that bar. For example, a top of 300
     * inside a container at 50, under a bar ending at 150, gives 200.
     */
    fun getScrollOffset(view: View?, isClick: Boolean): Float {
        if (view != null) {
            val offset = view.top + getParentOffset(view.parent)
            val holdTabs = findViewById<VipTabMsgView>(R.id.hold_ticketTabMsgView)
            return offset - holdTabs.bottom
        }
        // Section view missing: step back to the previous tab and measure that one instead
        var offset = 0.0f
        // Each step lowers currentTab by one, with 0 going to -1, and measures that section with
        // isClick still true. It keeps stepping back while sections are missing; at -1 nothing
        // matches and 0 is returned.
        if (isClick) {
            val tab = currentTab
            if (tab > 0) {
                currentTab = tab - 1
            } else {
                currentTab = -1
            }
            val index = currentTab
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        offset = getScrollOffset(
                            findViewById<NestedScrollView>(R.id.scrollView)
                                .findViewById<View>(R.id.tickettab_cancellation_rules),
                            isClick
                        )
                    }
                } else {
                    offset = getScrollOffset(
                        findViewById<NestedScrollView>(R.id.scrollView)
                            .findViewById<View>(R.id.tickettab_use_instruction),
                        isClick
                    )
                }
            } else {
                offset = getScrollOffset(
                    findViewById<NestedScrollView>(R.id.scrollView)
                        .findViewById<View>(R.id.tickettab_product_instruction),
                    isClick
                )
            }
        }
        return offset
    }

    /**
     * Recurses up the tree, adding each ViewGroup parent's top. The first parent that is not a
     * ViewGroup ends the sum with 0.
     */
    fun getParentOffset(parent: ViewParent?): Float {
        return if (parent is ViewGroup) {
            parent.top + getParentOffset(parent.parent)
        } else {
            0.0f
        }
    }

    companion object {
        /**
         * A null context launches nothing. Only the id and the search flag are passed, so the
         * level, code and card name read as empty strings.
         */
        fun start(context: Context?, id: String, fromSearch: Boolean = false) {
            if (context != null) {
                ActivityLauncher.launch(
                    context,
                    VipTicketDetailActivity::class.java,
                    arrayOf("id" to id, "from_search" to fromSearch)
                )
            }
        }

        fun startWithLevel(
            context: Context?,
            id: String,
            fromSearch: Boolean = false,
            levelId: String?,
            levelType: String?,
            ticketCode: String?,
            cardName: String
        ) {
            // The nullable level values are put into the extras unchanged, next to the id, search
            // flag and card name.
            if (context != null) {
                ActivityLauncher.launch(
                    context,
                    VipTicketDetailActivity::class.java,
                    arrayOf(
                        "id" to id,
                        "from_search" to fromSearch,
                        "level_type" to levelType,
                        "level_id" to levelId,
                        "ticket_code" to ticketCode,
                        "card_name" to cardName
                    )
                )
            }
        }
    }
}
