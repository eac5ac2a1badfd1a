/*
 * Shows a ticket detail screen where the visitor picks a visit date in a scrolling calendar header
 * and then orders. requestData loads month data for the calendar, and setupView hands a
 * TicketAmountResponse to the header before fetchTicketAmount loads ticket detail, with or without
 * a date. A TicketDetailResponse then gets per-type flags set and, after a calendar pick, an
 * analytics event. selectedCalendar is the shared state: the header callback, onSelectedCalendar
 * and a reset to a control date write it, while the price calculation and order edit read it to
 * fill visit_start_time. order() needs a date, a ticket count and a calculation, in that order,
 * before its login-gated step.
 */
package com.torbetix.app.ticket

import android.content.Context
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.order.edit.OrderEditActivity
import com.torbetix.app.order.update.model.TicketAmountRequest
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.widget.ScrollLimitTicketHeaderView
import com.torbetix.app.widget.calendarview2.Calendar
import app.alarm.ToastUtils
import app.alarm.calendar.CalendarUtils
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.requireLogin
import app.network.ApiClient
import app.ticket.adapter3.calendar.CalendarSelectListener
import app.util.CodeUtil
import app.util.DateHelper
import java.util.ArrayList
import java.util.Date

class ScrollLimitTicketDetailActivity : BaseLimitTicketActivity(), CalendarSelectListener {

    /**
     * The header callback only refetches when the tapped date differs from selectedCalendar, so
     * tapping the same day again sends no request.
     */
    val scrollHeaderView by lazy {
        ScrollLimitTicketHeaderView(this) { calendar ->
            if (selectedCalendar != calendar) {
                selectedCalendar = calendar
                fetchTicketAmount()
            }
        }
    }

    /**
     * Hands the scrolling header to the base class as its header view.
     */
    override val headerView: BaseTicketHeaderView get() = scrollHeaderView

    override fun view() {

    }

    override fun order() {
        // Checks run in a fixed order: date, then count, then price data; the first one that fails
        // shows its toast and nothing else happens.
        if (selectedCalendar == null) {
            ToastUtils.showToast(R.string.choose_date)
            return
        }
        if (ticketCount == 0) {
            ToastUtils.showToast(R.string.choose_ticket_num)
            return
        }
        if (calculationData == null) {
            ToastUtils.showToast(R.string.error_price_tips)
            return
        }

        //是否需要登录
        requireLogin(this) {
            // gotoOrderEdit runs from the showDialog callback, while upOrderCdp is called right
            // after showDialog inside the login block, not from that callback.
            showDialog {
                gotoOrderEdit()
            }
            upOrderCdp()
        }
    }

    var selectedCalendar: Calendar? = null
    /**
     * Set only by onSelectedCalendar and cleared after the next TicketDetailResponse has logged
     * its event, so each calendar pick is reported once.
     */
    private var fromCalendarSelect: Boolean = false
    override fun onSelectedCalendar(calendar: Calendar) {
        selectedCalendar = calendar
        fromCalendarSelect = true
        // Passing false makes requestData use the newly picked date's month and year instead of
        // today.
        requestData(false)
    }

    /**
     * With resetToToday the month starts from now, but a product price control date replaces it,
     * and also becomes selectedCalendar, when control.differ(now) is positive; otherwise
     * selectedCalendar is left as it was.
     */
    override fun requestData(resetToToday: Boolean) {
        super.requestData(resetToToday)
        var calendar: Calendar?
        if (resetToToday) {
            calendar = CalendarUtils.now()
            //如果设置了产品价格控制开始时间，则按其调整默认日期
            val controlDate = TicketModeUtils.Companion.getProductPriceControlDate()
            if (controlDate != null) {
                val control = CalendarUtils.fromDate(controlDate)
                if (control.differ(calendar) > 0) {
                    calendar = control
                    selectedCalendar = control
                }
            }
        } else {
            // When no date is selected, month and year go out as the text "null", because toString
            // on a null Int? yields that.
            calendar = selectedCalendar
        }
        //请求
        val api = ApiClient.getApi()
        val request = TicketAmountRequest().apply {
            id = ticketId
            month = calendar?.month.toString()
            year = calendar?.year.toString()
        }
        val call = api.getTicketAmount(request)
        // The callback ignores its three arguments and always follows the month request with a
        // detail request.
        fetchData(1, false, call) { _, _, _ ->
            fetchTicketAmount()
        }
    }

    override fun setupView(loadType: Int, showLoading: Boolean, response: BaseResponse) {
        if (response is TicketAmountResponse) {
            //设置日历
            response.data?.let { scrollHeaderView.updateCalendarData(selectedCalendar, it) }
            //查询票种信息
            fetchTicketAmount()

        } else if (response is TicketDetailResponse) {
            // is_pre_sale must equal 1 to count as pre-sale; pre-sale types get
            // setDateSelected(false), and setFirstData gets true only while no date is chosen.
            val isPreSale = response.data?.is_pre_sale == 1
            response.data?.types_info?.let {
                it.forEach { t ->
                    t.setFirstData(selectedCalendar == null)
                    t.setDateSelected(!isPreSale)
                }
            }

            if (fromCalendarSelect) {
                val detail = ticketDetail
                val multiple = detail?.multiple_check_in_date
                Analytics.INSTANCE.onEvent("click_multiple_ticket_firstdate_confirm", mapOf(
                        "ID" to ticketId,
                        "title" to detail?.ticket_name,
                        "play_date" to multiple?.first_check_in_date_cdp,
                        "validity_date" to multiple?.other_check_in_date_cdp,
                        "guest_num" to multiple?.check_in_count_cdp))
                // Resetting the flag here keeps later detail reloads, such as header taps, from
                // sending the event again.
                fromCalendarSelect = false
            }

        }
        // super runs after the type flags are set, so the base class sees the adjusted types_info.
        super.setupView(loadType, showLoading, response)
    }

    //需要单独提出来，因为会调用多次
    fun fetchTicketAmount() {
        // Without a date it passes 1 in the fourth argument and loads as type 0 with a loading
        // view; with a date it sends the dash-joined date as type 1 without one.
        if (selectedCalendar == null) {
            //未选择日期时不按日期查询
            val call = ApiClient.getApi().getTicketDetailWithMultiple(ticketId, null, null, 1, levelType, levelId, ticketCode, "APP")
            fetchData(0, true, call)

        } else {
            val call = ApiClient.getApi().getTicketDetailWithMultiple(ticketId, null, selectedCalendar?.toString("-"), null, levelType, levelId, ticketCode, "APP")
            fetchData(1, false, call)
        }
    }

    /**
     * After the base fills the body, every ticket gets the selected dash-joined date, or null when
     * none is chosen.
     */
    override fun hookRequestCalculation(body: Calculation) {
        super.hookRequestCalculation(body)
        //替换所有的日期字段
        body.ticket?.forEach {
            it.visit_start_time = selectedCalendar?.toString("-")
        }
    }

    override fun gotoOrderEdit() {
        //替换所有的日期字段
        val ticketList = adapter.buildCalculation()?.ticket
        ticketList?.forEach {
            // The dash date is parsed with the pattern yyyy-MM-dd and formatted with the localized
            // R.string.date_year pattern; an empty string is passed when no date is set.
            it.visit_start_time = DateHelper.instance.a(DateHelper.instance.b(selectedCalendar?.toString("-") ?: "", "yyyy-MM-dd"), CodeUtil.getString(R.string.date_year))
        }

        // Passes the current time, the rewritten ticket list, the multiple check-in data and the
        // ticket code and level values.
        OrderEditActivity.Companion.startOrderEdit(this, Date(), "",
                ticketDetail?.ticket_name, ticketDetail?.ticket_type, calculationData,
                ticketList as ArrayList<Ticket>, ticketId, null, isFromSearch, null, null,
                ticketDetail?.multiple_check_in_date, null, null, null, null,
                ticketCode, levelId, levelType)
    }

    companion object {
        fun start(context: Context, id: String, fromSearch: Boolean = false) {
            ActivityLauncher.start(context, ScrollLimitTicketDetailActivity::class.java, "id" to id, "from_search" to fromSearch)
        }

        /**
         * Does nothing when context is null; the card and level values travel as extras beside id
         * and from_search.
         */
        fun startWithCard(context: Context?, id: String, fromSearch: Boolean = false, levelType: String?, levelId: String?, ticketCode: String? = "", cardName: String) {
            context?.let {
                ActivityLauncher.start(it, ScrollLimitTicketDetailActivity::class.java, "id" to id, "from_search" to fromSearch,
                        "level_type" to levelType, "level_id" to levelId, "ticket_code" to ticketCode, "card_name" to cardName)
            }
        }
    }

}
