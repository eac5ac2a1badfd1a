/*
 * Drives the detail screen for the ticket kind priced as "STATIC_MULTIPLE", linking the header,
 * the inherited adapter and the order flow. requestData loads the detail for the chosen limit type
 * under request code 0, and setupView adjusts its types before the base class binds them. Header
 * callbacks either store a new limit type and reload, or ask for usable dates under code 17, which
 * submitSuccessTag turns into a calendar dialog. order checks ticket count and price, then needs
 * login before gotoOrderEdit. limitTypeInfo, ticketDetail and calculationData come from the base
 * class and are read by most methods here.
 */
package com.torbetix.app.ticket

import android.content.Context
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.requireLogin
import app.member.birthday.CalendarSchemeMapper
import app.member.birthday.MemberCalendarCallback
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import app.network.ApiClient.getApi as api
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse
import com.torbetix.app.order.edit.OrderEditActivity
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.LimitTicketHeaderView
import app.util.DateHelper
import java.util.Date

/**
 * 门票详情页面
 * calculationTicketType:STATIC_MULTIPLE
 */
class FixedLimitTicketDetailActivity : BaseLimitTicketActivity(),
    MemberCalendarCallback {
    companion object {
        fun launch(context: Context, id: String,fromSearch: Boolean = false) {
            ActivityLauncher.launch(
                context, FixedLimitTicketDetailActivity::class.java,
                "id" to id,
                "from_search" to fromSearch
            )
        }

        /**
         * Takes a nullable context; when it is null nothing is launched. It uses the same "id" and
         * "from_search" keys as launch, plus the level, ticket code and card name extras.
         */
        fun launchWithLevel(
            context: Context?,
            id: String,
            fromSearch: Boolean = false,
            levelType: String?,
            levelId: String?,
            ticketCode: String? = "",
            cardName: String,
        ) {
            context?.run {
                ActivityLauncher.launch(
                    this,
                    FixedLimitTicketDetailActivity::class.java,
                    "id" to id,
                    "from_search" to fromSearch,
                    "level_type" to levelType,
                    "level_id" to levelId,
                    "ticket_code" to ticketCode,
                    "card_name" to cardName
                )
            }
        }
    }

    /**
     * Built on first access and then reused, so headerView and the callbacks set in view() refer
     * to the same header.
     */
    private val ticketHeader by lazy {
        LimitTicketHeaderView(this)
    }

    override val headerView: BaseTicketHeaderView
        get() = ticketHeader

    override fun gotoOrderEdit() {
        // The selected limit type's validity_date is copied onto every ticket as its visit start
        // time; with no type selected, both become null.
        val validityDate = limitTypeInfo?.validity_date
        val calculation = adapter.buildCalculation()
        calculation?.ticket?.forEach {
            it.visit_start_time = validityDate
        }

        // Passes the current time as the order date and this screen's fixed type string
        // "STATIC_MULTIPLE".
        OrderEditActivity.Companion.startOrderEdit(
            this, Date(), validityDate,
            ticketDetail?.ticket_name, "STATIC_MULTIPLE",
            calculationData,
            calculation?.ticket as ArrayList<Ticket>,
            ticketId,
            null, isFromSearch,
            ticketDetail?.multiple_park_types?.firstOrNull(),
            null, null,
            ticketDetail?.multiple_validity_date,
            ticketDetail?.rule_description,
            null, null,
            ticketCode,
            levelId,
            levelType
        )
    }

    override fun memberCalendarConfirm() {
        val detail = ticketDetail
        // Analytics fields come from the detail's multiple_check_in_date; any missing part is sent
        // as null.
        Analytics.INSTANCE.onEvent(
            "click_multiple_ticket_firstdate_confirm",
            mapOf(
                "ID" to ticketId,
                "title" to detail?.ticket_name,
                "play_date" to detail?.multiple_check_in_date?.first_check_in_date_cdp,
                "validity_date" to detail?.multiple_check_in_date?.other_check_in_date_cdp,
                "guest_num" to detail?.multiple_check_in_date?.check_in_count_cdp
            )
        )
    }

    override fun order() {
        // The checks run in this order: with zero tickets, the price error is never shown.
        if (ticketCount == 0) {
            ToastUtils.show(R.string.choose_ticket_num)
            return
        }
        if (calculationData == null) {
            ToastUtils.show(R.string.error_price_tips)
            return
        }
        // upOrderCdp runs right after showDialog returns, while gotoOrderEdit waits for the
        // dialog's callback.
        requireLogin {
            showDialog {
                gotoOrderEdit()
            }
            upOrderCdp()
        }
    }

    override fun requestData(isRefresh: Boolean) {
        super.requestData(isRefresh)
        // Uses request code 0 and sends an empty id when no limit type is selected yet.
        fetchData(
            0,
            isRefresh,
            api().getTicketDetailWithMultiple(
                ticketId,
                limitTypeInfo?.id ?: "",
                null,
                1,
                levelType,
                levelId,
                ticketCode,
                "APP"
            )
        )
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        if (response is TicketDetailResponse) {
            val isPreSale = response.data?.is_pre_sale == 1
            // 预售票默认不选中日期
            if (isPreSale) {
                response.data?.types_info?.forEach {
                    it.setDateSelected(!isPreSale)
                }
            }
            response.data?.types_info?.forEach {
                it.setFirstData(false)
            }
        }
        // The types are changed before this call, so the base class receives the adjusted data.
        super.setupView(requestCode, isRefresh, response)
    }

    override fun submitSuccessTag(requestCode: Int, response: BaseResponse?, obj: Any?) {
        super.submitSuccessTag(requestCode, response, obj)
        // The dialog opens only for a calendar response whose tag is a LimitTypeInfo, as set by
        // calendarClick. Its bounds are the first and last returned dates in "yyyy-MM-dd" form;
        // each falls back to 0L if that value is missing.
        if (response is TicketUseableCalendarResponse) {
            val list = CalendarSchemeMapper.ticketCalendarSchemes(response.data)
            if (obj is TicketDetailResponse.LimitTypeInfo) {
                MemberCalendarDialog.FACTORY.a(
                    supportFragmentManager,
                    list,
                    "MultiplePark",
                    DateHelper.instance.b(response.data?.firstOrNull()?.date ?: "", "yyyy-MM-dd")?.time ?: 0L,
                    DateHelper.instance.b(response.data?.lastOrNull()?.date ?: "", "yyyy-MM-dd")?.time ?: 0L,
                    "", "", ""
                )
            }
        }
    }


    override fun view() {
        // Choosing a type stores it and reloads the detail with isRefresh false.
        ticketHeader.ticketTypeCallback = {
            limitTypeInfo = it
            requestData(false)
        }

        ticketHeader.calendarClick = {
            if (ticketDetail != null && limitTypeInfo != null) {
                submitData(
                    17, api().getTicketUseableCalendar(
                        ticketDetail?.ticket_id ?: "", it.id ?: "", "1", "3"
                    ), tag = it
                )
            }
        }
    }
}
