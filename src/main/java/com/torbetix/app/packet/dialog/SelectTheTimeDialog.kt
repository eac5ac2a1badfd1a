/*
 * Shows a bottom-anchored screen where the user picks usage dates for a package's ticket and
 * express products, asks for a price and hands the result to the order flow. initView requests the
 * package contents as request type 0. submitSucess merges that answer with the time lists passed
 * in through the intent, preselects the first open entry of each kind and fills ProductAdapter,
 * whose rows each hold a nested ProtocolListItemAdapter grid. Taps in that grid rewrite
 * ticketTime, ticketEndTime and expressTime, which confirmSelection reads to send the price
 * request as type 5. When a non-zero total comes back, one DatesInfo is built per package product,
 * the order screen is started and this screen closes.
 */
package com.torbetix.app.packet.dialog

import app.extensions.extraOf
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.Analytics
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.extensions.requireLogin
import app.network.ApiClient
import app.order.launch.OrderSubmitLauncher
import app.ticket.adapter3.ItemSpacingDecoration
import app.util.AppNative
import app.util.DateHelper
import app.util.DensityUtils
import app.util.ExpressIconRes
import app.util.LanguageHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.edit.model.DatesInfo
import com.torbetix.app.packet.model.PackageIncludesResponse
import com.torbetix.app.packet.model.PackagePriceResponse
import com.torbetix.app.packet.model.PackageSelectTimeResponse
import com.torbetix.app.packet.model.PacketDetailResponse
import com.torbetix.app.ticket.model.CartCalculationResponse
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.calendarview2.Calendar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Although named as a dialog, it is an activity: initView stretches its window to full size with
 * bottom gravity, and retriveIntent and finish apply the slide-in and slide-out animations.
 */
class SelectTheTimeDialog : NetworkTempleteActivity() {

    //预售券的售卖和正常券的售卖时间区间
    private var ticketTime: String? = null
    /**
     * Set only when the chosen ticket's name contains "-"; it then holds the day after ticketTime,
     * written in the same pattern that shiftDate detects in ticketTime.
     */
    private var ticketEndTime: String? = null

    //特快券的售卖时间
    private var expressTime: String? = null

    /**
     * These properties read the extras under the same keys that launch writes; mId selects the
     * package that request 0 loads, and mDatesInfo supplies the first and last day used for hotel
     * and ticket date ranges.
     */
    val mId: String by extraOf("id")
    val mPacketId: String by extraOf("packet_id")
    val mDatesInfo: ArrayList<Calendar>? by extraOf("dateList")
    val hotelTime: String? by extraOf("date")
    val mSelectList: PackageSelectTimeResponse.HotelTimeModel? by extraOf("listTime")
    /**
     * Defaults to false when the extra is absent; it is only forwarded to the order screen.
     */
    val isFromSearch: Boolean by ExtraUtils.extraOfDefault("from_search", false)

    private var productAdapter: ProductAdapter? = null

    /**
     * Kept from the request 0 answer and read later by the analytics event, the price request and
     * the order hand-off; a response without data leaves the earlier value in place.
     */
    private var packageInfo: PackageIncludesResponse.PackageIncludesResponseBaseResponse? = null

    //有没有特快的标志
    private var hasMeldaLin = false

    //处理之后的线路数据
    private val selectedProducts = ArrayList<PacketDetailResponse.ProductInfoItem>()

    //拼接 "标题 类型 x 数量" 格式的门票标题
    private var mTicketTitle = StringBuilder()

    /**
     * Left empty; both request types are handled in submitSucess.
     */
    override fun setupView(requestType: Int, isError: Boolean, response: BaseResponse) {
    }

    /**
     * Only applies the slide-in animation; the extras are read lazily by the delegated properties.
     */
    override fun retriveIntent() {
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    companion object {

        /**
         * Starts the screen with every extra its delegated properties expect; a null context
         * starts nothing.
         */
        fun launch(
            context: Context?,
            id: String?,
            packetId: String?,
            listTime: PackageSelectTimeResponse.HotelTimeModel,
            hotelTime: String,
            date: ArrayList<Calendar>,
            fromSearch: Boolean
        ) {
            context?.run {
                val intent = Intent(this, SelectTheTimeDialog::class.java).apply {
                    putExtra("listTime", listTime)
                    putExtra("id", id)
                    putExtra("packet_id", packetId)
                    putExtra("date", hotelTime)
                    putExtra("dateList", date)
                    putExtra("from_search", fromSearch)
                }
                startActivity(intent)
            }
        }

    }

    override fun initView() {
        setTransparentImmersionBar(null)
        mLoadingView = findViewById<LoadingView>(R.id.select_dialog_loading)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        productAdapter = ProductAdapter(findViewById(R.id.dialog_select_time_rv))
        findViewById<RecyclerView>(R.id.dialog_select_time_rv).apply {
            layoutManager = LinearLayoutManager(this@SelectTheTimeDialog)
            adapter = productAdapter
        }
        submitData(0, ApiClient.getApi().getPackageChoiceList(mId))
        // The selection panel stays hidden until request 0 succeeds, so an empty list is never
        // shown while loading.
        findViewById<ConstraintLayout>(R.id.dialog_select_time_view).visibility = View.GONE
    }

    /**
     * While the black back state is shown the panel is hidden, and the loading view's back control
     * follows the same flag.
     */
    override fun showBlackBack(isShow: Boolean) {
        findViewById<ConstraintLayout>(R.id.dialog_select_time_view).visibility =
            if (isShow) View.GONE else View.VISIBLE
        mLoadingView?.setLoginBackVisible(isShow)
    }

    /**
     * Only request types 0 and 5 are handled below; any other type only reaches the parent's
     * handling.
     */
    override fun submitSucess(requestType: Int, response: BaseResponse) {
        super.submitSucess(requestType, response)
        if (requestType == 0) {
            findViewById<ConstraintLayout>(R.id.dialog_select_time_view).visibility = View.VISIBLE
            // Both collections are cleared first so a repeated answer does not leave rows or title
            // text from an earlier one.
            selectedProducts.clear()
            mTicketTitle.clear()
            val resultBase = response as? PackageIncludesResponse
            val data = resultBase?.data
            if (data != null) {
                packageInfo = data
            }
            val arrayList = data?.product_info
            if (arrayList != null) {
                //确定标志位
                var isSelectTicketFirst = false
                for (item in arrayList) {
                    //ticket 类型处理
                    if (item.type == "ticket") {
                        if (LanguageHelper.isChinese()) {
                            // Chinese text separates title and type with a space, other languages
                            // with a comma; for title T, type A and count 2 this gives "T A x 2"
                            // or "T, A x 2".
                            mTicketTitle.append("${item.product_title} ${item.product_briefing?.type} x ${item.product_num}")
                        } else {
                            mTicketTitle.append("${item.product_title}, ${item.product_briefing?.type} x ${item.product_num}")
                        }
                        mSelectList?.ticket?.let { ticketList ->
                            productAdapter?.cacheTicketTimes(ticketList)
                            var isTicketSelected = false
                            for (ticketItem in ticketList) {

                                mSelectList?.close_dates?.let { closeDates ->
                                    if (closeDates.contains(ticketItem.date)) {
                                        // A closed date gets status 4, which the grid draws by
                                        // swapping the part of the name before "-" for the closed
                                        // text.
                                        ticketItem.status = 4
                                    }
                                }

                                // Only the first entry with status 1 is preselected; its date
                                // becomes ticketTime, and a name containing "-" also gives
                                // ticketEndTime one day later through shiftDate.
                                if ((ticketItem.status == 1) && (!isTicketSelected)) {
                                    ticketItem.check = 1
                                    isTicketSelected = true
                                    ticketTime = ticketItem.date
                                    //判断有没有-
                                    ticketItem.name?.let {
                                        if (it.contains("-")) {
                                            val endDate = ticketItem.date?.let { date ->
                                                shiftDate(date, 1)
                                            } ?: ""
                                            ticketEndTime = endDate
                                        }
                                    }
                                }
                                // The "ticket" type is what the click listener uses to choose its
                                // ticket branch.
                                ticketItem.type = "ticket"
                            }
                            item.selectTime = ticketList
                        }
                        // express_ticket 类型处理
                    } else if (item.type == "express_ticket") {
                        mSelectList?.express_ticket?.let {
                            // An empty express list leaves hasMeldaLin false, so confirmation is
                            // not held back waiting for an express date.
                            if (it.isNotEmpty()) {
                                //将有特快的标志置为true
                                hasMeldaLin = true
                                productAdapter?.cacheExpressTimes(it)
                                var isMeldaLinSelected = false
                                for (expressItem in it) {
                                    mSelectList?.close_dates?.let { closeDates ->
                                        if (closeDates.contains(expressItem.date)) {
                                            // Closed express dates get status 3, which the grid
                                            // draws grayed out without a label.
                                            expressItem.status = 3
                                        }
                                    }
                                    // An open express entry stays open only if the first open
                                    // ticket's name contains the express name; with first open
                                    // ticket "X-Y", express "X" stays 1 and express "Z" becomes 3.
                                    // With no open ticket every open express becomes 3, and with
                                    // no ticket list the status is left as it is.
                                    if (expressItem.status == 1) {
                                        if (!mSelectList?.ticket.isNullOrEmpty()) {
                                            val isSelectedTicket =
                                                mSelectList?.ticket?.filter { ticketItem -> ticketItem.status == 1 }
                                            if (isSelectedTicket.isNullOrEmpty()) {
                                                expressItem.status = 3
                                            } else {
                                                expressItem.status = if (isSelectedTicket.first().name
                                                        ?.contains(expressItem.name ?: "") == true
                                                ) {
                                                    1
                                                } else {
                                                    3
                                                }
                                            }
                                        }
                                    }
                                    // As with tickets, only the first still-open express entry is
                                    // preselected and its date becomes expressTime.
                                    if ((expressItem.status == 1) && (!isMeldaLinSelected)) {
                                        expressItem.check = 1
                                        isMeldaLinSelected = true
                                        expressTime = expressItem.date
                                    }
                                    expressItem.type = "express"
                                }
                                item.selectTime = it
                            }
                        }
                    }
                    //hotel类型处理
                    if (item.type != "hotel") {
                        if (!item.selectTime.isNullOrEmpty()) {
                            if (item.type == "ticket") {
                                if (!isSelectTicketFirst) {
                                    selectedProducts.add(item)
                                    isSelectTicketFirst = true
                                }
                            } else {
                                selectedProducts.add(item)
                            }
                        }
                    }
                }
                // 顶柜三类 ticket, express_ticket, hotel
                // 将arrayList中包含的ticket, express_ticket 同类型处理成一条
                Collections.sort(selectedProducts, ProductTypeComparator())
                // Before this, ProductTypeComparator puts the shorter type first, so the ticket
                // row ("ticket", 6 letters) sits above the express row ("express_ticket", 14
                // letters).
                productAdapter?.setData(selectedProducts)
                //调整RecyclerView的高度
                findViewById<RecyclerView>(R.id.dialog_select_time_rv).adjustListHeight(
                    selectedProducts.size
                )
            }
        }
        //计算页面
        if (requestType == 5) {
            // Request 5 is the price calculation sent by confirmSelection.
            val resultBase = response as? CartCalculationResponse
            val data = resultBase?.data
            if (data != null) {
                // A total of "0" or "0.00" only shows a toast and keeps the screen open for
                // another choice; any other text goes on to the order.
                if (data.total_price == "0" || data.total_price == "0.00") {
                    ToastUtils.show(AppNative.getString(R.string.error_price_tips))
                } else {
                    //构建传递的时间 格式都是yyyy-mm-dd
                    val dateInfoList = ArrayList<DatesInfo>()
                    // One DatesInfo is built for every product of the package in product_info
                    // order, hotel products included, although they had no row.
                    packageInfo?.product_info?.let { products ->
                        for (index in products.indices) {
                            val dateInfo = DatesInfo()
                            // With a hotel, the hotel range comes from the stay days passed in,
                            // while ticket and express dates come from the user's picks.
                            if (packageInfo?.is_contain_hotel == 1) {
                                when (products[index].type) {
                                    "hotel" -> {
                                        // The start is the first stay day written with "-" between
                                        // its parts, or empty when the list is missing, empty or
                                        // starts with null.
                                        dateInfo.start = if (mDatesInfo.isNullOrEmpty() || mDatesInfo?.getOrNull(
                                                0
                                            ) == null
                                        ) {
                                            ""
                                        } else {
                                            mDatesInfo?.get(0)!!.toString("-")
                                        }
                                        dateInfo.end = if (mDatesInfo.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            mDatesInfo?.get(mDatesInfo!!.size - 1)?.toString("-") ?: ""
                                        }
                                    }

                                    "express_ticket" -> {
                                        // An express product covers one day, so start and end are
                                        // both the picked express date.
                                        dateInfo.start = expressTime ?: ""
                                        dateInfo.end = expressTime ?: ""
                                    }

                                    else -> {
                                        // A ticket starts on its picked date and ends on
                                        // ticketEndTime when the name spanned two days; without a
                                        // ticket pick, both fall back to the express date.
                                        dateInfo.start = ticketTime ?: (expressTime ?: "")
                                        dateInfo.end =
                                            ticketEndTime ?: (expressTime ?: (ticketTime ?: ""))
                                    }
                                }
                            } else {
                                // Without a hotel but with tickets, a ticket product's range comes
                                // from the passed-in days rather than from the grid pick.
                                if (packageInfo?.is_contain_ticket == 1) {
                                    if (products[index].type == "ticket") {
                                        if (mDatesInfo.isNullOrEmpty()) {
                                            dateInfo.start = ""
                                            dateInfo.end = ""
                                        } else {
                                            dateInfo.start = mDatesInfo?.getOrNull(0)?.toString("-") ?: ""
                                            // A "1-Day" ticket ends on the last passed-in day; any
                                            // other ticket_day value ends the day after it through
                                            // endDateAfter.
                                            dateInfo.end = if (products[index].product_briefing?.ticket_day == "1-Day") {
                                                mDatesInfo?.lastOrNull()?.toString("-") ?: ""
                                            } else {
                                                endDateAfter(mDatesInfo?.lastOrNull())
                                            }
                                        }
                                    } else {
                                        dateInfo.start = ticketTime ?: (expressTime ?: "")
                                        dateInfo.end = ticketTime ?: (expressTime ?: "")
                                    }
                                } else {
                                    // Packages with neither the hotel nor the ticket flag use the
                                    // picked dates for every product.
                                    dateInfo.start = ticketTime ?: (expressTime ?: "")
                                    dateInfo.end = ticketEndTime ?: (ticketTime ?: (expressTime ?: ""))
                                }
                            }
                            // The type is copied so each range stays tied to the kind of product
                            // it was built for.
                            dateInfo.type = products[index].type
                            dateInfoList.add(dateInfo)
                        }
                    }
                    // The start date argument prefers the hotel date from the intent, then the
                    // ticket pick, then the express pick; the next argument uses only the ticket
                    // and express picks.
                    OrderSubmitLauncher.INSTANCE.startOrderSubmit(
                        this,
                        Date(),
                        "",
                        packageInfo?.title ?: "",
                        "packet",
                        data,
                        ArrayList(),
                        packageInfo?.id ?: "",
                        "",
                        packageInfo?.product_info,
                        hotelTime?.takeIf { it.isNotEmpty() } ?: (ticketTime ?: (expressTime
                            ?: "")),
                        (ticketTime ?: (expressTime ?: "")),
                        dateInfoList,
                        packageInfo?.product_code,
                        mPacketId,
                        "",
                        "",
                        isFromSearch
                    )
                    // The order screen replaces this one once the price is accepted.
                    finish()
                }

            }
        }
    }

    /** The day after the given one as "yyyy-MM-dd" (the end of a ticket that runs into a second day); "" for none. */
    private fun endDateAfter(day: Calendar?): String {
        if (day == null) return ""
        val next = java.util.Calendar.getInstance()
        // The month is lowered by one because java.util.Calendar counts months from 0; adding a
        // day through the calendar carries over month and year ends.
        next.set(day.year, day.month - 1, day.day)
        next.add(java.util.Calendar.DAY_OF_MONTH, 1)
        return DateHelper.instance.a(next.time, "yyyy-MM-dd")
    }

    /**
     * The confirm button runs through requireLogin before confirmSelection; both close controls
     * only finish.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.dialog_select_sure).onClick2 {
            requireLogin {
                confirmSelection()
            }
        }
        findViewById<FrameLayout>(R.id.dialog_select_time_cl_finish).onClick2 {
            finish()
        }
        findViewById<AppCompatImageView>(R.id.select_the_time_finish).onClick2 {
            finish()
        }
    }

    /**
     * Closing through finish always adds the slide-out animation, whichever control closed the
     * screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    /**
     * Moves a date string by number days and returns it in the pattern it came in: a "/" picks
     * yyyy/MM/dd, a "-" picks yyyy-MM-dd, a "," picks US "MMM dd, yyyy", and a non-empty string
     * with none of these comes back unchanged. Null or empty input gives "". The parsed date
     * passes through DateHelper calls and a yyyy-MM-dd round trip before being formatted again
     * with the chosen pattern.
     */
    @SuppressLint("SimpleDateFormat")
    fun shiftDate(date: String?, number: Int): String {
        if (!TextUtils.isEmpty(date)) {
            var endDateFormat = SimpleDateFormat("yyyy年MM月dd日")

            if (date != null) {
                // The separators are checked in this order, so a string holding both "/" and "-"
                // is read as yyyy/MM/dd.
                if (date.contains("/")) {
                    endDateFormat = SimpleDateFormat("yyyy/MM/dd")

                } else if (date.contains("-")) {
                    endDateFormat = SimpleDateFormat("yyyy-MM-dd")

                } else if (date.contains(",")) {
                    endDateFormat = SimpleDateFormat(
                        "MMM dd, yyyy",
                        Locale.US
                    )
                } else {
                    return date
                }
            }

            val dateStart: Date = DateHelper.instance.a(date, endDateFormat)
            val endDate1 = DateHelper.instance.a(number, dateStart)
            val dateStartStr: String = DateHelper.instance.a(endDate1, "yyyy-MM-dd")
            return endDateFormat.format(DateHelper.instance.b(dateStartStr, "yyyy-MM-dd"))
        } else {
            return ""
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_the_time
    }

    /**
     * Nothing is loaded here; the only load starts from initView.
     */
    override fun requestData(isRefresh: Boolean) {
    }

    /**
     * The analytics event is sent before any check, so it is recorded even when confirmation stops
     * below.
     */
    fun confirmSelection() {
        Analytics.INSTANCE.onEvent(
            "click_package_details_use_time_up_confirm", mapOf(
                "first_class_title" to packageInfo?.title,
                "first_class_id" to packageInfo?.id,
                "date_for_ticket" to (ticketTime ?: ""),
                "date_for_pass" to (expressTime ?: "")
            )
        )
        // When express products are offered, an empty express pick ends here without a message or
        // a request.
        if (hasMeldaLin) {
            if (expressTime.isNullOrEmpty()) {
                return
            }
        }
        // Without a hotel date, the first two arguments are both the ticket pick, falling back to
        // the express pick; with a hotel date, it takes the first place.
        val calculatePriceRequest: PackagePriceResponse?
        if (hotelTime.isNullOrEmpty()) {
            calculatePriceRequest =
                PackagePriceResponse(
                    ticketTime ?: (expressTime ?: ""),
                    ticketTime ?: (expressTime ?: ""),
                    packageInfo?.product_code ?: "", packageInfo?.title
                )
        } else {
            calculatePriceRequest =
                PackagePriceResponse(
                    hotelTime,
                    ticketTime ?: (expressTime ?: ""),
                    packageInfo?.product_code ?: "",
                    packageInfo?.title
                )
        }
        submitData(5, ApiClient.getApi().getPackagePrice(calculatePriceRequest))
    }

    /**
     * A failed request closes the screen instead of retrying.
     */
    override fun reSubmitData() {
        finish()
    }

    /**
     * Draws one row per selected product, each with a two-column grid of its time entries, and
     * keeps the cached statuses that grid clicks use to reset entries.
     */
    inner class ProductAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<PacketDetailResponse.ProductInfoItem>(recyclerView) {

        /**
         * Keyed by entry name, so entries with the same name share one cached status and the later
         * one wins; a missing name is stored under "".
         */
        private val ticketStatusMap = hashMapOf<String, Int?>()
        private val expressStatusMap = hashMapOf<String, Int?>()

        /**
         * Marks each entry as "express" and records its current status, storing a null status as
         * 3.
         */
        fun cacheExpressTimes(cacheList: List<PackageSelectTimeResponse.TimeModel>) {
            val finalList = arrayListOf<PackageSelectTimeResponse.TimeModel>()
            cacheList.forEach {
                it.type = "express"
            }
            finalList.addAll(cacheList)
            finalList.forEach {
                expressStatusMap[it.name ?: ""] = it.status ?: 3
            }
        }

        /**
         * Marks each entry as "ticket" and records its current status, storing a null status as 3.
         */
        fun cacheTicketTimes(cacheList: List<PackageSelectTimeResponse.TimeModel>) {
            val finalList = arrayListOf<PackageSelectTimeResponse.TimeModel>()
            cacheList.forEach {
                it.type = "ticket"
            }
            finalList.addAll(cacheList)
            finalList.forEach {
                ticketStatusMap[it.name ?: ""] = it.status ?: 3
            }
        }

        /**
         * The ticket row shows the combined mTicketTitle with the ticket logo; other rows show
         * "type x count" with the express icon.
         */
        @SuppressLint("SetTextI18n")
        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: PacketDetailResponse.ProductInfoItem?,
            position: Int,
            viewType: Int
        ) {
            //买的天数， 图标， 线路名称
            if (item != null) {
                if (item.type == "ticket") {
                    holder?.getView<TextView>(R.id.tv_title_stlect)?.text =
                        mTicketTitle
                    val imageViewTag = holder?.getView<AsyncImageView>(R.id.image_view_tag)
                    imageViewTag?.setDrawableRes(R.drawable.ic_ticket_logo)
                } else {
                    holder?.getView<TextView>(R.id.tv_title_stlect)?.text =
                        "${item.product_briefing?.type} x ${item.product_num}"
                    val image_view_tag = holder?.getView<AsyncImageView>(R.id.image_view_tag)
                    image_view_tag?.setDrawableRes(ExpressIconRes.instance.getOneIcon(false))
                }
            }

            val recyclerView = holder?.getView<RecyclerView>(R.id.rv_item_time)
            recyclerView?.apply {
                // Row views are recycled, so the grid is set up only the first time a view is
                // bound; later binds only swap its data and click listener.
                if (layoutManager == null) {
                    layoutManager = GridLayoutManager(this@SelectTheTimeDialog, 2)
                    adapter = ProtocolListItemAdapter(this)
                    addItemDecoration(ItemSpacingDecoration())
                }
            }
            if (recyclerView != null) {
                // The cast holds because the setup just above is the only place this grid gets an
                // adapter.
                val timeAdapter = recyclerView.adapter as ProtocolListItemAdapter
                item?.let {
                    timeAdapter.setData(it.selectTime)
                    // The listener is replaced on each bind so it works on the grid adapter and
                    // entries of the row now bound.
                    timeAdapter.setItemClickListener(object :
                        BaseRecyclerAdapter.ItemClickListener<PackageSelectTimeResponse.TimeModel> {
                        override fun onItemClick(
                            view: View,
                            item: PackageSelectTimeResponse.TimeModel?,
                            position: Int,
                            viewType: Int
                        ) {
                            // Only open entries (status 1) react; a tap on any other entry leaves
                            // every selection as it was.
                            if (item?.status != 1) {
                                return
                            }
                            // Any accepted tap first clears the express pick; the branches below
                            // set it again when a matching express entry is still open.
                            expressTime = ""
                            // A ticket tap clears both ticket dates, then checks each open entry
                            // whose name the tapped name contains, so tapping "X-Y" also checks an
                            // open "X". ticketTime takes the tapped entry's date, and a "-" in its
                            // name sets ticketEndTime to the next day.
                            if (item.type == "ticket") {
                                ticketTime = ""
                                ticketEndTime = ""
                                for (ticketItem in timeAdapter.items) {
                                    if (ticketItem.status == 1) {
                                        item.name?.let {
                                            if (it.contains(ticketItem.name ?: "")) {
                                                ticketItem.check = 1
                                                ticketTime = item.date
                                                if (item.name?.contains("-") == true) {
                                                    val endDate = item.date?.let { date ->
                                                        shiftDate(date, 1)
                                                    } ?: ""
                                                    ticketEndTime = endDate
                                                }
                                                // Here items is the outer adapter's list, so every
                                                // express row is brought in line with the new
                                                // ticket.
                                                items.forEach { productInfoItem ->
                                                    if (productInfoItem.type != "ticket") {
                                                        //预售和正常票处理对应的特快状态
                                                        productInfoItem.selectTime?.forEach {
                                                            // Express entries not covered by the tapped ticket
                                                            // name are unchecked; one cached as open becomes 3,
                                                            // others go back to their cached status.
                                                            if (item.name?.contains(it.name ?: "") == false) {
                                                                it.check = 0
                                                                it.status =
                                                                    if (expressStatusMap[it.name] == 1) 3 else expressStatusMap[it.name]
                                                            }
                                                        }
                                                        //判断这个name是否在对应的特快中存在
                                                        productInfoItem.selectTime?.let { selectTimeList ->
                                                            var check = false
                                                            // Covered entries cached as open are reopened; the
                                                            // first becomes the express pick and the rest stay
                                                            // unchecked. If none qualifies, the express pick
                                                            // stays empty and confirmSelection stops.
                                                            selectTimeList.forEach {
                                                                if (item.name?.contains(it.name ?: "") == true) {
                                                                    if (expressStatusMap[it.name] == 1) {
                                                                        it.status = 1
                                                                        if (check) {
                                                                            it.check = 0
                                                                        } else {

                                                                            expressTime = it.date
                                                                            it.check = 1
                                                                            check = true
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            if (!check) {
                                                                expressTime = ""
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every entry whose name differs from the tapped one is unchecked
                                // and given its status from ticketStatusMap.
                                timeAdapter.items.forEach {
                                    if (!item.name.equals(it.name)) {
                                        it.check = 0
                                        it.status = ticketStatusMap[it.name]
                                    }
                                }
                                // Both adapters are refreshed because the express rows belong to
                                // the outer list and the ticket entries to this grid.
                                notifyDataSetChanged()
                                timeAdapter.notifyDataSetChanged()
                            } else {
                                // An express tap checks each entry whose name the tapped name
                                // contains and whose cached status is 1, and unchecks the rest;
                                // with several such entries, expressTime ends as the last one's
                                // date.
                                expressTime = ""
                                for (expressItem in timeAdapter.items) {
                                    if (item.name?.contains(expressItem.name ?: "") == true) {
                                        if (expressStatusMap[expressItem.name] == 1) {
                                            expressTime = expressItem.date
                                            expressItem.check = 1
                                        } else {
                                            expressItem.check = 0//0是未选中, 1是选中
                                        }
                                    } else {
                                        expressItem.check = 0//0是未选中, 1是选中
                                    }
                                }
                                timeAdapter.notifyDataSetChanged()
                            }
                        }
                    })
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_select_the_time
        }
    }

    /**
     * Draws one time entry, whose look depends on its status and, for open entries, on check.
     */
    inner class ProtocolListItemAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<PackageSelectTimeResponse.TimeModel>(recyclerView) {

        @SuppressLint("ResourceType")
        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: PackageSelectTimeResponse.TimeModel?,
            position: Int,
            viewType: Int
        ) {
            if (item == null) {
                return
            }
            val itemTime = holder?.getView<AutoResizeTextView>(R.id.item_time)
            val itemTimeBg = holder?.getView<LinearLayout>(R.id.item_time_bg)
            itemTime?.text = item.name
            // 0 shows the sold-out label in gray, 1 is highlighted when checked, 2 shows the
            // closed label, 3 is gray without a label, and any other value, null included, goes to
            // the last branch.
            when (item.status) {
                0 -> {
                    itemTime?.setTextColor(ContextCompat.getColor(this@SelectTheTimeDialog, R.color.color_c2c2c2))
                    itemTimeBg?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                    holder?.getView<TextView>(R.id.item_time_des)?.apply {
                        text = context.getString(R.string.ticket_soldout)
                        visibility = View.VISIBLE
                    }

                }

                1 -> {
                    if (item?.check == 1) {
                        itemTime?.setTextColor(AppNative.getColor(R.color.color_0368D9))
                        itemTimeBg?.setBackgroundResource(R.drawable.bg_is_click_e5effb_0368d9_radius_12)
                    } else {
                        itemTime?.setTextColor(AppNative.getColor(R.color.color_text_333333))

                        itemTimeBg?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                    }
                    holder?.getView<TextView>(R.id.item_time_des)?.visibility =
                        View.GONE
                }

                2 -> {
                    holder?.getView<TextView>(R.id.item_time_des)?.apply {
                        text = context.getString(R.string.ticket_close)
                        visibility = View.VISIBLE
                    }
                }

                3 -> {
                    itemTime?.setTextColor(ContextCompat.getColor(this@SelectTheTimeDialog, R.color.color_c2c2c2))
                    itemTimeBg?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                    holder?.getView<TextView>(R.id.item_time_des)?.visibility =
                        View.GONE
                }

                else -> {
                    // The part of the name before the first "-" is replaced by the closed text, so
                    // "P-Q" shows the closed text followed by "-Q"; a name without "-" is replaced
                    // whole.
                    val spitter = (item?.name ?: "").split("-")
                    itemTime?.text =
                        item?.name?.replace(spitter.firstOrNull() ?: "", recyclerView.context.getString(R.string.ticket_close))
                    itemTime?.setTextColor(AppNative.getColor(R.color.color_text_333333))

                    itemTimeBg?.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1)
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_service_time_item
        }
    }

    /**
     * Orders products by the length of their type string, shortest first, counting a null type as
     * 0; Collections.sort is stable, so equal lengths keep their product_info order.
     */
    private class ProductTypeComparator : Comparator<PacketDetailResponse.ProductInfoItem> {
        override fun compare(o1: PacketDetailResponse.ProductInfoItem, o2: PacketDetailResponse.ProductInfoItem): Int {
            // 按照类型字符串的长度排序，从短到长
            return (o1 .type?.length ?: 0)- (o2.type?.length ?: 0)
        }
    }

    /**
     * Fewer than two rows let the list wrap its content; two or more fix its height at
     * DensityUtils.a(350).
     */
    fun RecyclerView.adjustListHeight(addCount: Int) {
        val layoutParams = layoutParams
        layoutParams.height =
            if (addCount < 2) ViewGroup.LayoutParams.WRAP_CONTENT else DensityUtils.a(350)
        this.layoutParams = layoutParams
    }

}
