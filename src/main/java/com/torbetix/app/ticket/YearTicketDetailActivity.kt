/*
 * A ticket detail screen that loads one product by id, lets the user change ticket quantities
 * through bus events, prices the selection on the server and hands it to order editing.
 * requestData fetches the detail with request code 0, and setupView stores it in mData and renders
 * the header, tabs and prompt view. Each TicketEvent updates ticketNumber, ticketQuantities and
 * mTicket, then calls requestPrice (code 1). submitSucess accepts that price into
 * mCartCalculationData only if it still matches ticketNumber. The submit button reads that shared
 * state, and two tab bars, one inline and one pinned, are kept on the same index as the scroll
 * view moves.
 */
package com.torbetix.app.ticket

import com.torbetix.app.ticket.widget.YearTicketDetailHeaderView
import com.torbetix.app.ticket.widget.YearTicketPromptView
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.extensions.globalOnClick
import app.extensions.launchActivity
import app.extensions.requireLogin
import app.history.HistoryRecorder
import app.network.ApiClient
import app.share.detail.ShareHelper
import app.alarm.ToastUtils
import app.util.DateHelper
import app.util.NativeOrderBridge
import app.util.ResourceUtils as ResUtils
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse
import com.torbetix.app.order.edit.OrderEditActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.ticket.model.TicketDetailModelUtil
import com.torbetix.app.ticket.model.TicketDetailResponse
import com.torbetix.app.ticket.model.TicketEvent
import com.torbetix.app.ticket.widget.TicketDetailMenuView
import com.torbetix.app.widget.QuickTicketTabMsgView
import com.torbetix.app.ticket.widget.TicketTabMsgView
import kotlinx.android.synthetic.main.activity_year_ticket_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Fills the NetworkTempleteActivity hooks: getLayoutId, initView, initListener, requestData,
 * setupView and submitSucess; network results come back by request code 0, 1 or 17.
 */
class YearTicketDetailActivity: NetworkTempleteActivity(){
    // The detail panel; activity_year_ticket_detail must hold a TicketDetailMenuView with id detail.
    private val detail: TicketDetailMenuView by lazy { findViewById<TicketDetailMenuView>(R.id.detail) }


    companion object {
        /**
         * Puts only id and from_search; level_type, level_id, ticket_code and card_name are not
         * set, so those fields fall to their extraOfDefault defaults. A null context launches
         * nothing.
         */
        fun start(context: Context?, id:String, fromSearch: Boolean = false){
            context?.launchActivity(YearTicketDetailActivity::class.java,
                "id" to id,
                "from_search" to fromSearch)
        }

        /**
         * level_type and level_id may be null here; requestData turns a null into "" before
         * sending.
         */
        fun startWithLevel(context: Context?, id:String, fromSearch: Boolean = false, level_type:String?, level_id:String?, ticket_code:String? = "", cardName: String){
            context?.launchActivity(YearTicketDetailActivity::class.java,
                "id" to id,
                "from_search" to fromSearch,
                "level_type" to level_type,
                "level_id" to level_id,
                "ticket_code" to ticket_code,
                "card_name" to cardName)
        }
    }



    /**
     * Read by the same keys that start and startWithLevel put; levelType, levelId and ticketCode
     * go to both the detail request and order editing.
     */
    val isFromSearch by extraOfDefault("from_search", false)
    val mId by extraOfDefault("id", "")
    val levelType by extraOfDefault("level_type", "")
    val levelId by extraOfDefault("level_id", "")
    val ticketCode by extraOfDefault("ticket_code", "")
    val cardName by extraOfDefault("card_name", "")
    private var mData: TicketDetailResponse.TicketDetailData? = null // 门票详情数据

    /**
     * Set only by an accepted price response in submitSucess, and cleared when the count drops to
     * zero or the page refreshes; the preview toggle and the submit flow read it.
     */
    private var mCartCalculationData: CartCalculationResponse.CartCalculationData?=null


    /**
     * Taken when the activity is created and not reassigned here; it is the date for the detail
     * request, the types info and every ticket's visit times.
     */
    private var mChooseDate= Date()

    /**
     * A null id or quantity is stored under or as "".
     */
    private val ticketQuantities = HashMap<String, String>() // 存储 id 对应的 quantity
    /**
     * Holds at most one entry per ticket id, because each event removes entries with the same id
     * before re-adding.
     */
    private var mTicket = ArrayList<Ticket>()
    /**
     * One counter over all ticket types, raised by each add and lowered by each cut; it gates
     * submission and the price request.
     */
    private var ticketNumber = 0 //点击次数
    /**
     * Timestamp of the last accepted TicketEvent, used for the 500 ms drop window.
     */
    private var lastClickTime: Long = 0
    /**
     * 0, 1 and 2 map to the three sections in scrollToTab; getViewOffset can set it to -1.
     */
    private var currentTab = 0 //处于tab的位置 默认是商品介绍
    /**
     * Set true by scrollToTab and false on touch down; while true, scroll changes do not call
     * syncTabWithScroll, so a smooth scroll started from a tab does not reselect tabs midway.
     */
    private var userScrolling = false
    override fun getLayoutId(): Int {
       return R.layout.activity_year_ticket_detail
    }

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun initListener() {
        // 分享
        share_view.globalOnClick { ShareHelper.INSTANCE.b(this, mId, mData) }
        // AI客服
        ai_service.globalOnClick {
            Analytics.INSTANCE.onEvent("click_annualcard_detail_details_ai_customer","",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name
                )
            , false, false)
            // The target is named by a string, so it is resolved only at runtime.
            this.startActivity(android.content.Intent().setClassName(this, "com.torbetix.app.ai.CustomerServiceActivity"))
        }

        // 预览
        bottom_total_view.setDetailClickListener { isChecked->
            val cartData = mCartCalculationData
            // Until a price response has been accepted, the tap changes nothing but still sends
            // the event.
            if (cartData != null){
                bottom_total_view?.setDetailsExpanded(isChecked)
                if (isChecked)detail.bindCartData(cartData) else detail.closeMenu()
            }
            Analytics.INSTANCE.onEvent("click_annualcard_detail_submit_detail","",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name
                )
            , false, false)
        }

        // Keeps the bottom bar's expanded state matching the panel when the panel opens or closes
        // on its own.
        detail.setOnStateChangeListener(object : TicketDetailMenuView.OnStateChangeListener {
            override fun onOpen() {
                bottom_total_view?.setDetailsExpanded(true)
            }
            override fun onClose() {
                bottom_total_view?.setDetailsExpanded(false)
            }
        })

        // 提交订单
        bottom_total_view.setSureClickListener {
            // The preview closes before the checks, so it closes even when submission is refused.
            bottom_total_view?.setDetailsExpanded(false)
            detail.closeMenu()

            if (ticketNumber<=0){
                ToastUtils.showRes(R.string.choose_ticket_num)
                return@setSureClickListener
            }
            val price = bottom_total_view.getTotalPrice()
            // The price is compared as text; only these two exact forms are refused.
            if (price=="0.00" || price=="0"){
                 ToastUtils.show(ResUtils.getString(R.string.error_price_tips))
                return@setSureClickListener
            }
            requireLogin {

                mTicket.forEach {
                    // Every selected ticket gets both times from the same date; the two calls
                    // differ only in the first argument, 0 and 365.
                    it.visit_start_time =  DateHelper.instance.a(0, mChooseDate, 0)
                    it.visit_end_time =  DateHelper.instance.a(365, mChooseDate, 0)
                }

                BuglyLog.e("票","TicketArray = "+mTicket.toString())
                Analytics.INSTANCE.onEvent("click_annualcard_detail_confirm","",
                    mapOf(
                        "ID" to mId,
                        "title" to mData?.ticket_name,
                        "annualcard_type_id" to mData?.ticket_id,
                        "annualcard_type_title" to mData?.ticket_type,
                        "admissiontime" to DateHelper.instance.a(mChooseDate, "yyyy-MM-dd"),
                        "total_money" to mCartCalculationData?.total_price
                    )
                , false, false)

                // find gives the first ticket of each age type for ids and titles, while filter
                // counts entries; as mTicket holds one entry per id, two adult types with
                // quantities 3 and 1 give adultpass_type_num 2.
                val adultx = mTicket.find {
                    it.ticket_age_type == "adult"
                }
                val childx = mTicket.find {
                    it.ticket_age_type == "child"
                }
                val seniorx = mTicket.find {
                    it.ticket_age_type == "senior"
                }
                val adult = mTicket.filter {
                    it.ticket_age_type == "adult"
                }.size
                val child = mTicket.filter {
                    it.ticket_age_type == "child"
                }.size
                val senior = mTicket.filter {
                    it.ticket_age_type == "senior"
                }.size
                Analytics.INSTANCE.onEvent("book_annualpass_click_confirm_c","",
                    mapOf(
                        "ID" to mId,
                        "title" to mData?.ticket_name,
                        "adultpass_type_id" to (adultx?.id ?:""),
                        "adultpass_type_title" to (adultx?.name ?:""),
                        "childpass_type_id" to (childx?.id ?:""),
                        "childpass_type_title" to (childx?.name ?:""),
                        "elderpass_type_id" to (seniorx?.id ?:""),
                        "elderpass_type_title" to (seniorx?.name ?:""),
                        "total_money" to mCartCalculationData?.total_price,
                        "adultpass_type_num" to adult,
                        "childpass_type_num" to child,
                        "elderpass_type_num" to senior,
                        "product_num" to mTicket.size,
                        "total_discount_amount" to mCartCalculationData?.total_discounts
                    )
                , false, false)

                OrderEditActivity.Companion.startOrderEdit(this, mChooseDate ?: Date(),
                    DateHelper.instance.a(mChooseDate, "yyyy-MM-dd"),
                    mData?.ticket_name,
                mData?.ticket_type, mCartCalculationData, mTicket, mId,
                    null, isFromSearch, null,
                    getExpirationDate(),
                    null, null, null, null, null,
                    ticketCode,
                    levelId,
                    levelType)
            }
        }



        // The pinned bar appears once the inline bar's top passes under the title bar; with
        // ticketTabMsgView.top 800 and titleBar.bottom 120 it shows when scrollY exceeds 680. Each
        // branch passes the other bar's getTabCount value so both bars show one index.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->

                if (ticketTabMsgView.top < scrollY + titleBar.bottom) {
                    hold_ticketTabMsgView.visibility = View.VISIBLE
                    hold_ticketTabMsgView.selectTab(ticketTabMsgView.getTabCount(), false)
                } else {
                    hold_ticketTabMsgView.visibility = View.INVISIBLE
                    ticketTabMsgView.updateTabs(hold_ticketTabMsgView.getTabCount(), false)
                }

                // At the very bottom tab 2 is forced whatever the offsets say, so the last section
                // can be selected even when it cannot scroll up to the bar.
                if (scrollView.scrollY + scrollView.getHeight() >= (scrollView?.computeVerticalScrollRange() ?: 0)) {
                    BuglyLog.e("bug", "------滚动到最下方------")
                    currentTab = 2
                    ticketTabMsgView.updateTabs(2, false)
                    hold_ticketTabMsgView.selectTab(2, false)
                }else{
                    if (!userScrolling) {
                        syncTabWithScroll()
                    }
                }
            })


        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
        scrollView.setOnTouchListener(View.OnTouchListener { view, event ->
            // 如果手指放到屏幕上
            if (event.action == MotionEvent.ACTION_DOWN) {
                userScrolling = false
            }
            false
        })


        // A tab picked on either bar scrolls to its section and copies the index to the other bar.
        hold_ticketTabMsgView.setListener(object : QuickTicketTabMsgView.TabSelectListener {
                override fun onTabSelected(currentIndex: Int?) {
                    val index = currentIndex ?: 0
                    scrollToTab(index)
                    ticketTabMsgView.updateTabs(hold_ticketTabMsgView.getTabCount(), false)
                }
            })

        ticketTabMsgView.setListener(object : TicketTabMsgView.OnTabListener {
                override fun onTabCountChanged(currentIndex: Int?) {
                    val index = currentIndex ?: 0
                    scrollToTab(index)
                    hold_ticketTabMsgView.selectTab(ticketTabMsgView.getTabCount(), false)
                }
            })


        // Does nothing before the detail has loaded; the response opens the calendar dialog in
        // submitSucess case 17.
        available_calendars.globalOnClick {
            mData?.let {
                val call =  ApiClient.getApi().getTicketUseableCalendarByType("2", it.ticket_id ?:"","", "1")
                submitData(17,call)
            }
        }

    }

    override fun initView() {
        setTransparentImmersionBar(null)
        titleBar.getShareIv().visibility = View.GONE
        // Hands the layout's loading view to the base class field.
        mLoadingView = loadingView
        bottom_total_view.setTotalPriceAndSure("0.00")
        bottom_total_view.setSureEnable(true)
    }

    /**
     * Prices the current mTicket; success is handled in submitSucess case 1. On failure the shown
     * total becomes "0.00", but mCartCalculationData keeps any earlier value.
     */
    fun requestPrice(){
        val call  = ApiClient.getApi().getCartCalculation(Calculation().apply {
            setTicket(mTicket)
        })
        submitData(1,call) { _, _, msg ->
            ToastUtils.show(msg)
            bottom_total_view.setTotalPrice("0.00")
            BuglyLog.d("error", "请求价格接口报错了：$msg")
        }
    }

    /**
     * Uses only the first selected ticket; "" when nothing is selected.
     */
    fun getExpirationDate():String{
        return mTicket.firstOrNull()?.expiration_date ?:""
    }

    /**
     * Any index other than 0, 1 or 2 still sets currentTab and userScrolling but does not scroll.
     */
    fun scrollToTab(tab: Int) {
        userScrolling = true
        currentTab = tab
        when (tab) {
            0 -> scrollView.smoothScrollTo(0, getViewOffset(scrollView.findViewById(R.id.tickettab_product_instruction)).toInt()) // 商品介绍
            1 -> scrollView.smoothScrollTo(0, getViewOffset(scrollView.findViewById(R.id.tickettab_use_instruction)).toInt()) // 使用说明
            2 -> scrollView.smoothScrollTo(
                0,
                getViewOffset(scrollView.findViewById(R.id.tickettab_cancellation_rules)).toInt()
            ) // 取消规则
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: TicketEvent) {
        // An event within 500 ms of the last accepted one is dropped entirely: count, quantities
        // and list all stay as they were.
        if (System.currentTimeMillis() - lastClickTime <= 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // 1 adds and 0 cuts; any other value leaves the count alone but still updates mTicket
        // below.
        if (event.addOrCut == 1)  {
            ticketNumber++

            event.ticket?.let {
                ticketQuantities[it.id ?: ""] = it.quantity ?: ""
            }
            Analytics.INSTANCE.onEvent("click_annualcard_detail_add","",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "pass_type_id" to event.ticket?.id,
                    "pass_type_title" to event.ticket?.name
                )
            , false, false)

            Analytics.INSTANCE.onEvent("book_annualpass_add_annualpass_b","",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "seasoncard_or_annualcard_type_id" to event.ticket?.id,
                    "seasoncard_or_annualcard_type_title" to event.ticket?.name
                )
            , false, false)

        } else if (event.addOrCut == 0) {
            ticketNumber--

            if (ticketNumber == 0) {
                ticketQuantities.clear()
            } else {
                event.ticket?.let {
                    ticketQuantities[it.id ?: ""] = it.quantity ?: ""
                }
            }

            Analytics.INSTANCE.onEvent("click_annualcard_detail_cut","",
                mapOf(
                    "ID" to mId,
                    "title" to mData?.ticket_name,
                    "pass_type_id" to mData?.ticket_id,
                    "pass_type_title" to mData?.ticket_type
                )
            , false, false)
        }

        // Replaces this id's entry: old entries are removed, then the new one is added on add, or
        // on cut only while its quantity is above 0. A cut from "1" to "0" removes the type; a cut
        // from "2" to "1" keeps it with "1".
        event.ticket?.let {
            //删除
            val removedList = mTicket?.filter {
                it.id == event.ticket?.id
            }
            mTicket.removeAll(removedList ?: emptyList())

            //添加
            if (ticketNumber > 0) {
                if(event.addOrCut == 1) {
                    mTicket?.add(it)
                }else{
                    if ((it.quantity?.toInt() ?:0)>0){
                        mTicket?.add(it)
                    }
                }

                // Every change with a positive count triggers a new price request; submitSucess
                // drops replies that no longer match the count.
                requestPrice()
            } else {
                mCartCalculationData = null
                bottom_total_view.setTotalPriceAndSure("0.00")
            }

        }


        // Re-renders the prompt view so it shows the new count and quantities.
        mData?.let {
            val model = TicketDetailModelUtil.createYearTypesInfo(types_info = it.types_info, date = mChooseDate, ticket_type = it.ticket_type ?:"",
                ticket_number = ticketNumber, ticket_ids = ticketQuantities, is_pre_sale = it.is_pre_sale)

            findViewById<YearTicketPromptView>(R.id.ticket_detail).showPrompt(model,null, cardName, levelId)
        }

    }

    public override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this,"arrive_annualcardcard_details")
    }

    /**
     * Clears every piece of selection state, reloads the detail and scrolls back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGoodsDetail(event: RefreshGoodsDetail) {
        ticketNumber = 0
        ticketQuantities.clear()
        mTicket.clear()
        mCartCalculationData = null
        bottom_total_view.setTotalPriceAndSure("0.00")
        requestData(true)
        scrollView?.smoothScrollTo(0, 0)
    }

    public override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this,"arrive_annualcardcard_details")
    }

    /**
     * Picks the last section whose offset scrollY has passed; with offsets 900 for use and 1500
     * for cancellation, scrollY 1000 selects tab 1 and scrollY 1600 selects tab 2.
     */
    fun syncTabWithScroll() {
        val scrollY = scrollView.getScrollY().toFloat() // 当前滚动位置
        val cancelRulesOffset =
            getViewOffset(scrollView.findViewById(R.id.tickettab_cancellation_rules)) // 取消规则位置
        if (scrollY> cancelRulesOffset) {
            currentTab = 2
            ticketTabMsgView.updateTabs(2, false)
            hold_ticketTabMsgView.selectTab(2, false)
        } else if (scrollY > getViewOffset(scrollView.findViewById(R.id.tickettab_use_instruction))) { // 使用规则位置
            currentTab = 1
            ticketTabMsgView.updateTabs(1, false)
            hold_ticketTabMsgView.selectTab(1, false)
        } else {
            currentTab = 0 // 默认是商品介绍
            ticketTabMsgView.updateTabs(0, false)
            hold_ticketTabMsgView.selectTab(0, false)
        }
    }

    /**
     * Asks for the detail of mId on mChooseDate as yyyy-MM-dd with request code 0; isRefresh is
     * not used.
     */
    override fun requestData(isRefresh: Boolean) {
        val call = ApiClient.getApi().getTicketDetailSeason(mId, DateHelper.instance.a(mChooseDate, "yyyy-MM-dd"),
            null, null, null, levelType ?: "", levelId ?: "", ticketCode ?: "", "APP")
        fetchData(0, true, call)
    }

    /**
     * Only code 0 is handled; a response that is not a TicketDetailResponse or has no data changes
     * nothing.
     */
    override fun setupView(what: Int, isCache: Boolean, response: BaseResponse) {
        when(what){
            0 -> {
                (response as? TicketDetailResponse)?.data?.let {ticketDetailData ->
                    this.mData = ticketDetailData
                    bottom_total_view?.let {
                        it.showRemind(this, this, "AnnualPass", ticketDetailData.ticket_id?:"",
                        ticketDetailData.pre_sale_description,
                            ticketDetailData.presale_tips,
                            ticketDetailData.is_subscribe,
                            ticketDetailData.ticket_name,
                            null, ticketDetailData.is_pre_sale)
                    }

                    HistoryRecorder.INSTANCE.saveTicket(this, ticketDetailData)
                    findViewById<YearTicketDetailHeaderView>(R.id.header_view)?.setData(ticketDetailData)

                    ticketTabMsgView.setDetailData(ticketDetailData,true)

                    // 初始化并展示二级数据（年票）
                    val model = TicketDetailModelUtil.createYearTypesInfo(types_info = ticketDetailData.types_info, date = mChooseDate, ticket_type = ticketDetailData.ticket_type ?:"",
                        ticket_number = ticketNumber, ticket_ids = ticketQuantities, is_pre_sale = ticketDetailData.is_pre_sale)

                    findViewById<YearTicketPromptView>(R.id.ticket_detail).showPrompt(model,null,cardName, levelId)

                    Analytics.INSTANCE.onEvent("book_annualpass_arrive_annualpass_details_a","",
                        mapOf(
                            "ID" to mId,
                            "title" to ticketDetailData.ticket_name
                        )
                    , false, false)
                    NativeOrderBridge.instance.a(ticketDetailData)
                }
            }
        }
    }

    /**
     * Code 17 shows the usable-date dialog with the product's calendar_rule, or "" without detail;
     * code 1 is the price reply.
     */
    override fun submitSucess(what: Int, response: BaseResponse) {
        when(what){
            17 ->{
                val list = (response as? TicketUseableCalendarResponse)?.data
                val mFormat:String = mData?.calendar_rule ?:""
                MemberCalendarDialog.FACTORY.a(supportFragmentManager, "AnnualPass", list, "", mFormat)
            }

            1 -> (response as? CartCalculationResponse)?.let {
                it.data?.let {
                    // Quantities that do not parse count as 0.
                    var count = 0
                    it.detail?.forEach { detail ->
                        count += detail.quantity?.toIntOrNull() ?: 0
                    }
                    // A response whose summed detail quantities differ from ticketNumber is
                    // treated as stale, for example when a later tap is already in flight. Its
                    // price is not shown and it does not replace mCartCalculationData. For example,
                    // with 3 taps and details of 2 and 1, the total price is shown.
                    if (ticketNumber!=0 && ticketNumber == count) {
                        this.mCartCalculationData = it
                        bottom_total_view.setTotalPrice(it.total_price ?:"0.00")
                    }
                }
            }
        }
    }
    /**
     * Sums the view's top with the tops of all its ViewGroup ancestors, then subtracts the pinned
     * bar's bottom so the section lands just below that bar. A section top of 1400 with ancestor
     * tops summing to 0 and a pinned bottom of 200 gives 1200.
     */
    fun getViewOffset(view: View?): Float {
        if (view != null) {
            val offset = view.top + getParentOffset(view.parent)
            return offset - hold_ticketTabMsgView.bottom.toFloat()
        } else {
            // 视图不存在时回退到上一个tab的位置
            currentTab = if (currentTab > 0) {
                currentTab - 1
            } else -1
            when (currentTab) {
                0 -> return getViewOffset(scrollView.findViewById(R.id.tickettab_product_instruction))
                1 -> return getViewOffset(scrollView.findViewById(R.id.tickettab_use_instruction))
                2 -> return getViewOffset(scrollView.findViewById(R.id.tickettab_cancellation_rules))
            }
        }
         return 0f
    }

    /**
     * Recursion stops at the first parent that is not a ViewGroup, such as the root that owns the
     * view tree.
     */
    fun getParentOffset(parent: ViewParent?): Float {
        return if (parent != null && parent is ViewGroup) {
            val parentGroup = parent
            parentGroup.top + getParentOffset(parent.getParent())
        } else {
            0f
        }
    }
}
