/*
 * Shows a bottom-sheet month calendar where the user picks one day, then hands that Calendar to an
 * OnTimeChosenListener and closes. newInstance packs a start date, an optional preselected date
 * and a check-out flag into the arguments, and the lazy properties read them back on first use.
 * onViewCreated wires the close targets, the month arrows, the calendar callbacks and the month
 * title. The confirm button forwards the calendar's current selection. hasSelection is set by a
 * preset date or a user click, and it only drives the confirm button's colours through
 * updateConfirmButton.
 */
package com.torbetix.app.order.verification.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.alarm.locale.MonthNames
import app.alarm.calendar.CalendarUtil
import app.extensions.onClick2
import app.util.AppNative
import app.util.DateHelper
import app.util.LanguageHelper

import com.torbetix.app.R
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.BottomSheetDialogFragment
import com.torbetix.app.widget.MatchParentBottomLayout
import com.torbetix.app.widget.calendarview2.Calendar
import com.torbetix.app.widget.calendarview2.CalendarView

class OrderHotelChooseTimeDialog : BottomSheetDialogFragment(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarInterceptListener2 , CalendarView.OnCalendarInterceptListener{

    interface OnTimeChosenListener {
        fun onChooseTime(calendar: Calendar)
    }

    /**
     * Read lazily from the arguments that newInstance writes, so each value is fetched once and
     * then reused. startTime is only marked on the calendar, while selectTime preselects a day.
     */
    private val startTime: Calendar? by lazy { arguments?.getSerializable("startTime") as Calendar? }
    private val selectTime: Calendar? by lazy { arguments?.getSerializable("selectTime") as Calendar? }
    /**
     * Picks between the check-out hint and the check-in hint shown as the dialog heading.
     */
    private val checkOut by lazy { arguments?.getBoolean("isCheckOut") as Boolean }

    /**
     * Becomes true when a preset selectTime exists or the user clicks a day, and nothing in this
     * class resets it to false.
     */
    private var hasSelection = false

    /**
     * May stay null, and confirm then dismisses without reporting the date.
     */
    private var listener: OnTimeChosenListener? = null

    fun setListener(listener: OnTimeChosenListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (checkOut) {
            view.findViewById<TextView>(R.id.trip_detail_choose_time).text = AppNative.getString(R.string.order_verification_check_out_time_hint)
        } else {
            view.findViewById<TextView>(R.id.trip_detail_choose_time).text = AppNative.getString(R.string.order_verification_time_hint)
        }

        // Tapping the outer root area dismisses the sheet.
        view.findViewById<MatchParentBottomLayout>(R.id.rootView).onClick2 {
            dismiss()
        }

        // The empty handler makes the inner container take taps on the sheet's content, so those
        // taps are not handled as taps on the outer root, which would dismiss.
        view.findViewById<LinearLayout>(R.id.rootView2).onClick2 {  }

        view.findViewById<AppCompatImageView>(R.id.close).onClick2 {
            dismiss()
        }

        // 上个月
        view.findViewById<AppCompatImageView>(R.id.leftButton).onClick2(400L) {
            // Pages the calendar back one month. The right arrow pages forward, and both pass 400L
            // to onClick2 with their handler.
            view.findViewById<CalendarView>(R.id.calendarView).scrollToPre(true)
        }

        // 下个月
        view.findViewById<AppCompatImageView>(R.id.rightButton).onClick2(400L) {
            view.findViewById<CalendarView>(R.id.calendarView).scrollToNext(true)
        }

        view.findViewById<CalendarView>(R.id.calendarView).apply {
            setMonthView(SingleChoiceMonthView::class.java)
            setOnCalendarSelectListener(this@OrderHotelChooseTimeDialog)
            setOnMonthChangeListener(this@OrderHotelChooseTimeDialog)
            setOnCalendarInterceptListener(this@OrderHotelChooseTimeDialog)
            // A given selectTime becomes the selected day and counts as a selection before the
            // button is styled.
            setMarkCalendar(startTime)
            selectTime?.let {
                setSelectedCalendar(it.year, it.month, it.day)
                hasSelection = true
            }
        }.also { updateConfirmButton() }

        // The initial title shows the current month when nothing is preset, otherwise the preset's
        // month. Chinese locales pass "year-month" through DateHelper b with "yyyy-M" and then a
        // with "yyyy年MM月". Other locales index MonthNames.names with the 1-based month minus one,
        // so month 12 reads names[11].
        if (selectTime == null) {
            if (LanguageHelper.isChinese()) {
                val time = "${CalendarUtil.getCurrentDate().year}-${CalendarUtil.getCurrentDate().month}"
                view.findViewById<TextView>(R.id.timeTitle).text = DateHelper.instance.a(
                    DateHelper.instance.b(time, "yyyy-M"), "yyyy年MM月"
                )
            } else {
                view.findViewById<TextView>(R.id.timeTitle).text =
                    "${MonthNames.names[CalendarUtil.getCurrentDate().month-1]}  ${CalendarUtil.getCurrentDate().year}"
            }
        } else {
            if (LanguageHelper.isChinese()) {
                val time = "${selectTime?.year}-${selectTime?.month}"
                view.findViewById<TextView>(R.id.timeTitle).text = DateHelper.instance.a(
                    DateHelper.instance.b(time, "yyyy-M"), "yyyy年MM月"
                )
            } else {
                view.findViewById<TextView>(R.id.timeTitle).text =
                    "${MonthNames.names[(selectTime?.month ?:1)-1]}  ${selectTime?.year}"
            }
        }

        // 当月份改变的时候触发
        view.findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener(object : CalendarView.OnCalendarInterceptListener2{
            // Keeps the title in step when the calendar pages to another month, using the same two
            // formats as the initial title.
            override fun onMonthChange(year: Int, month: Int) {
                if (LanguageHelper.isChinese()) {
                    val time = "${year}-${month}"
                    view.findViewById<TextView>(R.id.timeTitle).text = DateHelper.instance.a(
                        DateHelper.instance.b(time, "yyyy-M"), "yyyy年MM月"
                    )
                } else {
                    view.findViewById<TextView>(R.id.timeTitle).text =
                        "${MonthNames.names[month-1]}  ${year}"
                }
            }

        })

        // 确认
        view.findViewById<TextView>(R.id.confirm).onClick2 {
            // Confirm acts only when the calendar holds a selection whose string form is not
            // "00000". It checks the calendar itself, not hasSelection, so the button's colour
            // does not gate it.
            if (view.findViewById<CalendarView>(R.id.calendarView).selectedCalendar != null &&
                view.findViewById<CalendarView>(R.id.calendarView).selectedCalendar.toString() != "00000") {
                listener?.onChooseTime(view.findViewById<CalendarView>(R.id.calendarView).selectedCalendar)
                dismiss()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_order_hotel_choose_time_dialog, container, false)

        return view
    }

    /**
     * Only restyles the button: white text on blue when hasSelection is true, otherwise dark text
     * on light grey.
     */
    private fun updateConfirmButton() {
        if (hasSelection) {
            requireView().findViewById<TextView>(R.id.confirm).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_text_ffffff))
                setBackgroundColor(AppNative.getColor(R.color.color_0368d9))
            }
        } else {
            requireView().findViewById<TextView>(R.id.confirm).apply {
                setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
                setBackgroundColor(AppNative.getColor(R.color.bg_F9F9F9))
            }
        }
    }

    /**
     * 不可用日期
     */
    override fun onCalendarIntercept(calendar: Calendar?): Boolean {
        // Returning true intercepts the cell, so days whose isCurrentMonth is false, such as a
        // neighbouring month's padding days, cannot be chosen.
        return !calendar!!.isCurrentMonth
    }

    /**
     * 拦截的日期触发
     */
    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    /**
     * 日期超出范围时触发
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * 点击某一天触发
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Reacts only to user clicks: it records the selection, recolours the confirm button and
        // logs the chosen day of month.
        if (isClick) {
            hasSelection = true
            updateConfirmButton()
            val selectTime = calendar?.day
            Timber.INSTANCE.a("选中日期 --->> $selectTime")
        }
    }

    /**
     * 月份改变
     */
    override fun onMonthChange(year: Int, month: Int) {

    }

    companion object Factory {
        /**
         * Either date may be null. Both are stored as Serializable so the lazy properties can cast
         * them back to Calendar, and they stay with the fragment's arguments when it is recreated.
         */
        fun newInstance(startTime: Calendar?,
                        selectTime: Calendar?,
                        isCheckOut: Boolean) = OrderHotelChooseTimeDialog().apply { arguments =
            Bundle().apply {
                putSerializable("startTime", startTime)
                putSerializable("selectTime", selectTime)
                putBoolean("isCheckOut", isCheckOut)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
