/*
 * Shows one package's contents as a bottom-anchored dialog screen, then takes the user through
 * date selection and a price check before opening order submission. Every request goes through
 * submitData with an integer code, and submitSucess branches on that code. Code 0 loads the
 * package into mData and the list adapter. The confirm button calls submitOrder, which opens the
 * date picker in one of three modes. A DateSelectListener then handles the picker: it runs a
 * restriction check per selection, and on confirm it writes the chosen dates back into mData
 * before asking for time slots or a price.
 */
package com.torbetix.app.packet

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.model.DatesInfo
import com.torbetix.app.packet.dialog.SelectTheTimeDialog
import com.torbetix.app.packet.model.PackageIncludesResponse
import com.torbetix.app.packet.model.PackagePriceResponse
import com.torbetix.app.packet.model.PackageSelectTimeResponse
import com.torbetix.app.packet.model.PackageSelectTimeResponseHotel
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.calendarview.HotelMonthView
import com.torbetix.app.widget.calendarview.QuickMultMonthView
import com.torbetix.app.widget.calendarview2.Calendar

import app.alarm.calendar.CalendarUtils
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.extensions.launch
import app.extensions.onClick2
import app.extensions.requireLogin
import app.extensions.TextViewExtKt
import app.network.ApiClient
import app.order.launch.OrderSubmitLauncher
import app.packet.adapter.PackageIncludesAdapter
import app.packet.format.PackageTypes
import app.packet.util.PacketTicketUtils
import app.util.AppNative
import app.util.DateHelper
import app.util.TextFormatter
import app.util.dp

import java.util.ArrayList
import java.util.Date

/**
 * 用于显示单个可用的优惠套餐所包含的内容
 */
class PackageIncludesDialog : NetworkTempleteActivity() {

    //记录来自搜索页面
    private val isFromSearch: Boolean by extraOfDefault("from_search", false)
    /**
     * Sent as the argument of the code-0 package request and reported as first_class_id in
     * analytics; later time and price requests use mData.id or product_code instead.
     */
    private val firstId: String by extraOfDefault("firstId", "") //分类id
    /**
     * Used only for analytics and as an argument passed to SelectTheTimeDialog and the order
     * launcher; no request here is keyed by it.
     */
    private val packetId: String by extraOfDefault("packetId", "") //商品id
    private val packetTitle: String by extraOfDefault("packetTitle", "")
    /**
     * Set only by response 0; until then submitOrder does nothing. onConfirm writes the chosen
     * dates and productInfoType into this object, and responses 4 and 5 read them back from it.
     */
    private var mData: PackageIncludesResponse.PackageIncludesResponseBaseResponse? = null//选中套餐的信息
    //是否为pre sale那种预售套餐
    private val is_pre_sale: Int by extraOfDefault("is_pre_sale", 0)//0是可以购买 1是不可以购买
    /**
     * Created in initView; response 0 fills it with product_info.
     */
    private var adapter: PackageIncludesAdapter? = null

    /**
     * Filled by responses 2 and 3 with the dates the picker may offer. The same list object is
     * passed to setupCalendar and DateSelectListener, which indexes into it to extend multi-day
     * tickets. Each fetch appends to it and never replaces it.
     */
    val timeList = mutableListOf<PackageSelectTimeResponse.TimeModel>()//存入日历可使用的日期
    /**
     * Holds the first confirmed date, formatted with "-"; set in onConfirm and passed on to
     * SelectTheTimeDialog by response 4.
     */
    private var mHotelString: String = ""//酒店入住日期

    companion object {
        /**
         * The extra keys here must match the extraOfDefault keys above, or the fields fall back to
         * their defaults. A null context launches nothing because of the safe call.
         */
        fun start(context: Context?, packetId: String, packetTitle: String, firstId: String, fromSearch: Boolean, preSale: Int) {
            context?.launch(
                PackageIncludesDialog::class.java,
                "packetId" to packetId,
                "packetTitle" to packetTitle,
                "firstId" to firstId,
                "from_search" to fromSearch,
                "is_pre_sale" to preSale
            )
        }
    }

    /**
     * Only closes the date picker menu; no request is repeated.
     */
    override fun reSubmitData() {
        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).closeMenu()
    }

    override fun initView() {
        //启动时创建对话框
        window.setLayout(-1, -1)
        window.setGravity(Gravity.BOTTOM)
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        showContent(false)

        setTransparentImmersionBar(null)
        // Strikes through the obsolete-price text only if that view exists in the layout.
        findViewById<TextView?>(R.id.dialog_tv_obsolete)?.let { TextViewExtKt.setMidLine(it) }
        val recyclerView: RecyclerView = findViewById(R.id.dialog_package_includes_rv)
        adapter = PackageIncludesAdapter(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The decoration keeps the RecyclerView so it can read the adapter's item count and find
        // the last row.
        recyclerView.addItemDecoration(ItemSpacing(recyclerView))
        //请求包含的酒店或者门票信息
        submitData(0, ApiClient.getApi().getPackageChoiceList(firstId))
    }

    /**
     * Tapping the top area or the close icon finishes the screen; the confirm button logs an event
     * and then starts the date or price flow.
     */
    override fun initListener() {
        //监听默认点击空白处隐藏
        findViewById<ConstraintLayout>(R.id.dialog_package_cl_top).onClick2() {
            finish()
        }
        //点击关闭按钮关闭弹窗
        findViewById<AppCompatImageView>(R.id.package_includes_close).onClick2() {
            finish()
        }
        //确认套餐按钮
        findViewById<TextView>(R.id.dialog_sure_botton).onClick2() {
            // The map is cast to Map<String, Any>, although title values may be null. The package
            // level name is always looked up with level 2.
            Analytics.INSTANCE.onEvent(
                "click_package_details_goods_up_confirm",
                mapOf(
                    "material_title" to packetTitle,
                    "material_id" to packetId,
                    "package_type" to PackageTypes.INSTANCE.getPackageLevelName(2),
                    "first_class_title" to mData?.title,
                    "first_class_id" to firstId
                ) as Map<String, Any>
            )
            // Has no effect until response 0 has set mData.
            submitOrder()
        }
    }

    /**
     * Toggles the whole content block; GONE frees its space while the loading view is shown.
     */
    private fun showContent(show: Boolean) {
        findViewById<ConstraintLayout>(R.id.cl_content).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Left empty because every result is handled in submitSucess by request code.
     */
    override fun setupView(type: Int, refresh: Boolean, response: BaseResponse) {
    }

    override fun requestData(refresh: Boolean) {
    }

    /**
     * Forwards the flag to the loading view's back control; the null-safe call means nothing
     * happens before initView assigns mLoadingView.
     */
    override fun showBlackBack(show: Boolean) {
        mLoadingView?.setLoginBackVisible(show)
    }

    /**
     * The exit animation is set after super.finish(), so every way out slides down: the close
     * buttons, picker dismissal, and finishing after opening the next screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.bottom_silent,
            R.anim.bottom_out
        )
    }

    /**
     * Used here only to set the enter animation as the screen opens.
     */
    override fun retriveIntent() {
        // 添加打开动画
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    /**
     * Layout that initView and the listeners look up by id.
     */
    override fun getLayoutId(): Int = R.layout.dialog_package_includes

    /**
     * Request codes: 0 package contents, 2 ticket dates, 3 express-ticket dates, 4 time slots
     * after dates are chosen, 5 price calculation, 6 restriction check for a selection. No request
     * uses code 1; it exists only as a picker mode.
     */
    override fun submitSucess(type: Int, response: BaseResponse) {
        when (type) {
            0 -> {
                (response as? PackageIncludesResponse)?.data?.let { data ->
                    showContent(true)
                    // Must be stored before the confirm button can do anything, because
                    // submitOrder and the listener read mData.
                    this.mData = data
                    findViewById<AppTextView>(R.id.text_one_day_ticket).text = data.title
                    findViewById<TextView>(R.id.dialog_tv_money).text = TextFormatter.formatPacketPrice(this,data.amount)
                    adapter?.setData(data.product_info)
                    val listView = findViewById<RecyclerView>(R.id.dialog_package_includes_rv)
                    // A null product_info counts as 0 items, which keeps the list at wrap-content
                    // height.
                    setListHeight(
                        listView, data.product_info?.size ?: 0
                    )
                    // A value of 1 hides the confirm button; INVISIBLE keeps its space, so the
                    // layout does not shift. Any other value shows it.
                    if (is_pre_sale==1){
                        findViewById<TextView>(R.id.dialog_sure_botton).visibility = View.INVISIBLE

                    }else{
                        findViewById<TextView>(R.id.dialog_sure_botton).visibility = View.VISIBLE

                    }
                }
            }

            // The picker is opened even when data is null; it then shows whatever timeList already
            // holds.
            2 -> {/*获取日历范围成功*/
                (response as? PackageSelectTimeResponse)?.data?.let { date ->
                    timeList.addAll(date)
                }
                setupCalendar(timeList, type)

            }

            // Unlike code 2, the picker opens only when the response carries data.
            3 -> {/*获取日历范围成功*/
                (response as? PackageSelectTimeResponse)?.data?.let { date ->
                    timeList.addAll(date)
                    setupCalendar(timeList, type)
                }
            }

            // Null ticket or express lists count as empty. If any slot is free, this opens
            // SelectTheTimeDialog with the package id, the first date and the chosen dates, then
            // closes this screen; otherwise it shows a toast and the screen stays open.
            4 -> {/*保存酒店选择日期数据，跳转到选择时间页面*/
                (response as? PackageSelectTimeResponseHotel)?.data?.let {
                    mData?.apply {
                        if (PacketTicketUtils.hasAvailableSlot(it.ticket ?: mutableListOf(), it.express_ticket ?: mutableListOf())){
                        SelectTheTimeDialog.launch(
                            this@PackageIncludesDialog,
                            id,
                            packetId,
                            it,
                            mHotelString,
                            dates ?: arrayListOf(),
                            isFromSearch
                        )
                        finish()
                    }else{
                            ToastUtils.show(R.string.ticket_all_date_normal)
                        }
                }
            }}


            // Only the exact strings "0" and "0.00" are refused with an error toast; any other
            // total, for example "12.50", continues to order submission.
            5 -> {/*保存酒店选择日期数据，跳转到确认订单页面*/
                (response as? CartCalculationResponse)?.data?.apply {
                    if (total_price!="0"&&total_price!="0.00") {
                        val ticket = mutableListOf<DatesInfo>()//用于组装所需数据
                        mData?.run {
                            //添加日期信息
                            val datesInfo = DatesInfo().apply {
                                dates?.run {
                                    if (this.isNotEmpty()) {
                                        start = this.firstOrNull()?.toString("-")
                                        end = this.get(this.size - 1).toString("-")
                                    }
                                }
                                this.type = productInfoType
                            }
                            ticket.add(datesInfo)
                        }
                        // Closes the picker before leaving for the order screen.
                        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).closeMenu()
                        // Arguments are positional. This call passes the cart result (this),
                        // product_info, the assembled date list copied into a new ArrayList,
                        // product_code and the search flag.
                        OrderSubmitLauncher.INSTANCE.startOrderSubmit(
                        this@PackageIncludesDialog,
                        Date(),
                        "",
                        mData?.title ?: "",
                        "packet",
                        this,
                        arrayListOf(),
                        mData?.id ?: "",
                        "",
                        mData?.product_info,
                        mData?.dates?.let {
                                if ((it as MutableList<*>).isEmpty()) ""
                                else mData?.dates?.firstOrNull()?.toString("-")
                            },
                        mData?.dates?.let {
                                if ((it as MutableList<*>).isEmpty()) ""
                                else mData?.dates?.firstOrNull()?.toString("-")
                            },
                        ArrayList(ticket),
                        mData?.product_code,
                        packetId,
                        "",
                        "",
                        isFromSearch
                    )

                        // Closes this screen once the order screen has been launched.
                        finish()
                    } else {
                        ToastUtils.show(AppNative.getString(R.string.error_price_tips))
                    }
                }
            }

            // place_able "0" rejects the selection, clears it and shows a toast. Any other result
            // re-enables the confirm button that onDatesSelected disabled, so confirm only works
            // after a restriction check that is not rejected.
            6 -> {/*监听到restriction选择时间的数据*/
                (response as? PackageSelectTimeResponseHotel)?.data?.apply {
                    if (restriction?.place_able == "0") {
                        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).clearSelection()
                        ToastUtils.show(getString(R.string.hotel_all_date_normal))
                    } else {
                           findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).setOnConfirmenable(true)
                    }
                }
            }
        }
    }

    /**
     * Order of precedence: hotel, then ticket, then express ticket, then none. A package with both
     * a hotel and tickets opens the hotel picker first; ticket slots are fetched later through
     * code 4.
     */
    fun submitOrder() {
        mData?.run {
            //根据是否含有各种套餐分别提交不同信息
            when {
                is_contain_hotel == 1 -> {
                    // Hotel mode ignores the list it is given and offers an empty date list to the
                    // picker.
                    setupCalendar(timeList, 1)
                }

                is_contain_ticket == 1 -> {
                    // Ticket and express both query "new_ticket" for the package id. Only the
                    // request code differs, and the code decides the picker mode in setupCalendar.
                    submitData(
                        2,
                        ApiClient.getApi().getPackageSelectTime("new_ticket", "", "", id ?: "", "", "")
                    )
                }

                is_contain_express_ticket == 1 -> {
                    submitData(
                        3,
                        ApiClient.getApi().getPackageSelectTime("new_ticket", "", "", id ?: "", "", "")
                    )
                }

                else -> {/*没有需要选择日期的项目*/
                    // With nothing to date, the price request is sent with empty start and end
                    // strings.
                    submitData(
                        5, ApiClient.getApi()
                            .getPackagePrice(
                                PackagePriceResponse(
                                    "",
                                    "",
                                    mData?.product_code,
                                    mData?.title
                                )
                            )
                    )
                }
            }
        }
    }


    /**
     * Looks at ticket-type products that have a briefing. "1-Day" gives 1. Otherwise the number
     * before the first "-" is used, so "3-Day" gives 3. A non-numeric prefix gives 2. A null
     * ticket_day moves on to the next product. If there is no ticket product, the result is 1.
     */
    fun getTicketDays(): Int {
        mData?.run {
            product_info?.forEach {
                if (it.type == "ticket") {
                    it.product_briefing?.run {
                        if (this.ticket_day == "1-Day") {
                            return 1
                        }
                        val split = this.ticket_day?.split("-")
                        if (!split.isNullOrEmpty()) {
                            return try {
                                split.firstOrNull()?.toInt() ?: 0
                            } catch (e: Exception) {
                                2
                            }
                        }
                    }
                }
            }
        }
        return 1
    }


    /**
     * Clears any previous selection, sets the month view and data for the mode, opens the menu and
     * installs a new listener bound to this type and list. Each call replaces the previous
     * listener.
     */
    private fun setupCalendar(list: MutableList<PackageSelectTimeResponse.TimeModel>, type: Int) {
        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).clearSelection()
        when (type) {
            1 -> {/*酒店*/
                val nightNum = this.mData?.product_info?.firstOrNull {
                    it.type == "hotel"
                }?.product_briefing?.night_num
                // The hotel range is nights plus one day: night_num 2 allows 3 days. A missing
                // value counts as 1 night, giving 2 days.
                val day = (nightNum ?: 1) + 1
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setMonthView(HotelMonthView::class.java)
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setTimeData((mutableListOf()),day,getString(R.string.hotel_selector_time),0)
            }
            2 -> {
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setMonthView(QuickMultMonthView::class.java)
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setTimeData((list), 1,getString(R.string.ticket_choose_date),1)
            }

            3 -> {/*快速门票*/
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setMonthView(QuickMultMonthView::class.java)
                findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
                    .setTimeData((list), 1,getString(R.string.ticket_choose_date),1)
            }
        }
        // The listener is attached after opening, with the type so that onConfirm can route by
        // mode.
        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).openMenu()
        findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu)
            .setOnConfirmClickListener(
                DateSelectListener(this, type, list)
            )
    }


    /**
     * A null or empty list sends nothing. Both the start and end fields get the first date: for
     * the 10th to the 12th, both are the 10th.
     */
    private fun submitPrice(list: List<Calendar>?) {
        if (!list.isNullOrEmpty()) {
            submitData(
                5,
                ApiClient.getApi().getPackagePrice(
                    PackagePriceResponse(
                        list.firstOrNull()?.toString("-"),
                        list.firstOrNull()?.toString("-"),
                        mData?.product_code,
                        mData?.title
                    )
                )
            )
        }

    }


    /**
     * Holds a strong reference to the screen and reads and writes its fields directly. type is
     * fixed when setupCalendar creates the listener.
     */
    class DateSelectListener(
        val dialog: PackageIncludesDialog,
        val type: Int,
        val timeModels: MutableList<PackageSelectTimeResponse.TimeModel>
    ) :
        TicketMultDatePickerMenuView.OnConfirmListener {
        override fun onOpen() {

        }
        /**
         * Disables confirm first; response 6 re-enables it. The restriction query covers the first
         * to the last selected date.
         */
        override fun onDatesSelected(date: MutableList<Calendar>?) {
            if (date == null) return
            dialog.findViewById<TicketMultDatePickerMenuView>(R.id.dialog_package_hotel_menu).setOnConfirmenable(false)
            //选择日期后查询restriction数据
             val packetInfo = date[0].toString("-")//查询日期
             val packetInfo2 = date[date.size - 1].toString("-")//查询日期
             dialog.submitData(
                 6,
                 ApiClient.getApi().getPackageSelectTime("restriction", packetInfo, packetInfo2, dialog.mData?.id ?: "", "", "")
             )
        }
        /**
         * A null or empty list does nothing. The rest runs inside requireLogin.
         */
        override fun onConfirm(dates: MutableList<Calendar>?) {
            if (dates == null) return
            requireLogin(dialog) {
                if (dates.isEmpty()) return@requireLogin
                //根据type保存相对应的数据
                dialog.mData?.run {
                    // Stores the same list object in mData, so later additions to dates also
                    // change mData.dates, which response 5 reads.
                    this.dates = dates as ArrayList<Calendar>
                    val s = dates.firstOrNull()?.toString("-") ?: ""
                    dialog.mHotelString = s
                    val time = dates.lastOrNull()//查询日期
                    // Used only for the analytics period.
                    val startTime = DateHelper.instance.a(DateHelper.instance.b(s, "yyyy-MM-dd"), "yyyy/MM/dd")
                    var endTime = ""
                    // A one-day ticket ends on the last chosen date. With limited re-entry and a
                    // single chosen date, the end is the following day, so a query for the 10th
                    // alone covers the 10th to the 11th. Every other case ends on the last date.
                    if(PacketTicketUtils.hasOneDayTicket(this.product_info)) {
                        endTime = time?.toString("-") ?: ""
                    }else{
                        if (PacketTicketUtils.hasLimitedReEntry(this.product_info)) {
                            endTime = if (dates.size==1){/*多取一天*/
                                PacketTicketUtils.nextDay(time)
                            }else{
                                time?.toString("-") ?: ""
                            }
                        }else {
                            endTime = time?.toString("-") ?: ""
                        }
                    }
                    val endTimeStr = DateHelper.instance.a(DateHelper.instance.b(endTime, "yyyy-MM-dd"), "yyyy/MM/dd")
                    // More than one date gives "start - end"; a single date gives the start alone.
                    val period = if (dates.size > 1) {
                        "$startTime - $endTimeStr"
                    } else {
                        startTime
                    }
                    Analytics.INSTANCE.onEvent(
                        "click_package_details_calendar_up_confirm",
                        mapOf(
                            "first_class_title" to (dialog.mData?.title),
                            "first_class_id" to (dialog.mData?.id),
                            "date_for" to when (type) {
                                1 -> {
                                    dialog.getString(R.string.hotel_cashier)
                                }

                                2 -> {
                                    dialog.getString(R.string.search_tag_ticket)
                                }

                                else -> {
                                    dialog.getString(R.string.ticket_express_title)
                                }
                            },
                            "period" to period
                        ) as Map<String, Any>
                    )
                    // Routes by picker mode: hotel dates may still need ticket slots, while ticket
                    // and express dates may go straight to pricing.
                    when (type) {
                        1 -> {/*是酒店选择的日期*/
                            when {
                                (this.is_contain_express_ticket == 1 && this.is_contain_ticket == 1) -> {/*既有express和new*/
                                    // Packages with tickets, with or without express tickets,
                                    // query "ticket_express". A package with only express tickets
                                    // uses the hotel endpoint with "express".
                                    dialog.submitData(
                                        4,
                                        ApiClient.getApi().getPackageSelectTime("ticket_express", s, endTime, dialog.mData?.id ?: "", "", "")
                                    )
                                }
                                (this.is_contain_ticket == 1) -> {/*有新的门票*/
                                    dialog.submitData(
                                        4,
                                        ApiClient.getApi().getPackageSelectTime("ticket_express", s, endTime, dialog.mData?.id ?: "", "", "")
                                    )
                                }

                                (this.is_contain_express_ticket == 1) -> {/*没有新的门票*/
                                    dialog.submitData(
                                        4,
                                        ApiClient.getApi().getPackageSelectTimeHotel("express", s, endTime,
                                            dialog.mData?.id ?: "", "", ""
                                        )
                                    )
                                }

                                else -> {
                                    //提交套餐总价数据
                                    this.productInfoType = "hotel"
                                    // A hotel with no tickets goes straight to pricing.
                                    dialog.submitPrice(dates)
                                }
                            }
                        }


                        2 -> {/*是门票选择的日期*/
                            // A one-day ticket needs no slot lookup and is priced from the chosen
                            // date.
                            if(PacketTicketUtils.hasOneDayTicket(this.product_info)){
                                this.productInfoType = "ticket"
                                dialog.submitPrice(dates)
                            }else{
                                if (this.is_contain_express_ticket == 1) {/*有快速门票*/
                                    dialog.submitData(
                                        4,
                                        ApiClient.getApi().getPackageSelectTimeHotel("express", s, endTime,
                                            dialog.mData?.id ?: "", "", ""
                                        )
                                    )
                                } else {
                                    // Extends a multi-day ticket by counting positions in the
                                    // available-date list, not calendar days. With timeModels
                                    // holding the 10th, 11th, 12th and 13th, a choice of the 11th
                                    // and getTicketDays 3, index 1 plus 2 gives the 13th, which is
                                    // appended. Only the first match counts.
                                    var isTimeAdded = false
                                    var lastDate: String? = null
                                    timeModels.forEachIndexed { index, timeModel ->
                                        if (timeModel.date==dates.firstOrNull()?.toString("-")) {
                                            if (index + (dialog.getTicketDays() - 1) < timeModels.size) {
                                                if (!isTimeAdded) {
                                                    lastDate =
                                                        timeModels[index + (dialog.getTicketDays() - 1)].date
                                                    isTimeAdded = true
                                                }

                                            } else {
                                                // This returns from the lambda only, so iteration
                                                // goes on with the next element.
                                                return@forEachIndexed

                                            }
                                        }
                                    }
                                    if (isTimeAdded) {
                                        val endStr =
                                            CalendarUtils.toCalendar(DateHelper.instance.b(lastDate, "yyyy-MM-dd"))
                                        // The end date is appended to the chosen list. submitPrice
                                        // reads only the first date, while response 5 uses the
                                        // last entry of mData.dates as the end.
                                        endStr?.let { (dates as? ArrayList<Calendar>)?.add(it) }
                                    }
                                    //设置类型
                                    this.productInfoType = "ticket"
                                    dialog.submitPrice(dates)
                                }
                            }
                        }

                        // Express dates go straight to pricing under the "express_ticket" type.
                        3 -> {/*是快速门票选择的日期*/
                            //设置类型
                            this.productInfoType = "express_ticket"
                            dialog.submitPrice(dates)
                        }
                    }
                    // Logged on every confirm that reaches this point, after the request has been
                    // routed.
                    Analytics.INSTANCE.onEvent("click_strategy_detail_link", null)
                }
            }
        }

        /**
         * Dismissing the picker closes the whole screen.
         */
        override fun onDismiss() {
            dialog.finish()
        }
    }


    /**
     * Every row gets a 10dp top margin; the first row gets 20dp instead. The last row also gets a
     * 20dp bottom margin. With 3 rows: row 0 top 20, row 1 top 10, row 2 top 10 and bottom 20.
     * With no adapter the target position is -2, so no row gets the bottom margin.
     */
    class ItemSpacing(val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            //通过RecyclerView.LayoutParams获取当前view 在 adapter中的位置
            val position =
                (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            //设置外边距 第一个item顶部距离为20，其余为10，最后一个item底部距离为20
            outRect.top = 10.dp
            if (position == 0) {
                outRect.top = 20.dp
            }

            if (position
                == (recyclerView.adapter?.itemCount ?: -1) - 1
            ) {
                outRect.bottom = 20.dp
            }
        }
    }

    /**
     * Up to 2 items, the list wraps its content (-2 is WRAP_CONTENT). From 3 items on, it is fixed
     * at 350dp and scrolls.
     */
    private fun setListHeight(view: RecyclerView, size: Int) {
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = if (size <= 2) -2 else 350.dp
        view.layoutParams = layoutParams
    }
}
