/*
 * Runs the ticket detail screen: it loads a ticket's detail, shows a price calendar, gathers
 * ticket quantities from list events and prices the resulting cart before handing it to order
 * editing. Loads go through fetchData, and setupView dispatches each result on its request code.
 * Cart pricing goes through submitData under code 1, and its result arrives in submitSucess.
 * Quantity changes arrive as TicketEvent posts on the main thread; handleTicketEvent updates the
 * shared counters and the two ticket lists, the adapter's models are rebuilt, and the cart is
 * re-priced or cleared. The header, date picker and detail menu are created lazily on first
 * access.
 */
package com.torbetix.app.ticket

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import app.alarm.ToastUtils
import app.alarm.calendar.data.AppAlarmDates
import app.alarm.ticket.calendar.TicketCalendarManager
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.analytics.Analytics
import app.extensions.extra
import app.extensions.launchActivity
import app.extensions.onClick2
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.network.ApiClient
import app.share.detail.ShareHelper
import app.ticket.text.TicketTracker
import app.ticket.adapter2.TicketDetailAdapter2
import app.ticket.adapter3.NoticeLauncher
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
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.ticket.model.TicketDetailModelUtil
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.ticket.model.TicketModeUtils
import com.torbetix.app.ticket.widget.TicketDatePickerMenuView
import com.torbetix.app.ticket.widget.TicketDetailHeaderView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import kotlinx.android.synthetic.main.activity_ticket_detail.*
import kotlinx.android.synthetic.main.stub_ticket_date_picker.*
import kotlinx.android.synthetic.main.stub_ticket_detail_menu.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date

/**
 * 门票详情页
 */
class TicketDetailActivity : NetworkTempleteActivity() {


    // 是否搜索跳转页面
    val isFromSearch: Boolean by extra("from_search", false)
    // 门票ID
    val mId by extra("id", "")
    /**
     * These three extras default to an empty string when absent and are passed unchanged to both
     * detail requests and to the order edit screen.
     */
    val levelType: String by extra("level_type", "")
    val levelId: String by extra("level_id", "")
    val ticketCode: String by extra("ticket_code", "")
    /**
     * Read only by the list adapter's constructor.
     */
    val cardName: String  by extra("card_name", "")
    // 选择的日期
    private var selectedDate: Date? = null
    /**
     * Created in initView, so it is null until then; code that uses it checks for null first.
     */
    private var ticketAdapter: TicketDetailAdapter2? = null
    /**
     * The last model list given to the adapter. The what=4 branch removes exactly these items from
     * the adapter before it rebuilds them.
     */
    private var ticketDetailModels: List<TicketDetailModel>? = null
    /**
     * Holds the latest detail from request code 0 or 4. It stays null until one succeeds, so
     * titles in analytics and share can be null, and model building is skipped.
     */
    private var mData: TicketDetailResponse.TicketDetailData? = null
    // 计算器接口返回值，同时下届面使用
    private var mCartCalculationData: CartCalculationResponse.CartCalculationData? = null
    // 门票总数
    private var ticketNumber = 0
    // 快速通道门票数量
    private var meldaLinNumber = 0
    // 可用时间
    private var meldaLinTime = 0
    /**
     * Set when an express item is added. It becomes an empty string once the express count drops
     * to zero, and is compared against ticket ids when park tickets are reduced.
     */
    private var meldaLinTypeName: String? = null
    // 数量
    private var ticketNumberMap = hashMapOf<String, String>()
    /**
     * Filled from TicketEvent.ticket, and mTicketMore from TicketEvent.ticketMore.
     * handleTicketEvent drops any entry with the same id before re-adding, so each list keeps at
     * most one entry per id.
     */
    private var mTicket = arrayListOf<Ticket>() // 第一个票
    private var mTicketMore = arrayListOf<Ticket>() // 第二个票

    /**
     * Assigned in initView. headerViewLazy uses it, so headerView must not be read before initView
     * has run.
     */
    private lateinit var hfAdapter: WrapperAdapter
    /**
     * The last accepted cart total, shown in the bottom bar. It is reset to "0.00" on clearing or
     * on a failed price request.
     */
    private var totalPrice = "0.00"

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_detail
    }

    override fun initView() {
        setTransparentImmersionBar(null)
        titleBar.shareIv.visibility = View.GONE
        mRecyclerView = detail_recycler_view
        mLoadingView = loadingView
        // The adapter chain is the detail adapter, wrapped by WrapperAdapter (which receives the
        // header in headerViewLazy), wrapped again by LoadMoreAdapter2.
        ticketAdapter = TicketDetailAdapter2(detail_recycler_view, cardName,levelId)

        hfAdapter = WrapperAdapter(ticketAdapter!!)
        mRecyclerView?.apply {
            adapter = LoadMoreAdapter2(hfAdapter, false, false)
            layoutManager = LinearLayoutManager(context)
        }
        bottom_total_view.setDetailClickListener { }
        bottom_total_view.setSureEnable(true)
    }

    /**
     * Request code 1 (cart pricing) never reaches this method; submitData results go to
     * submitSucess instead.
     */
    override fun setupView(what: Int, isNew: Boolean, data: BaseResponse) {
        // 0:门票详情 2:价格日历 3:切换月份后的价格日历 4:按所选日期刷新详情
        when (what) {
            0 -> {
                // If the cast or its data fails, mData becomes null and the binding block is
                // skipped, but the price calendar is still requested below.
                mData = (data as? TicketDetailResponse)?.data
                mData?.let {

                    HistoryRecorder.INSTANCE.saveTicket(this, it)
                    NativeOrderBridge.instance.a(it)
                    Analytics.INSTANCE.onEvent("book_tickets_arrive_tickets_details_a", "", mapOf("ID" to mId, "title" to mData?.ticket_name), false, false)
                    bottom_total_view?.showRemind(
                        this, this, "Park", mData?.ticket_id ?: "", it.pre_sale_description, it.presale_tips, it.is_subscribe, it.ticket_name,
                        null, it.is_pre_sale
                    )
                    headerView.bindData(it, selectedDate)
                    headerView.updatePlayTimeTip(it.ticket_type, it.ticket_use_date)
                    // Passing true here is the only place the model builder gets isFirst = true.
                    refreshDetailModels(true)
                }
                // The price calendar is asked for once the detail has arrived (fetchData keeps
                // only the latest request observed).
                requestPriceCalendar()
            }
            2 -> {
                // Stores the amounts even when they are null, then gives the header selectedDate
                // again, which requestPriceCalendar may have just preset to the control date.
                TicketCalendarManager.getInstance().setAmountData((data as? TicketAmountResponse)?.data)
                headerView.setDate(selectedDate)
            }
            3 -> {
                (data as? TicketAmountResponse)?.data?.let {
                    TicketCalendarManager.getInstance().setAmountData(it)
                    datePicker.refreshSchemeDate()
                }
            }
            4 -> {
                // A new detail for the chosen date replaces the old one. Old models are taken out
                // of the adapter, all selection counters are zeroed and the cart is cleared, so
                // quantities picked for the previous date never carry over.
                mData = (data as? TicketDetailResponse)?.data
                val adapter2 = ticketAdapter
                if (adapter2 != null) {
                    if (ticketDetailModels != null) {
                        for (ticketDetailModel in ticketDetailModels!!) {
                            adapter2.getItems().remove(ticketDetailModel)
                        }
                    }
                    adapter2.notifyDataSetChanged()
                }
                meldaLinNumber = 0
                ticketNumberMap.clear()
                ticketNumber = 0
                meldaLinTime = 0
                meldaLinTypeName = null
                clearTickets()
                ticketAdapter?.refresh()
                refreshDetailModels()
            }
        }
    }

    /**
     * Clears the calendar manager singleton before this ticket's amounts are requested, so month
     * data from an earlier ticket is not reused.
     */
    override fun retriveIntent() {
        TicketCalendarManager.getInstance().clear()
    }

    override fun initListener() {
        share_view.onClick2 {
            //门票详情分享
            ShareHelper.INSTANCE.a(this, mData)
        }
        ai_service.onClick2 {
            Analytics.INSTANCE.onEvent("click_tickets_detail_details_ai_customer", "", mapOf("ID" to mId, "title" to mData?.ticket_name), false, false)
            // Starts the service screen by class name string and passes no extras.
            this@TicketDetailActivity.startActivity(android.content.Intent().setClassName(this@TicketDetailActivity, "com.torbetix.app.ai.CustomerServiceActivity"))
        }
        // Pull-to-refresh reloads the full detail (code 0), which also re-requests the price
        // calendar.
        mRecyclerView?.setHeaderRefreshListener { requestData(true) }
        // Checks run in order: a date must be chosen, at least one park ticket must be counted,
        // and the displayed total must not be zero. Only then is the order screen opened.
        bottom_total_view.setSureClickListener {
            if (selectedDate == null) {
                ToastUtils.show(AppNative.getString(R.string.choose_date))
                return@setSureClickListener
            }
            if (ticketNumber == 0) {
                ToastUtils.show(R.string.choose_ticket_num)
                return@setSureClickListener
            }
            bottom_total_view?.setDetailsExpanded(false)
            detailMenu.closeMenu()
            // This local shadows the totalPrice field and reads what the bottom bar currently
            // shows.
            val totalPrice = bottom_total_view?.getTotalPrice()
            if (totalPrice == "0.00" || totalPrice == "0") {
                ToastUtils.show(AppNative.getString(R.string.error_price_tips))
            } else {
                gotoOrderEdit()
            }
        }
        // The menu opens or closes only when a price result exists. With no result the tap changes
        // nothing except sending the analytics event.
        bottom_total_view.setDetailClickListener { open ->
            val calculationData = mCartCalculationData
            if (calculationData != null) {
                bottom_total_view?.setDetailsExpanded(open)
                if (open) {
                    //弹窗打开
                    detailMenu.bindCartData(calculationData)
                } else {
                    // 需要关闭
                    detailMenu.closeMenu()
                }
            }
            Analytics.INSTANCE.onEvent("click_tickets_detail_submit_detail", "", mapOf("ID" to mId, "title" to mData?.ticket_name), false, false)
        }
    }


    //这里是在请求网络数据部分,这里写为空
    override fun reSubmitData() {}

    /**
     * Does nothing when mData or the adapter is null. Otherwise it rebuilds models from the
     * detail, the date and the express time, without the selection counters, and replaces the
     * adapter's items.
     */
    fun refreshDetailModels(useChachedSessions: Boolean = false) {
        mData?.let {
            val adapter2 = ticketAdapter ?: return@let
            ticketDetailModels = TicketDetailModelUtil.getTicketDetailModelData(
                it, selectedDate, meldaLinTime, it.ticket_type ?: "", isFirst = useChachedSessions
            )
            adapter2.replaceItems(ticketDetailModels)
        }
    }


    /**
     * 下单
     */
    fun gotoOrderEdit() {
        // Everything below runs inside requireLogin's callback.
        requireLogin(this) {
            if (mTicket.isNotEmpty()) {
                for (ticket in mTicket) {
                    // Only entries in mTicket get an end time, chosen by ticket_type. Types other
                    // than the three named ones keep whatever visit_end_time they had.
                    if (ticket.ticket_type.equals("1-Day")) {
                        ticket.visit_end_time = DateHelper.instance.a(0, selectedDate, 0)
                    } else if (ticket.ticket_type.equals("1.5-Day") || ticket.ticket_type.equals("2-Day")) {
                        ticket.visit_end_time = DateHelper.instance.a(1, selectedDate, 0)
                    }
                }
            }
            // Park tickets come first, then the second list. This same order is what
            // findTicketByType scans.
            var ticketList = ArrayList<Ticket>()
            ticketList.addAll(mTicket)
            ticketList.addAll(mTicketMore)
            BuglyLog.e("票", "TicketArray = $ticketList")
            // Each pair of lookups returns the same first matching object, so the id and the title
            // reported for one person type always come from one ticket.
            val adultPersonType = findTicketByType(ticketList, "adult")
            val adultPrice = findTicketByType(ticketList, "adult")
            var childPersonType = findTicketByType(ticketList, "child")
            var childPrice = findTicketByType(ticketList, "child")
            val seniorPersonType = findTicketByType(ticketList, "senior")
            val seniorPrice = findTicketByType(ticketList, "senior")
            val guestPersonType = findTicketByType(ticketList, "guest")
            val guestPrice = findTicketByType(ticketList, "guest")
            // Lookups with an empty type match a ticket whose personType is an empty string, and
            // feed the expresspass keys.
            val ticketTypeId = findTicketByType(ticketList, "")
            val ticketName = findTicketByType(ticketList, "")
            val visitStartTime = findTicketByType(ticketList, "")
            val quantity = findTicketByType(ticketList, "")
            Analytics.INSTANCE.onEvent("click_tickets_detail_confirm", "", mapOf(
                "ID" to mId,
                "title" to mData?.ticket_name,
                "total_money" to totalPrice,
                "adult_type_id" to adultPersonType?.ticket_type_id,
                "adult_type_title" to adultPrice?.name,
                "child_ticket_type_id" to childPersonType?.ticket_type_id,
                "child_ticket_type_title" to childPrice?.name,
                "elder_ticket_type_id" to seniorPersonType?.ticket_type_id,
                "elder_ticket_type_title" to seniorPrice?.name,
                "guest_ticket_type_id" to guestPersonType?.ticket_type_id,
                "guest_ticket_type_title" to guestPrice?.name,
                "admissiontime" to DateHelper.instance.a(selectedDate, "yyyy-MM-dd"),
                "expresspass_id" to ticketTypeId?.id,
                "expresspass_type_title" to ticketName?.name,
                "expresspasses_use_date" to visitStartTime?.visit_start_time,
                "expresspasses_num" to quantity?.quantity
            ), false, false)
            // Maps the empty-type ticket's ticket_type to a day label. Any other value, or no
            // match, gives an empty label.
            val passDays = when (findTicketByType(ticketList, "")?.ticket_type) {
                "1-Day" -> "1日票"
                "2-Day" -> "2日票"
                "1.5-Day" -> "1.5日票"
                else -> ""
            }
            val expressQuantity = findTicketByType(ticketList, "")?.quantity
            val adultQuantity = findTicketByType(ticketList, "adult")?.quantity
            val childQuantity = findTicketByType(ticketList, "child")?.quantity
            val seniorQuantity = findTicketByType(ticketList, "senior")?.quantity
            // Missing types count as zero. For example, adult "2", child "1", no senior and
            // express "2" give 2+1+0+2 = 5.
            val i1 = ((adultQuantity ?: "0").toInt()
                + (childQuantity ?: "0").toInt()
                + (seniorQuantity ?: "0").toInt()
                + (expressQuantity ?: "0").toInt())

            Analytics.INSTANCE.onEvent("book_tickets_click_confirm_c", "", mapOf("ID" to mId,
                "title" to mData?.ticket_name,
                "total_money" to totalPrice,
                "admissiontime" to DateHelper.instance.a(selectedDate, "yyyy-MM-dd"),
                "adult_type_id" to findTicketByType(ticketList, "adult")?.ticket_type_id,
                "adult_type_title" to findTicketByType(ticketList, "adult")?.name,
                "child_ticket_type_id" to findTicketByType(ticketList, "child")?.ticket_type_id,
                "child_ticket_type_title" to findTicketByType(ticketList, "child")?.name,
                "elder_ticket_type_id" to findTicketByType(ticketList, "senior")?.ticket_type_id,
                "elder_ticket_type_title" to findTicketByType(ticketList, "senior")?.name,
                "guest_ticket_type_id" to findTicketByType(ticketList, "guest")?.ticket_type_id,
                "guest_ticket_type_title" to findTicketByType(ticketList, "guest")?.name,
                "expresspass_id" to findTicketByType(ticketList, "")?.id,
                "expresspass_type_title" to findTicketByType(ticketList, "")?.name,
                "expresspasses_use_date" to findTicketByType(ticketList, "")?.visit_start_time,
                "adult_type_mun" to adultQuantity,
                "child_type_num" to childQuantity,
                "elder_type_num" to seniorQuantity,
                "expresspass_num" to expressQuantity,
                "ticket_days" to passDays,
                "product_num" to i1,
                "total_discount_amount" to mCartCalculationData?.total_discounts
            ), false, false)

            // Falls back to the current time if this is called with no date chosen. The sure
            // button's checks normally prevent that.
            OrderEditActivity.Companion.startOrderEdit(
                this,
                selectedDate ?: Date(),
                DateHelper.instance.a(selectedDate, "yyyy-MM-dd"),
                mData?.ticket_name,
                mData?.ticket_type,
                mCartCalculationData,
                ticketList,
                mId,
                null, isFromSearch, null, null, null, null, null, null, null,
                ticketCode,
                levelId,
                levelType
            )
        }
    }

    /**
     * Linear scan that returns the first ticket whose personType equals typ exactly, or null when
     * none matches or the list is empty.
     */
    fun findTicketByType(tickArr: ArrayList<Ticket>, typ: String): Ticket? {
        for (ticket in tickArr) {
            if (ticket.personType == typ) {
                return ticket
            }
        }
        return null
    }

    /**
     * 请求列表数据
     */
    override fun requestData(useChachedSessions: Boolean) {
        // true reloads the detail (code 0). false prices the current cart, so every quantity
        // change goes through the else branch.
        if (useChachedSessions) {
            requestTicketData(true)
        } else {
            // 按票种设置游玩结束时间
            for (ticket in mTicket) {
                if (ticket.ticket_type.equals("1-Day")) {
                    ticket.visit_end_time = DateHelper.instance.a(0, selectedDate, 0)
                } else if (ticket.ticket_type.equals("1.5-Day") || ticket.ticket_type.equals("2-Day")) {
                    ticket.visit_end_time = DateHelper.instance.a(1, selectedDate, 0)
                }
            }
            // The same end-time pass as in gotoOrderEdit runs first, so the priced cart carries
            // the same end times the order will send.
            var ticketListOnly = arrayListOf<Ticket>()
            ticketListOnly.addAll(mTicket)
            ticketListOnly.addAll(mTicketMore)
            submitData(
                1,
                ApiClient.getApi().getCartCalculation(Calculation().apply { this.ticket = ticketListOnly })
            ) { code: Int, what: Int, msg: String ->
                ToastUtils.show(msg)
                totalPrice = "0.00"
                bottom_total_view.totalPrice = totalPrice
                BuglyLog.d("error", "请求价格接口报错了：$msg")
            }
        }
    }

    //====================================================================需要调价格接口==========================================================================================
    override fun submitSucess(what: Int, response: BaseResponse) {
        // Only the cart calculation (code 1) is handled here.
        if (what != 1) return
        val data = response as? CartCalculationResponse
        val calculationData = data?.data
        if (calculationData != null) {
            var quantityCount = 0
            // 总票
            val detail = calculationData.detail
            if (detail != null) {
                for (detailBean in detail) {
                    // A null or non-numeric detail quantity counts as zero.
                    quantityCount += (detailBean.quantity?.toIntOrNull() ?: 0)
                }
            }
            // 传出去的时候总票
            val ticketListOnly = ArrayList<Ticket>()
            ticketListOnly.addAll(mTicket)
            ticketListOnly.addAll(mTicketMore)

            var ticketQuantity = 0
            for (ticket in ticketListOnly) {
                ticketQuantity += ticket.quantity?.toIntOrNull() ?: 0
            }
            // A result is accepted only if it covers exactly the quantities now held. For example,
            // the detail sums 2+1 = 3 and the local tickets also sum 3, so it is applied. If a
            // third ticket was added while the request was in flight, a response for 3 against a
            // local 4 is dropped.
            if (ticketNumber != 0 && ticketQuantity == quantityCount) {
                mCartCalculationData = calculationData
                totalPrice = calculationData.total_price ?: "0.00"
                bottom_total_view?.setTotalPrice(totalPrice)
            }
        }
    }


    /**
     * Also drops the last price result, resets the shown total and collapses the details, so
     * details cannot open on a stale cart.
     */
    fun clearTickets() {
        mTicket.clear()
        mTicketMore.clear()
        mCartCalculationData = null
        totalPrice = "0.00"
        bottom_total_view.totalPrice = totalPrice
        bottom_total_view.setDetailsExpanded(false)
    }

    /**
     * Requests the price calendar under code 2. When a control date exists and its comparison with
     * now is positive, that date becomes selectedDate and its month is requested; otherwise the
     * current month is requested.
     */
    fun requestPriceCalendar() {
        // 这里默认是当天
        val controlEndDate = TicketModeUtils.Companion.getProductPriceControlDate()
        if (controlEndDate != null && DateHelper.instance.a(controlEndDate, Date()) > 0) {
            selectedDate = controlEndDate
            fetchData(
                2, false,
                ApiClient.getApi().getTicketAmount(TicketAmountRequest().apply { id = mId; month = (TicketModeUtils.Companion.getNowMonth(controlEndDate, 0)); year = (TicketModeUtils.Companion.getNowYear(controlEndDate, 0)) })
            )
        } else {
            fetchData(
                2, false,
                ApiClient.getApi().getTicketAmount(TicketAmountRequest().apply { id = mId; month = (TicketModeUtils.Companion.getNowMonth(0)); year = (TicketModeUtils.Companion.getNowYear(0)); })
            )
        }
    }

    companion object {
        /**
         * The extra keys here must match the extra delegates at the top of the class.
         */
        fun start(context: Context?, id: String, isFromSearch: Boolean = false) {
            context?.launchActivity(TicketDetailActivity::class.java, "id" to id, "from_search" to isFromSearch)
        }

        /**
         * Same as start, plus the level, code and card extras read by the delegates.
         */
        fun startWithParams(context: Context?, id: String, isFromSearch: Boolean = false, levelType: String?, levelId: String?, ticket_code: String? = "", cardName: String) {
            context?.launchActivity(TicketDetailActivity::class.java, "id" to id, "from_search" to isFromSearch, "level_type" to levelType, "level_id" to levelId, "ticket_code" to ticket_code, "card_name" to cardName)
        }
    }

    /**
     * Reading datePicker inflates its stub if it was never shown.
     */
    override fun onBackPressed() {
        if (datePicker.isOpened) {
            datePicker.hide()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page key as onResume.
        Analytics.INSTANCE.b(this, "arrive_tickets_details")

    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_tickets_details")
    }

    /**
     * A fixed key returned for the arrival event of this screen.
     */
    override fun onCdpArriveEventId(): String? {
        return "arrive_member_shop_tickets"
    }

    /**
     * 处理门票事件通知数据状态。
     * @param ticketEvent 门票事件对象。
     */
    fun handleTicketEvent(ticketEvent: TicketEvent) {
        //1》先整理列表中数据
        //先清除数据
        if (ticketEvent.ticket != null) {
            // The incoming ticket replaces any entry with the same id. A null id matches other
            // null ids.
            val tempList = ArrayList<Ticket>()
            for (ticket in mTicket) {
                if (ticket.id != ticketEvent.ticket?.id) {
                    tempList.add(ticket)
                }
            }
            mTicket = tempList
            val qua = ticketEvent.ticket?.quantity
            // A null or zero quantity only removes the entry, so reducing to zero deletes it from
            // the cart list.
            if ((qua?.toInt() ?: 0) > 0) {
                mTicket.add(ticketEvent.ticket!!)
            }
        }
        if (ticketEvent.ticketMore != null) {
            val tempList = ArrayList<Ticket>()
            for (ticket in mTicketMore) {
                if (ticket.id != ticketEvent.ticketMore?.id) {
                    tempList.add(ticket)
                }
            }
            mTicketMore = tempList
            val qua = ticketEvent.ticketMore?.quantity
            if ((qua?.toInt() ?: 0) > 0) {
                mTicketMore.add(ticketEvent.ticketMore!!)
            }
        }
        //触发减
        if (ticketEvent.addOrCut == 0) {
            //埋点上报加减门票
            TicketTracker.INSTANCE.trackEvent("click_tickets_detail_cut", mId, mData?.ticket_name, ticketEvent.ticket)
            // Express count decreases but never goes below zero. The type name is kept while the
            // count is non-zero and blanked once it reaches zero.
            if (ticketEvent.type == "Express Pass") {
                meldaLinNumber = meldaLinNumber - 1
                if (meldaLinNumber <= 0) {
                    meldaLinNumber = 0
                }
                meldaLinTypeName = if (meldaLinNumber != 0) ticketEvent.meldaLinTypeName else ""
            } else if (ticketEvent.type == "Park Ticket") {
                //减去门票
                ticketNumber = ticketNumber - 1
                if (ticketNumber <= 0) {
                    ticketNumber = 0
                }
                // 门票数量小于加速通道，门票数量等于加速通道
                if (ticketNumber <= meldaLinNumber) {
                    // The express count is capped at the park ticket count. For example, with 2
                    // park and 2 express, one park cut gives 1 park, so express becomes 1 and
                    // entries whose id equals meldaLinTypeName get quantity "1".
                    meldaLinNumber = ticketNumber
                    for (ticket in mTicket) {
                        if (ticket.id == meldaLinTypeName) {
                            ticket.quantity = ticketNumber.toString()
                        }
                    }
                    for (ticket in mTicketMore) {
                        if (ticket.id == meldaLinTypeName) {
                            ticket.quantity = ticketNumber.toString()
                        }
                    }
                }
                // Dropping to zero park tickets empties the map and both lists, express entries
                // included.
                if (ticketNumber <= 0) {
                    ticketNumberMap.clear()
                    mTicket.clear()
                    mTicketMore.clear()
                } else {
                    ticketEvent.ticket?.let {
                        ticketNumberMap[it.id ?: ""] = it.quantity ?: ""
                    }
                }
            }
        } else if (ticketEvent.addOrCut == 1) {
            TicketTracker.INSTANCE.trackEvent("click_tickets_detail_add", mId, mData?.ticket_name, ticketEvent.ticket)
            TicketTracker.INSTANCE.trackEvent("book_tickets_add_tickets_b", mId, mData?.ticket_name, ticketEvent.ticket)
            if (ticketEvent.type == "Express Pass") {
                // No upper bound is applied when adding. Only park-ticket cuts cap this count.
                meldaLinNumber =  meldaLinNumber + 1
                meldaLinTypeName =  ticketEvent.meldaLinTypeName
            } else if (ticketEvent.type == "Park Ticket") {
                // 票加了之后
                ticketNumber += 1
                // Records the event ticket's quantity under its id, with an empty key when the id
                // is null.
                ticketEvent.ticket?.let {
                    ticketNumberMap[it.id ?: ""] = it.quantity ?: ""
                }
            }
        }
        // -1 means the event carries no express time, so the previous value is kept.
        if (ticketEvent.express_ticket_time != -1) {
            meldaLinTime = ticketEvent.express_ticket_time
        }
    }


    /**
     * 订阅门票事件通知。
     * @param ticketEvent 门票事件对象。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(ticketEvent: TicketEvent) {
            // Counters are updated first, then models are rebuilt with the full selection state,
            // including counts, the quantity map and the express type, and then the cart is priced
            // or cleared.
            handleTicketEvent(ticketEvent)
        //刷选列表的状态数据赋值
        ticketDetailModels = TicketDetailModelUtil.getTicketDetailModelData(
            mData, selectedDate, meldaLinTime, mData?.ticket_type ?: "", ticketNumber, ticketNumberMap, meldaLinNumber, meldaLinTypeName
                ?: "", false)
        ticketAdapter?.replaceItems(ticketDetailModels)
        // Zero park tickets clears the cart instead of pricing it, so no request goes out for an
        // empty cart.
        if (ticketNumber <= 0) {
            clearTickets()
        } else {
            requestData(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(refreshGoodsDetail: RefreshGoodsDetail) {
        // Resets the date and the cart, then reloads the detail from scratch (code 0), which also
        // re-requests the calendar.
        selectedDate = null
        refreshDetailModels()
        clearTickets()
        requestData(true)
        detail_recycler_view?.scrollToPosition(0)
    }

    /**
     * true fetches the base detail with a loading state (code 0). false fetches the detail for
     * selectedDate (code 4).
     */
    fun requestTicketData(useChachedSessions: Boolean) {
        if (useChachedSessions) {
            fetchData(
                0,
                true,
                ApiClient.getApi().getTicketDetail(mId, 1, levelType ?: "", levelId ?: "", ticketCode ?: "", "APP")
            )
        } else {
            // With no date chosen, nothing is requested.
            selectedDate?.let { it ->
                // 日期选择之后,
                fetchData(
                    4, false,
                    ApiClient.getApi().getTicketDetailSeason(mId, DateHelper.instance.a(it, "yyyy-MM-dd"), null, null, null, levelType ?: "", levelId ?: "", ticketCode ?: "", "APP")
                )
            }
        }
    }

    //懒加载
    private val datePickerLazy: TicketDatePickerMenuView by lazy {
        // The stub must be inflated before setupDatePicker, since date_picker only exists after
        // inflation.
        findViewById<ViewStub>(R.id.stub_date_picker).inflate()
        setupDatePicker()
        return@lazy date_picker
    }
    private val detailMenuLazy: TicketDetailMenuView by lazy {
        // Same order for the detail menu: inflate first, then wire listeners, then return the
        // inflated view.
        findViewById<ViewStub>(R.id.stub_detail).inflate()
        setupDetailMenu()
        return@lazy detail
    }
    private val headerViewLazy: TicketDetailHeaderView by lazy {
        // Built on first access, given its listeners, then handed to hfAdapter. This needs
        // initView to have run first.
        val headerView = TicketDetailHeaderView(this)
        bindHeaderView(headerView)//绑定事件
        hfAdapter.d(headerView)
        return@lazy headerView
    }

    /**
     * 绑定表头View的事件
     * @param headerView 表头View。
     */
    fun bindHeaderView(headerView: TicketDetailHeaderView) {
        // Header events drive date selection, the calendar popup and the booking notes.
        headerView.setOnChooseDateListener(object : TicketDetailHeaderView.OnChooseDateListener {
            override fun onDateSelected(value: Date?, input: Boolean) {
                if (value == null) return
                val lastSelectedDate = selectedDate
                // Null values and the date already selected are ignored, so no duplicate detail
                // reload happens.
                if (lastSelectedDate != null && value.compareTo(lastSelectedDate) == 0) return
                selectedDate = value
                // Only user input sends analytics and reloads the detail. Other calls just record
                // the date.
                if (input) {
                    Analytics.INSTANCE.onEvent("click_tickets_detail_visitdate", mapOf("ID" to mId, "title" to mData?.ticket_name))
                    requestTicketData(false)
                }
            }

            override fun onMoreDateClick() {
                //日历弹窗
                Analytics.INSTANCE.onEvent("click_tickets_detail_visitdate", "", mapOf("ID" to mId, "title" to mData?.ticket_name), false, false)
                val calendarManager = TicketCalendarManager.getInstance()
                // When the manager's comparison for the selected date (or now) returns -1, that
                // month's amounts are fetched before the picker opens.
                if (calendarManager.compareDate(selectedDate ?: Date()) == -1) {
                    fetchData(
                        2, false,
                        ApiClient.getApi().getTicketAmount(TicketAmountRequest().apply { id = mId; month = (TicketModeUtils.Companion.getNowMonth(selectedDate, 0)); year = (TicketModeUtils.Companion.getNowYear(selectedDate, 0)) })
                    )
                }
                // Posted to the picker's queue, so it shows after the current click handling ends.
                datePicker.post {
                    val date = if (selectedDate == null) null else AppAlarmDates.toArray(selectedDate!!)
                    datePicker.show(date, false, true, null, mData?.price_list_show_content ?: "")
                }
            }

            override fun onBookClick() {
                Analytics.INSTANCE.onEvent("click_tickets_detail_bookingnotes", "", mapOf("ID" to mId, "title" to mData?.ticket_name), false, false)
                // Without booking notes in the detail, the tap only sends analytics.
                mData?.order_notice_array?.let { array ->
                    NoticeLauncher.instance.a(
                        this@TicketDetailActivity, null, array, AppNative.getString(R.string.ticket_book_tips), true
                    )
                }
            }
        })
    }

    fun setupDatePicker() {
        date_picker.setOnConfirmClickListener(object : TicketDatePickerMenuView.OnDatePickerListener {
            override fun onConfirm(selectedDateValue: IntArray) {
                // Builds a year-month-day string from the first three array entries and parses it
                // with the yyyy-MM-dd pattern, then updates the header and loads that date's
                // detail.
                selectedDate = DateHelper.instance.b(selectedDateValue[0].toString() + "-" + selectedDateValue[1] + "-" + selectedDateValue[2], "yyyy-MM-dd")
                headerView.setDate(selectedDate)
                requestTicketData(false)
            }

            override fun onOpen() {}
            override fun onClose() {}
            // Month changes use code 3, so the result redraws the picker instead of the header.
            override fun onDateChanged(selectedDateValue: IntArray) {
                //拉取所选月份的价格日历数据
                fetchData(
                    3, false,
                    ApiClient.getApi().getTicketAmount(TicketAmountRequest().apply { id = mId; month = (TicketModeUtils.Companion.getNowMonth(selectedDateValue, 0)); year = (TicketModeUtils.Companion.getNowYear(selectedDateValue, 0)) })
                )
            }
        })
    }

    fun setupDetailMenu() {
        detail.setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                // Keeps the bottom bar's expanded state in step with the menu, whether it was
                // opened or closed by the bar or by the menu itself.
                bottom_total_view.setDetailsExpanded(true)
            }

            override fun onClose() {
                bottom_total_view.setDetailsExpanded(false)
            }
        })
    }

    /**
     * These accessors hide the lazy fields, so the first read anywhere triggers creation.
     */
    val headerView: TicketDetailHeaderView
        get() = headerViewLazy

    val datePicker: TicketDatePickerMenuView
        get() = datePickerLazy

    val detailMenu: TicketDetailMenuView
        get() = detailMenuLazy
}
