/*
 * Shows one order's details for the refund, cancel, exchange and unpaid states, and offers the
 * action buttons that fit the current status. It loads the order by its id, binds the response in
 * setupView, and reloads after a cancel, after returning from the invoice flow, and when it
 * receives a refresh event. Click listeners are rebuilt on every load and close over that load's
 * order data. Some actions start a second request, such as the travel calendar or the upgrade
 * guest list, and submitSucess routes those replies by their response class.
 */
package com.torbetix.app.order.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.CertifiedMemberActivity
import com.torbetix.app.member.model.MemberCalendarModel
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.operation.OperationTimeActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData
import com.torbetix.app.order.detail.widget.CancelOrderDialog
import com.torbetix.app.order.detail.widget.ChooseUpdateTicketTypeDialog
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.detail.widget.TicketOrderDetailView
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishTwoLevelUpdateChangeDetail
import com.torbetix.app.order.pay.commen.RefreshUpdateChangeDetail
import com.torbetix.app.order.refund.ChooseReasonActivity
import com.torbetix.app.order.update.UpdateChangeActivity
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse
import com.torbetix.app.ticket.MeldaLinDetailActivity
import com.torbetix.app.ticket.SeasonalTicketDetailActivity
import com.torbetix.app.ticket.TicketDetailActivity
import com.torbetix.app.ticket.VipTicketDetailActivity
import com.torbetix.app.ticket.YearTicketDetailActivity
import com.torbetix.app.webview.WebViewActivity
import com.torbetix.app.widget.AppTextView
import app.analytics.Analytics
import app.extensions.intentExtra
import app.extensions.onClick2
import app.network.ApiClient
import app.order.detail.track.OrderDetailHelper
import app.order.detail.track.OrderTracker
import app.order.event.OrderCancelledEvent
import app.order.event.OrderUpdateEvent
import app.util.CodeUtil
import app.util.DateHelper
import kotlinx.android.synthetic.main.activity_refundcancel_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen shared by several order states; most of what it shows is decided by the status and
 * order_type of the last loaded OrderDetailData.
 */
class RefundCancelDetailActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Launch entry point; the extras written here are the ones the intentExtra delegates below
         * read back by the same keys.
         */
        fun start(
            context: Context?,
            id: String,
            title: String?,
            data: String? = null,
            type: Boolean = true,
            isTwoLevel: Boolean = false
        ) {
            // A null context silently starts nothing.
            if (context != null) {
                val intent =
                    Intent(context, RefundCancelDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", title)
                // A null status is stored as an empty string, so mStatus is never null and a
                // launch without it differs from every real status.
                intent.putExtra("data", data ?: "")
                intent.putExtra("type", type)
                intent.putExtra("isTwoLevel", isTwoLevel)
                context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_refundcancel_detail
    /**
     * Order id used both to load the details and as the order_id of cancel requests; it defaults
     * to an empty string when the extra is absent.
     */
    val mId by intentExtra("id", "")
    private var orderDetail: OrderDetailData? = null
    /**
     * Status the caller already knew. setupView compares it with the loaded status to decide
     * whether to post an OrderUpdateEvent.
     */
    private val mStatus by intentExtra("data", "")
    /**
     * Face recognition link copied from the last load; the face_recognition click does nothing
     * while it is null.
     */
    private var frLink: String? = null
    /**
     * When false, a status change found on load is not broadcast, even if it differs from mStatus.
     */
    private val mReFlash by intentExtra("type", true)
    /**
     * Only a screen started with this flag set closes itself on FinishTwoLevelUpdateChangeDetail.
     */
    private val isTwoLevel by intentExtra("isTwoLevel", false)
    /**
     * Set once the invoice callback has run, so the next onResume reloads the order one time and
     * then clears the flag.
     */
    private var needRefresh = false

    /**
     * Hands the layout's loading view to the base class as mLoadingView.
     */
    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        mLoadingView = loadingView
        // Posted so it runs after layout; before that usage.measuredWidth is still 0. The two
        // titles then take usage's width so the labels line up.
        usage?.post {
            travel_time_title?.width = usage.measuredWidth
            openTime?.width = usage.measuredWidth
        }
    }

    /**
     * Listeners that do not depend on the order status are set once here; status-dependent buttons
     * are bound in setupView.
     */
    override fun initListener() {
        ai_service.onClick2() {
            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_ai_customer")
            // Extra tracking only for REFUNDED orders, chosen by order_type; for example a
            // REFUNDED order of type 4 logs the viptickets event. Other types and statuses log
            // nothing extra.
            when(orderDetail?.status) {
                "REFUNDED" -> {
                    when(orderDetail?.order_type) {
                        1 -> OrderTracker.trackOrderEvent("click_tickets_refund_form_ai_customer")
                        2 -> OrderTracker.trackOrderEvent("click_seasoncard_refund_form_ai_customer")
                        4 -> OrderTracker.trackOrderEvent("click_viptickets_refund_form_ai_customer")
                        5 -> OrderTracker.trackOrderEvent("click_expresspasses_refund_form_ai_customer")
                        11 -> OrderTracker.trackOrderDetailEvent("click_multiple_tickets_refund_form_ai_customer")

                    }
                }
            }
            // Customer service opens whatever the status, after any tracking above.
            CustomerServiceActivity.Companion().start(this@RefundCancelDetailActivity)
        }
        face_recognition.onClick2() {
            // Reads frLink at click time, so it uses the link from the most recent load.
            frLink?.let {
                WebViewActivity.Companion().a(
                    this,
                    it, 0, "", 0, 100
                )
            }
        }

        order_detail_method_note.onClick2() {
            OperationTimeActivity.start(this)
        }
        order_detail_method_note_new.onClick2() {
            OperationTimeActivity.start(this)
        }

        // orderDetail may still be null if the details have not loaded yet, so the order id passed
        // on can be null.
        join_a_member.onClick2() {
            CertifiedMemberActivity.launch(this, orderDetail?.order_id)
        }
    }

    /**
     * Only acts while the loaded order is CREATED. It sends a cancel request as result type 1
     * without the loading flag, so a successful reply reaches setupView's type 1 branch and
     * reloads the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: OrderCancelledEvent) {
        if (orderDetail?.status.equals("CREATED", true)) {
            fetchData(
                1, false,
                ApiClient.getApi().cancelOrder(
                    orderDetail?.id ?: "",
                    OrderCancelRequest().apply {
                        option_type = "cancel"
                        order_id = mId
                    }
                )
            ) { type, statusCode, errorMessage ->

                when (statusCode) {
                    17002 -> {
                        CancelOrderDialog.dismiss()
                        fetchData(0, true, ApiClient.getApi().getOrderDetail(mId, "1"))
                    }

                    else -> ApiClient.initialize(this, errorMessage)
                }
            }
        }
    }

    /**
     * Reloads the details whenever this event is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUpdateChangeDetail(event: RefreshUpdateChangeDetail) {
        requestData(true)
    }

    /**
     * Lets a nested detail screen close itself while a screen started without isTwoLevel stays
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishTwoLevelUpdateChangeDetail(event: FinishTwoLevelUpdateChangeDetail) {
        if (isTwoLevel) {
            finish()
        }
    }


    /**
     * A pending refresh runs before the arrival event is tracked, so tracking still sees the order
     * from before the reload, because the reload finishes later.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            requestData(true)
            needRefresh = false
        }
        trackArrivalEvent()
    }

    /**
     * Tracks the same arrival event as onResume, but with false as the last argument.
     */
    override fun onPause() {
        super.onPause()
        trackArrivalEvent(false)
    }

    /**
     * Calendar kind handed to the calendar dialog. It must be set before loadTravelCalendar, since
     * submitSucess reads it only when the reply arrives.
     */
    private var seasonType: String = ""
    /**
     * The base class's retry path does a full reload.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Always fetches the order detail as result type 0; the "1" argument is the same as in every
     * other detail request here.
     */
    override fun requestData(isRefresh: Boolean) {
        fetchData(0, true, ApiClient.getApi().getOrderDetail(mId, "1"))
    }

    /**
     * Type 0 is the order detail reply from getOrderDetail. Type 1 is a finished cancel, which
     * closes the dialog and triggers a fresh type 0 load.
     */
    override fun setupView(type: Int, isRefresh: Boolean, result: BaseResponse) {
        if (type == 0) {
            // The cast relies on every type 0 request in this class being getOrderDetail. A null
            // data leaves the screen as it was, apart from clearing orderDetail.
            orderDetail = (result as OrderDetailResponse).data
            orderDetail?.let {
                OrderDetailHelper.currentOrder = it
                OrderTracker.currentOrder = it
                // For example, started with data "CREATED" and loaded as "CANCELLED", this posts
                // OrderUpdateEvent. mStatus never changes, so every later reload with a different
                // status posts again.
                if (mStatus != it.status) {
                    if (mReFlash) {
                        EventBus.getDefault().post(
                            OrderUpdateEvent()
                        )
                    }
                }

                // Stored so the face_recognition listener, set up before any data arrives, can use
                // it.
                frLink = it.frlink
                // The member prompt and the reservation layout are shown only to users who are not
                // authenticated.
                ll_member.visibility = if (!it.is_authentication) View.VISIBLE else View.GONE
                reservation_layout?.visibility =
                    if (!it.is_authentication) View.VISIBLE else View.GONE

                vip_tips_view.setData(it.status)
                order_status_view?.bindOrderDetail(it, this, false, true, false)
                // Multiple-park orders use the card view and every other ticket type uses the
                // single ticket view. For example, "STATIC_MULTIPLE" shows the card view and hides
                // order_ticket_view_info.
                it.ticket_info?.let { ticketInfo ->
                    val isMultiple = when (ticketInfo.order_ticket_type) {
                        "ROLLING_MULTIPLE",
                        "STATIC_MULTIPLE",
                        "MultiplePark" -> true
                        else -> false
                    }
                    if (isMultiple) {
                        order_multiple_card_view.a(
                            ticketInfo.ticket_name,
                            ticketInfo.tickets?.multiple_ticket,
                            OrderDetailHelper.convertSubOrderType(ticketInfo.sub_order_type)
                        )
                        order_multiple_card_view.visibility = View.VISIBLE
                        order_ticket_view_info.visibility = View.GONE
                    } else {
                        order_multiple_card_view.visibility = View.GONE
                        order_ticket_view_info.visibility = View.VISIBLE
                        order_ticket_view_info.bindTicket(ticketInfo, it.sub_order_type)
                    }
                    vip_tips_view.setVipTips1(ticketInfo.ticket_name)
                }
                // The trailing lambda is the invoice callback; it tracks by invoice_status and
                // marks the screen for a reload on the next resume.
                OrderDetailHelper.showInvoice(
                    this,
                    order_detail_e_invoice,
                    it.invoice_status,
                    it.h5_invoice_url
                ) {
                    // Statuses 0 and 3 log the draw event, 1 and 2 the see event, and any other
                    // value logs nothing.
                    when (it.invoice_status) {
                        0, 3 -> {
                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_draw_a_invoice")
                        }

                        1, 2 -> {
                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_see_a_invoice")
                        }
                    }
                    if (!needRefresh) {
                        needRefresh = true
                    }
                }


                // Order types 2 and 3 replace the travel date with fixed introduction text and
                // swap in the second note view and the second travel time view. Other types show
                // travel_date.start, and keep the previous text when it is null.
                if (it.order_type == 2 || it.order_type == 3) {
                    travel_time_title.text =
                        CodeUtil.getStringFromRes(R.string.order_detail_season_card_introduction)
                    travel_time.visibility = View.GONE

                    order_detail_method_note.visibility = View.GONE
                    order_detail_method_note_new.visibility = View.VISIBLE

                    travel_time_new.visibility = View.VISIBLE
                    travel_time_new.text =
                        CodeUtil.getStringFromRes(R.string.order_detail_season_card_introduction_content)
                } else {
                    it.travel_date?.let { data ->
                        travel_time.text = data.start
                    }
                }
                order_reservation_view.setData(orderDetail)
                open_time.text = it.open_time
                usage_method.text =
                    CodeUtil.getStringOrDefault(R.string.order_detail_usage_method_msg)
                touristInformationView.setData(it)
                contactsView.setData(it.contact)

                // While any of these refund statuses is set, the reminder layout is hidden. All
                // comparisons ignore case.
                val isDisplaying = it.status.equals("REFUND_PRODUCT_FAIL", true) ||
                    it.status.equals("REFUND_FAIL", true) ||
                    it.status.equals("REFUNDED", true) ||
                    it.status.equals("WAITING_FOR_REFUND", true) ||
                    it.status.equals("REFUND_PROCESSING", true)
                order_detail_reminder_layout.visibility =
                    if (isDisplaying) View.GONE else View.VISIBLE
                // Status chain: each branch sets up the button bar for one status. A REFUNDED
                // order whose sub_order_type is not "11" gets no branch and leaves the bar as it
                // was.
                if (it.status.equals("CANCELLED", true)) {
                    showRebookButton(it, CodeUtil.getStringFromRes(R.string.order_detail_re_schedule))
                } else if (it.status.equals("REFUNDED", true)) {
                    // sub_order_type is compared as the string "11", not as a number.
                    if (it.sub_order_type == "11") {
                        showRebookButton(it, CodeUtil.getStringFromRes(R.string.order_detail_re_booking))
                    }
                } else if (it.status.equals(
                        "REFUND_PRODUCT_FAIL",
                        true
                    )
                ) {
                    // Failed refund: one re-apply button leads back to reason selection, and
                    // button2 is hidden.
                    face_recognition.visibility = View.GONE
                    buttons_layout.visibility = View.VISIBLE
                    button1.visibility = View.VISIBLE
                    button1.text = CodeUtil.getStringFromRes(R.string.order_detail_re_apply)
                    button1.onClick2 {
                        // Uses the original order id when present, otherwise order_id, otherwise
                        // an empty string. Only the first ticket_type entry is passed on.
                        orderDetail?.id?.let { id ->
                            ChooseReasonActivity.start(
                                this,
                                id,
                                orderDetail?.original_order_id ?: orderDetail?.order_id ?: "",
                                orderDetail?.cancel_rule_array,
                                orderDetail?.ticket_type?.firstOrNull()
                            )
                        }
                    }
                    // Only refundable == 1 makes the button active; 0, any other value and null
                    // all make it inactive.
                    if (it.refundable != 1) {
                        OrderDetailHelper.setButtonInactive(button1)
                    } else {
                        OrderDetailHelper.setButtonActive(button1)
                    }
                    button2.visibility = View.GONE
                } else if (it.status.equals("EXCHANGED", true) || it.status.equals("UPGRADED", true)) {
                    buttons_layout.visibility = View.VISIBLE
                    face_recognition.visibility = if (it.frlink.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Unlike the failed refund branch, the id passed here is always order_id.
                    button1.onClick2 {
                        OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_refund")
                        orderDetail?.id?.let { id ->
                            ChooseReasonActivity.start(
                                this,
                                id,
                                orderDetail?.order_id ?: "",
                                orderDetail?.cancel_rule_array,
                                orderDetail?.ticket_type?.firstOrNull()
                            )
                        }
                    }
                    if (it.refundable != 1) {
                        OrderDetailHelper.setButtonInactive(button1)
                    } else {
                        OrderDetailHelper.setButtonActive(button1)
                    }
                    button1.visibility = View.VISIBLE
                    button1.text = CodeUtil.getStringFromRes(R.string.order_detail_refund)
                    button2.text = CodeUtil.getStringFromRes(R.string.order_detail_change_upgrade)
                    // Inside these lambdas, it is the order from the load that bound them, while
                    // orderDetail is read at click time. Every load rebinds both, so the two refer
                    // to the same order.
                    button2.onClick2 {
                        OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_change")
                        // Route chosen by order_type. The boolean given to changeTicket is true
                        // for 1 (plain ticket), 4 (when not VIP_PRI) and any unlisted type, and
                        // false for 5, 7 and the express choice.
                        when(it.order_type) {
                            1 -> {
                                // A type 1 order with at least one express ticket asks which
                                // ticket to change. Otherwise, for example with a size of 0 or a
                                // null list, it goes straight to the plain ticket change.
                                val expressSize = it.ticket_info?.tickets?.express_ticket?.size ?: 0
                                if (expressSize > 0) {
                                    ChooseUpdateTicketTypeDialog.show(this) { ticketType ->
                                        when(ticketType) {
                                            ChooseUpdateTicketTypeDialog.UpdateTicketType.TICKET -> {
                                                OrderDetailHelper.changeTicket(this, true)
                                            }
                                            ChooseUpdateTicketTypeDialog.UpdateTicketType.EXPRESS_TICKET -> {
                                                OrderDetailHelper.changeTicket(this, false)
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                } else {
                                    OrderDetailHelper.changeTicket(this, true)
                                }
                            }

                            5 -> {
                                OrderDetailHelper.changeTicket(this, false)
                            }
                            7 -> {
                                OrderDetailHelper.changeTicket(this, false)
                            }
                            4 -> {
                                // Reads only the first ticket_type entry.
                                val ticketTypeStr = orderDetail?.ticket_type?.get(0)
                                if (ticketTypeStr == "VIP_PRI") {
                                    // Request type 100 is not looked at by number; its reply is
                                    // recognized in submitSucess as an OrderUpgradeGuestResponse
                                    // and opens the upgrade screen.
                                    submitData(
                                        100,
                                        ApiClient.getApi().getOrderUpgradeGuest(orderDetail?.id ?: "", 1)
                                    )
                                } else {
                                    OrderDetailHelper.changeTicket(this, true)
                                }
                            }
                            else -> {
                                OrderDetailHelper.changeTicket(this, true)
                            }
                        }

                    }
                    // Same rule as for refunding: only changeable == 1 leaves the change button
                    // active.
                    if (it.changeable != 1) {
                        OrderDetailHelper.setButtonInactive(button2)
                    } else {
                        OrderDetailHelper.setButtonActive(button2)
                    }
                    // Runs only when ticket_info exists. It binds the usage rules and calendar
                    // actions for each order_type onto the view that the multiple check above made
                    // visible.
                    it.ticket_info?.let { _ ->
                        when(it.order_type) {
                            2 -> {
                                order_ticket_view_info.setUsageRules(
                                    CodeUtil.getStringOrDefault(R.string.order_detail_usage_method_note),
                                    object : TicketOrderDetailView.OnActionListener {
                                        override fun onAction() {
                                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules")
                                            OrderNoticeMenuDialog.showNoticeDialog(
                                                this@RefundCancelDetailActivity, it.instructions, CodeUtil.getStringFromRes(
                                                    R.string.order_detail_usage_method_note
                                                )
                                            )
                                        }
                                    }
                                )
                                order_ticket_view_info.setViewDay(
                                    CodeUtil.getStringOrDefault(R.string.order_detail_view_day),
                                    object : TicketOrderDetailView.OnActionListener {
                                        override fun onAction() {
                                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar")
                                            // Each calendar action sets its own seasonType first,
                                            // so the dialog opened later shows the matching kind.
                                            seasonType = "SeasonalPass"
                                            loadTravelCalendar()
                                        }
                                    },
                                )
                            }

                            3 -> {
                                order_ticket_view_info.setUsageRules(
                                    CodeUtil.getStringOrDefault(R.string.order_detail_usage_method_note),
                                    object : TicketOrderDetailView.OnActionListener {
                                        override fun onAction() {
                                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules")
                                            OrderNoticeMenuDialog.showNoticeDialog(
                                                this@RefundCancelDetailActivity,
                                                it.instructions,
                                                CodeUtil.getStringFromRes(
                                                    R.string.order_detail_usage_method_note
                                                )
                                            )
                                        }
                                    }
                                )
                                order_ticket_view_info.setViewDay(
                                    CodeUtil.getStringOrDefault(R.string.order_detail_view_day),
                                    object : TicketOrderDetailView.OnActionListener {
                                        override fun onAction() {
                                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar")
                                            seasonType = "AnnualPass"
                                            loadTravelCalendar()
                                        }

                                    },
                                )
                            }

                            // Type 11 binds its actions to the multiple card view; the single
                            // ticket view gets no usage rules for this type.
                            11 -> {
                                order_multiple_card_view.setViewDayClick {
                                    OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar")
                                    seasonType = "MultiplePark"
                                    loadTravelCalendar()
                                }
                                order_multiple_card_view.setBookClick {
                                    OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules")
                                    OrderNoticeMenuDialog.showNoticeDialog(this, it.instructions, CodeUtil.getStringFromRes(R.string.order_detail_usage_method_note))
                                }
                            }
                            else -> {
                                order_ticket_view_info.setUsageRules(
                                    CodeUtil.getStringOrDefault(R.string.order_detail_usage_method_note),
                                    object : TicketOrderDetailView.OnActionListener {
                                        override fun onAction() {
                                            OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules")
                                            OrderNoticeMenuDialog.showNoticeDialog(
                                                this@RefundCancelDetailActivity,
                                                it.instructions,
                                                CodeUtil.getStringFromRes(
                                                    R.string.order_detail_usage_method_note
                                                )
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }



                } else if (it.status.equals(
                        "CREATED",
                        true
                    )
                ) {
                    // Unpaid order: cancel and pay buttons plus the countdown.
                    buttons_layout.visibility = View.VISIBLE
                    button1.onClick2 {
                        OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_cancel")

                        // Confirming sends the cancel as result type 1 and closes the dialog
                        // straight away. setupView's type 1 branch then closes it again and
                        // reloads.
                        CancelOrderDialog.show(this) { type ->
                            if (type == CancelOrderDialog.Action.SURE) {
                                OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_cancel_ups_ok")
                                fetchData(
                                    1, true,
                                    ApiClient.getApi().cancelOrder(
                                        it.id ?: "",
                                        OrderCancelRequest().apply {
                                            option_type = "cancel"
                                            order_id = mId
                                        }
                                    )
                                )
                                CancelOrderDialog.dismiss()
                            } else {
                                OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_cancel_ups_no")
                                CancelOrderDialog.dismiss()
                            }
                        }
                    }

                    OrderDetailHelper.setButtonActive(button1)
                    button1.visibility = View.VISIBLE
                    button1.text = CodeUtil.getStringFromRes(R.string.cancel)
                    button2.visibility = View.VISIBLE
                    button2.setTextColor(CodeUtil.getColor(R.color.color_text_ffffff))
                    button2.text = CodeUtil.getStringFromRes(R.string.order_detail_payment)
                    button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                    // Reads orderDetail at click time, and falls back to order type 1 when no
                    // order or order_type is loaded.
                    button2.onClick2 {
                        OrderTracker.trackOrderDetailEvent("click_change_upgrade_order_details_pay")
                        var orderType = orderDetail?.order_type ?: 1
                        // order type 11 is paid as type 12
                        if (orderType == 11) {
                            orderType = 12
                        }
                        PaymentActivity.Companion.start(this, mId, orderType, true, false, false, false)
                    }
                    face_recognition.visibility = View.GONE
                    // The countdown is started only for CREATED orders.
                    order_status_view?.startCountdown()
                } else {
                    // Any status without its own branch hides the whole button bar.
                    buttons_layout.visibility = View.GONE
                }

                // Tracked after every successful detail load as well as in onResume.
                trackArrivalEvent()
            }
        } else if (type == 1) {
            // Closing the dialog here also covers cancels started from the event handler, which do
            // not close it on success.
            CancelOrderDialog.dismiss()
            fetchData(0, true, ApiClient.getApi().getOrderDetail(mId, "1"))
        }
    }

    /**
     * Routed by the reply's class, not by type: the calendar reply opens the calendar dialog and
     * the upgrade guest reply opens the upgrade screen.
     */
    override fun submitSucess(type: Int, result: BaseResponse) {
        if (result is MemberCalendarModel) {
            // The calendar rule comes from the first season ticket type, with an empty string when
            // any link in that chain is missing.
            MemberCalendarDialog.FACTORY.a(
                supportFragmentManager,
                seasonType,
                result.data,
                "",
                orderDetail?.ticket_info?.tickets?.season_ticket?.type?.firstOrNull()?.calendar_rule ?: "",
            )
        }  else if (result is OrderUpgradeGuestResponse) {
            // A null list becomes empty. The ticket type name passed on is then null, since it is
            // read from the first entry.
            val list = result.data ?: arrayListOf()
            UpdateChangeActivity.start(this, orderDetail?.id ?: "", orderDetail?.order_id ?: "",  list, 1, orderDetail?.order_type, list.firstOrNull()?.ticket_type_name, orderDetail?.cancel_rule_array)
        }
    }

    /**
     * Does nothing until an order has loaded. The event name depends on status, and for REFUNDED
     * and EXCHANGED also on order_type; os is passed unchanged to every call.
     */
    private fun trackArrivalEvent(os: Boolean = true) {
        orderDetail?.let {
            val type = it.order_type
            // Only CONFIRMED, REFUNDED and EXCHANGED are tracked. For example, REFUNDED with type
            // 3 logs the annual card event, and EXCHANGED logs only for type 11.
            when (it.status) {
                "CONFIRMED" -> {
                    Analytics.INSTANCE.a(
                        this,
                        "arrive_tickets_change_upgrade_form",
                        os
                    )
                }

                "REFUNDED" -> {
                    when (type) {
                        1 -> {
                            Analytics.INSTANCE.a(
                                this,
                                "arrive_tickets_refound_form",
                                os
                            )
                        }

                        2 -> {
                            Analytics.INSTANCE.a(
                                this,
                                "arrive_seasoncard_refound_form",
                                os
                            )
                        }

                        3 -> {
                            Analytics.INSTANCE.a(
                                this,
                                "arrive_annualcardcard_refound_form",
                                os
                            )
                        }

                        4 -> {
                            Analytics.INSTANCE.a(
                                this,
                                "arrive_vip_refound_form",
                                os
                            )
                        }

                        5 -> {
                            Analytics.INSTANCE.a(
                                this,
                                "arrive_express_passes_refound_form",
                                os
                            )
                        }

                        11 -> {
                            Analytics.INSTANCE.a(this, "arrive_multiple_tickets_refund_form", os)
                        }
                    }
                }

                "EXCHANGED" -> {
                    when (type) {
                        11 -> {
                            Analytics.INSTANCE.a(this, "arrive_multiple_tickets_refund_form", os)
                        }
                    }

                }

            }
        }
    }

    /**
     * Shared by the CANCELLED branch and the REFUNDED branch with sub_order_type "11". It shows
     * one active button with the given text and hides face recognition and button2.
     */
    private fun showRebookButton(data: OrderDetailData, buttonText: String, ) {
        // Looks the views up by id instead of through the synthetic properties used elsewhere;
        // they are the same layout views.
        findViewById<View>(R.id.face_recognition).visibility = View.GONE

        findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
        val button1TextView = findViewById<AppTextView>(R.id.button1).apply {
            visibility = View.VISIBLE
            text = buttonText
        }
        OrderDetailHelper.setButtonActive(button1TextView)
        // The listener closes over the order passed in, not over orderDetail.
        button1TextView.onClick2() {
            // Each order type opens its own product screen with product_id, or with an empty
            // string when that is null. Type 11 goes through OrderDetailHelper.rebook, and type 3
            // logs no event. Any other type does nothing on click.
            when(data.order_type) {
                1 -> {
                    OrderTracker.trackOrderEvent("click_tickets_refund_form_rebooking")
                    TicketDetailActivity.start(this, data.product_id ?: "")
                }
                2 -> {
                    OrderTracker.trackOrderEvent("click_seasoncard_refund_form_rebooking")
                    SeasonalTicketDetailActivity.start(this, data.product_id ?: "")
                }
                3 -> {
                    YearTicketDetailActivity.start(this, data.product_id ?: "")
                }
                4 -> {
                    OrderTracker.trackOrderEvent("click_viptickets_refund_form_rebooking")
                    VipTicketDetailActivity.start(this, data.product_id ?: "")
                }
                5 -> {
                    OrderTracker.trackOrderEvent("click_expresspasses_refund_form_rebooking")
                    MeldaLinDetailActivity.start(this, data.product_id ?: "")
                }
                11 -> {
                    OrderTracker.trackOrderDetailEvent("click_multiple_tickets_refund_form_book_again")
                    OrderDetailHelper.rebook(this)

                }
            }
        }
        findViewById<AppTextView>(R.id.button2).visibility = View.GONE
    }

    /**
     * Requests the available calendar as type 2; the reply is handled in submitSucess by its
     * class.
     */
    private fun loadTravelCalendar() {
        val start = orderDetail?.startTime ?: System.currentTimeMillis()
        // Without a loaded start or end time, the range begins now and ends a fixed number of
        // milliseconds later.
        val end = orderDetail?.endTime ?: (System.currentTimeMillis() + 31536000000L)
        // An empty skuId is sent when the order or its skuId is missing.
        submitData(
            2, ApiClient.getApi().getMemberAvailableCalendar(orderDetail?.skuId ?: "", start, end, "")
        )
    }

}
