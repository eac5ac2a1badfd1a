/*
 * Lets the user pick one reservation order from a dialog, then fills four guest lists and a
 * travel-date row from that order's guest_group and park_time data. setData stores the orders and
 * opens HomeOrderNewDialog. The chosen order flows through updateOrderInfo, which resets check
 * state, fills canAdapter, alreadyAdapter, noNeedAdapter and noCanAdapter, and decides whether a
 * select-all box may be used. Guest check flags live on the Guest objects themselves, shared by
 * canAdapter, guestList and the selected order, and every change ends in notifySubmitStatus, which
 * reports through updateListener whether any guest is checked. All callbacks default to no-ops,
 * and checkedAll stays null until setOrderListeners runs, so the select-all box is not updated
 * before then.
 */
package com.torbetix.app.reservation.widget

import android.widget.TextView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.onClick2
import app.reservation.adapter.GuestCancelAdapter
import app.reservation.adapter.GuestNoCancelAdapter
import app.reservation.adapter.GuestVerifiedAdapter
import app.reservation.util.ReservationUtils
import app.reservation.util.TrackingHelper
import app.util.CodeUtil
import app.util.DateHelper
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.reservation.model.Guest
import com.torbetix.app.reservation.model.ReservationCalendar
import com.torbetix.app.reservation.model.ReservationOrderResp
import com.torbetix.app.reservation.widget.dialog.AnnualOrSeasonCalendarDialog
import com.torbetix.app.reservation.widget.dialog.HomeOrderNewDialog
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.calendarview2.Calendar
import f.g.a.g.h.h.h_2
import java.text.SimpleDateFormat

/** 首页预约订单 */
class HomepageOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Adapter for the guests that can be booked and checked; its items are the list that
     * guestData, submitStatus and the select-all logic read.
     */
    var canAdapter: GuestCancelAdapter? = null
    private var alreadyAdapter: GuestVerifiedAdapter? = null
    private var noNeedAdapter: GuestVerifiedAdapter? = null
    private var noCanAdapter: GuestNoCancelAdapter? = null



    private var checkedAll: CheckBox? = null


    /**
     * Called from a row of the unreservable list with the current orderId and that row's
     * reservation_show_type_name.
     */
    private var calendarsCallback: (orderId: String?, reservation_show_type_name: String?) -> Unit =
        { _, _ -> }
    private var chooseCalendarCallback: (orderId: String?) -> Unit = {}
    private var selectOrderClickListener: () -> Unit = {}

    /**
     * True only when every bookable guest of the current order has the current reservation type
     * and the same first ticket date; it gates the select-all box and is recomputed in
     * updateOrderInfo.
     */
    private var allDataFlag = false
    private var dateSelectedListener: (Calendar, orderId: String?) -> Unit = { _, _ -> }
    private var dateTimeChangeListener: (orderId: String?, reservation_time: String?) -> Unit =
        { _, _ -> }
    private var updateListener: (enable: Boolean) -> Unit = { _ -> }
    private var reTypeChangeListener: (orderId: String?, ticket_code: String?) -> Unit =
        { _, _ -> }
    private var alreadyReTypeChangeListener: () -> Unit = {}
    private var orderCurListener: (ReservationOrderResp?) -> Unit = { _ -> }
    private var reservationCalendar: Calendar? = null

    private var orderId: String? = null
    /**
     * Orders last passed to setData; they are offered in the order dialog, and notifySubmitStatus
     * writes back into the first one whose isChecked is true.
     */
    private var browseHistory: List<ReservationOrderResp>? = null
    /**
     * Same list object as the bookable guests given to canAdapter, used to block taps on disabled
     * guests by position.
     */
    private var guestList: List<Guest>? = null


    /**
     * Set to false when an order has exactly one travel date, so calendar icon taps are ignored;
     * set to true otherwise.
     */
    private var isCalendarClick = true
    /**
     * Overwritten by buildTravelDateText with the single distinct travel time, or an empty string
     * when there is none or more than one.
     */
    private var reservationTime: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_homepage_reservation_order, this, true)

        // Chinese and non-Chinese locales get the select-all typeface through different
        // TypefaceHelper calls.
        if (LanguageHelper.isChineseLocale()) {
            TypefaceHelper.INSTANCE.c(findViewById<CheckBox>(R.id.checkedAll))
        } else {
            findViewById<CheckBox>(R.id.checkedAll)?.apply {
                typeface = TypefaceHelper.INSTANCE.a(context)
            }
        }
        // Tapping the order number logs a tracking event and then asks the host to open its order
        // chooser.
        findViewById<AppTextView>(R.id.orderId).onClick2 {
            TrackingHelper.INSTANCE.trackLoginEvent("click_parkreservation_Chooseorder")
            selectOrderClickListener()
        }
        findViewById<RecyclerView>(R.id.bookingRecyclerView).let { rv ->
            if (rv != null) {
                rv.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                // findViewById on a view also matches the view itself, so this is the same
                // RecyclerView as rv.
                val recyclerView = rv.findViewById<RecyclerView>(R.id.bookingRecyclerView)
                canAdapter = GuestCancelAdapter(recyclerView)
                canAdapter?.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Guest>{
                    override fun onItemClick(
                        view: View?,
                        data: Guest?,
                        position: Int,
                        model: Int
                    ) {
                        // Taps outside the bounds of guestList are ignored, which also covers taps
                        // made before any order has been shown.
                        if (position in 0..<(guestList?.size ?: 0)) {
                            // Tapping a guest whose reservation type differs from
                            // ReservationUtils.INSTANCE.typeAsInt never toggles it. If no guest of the
                            // current type is checked yet, the caller is asked to switch type for
                            // this ticket; otherwise alreadyReTypeChangeListener fires instead.
                            if (ReservationUtils.INSTANCE.typeAsInt != data!!.reservation_type) {
                                val list = canAdapter?.items?.filter {
                                    it.reservation_type == ReservationUtils.INSTANCE.typeAsInt
                                }?.filter {
                                    it.isChecked == true
                                }
                                // With no adapter the filtered list is null, which also counts as
                                // no checked guest of the current type.
                                val needChange = list.isNullOrEmpty()
                                if (needChange) {
                                    reTypeChangeListener(orderId, data.ticket_code)
                                } else {
                                    alreadyReTypeChangeListener()
                                }
                                return
                            }
                            // A disabled guest at this position is not toggled and no refresh
                            // happens.
                            guestList?.let {
                                if (it.isNotEmpty() && it[position].isEnable == false) {
                                    return
                                }
                            }
                            // A null isChecked counts as unchecked, so the first tap on such a
                            // guest checks it; the check-all box, the rows and the submit state
                            // are then refreshed in that order.
                            data.isChecked = !(data.isChecked ?: false)
                            refreshCheckAllState()
                            canAdapter?.notifyDataSetChanged()
                            notifySubmitStatus()
                        }
                    }

                })
                rv.adapter = canAdapter

            }
        }
        findViewById<RecyclerView>(R.id.rv_already).let { rv ->
            if (rv != null) {
                rv.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                val recyclerView = rv.findViewById<RecyclerView>(R.id.rv_already)
                alreadyAdapter = GuestVerifiedAdapter(recyclerView)
                rv.adapter = alreadyAdapter
            }
        }
        findViewById<RecyclerView>(R.id.rv_no_need).let { rv ->
            if (rv != null) {
                rv.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                val recyclerView = rv.findViewById<RecyclerView>(R.id.rv_no_need)
                noNeedAdapter = GuestVerifiedAdapter(recyclerView)
                rv.adapter = noNeedAdapter
            }
        }
        findViewById<RecyclerView>(R.id.rv_no_can).let { rv ->
            if (rv != null) {
                rv.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                val recyclerView = rv.findViewById<RecyclerView>(R.id.rv_no_can)
                // Each row click in the unreservable list is forwarded to calendarsCallback
                // together with the order currently shown.
                noCanAdapter = GuestNoCancelAdapter(recyclerView){
                    calendarsCallback(orderId, it?.reservation_show_type_name)
                }
                rv.adapter = noCanAdapter
            }
        }

        findViewById<CheckBox>(R.id.checkedAll)?.apply {
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    h_2.a(this, buttonView, isChecked)
                    // When the bookable guests differ in type or date, a check is undone at once
                    // and a dialog asks the user to pick guests of one type.
                    if (!allDataFlag) {
                        this@HomepageOrderView.findViewById<CheckBox>(R.id.checkedAll)?.isChecked = false
                        (CommonDialog.Companion as CommonDialog.Companion).show(
                            context as FragmentActivity,
                            CodeUtil.getString(R.string.reservation_please_choose_available_guests_with_same_reservation_type),
                            "", CodeUtil.getString(R.string.sure), true, true, {}, {}
                        )
                        return
                    }
                    // Only guests of the current reservation type are changed by select-all;
                    // guests of other types keep their state.
                    val list: List<Guest>? = guestData?.filter {
                        it.reservation_type == ReservationUtils.INSTANCE.typeAsInt
                    }
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    if (isChecked) {
                        list.forEach {
                            it.isChecked = isChecked
                        }
                    } else {
                        // An uncheck clears the whole group only when every guest in it is
                        // checked. When refreshCheckAllState unchecks the box because one guest
                        // was deselected, some guest is already unchecked, so the others keep
                        // their checks.
                        val list1: List<Guest> = list.filter {
                            it.isChecked == false
                        }
                        if (list1.isNullOrEmpty()) {
                            list.forEach {
                                it.isChecked = isChecked
                            }
                        }
                    }
                    canAdapter?.notifyDataSetChanged()
                    notifySubmitStatus()
                }
            })
        }

        // Calendar taps pass the current orderId to the host only while isCalendarClick is true.
        findViewById<ImageView>(R.id.calendar)?.onClick2 {
            if (!isCalendarClick) {
                return@onClick2
            }
            chooseCalendarCallback(orderId)
        }

        reservationTime = ""

    }

    /**
     * Live view of canAdapter's items; setting isChecked on these Guest objects changes what the
     * adapter shows.
     */
    val guestData: List<Guest>?
        get() =
            canAdapter?.items
    /** 提交状态 */
    val submitStatus: Boolean
        get() = (canAdapter?.items?.filter { it.isChecked == true }?.isNotEmpty()) ?: false

    fun setCalendarsCallback(calendarsCallback: (orderId: String?, reservation_show_type_name: String?) -> Unit) {
        this.calendarsCallback = calendarsCallback
    }

    //当前预约到访时间
    fun setOnCalendarClickListener(chooseCalendarCallBack: (orderId: String?) -> Unit) {
        chooseCalendarCallback = chooseCalendarCallBack
    }

    // 选择单号
    fun setOnSelectOrderClickListener(popChooseOrderDialog: () -> Unit) {
        selectOrderClickListener = popChooseOrderDialog
    }

    // 选了年月日
    fun setOnSelectedDateClickListener(chooseDateDialog: (Calendar, orderId: String?) -> Unit) {
        dateSelectedListener = chooseDateDialog
    }

    //预约日期回调
    fun setReservationTimeListener(dateTimeChangeListener: (orderId: String?, reservation_time: String?) -> Unit) {
        this.dateTimeChangeListener = dateTimeChangeListener
    }

    /**
     * Stores the orders and opens the chooser dialog at once, so each call shows the dialog again.
     */
    fun setData(data: List<ReservationOrderResp>?) {
        this.browseHistory = data
        showOrderDialog()
    }

    /**
     * Writes canAdapter's current list back as guest_group.reservable of the first checked order,
     * then reports the submit state. This relies on canAdapter holding its items as an ArrayList.
     */
    fun notifySubmitStatus() {
        browseHistory?.firstOrNull { it.isChecked == true }?.run {
            guest_group?.reservable = (canAdapter?.items as ArrayList<Guest>?)!!
        }
        val submitStatus = submitStatus
        updateListener(submitStatus)
    }

    // 单个勾选后 刷新全选
    fun refreshCheckAllState() {
        // The box is left alone when no guest has the current type. Otherwise it is checked only
        // if allDataFlag is true and no guest of that type is unchecked; for example, with two
        // such guests and one checked, the filter finds one and the box becomes unchecked.
        if (canAdapter?.items?.any { it.reservation_type == ReservationUtils.INSTANCE.typeAsInt } == true) {
            val checked =
                if (allDataFlag) {
                    canAdapter?.items?.filter {
                        it.reservation_type == ReservationUtils.INSTANCE.typeAsInt && it.isChecked == false
                    }.isNullOrEmpty()
                } else {
                    false
                }
            checkedAll?.isChecked = checked
        }
    }

    /**
     * Shows nothing unless the context is an AppCompatActivity.
     */
    fun showOrderDialog() {
        (context as? AppCompatActivity)?.let {
            HomeOrderNewDialog.factory.create(browseHistory).apply {
                setCallBack { t: ReservationOrderResp? ->
                    this@HomepageOrderView.reservationCalendar = null
                    // buildTravelDateText also sets reservationTime, so a single fixed travel time
                    // is reported before updateOrderInfo runs; after that the host receives the
                    // chosen order.
                    if (buildTravelDateText(t).isNotEmpty()) {
                        dateTimeChangeListener.invoke(t?.order_id, reservationTime)
                    }
                    updateOrderInfo(t)
                    orderCurListener.invoke(t)
                }
            }.show(it.supportFragmentManager, "HomeOrderNewDialog")
        }
    }

    fun showCalendarDialog(calendar: ArrayList<ReservationCalendar>) {
        (context as? AppCompatActivity)?.let {
            // The last date picked, or null after a new order was chosen, is passed in as the
            // dialog's initial selection.
            AnnualOrSeasonCalendarDialog.newInstance(
                calendar,
                reservationCalendar
            ).apply {
                setCallBack { selectCalendarDate(it) }
            }.showSafely(it.supportFragmentManager)
        }
    }

    ///选择了年月日
    fun selectCalendarDate(calendarDialogResp: Calendar) {
        // The picked date is kept for the next showCalendarDialog call, shown in atv_date and
        // reported with the current orderId.
        reservationCalendar = calendarDialogResp
        val formatYmd = DateHelper.instance.a(
            calendarDialogResp.year,
            calendarDialogResp.month,
            calendarDialogResp.day
        )
        findViewById<AppTextView>(R.id.atv_date)?.text = formatYmd
        dateSelectedListener.invoke(reservationCalendar!!, orderId)
    }



    /**
     * Gathers every start_time and end_time of every travel_date in park_time. Only when they
     * reduce to one distinct value does it return a formatted date and set reservationTime. For
     * example, a start and an end both equal to T give one value and T is used, while two
     * different values give an empty result.
     */
    fun buildTravelDateText(item: ReservationOrderResp?): String {
        val list = arrayListOf<String>()
        item?.park_time?.forEach { info ->
            info.travel_date?.forEach { demo ->
                //每天
                demo.start_time?.let {
                    list.add(it)
                }
                demo.end_time?.let {
                    list.add(it)
                }
            }
        }
        // Going through a HashSet drops duplicates but loses order, which is harmless here because
        // only a one-element result is used.
        val listWithoutDuplicates = ArrayList(HashSet(list))
        var dateText = ""
        reservationTime = ""
        if (listWithoutDuplicates.isNotEmpty() && listWithoutDuplicates.size == 1) {
            reservationTime = listWithoutDuplicates[0]
            dateText = DateHelper.instance.e("yyyy年MM月dd日", listWithoutDuplicates[0])
        }
        return dateText
    }

    // 选了单号
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun updateOrderInfo(
        item: ReservationOrderResp?,
        selectParks: Boolean = true,
        reservationTime: String? = null
    ) {
        // Submission is disabled first; for a null order it stays disabled and only the
        // placeholder text is shown.
        updateListener(false)
        if (item == null) {
            findViewById<AppTextView>(R.id.orderId)?.setTextColor(
                CodeUtil.getColor(R.color.color_text_757575)
            )
            TypefaceHelper.INSTANCE.c(
                findViewById<TextView>(R.id.orderId)
            )
            findViewById<AppTextView>(R.id.orderId)?.text =
                CodeUtil.getString(R.string.reservation_order_choose)
            findViewById<LinearLayout>(R.id.ll_order_choose).visibility = GONE
            return
        }
        findViewById<AppTextView>(R.id.orderId)?.run {
            orderId = item.order_id
            text = item.order_id
                ?: CodeUtil.getString(R.string.reservation_order_choose)
            setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
            if (LanguageHelper.isChineseLocale()) {
                applyMediumFont()
            } else {
                typeface = TypefaceHelper.INSTANCE.a(context)
            }

        }

        // With selectParks false the date text and calendar clickability are left as they were.
        if (selectParks) {
            findViewById<AppTextView>(R.id.atv_date)?.text = ""
            findViewById<ImageView>(R.id.calendar)?.visibility = VISIBLE
            isCalendarClick = true
            // For calendar-type orders the guest section is hidden and the method returns here, so
            // the guest lists and select-all state keep their earlier contents.
            item.is_calendar?.takeIf { it == 1 }?.let {
                findViewById<LinearLayout>(R.id.ll_order_choose)?.visibility = VISIBLE
                findViewById<LinearLayout>(R.id.ll_guest)?.visibility = GONE
                return
            }
            // A single fixed travel date is shown as text and the calendar icon stops responding;
            // otherwise the user must pick a date.
            val dateRange = buildTravelDateText(item)
            if (buildTravelDateText(item).isNotEmpty()) {
                findViewById<AppTextView>(R.id.atv_date)?.text = dateRange
                isCalendarClick = false
            } else {
                isCalendarClick = true
            }
        }
        findViewById<LinearLayout>(R.id.ll_guest)?.visibility = VISIBLE
        findViewById<LinearLayout>(R.id.ll_order_choose).visibility = VISIBLE

        val reservable = item.guest_group?.reservable
        val reserved = item.guest_group?.reserved
        val noRequired = item.guest_group?.noRequired
        val unreservable = item.guest_group?.unreservable

        // Select-all is reset for every order and turned back on below only if the guests qualify.
        checkedAll?.isChecked = false
        allDataFlag = false
        checkedAll?.setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))

        guestList = reservable
        if (!reservable.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_book).visibility = VISIBLE
            // 默认 reservable 全部未选
            reservable.forEach {
                it.isChecked = false
            }
            // equals starts true only when no bookable guest differs from the current reservation
            // type.
            var equals = true
            reservable.filter {
                it.reservation_type != ReservationUtils.INSTANCE.typeAsInt
            }.let {
                equals = it.isEmpty()
            }
            if (reservable.isNotEmpty()) {
                reservable.forEach {
                    val ticketDatetime = it.ticket_datetime
                    // Each guest's reserved_date_time becomes the date of its first
                    // ticket_datetime entry, or an empty string when there is none.
                    it.reserved_date_time = if (ticketDatetime.isNullOrEmpty()) "" else ticketDatetime[0].date
                }
                // 判断 datetime 属性是否相同
                reservable.forEach {
                    // Any guest whose date differs from the first guest's clears equals. For
                    // example, dates A, A, B give false, so the box text turns grey and select-all
                    // is refused.
                    if (it.reserved_date_time != reservable[0].reserved_date_time) {
                        equals = false
                        return@forEach
                    }
                }
                if (equals) {
                    allDataFlag = true
                    checkedAll?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_333333
                        )
                    )
                } else {
                    allDataFlag = false
                    checkedAll?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_text_c2c2c2
                        )
                    )
                }
            }
            // The adapter takes the reset list first so notifySubmitStatus reports false for it
            // and refreshCheckAllState reads the new items.
            canAdapter?.replaceItems(reservable)
            notifySubmitStatus()
            refreshCheckAllState()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_book).visibility = GONE
        }
        // 已预约
        if (!reserved.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_already).visibility = VISIBLE
            alreadyAdapter?.replaceItems(reserved)
            // The list that ReservedExpandRetractView passes back replaces the adapter's items, so
            // that view controls which reserved guests are listed.
            findViewById<ReservedExpandRetractView>(R.id.erv_already).setData(reserved, false) { returnList ->
                alreadyAdapter?.replaceItems(returnList)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_already).visibility = GONE
        }
        // 无需
        if (!noRequired.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_no_need).visibility = VISIBLE
            noNeedAdapter?.replaceItems(noRequired)
            // Same pattern as the reserved list: the callback's list replaces what noNeedAdapter
            // shows.
            findViewById<ReservedExpandRetractView>(R.id.erv_no_need).setData(noRequired, false) { returnList ->
                noNeedAdapter?.replaceItems(returnList)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_no_need).visibility = GONE
        }
        // 无法预约
        if (!unreservable.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_no_can).visibility = VISIBLE
            noCanAdapter?.replaceItems(unreservable)
            // Same pattern for unreservable guests through noCanAdapter.
            findViewById<ReservedExpandRetractView>(R.id.erv_no_can).setData(
                unreservable,
                false
            ) { returnList ->
                noCanAdapter?.replaceItems(returnList)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.cl_no_can).visibility = GONE
        }
    }

    fun setOrderListeners(
        updateListener: (enable: Boolean) -> Unit,
        orderCurListener: (ReservationOrderResp?) -> Unit
    ) {
        this.updateListener = updateListener
        this.orderCurListener = orderCurListener
        // checkedAll is only looked up here, so this must run before refreshCheckAllState or
        // updateOrderInfo can change the select-all box.
        checkedAll = findViewById(R.id.checkedAll)
    }

    fun setTypeChangeListeners(
        reTypeChangeListener: (orderId: String?, ticket_code: String?) -> Unit,
        alreadyReTypeChangeListener: () -> Unit,
    ) {
        // Both listeners are used only by bookable-guest taps whose reservation type differs from
        // the current one.
        this.reTypeChangeListener = reTypeChangeListener
        this.alreadyReTypeChangeListener = alreadyReTypeChangeListener

    }
}
