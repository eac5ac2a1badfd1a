/*
 * A bottom-sheet dialog lets the user pick one date from a month calendar, limited to the range
 * from now to the maximum selectable time. newInstance packs the ticket id, the preselected date,
 * the initial price list and the change-order options into arguments, which the delegated fields
 * read back. onViewCreated wires the buttons and calls setupCalendar, which calls onMonthChange.
 * Each month change waits 300 ms and then fetches that month's prices in run. Prices become
 * calendar schemes, and a day can be picked only when its scheme's state is 0 or 1. Confirm hands
 * the picked date to the host activity through CalendarSelectListener.
 */
package com.torbetix.app.ticket.widget.dialog

import app.media.storage.ScreenUtil
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.alarm.ToastUtils
import app.alarm.calendar.CalendarUtil
import app.alarm.ticket.calendar.TicketCalendarManager
import f.l.a.coupon.calendar.CouponCalendarHelper
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.isComputeBottom
import app.extensions.onClick2
import app.network.ApiClient
import app.ticket.adapter3.calendar.CalendarSelectListener
import app.util.AppNative
import app.util.DateHelper
import app.device.DisplayUtils
import app.util.StatusBarUtils
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.order.update.model.TicketAmountRequest
import com.torbetix.app.ticket.model.TicketAmountResponse
import com.torbetix.app.ticket.model.TipsContentModel
import com.torbetix.app.ticket.widget.TicketTipsContentView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.BottomSheetDialogFragment
import com.torbetix.app.widget.calendarview2.Calendar
import com.torbetix.app.widget.calendarview2.CalendarView
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScrollLimitTicketCalendarDialog : BottomSheetDialogFragment(), Runnable, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarInterceptListener {

    /**
     * These keys match the ones newInstance writes into the arguments bundle; the selected date is
     * read separately in onViewCreated.
     */
    private val ticketID by extraOfDefault("LIMIT_TICKET_ID", "")
    private val priceData by extraOf<List<TicketAmountResponse.TicketAmountData>>("LIMIT_TICKET_PRICE_DATA")
    private val inParkTips by extraOf<String>("LIMIT_TICKET_IN_PARK_TIPS")
    private val isFromChangeUpdate by extraOfDefault("LIMIT_TICKET_IS_FROM_CHANGE_UPDATE", false)
    private val isFromChangeUpdateMultiple by extraOfDefault("LIMIT_TICKET_IS_FROM_CHANGE_UPDATE_MULTIPLE", false)
    private val changeUpdateAmountRequest by extraOf<TicketAmountRequest>("LIMIT_TICKET_CHANGE_UPDATE_AMOUNT_REQUEST")

    /**
     * The window is set up on every start, because the dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    fun setupWindow() {
        // This assumes a dialog is attached; it only returns early when that dialog has no window.
        val win = dialog!!.window ?: return
        win.setBackgroundDrawableResource(R.color.transparent)
        // Zero decor padding plus full screen width lets the sheet reach both side edges, with the
        // transparent background showing only the 0.4 dim.
        win.decorView.setPadding(0, 0, 0, 0)
        win.setDimAmount(0.4f)
        win.setLayout(ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT)
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.Animation_Bottom)
    }

    private fun setGradientHidden(hidden: Boolean) {
        // Invisible rather than gone keeps the gradient's space in the layout, so toggling it
        // never shifts the content.
        requireView().findViewById<View>(R.id.gradient).isInvisible = hidden
    }

    companion object {
        /**
         * Creates a new instance of ScrollLimitTicketCalendarDialog.
         *
         * @param ticketID The ID of the ticket
         * @param selectedCalendar The selected date
         * @param priceData The price data of the ticket
         * @param inParkTips The tips for in park, null if not applicable
         * @param isFromChangeUpdate True if updating from a change, false otherwise
         * @param isFromChangeUpdateMultiple True if updating from a change with multiple selection, false otherwise
         * @param changeUpdateAmountRequest The amount request for the update, null if not applicable
         * @return A new instance of ScrollLimitTicketCalendarDialog
         */
        fun newInstance(
            ticketID: String, selectedCalendar: Calendar?, priceData: List<TicketAmountResponse.TicketAmountData>?,
            inParkTips: String?,
            isFromChangeUpdate: Boolean = false, isFromChangeUpdateMultiple: Boolean = false, changeUpdateAmountRequest: TicketAmountRequest? = null
        ): ScrollLimitTicketCalendarDialog {
            return ScrollLimitTicketCalendarDialog().apply {
                arguments = Bundle().apply {
                    putString("LIMIT_TICKET_ID", ticketID)
                    // A value whose runtime type is not Serializable becomes null through the safe
                    // cast, so the dialog then opens with nothing preselected or with no initial
                    // prices.
                    putSerializable("LIMIT_TICKET_CALENDAR", selectedCalendar as? Serializable)
                    putSerializable("LIMIT_TICKET_PRICE_DATA", priceData as? Serializable)
                    putString("LIMIT_TICKET_IN_PARK_TIPS", inParkTips)
                    putBoolean("LIMIT_TICKET_IS_FROM_CHANGE_UPDATE", isFromChangeUpdate)
                    putBoolean("LIMIT_TICKET_IS_FROM_CHANGE_UPDATE_MULTIPLE", isFromChangeUpdateMultiple)
                    putSerializable("LIMIT_TICKET_CHANGE_UPDATE_AMOUNT_REQUEST", changeUpdateAmountRequest as? Serializable)
                }
            }
        }
    }

    /**
     * calendar 两端范围.
     */
    private val startCalendar: Calendar by lazy { CalendarUtil.fromDate(Date(CouponCalendarHelper.getCurrentTimeMillis())) }
    private val endCalendar: Calendar by lazy { CalendarUtil.fromDate(Date(CouponCalendarHelper.getMaxSelectableTime())) }
    /**
     * These are written by onMonthChange and read by run 300 ms later to build the price request.
     */
    private var year: String? = null
    private var month: String? = null

    private var listener: CalendarSelectListener? = null

    private var selectedCalendar: Calendar? = null
    /**
     * This guards the preselected date so it is applied only after the first successful price
     * fetch, not after every month's fetch.
     */
    private var isInitialSelectionDone = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements the interface; otherwise
        // confirm just dismisses.
        if (context is CalendarSelectListener) {
            this.listener = context
        }
    }

    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        val scheme = calendar.schemes?.firstOrNull()
        val amountData = scheme?.data as? TicketAmountResponse.TicketAmountData
        // Returning true blocks the day. A day with state 0 or 1 returns false and can be chosen,
        // while state 2, a missing scheme or non-price data returns true.
        return (amountData != null && amountData.state.let { it == 0 || it == 1 }).not()
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        val scheme = calendar?.schemes?.firstOrNull()
        // Days without price data are ignored here, leaving the previous selection and tips
        // unchanged.
        val amountData = (scheme?.data as? TicketAmountResponse.TicketAmountData) ?: return
        val hasPrice = amountData.state.let { it == 0 || it == 1 }
        // The same state check as onCalendarIntercept keeps selectedCalendar on selectable days
        // even if the view reports others.
        if (hasPrice) selectedCalendar = calendar
        if (hasPrice) {
            setupTips(amountData.tipsContent)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener drops the reference to the host activity once the dialog is gone.
        listener = null
    }

    override fun onMonthChange(year: Int, month: Int) {
        updateTitle(year, month)
        this.year = year.toString()
        this.month = month.toString()
        // Removing the pending runnable before posting debounces month swipes. Three swipes within
        // 300 ms send one request, for the last month reached.
        requireView().findViewById<CalendarView>(R.id.calendarView).removeCallbacks(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).postDelayed(this, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This can be null, and the fallback to the current date happens below.
        selectedCalendar = arguments?.getSerializable("LIMIT_TICKET_CALENDAR") as? Calendar
        StatusBarUtils.applyStatusBarPadding(requireView().findViewById<ConstraintLayout>(R.id.root_view))
        requireView().findViewById<AppCompatImageView>(R.id.close).onClick2 {
            dismiss()
        }
        // A tap on the root view goes through the close button, so both ways out share one dismiss
        // path.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).onClick2 {
            requireView().findViewById<AppCompatImageView>(R.id.close).performClick()
        }
        requireView().findViewById<TextView>(R.id.confirmView).onClick2 {
            // With nothing selected, confirm still dismisses without calling the listener.
            if (selectedCalendar != null) {
                listener?.onSelectedCalendar(selectedCalendar!!)
            }
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.in_park_tips).setVisibility(if (inParkTips.isNullOrEmpty()) View.GONE else View.VISIBLE)
        requireView().findViewById<TextView>(R.id.in_park_tips).setText(inParkTips)

        // Both branches set the same range; only the title text depends on the change-update
        // flags.
        if (isFromChangeUpdate) {
            requireView().findViewById<AppTextView>(R.id.trip_detail_choose_time)?.text =
                if (isFromChangeUpdateMultiple) AppNative.getString(R.string.ticket_multi_calendar_title) else AppNative.getString(R.string.ticket_choose_date)
            requireView().findViewById<CalendarView>(R.id.calendarView)?.let {
                it.setRange(startCalendar.year, startCalendar.month, startCalendar.day, endCalendar.year, endCalendar.month, endCalendar.day)
            }
        } else {
            requireView().findViewById<AppTextView>(R.id.trip_detail_choose_time)?.text = AppNative.getString(R.string.ticket_multi_calendar_title)
            requireView().findViewById<CalendarView>(R.id.calendarView)?.let {
                it.setRange(startCalendar.year, startCalendar.month, startCalendar.day, endCalendar.year, endCalendar.month, endCalendar.day)
            }
        }

        // This date picks the first month shown and the starting arrow icons, even when nothing is
        // selected.
        val currentCalendar = selectedCalendar ?: CalendarUtil.getCurrentDate()
        setupCalendar(currentCalendar)
        // The 400 ms value passed to onClick2 applies to each arrow, and every scroll ends in
        // onMonthChange and updateTitle.
        requireView().findViewById<AppCompatImageView>(R.id.time_left).onClick2(400L) {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToPre(true)
        }
        requireView().findViewById<AppCompatImageView>(R.id.time_right).onClick2(400L) {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToNext(true)
        }
        updateArrowIcons(currentCalendar.year, currentCalendar.month)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        // The gradient is first set from the current scroll state and then reset on each scroll,
        // since it is visible only while isComputeBottom is true.
        setGradientHidden(!scrollView.isComputeBottom)
        // Listen to scroll events
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            setGradientHidden(!scrollView.isComputeBottom)
        })
    }

    /**
     * run is posted by onMonthChange, so it always asks for the month most recently stored in year
     * and month.
     */
    override fun run() {
        val request = TicketAmountRequest().apply {
            id = ticketID
            month = this@ScrollLimitTicketCalendarDialog.month.toString()
            year = this@ScrollLimitTicketCalendarDialog.year.toString()
            // Only change-update requests carry order fields. When no request was passed or its
            // type is null, type defaults to 2.
            if (isFromChangeUpdate == true) {
                order_id = changeUpdateAmountRequest?.order_id
                ticket_type_id = changeUpdateAmountRequest?.ticket_type_id
                type = changeUpdateAmountRequest?.type ?: 2
                guest_info = changeUpdateAmountRequest?.guest_info
            }
        }
        // Observing with the fragment as owner ties the response to the fragment's lifecycle.
        ApiClient.getApi().getTicketAmount(request).observe(this, Observer {
            when (it) {
                is ApiSuccessResponse -> {
                    // addSchemeDate merges this month's days into the schemes already present,
                    // including those set from priceData in setupCalendar.
                    requireView().findViewById<CalendarView>(R.id.calendarView).addSchemeDate(buildSchemeMap(it.body.data))
                    if (isFromChangeUpdate == true) TicketCalendarManager.instance.saveAmountData(it.body.data)
                    // The preselected date is applied after schemes exist, so the intercept check
                    // can see its price state.
                    if (isInitialSelectionDone == false) {
                        isInitialSelectionDone = true
                        selectedCalendar?.let { calendar ->
                            requireView().findViewById<CalendarView>(R.id.calendarView).setSelectedCalendar(calendar.year, calendar.month, calendar.day)
                        }
                    }
                }

                is ApiErrorResponse -> {
                    ToastUtils.show(it.errorMessage)
                }
            }
        })
    }

    private fun setupCalendar(calendar: Calendar) {
        // Calling onMonthChange directly starts the first price fetch, since the month-change
        // listener is only registered below.
        onMonthChange(calendar.year, calendar.month)
        // Tips start hidden until a day with price data is selected.
        setupTips(null)
        // The passed-in prices are shown at once, before the first fetch for the month returns.
        requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(buildSchemeMap(priceData))
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarInterceptListener(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
        // With a preselected date the view scrolls to it; the selection itself is set later in
        // run.
        if (selectedCalendar != null) {
            requireView().findViewById<CalendarView>(R.id.calendarView)
                .scrollToCalendar(selectedCalendar!!.year, selectedCalendar!!.month, selectedCalendar!!.day)
        } else {
            requireView().findViewById<CalendarView>(R.id.calendarView).clearSingleSelect()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_scroll_limit_ticket_calendar_dialog, container, false)
    }

    /**
     * A null list hides the tips; a non-null list shows them and sizes the placeholder to match.
     */
    private fun setupTips(tipsContent: List<TipsContentModel>?) {
        if (tipsContent == null) {
            requireView().findViewById<LinearLayout>(R.id.tips_layout).isGone = true
            requireView().findViewById<View>(R.id.placeholder_view).isGone = true
            // The gradient is checked after the next layout pass, because hiding the tips changes
            // the scroll range only once layout runs.
            requireView().findViewById<LinearLayout>(R.id.tips_layout).post {
                val scrollView = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
                setGradientHidden(!scrollView.isComputeBottom)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.tips_layout).isVisible = true
            requireView().findViewById<TicketTipsContentView>(R.id.calendar_tips).setupData(tipsContent)
            // The tips view's height is known only after it is laid out. The placeholder then
            // copies it, and another post checks the gradient once the placeholder has its size.
            requireView().findViewById<TicketTipsContentView>(R.id.calendar_tips).post {
                requireView().findViewById<View>(R.id.placeholder_view).updateLayoutParams {
                    height = requireView().findViewById<TicketTipsContentView>(R.id.calendar_tips).height
                }
                requireView().findViewById<View>(R.id.placeholder_view).isVisible = true
                requireView().findViewById<View>(R.id.placeholder_view).post {
                    val scrollView = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
                    setGradientHidden(!scrollView.isComputeBottom)
                }
            }
        }
    }

    private fun updateTitle(year: Int, month: Int) {
        // Chinese locales get a year-month pattern with Chinese units. Other locales get a full
        // month name and year in US English.
        requireView().findViewById<TextView>(R.id.timeTitle).text = DateHelper.instance.a(
            year, month, 1, SimpleDateFormat("yyyy-M-d"),
            if (Locale.getDefault().language == "zh") SimpleDateFormat("yyyy年MM月") else SimpleDateFormat("MMMM yyyy", Locale.US)
        )
        updateArrowIcons(year, month)
    }

    /**
     * 根据 calendarView 的最大日期及最小日期, 动态判断是左右箭头显示
     */
    private fun updateArrowIcons(year: Int, month: Int) {
        // At a boundary month the arrow uses its light icon. Both arrows turn light when start and
        // end fall in the same month.
        if (year == startCalendar.year && month == startCalendar.month) {
            requireView().findViewById<AppCompatImageView>(R.id.time_left)?.setImageResource(R.drawable.ic_arrow_circle_menu_left_light)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.time_left)?.setImageResource(R.drawable.ic_arrow_circle_menu_left)
        }

        if (year == endCalendar.year && month == endCalendar.month) {
            requireView().findViewById<AppCompatImageView>(R.id.time_right)?.setImageResource(R.drawable.ic_arrow_circle_menu_right_light)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.time_right)?.setImageResource(R.drawable.ic_arrow_circle_menu_right)
        }
    }

    private fun buildSchemeMap(priceData: List<TicketAmountResponse.TicketAmountData>?): MutableMap<String, Calendar> {
        val map = mutableMapOf<String, Calendar>()
        if (priceData != null) {
            // Entries without a month or date are dropped, as are entries whose date string does
            // not contain their month string.
            priceData.filter { it.month != null && it.date != null && it.date!!.contains(it.month!!) }.forEach {
                // The date string goes to DateHelper.instance.b with the "yyyy-MM-dd" pattern, and
                // CalendarUtil.fromDate receives the result.
                val calendarDate = it.date?.let { DateHelper.instance.b(it, "yyyy-MM-dd") }
                val calendar = CalendarUtil.fromDate(calendarDate).apply {
                    // The whole price entry becomes the scheme data that onCalendarIntercept and
                    // onCalendarSelect read back.
                    schemes = listOf(Calendar.Scheme(it))
                }
                // Each day is keyed by the calendar's string form, so a later entry for the same
                // day replaces an earlier one.
                map[calendar.toString()] = calendar
            }
        }
        return map
    }
}
