/*
 * Custom vertical LinearLayout that lets the user pick the guests for a set of order tickets,
 * tracks which guests carry the express icon, and turns the selection into order detail rows for
 * submission. The host calls bindData first; it stores the ticket type and list, splits the
 * tickets by kind in classifyTickets, and builds the guest adapter. applyGuestList,
 * updateGuestById, updateGuestFromCard and the adapter's remove callback then change the adapter's
 * items, and classifyGuests followed by refreshGuestNumView brings the age lists and the counter
 * view back in step. maxGuestCount and expressGuestCount are shared by toggleExpressForGuest,
 * applyGuestList and saveOrder. saveOrder checks the guest count against the ticket limits, shows
 * a HintDialog and stops on a mismatch, and otherwise passes orderDetails through
 * buildOrderDetails to the caller's callback.
 */
package com.torbetix.app.order.edit.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.ticket.adapter2.HintDialogListener
import com.torbetix.app.ticket.widget.dialog.HintDialog
import app.model.guest.GuestDataHolder
import app.model.guest.TokenHolder
import app.extensions.onClick2
import app.extensions.setupRecyclerView
import app.order.adapter.GuestListAdapter
import app.packet.format.PackageOrderTracker
import app.alarm.ToastUtils
import app.util.CodeUtil
import app.util.DateHelper
import app.util.ExpressIconRes
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.guest.SelectGuestListActivity
import com.torbetix.app.guest.widget.SelectGuestNumView
import com.torbetix.app.order.edit.model.CDPMode
import com.torbetix.app.order.edit.model.GuestListResponse
import com.torbetix.app.order.edit.model.OrderRequest
import com.torbetix.app.order.edit.model.PersonType
import com.torbetix.app.order.edit.model.SingularPlural
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketType
import com.torbetix.app.widget.layout.QMUIButton

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the view can be
 * built from code or inflated from XML; defStyleAttr defaults to 0.
 */
class OrderTicketNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 最大人员数量 */
    private var maxGuestCount = 0

    /** 选择过Express图标的人员数 */
    private var expressGuestCount = 0

    /**
     * Created in bindData and null before that, so every read through ?. gives 0 or null until
     * bindData has run. Its items are the selected guests and the single source for counts, ids
     * and express flags.
     */
    private var guestAdapter: GuestListAdapter? = null

    /**
     * Set by bindData and matched against literal strings in every when below; a value with no
     * branch gets no classification, and refreshOrderDetails leaves orderDetails empty for it.
     */
    private var ticketType: String? = null

    /*如果是套票，区分普通门票和快速*/
    private var packetGuestTickets: ArrayList<Ticket>? = null

    /*区分成人名单和快速名单*/
    private var adultGuests: ArrayList<GuestListResponse.GuestListData>? = null

    /*区分儿童名单和快速名单*/
    private var childGuests: ArrayList<GuestListResponse.GuestListData>? = null

    /*区分老人名单和快速名单*/
    private var seniorGuests: ArrayList<GuestListResponse.GuestListData>? = null

    /** express门票的集合 */
    private var expressTickets: ArrayList<Ticket>? = null

    /** 普通门票的集合 */
    private var plainTickets: ArrayList<Ticket>? = null

    /** 选择的票列表 */
    private var tickets: ArrayList<Ticket>? = null

    /*儿童数量*/
    private var childCount = 0

    /*成人数量*/
    private var adultCount = 0

    /*老人数量*/
    private var seniorCount = 0

    /** 提交订单的实例 */
    private val orderDetails = ArrayList<OrderRequest.OrderDetailData>()

    /**
     * Number of guests the adapter holds now, or 0 before bindData.
     */
    val selectGuest: Int
        get() = guestAdapter?.getItems()?.size ?: 0

    /**
     * The adapter's live item list, or null before bindData.
     */
    val selectGuestList: List<GuestListResponse.GuestListData>?
        get() = guestAdapter?.getItems()

    /** 支持多种类型的门票(成人门票,儿童门票) */
    private fun classifyTickets() {
        // Each branch fills the ticket subsets, sets maxGuestCount where the type has a single
        // limit, and resets the guest-number view to zero selected; a type with no branch changes
        // none of them.
        when (ticketType) {
            "packet" -> {
                // Cleared before reassignment, but the filter below always yields a new list
                // anyway.
                packetGuestTickets?.clear()
                // Packet tickets sold to the generic 'guest' person type rather than by age; when
                // any exist they alone set the limit.
                packetGuestTickets = tickets?.filter {
                    (it.personType == "guest") && it.ticket_type == "ticket"
                } as ArrayList<Ticket>
                expressTickets = tickets?.filter { it.ticket_type == "express_ticket" } as ArrayList<Ticket>
                plainTickets = tickets?.filter { it.ticket_type == "ticket" } as ArrayList<Ticket>

                // Priority is guest-type tickets, then plain tickets, then express only. Example:
                // a packet with one guest-type ticket and one express ticket takes the first
                // branch, so maxGuestCount comes from packetGuestTickets alone.
                when {
                    (packetGuestTickets?.size ?: 0) > 0 -> {
                        //第三种情况：只包含普通场景门票
                        findViewById<SelectGuestNumView>(R.id.select_guest_num_view)?.updateSelectedText(
                            0
                        )
                        // The same three-way order is repeated in refreshGuestNumView,
                        // setupAddGuestButton and saveOrder, so a change here must be mirrored
                        // there.
                        maxGuestCount = TicketType.INSTANCE.getMaxTicketList(packetGuestTickets)
                    }
                    (plainTickets?.size ?: 0) > 0 -> {
                        //第一种情况：套票包含普通场景门票和快速门票，2个集合都走
                        countTicketsByAge(plainTickets)
                        // The age counts set just above feed the SelectGuestListActivity launch
                        // and the age-breakdown hint in saveOrder; the summary starts at zero for
                        // child, adult and senior.
                        findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                            0, 0, 0
                        )
                        maxGuestCount = TicketType.INSTANCE.getMaxTicketList(plainTickets)
                    }
                    else -> {
                        //第二种情况：只包含快速门票
                        findViewById<SelectGuestNumView>(R.id.select_guest_num_view)?.updateSelectedText(
                            0
                        )
                        // No guest-type and no plain tickets remain, so the express list gives the
                        // limit.
                        maxGuestCount = TicketType.INSTANCE.getMaxTicketList(expressTickets)
                    }
                }
            }
            "VIP_GRO", "VIP_PRI" -> {
                // VIP tickets are not split by age: the whole list gives the limit and only one
                // selected count is shown.
                maxGuestCount = TicketType.INSTANCE.getMaxTicketList(tickets)
                findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSelectedText(
                    0
                )
            }
            "UEP_SIN_OT", "Limited Re-Entry", "Unlimited Re-Entry" -> {
                /*全部加到快速里面*/
                expressTickets = tickets
                // Every ticket of these types counts as express; copying ticket_type into
                // ticket_sub_type lets applyGuestList read the sub type from the first express
                // ticket. plainTickets is not set in this branch.
                expressTickets?.forEach { it.ticket_sub_type = it.ticket_type }
                maxGuestCount = TicketType.INSTANCE.getMaxTicketList(tickets)
                findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSelectedText(
                    0
                )
            }
            "Silver", "Gold", "Seasonal" -> {
                // Season-style tickets are all plain and counted by age. maxGuestCount is not set
                // here; saveOrder checks these types against getMaxTicketList(plainTickets)
                // instead.
                countTicketsByAge(tickets)
                plainTickets = tickets
                findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                    0, 0, 0
                )
            }

            "1-Day", "2-Day", "STATIC_MULTIPLE", "MultiplePark", "ROLLING_MULTIPLE", "1.5-Day" -> {
                // Express tickets are picked by TicketType.isExpress and plain ones by the fixed
                // list of day types below; a ticket matching neither stays in tickets but is in
                // neither subset.
                countTicketsByAge(tickets)
                expressTickets = tickets?.filter {
                    TicketType.INSTANCE.isExpress(it.ticket_type)
                } as ArrayList<Ticket>
                expressTickets?.forEach { it.ticket_sub_type = it.ticket_type }
                plainTickets = tickets?.filter {
                    it.ticket_type == "ROLLING_MULTIPLE" || it.ticket_type == "1-Day" || it.ticket_type == "2-Day" || it.ticket_type == "STATIC_MULTIPLE" || it.ticket_type == "MultiplePark" || it.ticket_type == "1.5-Day"
                } as ArrayList<Ticket>
                // Adds the quantity of each non-express ticket to maxGuestCount. Example: adult
                // quantity 2 and child quantity 1 add 3; a null quantity sets the total back to 0
                // and later tickets add on from there.
                tickets?.forEach {
                    if (!TicketType.INSTANCE.isExpress(it.ticket_type)) {
                        val quantity = it.quantity
                        if (quantity != null) maxGuestCount += quantity.toInt() else maxGuestCount =
                            0
                    }
                }
                // A lone ticket of age type 'guest' has no age split, so the limit is recomputed
                // with getMaxTicketList and the single-count text replaces the age summary.
                if (tickets?.size == 1 && tickets?.get(0)?.ticket_age_type.equals("guest")) {
                    maxGuestCount = TicketType.INSTANCE.getMaxTicketList(tickets)
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSelectedText(
                        0
                    )
                } else {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateSummary(
                        0, 0, 0
                    )
                }
            }

        }
    }

    /** 存在快速票且快速票数量与普通票数量不一致 */
    private fun hasMeldaLinMismatch(): Boolean {
        // True only when express tickets exist and getMaxTicketList gives different counts for the
        // plain and express lists. Example: results of 3 for plain and 1 for express give true,
        // meaning not every guest can take express and the user has to choose.
        val hasExpress = (expressTickets?.size ?: 0) > 0
        val isMismatch = TicketType.INSTANCE.getMaxTicketList(plainTickets) != TicketType.INSTANCE.getMaxTicketList(
            expressTickets
        )
        return hasExpress && isMismatch
    }

    /** tips提示人选择成人Express图标 */
    private fun shouldShowExpressHint(): Boolean {
        // Only day-ticket types can ask the user to choose express holders; every other type
        // returns false. The result is handed to GuestListAdapter in bindData.
        when (ticketType) {
            "1-Day", "STATIC_MULTIPLE", "MultiplePark", "ROLLING_MULTIPLE", "2-Day", "1.5-Day" -> {
                return hasMeldaLinMismatch()
            }
        }
        return false
    }

    /**
     * Pushes the current selection counts into SelectGuestNumView. The packet branches follow the
     * order chosen in classifyTickets, and the age lists come from classifyGuests, so both must
     * have run for the numbers to be current.
     */
    private fun refreshGuestNumView() {
        if (ticketType == "packet") {
            when {
                (packetGuestTickets?.size ?: 0) > 0 -> {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view)?.updateSelectedText(
                        guestAdapter?.getItems()?.size ?: 0
                    )
                }
                (plainTickets?.size ?: 0) > 0 -> {
                    // Argument order is child, adult, senior, matching the lists filled by
                    // classifyGuests.
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view)?.updateSummary(
                        childGuests?.size ?: 0,
                        adultGuests?.size ?: 0,
                        seniorGuests?.size ?: 0
                    )
                }
                else -> {
                    findViewById<SelectGuestNumView>(R.id.select_guest_num_view)?.updateSelectedText(
                        guestAdapter?.getItems()?.size ?: 0
                    )
                }
            }
        } else {
            // Non-packet types pass the mapped type name, the total, the per-age counts and the
            // full ticket list, and SelectGuestNumView decides what to display.
            findViewById<SelectGuestNumView>(R.id.select_guest_num_view).updateForTicket(
                TicketType.INSTANCE.changeTicketType(ticketType),
                guestAdapter?.getItems()?.size ?: 0,
                childGuests?.size ?: 0,
                adultGuests?.size ?: 0,
                seniorGuests?.size ?: 0,
                tickets
            )
        }
    }

    /** 计算门票中的张数占比 */
    private fun countTicketsByAge(list: ArrayList<Ticket>?) {
        // Counters reset first so repeated calls do not add up. Tickets with a null age type are
        // skipped, unknown age types are ignored, and a non-numeric quantity counts as 0; e.g.
        // adult '2', adult 'x' and child '1' give adult 2, child 1, senior 0.
        childCount = 0
        adultCount = 0
        seniorCount = 0
        list?.forEach { ticket ->
            when (ticket.ticket_age_type ?: return@forEach) {
                "child" -> childCount += ticket.quantity?.toIntOrNull() ?: 0
                "adult" -> adultCount += ticket.quantity?.toIntOrNull() ?: 0
                "senior" -> seniorCount += ticket.quantity?.toIntOrNull() ?: 0
            }
        }
    }

    /*格式门票时间*/
    private fun formatDate(date: String?): String =
        DateHelper.instance.e(CodeUtil.getString(R.string.date_year), date ?: "")

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls in this class resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_order_guest_new, this, true)
        orientation = VERTICAL
        TypefaceHelper.INSTANCE.a(findViewById<QMUIButton>(R.id.order_edit_add_guest_btn_big), 4)
    }

    /**
     * Wires the large add button; onGuestAdded runs before the activity launch. It should be
     * called after bindData, because the cacheList casts assume guestAdapter exists.
     */
    fun setupAddGuestButton(
        activity: Activity,
        onGuestAdded: (() -> Unit)?,
    ) {
        findViewById<QMUIButton>(R.id.order_edit_add_guest_btn_big).onClick2 {
            onGuestAdded?.invoke()
            // The arguments follow the classifyTickets order: a single limit with zero age counts
            // for guest-type or express-only packets, per-age counts with limit 0 for packets with
            // plain tickets, and the overall limit plus age counts for every other type. The
            // current selection is always passed as cacheList.
            when (ticketType) {
                "packet" -> {
                    when {
                        (packetGuestTickets?.size ?: 0) > 0 -> {
                            //第三种情况：只包含普通场景门票
                            val cacheList: ArrayList<GuestListResponse.GuestListData> =
                                guestAdapter?.getItems() as ArrayList<GuestListResponse.GuestListData>
                            SelectGuestListActivity.Companion.a(activity, ticketType, TicketType.INSTANCE.getMaxTicketList(
                                    packetGuestTickets
                                ), 0, 0, 0, null, cacheList, null)
                        }
                        (plainTickets?.size ?: 0) > 0 -> {
                            //第一种情况：套票包含普通场景门票和快速门票，2个集合都走
                            countTicketsByAge(plainTickets)
                            // Age counts were recomputed on the line above, so this launch uses
                            // plainTickets' current split.
                            val cacheList: ArrayList<GuestListResponse.GuestListData> =
                                guestAdapter?.getItems() as ArrayList<GuestListResponse.GuestListData>
                            SelectGuestListActivity.Companion.a(activity, ticketType, 0, childCount, adultCount, seniorCount, null, cacheList, null)
                        }
                        else -> {
                            //第二种情况：只包含快速门票
                            val cacheList: ArrayList<GuestListResponse.GuestListData> =
                                guestAdapter?.getItems() as ArrayList<GuestListResponse.GuestListData>
                            SelectGuestListActivity.Companion.a(activity, ticketType, TicketType.INSTANCE.getMaxTicketList(expressTickets), 0, 0, 0, null, cacheList, null)
                        }
                    }
                }
                else -> {
                    val cacheList: ArrayList<GuestListResponse.GuestListData> =
                        guestAdapter?.getItems() as ArrayList<GuestListResponse.GuestListData>
                    // childCount, adultCount and seniorCount keep whatever the last
                    // countTicketsByAge call left; types that never call it, such as VIP or
                    // re-entry, pass 0 unless an earlier bind counted them.
                    SelectGuestListActivity.Companion.a(activity, ticketType, TicketType.INSTANCE.getMaxTicketList(tickets), childCount, adultCount, seniorCount, null, cacheList, null)
                }
            }
        }
    }

    /**
     * Entry point. classifyTickets must run before shouldShowExpressHint, since the hint reads
     * expressTickets and plainTickets. payBtnListener receives true whenever at least one guest
     * remains after a removal.
     */
    fun bindData(
        type: String?, ticketList: ArrayList<Ticket>?,
        payBtnListener: (Boolean) -> Unit,
        deleteGuestItem: (GuestListResponse.GuestListData) -> Unit
    ) {
        this.ticketType = type
        this.tickets = ticketList
        classifyTickets()
        val recyclerView = findViewById<RecyclerView>(R.id.order_edit_vertical_recycler)
        // Each call builds a new adapter, so a second bindData starts from an empty selection.
        guestAdapter = GuestListAdapter(
            recyclerView,
            ticketType,
            shouldShowExpressHint(),
            false
        )
        guestAdapter?.setListener(object : GuestListAdapter.GuestListener {

            /*点击图标判断*/
            override fun toggleExpress(guestData: GuestListResponse.GuestListData): Boolean {
                // Returns toggleExpressForGuest's result with the toast enabled: true only when a
                // free express slot was taken for this guest.
                return this@OrderTicketNewView.toggleExpressForGuest(guestData)
            }

            override fun onRemove(guestData: GuestListResponse.GuestListData) {
                // Analytics run before the removal; for 1-Day, 2-Day and 1.5-Day,
                // reportTicketCounts still counts the removed guest in guset_num because the
                // adapter has not dropped it yet.
                when (ticketType) {
                    "packet" -> {
                        PackageOrderTracker.INSTANCE.track("click_package_order_submit_delete_visitors")
                    }
                    "1-Day", "2-Day", "1.5-Day" -> {
                        this@OrderTicketNewView.reportTicketCounts()
                    }
                    "UEP_SIN_OT" -> {
                        CDPMode.INSTANCE.clickSelectGuest(
                            "click_single_express_order_submit_cancel_choose_visitors",
                            false
                        )
                    }
                    else -> CDPMode.INSTANCE.setCDP(CDPMode.INSTANCE.getCDPDeleteGuest())
                }
                // Frees the express slot this guest held, so expressGuestCount stays equal to the
                // number of marked guests.
                if (guestData.isVisibleExpressImage) expressGuestCount -= 1
                // The caller is told first, then the adapter drops the item, then age lists,
                // counts and the pay button are refreshed from what remains.
                deleteGuestItem(guestData)
                guestAdapter?.removeItem(guestData)
                this@OrderTicketNewView.updateSelectionState(payBtnListener)
            }
        })

        // guestAdapter!! cannot be null here because it was assigned a few lines above.
        findViewById<RecyclerView>(R.id.order_edit_vertical_recycler)?.setupRecyclerView(
            guestAdapter!!, LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
        )
    }

    /** 上报最新选择的门票数量 */
    fun reportTicketCounts() {
        // Sends the selected-guest count (-1 before bindData) and the id and name of the first
        // ticket of each person type; a person type with no ticket sends null for both.
        Analytics.INSTANCE.onEvent(
            "click_tickets_order_submit_delete_visitors", mapOf(
                "" to CDPMode.mId,
                "title" to CDPMode.mTitle,
                "guset_num" to "${guestAdapter?.getItems()?.size ?: -1}",
                "adult_type_id" to (adultTicketList?.firstOrNull()?.id),
                "adult_type_title" to (adultTicketList?.firstOrNull()?.name),
                "child_type_id" to (childTicketList?.firstOrNull()?.id),
                "child_type_title" to (childTicketList?.firstOrNull()?.name),
                "elder_type_id" to (olderTicketList?.firstOrNull()?.id),
                "elder_type_title" to (olderTicketList?.firstOrNull()?.name),
                "guest_type_id" to (guestTicketList?.firstOrNull()?.id),
                "guest_type_title" to (guestTicketList?.firstOrNull()?.name),
            )
        )
    }

    /**
     * These four getters filter tickets by personType on every read and return a new list each
     * time, or null when tickets is null.
     */
    val adultTicketList: List<Ticket>?
        get() = this.tickets?.filter { it.personType == "adult" }

    val childTicketList: List<Ticket>?
        get() = this.tickets?.filter { it.personType == "child" }

    val olderTicketList: List<Ticket>?
        get() = this.tickets?.filter { it.personType == "senior" }

    val guestTicketList: List<Ticket>?
        get() = this.tickets?.filter { it.personType == "guest" }

    /**
     * Returns the expressTickets list itself, not a copy.
     */
    val meldaLinList: List<Ticket>?
        get() = this.expressTickets

    /**
     * Shared tail of the removal paths: age lists are rebuilt from the adapter, counts are
     * refreshed, and the pay button is enabled only with at least one guest. Example: removing the
     * last guest calls payBtnListener(false).
     */
    private fun updateSelectionState(payBtnListener: (Boolean) -> Unit) {
        classifyGuests(guestAdapter?.getItems())
        refreshGuestNumView()
        val selectedGuestCount = guestAdapter?.getItems()?.size ?: 0
        payBtnListener(selectedGuestCount > 0)
    }

    /** 选择人员的快速门票图片状态 */
    fun toggleExpressForGuest(
        data: GuestListResponse.GuestListData,
        showToast: Boolean = true
    ): Boolean =
        if (data.isVisibleExpressImage) {
            // Unmarking always succeeds and frees a slot. This method only moves the counter and
            // returns the new marked state; it never sets isVisibleExpressImage itself.
            expressGuestCount -= 1
            false
        } else if (TicketType.INSTANCE.getMaxTicketList(expressTickets) <= expressGuestCount) {
            // Marking fails once expressGuestCount reaches getMaxTicketList(expressTickets); e.g.
            // a limit of 2 with 2 already marked returns false, with the ticket_no_express_ticket
            // toast unless showToast is false.
            if (showToast) ToastUtils.show(R.string.ticket_no_express_ticket)
            false
        } else {
            // A slot is free, so the count grows and the guest becomes marked.
            expressGuestCount += 1
            true
        }

    /**
     * Replaces the whole selection with guestList. Every express flag and the counter are reset,
     * each guest's ticketType is set to the first express ticket's sub type (null when there is
     * none), and guests are then marked again according to the ticket type before the adapter
     * receives the list.
     */
    fun applyGuestList(guestList: ArrayList<GuestListResponse.GuestListData>) {
        classifyGuests(guestList)
        // The counter restarts together with the flags cleared below, so the two stay in step.
        expressGuestCount = 0
        guestList.forEach { guestItem: GuestListResponse.GuestListData ->
            guestItem.isVisibleExpressImage = false
            // 使用第一个 express ticket 的 ticket_sub_type
            guestItem.ticketType = expressTickets?.firstOrNull()?.ticket_sub_type
        }
        when (ticketType) {
            "Unlimited Re-Entry", "Express Pass", "UEP_SIN_OT", "Limited Re-Entry" -> {
                // For re-entry and express types, every guest is marked when the plain and express
                // limits are equal; otherwise none are.
                if (TicketType.INSTANCE.getMaxTicketList(plainTickets) == TicketType.INSTANCE.getMaxTicketList(
                        expressTickets
                    )
                ) {
                    guestList.forEach {
                        it.isVisibleExpressImage = true
                        expressGuestCount += 1
                    }
                }
            }
            "packet" -> {
                // Any express allowance in a packet marks every guest. Example: 3 guests give
                // expressGuestCount 3 whatever the limit, and saveOrder later compares that count
                // with the limit.
                if (TicketType.INSTANCE.getMaxTicketList(expressTickets) > 0) {
                    guestList.forEach {
                        it.isVisibleExpressImage = true
                        expressGuestCount += 1
                    }
                }
            }
            "ROLLING_MULTIPLE", "1-Day", "STATIC_MULTIPLE", "MultiplePark", "2-Day", "1.5-Day" -> {
                // On a mismatch the tips row is shown with an icon picked by getTicketExpressType:
                // the one-use icon when true, the unlimited icon otherwise. This row is only made
                // visible here and never hidden again in this class.
                if (hasMeldaLinMismatch()) {
                    val isOnePersonTicket =
                        TicketType.INSTANCE.getTicketExpressType(expressTickets)
                    findViewById<AppCompatImageView>(R.id.add_guest_dialog_tips_img).setImageResource(
                        if (isOnePersonTicket) ExpressIconRes.instance.getOneIcon(false) else ExpressIconRes.instance.getUnlimitedIcon(false)
                    )
                    findViewById<LinearLayout>(R.id.add_guest_dialog_tips).visibility = VISIBLE
                }
                // Equal limits mean every guest gets express, so all are marked; with a mismatch
                // nobody is marked and the user picks through toggleExpressForGuest.
                if (TicketType.INSTANCE.getMaxTicketList(plainTickets) == TicketType.INSTANCE.getMaxTicketList(
                        expressTickets
                    )
                ) guestList.forEach {
                    it.isVisibleExpressImage = true
                    expressGuestCount += 1
                }
            }
        }
        findViewById<RecyclerView>(R.id.order_edit_vertical_recycler)?.apply {
            // Turns nested scrolling on for the guest list each time a list is applied.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        // The adapter gets the list first, because refreshGuestNumView and refreshOrderDetails
        // both read its items.
        guestAdapter?.replaceItems(guestList)
        refreshGuestNumView()
        refreshOrderDetails()
    }

    private fun classifyGuests(list: List<GuestListResponse.GuestListData>?) {
        // A null list leaves the previous age lists untouched. A guest whose guest_type is none of
        // child, adult or senior lands in no list but still counts in the adapter total.
        list?.run {
            childGuests = filterTo(ArrayList()
            ) { item: GuestListResponse.GuestListData -> item.guest_type == "child" }
            adultGuests = filterTo(ArrayList()
            ) { item: GuestListResponse.GuestListData -> item.guest_type == "adult" }
            seniorGuests = filterTo(ArrayList()
            ) { item: GuestListResponse.GuestListData -> item.guest_type == "senior" }
        }
    }

    /* 根据 id 删除已选人员 */
    fun updateGuestById(tokenHolder: TokenHolder?, payBtnListener: (Boolean) -> Unit) {
        // A null holder yields a null token, which matches only a guest whose id is also null.
        val selectId: String? = tokenHolder?.getToken()
        // The labeled run lets return@loop end the whole scan right after the first matching guest
        // is removed, so iteration stops once removeItem has run.
        run loop@{
            guestAdapter?.getItems()?.forEach { guestListData ->
                if (guestListData.id == selectId) {
                    guestAdapter?.removeItem(guestListData)
                    return@loop
                }
            }
        }
        // Recounts and updates the pay button even when no guest matched.
        updateSelectionState(payBtnListener)
    }

    fun updateGuestFromCard(holder: GuestDataHolder?, payBtnListener: (Boolean) -> Unit) {
        holder?.run {
            val guest = getGuest()
            if (guest != null) {
                // Defaults to 0. return@forEachIndexed only skips to the next index, so with
                // duplicate ids the last match wins.
                var position = 0
                guestAdapter?.getItems()?.forEachIndexed { index, it: GuestListResponse.GuestListData ->
                    if (guest.id == it.id) {
                        position = index
                        return@forEachIndexed
                    }
                }
                guestAdapter?.getItems()?.let {
                    // The id is checked again, so a guest that is not in the list, which leaves
                    // position at 0, does not overwrite the first item.
                    val cache = it.getOrNull(position)?.takeIf { item -> item.id == guest.id } ?: return@let
                    // Copies name, guest type and card fields from the holder's guest; the id and
                    // express flag stay as they are.
                    cache.name = getGuest()?.name
                    cache.guest_type = getGuest()?.guest_type
                    cache.card_type = getGuest()?.card_type
                    cache.card_type_name = getGuest()?.card_type_name
                    cache.id_card = getGuest()?.id_card
                }
                guestAdapter?.notifyItemChanged(position)
            }
        }
        // guest_type may have changed, so the age lists and counts are rebuilt; the pay button
        // state is not touched here.
        classifyGuests(guestAdapter?.getItems())
        refreshGuestNumView()
    }

    /**
     * Rebuilds orderDetails from tickets and the current selection. It is cleared first so
     * repeated calls do not duplicate rows, and a null or unlisted ticketType leaves it empty.
     */
    fun refreshOrderDetails() {
        orderDetails.clear()
        ticketType?.let {
            when (it) {
                "packet" -> {
                    // One row per packet ticket. express_ticket rows list marked guests, 'ticket'
                    // rows list guests matching the ticket's personType ('guest' takes every
                    // selected guest), and any other ticket_type or person type leaves guest_ids
                    // unset.
                    this.tickets?.forEach { Ticket ->
                        val order = OrderRequest.OrderDetailData()
                        order.id = Ticket.id
                        order.name = Ticket.name
                        order.price = Ticket.price
                        order.quantity = Ticket.quantity
                        order.ticket_type = Ticket.ticket_type
                        order.visit_start_time = formatDate(Ticket.visit_start_time)
                        order.visit_end_time = formatDate(Ticket.visit_end_time)
                        when (Ticket.ticket_type) {
                            "express_ticket" -> {
                                val quickGuestIds: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.isVisibleExpressImage) {
                                        // A guest with a null id still takes a place in the list,
                                        // so the row's guest count matches the selection.
                                        quickGuestIds.add(it.id ?: "")
                                    }
                                }
                                order.guest_ids = quickGuestIds
                            }
                            "ticket" -> {
                                when (Ticket.personType) {
                                    "child" -> {
                                        val childGuestIds: ArrayList<String> = ArrayList()
                                        childGuests?.forEach {
                                            if (it.guest_type == "child") childGuestIds.add(it.id ?: "")
                                        }
                                        order.guest_ids = childGuestIds
                                    }
                                    "adult" -> {
                                        val adultGuestIds: ArrayList<String> = ArrayList()
                                        adultGuests?.forEach {
                                            if (it.guest_type == "adult") adultGuestIds.add(it.id ?: "")
                                        }
                                        order.guest_ids = adultGuestIds
                                    }
                                    "senior" -> {
                                        val seniorGuestIds: ArrayList<String> = ArrayList()
                                        seniorGuests?.forEach {
                                            if (it.guest_type == "senior") seniorGuestIds.add(it.id ?: "")
                                        }
                                        order.guest_ids = seniorGuestIds
                                    }
                                    "guest" -> {
                                        val guestIds: ArrayList<String> = ArrayList()
                                        //添加guest_id, 占位字符
                                        guestAdapter?.getItems()?.forEach {
                                            guestIds.add(it.id ?: "")
                                        }
                                        order.guest_ids = guestIds
                                    }
                                }
                            }
                        }
                        orderDetails.add(order)
                    }
                }
                "VIP_GRO", "VIP_PRI" -> {
                    // Every VIP ticket row shares the same list of all selected guest ids, since
                    // VIP does not split by person.
                    val adultGuestIds: ArrayList<String> = ArrayList()
                    guestAdapter?.getItems()?.forEach { guestData ->
                        adultGuestIds.add(guestData.id ?: "")
                    }
                    tickets?.forEach { Ticket ->
                        val order = OrderRequest.OrderDetailData()
                        order.id = Ticket.id
                        order.name = Ticket.name
                        order.price = Ticket.price
                        order.quantity = Ticket.quantity
                        order.ticket_type = Ticket.ticket_type
                        order.visit_start_time = Ticket.visit_start_time
                        //贵宾不区分人员
                        order.guest_ids = adultGuestIds
                        orderDetails.add(order)
                    }
                }
                "Unlimited Re-Entry", "UEP_SIN_OT", "Limited Re-Entry" -> {
                    // Each re-entry row lists every selected guest regardless of age; guests with
                    // a null id are dropped here rather than kept as placeholders.
                    tickets?.forEach { Ticket ->
                        val order = OrderRequest.OrderDetailData()
                        order.id = Ticket.id
                        order.name = Ticket.name
                        order.price = Ticket.price
                        order.quantity = Ticket.quantity
                        order.ticket_type = Ticket.ticket_type
                        order.visit_start_time = formatDate(Ticket.visit_start_time)
                        order.visit_end_time = formatDate(Ticket.visit_end_time)
                        val guestIds: ArrayList<String> = ArrayList()
                        guestAdapter?.getItems()?.forEach {
                            it.id?.run { guestIds.add(this) }
                        }
                        order.guest_ids = guestIds
                        orderDetails.add(order)
                    }
                }
                "Silver", "Gold", "Seasonal" -> {
                    // Season rows filter the adapter items by the ticket's personType; a ticket
                    // with any other person type still gets a row, but with guest_ids unset.
                    tickets?.forEach { Ticket ->
                        val order = OrderRequest.OrderDetailData()
                        order.id = Ticket.id
                        order.name = Ticket.name
                        order.price = Ticket.price
                        order.quantity = Ticket.quantity
                        order.ticket_type = Ticket.ticket_type
                        order.visit_start_time = formatDate(Ticket.visit_start_time)
                        order.visit_end_time = formatDate(Ticket.visit_end_time)
                        when (Ticket.personType) {
                            "child" -> {
                                val childGuestIds: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "child") childGuestIds.add(it.id ?: "")
                                }
                                order.guest_ids = childGuestIds
                            }
                            "adult" -> {
                                val adultGuestIds: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "adult") adultGuestIds.add(it.id ?: "")
                                }
                                order.guest_ids = adultGuestIds
                            }
                            "senior" -> {
                                val seniorGuestIds: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "senior") seniorGuestIds.add(it.id ?: "")
                                }
                                order.guest_ids = seniorGuestIds
                            }
                            "guest" -> {
                                val guestIds: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach { guestIds.add(it.id ?: "") }
                                order.guest_ids = guestIds
                            }
                        }
                        orderDetails.add(order)
                    }
                }
                "ROLLING_MULTIPLE", "1-Day", "2-Day", "STATIC_MULTIPLE", "MultiplePark", "1.5-Day" -> {
                    // Unlike the season branch, a row is added only for tickets whose personType
                    // is child, adult, senior or guest; any other ticket gets no row here.
                    // buildOrderDetails appends the re-entry express rows afterwards.
                    tickets?.forEach { Ticket ->
                        val order = OrderRequest.OrderDetailData()
                        order.id = Ticket.id
                        order.name = Ticket.name
                        order.price = Ticket.price
                        order.quantity = Ticket.quantity
                        order.ticket_type = Ticket.ticket_type
                        order.visit_start_time = formatDate(Ticket.visit_start_time)
                        order.visit_end_time = formatDate(Ticket.visit_end_time)
                        when (Ticket.personType) {
                            "child" -> {
                                val childGuestIds1: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "child") childGuestIds1.add(it.id ?: "")
                                }
                                order.guest_ids = childGuestIds1
                                orderDetails.add(order)
                            }
                            "adult" -> {
                                val adultGuestIds1: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "adult") adultGuestIds1.add(it.id ?: "")
                                }
                                order.guest_ids = adultGuestIds1
                                orderDetails.add(order)
                            }
                            "senior" -> {
                                val seniorGuestIds1: ArrayList<String> = ArrayList()
                                guestAdapter?.getItems()?.forEach {
                                    if (it.guest_type == "senior") seniorGuestIds1.add(it.id ?: "")
                                }
                                order.guest_ids = seniorGuestIds1
                                orderDetails.add(order)
                            }
                            "guest" -> {
                                val guestIds: ArrayList<String> = ArrayList()
                                //添加guest_id, 占位字符
                                guestAdapter?.getItems()?.forEach { guestIds.add(it.id ?: "") }
                                order.guest_ids = guestIds
                                orderDetails.add(order)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /** 多日票时补充快速票的订单明细，然后回调提交 */
    private fun buildOrderDetails(saveOrder: (ArrayList<OrderRequest.OrderDetailData>) -> Unit) {
        // For day types it rebuilds the base rows and then adds one row per Unlimited or Limited
        // Re-Entry ticket, listing only the marked guests. All other types, and a null type, pass
        // orderDetails as last built by refreshOrderDetails (from applyGuestList). Each path calls
        // saveOrder exactly once.
        ticketType?.let {
            when (it) {
                "1-Day", "STATIC_MULTIPLE", "MultiplePark", "ROLLING_MULTIPLE", "2-Day", "1.5-Day" -> {
                    refreshOrderDetails()
                    tickets?.forEach { Ticket: Ticket ->
                        Ticket.ticket_type?.let { type ->
                            if (type == "Unlimited Re-Entry" || type == "Limited Re-Entry") {
                                val order = OrderRequest.OrderDetailData()
                                order.id = Ticket.id
                                order.name = Ticket.name
                                order.price = Ticket.price
                                order.quantity = Ticket.quantity
                                order.ticket_type = Ticket.ticket_type
                                order.visit_start_time = formatDate(Ticket.visit_start_time)
                                order.visit_end_time = formatDate(Ticket.visit_end_time)
                                val guestIds = ArrayList<String>()

                                guestAdapter?.getItems()?.forEach {
                                    // Only guests marked with the express icon go into these rows,
                                    // so an unmarked guest gets only the plain-ticket row.
                                    if (it.isVisibleExpressImage) {
                                        guestIds.add(it.id ?: "")
                                    }
                                }

                                order.guest_ids = guestIds
                                orderDetails.add(order)
                            }
                        }
                    }
                }
                else -> {
                    saveOrder(orderDetails)
                    return
                }
            }
        }
        saveOrder(orderDetails)
    }

    /** 校验已选人员数量后提交订单 */
    fun saveOrder(saveOrder: (ArrayList<OrderRequest.OrderDetailData>) -> Unit) {
        // Stays false for types with no branch below, which sends them to the plainTickets count
        // check that follows.
        var isCheckPass = false
        when (ticketType) {
            "packet" -> {
                when {
                    (packetGuestTickets?.size ?: 0) > 0 -> {
                        // Requires an exact match: for example, 2 selected against a limit of 3
                        // shows the select-count hint and stops.
                        isCheckPass =
                            guestAdapter?.getItems()?.size == maxGuestCount
                        if (!isCheckPass) {
                            HintDialog.Companion.show(
                                context,
                                SingularPlural.INSTANCE.selectNumGuest(context, maxGuestCount),
                                HintDialogListener()
                            )
                            return
                        }
                    }
                    (plainTickets?.size ?: 0) > 0 -> {
                        // Packets with plain tickets compare against the plain limit, and the hint
                        // shows the adult, child and senior split from countTicketsByAge.
                        isCheckPass = guestAdapter?.getItems()?.size ==
                                TicketType.INSTANCE.getMaxTicketList(plainTickets)
                        if (!isCheckPass) {
                            HintDialog.Companion.show(
                                context,
                                PersonType.dialogTipStr(adultCount, childCount, seniorCount),
                                HintDialogListener()
                            )
                            return
                        }
                    }
                    else -> {
                        isCheckPass =
                            guestAdapter?.getItems()?.size == maxGuestCount
                        if (!isCheckPass) {
                            HintDialog.Companion.show(
                                context,
                                SingularPlural.INSTANCE.selectNumGuest(context, maxGuestCount),
                                HintDialogListener()
                            )
                            return
                        }
                    }
                }
            }
            "VIP_GRO", "VIP_PRI", "Unlimited Re-Entry", "UEP_SIN_OT", "Limited Re-Entry" -> {
                // These types must match maxGuestCount exactly, as set in classifyTickets.
                isCheckPass = guestAdapter?.getItems()?.size == maxGuestCount
                if (!isCheckPass) {
                    HintDialog.Companion.show(
                        context,
                        SingularPlural.INSTANCE.selectNumGuest(context, maxGuestCount),
                                HintDialogListener()
                            )
                    return
                }
            }
        }
        // Reached with isCheckPass false only by day, season and other types without a branch
        // above; they must match getMaxTicketList(plainTickets). Types that passed above skip this
        // check.
        if (!isCheckPass && guestAdapter?.getItems()?.size != TicketType.INSTANCE.getMaxTicketList(
                plainTickets
            )
        ) {
            HintDialog.Companion.show(
                context,
                PersonType.dialogTipStr(adultCount, childCount, seniorCount),
                                HintDialogListener()
                            )
            return
        }

        // Second stage, express checks. For packet and day types, when expressTickets is non-null
        // the marked count must equal the express limit; otherwise the tips dialog shows and
        // nothing is submitted.
        when (ticketType) {
            "packet" -> {
                /* tips提示人 */
                when {
                    expressTickets != null && TicketType.INSTANCE.getMaxTicketList(expressTickets) != expressGuestCount -> {
                        HintDialog.Companion.show(
                            context,
                            CodeUtil.getStringFromRes(R.string.order_edit_tips_dialog),
                                HintDialogListener()
                            )
                    }
                    // Submits only when every selected guest is marked, or, in the else branch,
                    // when no guest is marked.
                    expressGuestCount > 0 -> {
                        if (expressGuestCount == guestAdapter?.getItems()?.size) {
                            /* 普通人开始下发消息*/
                            buildOrderDetails(saveOrder)
                        }
                    }
                    else -> buildOrderDetails(saveOrder)
                }
                return
            }
            "ROLLING_MULTIPLE", "1-Day", "2-Day", "STATIC_MULTIPLE", "MultiplePark", "1.5-Day" -> {
                when {
                    expressTickets != null && TicketType.INSTANCE.getMaxTicketList(expressTickets) != expressGuestCount -> {
                        HintDialog.Companion.show(
                            context,
                            CodeUtil.getStringFromRes(R.string.order_edit_tips_dialog),
                                HintDialogListener()
                            )
                    }
                    // Day types: if every guest is marked the order goes out at once; if only some
                    // are, TicketSureDialog lists the marked guests and its callback submits.
                    expressGuestCount > 0 -> {
                        if (expressGuestCount == guestAdapter?.getItems()?.size) {
                            buildOrderDetails(saveOrder)
                        } else {
                            TicketSureDialog.show(
                                context,
                                guestAdapter?.getItems()
                                    ?.filter { it.isVisibleExpressImage } as ArrayList<GuestListResponse.GuestListData>
                            ) {
                                buildOrderDetails(saveOrder)
                            }
                        }
                    }
                    else -> buildOrderDetails(saveOrder)
                }
                return
            }
        }
        // Remaining types such as VIP, re-entry and season go straight to buildOrderDetails, which
        // passes orderDetails on without rebuilding it.
        buildOrderDetails(saveOrder)
    }

}
