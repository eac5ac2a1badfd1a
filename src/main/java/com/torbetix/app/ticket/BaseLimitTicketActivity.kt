/*
 * Drives a ticket-detail screen where the user picks quantities of several limited ticket types. A
 * detail response fills the header and the sectioned list and resets totals. Each quantity change
 * is checked against a total cap and the item's stock before a cart calculation is requested.
 * Results and errors for that request, told apart by a fixed request code, come back through
 * submitSucess and netError. Both paths feed refreshTotals, which pushes the server's price and
 * per-title quantities back into the list. Scroll events keep the section header's radio buttons
 * in step with the visible section.
 */
package com.torbetix.app.ticket

import android.annotation.SuppressLint
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.network.ApiClient
import app.order.detail.adapter.OrderEditListener
import app.share.detail.ShareHelper
import app.ticket.adapter2.LimitItemType
import app.ticket.adapter2.LimitTicketItem
import app.ticket.adapter2.RoomOrderAdapter
import app.ticket.adapter2.TicketDetailItemsKt.createDetailItems
import app.ticket.text.ValidityTypeNames
import app.util.AppNative
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTemplateActivity2
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.widget.NestRecyclerView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.StickyHeadersLinearLayoutManager

/**
 * Request code for the cart-calculation call, checked by netError and submitSucess to pick out its
 * replies from other requests.
 */
private const val REQUEST_CODE_TICKET_QTY_CHANGED = 268435455

/**
 * Subclasses supply the header view, extra view setup, ordering and the jump to order editing;
 * this class owns the list, totals, tracking and scroll sync.
 */
abstract class BaseLimitTicketActivity : NetworkTemplateActivity2(), OrderEditListener {
    /**
     * Intent extras read through delegates, with an empty string (or false) when the extra is
     * absent.
     */
    val levelType by ExtraUtils.extraOfDefault("level_type", "")
    val levelId by ExtraUtils.extraOfDefault("level_id", "")
    val ticketCode by ExtraUtils.extraOfDefault("ticket_code", "")
    val cardName by ExtraUtils.extraOfDefault("card_name", "") //可以获取到卡片名称
    val ticketId by ExtraUtils.extraOfDefault("id", "") //获取ticketId
    val isFromSearch by ExtraUtils.extraOfDefault("from_search", false) //判断是否从前置搜索入口跳转进来的(true 是，false：不是)

    /**
     * Set from each detail response; null until the first one arrives, so share and the rule
     * dialog do nothing before then.
     */
    var ticketDetail: TicketDetailResponse.TicketDetailData? = null
    /**
     * The first entry of the detail's multiple_park_types, or null when that list is missing or
     * empty.
     */
    var limitTypeInfo: TicketDetailResponse.LimitTypeInfo? = null
    /**
     * Adapter positions of the section rows, read after the items are replaced;
     * updateRadioSelection indexes its first three entries.
     */
    var radioThresholds: List<Int>? = null
    /**
     * Latest cart calculation from the server; set to null on new detail data, on a failed
     * calculation, or when there is nothing to calculate.
     */
    var calculationData: CartCalculationResponse.CartCalculationData? = null

    override fun getLayoutId(): Int {
        return R.layout.view_base_limit_ticket_activity
    }

    /**
     * Left empty here; requests are made by subclasses or by onTicketQuantityChanged.
     */
    override fun requestData(isRefresh: Boolean) {}

    override fun reSubmitData() {}

    /**
     * Runs inside requireLogin when the adapter reports a quantity change; it either rolls the
     * change back locally or asks the server to recalculate the cart.
     */
    fun onTicketQuantityChanged(item: LimitTicketItem) {
        BuglyLog.e("devtrace--", "判断是否登录")
        requireLogin {
            // Sums quantity strings from the built calculation, with unparsable ones counting as
            // 0; for example "2", "3" and "1" give 6.
            var currentNum = 0
            val calculation = adapter.buildCalculation()
            calculation?.ticket?.forEach {
                currentNum += it.quantity?.toIntOrNull() ?: 0
            }
            ticketCount = currentNum
            // More than 5 tickets in total: one unit is taken back off the changed item and the
            // totals are redrawn without a request.
            if (currentNum > 5) {
                item.limitTicketPurchaseQuantity--
                ToastUtils.show(R.string.ticket_limit_above_the_quota)
                refreshTotals()
            } else if (item.limitTicketPurchaseQuantity > item.limitTicketInStock) {
                item.limitTicketPurchaseQuantity--
                ToastUtils.show(R.string.ticket_no_stock2);
                refreshTotals()
            } else if (calculation != null) {
                hookRequestCalculation(calculation)
                submitData(REQUEST_CODE_TICKET_QTY_CHANGED, ApiClient.getApi().getCartCalculation(calculation))
            } else {
                calculationData = null
                refreshTotals()
            }
        }
    }

    /**
     * Empty by default; called just before each calculation request.
     */
    open fun hookRequestCalculation(body: Calculation) {

    }

    /**
     * Total quantity from the last change, stored even when that change is then rolled back for
     * exceeding the cap.
     */
    var ticketCount = 0
    /**
     * Built on first use by looking up recycler_view, so it must not be touched before the layout
     * is set. The first callback routes quantity changes to onTicketQuantityChanged. The second
     * only logs an add or cut event with the record's type id and title.
     */
    val adapter: RoomOrderAdapter by lazy {
        val recyclerView = findViewById<NestRecyclerView>(R.id.recycler_view)
        RoomOrderAdapter(
            recyclerView,
            { item ->
                onTicketQuantityChanged(item)
            },
            { isAdd, record ->
                Analytics.INSTANCE.onEvent(
                    if (isAdd) "click_multiple_tickets_detail_add" else "click_multiple_tickets_detail_cut", mapOf(
                        "ID" to ticketId,
                        "title" to ticketDetail?.ticket_name,
                        "ticket_type_id" to record.limitTicketId,
                        "ticket_type_title" to record.limitTicketTitle,
                        "tickets_type" to ValidityTypeNames.translateValidityType(ticketDetail?.ticket_type)
                    )
                )
            }, cardName, levelId)
    }

    /**
     * Attached to the adapter in initView before the adapter is given to the list.
     */
    abstract val headerView: BaseTicketHeaderView

    /**
     * Subclass setup hook, called at the end of initView after the list is wired.
     */
    abstract fun view()

    /**
     * The loading view is assigned first for the base template; the list gets a sticky-header
     * layout manager typed to RoomOrderAdapter.
     */
    override fun initView() {
        mLoadingView = findViewById(R.id.loading_view)
        findViewById<TitleBar>(R.id.title_bar).showLeftService({
            Analytics.INSTANCE.onEvent("click_multiple_tickets_detail_ai_customer", mapOf("ID" to ticketId,
                "title" to ticketDetail?.ticket_name))
        }) //显示AI客服
        setTransparentImmersionBar(findViewById(R.id.title_bar))
        val recyclerView = findViewById<NestRecyclerView>(R.id.recycler_view)
        adapter.setHeaderView(headerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = StickyHeadersLinearLayoutManager<RoomOrderAdapter>(this)
        view()

        findViewById<TicketBottomTotalView>(R.id.total_view).updateRemindButton()

        //设置结算按钮的状态
        findViewById<TicketBottomTotalView>(R.id.total_view).setSureEnable(true);//是否允许结账
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshTotals() {
        val calculation = calculationData
        if (calculation != null) {
            val totalView = findViewById<TicketBottomTotalView>(R.id.total_view)
            totalView.setTotalPrice(calculation.total_price ?: "0.00")
            adapter.getTicketItems().forEach {
                var isPurchased = false
                calculation.detail?.forEach { detail ->
                    if (it.limitTicketTitle == detail.name) {
                        isPurchased = true
                        it.limitTicketPurchaseQuantity = detail.quantity?.toIntOrNull() ?: 0
                    }
                }
                if (!isPurchased) {
                    it.limitTicketPurchaseQuantity = 0
                }
            }
        } else {
            val totalView = findViewById<TicketBottomTotalView>(R.id.total_view)
            totalView.setTotalPrice("0.00")
        }
        // A full redraw, since any item's quantity may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * A failure of the calculation request clears the result so stale totals are not shown; other
     * request codes only get the base handling.
     */
    override fun netError(isRefresh: Boolean, requestCode: Int, errorMessage: String) {
        super.netError(isRefresh, requestCode, errorMessage)
        if (requestCode == REQUEST_CODE_TICKET_QTY_CHANGED) {
            calculationData = null
            refreshTotals()
        }
    }

    abstract fun order()

    abstract override fun gotoOrderEdit()

    /**
     * Does nothing while detail is null. When the detail asks for a rule popup, it shows the rule
     * description in a notice dialog instead of calling gotoOrderEdit.
     */
    fun showDialog(gotoOrderEdit: () -> Unit) {
        if (ticketDetail != null) {
            if (ticketDetail!!.isRulePopup()) {
                OrderNoticeMenuDialog.showNoticeDialog(
                    this, null, AppNative.getString(
                        R.string.ticket_limit_rule), false, ticketDetail?.rule_description
                )
            } else {
                gotoOrderEdit.invoke()
            }
        }
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        // Only detail responses are handled here. When data is present, it is recorded in history,
        // stored, bound to the header and turned into list items.
        if (response is TicketDetailResponse) {
            response.data?.let { detailData ->
                HistoryRecorder.INSTANCE.saveTicket(this, detailData)
                this.ticketDetail = detailData
                this.limitTypeInfo = detailData.multiple_park_types?.firstOrNull()
                headerView.bindData(detailData, isRefresh)
                adapter.replaceItems(createDetailItems(detailData))
                // Read after replaceItems so the section positions match the new items.
                radioThresholds = adapter.getSectionPositions()
                val totalView = findViewById<TicketBottomTotalView>(R.id.total_view)
                totalView?.showRemind(this, this, "Park", detailData.ticket_id ?: "", detailData.pre_sale_description, detailData.presale_tips, detailData.is_subscribe, detailData.ticket_name, null, detailData.is_pre_sale)
            }
            findViewById<TicketBottomTotalView>(R.id.total_view).updateRemindButton()
            // Any earlier calculation belongs to the old item set, so it is dropped and the totals
            // redrawn, which shows "0.00".
            calculationData = null
            refreshTotals()
        }
    }

    /**
     * Only the calculation request is handled; its reply is cast to CartCalculationResponse
     * without a type check.
     */
    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        super.submitSucess(requestCode, response)
        if (requestCode == REQUEST_CODE_TICKET_QTY_CHANGED) {
            this.calculationData = (response as CartCalculationResponse).data
            refreshTotals()
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_multiple_tickets_detail")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_multiple_tickets_detail")
    }

    /**
     * Wires the title bar, the bottom total bar and the detail menu, then starts the scroll sync
     * for the section radios.
     */
    override fun initListener() {
        findViewById<TitleBar>(R.id.title_bar).setShowShareClickListener {
            if (ticketDetail != null) {
                ShareHelper.INSTANCE.a(this, ticketDetail!!)
            }
        }

        // The detail menu is closed before order() runs.
        findViewById<TicketBottomTotalView>(R.id.total_view).setSureClickListener {
            findViewById<TicketDetailMenuView>(R.id.order_detail).closeMenu()
            order()
        }
        findViewById<TicketBottomTotalView>(R.id.total_view).setDetailClickListener {
            Analytics.INSTANCE.onEvent(
                "click_multiple_tickets_detail_submit_detail", mapOf(
                    "ID" to ticketId,
                    "title" to ticketDetail?.ticket_name
                )
            )
            // The flag is true when the user asks to expand. The menu is filled only if a
            // calculation exists, otherwise nothing opens.
            if (it) {
                calculationData?.run { findViewById<TicketDetailMenuView>(R.id.order_detail).bindCartData(this) }
            } else {
                findViewById<TicketDetailMenuView>(R.id.order_detail).closeMenu()
            }
        }

        // Keeps the bottom bar's expanded state matched to the menu however the menu opens or
        // closes.
        findViewById<TicketDetailMenuView>(R.id.order_detail).setOnStateChangeListener(object :
            TicketDetailMenuView.OnStateChangeListener {
            override fun onClose() {
                findViewById<TicketBottomTotalView>(R.id.total_view).setDetailsExpanded(false)
            }

            override fun onOpen() {
                findViewById<TicketBottomTotalView>(R.id.total_view).setDetailsExpanded(true)
            }
        })


        registerScrollListener()
    }

    /**
     * Collects analytics fields for the confirm events.
     */
    fun buildTrackingParams(): MutableMap<String, Any?> {
        val m = mutableMapOf<String, Any?>()
        m["ID"] = ticketId
        m["title"] = ticketDetail?.ticket_name
        m["tickets_type"] = ValidityTypeNames.translateValidityType(ticketDetail?.ticket_type)
        m["total_money"] = calculationData?.total_price
        // Items with no cart or no age type are skipped. Each of "senior", "adult" and "child"
        // writes its own key group, and a later item of the same age type overwrites an earlier
        // one.
        adapter.getTicketItems().forEach {
            val cart = it.limitTicketCart
            if (cart?.ticket_age_type == null) {
                return@forEach
            }
            when (cart.ticket_age_type) {

                "senior" -> {
                    m["elder_type_id"] = cart.id
                    m["elder_type_title"] = cart.name
                    m["elder_type_num"] = cart.quantity
                }

                "adult" -> {
                    m["adult_type_id"] = cart.id
                    m["adult_type_title"] = cart.name
                    m["adult_type_num"] = cart.quantity
                }

                "child" -> {
                    m["child_type_id"] = cart.id
                    m["child_type_title"] = cart.name
                    m["child_type_num"] = cart.quantity
                }

            }
        }

        // A missing ticket type maps to "" and adds no type-specific keys.
        when (ticketDetail?.ticket_type ?: "") {

            "STATIC_MULTIPLE" -> {
                m["ticket_group_type_id"] = this.limitTypeInfo?.id
                limitTypeInfo?.period_of_validity
                        ?.forEachIndexed { index, it ->
                            val i = index + 1
                            m["validity_date" + i] = it.period_text
                            m["guest_num" + i] = it.checkin_count
                        }
            }

            "ROLLING_MULTIPLE" -> {
                m["play_date"] = ticketDetail?.multiple_check_in_date?.first_check_in_date_cdp
                m["validity_date"] = ticketDetail?.multiple_check_in_date?.other_check_in_date_cdp
                m["guest_num"] = ticketDetail?.multiple_check_in_date?.check_in_count_cdp
            }


        }
        return m
    }

    /**
     * Sends one parameter map under two event names.
     */
    fun upOrderCdp() {
        val map = buildTrackingParams()
        Analytics.INSTANCE.onEvent("book_multiple_tickets_click_confirm_a", map)
        Analytics.INSTANCE.onEvent("click_multiple_tickets_detail_confirm", map)
    }

    fun registerScrollListener() {
        val recyclerView = findViewById<NestRecyclerView>(R.id.recycler_view)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 对每个可见的分区标题同步单选按钮
                val childCount = recyclerView.childCount
                // Each visible child whose row type is a section header gets its radios resynced.
                for (i in 0 until childCount) {
                    val position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
                    if (recyclerView.adapter != null && recyclerView.adapter!!.getItemViewType(position) == LimitItemType.TYPE_SECTION.ordinal) {
                        updateRadioSelection(recyclerView.getChildAt(i))
                    }
                }
            }
        })
    }

    /**
     * Checks one of the radios r1, r2 or r3 in the given header view, depending on which tracked
     * section has scrolled up to the adapter's scrollOffset.
     */
    fun updateRadioSelection(view: View?) {
        val recyclerView = findViewById<NestRecyclerView>(R.id.recycler_view)
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // A section whose row is not laid out counts as having top 0 in this comparison.
        fun isOffsetInThreshold(radioPosition: Int): Boolean {
            val tmp = linearLayoutManager.findViewByPosition(radioPosition)?.top ?: 0
            return tmp <= adapter.scrollOffset
        }

        radioThresholds?.run {
            var offset = -1
            for (i in 0 until recyclerView.childCount) {
                // Keeps the largest visible adapter position, starting from -1 when no children
                // are present.
                offset = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)).coerceAtLeast(offset)
            }
            when {
                // Tested from the third section back to the first, and the first match wins. For
                // example, with thresholds [3, 10, 18] and the last visible position 12, the third
                // section fails, and the second matches if its row's top is at or above
                // scrollOffset.
                this[2] <= offset && isOffsetInThreshold(this[2]) -> view?.findViewById<RadioButton>(R.id.r3)?.isChecked = true
                this[1] <= offset && isOffsetInThreshold(this[1]) -> view?.findViewById<RadioButton>(R.id.r2)?.isChecked = true
                this[0] <= offset && isOffsetInThreshold(this[0]) -> view?.findViewById<RadioButton>(R.id.r1)?.isChecked = true
            }
            // Once the list cannot scroll further down, r3 is checked whatever the thresholds
            // said.
            if (!recyclerView.canScrollVertically(1)) {
                view?.findViewById<RadioButton>(R.id.r3)?.isChecked = true
            }
        }
    }
}
