/*
 * Shows a pass renewal detail screen with a subclass-supplied header, a list of ticket types,
 * three tabbed information sections inside a scroll view, and a bottom bar that shows the price.
 * The detail answer (request id 0) binds the tab content and the type list. Picking a type refills
 * mTicket and calls requestCartPrice, whose answer (id 1) sets mCartCalculationData and the shown
 * total. The confirm button then stamps visit dates onto mTicket and opens the order edit screen.
 * Two tab strips, one in the content and one pinned copy, are kept in step with each other and
 * with the scroll position through the shared currentTab and tabScrolling fields.
 */
package com.torbetix.app.member.pass

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.extensions.requireLogin
import app.member.pass.adapter.RenewalDetailAdapter
import app.pass.analytics.PassEventTracker
import app.network.ApiClient
import app.util.AppNative
import app.util.DateHelper
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.ticket.widget.TicketTabMsgView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import java.util.Date
import java.util.HashMap

abstract class RenewalDetailBaseActivity : NetworkTempleteActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_renewal_detail_base
    }

    /**
     * Sent with every price calculation and passed on to the order edit screen.
     */
    val oldTicketCode: String by extraOf("oldTicketCode")

    val oldSkuId: String by extraOf("oldSkuId")

    /**
     * 购票总金额
     */
    private var mCartCalculationData: CartCalculationResponse.CartCalculationData? = null

    /**
     * 赛季还是年票
     */
    abstract fun isYear(): Boolean

    /**
     * Set by TypeSelectListener when a type becomes chosen; sent to the order screen as
     * titleDetailData and used in the conversion events.
     */
    var ticketTypesInfo: TicketDetailResponse.TicketTypesInfo? = null

    override fun onCdpArriveEventId(): String = "arrive_pass_renew_details"

    override fun initView() {
        // Index 0 puts the subclass header above everything else in the content column.
        findViewById<LinearLayout>(R.id.renewal_detail_content_ll)?.addView(
            getHeadView(),
            0
        )
        setTransparentImmersionBar(null)
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).updateRemindButton()
        // The confirm button starts disabled.
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setSureEnable(false)
    }

    abstract fun getHeadView(): View

    /**
     * 当前Tab位置
     */
    private var currentTab = 0

    /**
     * 是否是程序化滚动(非手动滚动引起)
     */
    private var tabScrolling = false

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.ai_service).onClick2 {
            (CustomerServiceActivity.Companion).start(this)
        }
        // Detail toggles are ignored until a price calculation has succeeded, because bindCartData
        // needs mCartCalculationData to be non-null.
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setDetailClickListener { isShow ->
            if (mCartCalculationData != null) {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(isShow)
                if (isShow == true) {
                    findViewById<TicketDetailMenuView>(R.id.detail).bindCartData(mCartCalculationData!!)
                } else {
                    findViewById<TicketDetailMenuView>(R.id.detail).closeMenu()
                }
            }
        }

        // Keeps the bottom bar's expanded state in step when the menu opens or closes by itself.
        findViewById<TicketDetailMenuView>(R.id.detail).setOnStateChangeListener(object :
            TicketDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(true)
            }

            override fun onClose() {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            }
        })

        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setSureClickListener {
            // Collapses the price detail before validating, so it is closed whichever branch runs.
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            findViewById<TicketDetailMenuView>(R.id.detail).closeMenu()
            // The total is compared as text, and both "0.00" and "0" block ordering with a toast.
            if (findViewById<TicketBottomTotalView>(R.id.bottom_total_view).getTotalPrice() == "0.00" || findViewById<TicketBottomTotalView>(
                    R.id.bottom_total_view
                ).getTotalPrice() == "0"
            ) {
                ToastUtils.show(AppNative.getString(R.string.error_price_tips))
            } else {
                requireLogin {
                    for (ticket in mTicket) {
                        // Each ticket gets its start and end values from DateHelper.instance.a,
                        // with offsets 0 and 365 around mChooseDate.
                        ticket.visit_start_time = DateHelper.instance.a(0, mChooseDate, 0)
                        ticket.visit_end_time = DateHelper.instance.a(365, mChooseDate, 0)
                    }
                    BuglyLog.e("票", "TicketArray = " + mTicket.toString())
                    // For a year pass this is the first ticket's expiration_date, copied from the
                    // chosen type in TypeSelectListener, or null if no type is chosen. For a
                    // season pass it comes from typeInfo.
                    val defaultDate = if (isYear()) mTicket.firstOrNull()?.expiration_date else typeInfo?.getValidityDate()
                    RenewalOrderEditActivity.launch(
                        this,
                        ticketId = mData?.ticket_id,
                        ticketName = mData?.ticket_name,
                        guestInfo = mData?.card_guest_info,
                        ticketList = mTicket,
                        cartCalculationData = mCartCalculationData,
                        isYear = isYear(),
                        oldTicketCode = oldTicketCode,
                        titleDetailData = ticketTypesInfo,
                        expirationDate = defaultDate
                    )
                    // The same payload is tracked under two event names.
                    PassEventTracker.INSTANCE.trackPassConversion("click_pass_renew_details",
                        ticketTypesInfo?.product_code,
                        ticketTypesInfo?.ticket_type_name,
                        mCartCalculationData?.order_discounts,
                        mCartCalculationData?.total_price
                    )
                    PassEventTracker.INSTANCE.trackPassConversion("click_pass_renew_details_e",
                        ticketTypesInfo?.product_code,
                        ticketTypesInfo?.ticket_type_name,
                        mCartCalculationData?.order_discounts,
                        mCartCalculationData?.total_price
                    )
                }
            }
        }

        // Pins the tab strip. If the content strip's top has slid above the title bar's bottom,
        // the pinned copy is shown and takes the content strip's tab. For example, with top 800,
        // title bottom 200 and scrollY 650, 800 < 850, so the copy is pinned. Otherwise the copy
        // is hidden, and INVISIBLE keeps its layout space, and the content strip takes the pinned
        // strip's tab.
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(View.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).top < scrollY + findViewById<TitleBar>(
                    R.id.titleBar
                ).bottom
            ) {
                findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).visibility = View.VISIBLE
                findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(
                    findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).tabCount
                )
            } else {
                findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).visibility = View.INVISIBLE
                findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(
                    findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).tabCount
                )
            }
            // At the very bottom, tab 2 is forced. This selects the last tab even when the final
            // section is too short for scrollY to pass its offset in updateTabSelection.
            if (findViewById<NestedScrollView>(R.id.scrollView).scrollY + findViewById<NestedScrollView>(R.id.scrollView).height >= findViewById<NestedScrollView>(
                    R.id.scrollView
                )?.computeVerticalScrollRange() ?: 0
            ) {
                BuglyLog.e("bug", "------滚动到最下方------")
                currentTab = 2
                findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(currentTab)
                findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(currentTab)
            } else if (!tabScrolling) {
                updateTabSelection()
            }
        })

        // 目的是区分滚动是人为还是程序化
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 用户手动滑动，标记为非程序化滚动
                    tabScrolling = false
                }
            }
            false
        }

        // Tapping a tab in either strip scrolls to its section and copies the selection to the
        // other strip.
        findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setListener(object :
            TicketTabMsgView.OnTabListener {
            override fun onTabCountChanged(tabCount: Int?) {
                // 记录Tab
                scrollToTab(tabCount ?: 0)
                findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(
                    findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).tabCount
                )
            }
        })

        findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setListener(object :
            TicketTabMsgView.OnTabListener {
            override fun onTabCountChanged(tabCount: Int?) {
                // 记录Tab
                scrollToTab(tabCount ?: 0)
                findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(
                    findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).tabCount
                )
            }
        })

        findViewById<FrameLayout>(R.id.available_calendars).onClick2 {
            // Nothing happens before the detail data has loaded. The answer comes back as id 17,
            // and the type argument is "2" for a year pass and "1" for a season pass.
            mData?.let { data ->
                submitData(
                    17, ApiClient.getApi().getTicketUseableCalendarByType(
                        if (isYear()) "2" else "1",
                        data.ticket_id ?: "",
                        typeInfo?.id ?: "",
                        "1"
                    )
                )
            }
        }
    }

    // 按钮点击事件，滚动到对应区域
    fun scrollToTab(index: Int) {
        // 标记为程序化滚动
        tabScrolling = true
        currentTab = index
        // Indices 0, 1 and 2 map to the product, use and cancellation sections. Any other index
        // only sets the flags without scrolling. getViewOffset may lower currentTab again if a
        // section view is absent.
        when (index) {
            0 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0, getViewOffset(
                        findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_product_instruction)
                    ).toInt()
                )
            }

            1 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0, getViewOffset(
                        findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_use_instruction)
                    ).toInt()
                )
            }

            2 -> {
                findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(
                    0, getViewOffset(
                        findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_cancellation_rules)
                    ).toInt()
                )
            }
        }
    }

    fun updateTabSelection() {
        // Checks the deepest section first, using strict comparison. With a use offset of 900 and
        // a cancellation offset of 1500, scrollY 1000 gives tab 1, and scrollY exactly 900 gives
        // tab 0.
        if (findViewById<NestedScrollView>(R.id.scrollView).scrollY.toFloat() >
            getViewOffset(findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_cancellation_rules))
        ) {
            currentTab = 2
            findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(currentTab)
            findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(currentTab)
        } else if (findViewById<NestedScrollView>(R.id.scrollView).scrollY.toFloat() > getViewOffset(
                findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_use_instruction)
            )
        ) {
            currentTab = 1
            findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(currentTab)
            findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(currentTab)
        } else {
            currentTab = 0
            findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setTabCount(currentTab)
            findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).setTabCount(currentTab)
        }
    }


    // view为空时退回到前一个Tab对应的区域计算偏移量
    fun getViewOffset(child: View?): Float {
        if (child != null) {
            // The section's top, plus the tops of every ancestor, minus the pinned strip's bottom,
            // so that scrolling to this value leaves the section just under the pinned strip. For
            // example, child top 300, ancestor tops 500 and 0, and strip bottom 150 give 650.
            val childTop = child.top + getParentOffset(child.parent)
            return childTop - findViewById<TicketTabMsgView>(R.id.hold_ticketTabMsgView).bottom
        } else {
            // Side effect: a missing section steps currentTab back by one and retries with that
            // tab's section. From tab 0 it becomes -1 and yields 0f, so the recursion ends because
            // currentTab only decreases.
            if (currentTab > 0) {
                --currentTab
            } else {
                currentTab = -1
            }
            return when (currentTab) {
                0 -> getViewOffset(
                    findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_product_instruction)
                )

                1 -> getViewOffset(
                    findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_use_instruction)
                )

                2 -> getViewOffset(
                    findViewById<NestedScrollView>(R.id.scrollView).findViewById(R.id.tickettab_cancellation_rules)
                )

                else -> 0f
            }
        }
    }

    // 递归方法来累加所有父容器的偏移量
    fun getParentOffset(parent: ViewParent?): Float {
        // Adds the top of each ViewGroup ancestor, stopping at the first parent that is not a
        // ViewGroup. Scroll positions and translations are not included.
        var offset = 0f
        if (parent != null && parent is ViewGroup) {
            offset += parent.top
            offset += getParentOffset(parent.parent)
        }
        return offset
    }

    /**
     * Filled by the detail answer. It is read by the confirm button, the calendar request, the
     * calendar rule text and TypeSelectListener's pre-sale check.
     */
    private var mData: TicketDetailResponse.TicketDetailData? = null
    override fun setupView(id: Int, cache: Boolean, response: BaseResponse) {
        // Only request id 0 is handled here. Other ids fall through to the empty branch.
        when (id) {
            0 -> {
                (response as? TicketDetailResponse)?.data?.let {
                    mData = it
                    // The pass kind is sent as "AnnualPass" or "SeasonalPass", depending on
                    // isYear().
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.showRemind(
                        this, this,
                        if (isYear()) "AnnualPass" else "SeasonalPass",
                        mData?.ticket_id ?: "",
                        it.pre_sale_description,
                        it.presale_tips, it.is_subscribe,
                        it.ticket_name,
                        "",
                        it.is_pre_sale
                    )
                    // cache is the base class's success flag, which every answer sets, so the tab
                    // content is bound for fresh and cached answers alike.
                    if (cache) {
                        findViewById<TicketTabMsgView>(R.id.ticketTabMsgView).setDetailData(mData, true)
                    }
                    // Builds a new layout manager and adapter on each detail answer, replacing any
                    // earlier list.
                    findViewById<RecyclerView>(R.id.ticket_recycler_view).let {
                        it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                        val adapter = RenewalDetailAdapter(it)
                        adapter.setOnItemClickListener(TypeSelectListener(adapter, this, cache))
                        // The second argument marks the list as pre-sale when is_pre_sale equals
                        // 1.
                        adapter.setData(
                            mData?.types_info,
                            mData?.is_pre_sale == 1
                        )
                        it.adapter = adapter
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Handles taps in the type list. It acts only on a type that is not already chosen, is marked
     * for renewal, and belongs to a pass that is not pre-sale. It makes the choice exclusive,
     * rebuilds mTicket as a single ticket for that type with quantity "1", and requests its price.
     */
    class TypeSelectListener(
        private val adapter: RenewalDetailAdapter,
        private val activity: RenewalDetailBaseActivity,
        cache: Boolean
    ) : BaseRecyclerAdapter.ItemClickListener<TicketDetailResponse.TicketTypesInfo> {
        override fun onItemClick(v: View?, data: TicketDetailResponse.TicketTypesInfo, position: Int, viewType: Int) {
            if (!data.isChoose && data.isRenewalChoose) {
                val isPreSale = activity.mData?.is_pre_sale == 1 // 是否预售票
                if (!isPreSale) {
                    // Clears every choice first, so after the toggle at most one type is chosen.
                    adapter.data.forEach { it.isChoose = false }
                    adapter.toggleChoose(data)
                    // Checked after the toggle, because toggleChoose decides the final state.
                    if (data.isChoose) {
                        activity.ticketTypesInfo = data
                        // mTicket always holds exactly one entry after a choice, so the request
                        // price and the order refer to that single type.
                        activity.mTicket.clear()
                        activity.mTicket.add(
                            Ticket().apply {
                                id = data.ticket_type_id
                                name = data.ticket_type_name
                                price = data.ticket_type_amount
                                ticket_type = data.ticketType
                                ticket_age_type = data.ticket_age_type
                                expiration_date = data.expiration_date
                                quantity = "1"
                            }
                        )
                        // The price comes back through submitSucess with id 1.
                        activity.requestCartPrice(data)
                    }
                }
            }

        }
    }

    //vaues info
    var typeInfo: TicketDetailResponse.SeasonTypeInfo? = null

    //tab info
    var mChooseDate: Date = Date()

    //other
    var extraParams = HashMap<String, String>()
    val mId: String by extraOfDefault("ticketId", "")

    override fun reSubmitData() {
        // After the base retry, the detail data is requested again through requestData(true).
        super.reSubmitData()
        requestData(true)
    }

    /**
     * After this reset, detail toggles are ignored and mTicket is empty until a type is chosen
     * again. Subclasses may override it.
     */
    open fun resetTicketInfo() {
        mCartCalculationData = null
        mTicket.clear()
        extraParams.clear()
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).updateRemindButton()
    }

    /**
     * Shared by TypeSelectListener, which fills it, requestCartPrice, which sends it, and the
     * confirm button, which dates it and passes it on.
     */
    private var mTicket = arrayListOf<Ticket>()
    override fun submitSucess(id: Int, response: BaseResponse) {
        // Id 1 carries the price calculation, and id 17 carries the bookable calendar.
        when (id) {
            //购票总金额
            1 -> {
                (response as? CartCalculationResponse)?.data?.let { cartData ->
                    mCartCalculationData = cartData
                    cartData.detail?.forEach {
                        it.quantity?.toIntOrNull()
                    }
                    // A missing total shows as "0.00", which the confirm button treats as zero.
                    findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setTotalPriceAndSure(
                        cartData.total_price ?: "0.00"
                    )
                }
            }

            //可预约日历
            17 -> {
                // The rule text comes from the detail data for a year pass and from typeInfo for a
                // season pass. It is empty when the source is null.
                val useText = if (isYear()) {
                    mData?.calendar_rule ?: ""
                } else {
                    typeInfo?.calendar_rule ?: ""
                }

                // Opens the calendar dialog through MemberCalendarDialog.FACTORY.a. The calendar
                // data is null when the response is not a TicketUseableCalendarResponse.
                MemberCalendarDialog.FACTORY.a(
                    supportFragmentManager,
                    if (isYear()) "Annual Pass" else "SeasonalPass",
                    (response as? TicketUseableCalendarResponse)?.data,
                    "",
                    useText
                )
            }
        }
    }

    /**
     * 请求总计价格
     */
    fun requestCartPrice(chooseType: TicketDetailResponse.TicketTypesInfo) {
        val api = ApiClient.getApi()
        val calculation = Calculation()
        // The calculation carries the current mTicket, the old ticket code, and the chosen type's
        // bizId.
        calculation.ticket = this.mTicket
        calculation.old_ticket_code = this.oldTicketCode
        calculation.bizId = chooseType.bizId
        // On failure, a toast shows and the total is reset to "0.00", which keeps ordering
        // blocked. mCartCalculationData is left as it was.
        submitData(1, api.getCartCalculation(calculation)) { _, _, msg ->
            ToastUtils.show(msg)
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setTotalPrice("0.00")
            BuglyLog.d("error", "请求价格接口报错了：$msg")
        }
    }
}
